/*
 * Shows one game's detail page: a collapsing app bar with the game's artwork, name, category and
 * download count, a three-page tabbed pager of fragments, a download button and a recharge link.
 * initData reads the game id and tab flag from the intent, binds views in initViews and calls
 * loadGameDetail. Its success callback builds the fragments on the first load or retargets them on
 * later loads, fills the header through bindGameInfo and hands a filled GameBean to the download
 * button. New intents and login events reuse the same loadGameDetail path, and loadingHelper
 * switches the content area between loading, error, empty and loaded states.
 */
package com.tortenex.gamecenter.view.detail;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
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
import com.tortenex.gamecenter.custom_view.download.ProgressDownloadButton;
import com.tortenex.gamecenter.download.DownloadManager;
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
import com.tortenex.gamecenter.view.recharge.Recharge2Activity;
import com.tortenex.gamecenter.view.web.WebActivity;
import com.tortenex.kddownloadsdk.beans.DownloadItem;
import com.tortenex.userinfolibrary.net.ChannelUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameDetail2Activity extends CommonActivity implements View.OnClickListener {
    @Bind(R.id.appbar)
    AppBarLayout mAppBarLayout;
    @Bind(R.id.iv_image_top)
    ImageView ivImageTop;
    @Bind(R.id.iv_icon)
    ImageView ivIcon;
    @Bind(R.id.tv_game_name)
    TextView tvGameName;
    @Bind(R.id.tv_game_category)
    TextView tvGameCategory;
    @Bind(R.id.tv_download_count)
    TextView tvDownloadCount;
    @Bind(R.id.id_stickynavlayout_topview)
    LinearLayout idStickynavlayoutTopview;
    @Bind(R.id.tab_layout)
    TabLayout mTabLayout;
    @Bind(R.id.id_stickynavlayout_viewpager)
    ViewPager viewPager;
    @Bind(R.id.btn_download)
    ProgressDownloadButton btnDownload;
    @Bind(R.id.content_layout)
    View contentLayout;
    @Bind(R.id.collapsingToolbar)
    CollapsingToolbarLayout mCollapsingToolbar;
    @Bind(R.id.toolbar)
    GameDetailBar mGameDetailBar;
    @Bind(R.id.tv_recharge)
    TextView tvRecharge;

    /**
     * Replaced from the intent extra in initData and onNewIntent; a missing extra gives null,
     * which is then sent as the game id.
     */
    public String gameId = "mhxy";
    // true: switch the pager to index 2 once the game has loaded
    private boolean activeSelected = false;

    /**
     * Set by each successful response and null until the first one, which is why the share action
     * and bindGameInfo check it.
     */
    private GameHomeBean.GameInfoBean gameInfo;
    private DownloadManager downloadManager;
    private GameDetailFragment gameDetailFragment;
    private GiftFragment giftFragment;
    private ActiveFragment activeFragment;
    /**
     * A single instance reused across loads: each success overwrites its fields and passes it to
     * btnDownload again.
     */
    private GameBean gameBean = new GameBean();
    /**
     * The list handed to pagerAdapter in initViews; setupFragments appends the three pages to it
     * once, in tab order.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private GameDetail2Adapter pagerAdapter;
    /**
     * Created in initViews over contentLayout, so initViews must have run before onNewIntent, the
     * login event or any load callback uses it.
     */
    private LoadPageController loadingHelper;
    /**
     * Keeps at most one game-home request in flight. Both callbacks reset it, so retries, new
     * intents and login reloads that arrive mid-request are dropped, but a changed gameId is
     * requested again when the earlier response arrives.
     */
    private boolean loadingRequested = false;
    /**
     * Tab labels by pager position. setupFragments gives index 0 to the detail fragment, 1 to the
     * active fragment and 2 to the gift fragment, matching the order they are added to fragments.
     */
    private final String[] tabTitles = {"详情", "活动", "礼包"};

    /**
     * Opens the page on the default tab; the same as passing false for activeSelected.
     */
    public static Intent createIntent(Context context, String gameId) {
        return createIntent(context, gameId, false);
    }

    /**
     * The extras are written under the keys that initData and onNewIntent read back.
     */
    public static Intent createIntent(Context context, String gameId, boolean activeSelected) {
        Intent intent = new Intent(context, GameDetail2Activity.class);
        intent.putExtra("game_id", gameId);
        intent.putExtra("isActiveSelected", activeSelected);
        return intent;
    }

    @Override
    protected void initDialogs() {
        // Paired with the unregister in onDestroy; onEvent receives LoginEvent only while this
        // registration holds.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_game_detail3);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        gameId = intent.getStringExtra("game_id");
        activeSelected = intent.getBooleanExtra("isActiveSelected", false);
        loadingHelper.showLoading();
        loadGameDetail();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops any LoginEvent from reaching the activity
        // while it is being torn down.
        EventBus.getDefault().unregister(this);
        btnDownload.unregister();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 刷新按钮下载状态
        btnDownload.refreshState();
    }

    @Override
    protected void initData() {

        // Must be set before loadGameDetail, because onSuccess reads the download progress from
        // it.
        downloadManager = DownloadManager.getInstance(this);

        gameId = getIntent().getStringExtra("game_id");
        activeSelected = getIntent().getBooleanExtra("isActiveSelected", false);

        // Views and loadingHelper must exist before the first load, because its callbacks write to
        // them.
        initViews();

        loadGameDetail();

    }


    private void initViews() {
        // Binding comes first: every listener, adapter and controller set up below uses the bound
        // fields.
        ButterKnife.bind(this);

        mGameDetailBar.setOnBarActionListener(new GameDetailBar.OnBarActionListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onShareClick() {
                if (null != gameInfo) {
                    startActivity(Share2Activity.createIntent(GameDetail2Activity.this, gameInfo.getShare_title(),
                            gameInfo.getShare_content(), gameInfo.getShare_img(), gameInfo.getShare_url()));
                }
            }
        });

        // Only a fully collapsed bar gets the collapsed style; the expanded state and every
        // intermediate state use the expanded one.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, AppBarState state) {
                if (state == AppBarState.EXPANDED) {
                    // 完全展开
                    mGameDetailBar.showExpandedStyle();
                } else if (state == AppBarState.COLLAPSED) {
                    // 完全折叠
                    mGameDetailBar.showCollapsedStyle();
                } else {
                    mGameDetailBar.showExpandedStyle();
                }
            }
        });

        tvRecharge.setOnClickListener(this);


        pagerAdapter = new GameDetail2Adapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 4 is more than the three pages, so every fragment stays attached while the
        // user swipes between them.
        viewPager.setOffscreenPageLimit(4);
        mTabLayout.setupWithViewPager(viewPager);

        // The loading state covers contentLayout until a load callback replaces it.
        loadingHelper = new LoadPageController(contentLayout);
        loadingHelper.showLoading();

    }

    /**
     * 更新已有Fragment的游戏并重建Tab
     */
    private void refreshTabs() {
        // Retargets the existing fragments to the current gameId instead of creating new ones; the
        // fragments list itself is left unchanged.
        gameDetailFragment.setGameId(gameId);
        giftFragment.setGameId(gameId);
        activeFragment.setGameId(gameId);
        pagerAdapter.notifyDataSetChanged();
        // Clearing first removes both the pager-link listener and the custom listener added on the
        // previous load, so listeners do not pile up. setupWithViewPager then relinks the tabs to
        // the pager and rebuilds them from the adapter.
        mTabLayout.clearOnTabSelectedListeners();
        mTabLayout.setupWithViewPager(viewPager);
        // Each rebuilt tab gets the custom title layout; the loop needs no more tabs than there
        // are tabTitles entries.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            tab.setCustomView(R.layout.item_tab_layout);
            TextView title = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_title);
            title.setText(tabTitles[i]);
        }
        // Keeps the custom title's selected state in step with the tab and moves the pager to the
        // chosen position.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    tab.getCustomView().findViewById(R.id.tv_tab_title).setSelected(true);
                }
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    tab.getCustomView().findViewById(R.id.tv_tab_title).setSelected(false);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) { }
        });

        // Returns to the first page after a reload; onSuccess may then move it to index 2 when
        // activeSelected is set.
        viewPager.setCurrentItem(0);
    }

    /**
     * Runs on the first successful load. It creates any missing fragment with the current gameId,
     * appends all three to the adapter's list and styles the resulting tabs. A second call would
     * append the same fragments again, which is why onSuccess sends later loads to refreshTabs.
     */
    private void setupFragments() {
        if (null == gameDetailFragment) {
            gameDetailFragment = GameDetailFragment.newInstance(gameId);
            gameDetailFragment.setTitle(tabTitles[0]);
        }
        if (null == giftFragment) {
            giftFragment = GiftFragment.newInstance(gameId);
            giftFragment.setTitle(tabTitles[2]);
        }
        if (null == activeFragment) {
            activeFragment = ActiveFragment.newInstance(gameId);
            activeFragment.setTitle(tabTitles[1]);
        }

        fragments.add(gameDetailFragment);
        fragments.add(activeFragment);
        fragments.add(giftFragment);

        // Notifying the adapter lets the TabLayout linked to it in initViews create its tabs
        // before the loop below styles them.
        pagerAdapter.notifyDataSetChanged();
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            tab.setCustomView(R.layout.item_tab_layout);
            TextView title = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_title);
            title.setText(tabTitles[i]);
        }
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    tab.getCustomView().findViewById(R.id.tv_tab_title).setSelected(true);
                }
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    tab.getCustomView().findViewById(R.id.tv_tab_title).setSelected(false);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) { }
        });

    }

    /**
     * Fills the header from gameInfo and does nothing until a response has set it. Glide loads are
     * skipped when alive is false, but the text fields are set either way.
     */
    private void bindGameInfo() {
        if (null != gameInfo) {
            if (alive) {
                Glide.with(this).load(gameInfo.getIcon())
                        .crossFade()
                        .transform(new RoundedCornersTransformation(this))
                        .placeholder(R.drawable.default_icon).into(ivIcon);
            }

            tvGameName.setText(gameInfo.getGame_name());
            // With no vendor only the category is shown; otherwise the two are joined, so category
            // A and vendor B give "A | B".
            if (TextUtils.isEmpty(gameInfo.getVendor())) {
                tvGameCategory.setText("" + gameInfo.getCategory());
            } else {
                tvGameCategory.setText(gameInfo.getCategory() + " | " + gameInfo.getVendor());
            }

            tvDownloadCount.setText("热度：" + gameInfo.getDownload_count());

            if (alive) {
                // The top image is loaded only for a non-null, non-empty URL; otherwise ivImageTop
                // keeps whatever it already shows.
                if (null != gameInfo.getXuan_img() && !gameInfo.getXuan_img().equals(""))
                    Glide.with(this).load(gameInfo.getXuan_img()).into(ivImageTop);
            }

            if (gameInfo.getCoupon_remained() == 0) {

            }

            // The share action depends on gameInfo, so its button is shown only once gameInfo is
            // available.
            mGameDetailBar.setShareShow(true);

            try {
                Integer.parseInt(gameInfo.getGamefuwustyle());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * Requests the game-home data for the current gameId, with the user id from App and the app's
     * channel. The id is captured in requestedGameId so the callback can tell whether gameId
     * changed while the request was out.
     */
    private void loadGameDetail() {
        if (loadingRequested) return;
        loadingRequested = true;
        final String requestedGameId = gameId;
        NetService.getInstance(this).getGameHome(App.getUserEntity().getUid(), gameId,
                ChannelUtil.getChannel(this),
                new ResponseCallBack<GameHomeBean>() {
                    @Override
                    public boolean isAlive() {
                        return alive;
                    }

                    @Override
                    public void onSuccess(int code, GameHomeBean gameHomeBean) {
                        // The flag is cleared before anything else so that the re-request just
                        // below is not dropped by the guard.
                        loadingRequested = false;
                        // Example: a request for game A is out when onNewIntent sets gameId to B,
                        // and B's load is dropped. When A's response arrives the ids differ, so
                        // A's data is discarded and B is requested.
                        if (!TextUtils.equals(requestedGameId, gameId)) {
                            loadGameDetail();
                            return;
                        }
                        loadingHelper.hide();
                        gameInfo = gameHomeBean.getGame_info();
                        // The first success creates the pages; later ones only retarget them to
                        // the new gameId.
                        if (gameDetailFragment == null) {
                            setupFragments();
                        } else {
                            refreshTabs();
                        }
                        if (activeSelected) viewPager.setCurrentItem(2);
                        bindGameInfo();
                        handleServices(gameHomeBean.getServices());

                        // Copies the response into the shared gameBean. The progress comes from
                        // the download manager's record for this gameId, and the bean is passed to
                        // btnDownload only after every field is set.
                        gameBean.setApp_id(gameHomeBean.getGame_info().getAppid());
                        gameBean.setGame_id(gameId);
                        gameBean.setGame_name(gameHomeBean.getGame_info().getGame_name());
                        gameBean.setCategory(gameHomeBean.getGame_info().getCategory());
                        gameBean.setDownload_url(gameHomeBean.getGame_info().getDownload_url());
                        gameBean.setIcon(gameHomeBean.getGame_info().getIcon());
                        gameBean.setGame_desc(gameHomeBean.getGame_info().getDesc());
                        gameBean.setSize(gameHomeBean.getGame_info().getSize());
                        gameBean.setGame_pkg(gameHomeBean.getGame_info().getGame_pkg());
                        gameBean.setProgress(downloadManager.findItem(gameId).getPercentage());
                        gameBean.setLogin_sta(gameHomeBean.getGame_info().getLogin_sta());
                        btnDownload.setGameBean(gameBean);

                    }

                    @Override
                    public void onFailure(int code, String msg, Throwable err) {
                        // The flag is cleared here as well, so the retry clicks below can start a
                        // new request.
                        ToastUtil.show(GameDetail2Activity.this, msg);
                        loadingRequested = false;
                        // Code 1 gets the error page and any other code gets the empty page. Both
                        // retry by showing the loader and calling loadGameDetail again.
                        if (1 == code) {
                            loadingHelper.showErrorPage(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loadingHelper.showLoading();
                                    loadGameDetail();
                                }
                            });
                        } else {
                            loadingHelper.showEmptyWishPage(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loadingHelper.showLoading();
                                    loadGameDetail();
                                }
                            });
                        }
                    }
                });
    }

    private void handleServices(List<GameHomeBean.Services> serviceList) {
        if (serviceList.size() < 2) {
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.custom_icon:
                startActivity(WebActivity.buildIntentWithTitle(this, gameInfo.getCoupon_url(), "代金券"));
                break;
            case R.id.tv_recharge:
                startActivity(new Intent(this, Recharge2Activity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void startDownload(DownloadItem item, TextView tvState) {
        downloadManager.startDownload(item);
    }

    @Override
    protected void removeDownload(DownloadItem item, TextView tvState) {
        downloadManager.pauseDownload(item);
    }

    /**
     * Runs on the main thread because it touches views. It reloads so that the request carries the
     * logged-in user's uid, subject to the in-flight guard in loadGameDetail.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent Event) {
        // Login Success
        loadingHelper.showLoading();
        loadGameDetail();
    }
}
