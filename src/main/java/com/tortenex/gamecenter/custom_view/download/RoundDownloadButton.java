/*
 * Renders the bound bean as a rounded download button and takes its click and event handling from
 * BaseDownloadButton. An empty download URL gives a grey button with the download label, whatever
 * the state. Otherwise each state code picks a label and a background, and any code that is not
 * listed falls to the red download button.
 */
package com.tortenex.gamecenter.custom_view.download;

import android.content.Context;
import android.util.AttributeSet;

import com.tortenex.gamecenter.R;

/**
 * 类功能描述: 圆角的下载按钮
 */
public class RoundDownloadButton extends BaseDownloadButton {

    @Override
    protected void updateButton() {
        // Only an exactly empty URL gets the grey style. A null URL goes to the state switch
        // instead.
        if ("".equals(gameBean.getDownload_url())) {
            setText(R.string.download);
            setBackgroundResource(R.drawable.round_button_grey_solid);
        } else {
            // The pause and download branches share the red background and differ only in their
            // label.
            switch (gameBean.getState()) {
                case 3841://打开状态
                    setText(R.string.open);
                    setBackgroundResource(R.drawable.open_button_bg);
                    break;
                case 3842://安装状态
                    setText(R.string.install);
                    setBackgroundResource(R.drawable.install_button_bg);
                    break;
                case 3843://下载中状态
                    setText(R.string.pause);
                    setBackgroundResource(R.drawable.round_button_red_solid);
                    break;
                case 3845://暂停状态
                    setText(R.string.restart);
                    setBackgroundResource(R.drawable.restart_button_bg);
                    break;
                default:
                    setText(R.string.download);
                    setBackgroundResource(R.drawable.round_button_red_solid);
                    break;
            }
        }
    }

    public RoundDownloadButton(Context context) {
        super(context);
    }

    public RoundDownloadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
