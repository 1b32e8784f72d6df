/*
 * Searches games by keyword and shows paged results in a pull-to-refresh list, with a status
 * overlay for loading, empty and error states. Searches start from the keyboard's search action or
 * a tap on the field's right-hand icon, and each one goes through requestSearch. Its callback
 * updates the shared result list and nextPage on the main thread. A single-thread executor then
 * runs updateTask, which copies download state into each result and posts the list to EventBus,
 * and onEventMainThread refreshes the adapter. The loading flag serializes refresh and load-more
 * requests.
 */
package com.tortenex.gamecenter.view.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.adapter.GameListAdapter;
import com.tortenex.gamecenter.app.App;
import com.tortenex.gamecenter.bean.GameBean;
import com.tortenex.gamecenter.bean.SearchBean;
import com.tortenex.gamecenter.bean.SearchNoneBean;
import com.tortenex.gamecenter.custom_view.XListView;
import com.tortenex.gamecenter.custom_view.download.MultiDownloadItemView;
import com.tortenex.gamecenter.download.DownloadManager;
import com.tortenex.gamecenter.net.NetService;
import com.tortenex.gamecenter.net.ResponseCallBack;
import com.tortenex.gamecenter.util.LoadPageController;
import com.tortenex.gamecenter.util.ToastUtil;
import com.tortenex.gamecenter.util.UmengAnalytics;
import com.tortenex.gamecenter.view.detail.GameDetail2Activity;
import com.tortenex.gamecenter.view.download.BaseDownloadActivity;
import com.tortenex.gamecenter.view.search.adapter.HotSearchLabelAdapter;
import com.tortenex.kddownloadsdk.beans.DownloadItem;
import com.tortenex.userinfolibrary.net.ChannelUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchActivity extends BaseDownloadActivity implements
		View.OnClickListener, XListView.XListViewListener {

	@Bind(R.id.back_btn)
	ImageView backBtn;
	@Bind(R.id.search_et)
	EditText searchEt;
	@Bind(R.id.tv_content)
	TextView tvContent;
	@Bind(R.id.rl_games)
	RelativeLayout rlGames;
	@Bind(R.id.tv_search_non_title)
	TextView tvSearchNonTitle;
	@Bind(R.id.rv_grid)
	RecyclerView rvGrid;
	@Bind(R.id.lv_list)
	XListView lvList;
	@Bind(R.id.ll_search_main)
	LinearLayout llSearchMain;

	private HotSearchLabelAdapter hotSearchAdapter;

	/**
	 * Backing list for the hot-search label adapter. onClick indexes into it with the tag of the
	 * tapped label.
	 */
	private List<SearchNoneBean> hotSearchList = new ArrayList<SearchNoneBean>();

	/**
	 * A Vector is used because the main thread changes the list while updateTask reads it on the
	 * executor thread.
	 */
	private List<GameBean> searchResults = new Vector<GameBean>();

	private GameListAdapter resultAdapter;

	private DownloadManager downloadManager;

	/**
	 * The next page number reported by the server, where -1 means there are no more pages. A
	 * refresh requests page 0.
	 */
	private int nextPage = 0;

	private final int refreshMode = 0;

	private final int loadMoreMode = 1;

	/**
	 * Guards against overlapping requests. It is set by onRefresh and onLoadMore and cleared on the
	 * executor once the updateTask queued by a success has run, by onFailure, or by a refresh
	 * response without search data.
	 */
	private boolean loading = false;

	private LoadPageController statusView;

	/**
	 * Keyword of the last successful refresh. Load-more pages continue this keyword.
	 */
	private String searchKeyword = "";

	/**
	 * A single worker runs tasks in submission order, which lets the flag-clearing task queued
	 * after updateTask run only once that update has finished.
	 */
	private ExecutorService executor = Executors.newSingleThreadExecutor();

	private Runnable updateTask = new Runnable() { // 下载进度更新任务

		@Override
		public void run() {
			if (searchResults != null) {
				resultAdapter.setGames(searchResults);
				// Iterating over an array snapshot avoids ConcurrentModificationException if the
				// main thread clears or appends to the Vector during the loop.
				for (GameBean bean : searchResults.toArray(new GameBean[0])) {
					bean.setState(downloadManager.getTaskStatus(
							bean.getGame_id(), bean.getGame_pkg()));
					bean.setMatch(App.containsPermission(bean.getGame_id()));
					bean.setProgress(downloadManager.findItem(bean.getGame_id())
							.getPercentage());
				}
			}
			// Posting the list hands the refresh to the main thread through onEventMainThread,
			// since this runnable runs on the executor thread.
			EventBus.getDefault().post(searchResults);
		}
	};

	/**
	 * The hint is stored under the key that initDialogs reads back; an empty or missing hint
	 * leaves the field's layout hint in place.
	 */
	public static Intent createIntent(Context context, String hint) {
		Intent intent = new Intent(context, SearchActivity.class);
		intent.putExtra("hint.extra", hint);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		ButterKnife.bind(this);

		downloadManager = DownloadManager.getInstance(this);
		// Registration is undone in onDestroy.
		downloadManager.register(this);
		initDialogs();

		statusView = new LoadPageController(llSearchMain);
		// The overlay starts in its loading state and then immediately switches to the empty text
		// until the first search.
		statusView.showLoading();
		showEmptyHint();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Download progress may have changed while the screen was away, so the state is refreshed
		// only when the result list is shown.
		if (lvList.getVisibility() == View.VISIBLE) {
			executor.execute(updateTask);
		}
	}

	@Override
	protected void onDestroy() {
		downloadManager.unregister(this);
		// shutdown lets already queued updateTask runs finish but rejects new submissions, so any
		// later execute call would throw.
		executor.shutdown();
		// Only the currently attached rows are unbound; rows that have been recycled out are not
		// children at this point.
		for (int i = 0; i < lvList.getChildCount(); i++) {
			View view = lvList.getChildAt(i);
			if (view instanceof MultiDownloadItemView) {
				((MultiDownloadItemView) view).unbind();
			}
		}
		super.onDestroy();
	}

	/**
	 * 初始化各种组件
	 */
	private void initDialogs() {
		String hint = getIntent().getStringExtra("hint.extra");
		if (!TextUtils.isEmpty(hint)) {
			searchEt.setHint(hint);
		}

		backBtn.setOnClickListener(new View.OnClickListener() { // 返回按键
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		searchEt.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// When the text is cleared, the overlay is hidden only if its state is 0 or 2, so
				// other states stay visible.
				if (searchEt.getText().toString().length() == 0) {
					int status = statusView.getState();
					if ((status == 0) || (status == 2)) {
						statusView.hide();
					}

				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				boolean flag = false;
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					performSearch();
					flag = true;
				}
				return flag;
			}
		});

		searchEt.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				boolean flag = false;

				// Index 2 of getCompoundDrawables is the right-hand drawable.
				Drawable rightDrawable = searchEt.getCompoundDrawables()[2];
				// 如果右边没有图片，不再处理
				if (rightDrawable != null) {
					// A touch counts as hitting the icon when its x is within 1.5 icon widths of
					// the field's right edge. For example, with a right edge of 1000 and an icon
					// width of 40, any x from 940 up counts. The touch is consumed, but the search
					// runs only on ACTION_UP.
					if (event.getRawX() >= (searchEt.getRight() - 1.5 * rightDrawable
							.getIntrinsicWidth())) {
						if (event.getAction() == MotionEvent.ACTION_UP) {
							performSearch();
						}
						flag = true;
					}
				}
				return flag;
			}
		});

		rvGrid.setLayoutManager(new LinearLayoutManager(this));
		hotSearchAdapter = new HotSearchLabelAdapter(this, hotSearchList, this);
		rvGrid.setAdapter(hotSearchAdapter);

		// Load-more starts disabled and is turned on only by a successful response that reports a
		// next page.
		lvList.setPullRefreshEnable(true);
		lvList.setPullLoadEnable(false);
		lvList.setAutoLoadEnable(false);
		lvList.setXListViewListener(this);
		resultAdapter = new GameListAdapter(this, searchResults);
		lvList.setAdapter(resultAdapter);
	}

	/**
	 * 搜索游戏
	 */
	private void performSearch() {
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(searchEt.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

		// An empty query sends no request and shows the empty hint. Neither branch sets loading.
		if (searchEt.getText().toString().length() == 0) {
			statusView.showLoading();
			showEmptyHint();
		} else {
			statusView.showLoading();
			requestSearch(searchEt.getText().toString(), 0, refreshMode);
		}
	}

	@Override
	protected void startDownload(DownloadItem item, TextView tvAction) {
		downloadManager.startDownload(item);
	}

	@Override
	protected void removeDownload(DownloadItem item, TextView tvAction) {
		downloadManager.pauseDownload(item);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_gamename:
			// The tag must be an Integer index into hotSearchList, set by HotSearchLabelAdapter,
			// which receives this activity as its click listener.
			SearchNoneBean bean = hotSearchList.get((Integer) v.getTag());
			startActivity(GameDetail2Activity.createIntent(this,
					bean.getGame_id()));
			break;
		}
	}

	@Override
	public void onRefresh() {
		if (!loading) {
			loading = true;
			// Load-more is disabled during a refresh so that a load-more cannot start before the
			// new first page and nextPage arrive.
			lvList.setPullLoadEnable(false);
			// A pull refresh uses the field's current text, which may differ from searchKeyword;
			// the success callback then records it.
			requestSearch(searchEt.getText().toString(), 0, refreshMode);
		} else {
			// When a request is already running, the pull is just closed without starting another
			// search.
			lvList.stopRefresh();
		}
	}

	@Override
	public void onLoadMore() {
		if (!loading) {
			if (nextPage != -1) { // -1代表没有更多内容了
				loading = true;
				// Load-more continues searchKeyword, not the field text, so later edits do not mix
				// pages from different queries.
				requestSearch(searchKeyword, nextPage, loadMoreMode);
			} else {
				lvList.setPullLoadEnable(false);
				ToastUtil.show(SearchActivity.this, "没有更多了");
			}
		}
	}

	/**
	 * 显示空白提示信息
	 */
	private void showEmptyHint() {
		statusView.showEmptyText("未搜索到相关游戏！");
	}

	/**
	 * 请求搜索
	 * 
	 * @param query
	 *            搜索关键字
	 * @param page
	 *            页码
	 * @param mode
	 *            加载模式: 0代表刷新；1代表加载更多
	 */
	private void requestSearch(final String query, int page, final int mode) {
		// Every request, including retries and load-more pages, is reported as a search click.
		UmengAnalytics.onSearchClick(this, query);
		NetService.getInstance(this).searchGames(query, page,
				ChannelUtil.getChannel(this), new ResponseCallBack<SearchBean>() {

			@Override
			public boolean isAlive() {
				// The callback reports the activity's alive flag, so the network layer can tell
				// whether the screen is still alive.
				return SearchActivity.this.alive;
			}

			@Override
			public void onSuccess(int nextPage, SearchBean response) {
				statusView.hide();
				SearchActivity.this.nextPage = nextPage;

				// Load-more is enabled exactly when the server reports a next page, for example
				// nextPage 2 enables it and -1 disables it.
				if (SearchActivity.this.nextPage == -1) {
					lvList.setPullLoadEnable(false);
				} else {
					lvList.setPullLoadEnable(true);
				}
				if (mode == 0) {
					lvList.stopRefresh();
					searchKeyword = query;
				} else {
					lvList.stopLoadMore();
				}
				if (mode == 0) {
					// A refresh replaces the results, so the list is cleared before the new page
					// is appended.
					searchResults.clear();
					if (response.getSearch_data() == null
							|| response.getSearch_data().size() < 1) {
						List<GameBean> recommendList = new ArrayList<GameBean>();
						if (response.getRecommend_data() != null) {
							recommendList.addAll(response.getRecommend_data());
						}
						resultAdapter.notifyDataSetChanged();
						statusView.showEmptyText("未搜索到相关游戏！");
						// In this early return loading is cleared directly, because no updateTask
						// is queued.
						loading = false;
						return;
					}
				}

				if (response.getSearch_data() != null) {
					searchResults.addAll(response.getSearch_data());
				}
				resultAdapter.notifyDataSetChanged();
				// updateTask is queued before the flag-clearing runnable, so loading clears only
				// after the download state has been copied.
				executor.execute(updateTask);
				executor.execute(new Runnable() {
					@Override
					public void run() {
						loading = false;
					}
				});
			}

			@Override
			public void onFailure(int errorNo, String strMsg, Throwable t) {
				ToastUtil.show(SearchActivity.this, strMsg);
				// Only errorNo 1 shows the error page, whose retry shows loading and reruns
				// onRefresh; other errors show only the toast.
				if (1 == errorNo) {
					statusView.showErrorPage(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							statusView.showLoading();
							onRefresh();
						}
					});
				}
				if (mode == 0) {
					// After a failed refresh, load-more stays enabled only if more pages exist and
					// earlier results are still listed.
					lvList.setPullLoadEnable(nextPage != -1 && searchResults.size() > 0);
					lvList.stopRefresh();
				} else {
					lvList.stopLoadMore();
				}
				loading = false;
			}
		});
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(List<GameBean> beans) {
		// Refreshes only while the result list is visible; updateTask has already set the adapter
		// and each bean's state.
		if (lvList.getVisibility() == View.VISIBLE) {
			resultAdapter.notifyDataSetChanged();
		}
	}

}
