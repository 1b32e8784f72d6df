/*
 * Shows a searchable, paged gift list plus one hdrk image, both fetched through NetService the
 * first time lazyLoad runs. The search button, the keyboard search action, clearing the search
 * text and pull-to-refresh all call loadGifts in refresh mode from page 0. The list's load-more
 * calls it in load-more mode with the page index the server last returned. The shared isLoading
 * flag keeps gift requests from overlapping, and a pageIndex of -1 switches load-more off.
 */
package com.tortenex.gamecenter.view.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.app.App;
import com.tortenex.gamecenter.bean.GiftHdrkBean;
import com.tortenex.gamecenter.bean.GiftListBean;
import com.tortenex.gamecenter.custom_view.XListView;
import com.tortenex.gamecenter.net.NetService;
import com.tortenex.gamecenter.net.ResponseCallBack;
import com.tortenex.gamecenter.util.LoadPageController;
import com.tortenex.gamecenter.util.ToastUtil;
import com.tortenex.gamecenter.util.UmengAnalytics;
import com.tortenex.gamecenter.view.base.BaseTitleFragment;
import com.tortenex.gamecenter.view.download.BaseDownloadActivity;
import com.tortenex.gamecenter.view.gift.GiftDetailActivity;
import com.tortenex.gamecenter.view.gift.adapter.GiftListAdapter;
import com.tortenex.gamecenter.view.web.WebActivity;

import java.util.List;

public class GiftFragment extends BaseTitleFragment implements XListView.XListViewListener {
    private ImageView hdrkImage;
    private GiftHdrkBean.HdrkBean hdrkBean;
    private EditText searchEditText;
    private ImageView searchButton;
    private XListView giftListView;
    private GiftListAdapter giftAdapter;
    /**
     * Page to request on the next load-more. Each successful response overwrites it, and -1 means
     * there are no further pages; it starts at 0, the page a refresh asks for.
     */
    private int pageIndex = 0;
    /**
     * Passed to loadGifts to choose between replacing and appending adapter data, and between
     * stopRefresh and stopLoadMore.
     */
    private final int refreshMode = 0, loadMoreMode = 1;
    /**
     * isLoading is set before each gift request and cleared in both success and failure callbacks;
     * hasLoaded lets lazyLoad do its work only once.
     */
    private boolean isLoading = false, hasLoaded = false;
    /**
     * Keyword of the last successful refresh. Load-more pages continue this keyword.
     */
    private String searchKeyword = "";
    /**
     * Overlays the loading, empty and error states on the gift list view.
     */
    private LoadPageController statusView;

    public GiftFragment() {
        setTitle("礼包列表页");
    }

    public static GiftFragment newInstance() {
        return new GiftFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gift, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        hdrkImage = (ImageView) view.findViewById(R.id.hdrk);
        //搜索栏部分
        searchEditText = (EditText) view.findViewById(R.id.search_et);
        searchButton = (ImageView) view.findViewById(R.id.search_btn);
        // Hides the keyboard, then reloads from page 0 with whatever text is currently in the
        // field.
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭输入法
                InputMethodManager im = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                im.hideSoftInputFromWindow(searchEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                //加载数据
                loadGifts(0, searchEditText.getText().toString(), refreshMode);
            }
        });
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit but acts only when the field becomes empty, reloading the
                // unfiltered list without a search press.
                if (searchEditText.getText().toString().length() == 0) {
                    loadGifts(0, "", refreshMode);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action triggers a load; returning false leaves the event
                // unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //关闭输入法
                    InputMethodManager im = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    im.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    //加载数据
                    loadGifts(0, searchEditText.getText().toString(), refreshMode);
                }
                return false;
            }
        });

        //列表部分
        giftListView = (XListView) view.findViewById(R.id.lv_gift);
        giftListView.setPullRefreshEnable(true);
        giftListView.setPullLoadEnable(true);
        giftListView.setAutoLoadEnable(true);
        // Pull refresh and load-more reach this fragment through the onRefresh and onLoadMore
        // overrides below.
        giftListView.setXListViewListener(this);
        giftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's GiftListBean is read from the clicked view's tag stored under the
                // gift_icon_img id, so the adapter must have set that tag; its game id is passed
                // to the detail screen.
                GiftListBean giftListBean = (GiftListBean) view.getTag(R.id.gift_icon_img);
                Intent intent = new Intent(getContext(), GiftDetailActivity.class);
                intent.putExtra("game_id", giftListBean.getGame_id());
                startActivity(intent);
            }
        });
        giftAdapter = new GiftListAdapter();
        giftListView.setAdapter(giftAdapter);

        statusView = new LoadPageController(giftListView);
    }

    /**
     * 加载礼包列表
     *
     * @param page    页码
     * @param keyword 关键字
     * @param mode    载入模式（refreshMode：刷新，loadMoreMode：加载更多）
     */
    private void loadGifts(int page, final String keyword, final int mode) {
        // A call made while a request is in flight is dropped, but the matching list indicator is
        // still stopped so it does not keep spinning.
        if (isLoading) {
            if (mode == refreshMode) {
                giftListView.stopRefresh();
            } else {
                giftListView.stopLoadMore();
            }
            return;
        }
        isLoading = true;
        // The keyword is passed to UmengAnalytics.onGiftSearchClick before the request, so
        // load-more calls report it too.
        UmengAnalytics.onGiftSearchClick(_mActivity, keyword);
        NetService.getInstance(getContext()).getGiftGameList(page, keyword, App.getUserEntity().getUid(), new ResponseCallBack<List<GiftListBean>>() {
            @Override
            public boolean isAlive() {
                return GiftFragment.this.isAlive;
            }

            @Override
            public void onSuccess(int pageIndex, List<GiftListBean> giftListBeans) {
                statusView.hide();
                //处理数据
                GiftFragment.this.pageIndex = pageIndex;
                if (GiftFragment.this.pageIndex == -1) {
                    giftListView.setPullLoadEnable(false);
                } else {
                    giftListView.setPullLoadEnable(true);
                }
                // Only a refresh replaces the adapter contents and records the keyword, so an
                // empty result also clears the old rows under the empty text; load-more appends.
                if (mode == refreshMode) {
                    if (giftListBeans.size() == 0) {
                        statusView.showEmptyText("未搜索到相关游戏礼包！");
                    }
                    giftAdapter.setGifts(giftListBeans);
                    searchKeyword = keyword;
                } else {
                    giftAdapter.addGifts(giftListBeans);
                }
                if (mode == refreshMode) {
                    giftListView.stopRefresh();
                } else {
                    giftListView.stopLoadMore();
                }
                isLoading = false;
            }

            @Override
            public void onFailure(int code, String msg, Throwable e) {
                ToastUtil.show(getContext(), msg);
                statusView.hide();
                // Code 1 gets an error page whose click shows loading and reruns onRefresh. Any
                // other failure shows the empty text only after a refresh, so rows already loaded
                // stay after a failed load-more.
                if (1 == code) {
                    statusView.showErrorPage(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            statusView.showLoading();
                            GiftFragment.this.onRefresh();
                        }
                    });
                } else if (mode == refreshMode) {
                    statusView.showEmptyText("未搜索到相关游戏礼包！");
                }
                if (mode == refreshMode) {
                    giftListView.stopRefresh();
                } else {
                    giftListView.stopLoadMore();
                }
                isLoading = false;
            }
        });
    }

    private void loadHdrk() {
        // Asks for hdrk data with page 0 and an empty keyword; failures are ignored, leaving the
        // image as the layout set it.
        NetService.getInstance(getContext()).getGiftHdrk(0, "", App.getUserEntity().getUid(), new ResponseCallBack<GiftHdrkBean>() {
            @Override
            public boolean isAlive() {
                return GiftFragment.this.isAlive;
            }

            @Override
            public void onSuccess(int page, GiftHdrkBean data) {
                hdrkBean = data.getHdrk();
                showHdrk();
            }

            @Override
            public void onFailure(int code, String msg, Throwable e) {

            }
        });
    }

    private void showHdrk() {
        // Nothing is shown until loadHdrk has stored data.
        if (hdrkBean == null) {
            return;
        }
        // A show value of 1 makes the image visible and opens its url in WebActivity on click; any
        // other value hides it and removes the click listener.
        if (1 == hdrkBean.getShow()) {
            hdrkImage.setVisibility(View.VISIBLE);
            hdrkImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(WebActivity.buildIntent(_mActivity, hdrkBean.getUrl()));
                }
            });
        } else {
            hdrkImage.setVisibility(View.GONE);
            hdrkImage.setOnClickListener(null);
        }
        // The host activity is cast to BaseDownloadActivity, and the image is loaded with Glide
        // only while that activity's alive flag is set.
        if (((BaseDownloadActivity) _mActivity).alive) {
            Glide.with(_mActivity).load(hdrkBean.getImg()).into(hdrkImage);
        }
    }

    @Override
    public void onRefresh() {
        // Load-more stays off during the refresh; only a successful response turns it back on, and
        // only when the returned page index is not -1.
        giftListView.setPullLoadEnable(false);
        // A refresh uses the current field text, not searchKeyword, so pull-to-refresh also
        // applies an edited keyword.
        loadGifts(0, searchEditText.getText().toString(), refreshMode);
    }

    @Override
    public void onLoadMore() {
        // Load-more continues with searchKeyword from the last successful refresh; once pageIndex
        // is -1 it disables itself and tells the user there is nothing more.
        if (pageIndex != -1) {
            loadGifts(pageIndex, searchKeyword, loadMoreMode);
        } else {
            giftListView.setPullLoadEnable(false);
            ToastUtil.show(getContext(), "没有更多了");
        }
    }

    /**
     * Starts the first gift and hdrk requests only once. The loading overlay is shown after both
     * requests start, and the gift callbacks hide it when the gift request succeeds or fails.
     */
    public void lazyLoad() {
        if (!hasLoaded) {
            hasLoaded = true;
            loadGifts(0, searchEditText.getText().toString(), refreshMode);
            loadHdrk();

            statusView.showLoading();
        }
    }
}
