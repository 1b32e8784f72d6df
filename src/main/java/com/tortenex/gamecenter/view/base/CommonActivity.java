/*
 * Activity base that fixes the startup order for subclasses: initDialogs before super.onCreate,
 * then the status bar colour, then initView and initData. It also owns a single loading dialog,
 * built on first use, that subclasses show and hide; onDestroy cancels and drops it.
 */
package com.tortenex.gamecenter.view.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.jaeger.library.StatusBarUtil;
import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.view.download.BaseDownloadActivity;

public abstract class CommonActivity extends BaseDownloadActivity {

    public Bundle savedState;

    /**
     * Final, so subclasses hook in only through the three abstract init methods.
     */
    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        // Public, so subclasses can read the saved state after onCreate has returned.
        savedState = savedInstanceState;
        initDialogs();
        super.onCreate(savedInstanceState);

        // 设置statusBar颜色
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary), 0);
        initView();
        initData();
    }

    protected final void showLoading() {
        showLoadingDialog(true);
    }

    private Dialog loadingDialog;

    /**
     * The dialog is built on the first call only, so the cancelable value from that call sticks. A
     * showLoadingDialog(false) after showLoading() leaves the dialog cancelable.
     */
    protected final void showLoadingDialog(boolean cancelable) {
        if (loadingDialog == null) {
            Dialog dialog = new Dialog(this, R.style.LoadingDialogStyle);
            dialog.setContentView(R.layout.layout_loading);
            dialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(this, android.R.color.transparent));
            dialog.setCancelable(cancelable);
            loadingDialog = dialog;
        }
        // Once alive is cleared the dialog is not shown, though it is still built and kept.
        if (alive) {
            loadingDialog.show();
        }
    }

    protected final void hideLoading() {
        // Does nothing if the dialog was never built or is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.cancel();
            }
            loadingDialog = null;
        }
        super.onDestroy();
    }

    protected abstract void initDialogs();

    protected abstract void initView();

    protected abstract void initData();

}
