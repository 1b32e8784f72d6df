/*
 * Shows one flat, paged list of H5 games with pull-to-refresh and automatic load-more, and no
 * header. init binds the views, sets up the list and asks for page 0. Each reply stores the next
 * page in nextPage (-1 for none), replaces or extends gameList and stops the matching spinner. One
 * requesting flag drops every call made while a request is in flight, refreshes included, and
 * requests carry the app channel rather than a user id.
 */
package com.tortenex.gamecenter.view.h5game;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.bean.H5GameBean;
import com.tortenex.gamecenter.custom_view.XListView;
import com.tortenex.gamecenter.net.NetService;
import com.tortenex.gamecenter.net.ResponseCallBack;
import com.tortenex.gamecenter.util.LoadPageController;
import com.tortenex.gamecenter.util.ToastUtil;
import com.tortenex.gamecenter.view.base.LoginCommonToolbarActivity;
import com.tortenex.gamecenter.view.h5game.adapter.H5GameAdapter;
import com.tortenex.userinfolibrary.net.ChannelUtil;

import java.util.List;
import java.util.Vector;

public class H5GameListActivity extends LoginCommonToolbarActivity implements XListView.XListViewListener {
    @Bind(R.id.back_image_view)
    ImageView backImageView;
    @Bind(R.id.title_text_view)
    TextView titleTextView;
    @Bind(R.id.h5_game_list)
    XListView h5GameList;

    private LoadPageController statusView;

    private int nextPage = 0;
    private final int refreshType = 0, loadMoreType = 1;
    private boolean requesting = false;

    private H5GameAdapter gameAdapter;
    /**
     * The adapter is given this same list, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<H5GameBean> gameList = new Vector<>();

    @Override
    protected void init() {
        ButterKnife.bind(this);
        initViews();
        statusView = new LoadPageController(h5GameList);
        statusView.showLoading();
        // nextPage is still 0 here, so this loads the first page.
        loadData(nextPage, refreshType);
    }

    private void initViews() {
        h5GameList.setPullRefreshEnable(true);
        h5GameList.setPullLoadEnable(true);
        h5GameList.setAutoLoadEnable(true);
        h5GameList.setXListViewListener(this);
        gameAdapter = new H5GameAdapter(this, gameList);
        h5GameList.setAdapter(gameAdapter);
        titleTextView.setText("H5专区");
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Left empty: a login does not reload this list.
     */
    @Override
    public void onLoginSuccess() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_h5_game_list;
    }

    @Override
    public void onRefresh() {
        // A pull made during a request ends the refresh spinner at once and sends nothing, since
        // loadData would drop the call anyway.
        if (requesting) {
            h5GameList.stopRefresh();
            return;
        }
        h5GameList.setPullLoadEnable(false);
        loadData(0, refreshType);
    }

    @Override
    public void onLoadMore() {
        if (nextPage != -1) {
            loadData(nextPage, loadMoreType);
        } else {
            h5GameList.setPullLoadEnable(false);
            ToastUtil.show(this, "没有更多了");
        }
    }


    /**
     * 请求数据
     *
     * @param page 页码（从零开始）
     * @param type 刷新或加载更多
     */
    private void loadData(final int page, final int type) {
        // Any call made while requesting is set is dropped, whether refresh or load-more. There is
        // no request counter, so each reply that arrives is applied.
        if (!requesting) {
            requesting = true;
            NetService.getInstance(this).getH5Games(page, ChannelUtil.getChannel(this), new ResponseCallBack<List<H5GameBean>>() {
                @Override
                public boolean isAlive() {
                    // Hands the activity's alive flag from its base class to the callback.
                    return alive;
                }

                @Override
                public void onSuccess(int realPage, List<H5GameBean> data) {
                    statusView.hide();
                    requesting = false;
                    nextPage = realPage;
                    if (nextPage == -1) {
                        h5GameList.setPullLoadEnable(false);
                    } else {
                        h5GameList.setPullLoadEnable(true);
                    }
                    // Refresh replaces the rows; load-more appends after them.
                    if (type == refreshType) {
                        gameList.clear();
                    }
                    gameList.addAll(data);
                    gameAdapter.notifyDataSetChanged();
                    if (type == refreshType) {
                        h5GameList.stopRefresh();
                    } else {
                        h5GameList.stopLoadMore();
                    }
                }

                @Override
                public void onFailure(int errorType, String errorMsg, Throwable e) {
                    requesting = false;
                    ToastUtil.show(H5GameListActivity.this, errorMsg);
                    if (type == refreshType) {
                        // Turns pull-load back on, after onRefresh turned it off, unless the last
                        // reply marked the end with -1.
                        h5GameList.setPullLoadEnable(nextPage != -1);
                        h5GameList.stopRefresh();
                    } else {
                        h5GameList.stopLoadMore();
                    }
                    // errorType 1 shows the error page with a retry that reloads; other errors
                    // hide the status page and keep the list as it was.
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
}
