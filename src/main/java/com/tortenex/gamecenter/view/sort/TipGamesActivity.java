/*
 * Shows the games for one tip as a paged list that can be sorted by downloads or by release.
 * createIntent packs the tip extras, and initData binds the views, builds the list, the sort popup
 * and the load-state controller, then requests page 1. Every load goes through loadPage, which
 * uses a loading flag and a request sequence number so that load-mores don't overlap and stale
 * results are dropped. Pull-to-refresh, load-more, the error page's retry and the sort popup all
 * call back into loadPage, and a nextPage of -1 from the server turns load-more off.
 */
package com.tortenex.gamecenter.view.sort;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.util.DensityUtil;
import com.tortenex.gamecenter.util.LoadPageController;
import com.tortenex.gamecenter.util.ToastUtil;
import com.tortenex.gamecenter.bean.DiscountGameListBean;
import com.tortenex.gamecenter.net.NetService;
import com.tortenex.gamecenter.net.ResponseCallBack;
import com.tortenex.gamecenter.view.base.CommonToolbarActivity;

import java.util.List;

public class TipGamesActivity extends CommonToolbarActivity implements View
        .OnClickListener, XRecyclerView.LoadingListener {

    /**
     * The extra keys here must match the ones initData reads back.
     */
    public static Intent createIntent(Context context, String tipId, String tipType, String tipName) {
        Intent intent = new Intent(context, TipGamesActivity.class);
        intent.putExtra("tip_id.extra", tipId);
        intent.putExtra("tip_type.extra", tipType);
        intent.putExtra("tip_name.extra", tipName);
        return intent;
    }

    @Bind(R.id.rv_discount_game)
    XRecyclerView mRvDiscountGame;

    private OtherTypeGameAdapter adapter;
    private LinearLayoutManager layoutManager;
    private LoadPageController loadStateHelper;

    /**
     * Page to request on the next load-more, as reported by the last successful response; -1 means
     * the list has no more pages.
     */
    private int nextPage = 1;
    private String tipId;
    private String tipName;
    /**
     * True while a request is pending, so a load-more is not sent while another request is in flight.
     */
    private boolean loading = false;
    // Incremented on every request sent; a callback whose number is no longer current is ignored.
    private int requestSeq = 0;
    @Bind(R.id.iv_more)
    ImageView moreIv;
    private TextView downloadTab;
    private TextView releaseTab;
    // Sort order sent with the request: 0 by downloads, 1 by release
    private int selectedTab;
    private PopupWindow popupWindow;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_discount_game_list;
    }

    @Override
    protected void initDialogs() {

    }

    @Override
    protected void initData() {
        // Binding comes first because setupList uses mRvDiscountGame, which stays null until it is
        // bound.
        ButterKnife.bind(this);
        // The list and its LoadPageController are created before the first load, because both are
        // touched in the callback.
        setupList();
        tipId = getIntent().getStringExtra("tip_id.extra");
        tipName = getIntent().getStringExtra("tip_name.extra");
        titleTextView.setText(tipName);
        loadPage(1, 1);
    }

    private void setupList() {
        layoutManager = new LinearLayoutManager(this);
        mRvDiscountGame.setLayoutManager(layoutManager);
        adapter = new OtherTypeGameAdapter(this);
        mRvDiscountGame.setAdapter(adapter);
        mRvDiscountGame.setLoadingListener(this);
        // showLoading covers the list until the first current response calls hide; setupPopup runs
        // after this because its tab handlers call loadStateHelper.
        loadStateHelper = new LoadPageController(mRvDiscountGame);
        loadStateHelper.showLoading();
        setupPopup();

    }


    // mode 1 replaces the list, mode 2 appends the loaded page
    private void loadPage(final int page, final int mode) {
        // A load-more made while another request is pending is dropped, not queued. A page 1
        // reload replaces the pending request, whose result is then ignored.
        if (!loading || mode == 1) {
            loading = true;
            // Each request gets a fresh number that its callbacks capture. For example, if a
            // load-more is pending with seq 2 and a refresh sends seq 3, then when seq 2 returns,
            // 2 != 3 and its games are thrown away.
            final int seq = ++requestSeq;
            NetService.getInstance(this).getTipGames(String.valueOf(selectedTab), tipId, page, new ResponseCallBack<List<DiscountGameListBean>>() {
                @Override
                public boolean isAlive() {
                    return alive;
                }

                @Override
                public void onSuccess(int nextPage, List<DiscountGameListBean> games) {
                    // A stale result leaves loading set, because the newer request is still
                    // pending. It still stops the load-more footer for a mode 2 request; a stale
                    // refresh leaves refreshComplete to the current request.
                    if (seq != requestSeq) {
                        if (mode == 2) {
                            mRvDiscountGame.loadMoreComplete();
                        }
                        return;
                    }
                    loading = false;
                    loadStateHelper.hide();
                    // The outer class name is needed because the callback parameter hides the
                    // field of the same name.
                    TipGamesActivity.this.nextPage = nextPage;
                    // Turning load-more off on -1 stops the list from calling onLoadMore once the
                    // last page has arrived.
                    if (TipGamesActivity.this.nextPage == -1) {
                        mRvDiscountGame.setLoadingMoreEnabled(false);
                    } else {
                        mRvDiscountGame.setLoadingMoreEnabled(true);
                    }
                    if (mode == 1) {
                        adapter.setGames(games);
                    } else {
                        adapter.appendGames(games);
                    }
                    if (mode == 1) {
                        mRvDiscountGame.refreshComplete();
                    } else {
                        mRvDiscountGame.loadMoreComplete();
                    }
                }

                @Override
                public void onFailure(int code, String msg, Throwable e) {
                    if (seq != requestSeq) {
                        if (mode == 2) {
                            mRvDiscountGame.loadMoreComplete();
                        }
                        return;
                    }
                    // loading is cleared on failure as well, so a later load-more is not blocked,
                    // and the spinner for the matching mode is stopped.
                    loading = false;
                    if (mode == 1) {
                        mRvDiscountGame.refreshComplete();
                    } else {
                        mRvDiscountGame.loadMoreComplete();
                    }
                    // Only code 1 shows the toast and the error page. Other codes just stop the
                    // spinner and leave the list as it was. Retry goes through onRefresh, which
                    // turns load-more back on and reloads page 1.
                    if (1 == code) {
                        ToastUtil.show(TipGamesActivity.this, msg);
                        loadStateHelper.showErrorPage(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadStateHelper.showLoading();
                                onRefresh();
                            }
                        });
                    }
                }
            });
        }
    }

    private void setupPopup() {
        final View view = LayoutInflater.from(this).inflate(R.layout.layout_first_charge_pop, null, false);
        // The sizes are given in dp and converted to pixels. With a background drawable set,
        // touches outside the popup dismiss it.
        popupWindow = new PopupWindow(view, DensityUtil.dip2px(this, 100.0F), DensityUtil.dip2px(this, 93.0F));
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.first_charge_pop));
        popupWindow.setOutsideTouchable(true);
        downloadTab = (TextView) view.findViewById(R.id.tv_download);
        downloadTab.setText("\u4e0b\u8f7d\u6b21\u6570");
        releaseTab = (TextView) view.findViewById(R.id.tv_release);
        // Colours the tabs to match the current sort before the popup is first shown.
        selectTab(selectedTab);
        downloadTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picking a tab, even the one already chosen, sets the sort and reloads page 1 in
                // replace mode, so the new request carries the new sort and supersedes any pending
                // one.
                loadStateHelper.showLoading();
                selectedTab = 0;
                selectTab(selectedTab);
                loadPage(1, 1);
                popupWindow.dismiss();
            }
        });
        releaseTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadStateHelper.showLoading();
                selectedTab = 1;
                selectTab(selectedTab);
                loadPage(1, 1);
                popupWindow.dismiss();
            }
        });
    }

    /**
     * The chosen tab gets the highlight colour and the other tab the plain one; any value other
     * than 0 or 1 leaves both colours unchanged.
     */
    private void selectTab(int tab) {
        switch (tab) {
            case 0:
                downloadTab.setTextColor(Color.parseColor("#ff8565"));
                releaseTab.setTextColor(Color.parseColor("#666666"));
                break;
            case 1:
                downloadTab.setTextColor(Color.parseColor("#666666"));
                releaseTab.setTextColor(Color.parseColor("#ff8565"));
                break;
        }
    }


    @Override
    public void onRefresh() {
        // Load-more may have been turned off by an earlier last page; the response then sets it
        // again from nextPage.
        mRvDiscountGame.setLoadingMoreEnabled(true);
        loadPage(1, 1);
    }

    @Override
    public void onLoadMore() {
        // For example, if page 1 returned nextPage 2, this requests page 2 in append mode. At -1
        // it turns load-more off and shows a toast instead.
        if (nextPage != -1) {
            loadPage(nextPage, 2);
        } else {
            mRvDiscountGame.setLoadingMoreEnabled(false);
            ToastUtil.show(this, "\u6ca1\u6709\u66f4\u591a\u4e86");
        }
    }


    @OnClick(R.id.iv_more)
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_more:
                // Drops the popup below the icon, shifted 16 dp left and 6 dp down.
                popupWindow.showAsDropDown(moreIv, -DensityUtil.dip2px(this, 16.0F), DensityUtil.dip2px(this, 6.0F));
                break;
        }
    }

    /**
     * Clicks on the icon reach onViewClick through the binder, not this method.
     */
    @Override
    public void onClick(View v) {

    }
}
