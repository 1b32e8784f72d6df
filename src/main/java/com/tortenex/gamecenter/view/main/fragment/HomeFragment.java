/*
 * Builds the home screen: a search box, a download icon, a rotating banner, a customer-service
 * toggle and three game-list tabs in a ViewPager. onCreateView gets the DownloadManager, inflates
 * and wires the views in initView, then calls loadHomeData; that order matters because the request
 * callbacks use statusLayout, convenientBanner and pagerAdapter. A successful response fills
 * bannerList, hands it to the banner and then runs setupTabs, which creates the tab fragments and
 * decorates the tabs. Download-state events start the icon animation directly or queue a scan on a
 * one-thread executor, and the scan asks the handler to stop the animation.
 */
package com.tortenex.gamecenter.view.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.bean.HomeBean;
import com.tortenex.gamecenter.download.DownloadManager;
import com.tortenex.gamecenter.util.LoadPageController;
import com.tortenex.gamecenter.util.StatisticsHelper;
import com.tortenex.gamecenter.util.ToastUtil;
import com.tortenex.gamecenter.util.UmengAnalytics;
import com.tortenex.gamecenter.custom_view.download.CustomDownloadIcon;
import com.tortenex.gamecenter.net.NetService;
import com.tortenex.gamecenter.net.ResponseCallBack;
import com.tortenex.gamecenter.view.base.BaseLoginFragment;
import com.tortenex.gamecenter.view.detail.adapter.GameDetail2Adapter;
import com.tortenex.gamecenter.view.download.BaseDownloadActivity;
import com.tortenex.gamecenter.view.download.DownloadMangerActivity;
import com.tortenex.gamecenter.view.login.SessionHelper;
import com.tortenex.gamecenter.view.main.customservice.CustomServiceDialog;
import com.tortenex.gamecenter.view.search.SearchActivity;
import com.tortenex.kddownloadsdk.KdDownloadSdk;
import com.tortenex.kddownloadsdk.beans.DownloadItem;
import com.tortenex.userinfolibrary.net.ChannelUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * refreshAfterLogin is empty, so a login does not reload this screen.
 */
public class HomeFragment extends BaseLoginFragment implements View.OnClickListener {

    @Bind(R.id.iv_strategy)
    ImageView ivStrategy;
    @Bind(R.id.search_text_view)
    TextView searchTextView;
    @Bind(R.id.download_image_view)
    CustomDownloadIcon downloadImageView;
    @Bind(R.id.convenient_banner)
    ConvenientBanner<HomeBean.LbtEntity> convenientBanner;
    @Bind(R.id.collapsingToolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.appbar)
    AppBarLayout appbar;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.content_layout)
    CoordinatorLayout contentLayout;
    @Bind(R.id.connect_to)
    ImageView connectTo;
    /**
     * Set true when a home request is sent and false in either callback; while it is true, further
     * loadHomeData calls send nothing.
     */
    private boolean isLoading = false;
    /**
     * Final and refilled in place, so the banner click listener indexes the same entries that were
     * last handed to the banner.
     */
    private final List<HomeBean.LbtEntity> bannerList = new ArrayList<>();

    private LoadPageController statusLayout;
    private List<Fragment> pagerFragments = new ArrayList<>();
    /**
     * Index order matches the list types 0, 1 and 2 passed to HomeListFragment.newInstance and the
     * tab indices in setupTabs.
     */
    private String[] tabTitles = new String[]{"人气榜", "福利榜", "新游榜"};
    /**
     * The three tab fragments are created at most once and reused on every later setupTabs call.
     */
    private HomeListFragment popularFragment;
    private HomeListFragment welfareFragment;
    private HomeListFragment newGameFragment;
    private GameDetail2Adapter pagerAdapter;
    private final SessionHelper loginHelper;

    private CustomServiceDialog headerPresenter;

    private DownloadManager downloadManager;
    /**
     * A single worker runs download scans one at a time in submission order; onDestroy shuts it
     * down.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(1);
    /**
     * Built with the constructing thread's looper. Message 0 stops the download animation, and
     * other message codes are consumed without action.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                downloadImageView.stopDownloadAnimation();
            }
            return true;
        }
    });

    public HomeFragment() {
        setTitle("首页");
        loginHelper = new SessionHelper();
    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Assigned before anything else so onDownloadStateChange and the background scan can read
        // updateDir and getItems.
        downloadManager = DownloadManager.getInstance(_mActivity);

        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // initView must run before loadHomeData, because the response callbacks use the views and
        // helpers that initView creates.
        initView(view);

        loadHomeData();
        return view;
    }

    private void initView(View view) {
        // Fills the @Bind fields; every statement below depends on them being non-null.
        ButterKnife.bind(this, view);

        statusLayout = new LoadPageController((contentLayout));

        // The host activity must be a BaseDownloadActivity, otherwise this cast throws.
        headerPresenter = new CustomServiceDialog(((BaseDownloadActivity) _mActivity));
        headerPresenter.createDialog();

        searchTextView.setOnClickListener(this);
        downloadImageView.setOnClickListener(this);

        // Gives the page dots two drawables and centers them horizontally.
        convenientBanner.setPageIndicator(new int[]{R.drawable.home_dot, R.drawable.home_dot_pre});
        convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        convenientBanner.setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                // position indexes bannerList, which holds the entries most recently passed to
                // setPages.
                HomeBean.LbtEntity lbtEntity = bannerList.get(position);
                String title = lbtEntity.getTitle();
                String src = lbtEntity.getSrc();

                //统计
                UmengAnalytics.onSlideshowClick(_mActivity, title,src);
                StatisticsHelper.onSlideClick(_mActivity, title, src);
                // The same src string is both the analytics value and the URI for ARouter
                // navigation.
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build(Uri.parse(src)).navigation();
            }
        });

        connectTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                headerPresenter.toggleDialog();
            }
        });

        // pagerFragments is still empty here; setupTabs fills it after home data arrives and then
        // notifies the adapter.
        pagerAdapter = new GameDetail2Adapter(getChildFragmentManager(), pagerFragments);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 3 keeps all three tab pages alive once they are created, so switching tabs
        // does not rebuild them.
        viewPager.setOffscreenPageLimit(3);
        // Tabs come from the adapter's pages, so the tab count stays 0 until setupTabs notifies
        // the adapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner advances every 5000 ms while the fragment is resumed; onStop stops it.
        convenientBanner.startTurning(5000L);
    }

    @Override
    public void onStop() {
        convenientBanner.stopTurning();
        super.onStop();
    }

    /**
     * Runs after each successful home load. It reuses or creates the three list fragments,
     * rebuilds the page list in a fixed order, refreshes the adapter, gives every tab a custom
     * title view and adds a listener that syncs the title's selected state with the pager.
     */
    private void setupTabs() {
        if (popularFragment == null) {
            popularFragment = HomeListFragment.newInstance(0);
            popularFragment.setTitle(tabTitles[0]);
        }
        if (welfareFragment == null) {
            welfareFragment = HomeListFragment.newInstance(1);
            welfareFragment.setTitle(tabTitles[1]);
        }

        if (newGameFragment == null) {
            newGameFragment = HomeListFragment.newInstance(2);
            newGameFragment.setTitle(tabTitles[2]);
        }

        // Clearing before adding keeps exactly three pages no matter how often this runs.
        pagerFragments.clear();
        pagerFragments.add(popularFragment);
        pagerFragments.add(welfareFragment);
        pagerFragments.add(newGameFragment);


        // Must come before the loop: the tabs are rebuilt from the adapter, so getTabCount
        // reflects the three pages only after this notification.
        pagerAdapter.notifyDataSetChanged();

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            // Each tab gets the item_tab_layout view, and its tv_tab_title text comes from
            // tabTitles at the same index.
            tabAt.setCustomView(R.layout.item_tab_layout);
            TextView tv_title = (TextView) tabAt.getCustomView().findViewById(R.id
                    .tv_tab_title);
            tv_title.setText(tabTitles[i]);
            if (i == 3) {
                tabAt.getCustomView().findViewById(R.id.new_point).setVisibility(View.VISIBLE);
            }
        }

        // On selection the title view is marked selected and the pager moves to that tab; on
        // unselection the mark is cleared.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    tab.getCustomView().findViewById(R.id.tv_tab_title).setSelected
                            (true);
                }
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    tab.getCustomView().findViewById(R.id.tv_tab_title).setSelected
                            (false);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Requests home page 0 for this app's channel. The isLoading guard drops the call while a
     * request is pending.
     */
    private void loadHomeData() {
        if (!isLoading) {
            isLoading = true;

            NetService.getInstance(getContext()).getHome(0, ChannelUtil.getChannel(_mActivity), new ResponseCallBack<HomeBean>() {
                @Override
                public boolean isAlive() {
                    // Passes the base fragment's isAlive flag to the callback.
                    return isAlive;
                }

                @Override
                public void onSuccess(int code, HomeBean info) {
                    statusLayout.hide();
                    isLoading = false;
                    // A null banner list leaves the previous banners in place, but the tabs are
                    // still set up below.
                    if (info.getLbt() != null) {
                        bannerList.clear();
                        bannerList.addAll(info.getLbt());

                        // convenientBanner becomes null after ButterKnife.unbind, so a late
                        // response must not touch it.
                        if (convenientBanner != null) {
                            // Each banner page gets a new BannerViewHolder, which inflates
                            // item_banner and fills it from the entry at that position.
                            convenientBanner.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator() {
                                @Override
                                public Object createHolder() {
                                    return newHolder();
                                }

                                public BannerViewHolder newHolder() {
                                    return new BannerViewHolder();
                                }
                            }, bannerList);
                        }
                    }

                    // Runs on every success, including ones triggered by the retry page.
                    setupTabs();
                }

                @Override
                public void onFailure(int errorNo, String s, Throwable throwable) {
                    ToastUtil.show(getContext(), s);
                    statusLayout.hide();
                    isLoading = false;
                    // Only errorNo 1 shows the retry page; any other failure just shows the toast
                    // and hides the status layout.
                    if (1 == errorNo) {
                        statusLayout.showErrorPage(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // isLoading is already false by the time this runs, so the retried
                                // loadHomeData really sends a new request.
                                statusLayout.showLoading();

                                loadHomeData();
                            }
                        });
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        // Handles the search box and the download icon; connectTo has its own listener that
        // toggles the service dialog.
        switch (view.getId()) {
            case R.id.search_text_view:
                startActivity(SearchActivity.createIntent(_mActivity, ""));
                break;
            case R.id.download_image_view:
                startActivity(new Intent(_mActivity, DownloadMangerActivity.class));
                break;

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null until the next bind.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // shutdown accepts no new scans, but scans already queued still run.
        executor.shutdown();
    }

    @Override
    public void refreshAfterLogin() {

    }


    /**
     * createView inflates item_banner once per holder and keeps its image and title views;
     * UpdateUI then fills them for each position.
     */
    static class BannerViewHolder implements Holder<HomeBean.LbtEntity> {

        private ImageView bannerImage;
        private TextView titleView;

        @Override
        public View createView(Context context) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.item_banner, null);
            bannerImage = (ImageView) inflate.findViewById(R.id.banner_img);
            titleView = (TextView) inflate.findViewById(R.id.title_text_view);
            return inflate;
        }

        @Override
        public void UpdateUI(android.content.Context context, int position, HomeBean.LbtEntity lbtEntity) {
            // The context must be a BaseDownloadActivity. If its alive flag is false, the image
            // and title are left unchanged.
            if (((BaseDownloadActivity) context).alive) {
                Glide
                        .with(context)
                        .load(lbtEntity.getImg())
                        .crossFade()
                        .placeholder(R.drawable.default_icon)
                        .into(bannerImage);
                titleView.setText(lbtEntity.getTitle());
            }
        }
    }

    // The download icon keeps animating while any item is in state STATE_DOWNLOADING
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadStateChange(DownloadItem downloadItem) {
        // Events for a file whose path equals downloadManager.updateDir are ignored and never
        // change the icon.
        if (TextUtils.equals(downloadItem.getFilePath(), downloadManager.updateDir)) {
            return;
        }
        switch (downloadItem.getDownloadState()) {
            case KdDownloadSdk.STATE_DOWNLOADING:
                // This check keeps repeated downloading events from restarting an animation that
                // is already running.
                if (!downloadImageView.isDownloadAnimating()) {
                    downloadImageView.startDownloadAnimation();
                }
                break;
            // Waiting and newly added items leave the icon as it is.
            case KdDownloadSdk.STATE_WAITING:
            case KdDownloadSdk.STATE_ADDED:
                break;
            default:
                // Any other state starts a scan off the main thread. The animation is stopped only
                // if no item is still in state STATE_DOWNLOADING. If one is, the icon keeps animating.
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        boolean needDismissAnimation = true;
                        // getItems is read on the executor thread, not the main thread.
                        for (DownloadItem item : downloadManager.getItems()) {
                            if (item.getDownloadState().intValue() == KdDownloadSdk.STATE_DOWNLOADING) {
                                needDismissAnimation = false;
                                break;
                            }
                        }
                        if (needDismissAnimation) {
                            // Sends message 0 to the handler, which stops the animation on the
                            // handler's looper thread.
                            handler.sendEmptyMessage(0);
                        }
                    }
                });
                break;
        }
    }
}
