/*
 * Builds the user's personal page. The page has a header with level, avatar, nickname and coin
 * text, a horizontal row of the user's games that are installed on the device, an achievement
 * strip, and menu rows that open other screens. Every click goes through onClick, which sends
 * unbound users to a login prompt except for three ids. refreshAfterLogin pages through the user's
 * games one request at a time. When paging ends, a single-thread executor filters the games to
 * installed packages, and the handler moves that pick into openGameList on the looper thread, so
 * both lists are shared between that thread and the executor. updateUserInfo draws the header from
 * App's user entity again on user-info and coin events, and the coin is fetched anew on each
 * resume.
 */
package com.tortenex.gamecenter.view.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.app.App;
import com.tortenex.gamecenter.bean.AchievementBean;
import com.tortenex.gamecenter.bean.GameBean;
import com.tortenex.gamecenter.bean.event.MsgStatusChangeEvent;
import com.tortenex.gamecenter.bean.event.QxzCoinChangedEvent;
import com.tortenex.gamecenter.bean.event.UserInfoChangedEvent;
import com.tortenex.gamecenter.util.PreferenceHelper;
import com.tortenex.gamecenter.util.ToastUtil;
import com.tortenex.gamecenter.util.UmengAnalytics;
import com.tortenex.gamecenter.custom_view.CircleTextView;
import com.tortenex.gamecenter.download.DownloadManager;
import com.tortenex.gamecenter.net.NetService;
import com.tortenex.gamecenter.net.ResponseCallBack;
import com.tortenex.gamecenter.view.achievement.AchievementActivity;
import com.tortenex.gamecenter.view.base.BaseLoginFragment;
import com.tortenex.gamecenter.view.coupon.CouponExchangeActivity;
import com.tortenex.gamecenter.view.coupon.CouponListActivity;
import com.tortenex.gamecenter.view.download.BaseDownloadActivity;
import com.tortenex.gamecenter.view.gift.GiftRecordActivity;
import com.tortenex.gamecenter.view.invite.NewInviteActivity;
import com.tortenex.gamecenter.view.level.LevelActivity;
import com.tortenex.gamecenter.view.login.SessionHelper;
import com.tortenex.gamecenter.view.main.adapter.MineAchievementAdapter;
import com.tortenex.gamecenter.view.main.adapter.MineGameOpenAdapter;
import com.tortenex.gamecenter.view.mine_message.MineGameActivity;
import com.tortenex.gamecenter.view.mine_message.MinemsgActivity;
import com.tortenex.gamecenter.view.recharge.Recharge2Activity;
import com.tortenex.gamecenter.view.recharge.RechargeRecordActivity;
import com.tortenex.gamecenter.view.service.IssueListActivity;
import com.tortenex.gamecenter.view.setting.SettingActivity;
import com.tortenex.gamecenter.view.sun_single.SunSingleActivity;
import com.tortenex.gamecenter.view.user.IdCardActivity;
import com.tortenex.gamecenter.view.user.UserActivity;
import com.tortenex.gamecenter.view.web.WebActivity;
import com.tortenex.userinfolibrary.entity.CoinEntity;
import com.tortenex.userinfolibrary.entity.KResponse;
import com.tortenex.userinfolibrary.entity.UserEntity;
import com.tortenex.userinfolibrary.net.KCall;
import com.tortenex.userinfolibrary.net.RemoteService;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.Subscribe;

public class MineFragment extends BaseLoginFragment implements View.OnClickListener {
    /**
     * Set while an achievement request is in flight, so a second loadAchievements call during that
     * time is ignored; both callbacks reset it.
     */
    private boolean achievementLoading = false;
    /**
     * Every game loaded across all pages, in the order the server sent them. It is a Vector
     * because filterGamesTask reads it on the executor thread.
     */
    private List<GameBean> gameList = new Vector<>();
    /**
     * The same list object is handed to gameOpenAdapter, so it must only be cleared and refilled,
     * never reassigned. While pages load it holds unfiltered games; the pick of filterGamesTask
     * replaces them with installed ones.
     */
    private List<GameBean> openGameList = new Vector<>();

    private int gamePage = 0;// 给服务器的页码，-1时结束检索
    /**
     * A single thread, so queued filter runs post their picks in the order they were queued.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Picks from gameList the games whose package is installed. If gameList is empty, there is no
     * pick and openGameList is left as it was. Either way it always posts message 0, with the pick,
     * so the row is redrawn.
     */
    private Runnable filterGamesTask = new Runnable() {
        @Override
        public void run() {
            List<GameBean> installed = null;
            if (gameList != null && gameList.size() > 0) {
                installed = new ArrayList<>();
                // toArray copies the Vector under its lock, so adds or clears made on another
                // thread while the loop runs cannot break the iteration.
                for (GameBean b : gameList.toArray(new GameBean[0])) {
                    String pkgName = b.getGame_pkg();
                    if (DownloadManager.getInstance(getContext()).isAppInstalled(pkgName)) {
                        installed.add(b);
                    }
                }
            }
            // openGameList, adapter and visibility changes have to happen on the handler's looper,
            // not on the executor thread.
            handler.obtainMessage(0, installed).sendToTarget();
        }
    };

    /**
     * Bound to the looper of the thread that creates the fragment. It refills openGameList with the
     * pick, if any, and hides the game row when no installed game is left.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // A null obj means gameList was empty, so the current openGameList is kept and only
            // the visibility is recomputed.
            if (msg.obj != null) {
                openGameList.clear();
                // The cast holds because filterGamesTask is the only sender and it passes either
                // an ArrayList of GameBean or null; msg.what is not checked.
                openGameList.addAll((List<GameBean>) msg.obj);
            }
            if (gameOpenAdapter != null) {
                gameOpenAdapter.notifyDataSetChanged();
            }
            // Example: three games loaded but only one installed leaves one entry and the row
            // visible, while none installed leaves the list empty and the row gone.
            if (openGameList.size() == 0) {
                gameRecycler.setVisibility(View.GONE);
            } else {
                gameRecycler.setVisibility(View.VISIBLE);
            }
            return true;
        }
    });
    private RecyclerView gameRecycler;
    private MineGameOpenAdapter gameOpenAdapter;

    private View messageItemView;
    private CircleTextView messageCountView;

    public MineFragment() {
        setTitle("我的");
    }

    // 重新筛选已安装的游戏
    public static void refreshOpenGames() {
        if (null != sInstance) {
            sInstance.executor.execute(sInstance.filterGamesTask);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onClick uses this helper to show the login prompt, so it has to exist before any view is
        // clicked.
        loginHelper = new SessionHelper();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private View rootView;
    private View headerView;
    private TextView levelTextView;
    private View sunSingleTextView;
    private RoundedImageView userIconView;
    private TextView userNameTextView;
    private TextView userMoneyTextView;
    private TextView rechargeTextView;
    private LinearLayout coinLayout;
    private View settingLayout;

    private RecyclerView achievementRecycler;
    private MineAchievementAdapter achievementAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews must run before updateUserInfo, which writes into the views that initViews
        // looks up.
        rootView = inflater.inflate(R.layout.fragment_mine, container, false);
        initViews(rootView);
        updateUserInfo();
        return rootView;
    }

    /**
     * Most menu rows use the same included layout, so each row's iv_icon and tv_content are looked
     * up inside that row and given their own icon and text. The click listener goes on the whole
     * row, and the row's id is what onClick switches on. The host activity must be a
     * BaseDownloadActivity, because the game adapter takes it cast to that type.
     */
    private void initViews(View rootView) {
        headerView = rootView.findViewById(R.id.mine_header);
        levelTextView = (TextView) rootView.findViewById(R.id.level_text_view);
        levelTextView.setOnClickListener(this);

        sunSingleTextView = rootView.findViewById(R.id.sun_single_text_view);
        sunSingleTextView.setOnClickListener(this);

        userIconView = (RoundedImageView) rootView.findViewById(R.id.user_icon_image_view);
        userIconView.setOnClickListener(this);
        userNameTextView = (TextView) rootView.findViewById(R.id.user_name_text_view);
        userMoneyTextView = (TextView) rootView.findViewById(R.id.user_money_text_view);
        coinLayout = (LinearLayout) rootView.findViewById(R.id.ll_coin);
        userMoneyTextView.setOnClickListener(this);
        rechargeTextView = (TextView) rootView.findViewById(R.id.tv_recharge);
        rechargeTextView.setOnClickListener(this);

        settingLayout = rootView.findViewById(R.id.setting_layout);
        settingLayout.setOnClickListener(this);

        gameRecycler = (RecyclerView) rootView.findViewById(R.id.mine_game_recycler_view);
        LinearLayoutManager gameLayoutManager = new LinearLayoutManager(getContext());
        gameLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        gameRecycler.setLayoutManager(gameLayoutManager);
        // With no item animator, notifyDataSetChanged from the handler redraws the rows without
        // the default change animation.
        gameRecycler.setItemAnimator(null);
        gameOpenAdapter = new MineGameOpenAdapter((BaseDownloadActivity) getActivity(), openGameList);
        gameRecycler.setAdapter(gameOpenAdapter);

        View userInfoItem = rootView.findViewById(R.id.user_info_item);
        ((ImageView) userInfoItem.findViewById(R.id.iv_icon)).setImageDrawable(getResources().getDrawable(R.drawable.user_info_red));
        ((TextView) userInfoItem.findViewById(R.id.tv_content)).setText(getString(R.string.user_info));
        userInfoItem.setOnClickListener(this);

        View idCardItem = rootView.findViewById(R.id.id_card_item);
        ((ImageView) idCardItem.findViewById(R.id.iv_icon)).setImageDrawable(getResources().getDrawable(R.drawable.id_card_red));
        ((TextView) idCardItem.findViewById(R.id.tv_content)).setText(getString(R.string.id_card));
        idCardItem.setOnClickListener(this);

        View mineGameItem = rootView.findViewById(R.id.mine_game_item);
        ((ImageView) mineGameItem.findViewById(R.id.iv_icon)).setImageDrawable(getResources().getDrawable(R.drawable.mine_game_red));
        ((TextView) mineGameItem.findViewById(R.id.tv_content)).setText(getString(R.string.mine_game));
        mineGameItem.setOnClickListener(this);

//      添加礼包记录界面
        View giftRecordItem = rootView.findViewById(R.id.gift_record_item);
        ((ImageView) giftRecordItem.findViewById(R.id.iv_icon)).setImageDrawable(getResources().getDrawable(R.drawable.gift_record_red));
        ((TextView) giftRecordItem.findViewById(R.id.tv_content)).setText(getString(R.string.text_gift_record));
        giftRecordItem.setOnClickListener(this);

//        消息(绘制ui主体)
        View mineMessageItem = rootView.findViewById(R.id.mine_message_item);
        ((ImageView) mineMessageItem.findViewById(R.id.iv_icon)).setImageDrawable(getResources().getDrawable(R.drawable.message));
        ((CircleTextView) mineMessageItem.findViewById(R.id.tv_content)).setText(getString(R.string.text_mine_message));
        mineMessageItem.setOnClickListener(this);

//        T币明细
        View rechargeRecordItem = rootView.findViewById(R.id.recharge_record_item);
        ((ImageView) rechargeRecordItem.findViewById(R.id.iv_icon)).setImageDrawable(getResources().getDrawable(R.drawable.recharge_record));
        ((TextView) rechargeRecordItem.findViewById(R.id.tv_content)).setText(getString(R.string.text_recharge_record));
        // This row, the vouchers row and the setting row hide their bottom divider; the other rows
        // keep theirs.
        rechargeRecordItem.findViewById(R.id.divider_footer).setVisibility(View.GONE);
        rechargeRecordItem.setOnClickListener(this);

//        代金券(绘制ui主体)
        View vouchersItem = rootView.findViewById(R.id.vouchers_item);
        ((ImageView) vouchersItem.findViewById(R.id.iv_icon)).setImageDrawable(getResources().getDrawable(R.drawable.vouchers_red));
        ((TextView) vouchersItem.findViewById(R.id.tv_content)).setText(getString(R.string.text_vouchers));
        vouchersItem.findViewById(R.id.divider_footer).setVisibility(View.GONE);
        vouchersItem.setOnClickListener(this);

        //        兑换码(绘制ui主体)
        View redemptionCodeItem = rootView.findViewById(R.id.redemption_code_item);
        ((ImageView) redemptionCodeItem.findViewById(R.id.iv_icon)).setImageDrawable(getResources().getDrawable(R.drawable.redemption_code_red));
        ((TextView) redemptionCodeItem.findViewById(R.id.tv_content)).setText(getString(R.string.redemption_code));
        redemptionCodeItem.setOnClickListener(this);

        View settingItem = rootView.findViewById(R.id.setting_item);
        ((ImageView) settingItem.findViewById(R.id.iv_icon)).setImageDrawable(getResources().getDrawable(R.drawable.setting_red));
        ((TextView) settingItem.findViewById(R.id.tv_content)).setText(getString(R.string.setting));
        settingItem.findViewById(R.id.divider_footer).setVisibility(View.GONE);
        settingItem.setOnClickListener(this);

        View shareItem = rootView.findViewById(R.id.share_item);
        ((ImageView) shareItem.findViewById(R.id.iv_icon)).setImageDrawable(getResources().getDrawable(R.drawable.item_invite_friends));
        ((TextView) shareItem.findViewById(R.id.tv_content)).setText(getString(R.string.text_share));
        shareItem.setOnClickListener(this);

        View discoverItem = rootView.findViewById(R.id.discover_item);
        ((ImageView) discoverItem.findViewById(R.id.iv_icon)).setImageDrawable(getResources().getDrawable(R.drawable.discover_red));
        ((TextView) discoverItem.findViewById(R.id.tv_content)).setText(getString(R.string.text_discover));
        discoverItem.setOnClickListener(this);

        View customerItem = rootView.findViewById(R.id.customer_item);
        ((ImageView) customerItem.findViewById(R.id.iv_icon)).setImageDrawable(getResources().getDrawable(R.drawable.customer_red));
        ((TextView) customerItem.findViewById(R.id.tv_content)).setText(getString(R.string.text_issue));
        customerItem.setOnClickListener(this);

        View qiguoItem = rootView.findViewById(R.id.qiguo_item);
        ((ImageView) qiguoItem.findViewById(R.id.iv_icon)).setImageDrawable(getResources().getDrawable(R.drawable.qiguo_gonglve));
        ((TextView) qiguoItem.findViewById(R.id.tv_content)).setText(getString(R.string.text_qiguogonglve));
        qiguoItem.setOnClickListener(this);

        View achievementItem = rootView.findViewById(R.id.achievement_item);
        ((ImageView) achievementItem.findViewById(R.id.iv_icon)).setImageDrawable(getResources().getDrawable(R.drawable.item_achievement));
        ((TextView) achievementItem.findViewById(R.id.tv_content)).setText(getString(R.string.text_achievement));
        achievementRecycler = (RecyclerView) achievementItem.findViewById(R.id.rv_achievement_icons);
        LinearLayoutManager achievementLayoutManage = new LinearLayoutManager(_mActivity);
        achievementLayoutManage.setOrientation(LinearLayoutManager.HORIZONTAL);
        achievementRecycler.setLayoutManager(achievementLayoutManage);
        achievementRecycler.setItemAnimator(null);
        achievementAdapter = new MineAchievementAdapter(_mActivity);
        // Clicks on achievement items come back to onClick. The iv_icon and rv_cover cases there
        // lead to the achievement screen, as does a click on the row itself.
        achievementAdapter.setItemClickListener(this);
        achievementRecycler.setAdapter(achievementAdapter);
        achievementItem.findViewById(R.id.rv_cover).setOnClickListener(this);
        achievementItem.setOnClickListener(this);

        // The same row and CircleTextView as mineMessageItem above, kept in fields so
        // msgStatusChange can set the badge without another lookup.
        messageItemView=rootView.findViewById(R.id.mine_message_item);
        messageCountView=((CircleTextView) messageItemView.findViewById(R.id.tv_content));
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    private SessionHelper loginHelper;
    /**
     * Set only by newInstance, so a fragment created through the constructor alone is never
     * reached by refreshOpenGames.
     */
    private static MineFragment sInstance = null;

    public static MineFragment newInstance() {
        sInstance = new MineFragment();
        return sInstance;
    }

    @Override
    public void onClick(View v) {
        // Unbound users get the login prompt for every id except the three listed. Example: while
        // unbound, tapping setting_item shows the prompt, but tapping setting_layout opens
        // settings.
        if (!App.isBinded()
                && v.getId() != R.id.setting_layout
                && v.getId() != R.id.qiguo_item
                && v.getId() != R.id.discover_item
                ) {
            loginHelper.showLoginPrompt(getActivity());
        } else {
            switch (v.getId()) {
                case R.id.level_text_view:
                    startActivity(LevelActivity.getStartIntent(_mActivity));
                    break;
                case R.id.sun_single_text_view:
                    startActivity(SunSingleActivity.createIntent(_mActivity));
                    break;
                case R.id.user_money_text_view:
                    startActivity(new Intent(_mActivity, Recharge2Activity.class));
                    break;
                // The achievement row, its item clicks and its cover all open the same screen.
                case R.id.achievement_item:
                case R.id.iv_icon:
                case R.id.rv_cover:
                    startActivity(AchievementActivity.createIntent(_mActivity));
                    break;
                case R.id.user_icon_image_view:
                case R.id.user_info_item:
                    startActivity(UserActivity.newIntent(getContext()));
                    break;
                case R.id.id_card_item:
                    startActivity(IdCardActivity.newIntent(getContext()));
                    break;
                case R.id.setting_item:
                case R.id.setting_layout:
                    startActivity(SettingActivity.newIntent(getContext()));
                    break;
                case R.id.mine_game_item:
                    startActivity(MineGameActivity.newIntent(getContext()));
                    break;
                case R.id.gift_record_item:
                    startActivity(GiftRecordActivity.newIntent(getContext()));
                    break;
                case R.id.recharge_record_item:
                    startActivity(new Intent(getContext(), RechargeRecordActivity.class));
                    break;
                case R.id.mine_message_item:
                    startActivity(MinemsgActivity.newIntent(getContext()));
                    break;
                case R.id.vouchers_item:
                    startActivity(new Intent(getContext(), CouponListActivity.class));
                    break;
                case R.id.redemption_code_item:
                    startActivity(new Intent(getContext(), CouponExchangeActivity.class));
                    break;
                case R.id.share_item:
                    startActivity(NewInviteActivity.newIntent(_mActivity));
                    break;
                case R.id.customer_item:
                    UmengAnalytics.onIssueClick(_mActivity,"我的界面");
                    Intent intentCus = IssueListActivity.newIntent(getContext());
                    startActivity(intentCus);
                    break;
                case R.id.qiguo_item:
                    UmengAnalytics.onEvent(_mActivity, "APP_CLICK_EVENT_STRATEGY");
                    startActivity(WebActivity.buildIntentWithTitle(_mActivity, "http://guide.example/guide.html", "玩它攻略"));
                    break;
                case R.id.discover_item:
                    // The page is built from the session id, so an empty or null id shows a toast
                    // instead.
                    if (TextUtils.isEmpty(App.getSessionId())) {
                        ToastUtil.show(_mActivity, "敬请期待");
                    } else {
                        startActivity(WebActivity.buildIntent(_mActivity, App.getSessionId()));
                    }
                    break;
                // The tv_recharge label opens the same record screen as recharge_record_item,
                // while the coin text opens the recharge screen.
                case R.id.tv_recharge:
                    startActivity(RechargeRecordActivity.newIntent(_mActivity));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Needs the views from initViews. The bound branch shows notice_no_read on the message badge
     * and, as msgStatusChange does, treats null or empty text as 0.
     */
    private void updateUserInfo() {
        UserEntity userEntity = App.getUserEntity();
        if (App.isBinded()) {
            coinLayout.setVisibility(View.VISIBLE);
            levelTextView.setVisibility(View.VISIBLE);
            // An empty or null level shows Lv0, and a level of 5 shows Lv5.
            if (TextUtils.isEmpty(userEntity.getLevel())) {
                levelTextView.setText("Lv0");
            } else {
                levelTextView.setText("Lv" + userEntity.getLevel());
            }
            // The default icon is set first, so it stays in place when Glide is skipped because
            // the activity is not alive.
            userIconView.setImageResource(R.drawable.default_icon);
            if (((BaseDownloadActivity) getActivity()).alive) {
                Glide.with(this)
                        .load(userEntity.getAvatar())
                        .signature(new StringSignature(PreferenceHelper.getInstance(getContext()).getAvatarKey()))
                        .into(userIconView);
            }
            userNameTextView.setText(userEntity.getUsernick());
            // The coin text is written in both branches, so an unbound user still sees the stored
            // coin value.
            userMoneyTextView.setText("T币: " + userEntity.getCoin() + "  >");
            CircleTextView s = (CircleTextView) rootView.findViewById(R.id.mine_message_item).findViewById(R.id.tv_content);
            String unread = App.getUserEntity().getNotice_no_read();
            // The text must be a decimal integer such as 3; any other non-empty text makes
            // parseInt throw.
            s.setSubNum(TextUtils.isEmpty(unread) ? 0 : Integer.parseInt(unread));
        } else {
            coinLayout.setVisibility(View.GONE);
            if (((BaseDownloadActivity) getActivity()).alive) {
                Glide.with(this)
                        .load(R.mipmap.logo)
                        .into(userIconView);
            }
            // The level is hidden for unbound users.
            levelTextView.setVisibility(View.GONE);
            levelTextView.setText("Lv0");
            userNameTextView.setText(R.string.unlogin);
            userMoneyTextView.setText("T币: " + userEntity.getCoin() + "  >");
        }
    }

    /**
     * Keeps one page request in flight at a time, so a loadGameList call made while it is set is
     * ignored.
     */
    private boolean gameLoading = false;

    // 递归检索，每次检索收到消息后再检索下一页
    private void loadGameList() {
        // Paging example: with gamePage 0 the server answers nextPage 1, the lists are cleared and
        // filled, and the next call asks for page 1. When that answer carries nextPage -1, paging
        // stops and the installed-game filter is queued.
        if (!gameLoading) {
            gameLoading = true;
            NetService.getInstance(getContext()).getMineGames(App.getUserEntity().getUid(), String.valueOf(gamePage), new ResponseCallBack<List<GameBean>>() {
                @Override
                public boolean isAlive() {
                    return isAlive;
                }

                @Override
                public void onSuccess(int nextPage, List<GameBean> mGameList) {
                    // Reset before the recursive call below, which would otherwise be blocked by
                    // its own guard.
                    gameLoading = false;
                    // Only the answer for page 0 clears the lists. A reload started by
                    // refreshAfterLogin therefore replaces the old games, while later pages append
                    // to them.
                    if (0 == gamePage) {
                        openGameList.clear();
                        gameList.clear();
                    }
                    gameList.addAll(mGameList);
                    openGameList.addAll(mGameList);

                    gamePage = nextPage;
                    if (-1 == gamePage) {
                        executor.execute(filterGamesTask);
                    } else {
                        loadGameList();
                    }
                }

                @Override
                public void onFailure(int code, String message, Throwable e) {
                    gameLoading = false;
                    // On code 1 the server message is shown and paging stops with no filter run;
                    // on any other failure the games loaded so far are filtered. gamePage keeps
                    // its value either way.
                    if (1 == code) {
                        ToastUtil.show(getContext(), message);
                    } else {
                        executor.execute(filterGamesTask);
                    }
                }
            });
        }
    }

    /**
     * Requests the user's achievements, and ignores further calls while a request is in flight.
     */
    private void loadAchievements() {
        if (!achievementLoading) {
            achievementLoading = true;
            NetService.getInstance(_mActivity).getAchievement(App.getUserEntity().getUid(), new ResponseCallBack<AchievementBean>() {
                @Override
                public boolean isAlive() {
                    return isAlive;
                }

                @Override
                public void onSuccess(int nextPage, AchievementBean data) {
                    achievementLoading = false;
                    achievementAdapter.setAchievements(data.getAchievements());
                }

                @Override
                public void onFailure(int code, String message, Throwable e) {
                    achievementLoading = false;
                    // Code 1 shows the message and leaves the current achievements in place; any
                    // other failure empties the strip.
                    if (1 == code) {
                        ToastUtil.show(getContext(), message);
                    } else {
                        achievementAdapter.setAchievements((List) null);
                    }
                }
            });
        }
    }

    /**
     * The pending coin request, set when it starts and cleared by updateCoin, onError and
     * onFailure.
     */
    private KCall coinCall;

    @Subscribe
    public void updateQxzCoin(QxzCoinChangedEvent event) {
        Log.i("MineFragment", "updateQxzCoin");
        if (!TextUtils.isEmpty(App.getUserEntity().getUid())) {
            coinCall = RemoteService.getInstance(_mActivity).getUserCoin(new KResponse.SimpleKResponse() {
                @Override
                public void onSuccess(Object data) {
                    // As the ResponseCallBack requests do, an answer after onDestroy is dropped:
                    // the header it redraws has no activity any more.
                    if (isAlive) {
                        updateCoin((CoinEntity) data);
                    }
                }

                public void updateCoin(CoinEntity entity) {
                    App.getUserEntity().setCoin(entity.getUsercoin());
                    // The entity is saved before updateUserInfo runs, so the stored user matches
                    // what the header then shows.
                    App.saveUser(App.getUserEntity());
                    updateUserInfo();
                    coinCall = null;
                }

                @Override
                public void onError(Throwable e) {
                    coinCall = null;
                }

                @Override
                public void onFailure(String err) {
                    coinCall = null;
                }
            }, App.getUserEntity().getUid());
        }
    }

    @Subscribe
    public void UserInfoChange(UserInfoChangedEvent event) {
        updateUserInfo();
        if (!App.isBinded()) {
            gameList.clear();
            openGameList.clear();
            gameRecycler.setVisibility(View.GONE);
            achievementAdapter.setAchievements((List) null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the coin on every resume by calling the handler with a new event directly, not
        // through the event bus.
        this.updateQxzCoin(new QxzCoinChangedEvent());
    }

    @Override
    public void refreshAfterLogin() {
        gamePage = 0;
        loadGameList();
        loadAchievements();
        updateUserInfo();
    }

    @Subscribe
    public void msgStatusChange(MsgStatusChangeEvent event){
        Log.e("ContentValues", "msgStatusChange: " );
        if(App.getUserEntity()!=null){
            if(App.getUserEntity().getNotice_no_read()!=null&&!App.getUserEntity().getNotice_no_read().equals("")){
                messageCountView.setSubNum(Integer.parseInt(App.getUserEntity().getNotice_no_read()));
            }else {
                messageCountView.setSubNum(0);
            }
        }
    }
}
