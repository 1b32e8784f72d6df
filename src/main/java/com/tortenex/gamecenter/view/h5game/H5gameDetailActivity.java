/*
 * Shows the detail page of one H5 game. The intent supplies the game id and says whether to open
 * on the third tab. initData binds the views, builds three tab fragments for that id, then asks
 * NetService for the game's home data. The success callback fills the header from the returned
 * game info and copies its fields into gameBean. The appId from that same reply is what lets the
 * button start the game through H5GameLauncher. A requesting flag keeps one request in flight,
 * failures show a retry page, and a LoginEvent from EventBus reloads the data while the activity
 * is registered between initDialogs and onDestroy.
 */
package com.tortenex.gamecenter.view.h5game;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.app.App;
import com.tortenex.gamecenter.bean.GameBean;
import com.tortenex.gamecenter.bean.GameHomeBean;
import com.tortenex.gamecenter.bean.event.LoginEvent;
import com.tortenex.gamecenter.custom_view.AppBarOffsetListener;
import com.tortenex.gamecenter.custom_view.GameDetailBar;
import com.tortenex.gamecenter.custom_view.detail.CustomCouponIcon;
import com.tortenex.gamecenter.download.DownloadManager;
import com.tortenex.gamecenter.h5game.H5GameLauncher;
import com.tortenex.gamecenter.net.NetService;
import com.tortenex.gamecenter.net.ResponseCallBack;
import com.tortenex.gamecenter.share.Share2Activity;
import com.tortenex.gamecenter.util.LoadPageController;
import com.tortenex.gamecenter.util.RoundedCornersTransformation;
import com.tortenex.gamecenter.util.ToastUtil;
import com.tortenex.gamecenter.view.base.CommonActivity;
import com.tortenex.gamecenter.view.detail.adapter.GameDetail2Adapter;
import com.tortenex.gamecenter.view.detail.fragment.ActiveFragment;
import com.tortenex.gamecenter.view.detail.fragment.GameDetailFragment;
import com.tortenex.gamecenter.view.detail.fragment.GiftFragment;
import com.tortenex.gamecenter.view.login.LoginActivity;
import com.tortenex.gamecenter.view.web.WebActivity;
import com.tortenex.userinfolibrary.net.ChannelUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class H5gameDetailActivity extends CommonActivity implements View.OnClickListener {

    //src props
    public String gameId = "mhxy";
    /**
     * Read from the "isActiveSelected" extra; when true, initData moves the pager to index 2, the
     * activity tab.
     */
    private boolean activeSelected = false;
    /**
     * Set only by a successful detail request; while it is null or empty the start button does
     * nothing.
     */
    public String appId;


    //vars
    private GameHomeBean.GameInfoBean gameInfo;
    /**
     * Filled from the reply's game info plus the download progress DownloadManager holds for
     * gameId; the start button reads its id and name.
     */
    private GameBean gameBean = new GameBean();
    private LoadPageController loadingHelper;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * True from the moment a detail request is sent until either callback runs; requestGameDetail
     * ignores calls while it is set, so retries and login events cannot stack requests.
     */
    private boolean requesting = false;
    private DownloadManager downloadManager;

    //widgets
    @Bind(R.id.appbar)
    AppBarLayout mAppBarLayout;

    @Bind(R.id.toolbar)
    com.tortenex.gamecenter.custom_view.GameDetailBar mGameDetailBar;

    @Bind(R.id.collapsingToolbar)
    CollapsingToolbarLayout mCollapsingToolbar;

    @Bind(R.id.id_stickynavlayout_topview)
    LinearLayout idStickynavlayoutTopview;

    @Bind(R.id.tab_layout)
    TabLayout mTabLayout;

    @Bind(R.id.id_stickynavlayout_viewpager)
    ViewPager viewPager;


    //fragments
    private GameDetailFragment gameDetailFragment;
    private GiftFragment giftFragment;
    private ActiveFragment activeFragment;


    @Bind(R.id.iv_icon)
    ImageView ivIcon;

    @Bind(R.id.btn_download)
    Button btnDownload;

    @Bind(R.id.tv_game_name)
    TextView tvGameName;
    @Bind(R.id.tv_game_category)
    TextView tvGameCategory;
    @Bind(R.id.tv_coupon_price)
    TextView tvCouponPrice;
    @Bind(R.id.tv_coupon_progress)
    TextView tvCouponProgress;
    @Bind(R.id.custom_icon)
    CustomCouponIcon customIcon;
    @Bind(R.id.tv_instructions)
    TextView tvInstructions;
    @Bind(R.id.tv_download_count)
    TextView tvDownloadCount;

    @Bind(R.id.iv_image_top)
    ImageView ivImageTop;
    @Bind(R.id.content_layout)
    View contentLayout;

    /**
     * Shares the fragments list, so the tabs appear only after initFragments fills that list and
     * notifies the adapter.
     */
    private GameDetail2Adapter pagerAdapter;

    /**
     * Opens the detail page on its first tab.
     */
    public static Intent createIntent(Context context, String game_key) {
        return createIntent(context, game_key, false);
    }

    /**
     * Any "h5=" in the key is removed before it is stored as the "gameid" extra, e.g. "h5=abc"
     * becomes "abc", while a key without it passes through unchanged; game_key must not be null,
     * as startsWith is called on it.
     */
    public static Intent createIntent(Context context, String game_key, boolean isActiveSelected) {
        Intent intent = new Intent(context, H5gameDetailActivity.class);
        intent.putExtra("gameid", game_key.startsWith("h5=") ? game_key.replace("h5=", "") : game_key);
        intent.putExtra("isActiveSelected", isActiveSelected);
        return intent;
    }

    @Override
    protected void initDialogs() {
        // Pairs with the unregister in onDestroy; onEvent receives LoginEvents only while
        // registered.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_h5game_detail2);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops LoginEvents arriving for a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {
        // initViews must run before initFragments, because initViews creates pagerAdapter and
        // initFragments calls notifyDataSetChanged on it; the pager needs its pages before
        // setCurrentItem(2) can land on the activity tab.
        downloadManager = DownloadManager.getInstance(this);
        gameId = getIntent().getStringExtra("gameid");
        activeSelected = getIntent().getBooleanExtra("isActiveSelected", false);
        initViews();
        initFragments();
        requestGameDetail();
        if (activeSelected) viewPager.setCurrentItem(2);
    }

    private void initViews() {
        // Binding has to come first, since every listener set below uses the annotated view
        // fields.
        ButterKnife.bind(this);
        //自定义ToolBar 分享 返回事件
        mGameDetailBar.setOnBarActionListener(new GameDetailBar.OnBarActionListener() {

            @Override
            public void onBackClick() {
                H5gameDetailActivity.this.finish();
            }

            @Override
            public void onShareClick() {
                // Sharing needs a bound account, so an unbound user is sent to login; once bound,
                // a tap does nothing until gameInfo has arrived.
                if (!App.isBinded()) {
                    startActivity(LoginActivity.newIntent(H5gameDetailActivity.this));
                } else {
                    if (gameInfo != null) {
                        startActivity(Share2Activity.createIntent(
                                H5gameDetailActivity.this,
                                gameInfo.getShare_title(),
                                gameInfo.getShare_content(),
                                gameInfo.getShare_img(),
                                gameInfo.getShare_url()));
                    }
                }
            }
        });

        //设置监听
        mAppBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener() {
            @Override public void onStateChanged(AppBarLayout appBarLayout, AppBarState state) {
                // The title is hidden only in the fully collapsed state; expanded and any
                // in-between state show it.
                if (state == AppBarState.EXPANDED) {
                    mGameDetailBar.showTitle();
                } else if (state == AppBarState.COLLAPSED) {
                    mGameDetailBar.hideTitle();
                } else {
                    mGameDetailBar.showTitle();
                }
            }
        });

        btnDownload.setOnClickListener(this);
        customIcon.setOnClickListener(this);
        tvInstructions.setOnClickListener(this);

        pagerAdapter = new GameDetail2Adapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // With three pages, a limit of 3 keeps every tab fragment alive while the user swipes
        // between them.
        viewPager.setOffscreenPageLimit(3);
        //tabLayout和viewpager关联起来
        mTabLayout.setupWithViewPager(viewPager);
        // The loader covers contentLayout until a request succeeds (hide) or fails (error or empty
        // page).
        loadingHelper = new LoadPageController(contentLayout);
        loadingHelper.showLoading();
    }

    private void initFragments() {
        // Each fragment is created only if absent and takes gameId, so gameId must already hold
        // the intent's value.
        if (gameDetailFragment == null) {
            gameDetailFragment = GameDetailFragment.newInstance(gameId);
            gameDetailFragment.setTitle("详情");
        }
        if (giftFragment == null) {
            giftFragment = GiftFragment.newInstance(gameId);
            giftFragment.setTitle("礼包");
        }
        if (activeFragment == null) {
            activeFragment = ActiveFragment.newInstance(gameId);
            activeFragment.setTitle("活动");
        }
        // The order sets the tab positions: details at 0, gifts at 1 and activities at 2, the
        // index initData jumps to.
        fragments.add(gameDetailFragment);
        fragments.add(giftFragment);
        fragments.add(activeFragment);
        pagerAdapter.notifyDataSetChanged();
    }


    private void showGameInfo() {
        // Does nothing until a reply has set gameInfo; image loads run only while alive is true.
        if (gameInfo != null) {
            if (alive && alive) {
                Glide.with(this).
                        load(gameInfo.getIcon()).
                        asBitmap().
                        transform(new RoundedCornersTransformation(this)).
                        placeholder(R.drawable.default_icon).
                        into(ivIcon);
            }
            tvGameName.setText(gameInfo.getGame_name());
            // With no vendor only the category shows; otherwise both appear, e.g. category
            // "Puzzle" and vendor "Studio" give "Puzzle | Studio".
            if (TextUtils.isEmpty(gameInfo.getVendor())) {
                tvGameCategory.setText("" + gameInfo.getCategory());
            } else {
                tvGameCategory.setText(gameInfo.getCategory() + " | " + gameInfo.getVendor());
            }
            // The remaining coupon value is shown as a percentage and also drives the icon's
            // progress, e.g. 40 gives "40%".
            tvCouponPrice.setText("领取" + gameInfo.getCoupon_price() + "元首充券");
            tvCouponProgress.setText(gameInfo.getCoupon_remained() + "%");
            customIcon.setProgress(gameInfo.getCoupon_remained());
            tvInstructions.setText(gameInfo.getInstructions());
            // Empty instructions collapse the view with GONE, so it takes no space.
            tvInstructions.setVisibility(TextUtils.isEmpty(gameInfo.getInstructions()) ? View.GONE : View.VISIBLE);
            tvDownloadCount.setText("热度：" + gameInfo.getDownload_count());

            // The top banner loads only when its URL is non-null and non-empty; otherwise
            // ivImageTop keeps what it showed.
            if (alive && gameInfo.getXuan_img() != null && !gameInfo.getXuan_img().equals("")) {
                Glide.with(this).load(gameInfo.getXuan_img()).into(ivImageTop);
            }

            // A remaining value of exactly 0 hides the three coupon views with INVISIBLE, which
            // keeps their space so the header layout does not shift.
            if (gameInfo.getCoupon_remained() == 0) {
                tvCouponPrice.setVisibility(View.INVISIBLE);
                customIcon.setVisibility(View.INVISIBLE);
                tvCouponProgress.setVisibility(View.INVISIBLE);
            } else {
                tvCouponPrice.setVisibility(View.VISIBLE);
                customIcon.setVisibility(View.VISIBLE);
                tvCouponProgress.setVisibility(View.VISIBLE);
            }
            // Share is shown once game info is on screen, as onShareClick needs its share fields.
            mGameDetailBar.setShareShow(true);
            int type;
            // A missing or non-numeric service-style value throws here and falls back to 1.
            try {
                type = Integer.parseInt(gameInfo.getGamefuwustyle());
            } catch (Exception e) {
                e.printStackTrace();
                type = 1;
            }
            switch (type) {
                default:
                    break;
            }
        }
    }

    private void requestGameDetail() {
        if (!requesting) {
            requesting = true;
            // The request carries the current user's uid, so a login changes what comes back;
            // onEvent relies on this to refresh.
            NetService.getInstance(this).
                    getGameHome(App.getUserEntity().getUid(), gameId, ChannelUtil.getChannel(this), new ResponseCallBack<GameHomeBean>() {
                        @Override
                        public boolean isAlive() {
                            return alive;
                        }

                        @Override
                        public void onSuccess(int nextPageIndex, GameHomeBean data) {
                            // Clearing the flag first lets a later retry or login event send a new
                            // request.
                            requesting = false;
                            loadingHelper.hide();
                            gameInfo = data.getGame_info();
                            showGameInfo();
                            // The launch code reads the game's fields from gameBean; its progress
                            // comes from the local DownloadManager item for gameId, not from the
                            // server.
                            gameBean.setGame_id(gameId);
                            gameBean.setGame_name(data.getGame_info().getGame_name());
                            gameBean.setCategory(data.getGame_info().getCategory());
                            gameBean.setDownload_url(data.getGame_info().getDownload_url());
                            gameBean.setIcon(data.getGame_info().getIcon());
                            gameBean.setGame_desc(data.getGame_info().getDesc());
                            gameBean.setSize(data.getGame_info().getSize());
                            gameBean.setGame_pkg(data.getGame_info().getGame_pkg());
                            gameBean.setProgress(downloadManager.findItem(gameId).getPercentage());
                            gameBean.setLogin_sta(data.getGame_info().getLogin_sta());
                            appId = data.getGame_info().getAppid();
                            // An empty download URL turns the button into a grey, non-clickable
                            // placeholder; a non-empty one leaves it as the layout set it.
                            if (TextUtils.isEmpty(data.getGame_info().getDownload_url())) {
                                btnDownload.setText("敬请期待");
                                btnDownload.setClickable(false);
                                btnDownload.setBackgroundResource(R.drawable.rectangle_button_grey_solid);
                            }
                        }

                        @Override
                        public void onFailure(int status, String msg, Throwable e) {
                            ToastUtil.show(H5gameDetailActivity.this, msg);
                            requesting = false;
                            // Status 1 shows the error page and any other status the empty page;
                            // both retry by showing the loader and calling requestGameDetail
                            // again, which works because requesting was cleared above.
                            if (1 == status) {
                                loadingHelper.showErrorPage(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        loadingHelper.showLoading();
                                        requestGameDetail();
                                    }
                                });
                            } else {
                                loadingHelper.showEmptyWishPage(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        loadingHelper.showLoading();
                                        requestGameDetail();
                                    }
                                });
                            }
                        }
                    });
        }
    }


    @Override
    public void onClick(View v) {
        // Starting needs appId from a successful reply; before that a tap does nothing.
        if (v == btnDownload) {//开始游戏
            if (!TextUtils.isEmpty(appId)) {
                H5GameLauncher.startGame(this, appId, gameBean.getGame_id(), gameBean.getGame_name());
            }
        } else if (v == customIcon) {//代金券
            // Opens the coupon URL from gameInfo in a web page titled for vouchers.
            startActivity(WebActivity.buildIntentWithTitle(this, gameInfo.getCoupon_url(), "代金券"));
        } else if (v == tvInstructions) {
        }
    }

    /**
     * Delivered on the main thread, so it can touch views, and re-requests with the now logged-in
     * uid; if a request is already running, requestGameDetail skips this one and the loader stays
     * until that request ends.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent event) {
        loadingHelper.showLoading();
        requestGameDetail();
    }

}
