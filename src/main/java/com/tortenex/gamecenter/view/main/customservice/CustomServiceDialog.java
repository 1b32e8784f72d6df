/*
 * Builds and toggles a bottom dialog that offers QQ chat, FAQ and issue-report entries.
 * createDialog must run before toggleDialog, because toggling and the info request both use the
 * dialog and the QQ text view it sets up. Each time the dialog opens, customer info is fetched
 * again. Its state decides the QQ icon's colour and whether a QQ tap opens a chat or only shows a
 * toast. The FAQ and issue entries open their activities only when App.isBinded() is true and
 * otherwise show the login prompt.
 */
package com.tortenex.gamecenter.view.main.customservice;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.app.App;
import com.tortenex.gamecenter.bean.CustomerInfoBean;
import com.tortenex.gamecenter.net.NetService;
import com.tortenex.gamecenter.net.ResponseCallBack;
import com.tortenex.gamecenter.qq.QqChatLauncher;
import com.tortenex.gamecenter.util.ToastUtil;
import com.tortenex.gamecenter.view.download.BaseDownloadActivity;
import com.tortenex.gamecenter.view.login.SessionHelper;
import com.tortenex.gamecenter.view.service.CreateNewIssueActivity;
import com.tortenex.gamecenter.view.service.IssueListActivity;

public class CustomServiceDialog {

    private final BaseDownloadActivity activity;
    private final SessionHelper loginHelper;

    /**
     * Last fetched info; null until a request succeeds, and each success replaces it, even with a
     * null body.
     */
    private CustomerInfoBean customerInfo;
    /**
     * Guards against overlapping requests; both callbacks reset it, so only one request runs at a
     * time.
     */
    private boolean requesting = false;

    private Dialog dialog;

    private TextView qqText;

    public CustomServiceDialog(BaseDownloadActivity activity) {
        this.activity = activity;
        loginHelper = new SessionHelper();
    }

    private void loadCustomerInfo() {
        if (!requesting) {
            requesting = true;
            NetService.getInstance(activity).getCustomerInfo(new ResponseCallBack<CustomerInfoBean>() {

                @Override
                public boolean isAlive() {
                    // activity is declared as BaseDownloadActivity, so the instanceof test holds
                    // whenever it is non-null, and the result is its alive flag.
                    return activity instanceof BaseDownloadActivity ? activity.alive : false;
                }

                @Override
                public void onSuccess(int code, CustomerInfoBean bean) {
                    requesting = false;
                    customerInfo = bean;
                    // State 1 shows the red QQ icon; any other state, or a null body, shows the
                    // grey one. The same check gates the chat launch below.
                    if (customerInfo != null && customerInfo.getState() == 1) {
                        qqText.setCompoundDrawablesWithIntrinsicBounds(null, activity.getResources().getDrawable(R.drawable.custom_qq_red), null, null);
                    } else {
                        qqText.setCompoundDrawablesWithIntrinsicBounds(null, activity.getResources().getDrawable(R.drawable.custom_qq_grey), null, null);
                    }
                }

                @Override
                public void onFailure(int code, String msg, Throwable exc) {
                    // Only the guard is reset; the icon and any previously stored info stay as
                    // they were.
                    requesting = false;
                }
            });
        }
    }

    @SuppressLint("InflateParams")
    public void createDialog() {
        View customServiceMenu = LayoutInflater.from(activity).inflate(R.layout.dialog_custom_service, null);
        customServiceMenu.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        qqText = (TextView) customServiceMenu.findViewById(R.id.tv_qq);
        customServiceMenu.findViewById(R.id.tv_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the first response arrives customerInfo is null, so a tap shows the toast
                // instead of opening a chat.
                if (customerInfo != null && customerInfo.getState() == 1) {
                    QqChatLauncher.INSTANCE.openChat(activity, customerInfo.getQq());
                } else {
                    ToastUtil.show(activity, "客服正在全力赶来中...\n可尝试点击「FAQ」或「问题反馈」处理");
                }
            }
        });
        customServiceMenu.findViewById(R.id.tv_faq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!App.isBinded()) {
                    loginHelper.showLoginPrompt(activity);
                } else {
                    activity.startActivity(IssueListActivity.newIntent(activity));
                }
            }
        });
        customServiceMenu.findViewById(R.id.tv_issue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!App.isBinded()) {
                    loginHelper.showLoginPrompt(activity);
                } else {
                    activity.startActivity(CreateNewIssueActivity.createIntent(activity, "", -1));
                }
            }
        });
        dialog = new Dialog(activity, R.style.GiftDialogStyle);
        dialog.setContentView(customServiceMenu);
        // A transparent window background leaves the inflated layout to draw the dialog's visible
        // background.
        dialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(activity, android.R.color.transparent));
        dialog.setCancelable(true);
    }

    public void toggleDialog() {
        if (activity.alive) {
            // A toggle while the dialog is showing just closes it. Opening starts a fresh info
            // fetch, then sets the slide animation, full screen width and bottom gravity before
            // show.
            if (dialog.isShowing()) {
                dialog.dismiss();
                return;
            } else {
                loadCustomerInfo();
            }
            dialog.getWindow().setWindowAnimations(R.style.PopBottomAnimation);
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width = activity.getResources().getDisplayMetrics().widthPixels;
            params.gravity = Gravity.BOTTOM;
            dialog.show();
        }
    }
}
