/*
 * Wraps a single boolean, app_state, which is false until setApp_state is called.
 */
package com.tortenex.gamecenter.bean;

public class DownloadShowBean {
    private boolean app_state;

    public boolean isApp_state() {
        return app_state;
    }

    public void setApp_state(boolean app_state) {
        this.app_state = app_state;
    }
}
