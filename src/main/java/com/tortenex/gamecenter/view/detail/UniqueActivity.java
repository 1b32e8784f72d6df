package com.tortenex.gamecenter.view.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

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
import com.tortenex.gamecenter.view.download.BaseDownloadActivity;
import com.tortenex.kddownloadsdk.beans.DownloadItem;
import com.tortenex.userinfolibrary.net.ChannelUtil;

import java.util.List;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows a paged list of featured games for the app's channel and keeps each game's download state,
 * permission match and progress in step with the download manager. Pages load through loadGames,
 * and a loading flag lets only one request run at a time. A successful load replaces or extends
 * gameList, then queues refreshTask on a single background thread. refreshTask updates every game
 * from the download manager and App and posts gameList on EventBus, whose main-thread subscriber
 * redraws the list. The task is also queued on every resume.
 */
public class UniqueActivity extends BaseDownloadActivity implements XListView.XListViewListener {
    @Bind(R.id.lv_samecategory)
    XListView lvSamecategory;
    @Bind(R.id.title_text_view)
    TextView titleTextView;
    @Bind(R.id.back_image_view)
    ImageView backImageView;
    /**
     * Shared by the main thread, which clears and extends it on loads, and the refreshTask thread,
     * which reads and updates its games; Vector's methods are synchronized.
     */
    private List<GameBean> gameList = new Vector<>();
    private LoadPageController statusHelper;
    private GameListAdapter adapter;
    /**
     * Page number for the next load-more request, taken from each successful response code; -1
     * means no pages remain.
     */
    private int nextPage = 0;
    private final int refreshType = 0;
    private final int loadMoreType = 1;
    private DownloadManager downloadManager;
    /**
     * True while a request is in flight. While it is set, loadGames sends nothing and onRefresh
     * only stops the refresh indicator.
     */
    private boolean loading = false;
    /**
     * A single thread, so queued refreshTask runs never overlap one another.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_samecategory);
        ButterKnife.bind(this);
        downloadManager = DownloadManager.getInstance(this);
        // This registration is undone in onDestroy.
        downloadManager.register(this);
        initViews();
        statusHelper = new LoadPageController(lvSamecategory);
        statusHelper.showLoading();
        loadGames(nextPage, refreshType);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputes download states each time the activity comes back to the foreground.
        executor.execute(refreshTask);
    }

    @Override
    protected void onDestroy() {
        downloadManager.unregister(this);
        // After shutdown no new tasks are accepted, but tasks already queued still run.
        executor.shutdown();
        // Unbinds each download item view currently attached to the list before the activity goes
        // away.
        for (int i = 0; i < lvSamecategory.getChildCount(); i++) {
            View child = lvSamecategory.getChildAt(i);
            if (child instanceof MultiDownloadItemView) {
                ((MultiDownloadItemView) child).unbind();
            }
        }
        super.onDestroy();
    }

    private void initViews() {
        lvSamecategory.setPullRefreshEnable(true);
        lvSamecategory.setPullLoadEnable(true);
        lvSamecategory.setAutoLoadEnable(true);
        lvSamecategory.setXListViewListener(this);
        adapter = new GameListAdapter(this, gameList);
        lvSamecategory.setAdapter(adapter);
        titleTextView.setText("精选游戏");
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onRefresh() {
        if (loading) {
            lvSamecategory.stopRefresh();
            return;
        }
        // Pull-up loading stays off during the reload. The success callback turns it back on
        // unless the response code is -1.
        lvSamecategory.setPullLoadEnable(false);
        // A refresh starts again from page 0, and the refresh type makes success clear gameList
        // before the new page is added.
        loadGames(0, refreshType);
    }

    @Override
    public void onLoadMore() {
        if (nextPage != -1) {
            loadGames(nextPage, loadMoreType);
        } else {
            lvSamecategory.setPullLoadEnable(false);
            ToastUtil.show(this, "没有更多了");
        }
    }

    @Override
    protected void startDownload(DownloadItem item, TextView view) {
        downloadManager.startDownload(item);
    }

    @Override
    protected void removeDownload(DownloadItem item, TextView view) {
        // Removing a download here pauses its task in the download manager.
        downloadManager.pauseDownload(item);
    }

    private void loadGames(int page, final int loadType) {
        if (!loading) {
            loading = true;
            NetService.getInstance(this).getFeaturedGames(page, ChannelUtil.getChannel(this), new ResponseCallBack<List<GameBean>>() {
                @Override
                public boolean isAlive() {
                    return alive;
                }

                @Override
                public void onSuccess(int code, List<GameBean> list) {
                    statusHelper.hide();
                    loading = false;
                    // For example, a response code of 2 makes the next load-more request page 2.
                    nextPage = code;
                    if (nextPage == -1) {
                        lvSamecategory.setPullLoadEnable(false);
                    } else {
                        lvSamecategory.setPullLoadEnable(true);
                    }
                    // On a refresh the old games are dropped, so the list holds only the new first
                    // page; a load-more appends instead.
                    if (loadType == refreshType) {
                        gameList.clear();
                    }
                    gameList.addAll(list);
                    adapter.notifyDataSetChanged();
                    // New games get their download state, match and progress filled in off the
                    // main thread before the EventBus post redraws them.
                    executor.execute(refreshTask);
                    if (loadType == refreshType) {
                        lvSamecategory.stopRefresh();
                    } else {
                        lvSamecategory.stopLoadMore();
                    }
                }

                @Override
                public void onFailure(int code, String desc, Throwable the) {
                    loading = false;
                    ToastUtil.show(UniqueActivity.this, desc);
                    if (loadType == refreshType) {
                        lvSamecategory.stopRefresh();
                    } else {
                        lvSamecategory.stopLoadMore();
                    }
                    // Code 1 covers the list with an error page whose click shows loading and
                    // refreshes; any other code just removes the loading cover.
                    if (1 == code) {
                        statusHelper.showErrorPage(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                statusHelper.showLoading();
                                onRefresh();
                            }
                        });
                    } else {
                        statusHelper.hide();
                    }
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(List<GameBean> gameBeens) {
        adapter.notifyDataSetChanged();
    }

    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            if (gameList != null) {
                adapter.setGames(gameList);
                // Walks an array copy, so games added or cleared by a load during the loop do not
                // disturb it.
                for (GameBean gameBean : gameList.toArray(new GameBean[0])) {
                    gameBean.setState(downloadManager.getTaskStatus(gameBean.getGame_id(), gameBean.getGame_pkg()));
                    gameBean.setMatch(App.containsPermission(gameBean.getGame_id()));
                    gameBean.setProgress(downloadManager.findItem(gameBean.getGame_id()).getPercentage());
                }
            }
            EventBus.getDefault().post(gameList);
        }
    };
}
