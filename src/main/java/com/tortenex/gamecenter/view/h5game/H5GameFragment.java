/*
 * Shows a pull-to-refresh, auto-loading list of H5 games under a header. The header holds an
 * auto-scrolling banner pager, a blurred backdrop made from the selected banner's image, a
 * horizontal row of the user's games and a second row filled from the reply's all-play list.
 * onCreateView binds the views, builds the list and header, shows a loading page and asks for page
 * 0 half a second later. Each reply to loadData refills the header (on refresh only) and the game
 * list, and stores the next page in nextPage, where -1 means there is none. Refreshes come from
 * the pull gesture, the error page's retry and two EventBus events, and a request counter lets
 * only the newest reply touch the screen. One Handler drives both the delayed first load and the
 * 3-second banner loop, so clearing it in onDestroyView stops both.
 */
package com.tortenex.gamecenter.view.h5game;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.adapter.ItemDecoration.DividerItemDecoration;
import com.tortenex.gamecenter.anim.ScaleTransformer;
import com.tortenex.gamecenter.app.App;
import com.tortenex.gamecenter.bean.H5GameBean;
import com.tortenex.gamecenter.bean.NewH5GameBean;
import com.tortenex.gamecenter.bean.event.MineH5ChangeEvent;
import com.tortenex.gamecenter.bean.event.UserInfoChangedEvent;
import com.tortenex.gamecenter.custom_view.XListView;
import com.tortenex.gamecenter.custom_view.card.CenterViewPagerAdapter;
import com.tortenex.gamecenter.net.NetService;
import com.tortenex.gamecenter.net.ResponseCallBack;
import com.tortenex.gamecenter.util.DensityUtil;
import com.tortenex.gamecenter.util.LoadPageController;
import com.tortenex.gamecenter.util.ToastUtil;
import com.tortenex.gamecenter.view.base.BaseTitleFragment;
import com.tortenex.gamecenter.view.download.BaseDownloadActivity;
import com.tortenex.gamecenter.view.h5game.adapter.AllH5GameAdapter;
import com.tortenex.gamecenter.view.h5game.adapter.H5GameAdapter;
import com.tortenex.gamecenter.view.h5game.adapter.MineH5GameAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class H5GameFragment extends BaseTitleFragment implements XListView.XListViewListener {
    @Bind(R.id.lv_h5game)
    XListView lvH5game;
    @Bind(R.id.search_text_view)
    TextView searchTextView;

    private LoadPageController statusView;

    /**
     * Page to ask for on the next load-more, copied from the reply's realPage; -1 means the last
     * page was reached and turns pull-load off.
     */
    private int nextPage = 0;
    /**
     * Kinds passed to loadData: a refresh replaces the list and header, and a load-more appends to
     * the list.
     */
    private final int refreshType = 0, loadMoreType = 1;
    /**
     * Set while a request is in flight. A load-more made meanwhile is dropped, not queued; a
     * refresh made meanwhile replaces the request in flight.
     */
    private boolean requesting = false;
    /**
     * Incremented by every loadData call that sends, and captured by that call's callback; a reply
     * whose number no longer matches is stale and is dropped. Example: refresh #1 is in flight and
     * a second refresh sends #2; when #1's reply arrives, 1 != 2, so it returns at once.
     */
    private int requestCount = 0;

    private H5GameAdapter gameAdapter;
    /**
     * Header data, replaced by each successful refresh; mineData stays null until the first one
     * succeeds, and updateHeaderData reads it.
     */
    private List<NewH5GameBean.LunBoTuBean> bannerList = new ArrayList<>();
    private List<H5GameBean> gameList = new ArrayList<>();
    private List<H5GameBean> allPlayList = new ArrayList<>();
    private NewH5GameBean.MyH5Bean mineData;

    private ViewPager bannerPager;
    private View mineLayout;
    private View blurLayout;
    private ImageView blurImageView;
    private RecyclerView mineRecyclerView;
    private RecyclerView allRecyclerView;
    private MineH5GameAdapter mineAdapter;
    private AllH5GameAdapter allPlayAdapter;

    /**
     * Direction of the banner's back-and-forth auto-scroll, flipped by the handler at either end.
     */
    private boolean bannerForward = true;

    /**
     * Each message moves the banner one page and re-sends itself 3 seconds later, so a single
     * message keeps the loop going until onDestroyView clears the queue. The same handler also
     * runs the delayed first load.
     */
    private Handler autoScrollHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            int nextPosition = bannerPager.getCurrentItem();
            if (bannerForward) {
                // The turning point is the adapter's last page.
                // With 3 pages the positions go 0, 1, 2, 1, 0, 1, and so on.
                if (nextPosition < (bannerAdapter.getCount() - 1)) {
                    nextPosition++;
                } else {
                    bannerForward = false;
                    nextPosition--;
                }
            } else {
                // Moving backward and already at page 0: turn around and step forward instead.
                if (nextPosition < 1) {
                    bannerForward = true;
                    nextPosition++;
                } else {
                    nextPosition--;
                }
            }
            // The animated move fires onPageSelected, which loads that banner's image into the
            // blur backdrop.
            bannerPager.setCurrentItem(nextPosition, true);
            autoScrollHandler.sendEmptyMessageDelayed(0, 3000);
            return true;
        }
    });

    private CenterViewPagerAdapter bannerAdapter;
    private SimpleTarget blurTarget;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stays registered from onCreate to onDestroy, so the two @Subscribe handlers can run at
        // any point in that span.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_h5game, container, false);
        // Binding must come before initListView, which uses lvH5game and searchTextView.
        ButterKnife.bind(this, view);
        initListView();
        // statusView is created inside initListView, so this call must follow it.
        statusView.showLoading();
        // The first load is posted on the banner handler 500 ms later; if the view is destroyed
        // first, clearing that handler drops the load as well.
        autoScrollHandler.postDelayed(new Runnable() {
                                          @Override
                                          public void run() {
                                              loadData(0, refreshType);
                                          }
                                      }
                , 500);
        return view;
    }

    private void initListView() {
        // Not added to any layout here; it only serves as Blurry's output target, and the blurred
        // drawable is read back in onImageReady.
        blurImageView = new ImageView(_mActivity);
        statusView = new LoadPageController(lvH5game);
        lvH5game.setPullRefreshEnable(true);
        lvH5game.setPullLoadEnable(true);
        lvH5game.setAutoLoadEnable(true);
        lvH5game.setXListViewListener(this);
        gameAdapter = new H5GameAdapter(_mActivity, gameList);
        lvH5game.setAdapter(gameAdapter);
        searchTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(_mActivity, SearchH5gameActivity.class));
            }
        });

        initHeaderView();
    }

    private void initHeaderView() {
        // Builds the list header once per view: blur backdrop, banner pager and two horizontal
        // game rows, then starts the banner loop.
        View headView = LayoutInflater.from(_mActivity).inflate(R.layout.layout_h5game_list_head, null, false);
        blurLayout = headView.findViewById(R.id.layout_blur);
        // Starting backdrop height is 270 dp when the account is bound and 140 dp otherwise; after
        // each refresh, updateHeaderData sets it from mineData instead.
        if (App.isBinded()) {
            blurLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, DensityUtil.dip2px(_mActivity, 270)));
        } else {
            blurLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, DensityUtil.dip2px(_mActivity, 140)));
        }

        blurTarget = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> transition) {
                // Skips the blur once the host reports it is no longer alive; _mActivity is cast
                // to BaseDownloadActivity, so the host must be one.
                if (((BaseDownloadActivity) _mActivity).alive && bitmap != null) {
                    jp.wasabeef.blurry.Blurry.with(_mActivity)
                            .async(new jp.wasabeef.blurry.Blurry.ImageComposer.ImageComposerListener() {
                                @Override
                                public void onImageReady(BitmapDrawable bitmapDrawable) {
                                    // setBackground exists only from API 16, so older devices fall
                                    // back to setBackgroundDrawable.
                                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                                        blurLayout.setBackground(bitmapDrawable);
                                    } else {
                                        blurLayout.setBackgroundDrawable(bitmapDrawable);
                                    }
                                }
                            })
                            .from(bitmap)
                            .into(blurImageView);
                }
            }
        };

        bannerPager = (ViewPager) headView.findViewById(R.id.centerViewPager);
        mineLayout = headView.findViewById(R.id.layout_mine_h5game);
        mineRecyclerView = (RecyclerView) headView.findViewById(R.id.rv_mine_h5game);
        allRecyclerView = (RecyclerView) headView.findViewById(R.id.rv_allplayh5);
        lvH5game.addHeaderView(headView);

        mineAdapter = new MineH5GameAdapter(_mActivity);
        allPlayAdapter = new AllH5GameAdapter(_mActivity);
        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mineRecyclerView.setLayoutManager(layoutManager);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(_mActivity);
        layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        allRecyclerView.setLayoutManager(layoutManager2);

        mineRecyclerView.setAdapter(mineAdapter);
        mineRecyclerView.addItemDecoration(new DividerItemDecoration(_mActivity, LinearLayoutManager.HORIZONTAL, 16, R.color.transparent, false, false));
        allRecyclerView.setAdapter(allPlayAdapter);
        allRecyclerView.addItemDecoration(new DividerItemDecoration(_mActivity, LinearLayoutManager.HORIZONTAL, 16, R.color.transparent, false, false));

        bannerAdapter = new CenterViewPagerAdapter(_mActivity);
        bannerPager.setAdapter(bannerAdapter);
        bannerPager.setPageMargin(10);
        // Keeps up to 3 pages on each side of the current one built.
        bannerPager.setOffscreenPageLimit(3);
        bannerPager.setPageTransformer(false, new ScaleTransformer());
        bannerPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (((BaseDownloadActivity) _mActivity).alive) {
                    // position indexes bannerList, the same list updateHeaderData hands to
                    // bannerAdapter, so the pager's pages and bannerList must stay in step.
                    Glide.with(_mActivity).load(bannerList.get(position).getImg())
                            .asBitmap()
                            .into(blurTarget);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The first auto-scroll step comes 5 s after the header is built, and the later ones come
        // every 3 s from the handler.
        autoScrollHandler.sendEmptyMessageDelayed(0, 5000);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops both the pending first load and the banner loop before the bound views are
        // released.
        autoScrollHandler.removeCallbacksAndMessages(null);
        ButterKnife.unbind(this);
    }

    /**
     * Pushes a refreshed reply's header data into the views. The first banner's image seeds the
     * blur, because onPageSelected only fires on a page change.
     */
    private void updateHeaderData() {
        bannerAdapter.setData(bannerList);
        if (((BaseDownloadActivity) _mActivity).alive && bannerList != null && bannerList.size() > 0) {
            Glide.with(_mActivity).load(bannerList.get(0).getImg())
                    .asBitmap()
                    .into(blurTarget);
        }
        // One flag decides both the mine row's visibility and the backdrop height: 270 dp when
        // shown, 140 dp when hidden.
        if (mineData.isIsShow()) {
            mineLayout.setVisibility(View.VISIBLE);
            blurLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, DensityUtil.dip2px(_mActivity, 270)));
        } else {
            mineLayout.setVisibility(View.GONE);
            blurLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, DensityUtil.dip2px(_mActivity, 140)));
        }
        mineAdapter.setData(mineData.getArr());
        allPlayAdapter.setData(allPlayList);
    }

    /**
     * 请求数据
     *
     * @param page 页码（从零开始）
     * @param type 刷新或加载更多
     */
    private void loadData(final int page, final int type) {
        // Worked case: a load-more is in flight and the user pulls to refresh. The refresh sends
        // as the next number, and when the load-more's reply arrives it is stale, so it only stops
        // its footer spinner and returns.
        if (!requesting || type == refreshType) {
            requesting = true;
            final int requestNo = ++requestCount;
            NetService.getInstance(_mActivity).getNewH5Games(page, App.getUserEntity().getUid(), new ResponseCallBack<NewH5GameBean>() {
                @Override
                public boolean isAlive() {
                    // Hands the fragment's isAlive flag from its base class to the callback.
                    return isAlive;
                }

                @Override
                public void onSuccess(int realPage, NewH5GameBean data) {
                    // For a stale reply, only a load-more has a footer spinner to stop. requesting
                    // stays set because the newer request still owns it.
                    if (requestNo != requestCount) {
                        if (type == loadMoreType) {
                            lvH5game.stopLoadMore();
                        }
                        return;
                    }
                    statusView.hide();
                    requesting = false;

                    if (type == refreshType) { // 刷新才更新banner头
                        bannerList = data.getLunBoTu();
                        mineData = data.getMyH5();
                        allPlayList = data.getAllPlayH5();
                        updateHeaderData();
                    }

                    List<H5GameBean> tmpList = data.getAllH5();
                    // realPage becomes the page for the next load-more; -1 marks the end.
                    nextPage = realPage;
                    if (nextPage == -1) {
                        lvH5game.setPullLoadEnable(false);
                    } else {
                        lvH5game.setPullLoadEnable(true);
                    }
                    // Refresh clears before appending, so the list is replaced; load-more appends.
                    // Example: with 20 rows shown, a load-more of 20 gives 40, then a refresh of
                    // 20 gives 20.
                    if (type == refreshType) {
                        gameList.clear();
                    }
                    gameList.addAll(tmpList);
                    gameAdapter.notifyDataSetChanged();
                    // Stops only the spinner that belongs to this request's kind.
                    if (type == refreshType) {
                        lvH5game.stopRefresh();
                    } else {
                        lvH5game.stopLoadMore();
                    }
                }

                @Override
                public void onFailure(int errorType, String errorMsg, Throwable e) {
                    if (requestNo != requestCount) {
                        if (type == loadMoreType) {
                            lvH5game.stopLoadMore();
                        }
                        return;
                    }
                    // Failures check staleness the same way, so an old failure cannot clear
                    // requesting or show an error over a newer request.
                    requesting = false;
                    ToastUtil.show(_mActivity, errorMsg);
                    if (type == refreshType) {
                        lvH5game.stopRefresh();
                        // onRefresh turned pull-load off before sending; this turns it back on
                        // unless the last known nextPage was -1.
                        lvH5game.setPullLoadEnable(nextPage != -1);
                    } else {
                        lvH5game.stopLoadMore();
                    }
                    // errorType 1 replaces the list with an error page whose retry shows loading
                    // and refreshes; other errors hide the status page and keep the current rows.
                    if (1 == errorType) {
                        statusView.showErrorPage(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                statusView.showLoading();
                                onRefresh();
                            }
                        });
                    } else {
                        statusView.hide();
                    }
                }
            });
        }
    }

    @Override
    public void onRefresh() {
        // Pull-load stays off while the refresh runs, so no load-more starts from the old
        // nextPage; the reply or failure turns it back on.
        lvH5game.setPullLoadEnable(false);
        loadData(0, refreshType);
    }

    @Override
    public void onLoadMore() {
        // At -1 nothing is requested: pull-load is turned off and a toast says there is no more.
        if (nextPage != -1) {
            loadData(nextPage, loadMoreType);
        } else {
            lvH5game.setPullLoadEnable(false);
            ToastUtil.show(_mActivity, "没有更多了");
        }
    }

    /**
     * Runs on the main thread. A bound account reloads everything; otherwise the mine row is
     * hidden and the backdrop shrinks to 140 dp without a request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoChangedEvent(UserInfoChangedEvent event) {
        if (App.isBinded()) {
            onRefresh();
        }else {
            mineLayout.setVisibility(View.GONE);
            blurLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, DensityUtil.dip2px(_mActivity, 140)));
        }
    }

    /**
     * No thread mode is given, so EventBus calls this on the posting thread; onRefresh touches the
     * list view, so the event must be posted from the main thread.
     */
    @Subscribe
    public void onMineH5ChangeEvent(MineH5ChangeEvent event) {
        onRefresh();
    }
}
