/*
 * Lists games that have gift packs, with a keyword search box and pull-to-refresh and load-more
 * paging. loadGames sends each request, and its callback either replaces the adapter content
 * (refresh) or appends to it (load-more). It also stores the server's next page number in page,
 * where -1 ends paging. A refresh records its keyword in searchKeyword once it succeeds, so later
 * load-more pages stay on that search. Tapping a row opens GiftDetailActivity for that game.
 */
package com.tortenex.gamecenter.view.gift;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.List;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.app.App;
import com.tortenex.gamecenter.net.NetService;
import com.tortenex.gamecenter.net.ResponseCallBack;
import com.tortenex.gamecenter.bean.GiftListBean;
import com.tortenex.gamecenter.custom_view.XListView;
import com.tortenex.gamecenter.util.LoadPageController;
import com.tortenex.gamecenter.util.ToastUtil;
import com.tortenex.gamecenter.view.base.CommonActivity;
import com.tortenex.gamecenter.view.gift.adapter.GiftListAdapter;

/**
 * 礼包列表
 */
public class GiftListActivity extends CommonActivity implements XListView.XListViewListener {
    /**
     * Kept for the anonymous listeners that need this activity as a context or for
     * getCurrentFocus.
     */
    private GiftListActivity activity;

    @Override
    protected void initDialogs() {}

    @Override
    protected void initData() {

    }

    @Bind(R.id.search_et)
    EditText searchEt;
    @Bind(R.id.search_btn)
    ImageView searchBtn;
    @Bind(R.id.gift_list)
    XListView giftList;
    @Bind(R.id.back_btn)
    ImageButton backBtn;

    //刷新和加载更多标识
    private final int modeRefresh = 0;
    private final int modeLoadMore = 1;

    /**
     * Starts at 0 for the first request, then holds the next page the server reports. -1 means no
     * more pages.
     */
    private int page = 0;
    private final int pageSize = 10;
    /**
     * Keyword of the last successful refresh. Load-more pages continue this keyword.
     */
    private String searchKeyword = "";

    private GiftListAdapter adapter;
    private LoadPageController loadStateHelper;
    /**
     * setContentView must run before ButterKnife.bind, and bind before initViews, because
     * initViews uses the bound fields.
     */
    @Override
    protected void initView() {
        activity = this;
        setContentView(R.layout.activity_gift_list);
        ButterKnife.bind(this);
        initViews();
    }

    protected void initViews() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Hides the keyboard, then runs a fresh search from page 0 with the box's current text.
        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchEt.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                loadGames(0, searchEt.getText().toString(), modeRefresh);
            }
        });
        //根据输入的文字进行搜索
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the box reloads the unfiltered list. Typing other text does not search
                // until the button or the keyboard's search key is pressed.
                if (0 == searchEt.getText().toString().length()) {
                    loadGames(0, "", modeRefresh);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //监听回车
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a search. Returning false leaves the
                // action unconsumed either way.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(activity.getCurrentFocus()
                            .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    loadGames(0, searchEt.getText().toString(), modeRefresh);
                }
                return false;
            }
        });

        giftList.setPullRefreshEnable(true);
        giftList.setPullLoadEnable(true);
        giftList.setAutoLoadEnable(true);
        giftList.setXListViewListener(this);
        giftList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's GiftListBean is read from the row view's tag stored under the
                // R.id.gift_icon_img key.
                GiftListBean bean = (GiftListBean) view.getTag(R.id.gift_icon_img);
                Intent intent = new Intent(activity, GiftDetailActivity.class);
                intent.putExtra("game_id", bean.getGame_id());
                startActivity(intent);
            }
        });
        adapter = new GiftListAdapter();
        giftList.setAdapter(adapter);
        // The first load uses page 0 and the box's current text in refresh mode, behind the
        // loading page.
        loadGames(page, searchEt.getText().toString(), modeRefresh);
        loadStateHelper = new LoadPageController(giftList);
        loadStateHelper.showLoading();
    }

    @Override
    public void onLoadMore() {
        if (page != -1) {
            // Continues the last successful search rather than whatever is currently typed in the
            // box.
            loadGames(page, searchKeyword, modeLoadMore);
        } else {
            giftList.setPullLoadEnable(false);
            ToastUtil.show(activity, "没有更多了");
        }
    }

    @Override
    public void onRefresh() {
        giftList.setPullLoadEnable(true);
        // A pull refresh reloads from page 1 with the current text and re-enables load-more.
        loadGames(1, searchEt.getText().toString(), modeRefresh);
    }

    private void loadGames(int p, final String keyword, final int models) {
        NetService.getInstance(this).getGiftGameList(p, keyword, App.getUserEntity().getUid(), new ResponseCallBack<List<GiftListBean>>() {
            @Override
            public boolean isAlive() {
                return alive;
            }

            @Override
            public void onSuccess(int next, List<GiftListBean> gifts) {
                loadStateHelper.hide();
                page = next;
                // Load-more stays on only while the server reports a next page.
                giftList.setPullLoadEnable(page != -1);
                if (models == modeRefresh) {
                    // An empty refresh result shows the no-results message and still clears the
                    // adapter by setting the empty list.
                    if (gifts.size() == 0) {
                        loadStateHelper.showEmptyText("未搜索到相关游戏礼包！");
                    }
                    adapter.setGifts(gifts);
                    giftList.stopRefresh();
                    // The keyword is recorded only after a refresh succeeds, so a failed search
                    // leaves load-more on the previous keyword.
                    searchKeyword = keyword;
                } else {
                    adapter.addGifts(gifts);
                    giftList.stopLoadMore();
                }
            }

            @Override
            public void onFailure(int code, String msg, Throwable e) {
                // Any failure keeps the current list, hides the loading overlay and stops both
                // indicators, since the mode is not checked here.
                ToastUtil.show(activity, msg);
                loadStateHelper.hide();
                giftList.stopRefresh();
                giftList.stopLoadMore();
            }
        });
    }
}
