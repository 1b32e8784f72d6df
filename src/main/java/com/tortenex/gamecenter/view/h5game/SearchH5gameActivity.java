/*
 * Searches H5 games by keyword and lists them in an XListView with pull-to-refresh and paging. A
 * search starts from the keyboard's search action, from a tap on the search box's right-hand
 * drawable or from a pull refresh, always at page 0 in refresh mode. Load more asks for the stored
 * nextPageIndex in load-more mode. searchH5Game keeps one request in flight with the searching
 * flag and remembers the keyword of the last successful refresh so later pages continue it. A
 * refresh with no hits shows an empty page listing recommended games, converted by toGameBean.
 */
package com.tortenex.gamecenter.view.h5game;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.app.App;
import com.tortenex.gamecenter.bean.GameBean;
import com.tortenex.gamecenter.bean.H5GameBean;
import com.tortenex.gamecenter.bean.H5GameSearchBean;
import com.tortenex.gamecenter.custom_view.XListView;
import com.tortenex.gamecenter.net.NetService;
import com.tortenex.gamecenter.net.ResponseCallBack;
import com.tortenex.gamecenter.util.LoadPageController;
import com.tortenex.gamecenter.util.ToastUtil;
import com.tortenex.gamecenter.util.UmengAnalytics;
import com.tortenex.gamecenter.view.download.BaseDownloadActivity;
import com.tortenex.gamecenter.view.h5game.adapter.H5GameAdapter;
import com.tortenex.gamecenter.view.service.CreateNewIssueActivity;

import java.util.ArrayList;
import java.util.List;

public class SearchH5gameActivity extends BaseDownloadActivity implements XListView.XListViewListener {
    @Bind(R.id.search_et)
    EditText searchEt;
    @Bind(R.id.lv_search_h5game)
    XListView lvSearchH5game;
    @Bind(R.id.back_btn)
    ImageView backBtn;
    /**
     * The page to ask for on load more; -1, as returned in a reply, means no further pages.
     */
    private int nextPageIndex = 0;
    /**
     * refreshMode replaces the list from page 0, while loadMoreMode appends the next page.
     */
    private final int refreshMode = 0;
    private final int loadMoreMode = 1;
    private LoadPageController loadingHelper;
    private List<H5GameBean> searchResults = new ArrayList<>();
    private H5GameAdapter adapter;
    /**
     * Set while a request is in flight and cleared in both callbacks.
     */
    private boolean searching = false;
    /**
     * Keyword of the last successful refresh. Load-more pages continue this keyword.
     */
    private String searchKeyword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_h5game);
        ButterKnife.bind(this);
        initDialogs();
    }

    protected void initDialogs() {
        ButterKnife.bind(this);
        loadingHelper = new LoadPageController(lvSearchH5game);
        // Pull-to-load starts off and is switched on only once a reply reports a further page.
        lvSearchH5game.setPullRefreshEnable(true);
        lvSearchH5game.setPullLoadEnable(false);
        lvSearchH5game.setAutoLoadEnable(false);
        lvSearchH5game.setXListViewListener(this);
        adapter = new H5GameAdapter(this, searchResults);
        lvSearchH5game.setAdapter(adapter);
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the search action; other actions fall through to the
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    loadingHelper.showLoading();
                    searchH5Game(0, refreshMode);
                    return true;
                }
                return false;
            }
        });
        searchEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 of getCompoundDrawables is the right-hand drawable.
                Drawable drawable = searchEt.getCompoundDrawables()[2];
                //如果右边没有图片，不再处理
                if (drawable == null) {
                    return false;
                }
                //触摸位置在右边图片上时才处理
                if (event.getRawX() >= (searchEt.getRight() - drawable.getIntrinsicWidth() * 1.5)) {
                    // Every touch in that area is consumed, so the box does not react to it, but
                    // only ACTION_UP starts a search, giving one search per tap.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        loadingHelper.showLoading();
                        searchH5Game(0, 0);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    private void searchH5Game(int pageIndex, final int mode) {
        // A request already running wins: the new call only stops its own refresh or load-more
        // indicator so the list is not left spinning.
        if (searching) {
            if (mode == refreshMode) {
                lvSearchH5game.stopRefresh();
            } else {
                lvSearchH5game.stopLoadMore();
            }
            return;
        }
        // A refresh reads the box, while load more reuses searchKeyword, so text typed after the
        // last refresh does not mix into later pages.
        final String keyword = mode == refreshMode ? searchEt.getText().toString() : searchKeyword;
        UmengAnalytics.onEvent(this, searchEt.getText().toString());
        searching = true;
        NetService.getInstance(this).
                searchH5Games(pageIndex, keyword, App.getUserEntity().getUid(), new ResponseCallBack<H5GameSearchBean>() {
                    @Override
                    public boolean isAlive() {
                        return alive;
                    }

                    @Override
                    public void onSuccess(int nextPageIndex, H5GameSearchBean data) {
                        loadingHelper.hide();
                        searching = false;
                        List<H5GameBean> list = data.getSearch_data();
                        SearchH5gameActivity.this.nextPageIndex = nextPageIndex;
                        // Pull-to-load follows the reply: off when nextPageIndex is -1, on
                        // otherwise.
                        if (SearchH5gameActivity.this.nextPageIndex == -1) {
                            lvSearchH5game.setPullLoadEnable(false);
                        } else {
                            lvSearchH5game.setPullLoadEnable(true);
                        }
                        if (mode == refreshMode) {
                            lvSearchH5game.stopRefresh();
                            // Only a successful refresh updates searchKeyword, so after a failed
                            // refresh load more stays on the previous keyword.
                            searchKeyword = keyword;
                        } else {
                            lvSearchH5game.stopLoadMore();
                        }

                        // A refresh replaces the results; a null or empty page shows the empty
                        // view with recommendations, whose button opens CreateNewIssueActivity,
                        // and returns before the adapter is notified.
                        if (mode == refreshMode) {
                            searchResults.clear();
                            if (list == null || list.size() < 1) {
                                List<GameBean> recommend_list = new ArrayList<GameBean>();
                                if (data.getRecommend_data() != null && data.getRecommend_data().size() > 0) {
                                    List<H5GameBean> recommend = data.getRecommend_data();
                                    for (H5GameBean game : recommend) {
                                        recommend_list.add(toGameBean(game));
                                    }
                                }
                                loadingHelper.showSearchEmpty(SearchH5gameActivity.this, recommend_list, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivity(CreateNewIssueActivity.createIntent(SearchH5gameActivity.this, "", 4));
                                    }
                                });
                                return;
                            }
                        }
                        // Load more appends to the list, as does a refresh with hits after the
                        // clear above.
                        if (list != null) {
                            searchResults.addAll(list);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(int status, String msg, Throwable e) {
                        searching = false;
                        ToastUtil.show(SearchH5gameActivity.this, msg);
                        if (mode == refreshMode) {
                            // After a failed refresh, load more stays possible only when a further
                            // page is known and earlier results are still listed.
                            lvSearchH5game.setPullLoadEnable(nextPageIndex != -1 && searchResults.size() > 0);
                            lvSearchH5game.stopRefresh();
                        } else {
                            lvSearchH5game.stopLoadMore();
                        }
                        // Status 1 shows an error page whose retry runs onRefresh with the box's
                        // current text; other failures only hide the loader and keep the list as
                        // it was.
                        if (1 == status) {
                            loadingHelper.showErrorPage(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loadingHelper.showLoading();
                                    onRefresh();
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
        // Load more is off during a refresh; the reply's nextPageIndex turns it back on.
        lvSearchH5game.setPullLoadEnable(false);
        searchH5Game(0, refreshMode);
    }

    @Override
    public void onLoadMore() {
        // At -1 no request is made; load more is switched off and a toast says there is no more.
        if (nextPageIndex != -1) {
            searchH5Game(nextPageIndex, loadMoreMode);
        } else {
            lvSearchH5game.setPullLoadEnable(false);
            ToastUtil.show(SearchH5gameActivity.this, "没有更多了");
        }
    }

    /**
     * The empty page needs GameBean, so the H5 game URL goes into download_url and webgame is set
     * to 1.
     */
    private GameBean toGameBean(H5GameBean bean) {
        GameBean game = new GameBean();
        game.setIcon(bean.getIcon());
        game.setGame_id(bean.getGame_id());
        game.setGame_name(bean.getGame_name());
        game.setGame_desc(bean.getGame_desc());
        game.setApp_id(bean.getApp_id());
        game.setDownload_url(bean.getH5game_url());
        game.setWebgame(1);
        return game;
    }


    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }
}
