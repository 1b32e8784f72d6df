/*
 * Turns a TextView into a game download button whose behaviour follows the state code stored on
 * its GameBean. Each constructor runs init, which registers the button with the shared
 * DownloadManager, so unregister must be called when the owner lets the button go. setGameBean has
 * to come before the first click, because onClick reads the bean and the cached DownloadItem
 * directly. Download events reach onEvent, which copies progress, status and speed into the bean
 * and posts a message to the handler. The handler notifies the optional DownloadListener2 and then
 * calls the subclass's updateButton.
 */
package com.tortenex.gamecenter.custom_view.download;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.app.App;
import com.tortenex.gamecenter.bean.GameBean;
import com.tortenex.gamecenter.download.DownloadListener2;
import com.tortenex.gamecenter.download.DownloadManager;
import com.tortenex.gamecenter.util.ToastUtil;
import com.tortenex.gamecenter.view.download.BaseDownloadActivity;
import com.tortenex.gamecenter.view.login.SessionHelper;
import com.tortenex.kddownloadsdk.KdDownloadSdk;
import com.tortenex.kddownloadsdk.beans.DownloadItem;

import org.greenrobot.eventbus.Subscribe;

public abstract class BaseDownloadButton extends TextView implements View.OnClickListener {
    private DownloadManager downloadManager;
    protected GameBean gameBean;
    private DownloadItem downloadItem;
    private DownloadListener2 downloadListener;

    public BaseDownloadButton(Context context) {
        super(context);
        init();
    }

    public BaseDownloadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseDownloadButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // The manager instance is obtained from the context, and registering here ties every
        // constructed button to it until unregister runs.
        downloadManager = DownloadManager.getInstance(getContext());
        downloadManager.register(this);
        setClickable(true);
        setOnClickListener(this);

        // Visibility is checked once, at construction, and nothing in this class makes the button
        // visible again later.
        if (!App.isForeground()) {
            setVisibility(GONE);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * This is the counterpart of the register call in init. The item views call it from their
     * unbind.
     */
    public void unregister() {
        downloadManager.unregister(this);
    }

    public void setGameBean(GameBean gameBean) {
        this.gameBean = gameBean;
        // The item found here is kept and reused by the install, resume and handleDownloadClick
        // branches of onClick.
        downloadItem = downloadManager.findItem(gameBean.getGame_id());
        // The status is looked up by both game id and package name, and it overwrites any state
        // the bean already carried before updateButton repaints.
        int status = downloadManager.getTaskStatus(gameBean.getGame_id(), gameBean.getGame_pkg());
        gameBean.setState(status);
        updateButton();
    }

    public void setDownloadListener(DownloadListener2 downloadListener) {
        this.downloadListener = downloadListener;
    }

    @Override
    public void onClick(View view) {
        // The state comes from setGameBean, refreshState or onEvent, whichever ran last.
        switch (gameBean.getState()) {
            case 3841://打开状态
                downloadManager.launchApp(gameBean.getGame_pkg());
                break;
            case 3842://安装状态
                // The path is plain concatenation with no separator added. For game id 123 the
                // default branch sets the file name to "123.apk", so the path is gamesDir followed
                // directly by "123.apk".
                downloadManager.installApk(downloadItem.getFilePath() + downloadItem.getFileName());
                break;
            case 3843://下载中状态
                downloadManager.resumeDownload(downloadItem);
                break;
            // For 3845, the existing item is handed to the hosting activity unchanged. If the
            // context is not a BaseDownloadActivity, the click does nothing.
            case 3845:
                if (getContext() instanceof BaseDownloadActivity) {
                    ((BaseDownloadActivity) getContext()).handleDownloadClick(downloadItem, this);
                }
                break;
            // A click in state 3849 is ignored. onEvent sets this code when the SDK reports 61450.
            case 3849:
                break;
            default:
                // Only an exactly empty URL blocks the download here. A null URL does not match
                // and continues to the login check.
                if ("".equals(gameBean.getDownload_url())) {
                    ToastUtil.show(getContext(), R.string.download_disable);
                    break;
                }
                // A login is required only when login_sta is 1 and the app is not bound. The
                // prompt is shown only if the context is a BaseDownloadActivity, but the toast
                // always appears.
                if (gameBean.getLogin_sta() == 1 && !App.isBinded()) {
                    ToastUtil.show(getContext(), "请先登登陆");
                    if (getContext() instanceof BaseDownloadActivity) {
                        SessionHelper sessionHelper = new SessionHelper();
                        sessionHelper.showLoginPrompt((BaseDownloadActivity) getContext());
                    }
                    break;
                }
                // The item is filled from the bean before it is handed on. The file name is the
                // game id plus ".apk", which is the name the install branch later rebuilds.
                downloadItem.setAppid(gameBean.getApp_id());
                downloadItem.setDownloadUrl(gameBean.getDownload_url());
                downloadItem.setGameid(gameBean.getGame_id());
                downloadItem.setFilePath(downloadManager.gamesDir);
                downloadItem.setFileName(gameBean.getGame_id() + ".apk");
                downloadItem.setPicurl(gameBean.getIcon());
                downloadItem.setFileSize(gameBean.getSize());
                downloadItem.setPkgname(gameBean.getGame_pkg());
                downloadItem.setGamename(gameBean.getGame_name());
                downloadItem.setCategory(gameBean.getCategory());
                downloadItem.setGameintro(gameBean.getGame_intro());

                if (getContext() instanceof BaseDownloadActivity) {
                    ((BaseDownloadActivity) getContext()).handleDownloadClick(downloadItem, this);
                }
                break;
        }
    }

    protected abstract void updateButton();

    /**
     * Does nothing until a bean has been bound. When one is bound, it repeats the status lookup
     * from setGameBean without looking the DownloadItem up again.
     */
    public void refreshState() {
        if (gameBean != null) {
            int status = downloadManager.getTaskStatus(gameBean.getGame_id(), gameBean.getGame_pkg());
            gameBean.setState(status);
            updateButton();
        }
    }

    /**
     * The handler is created during construction and uses that thread's looper, so listener
     * callbacks and updateButton run there rather than on the thread that posts the event.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // Both known codes and any other value fall through to updateButton, so every
                // message repaints the button. Only 1792 and 1793 also reach the listener.
                case 1792://刷新按钮
                    if (downloadListener != null) {
                        downloadListener.onGameUpdate(gameBean);
                    }
                    break;
                case 1793://刷新进度
                    if (downloadListener != null) {
                        downloadListener.onProgressUpdate(gameBean.getProgress());
                    }
                    break;
                default:
                    break;
            }
            updateButton();
            return true;
        }
    });

    @Subscribe
    public void onEvent(DownloadItem downloadItem) {

        // Events for other games are ignored. Progress and the manager's status are stored first,
        // and the switch below may then replace the state with a local code. Only code 1793
        // reports progress, and STATE_WAITING posts nothing, so no repaint happens until a later event
        // arrives.
        if ((gameBean != null) && (gameBean.getGame_id().equals(downloadItem.getGameid()))) {
            // Renderers divide this value by 10 for the percent text. For example, 437 is shown as
            // 43%.
            gameBean.setProgress(downloadItem.getPercentage());
            int status = downloadManager.getTaskStatus(gameBean.getGame_id(), gameBean.getGame_pkg());
            gameBean.setState(status);
            gameBean.setSpeed(downloadItem.getmSpeed());

            switch (downloadItem.getDownloadState()) {
                case KdDownloadSdk.STATE_DOWNLOADING:
                    handler.sendEmptyMessage(1793);
                    break;
                case KdDownloadSdk.STATE_WAITING:
                    gameBean.setState(3848);
                    break;
                // The SDK codes 61450 and 61451 are replaced with the local codes 3849 and 3850,
                // which override the status just read from the manager.
                case 61450:
                    gameBean.setState(3849);
                    handler.sendEmptyMessage(1792);
                    break;
                case 61451:
                    gameBean.setState(3850);
                    handler.sendEmptyMessage(1792);
                    break;
                default:
                    handler.sendEmptyMessage(1792);
                    break;
            }
        }
    }
}
