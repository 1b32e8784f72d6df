/*
 * Settings screen that saves three switches as stored preferences, shows the image cache size and
 * the app version, and runs the self-update flow. The update path runs from checkUpdate to the
 * version request, then to the update dialog, then to a DownloadItem with game id "UPDATE" that
 * goes to the download manager. Its progress and completion come back through EventBus to onEvent,
 * which drives progressDialog and finally installs the APK. initView must run before any of this,
 * because it creates progressDialog and updateDialog and registers with EventBus; onDestroy
 * removes that registration. Logout is offered only while App.isBinded() is true when the screen
 * starts.
 */
package com.tortenex.gamecenter.view.setting;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.app.App;
import com.tortenex.gamecenter.bean.VersionBean;
import com.tortenex.gamecenter.download.DownloadManager;
import com.tortenex.gamecenter.util.PreferenceHelper;
import com.tortenex.gamecenter.util.ToastUtil;
import com.tortenex.gamecenter.util.VersionUtils;
import com.tortenex.gamecenter.custom_view.UpdateDialog;
import com.tortenex.gamecenter.net.NetService;
import com.tortenex.gamecenter.net.ResponseCallBack;
import com.tortenex.gamecenter.view.about.AboutActivity;
import com.tortenex.gamecenter.view.base.CommonToolbarActivity;
import com.tortenex.gamecenter.view.login.SessionHelper;
import com.tortenex.kddownloadsdk.KdDownloadSdk;
import com.tortenex.kddownloadsdk.beans.DownloadItem;
import com.tortenex.userinfolibrary.net.RemoteService;

import java.io.File;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SettingActivity extends CommonToolbarActivity implements View.OnClickListener {
    @Bind(R.id.auto_install_switch)
    SwitchCompat autoInstallSwitch;
    @Bind(R.id.auto_remove_switch)
    SwitchCompat autoRemoveSwitch;
    private ProgressDialog progressDialog;
    @Bind(R.id.cache_text_view)
    TextView mCacheTextView;
    @Bind(R.id.cache_layout)
    RelativeLayout mCacheLayout;
    @Bind(R.id.version_text_view)
    TextView mVersionTextView;
    @Bind(R.id.check_update_layout)
    RelativeLayout mCheckUpdateLayout;
    @Bind(R.id.push_switch)
    SwitchCompat mPushSwitch;
    @Bind(R.id.about_text_view)
    TextView mAboutTextView;
    @Bind(R.id.logout_text_view)
    TextView mLogoutTextView;
    /**
     * Guards checkUpdate so taps while a version request is pending are ignored; both callback
     * paths clear it again.
     */
    private boolean checkingUpdate = false;

    public static Intent newIntent(Context context) {
        return new Intent(context, SettingActivity.class);
    }

    @Override
    protected void onDestroy() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initView() {
        super.initView();
        ButterKnife.bind(this);
        // Sums only regular files directly inside the cache directory; subdirectories are not
        // walked.
        File cache = Glide.getPhotoCacheDir((Context) this);
        long len = 0;
        if (cache.exists() && cache.isDirectory()) {
            File[] files = cache.listFiles();
            for (File file : files) {
                if (file.isFile()) {
                    len = len + file.length();
                }
            }
            // len >> 10 turns bytes into whole kilobytes, and dividing by 1024 as a float gives
            // megabytes, e.g. 5,242,880 bytes → 5120 KB → 5.0. If the directory is absent the
            // label keeps its layout text.
            mCacheTextView.setText(String.format(Locale.getDefault(), getString(R.string.format_cache), (float) (len >> 10) / 1024));
        }
        mVersionTextView.setText(VersionUtils.getVersionName(this));
        // Registered here and unregistered in onDestroy, so onEvent only receives download events
        // while this screen exists.
        EventBus.getDefault().register(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(R.string.update_downloading);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setProgressDrawable(getResources().getDrawable(R.drawable.download_progress_bg));
        // Progress set in onEvent is read against a scale of 1000, and the numeric x/y label is
        // hidden.
        progressDialog.setMax(1000);
        progressDialog.setProgressNumberFormat(null);
        // Not cancelable, so the dialog stays up until the update completes.
        progressDialog.setCancelable(false);
        // ButterKnife has already bound the checked-change listeners, so restoring a true value
        // here fires onCheckedChanged. That writes the same value back and, for push, calls
        // resumePush.
        mPushSwitch.setChecked(PreferenceHelper.getInstance(this).isPushEnabled());
        autoInstallSwitch.setChecked(PreferenceHelper.getInstance(this).isAutoInstall());
        autoRemoveSwitch.setChecked(PreferenceHelper.getInstance(this).isAutoRemove());
        setupUpdateDialog();
        if (App.isBinded()) {
            mLogoutTextView.setVisibility(View.VISIBLE);
        } else {
            mLogoutTextView.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initData() {

    }

    /**
     * Each switch writes its state straight to PreferenceHelper; the push switch also starts or
     * stops JPush before saving.
     */
    @OnCheckedChanged({R.id.auto_install_switch, R.id.auto_remove_switch, R.id.push_switch})
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        //开关的选择事件
        switch (buttonView.getId()) {
            case R.id.auto_install_switch:
                if (isChecked) {
                    PreferenceHelper.getInstance(this).setAutoInstall(true);
                } else {
                    PreferenceHelper.getInstance(this).setAutoInstall(false);
                }
                break;
            case R.id.auto_remove_switch:
                if (isChecked) {
                    PreferenceHelper.getInstance(this).setAutoRemove(true);
                } else {
                    PreferenceHelper.getInstance(this).setAutoRemove(false);
                }
                break;
            case R.id.push_switch:
                if (isChecked) {
                    JPushInterface.resumePush(this);
                    PreferenceHelper.getInstance(this).setPushEnabled(true);
                } else {
                    JPushInterface.stopPush(this);
                    PreferenceHelper.getInstance(this).setPushEnabled(false);
                }
                break;
        }
    }

    @Override
    @OnClick({R.id.about_text_view, R.id.logout_text_view, R.id.cache_layout, R.id.check_update_layout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cache_layout:
                clearCache();
                break;
            case R.id.check_update_layout:
                checkUpdate();
                break;
            case R.id.logout_text_view:
                logout();
                break;
            case R.id.about_text_view:
                startActivity(AboutActivity.createIntent(this));
                break;
        }
    }

    /**
     * Only asks for confirmation; the actual logout runs in the dialog's positive button.
     */
    private void logout() {
        showLogoutDialog();
    }

    /**
     * On success the server's description text goes into the dialog before the version comparison,
     * and the download URL is kept in updateUrl for the dialog's click handler.
     */
    private void checkUpdate() {
        if (!checkingUpdate) {
            checkingUpdate = true;
            NetService.getInstance(this).getVersion(new ResponseCallBack<VersionBean>() {
                @Override
                public boolean isAlive() {
                    return alive;
                }

                @Override
                public void onSuccess(int statusCode, VersionBean result) {
                    checkingUpdate = false;
                    updateDialog.setDescriptions(result.getDes());
                    // The server code must be a decimal integer string. An update is offered only
                    // when it is strictly greater than the installed version code: "12" against 11
                    // shows the dialog, while "11" shows the up-to-date toast.
                    if (Integer.parseInt(result.getCode()) > VersionUtils.getVersionCode(SettingActivity.this)) {
                        updateUrl = result.getUrl();
                        showUpdateDialog();
                    } else {
                        ToastUtil.show(SettingActivity.this, R.string.update_warning);
                    }
                }

                @Override
                public void onFailure(int statusCode, String msg, Throwable t) {
                    checkingUpdate = false;
                    ToastUtil.show(SettingActivity.this, R.string.update_net_warning);
                }
            });
        }
    }

    private void clearCache() {
        // the disk cache has to be cleared off the main thread
        RemoteService.getInstance(SettingActivity.this)
                .getOkHttpClient()
                .dispatcher()
                .executorService()
                .execute(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(SettingActivity.this)
                                .clearDiskCache();
                        // Views may only be touched on the UI thread, so the toast and label reset
                        // are posted back. The label gets a fixed text rather than the format
                        // string used in initView.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show(SettingActivity.this, R.string.toast_cache_clear);
                                mCacheTextView.setText("0.00MB");
                            }
                        });
                    }
                });
    }

    private void showLogoutDialog() {
        new AlertDialog.Builder(this).setTitle("退出登录")
                .setMessage("您将退出当前登录账号，是否退出？")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Ends the session, clears the stored logged-in flag and closes the
                        // settings screen; cancel just dismisses the dialog.
                        SessionHelper.logout();
                        PreferenceHelper.getInstance(SettingActivity.this).setLoggedIn(false);
                        finish();
                    }
                }).setNegativeButton(android.R.string.cancel, null).create().show();
    }

    @Override
    protected void initDialogs() {

    }

    /**
     * Shows the progress dialog before handing the item to DownloadManager.startUpdate, so the
     * progress updates in onEvent have a visible dialog.
     */
    @Override
    protected void startDownload(DownloadItem item, TextView tv) {
        progressDialog.show();
        DownloadManager.getInstance(this).startUpdate(item);
    }

    /**
     * Filled by a successful version check and read when the update dialog's button is pressed.
     */
    private String updateUrl;
    private UpdateDialog updateDialog;

    private void setupUpdateDialog() {
        updateDialog = new UpdateDialog(this);
        updateDialog.setUpdateClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only BUTTON_NEGATIVE is handled; any other button does nothing here.
                switch (which) {
                    case DialogInterface.BUTTON_NEGATIVE:
                        // The update is tracked under the fixed game id "UPDATE", the same id
                        // onEvent filters on.
                        DownloadItem item = DownloadManager.getInstance(SettingActivity.this).findItem("UPDATE");
                        // the update is already downloading
                        if (KdDownloadSdk.STATE_DOWNLOADING == item.getDownloadState()) {
                            progressDialog.show();
                        } else {
                            // A new download is described as update.apk in the manager's update
                            // directory, tagged with this app's package name.
                            item.setGameid("UPDATE");
                            item.setDownloadUrl(updateUrl);
                            item.setFilePath(DownloadManager.getInstance(SettingActivity.this).updateDir);
                            item.setFileName("update.apk");
                            item.setPkgname(getPackageName());
                            checkAndStartDownload(item);
                        }
                        break;
                }
            }
        });
    }

    private void showUpdateDialog() {
        updateDialog.show();
    }

    @Subscribe
    public void onEvent(DownloadItem event) {
        // Events for any other download are ignored.
        if ("UPDATE".equals(event.getGameid())) {
            switch (event.getDownloadState()) {
                // download finished
                case KdDownloadSdk.STATE_COMPLETE:
                    progressDialog.dismiss();
                    // The install path joins the file path and file name directly, with no
                    // separator added between them.
                    DownloadManager.getInstance(this).installApk(event.getFilePath() + event.getFileName());
                    break;
                // download progress changed
                case KdDownloadSdk.STATE_DOWNLOADING:
                    // Any other state leaves the dialog as it is.
                    progressDialog.setProgress(event.getPercentage());
                    break;
            }
        }
    }
}
