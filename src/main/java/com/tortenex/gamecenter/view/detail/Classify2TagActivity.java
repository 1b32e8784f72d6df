/*
 * Lists the games of one category, named by the category_id and category_name intent extras, with
 * pull-to-refresh and paged load-more. loadPage requests a page and, on success, merges its games
 * into a Vector that the adapter also reads. Each success and each resume queue updateTask on a
 * single-thread executor. That task fills in each game's download state, match flag and progress,
 * then posts the list over EventBus so onEventMainThread redraws on the main thread. The loading
 * flag and nextPage decide which requests may start.
 */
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

public class Classify2TagActivity extends BaseDownloadActivity implements XListView.XListViewListener {

    @Bind(R.id.back_image_view)
    ImageView backImageView;
    @Bind(R.id.title_text_view)
    TextView titleTextView;
    @Bind(R.id.lv_samecategory)
    XListView lvSamecategory;

    private DownloadManager downloadManager;
    private GameListAdapter gameAdapter;
    private String categoryId;
    /**
     * Replaced in onCreate by the intent extra, which is null when the extra is absent.
     */
    private String categoryName = "角色扮演";
    /**
     * Shared by the adapter, loadPage's callbacks and updateTask running on the executor thread.
     */
    private List<GameBean> games = new Vector<>();

    /**
     * Page index for the next load-more, taken from the success code; -1 means there are no
     * further pages.
     */
    private int nextPage = 0;
    private final int refreshMode = 0, loadMoreMode = 1;
    /**
     * Blocks overlapping refresh and load-more requests. It is cleared in onError, or on the
     * executor once the updateTask queued by a success has run. The first load from onCreate does not set it.
     */
    private boolean loading = false;
    private LoadPageController pageState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_samecategory);
        ButterKnife.bind(this);
        categoryId = getIntent().getStringExtra("category_id");
        categoryName = getIntent().getStringExtra("category_name");
        downloadManager = DownloadManager.getInstance(this);
        downloadManager.register(this);
        initDialogs();
        pageState = new LoadPageController(lvSamecategory);
        pageState.showLoading();
        // The first request uses page 0 in refresh mode, so it fills an empty list.
        loadPage(nextPage, refreshMode);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes each game's download state on the executor whenever the screen resumes.
        executor.execute(updateTask);
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration from onCreate. shutdownNow then drops any queued update tasks,
        // and the visible download rows are unbound.
        downloadManager.unregister(this);
        executor.shutdownNow();
        for (int i = 0; i < lvSamecategory.getChildCount(); i++) {
            View view = lvSamecategory.getChildAt(i);
            if (view instanceof MultiDownloadItemView) {
                ((MultiDownloadItemView) view).unbind();
            }
        }
        super.onDestroy();
    }

    private void initDialogs() {
        lvSamecategory.setPullRefreshEnable(true);
        lvSamecategory.setPullLoadEnable(true);
        lvSamecategory.setAutoLoadEnable(true);
        lvSamecategory.setXListViewListener(this);
        gameAdapter = new GameListAdapter(this, games);
        lvSamecategory.setAdapter(gameAdapter);

        titleTextView.setText(categoryName);
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onRefresh() {
        if (!loading) {
            loading = true;
            // Load-more stays off during a refresh; the callback turns it back on unless nextPage
            // is -1.
            lvSamecategory.setPullLoadEnable(false);
            loadPage(0, refreshMode);
        } else {
            // A refresh while another load runs sends no request, but its spinner is still
            // stopped.
            lvSamecategory.stopRefresh();
        }
    }

    @Override
    public void onLoadMore() {
        if (!loading) {
            // Once the server has reported no more pages, load-more is turned off and a toast
            // replaces the request.
            if (nextPage != -1) {
                loading = true;
                loadPage(nextPage, loadMoreMode);
            } else {
                lvSamecategory.setPullLoadEnable(false);
                ToastUtil.show(this, "没有更多了");
            }
        }
    }

    @Override
    protected void startDownload(DownloadItem downloadItem, TextView textView) {
        downloadManager.startDownload(downloadItem);
    }

    @Override
    protected void removeDownload(DownloadItem downloadItem, TextView textView) {
        // Removal is handled by pausing the task in the download manager.
        downloadManager.pauseDownload(downloadItem);
    }

    private void loadPage(final int index, final int mode) {
        NetService.getInstance(this).getClassifyGames(categoryId, index, ChannelUtil.getChannel(this), new ResponseCallBack<List<GameBean>>() {
            @Override
            public boolean isAlive() {
                return alive;
            }

            @Override
            public void onSuccess(int code, List<GameBean> response) {
                pageState.hide();
                // The response code is the next page index: after page 0 returns code 1, the next
                // load-more asks for page 1.
                nextPage = code;
                if (nextPage == -1) {
                    lvSamecategory.setPullLoadEnable(false);
                } else {
                    lvSamecategory.setPullLoadEnable(true);
                }
                if (mode == refreshMode) {
                    games.clear();
                }
                games.addAll(response);
                gameAdapter.notifyDataSetChanged();
                executor.execute(updateTask);
                // Queued behind updateTask on the single-thread executor, so loading clears only
                // after the download states are filled in.
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        loading = false;
                    }
                });
                if (mode == refreshMode) {
                    lvSamecategory.stopRefresh();
                } else {
                    lvSamecategory.stopLoadMore();
                }
            }

            @Override
            public void onFailure(int code, String msg, Throwable e) {
                loading = false;
                ToastUtil.show(Classify2TagActivity.this, msg);
                if (mode == refreshMode) {
                    // A failed refresh restores load-more from the last known nextPage.
                    lvSamecategory.setPullLoadEnable(nextPage != -1);
                    lvSamecategory.stopRefresh();
                } else {
                    lvSamecategory.stopLoadMore();
                }
                // Code 1 swaps in an error page whose retry shows the loader and refreshes; other
                // codes just hide the page state.
                if (1 == code) {
                    pageState.showErrorPage(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pageState.showLoading();
                            onRefresh();
                        }
                    });
                } else {
                    pageState.hide();
                }
            }
        });
    }


    private ExecutorService executor = Executors.newSingleThreadExecutor();

    // Updates each game's download state off the main thread, then posts the list to refresh the view.
    private Runnable updateTask = new Runnable() {
        @Override
        public void run() {

            if (games != null) {
                gameAdapter.setGames(games);
                // Iterates over an array snapshot, so main-thread changes to the Vector during the
                // loop do not affect it.
                for (GameBean gameBean : games.toArray(new GameBean[0])) {
                    gameBean.setState(downloadManager.getTaskStatus(gameBean.getGame_id(), gameBean.getGame_pkg()));
                    gameBean.setMatch(App.containsPermission(gameBean.getGame_id()));
                    gameBean.setProgress(downloadManager.findItem(gameBean.getGame_id()).getPercentage());
                }
            }
            EventBus.getDefault().post(games);
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(List<GameBean> value) {
        gameAdapter.notifyDataSetChanged();
    }
}
