/*
 * Gives download screens a shared gate in front of starting or removing a download.
 * handleDownloadClick and checkAndStartDownload first check connectivity and show an error dialog
 * when offline. On WiFi they act at once; on any other network they park the request in
 * pendingItem/pendingView and ask through a warning dialog. The dialog listener later replays the
 * parked request into startDownload or removeDownload, which subclasses override with the real
 * work. The dialogs are built in onCreate, so neither entry point may run before it, and Umeng
 * analytics is told of each resume and pause.
 */
package com.tortenex.gamecenter.view.download;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.util.NetworkTypeUtil;
import com.tortenex.gamecenter.custom_view.CustomDialog;
import com.tortenex.gamecenter.custom_view.download.MultiDownloadButton;
import com.tortenex.kddownloadsdk.beans.DownloadItem;
import com.umeng.analytics.MobclickAgent;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * 所有有下载功能的界面的基类
 */
public class BaseDownloadActivity extends SupportActivity {

    /**
     * Request waiting for the non-WiFi confirmation. pendingView stays null when it came from
     * checkAndStartDownload, which makes the confirmation always start instead of choosing by
     * label; each new non-WiFi request overwrites the previous one.
     */
    private TextView pendingView;
    private DownloadItem pendingItem;
    private CustomDialog errorDialog, warningDialog;
    /**
     * Public flag set true in onCreate and false after super.onDestroy, so other code can tell
     * whether this activity is still between those two calls.
     */
    public boolean alive = true;


    private void initDialogs() {
        // Both dialogs share one listener, which tells them apart by identity; the error dialog
        // only has the OK button, and its clicks change nothing.
        errorDialog = new CustomDialog(BaseDownloadActivity.this);
        errorDialog.setMessage(R.string.neterror_warning);
        errorDialog.setOkText(R.string.ok);
        errorDialog.hideCancelButton();
        errorDialog.setOnButtonClickListener(dialogClickListener);

        warningDialog = new CustomDialog(BaseDownloadActivity.this);
        warningDialog.setMessage(R.string.download_warning);
        warningDialog.setOkText(R.string.yes);
        warningDialog.setCancelText(R.string.no);
        warningDialog.setOnButtonClickListener(dialogClickListener);
    }

    /**
     * 开始下载，子类须重写
     *
     * @param item     下载实例
     * @param btnClick 下载对应的按钮
     */
    protected void startDownload(DownloadItem item, TextView btnClick) {

    }

    /**
     * 删除下载，子类须重写
     *
     * @param item     下载实例
     * @param btnClick 下载对应的按钮
     */
    protected void removeDownload(DownloadItem item, TextView btnClick) {

    }


    /**
     * 处理点击下载事件
     *
     * @param item
     * @param btnClick
     */
    public void handleDownloadClick(DownloadItem item, TextView btnClick) {
        // A null item is ignored without any dialog.
        if (item != null) {
            if (!NetworkTypeUtil.isNetworkConnected(this)) {
                errorDialog.show();
            } else {
                // 网络类型 TYPE_WIFI 时直接处理，否则先弹出提示
                if (NetworkTypeUtil.TYPE_WIFI == NetworkTypeUtil.getNetworkType(this)) {
                    if (btnClick instanceof MultiDownloadButton) {
                        // Status 3 routes to removeDownload, any other status to startDownload.
                        if (((MultiDownloadButton) btnClick).getButtonStatus() == 3) {
                            removeDownload(item, btnClick);
                        } else {
                            startDownload(item, btnClick);
                        }
                    } else {
                        // For plain TextViews the label decides: text starting with the download
                        // string starts the item, while empty text or any other label removes it.
                        if (TextUtils.isEmpty(btnClick.getText().toString()) || !btnClick.getText().toString().startsWith(getString(R.string.download))) {
                            removeDownload(item, btnClick);
                        } else {
                            startDownload(item, btnClick);
                        }
                    }
                } else {
                    // Remember the button and item so the warning dialog's listener can replay the
                    // same decision after the user answers.
                    pendingView = btnClick;
                    pendingItem = item;
                    warningDialog.show();
                }
            }
        }
    }


    /**
     * 检查手机当前网络环境并且确认继续下载
     *
     * @param item
     */
    protected void checkAndStartDownload(DownloadItem item) {
        if (item != null) {
            if (!NetworkTypeUtil.isNetworkConnected(this)) {
                errorDialog.show();
            } else {
                // Without a button there is no label to read, so on WiFi this path always starts.
                if (NetworkTypeUtil.TYPE_WIFI == NetworkTypeUtil.getNetworkType(this)) {
                    startDownload(item, null);
                } else {
                    pendingView = null;
                    pendingItem = item;
                    warningDialog.show();
                }
            }
        }
    }

    private DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Only BUTTON_NEGATIVE from the warning dialog continues. The label of pendingView is
            // read at answer time, so a label that changed while the dialog was open decides the
            // action.
            if (which == DialogInterface.BUTTON_NEGATIVE && dialog == warningDialog) {
                if (pendingView == null) {
                    startDownload(pendingItem, null);
                } else {
                    if (pendingView.getText().toString().startsWith(getString(R.string.download))) {
                        startDownload(pendingItem, pendingView);
                    } else {
                        removeDownload(pendingItem, pendingView);
                    }

                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        alive = true;
        // Dialogs must exist before any click handler runs, since both entry points call show on
        // them unguarded.
        initDialogs();
    }


    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so no dialog window outlives the activity.
        if (warningDialog.isShowing()) {
            warningDialog.dismiss();
        }
        if (errorDialog.isShowing()) {
            errorDialog.dismiss();
        }
        super.onDestroy();
        alive = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with onPause so the analytics library can time each visible session of the screen.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
