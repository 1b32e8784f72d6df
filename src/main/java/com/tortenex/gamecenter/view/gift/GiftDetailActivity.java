/*
 * Shows one game's gift packs in a pull-to-refresh list and lets a signed-in, bound user claim a
 * code from a pack and copy it. loadGifts sends each page request, and its callback stores the
 * next page number the server returns in nextPage, where -1 means there are no more pages.
 * onRefresh and onLoadMore pick the page and mode for that request. onGrabClick asks the server
 * for a code, shows it in a reusable dialog built in init, and the dialog's copy button strips the
 * label, puts the bare code on the clipboard and closes the dialog. onLoginSuccess reloads the
 * list from page 1.
 */
package com.tortenex.gamecenter.view.gift;

import android.app.Dialog;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.app.App;
import com.tortenex.gamecenter.bean.GiftDetailListBean;
import com.tortenex.gamecenter.custom_view.XListView;
import com.tortenex.gamecenter.net.NetService;
import com.tortenex.gamecenter.net.ResponseCallBack;
import com.tortenex.gamecenter.util.UmengAnalytics;
import com.tortenex.gamecenter.util.ClipboardCopier;
import com.tortenex.gamecenter.util.LoadPageController;
import com.tortenex.gamecenter.util.ToastUtil;
import com.tortenex.gamecenter.view.base.LoginCommonToolbarActivity;
import com.tortenex.gamecenter.view.gift.adapter.GiftDetailAdapter2;
import com.tortenex.gamecenter.view.login.SessionHelper;

/**
 * 礼包详情
 */
public class GiftDetailActivity extends LoginCommonToolbarActivity implements XListView.XListViewListener, GiftDetailAdapter2.GrabClickListener {
    /**
     * Held so the anonymous listeners and callbacks can pass this activity as the context.
     */
    private GiftDetailActivity activity;
    private XListView listView;
    private GiftDetailAdapter2 adapter;
    private String gameId;

    /**
     * Created once in init and reused for every code shown. Only its text changes between grabs.
     */
    private Dialog codeDialog;//获取礼包码
    private TextView giftCodeText, copyButton;

    //刷新和加载更多标识
    private final int modeRefresh = 0;
    private final int modeLoadMore = 1;

    /**
     * Starts at 0 for the first load and is then overwritten by each successful response. A value
     * of -1 stops load-more.
     */
    private int nextPage = 0;
    private SessionHelper loginHelper;
    private LoadPageController loadStateHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gift_detail;
    }

    @Override
    protected void initData() {
        super.initData();
        activity = this;
        // Set by GiftListActivity's item click and sent with every page request.
        gameId = getIntent().getStringExtra("game_id");
        loginHelper = new SessionHelper();
    }

    @Override
    protected void init() {
        // The dialog content is inflated without a parent because the dialog owns it through
        // setContentView.
        View giftCode = LayoutInflater.from(this).inflate(R.layout.gift_code_show, null);
        giftCodeText = (TextView) giftCode.findViewById(R.id.gift_code);
        copyButton = (TextView) giftCode.findViewById(R.id.cpoy_btn);
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengAnalytics.onEvent(activity, "APP_CLICK_EVENT_COPY_GIFT_CODE");
                // The text view shows the label followed by the code, so removing the label leaves
                // the bare code, e.g. "礼包码：ABC123" becomes "ABC123".
                String giftCode = giftCodeText.getText().toString().replace("礼包码：", "");
                //一下为复制代码
                ClipboardCopier.copyToClipboard(giftCode, activity);
                ToastUtil.show(activity, "已复制至剪贴板");
                codeDialog.dismiss();
            }
        });
        codeDialog = new Dialog(this, R.style.GiftDialogStyle);
        codeDialog.setContentView(giftCode);
        // A transparent window background lets only the inflated layout show around the code.
        codeDialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(this, android.R.color.transparent));
        codeDialog.setCancelable(true);

        listView = (XListView) findViewById(R.id.gift_detail_list);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        adapter = new GiftDetailAdapter2(this);
        listView.setAdapter(adapter);
        // The first request asks for page 0 in refresh mode, so its result replaces the adapter
        // data. The loading page stays up until the callback hides it.
        loadGifts(nextPage, modeRefresh);
        loadStateHelper = new LoadPageController(listView);
        loadStateHelper.showLoading();
    }

    @Override
    public void onRefresh() {
        // Re-enables load-more because reaching the last page may have turned it off, then reloads
        // from page 1.
        listView.setPullLoadEnable(true);
        loadGifts(1, modeRefresh);
    }

    @Override
    public void onLoadMore() {
        // -1 is the server's end-of-list marker stored by the last successful response.
        if (nextPage != -1) {
            loadGifts(nextPage, modeLoadMore);
        } else {
            listView.setPullLoadEnable(false);
            ToastUtil.show(activity, "没有更多了");
        }
    }


    /**
     * 获取礼包详情列表
     *
     * @param page     页数
     * @param models   刷新 / 加载更多
     */
    private void loadGifts(int page, final int models) {
        // models decides whether the result replaces the adapter content or is appended to it, and
        // which list indicator is stopped afterwards.
        NetService.getInstance(this).getGiftDetailList(App.getUserEntity().getUid(), page, gameId, new ResponseCallBack<GiftDetailListBean>() {

            @Override
            public boolean isAlive() {
                // Hands the inherited alive flag to the callback.
                return alive;
            }

            @Override
            public void onSuccess(int p, GiftDetailListBean data) {
                loadStateHelper.hide();
                // p is the next page to request, not the page that was just loaded.
                nextPage = p;
                if (nextPage == -1) {
                    listView.setPullLoadEnable(false);
                } else {
                    listView.setPullLoadEnable(true);
                }
                //刷新
                if (models == modeRefresh) {
                    // A refresh replaces both the game header and the pack list. A load-more
                    // appends packs only and keeps the header.
                    adapter.setData(data.getGame_info(),data.getGrab_list());
                } else {
                    //加载更多
                    adapter.addGrabs(data.getGrab_list());
                }

                if (models == modeRefresh) {
                    listView.stopRefresh();
                } else {
                    listView.stopLoadMore();
                }
            }

            @Override
            public void onFailure(int code, String msg, Throwable t) {
                // Code 1 gets the error page and the other codes get the empty page on a refresh.
                // Both retry through a full refresh.
                if (1 == code) {
                    loadStateHelper.showErrorPage(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            loadStateHelper.showLoading();
                            onRefresh();
                        }
                    });
                } else if (models == modeRefresh) {
                    loadStateHelper.showEmptyWishPage(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            loadStateHelper.showLoading();
                            onRefresh();
                        }
                    });
                }
                // The server message is toasted on every failure. A load-more failure with a code
                // other than 1 keeps the current list and only stops the footer.
                ToastUtil.show(activity, msg);
                if (models == modeRefresh) {
                    listView.stopRefresh();
                } else {
                    listView.stopLoadMore();
                }
            }
        });
    }

    @Override
    public void onGrabClick(final GiftDetailListBean.GrabListBean info) {
        // Claiming needs a bound account. Otherwise a login prompt is shown, and onLoginSuccess
        // refreshes the list afterwards.
        UmengAnalytics.onEvent(this, "APP_CLICK_EVENT_GET_GIFT");
        if (App.isBinded()) {
            showLoading();
            // isGrab_ketao selects the request: false sends requestGrab with the user's token,
            // true sends getOtherGrab without it. Both show the returned code the same way.
            if (!info.isGrab_ketao()) {
                NetService.getInstance(activity).requestGrab(App.getUserEntity().getUid(), info.getGrab_id(), App.getUserEntity().getToken(), new ResponseCallBack<String>() {
                    @Override
                    public boolean isAlive() {
                        return alive;
                    }

                    @Override
                    public void onSuccess(int i, String code) {
                        hideLoading();
                        // An empty or null code counts as a failed claim, so the dialog is not
                        // opened.
                        if (TextUtils.isEmpty(code)) {
                            ToastUtil.show(activity, "领取失败");
                        } else {
                            // Any dialog still open from an earlier code is cancelled before the
                            // new code is written and shown.
                            if (codeDialog.isShowing()) {
                                codeDialog.cancel();
                            }
                            // The HTML font tag colours only the label red. The code follows as
                            // plain text, and the copy button later strips the label.
                            String str = "<font color='#f44336'>礼包码：</font>" + code;
                            giftCodeText.setText(Html.fromHtml(str));
                            codeDialog.show();
                            // Runs after show so the centred wrap-content size applies to the
                            // dialog window being displayed.
                            adjustDialogLayout();
                        }
                    }

                    @Override
                    public void onFailure(int i, String msg, Throwable e) {
                        ToastUtil.show(activity, msg);
                        hideLoading();
                    }
                });
            } else {
                NetService.getInstance(activity).getOtherGrab(App.getUserEntity().getUid(), info.getGrab_id(), new ResponseCallBack<String>() {

                    @Override
                    public boolean isAlive() {
                        return alive;
                    }

                    @Override
                    public void onSuccess(int i, String s) {
                        hideLoading();
                        if (TextUtils.isEmpty(s)) {
                            ToastUtil.show(activity, "淘号失败");
                        } else {
                            if (codeDialog.isShowing()) {
                                codeDialog.cancel();
                            }
                            String str = "<font color='#f44336'>礼包码：</font>" + s;
                            giftCodeText.setText(Html.fromHtml(str));
                            codeDialog.show();
                            adjustDialogLayout();
                        }
                    }

                    @Override
                    public void onFailure(int i, String msg, Throwable e) {
                        Log.e("getOtherGrab", e.getMessage());
                        ToastUtil.show(activity, msg);
                        hideLoading();
                    }
                });

            }
        } else {
            loginHelper.showLoginPrompt(this);
        }
    }


    /**
     * Centres the code dialog and sizes its window to wrap its content on both axes.
     */
    public void adjustDialogLayout() {
        WindowManager.LayoutParams lp = codeDialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        codeDialog.getWindow().setAttributes(lp);
    }

    @Override
    public void onLoginSuccess() {
        // Shows the loading page and reloads from page 1 so the list is fetched again for the
        // newly signed-in user.
        ToastUtil.show(this, "登陆成功");
        loadStateHelper.showLoading();
        onRefresh();
    }

    @Override
    protected void onDestroy() {
        // Dismissing a dialog that is still showing before the activity is destroyed keeps its
        // window from outliving the activity.
        if (codeDialog != null && codeDialog.isShowing()) {
            codeDialog.dismiss();
        }
        super.onDestroy();
    }
}
