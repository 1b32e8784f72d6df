/*
 * Lists a game's gift packs for the current user and hands out gift codes from them. onCreate
 * registers the fragment on the EventBus and onDestroy unregisters it. lazyLoad builds the code
 * dialog and the paged list, requests the first page in replace mode and shows a loading overlay.
 * Paging follows nextPage, which each successful response overwrites with its total, with -1
 * ending load-more. Taps from the adapter arrive in onGrab, which needs a bound account and shows
 * the fetched code in the dialog with a copy button; a login event reloads the list.
 */
package com.tortenex.gamecenter.view.detail.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.app.App;
import com.tortenex.gamecenter.bean.GiftDetailListBean;
import com.tortenex.gamecenter.bean.event.LoginEvent;
import com.tortenex.gamecenter.net.NetService;
import com.tortenex.gamecenter.net.ResponseCallBack;
import com.tortenex.gamecenter.util.ClipboardCopier;
import com.tortenex.gamecenter.util.LoadPageController;
import com.tortenex.gamecenter.util.ToastUtil;
import com.tortenex.gamecenter.util.UmengAnalytics;
import com.tortenex.gamecenter.view.base.LazyFragment;
import com.tortenex.gamecenter.view.detail.adapter.GiftDetailAdapter;
import com.tortenex.gamecenter.view.login.SessionHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GiftFragment extends LazyFragment implements XRecyclerView.LoadingListener, GiftDetailAdapter.GrabListener {

    private final int refreshMode = 0;
    private final int loadMoreMode = 1;
    private String gameId;
    private XRecyclerView recyclerView;
    private GiftDetailAdapter adapter;
    /**
     * Page to request next. It starts at 0 and is replaced by each successful response's total; -1
     * means no further page.
     */
    private int nextPage = 0;
    private LoadPageController stateLayout;
    /**
     * Built once in initViews and reused for every code; onDestroy dismisses it if it is still
     * showing.
     */
    private Dialog codeDialog;
    private TextView codeText, copyButton;
    private SessionHelper loginHelper = new SessionHelper();

    public static GiftFragment newInstance(String gameid) {
        GiftFragment fragment = new GiftFragment();
        Bundle args = new Bundle();
        // The key is "gameid", the one onCreate reads.
        args.putString("gameid", gameid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            gameId = getArguments().getString("gameid");
        }
        // Registered for the whole life of the fragment, before any view exists, so loginSuccess
        // must cope with stateLayout still being null.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Closes a code dialog left open when the fragment is destroyed.
        if (codeDialog != null && codeDialog.isShowing()) {
            codeDialog.dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gift_4_detail, container, false);

        return view;
    }

    @Override
    protected void lazyLoad(View view) {

        initViews(view);
    }

    protected void initViews(View view) {

        // The dialog view is inflated without a parent because Dialog.setContentView attaches it.
        View dialogViews = LayoutInflater.from(_mActivity).inflate(R.layout.gift_code_show, null);
        codeText = (TextView) dialogViews.findViewById(R.id.gift_code);
        copyButton = (TextView) dialogViews.findViewById(R.id.cpoy_btn);
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengAnalytics.onEvent(_mActivity,"APP_CLICK_EVENT_COPY_GIFT_CODE");
                // Strips the label prefix that onGrab puts before the code: shown text "礼包码：AB12"
                // puts only "AB12" on the clipboard.
                ClipboardCopier.copyToClipboard(codeText.getText().toString().replace("礼包码：", ""), _mActivity);
                ToastUtil.show(_mActivity, "已复制至剪贴板");
                codeDialog.dismiss();
            }
        });

        codeDialog = new Dialog(_mActivity, R.style.GiftDialogStyle);
        codeDialog.setContentView(dialogViews);
        //设置背景颜色透明
        codeDialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(_mActivity, android.R.color.transparent));
        // A back press can close the dialog.
        codeDialog.setCancelable(true);

        LayoutInflater.from(_mActivity).inflate(R.layout.list_head_empty, null);


        recyclerView = (XRecyclerView) view.findViewById(R.id.gift_detail_list);
        // Pull refresh is off, and load-more stays on until a response reports -1.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setLoadingListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));

        adapter = new GiftDetailAdapter(this);
        recyclerView.setAdapter(adapter);
        // nextPage is still 0 here, so the first request is page 0 in replace mode.
        loadGifts(nextPage, 0);

        stateLayout = new LoadPageController(recyclerView);
        stateLayout.showLoading();

    }

    /**
     * Skips null or empty ids. The stored id is used by every later request, including the first
     * lazy load.
     */
    public void setGameId(String gameId) {
        if (!TextUtils.isEmpty(gameId)) {
            this.gameId = gameId;
            if (stateLayout == null) return; // not shown yet: its first lazyLoad loads this game
            stateLayout.showLoading();
            loadGifts(0, 0);
        }
    }

    @Override
    public void onRefresh() {
        // Re-enables load-more and reloads page 1 in replace mode.
        recyclerView.setLoadingMoreEnabled(true);
        loadGifts(1, 0);
    }

    @Override
    public void onLoadMore() {
        // Example: a response with total 2 makes the next bottom scroll append page 2. Total -1
        // disables loading and only toasts.
        if (nextPage != -1) {
            loadGifts(nextPage, 1);
        } else {
            recyclerView.setLoadingMoreEnabled(false);
            ToastUtil.show(_mActivity, "没有更多了");
        }
    }

    private void loadGifts(int page, final int mode) {
        // The current user's uid goes with the page and game id, read from App's user entity each
        // time a request is sent.
        NetService.getInstance(_mActivity).getGiftDetailList(App.getUserEntity().getUid(), page, gameId, new ResponseCallBack<GiftDetailListBean>() {
            @Override
            public boolean isAlive() {
                // Hands the fragment's isAlive flag to each request callback.
                return isAlive;
            }

            @Override
            public void onSuccess(int total, final GiftDetailListBean result) {
                // The overlay is hidden first, and an empty first page brings the empty overlay
                // back below.
                stateLayout.hide();

                nextPage = total;
                if (nextPage == -1) {
                    recyclerView.setLoadingMoreEnabled(false);
                } else {
                    recyclerView.setLoadingMoreEnabled(true);
                }
                if (mode == 0) {
                    // An empty first page shows the empty-gift overlay and leaves the adapter
                    // untouched, while a non-empty one replaces its items. Append mode adds
                    // whatever arrives.
                    if (result.getGrab_list().size() == 0) {
                        stateLayout.showActiveEmpty(R.drawable.active_empty, "暂无礼包");
                    } else {
                        adapter.setGrabs(result.getGrab_list());
                    }
                } else {
                    adapter.addGrabs(result.getGrab_list());
                }

                if (mode == 0) {
                    recyclerView.refreshComplete();
                } else {
                    recyclerView.loadMoreComplete();
                }

            }

            @Override
            public void onFailure(int code, String msg, Throwable e) {
                // The message is toasted and the running indicator ended before the page choice
                // below.
                ToastUtil.show(_mActivity, msg);
                if (mode == 0) {
                    recyclerView.refreshComplete();
                } else {
                    recyclerView.loadMoreComplete();
                }

                // Code 1 offers a retry through onRefresh; any other code shows the empty gift
                // page for a first-page request.
                if (1 == code) {
                    stateLayout.showErrorPage(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            stateLayout.showLoading();
                            onRefresh();
                        }
                    });
                } else if (mode == 0) {
                    stateLayout.showActiveEmpty(R.drawable.active_empty, "暂无礼包");
                }

            }
        });
    }

    @Override
    public void onGrab(final GiftDetailListBean.GrabListBean activeBean) {
        UmengAnalytics.onEvent(_mActivity, "APP_CLICK_EVENT_GET_GIFT");
        if (App.isBinded()) {
            if (!activeBean.isGrab_ketao()) {
                NetService.getInstance(_mActivity).requestGrab(App.getUserEntity().getUid(),
                        activeBean.getGrab_id(),
                        App.getUserEntity().getToken(),
                        new ResponseCallBack<String>() {
                            @Override
                            public boolean isAlive() {
                                return isAlive;
                            }

                            @Override
                            public void onSuccess(int total, final String getGrabdata) {
                                if (TextUtils.isEmpty(getGrabdata)) {
                                    ToastUtil.show(_mActivity, "领取失败");
                                } else {
                                    // A dialog still open from an earlier code is cancelled before
                                    // the new text is set and it is shown again.
                                    if (codeDialog.isShowing()) {
                                        codeDialog.cancel();
                                    }
                                    // Html.fromHtml renders the label in red before the code, and
                                    // the copy button removes that label again.
                                    codeText.setText(Html.fromHtml("<font color='#f44336'>礼包码：</font>" + getGrabdata));
                                    codeDialog.show();
                                    // Called after every show, so each displayed code dialog is
                                    // centred and sized to its content.
                                    adjustDialogWindow();
                                }
                            }

                            @Override
                            public void onFailure(int code, String msg, Throwable e) {
                                ToastUtil.show(_mActivity, msg);
                            }
                        });
            } else {

                NetService.getInstance(_mActivity).getOtherGrab(App.getUserEntity().getUid(), activeBean.getGrab_id(), new ResponseCallBack<String>() {
                    @Override
                    public boolean isAlive() {
                        return isAlive;
                    }

                    @Override
                    public void onSuccess(int total, final String getOtherGrab) {

                        if (TextUtils.isEmpty(getOtherGrab)) {
                            ToastUtil.show(_mActivity, "淘号失败");
                        } else {
                            if (codeDialog.isShowing()) {
                                codeDialog.cancel();
                            }
                            codeText.setText(Html.fromHtml("<font color='#f44336'>礼包码：</font>" + getOtherGrab));
                            codeDialog.show();
                            adjustDialogWindow();
                        }

                    }

                    @Override
                    public void onFailure(int code, String msg, Throwable e) {
                        ToastUtil.show(_mActivity, msg);
                    }
                });

            }
        } else {
            loginHelper.showLoginPrompt(_mActivity);
        }
    }

    public void adjustDialogWindow() {
        // Centres the dialog and sizes its window to the content by writing the window's layout
        // attributes back.
        WindowManager.LayoutParams params = codeDialog.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        codeDialog.getWindow().setAttributes(params);
    }

    /**
     * Runs on the main thread because it updates views. Before initViews has run it only shows the
     * toast, since the first lazyLoad loads for the signed-in user. It reloads page 1 so grab
     * results reflect the signed-in user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(LoginEvent event) {
        ToastUtil.show(_mActivity, "登陆成功");
        if (stateLayout == null) return;
        stateLayout.showLoading();
        onRefresh();
    }
}
