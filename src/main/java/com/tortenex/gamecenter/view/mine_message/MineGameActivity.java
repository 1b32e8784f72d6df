/*
 * Lists the signed-in user's games with pull-to-refresh and pull-up paging, using a
 * GameListAdapter over the activity's games list. loadGames is the only path to the server:
 * initData, onRefresh, onLoadMore and the error retry all call it, and a loading flag drops any
 * call made while a request is pending. startDownload and removeDownload, overridden from the base
 * activity, hand the item to the DownloadManager singleton. onDestroy unbinds any download row
 * views still attached to the list.
 */
package com.tortenex.gamecenter.view.mine_message;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.adapter.GameListAdapter;
import com.tortenex.gamecenter.app.App;
import com.tortenex.gamecenter.bean.GameBean;
import com.tortenex.gamecenter.custom_view.XListView;
import com.tortenex.gamecenter.custom_view.download.MultiDownloadItemView;
import com.tortenex.gamecenter.download.DownloadManager;
import com.tortenex.gamecenter.net.NetService;
import com.tortenex.gamecenter.net.ResponseCallBack;
import com.tortenex.gamecenter.util.LoadPageController;
import com.tortenex.gamecenter.util.ToastUtil;
import com.tortenex.gamecenter.view.base.CommonToolbarActivity;
import com.tortenex.kddownloadsdk.beans.DownloadItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的游戏: the games MineFragment shows in its strip, as a full list. Pages start at 0 as in
 * MineFragment; the success code is the next page, -1 at the end.
 */
public class MineGameActivity extends CommonToolbarActivity implements XListView.XListViewListener {

    private XListView gameListView;
    /**
     * The adapter reads this same list, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private final List<GameBean> games = new ArrayList<>();
    private GameListAdapter adapter;
    private LoadPageController loadingHelper;
    private int nextPage = 0;
    private boolean loading = false;

    /**
     * Callers start this screen with the returned intent; it carries no extras.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, MineGameActivity.class);
    }

    @Override
    protected void initDialogs() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_game;
    }

    @Override
    protected void initData() {
        gameListView = (XListView) findViewById(R.id.lv_games);
        adapter = new GameListAdapter(this, games);
        gameListView.setAdapter(adapter);
        gameListView.setPullRefreshEnable(true);
        gameListView.setPullLoadEnable(false);
        gameListView.setXListViewListener(this);
        loadingHelper = new LoadPageController(gameListView);
        loadingHelper.showLoading();
        loadGames(0);
    }

    @Override
    protected void onDestroy() {
        // Only rows currently attached as children are visited, and each MultiDownloadItemView
        // among them is unbound before the activity goes away.
        for (int i = 0; i < gameListView.getChildCount(); i++) {
            View child = gameListView.getChildAt(i);
            if (child instanceof MultiDownloadItemView) {
                ((MultiDownloadItemView) child).unbind();
            }
        }
        super.onDestroy();
    }

    @Override
    protected void startDownload(DownloadItem item, TextView view) {
        DownloadManager.getInstance(this).startDownload(item);
    }

    @Override
    protected void removeDownload(DownloadItem item, TextView view) {
        DownloadManager.getInstance(this).pauseDownload(item);
    }

    private void loadGames(final int page) {
        if (loading) return;
        loading = true;
        // The page number is sent as a string. Page 0 requests the first page and clears the list
        // on success.
        NetService.getInstance(this).getMineGames(App.getUserEntity().getUid(), String.valueOf(page), new ResponseCallBack<List<GameBean>>() {
            @Override
            public boolean isAlive() {
                return alive;
            }

            @Override
            public void onSuccess(int next, List<GameBean> data) {
                loading = false;
                loadingHelper.hide();
                nextPage = next;
                gameListView.setPullLoadEnable(nextPage != -1);
                // After pages 0 and 1 are loaded, a refresh reply for page 0 empties the list
                // first, so the older second page is not kept under the new first page.
                if (page == 0) games.clear();
                // A null data still counts as success, so nextPage and the empty check still apply
                // while the list stays as it is.
                if (data != null) games.addAll(data);
                adapter.notifyDataSetChanged();
                gameListView.stopRefresh();
                gameListView.stopLoadMore();
                // The empty text replaces the list only when no games remain after this page is
                // merged.
                if (games.isEmpty()) loadingHelper.showEmptyText("暂无游戏");
            }

            @Override
            public void onFailure(int code, String msg, Throwable t) {
                loading = false;
                gameListView.stopRefresh();
                gameListView.stopLoadMore();
                ToastUtil.show(MineGameActivity.this, msg);
                // Code 1 shows the error page, whose retry reloads from page 0. Other failures
                // hide the loading layer and keep the current list, leaving the toast as the only
                // notice.
                if (1 == code) {
                    loadingHelper.showErrorPage(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadingHelper.showLoading();
                            loadGames(0);
                        }
                    });
                } else {
                    loadingHelper.hide();
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        loadGames(0);
    }

    @Override
    public void onLoadMore() {
        // Once the server returns -1 the footer is disabled, and this check stops a late pull-up
        // from requesting page -1.
        if (nextPage != -1) loadGames(nextPage);
    }
}
