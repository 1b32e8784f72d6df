package com.tortenex.gamecenter.custom_view.download;

import android.content.Context;
import android.util.AttributeSet;

import com.tortenex.gamecenter.R;

/**
 * Download button of the download list. Besides the text it keeps a button status, which
 * BaseDownloadActivity reads: 3 means a tap pauses the running download.
 */
public class MultiDownloadButton extends BaseDownloadButton {
    /**
     * 0 download, 1 open, 2 install, 3 pause, 4 continue.
     */
    private int buttonStatus = 0;

    public MultiDownloadButton(Context context) {
        super(context);
    }

    public MultiDownloadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiDownloadButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public int getButtonStatus() {
        return buttonStatus;
    }

    /**
     * Detaches the button from the download manager and drops its listener; for screens that are
     * going away.
     */
    public void release() {
        unregister();
        setDownloadListener(null);
    }

    @Override
    protected void updateButton() {
        switch (gameBean.getState()) {
            case 3841://打开状态
                setStatus(1, R.string.open, R.drawable.open_button_bg);
                break;
            case 3842://安装状态
                setStatus(2, R.string.install, R.drawable.install_button_bg);
                break;
            case 3843://下载中状态
                setStatus(3, R.string.pause, R.drawable.round_button_red_solid);
                break;
            case 3845://暂停状态
                setStatus(4, R.string.restart, R.drawable.restart_button_bg);
                break;
            default:
                setStatus(0, R.string.download, "".equals(gameBean.getDownload_url())
                        ? R.drawable.round_button_grey_solid : R.drawable.round_button_red_solid);
                break;
        }
    }

    private void setStatus(int status, int textId, int backgroundId) {
        buttonStatus = status;
        setText(textId);
        setBackgroundResource(backgroundId);
    }
}
