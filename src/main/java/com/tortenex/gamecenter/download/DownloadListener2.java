package com.tortenex.gamecenter.download;

import com.tortenex.gamecenter.bean.GameBean;

/**
 * Told by a download button when its game changes: progress (per mille) while downloading, the
 * game bean on every other change.
 */
public interface DownloadListener2 {

    void onProgressUpdate(int progress);

    void onGameUpdate(GameBean gameBean);
}
