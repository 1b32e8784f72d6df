/*
 * A plain data holder for one entry with an image URL, a title, a time and a link URL. Each is a
 * String with a matching getter and setter, and nothing is validated or converted.
 */
package com.tortenex.gamecenter.bean;

public class ActiveBean {
    private String active_img_url;
    private String active_title;
    /**
     * The time is kept as text rather than a parsed date, so any formatting or ordering is left to
     * the caller.
     */
    private String active_time;
    private String active_url;

    public String getActive_img_url() {
        return active_img_url;
    }

    public void setActive_img_url(String active_img_url) {
        this.active_img_url = active_img_url;
    }

    public String getActive_title() {
        return active_title;
    }

    public void setActive_title(String active_title) {
        this.active_title = active_title;
    }

    public String getActive_time() {
        return active_time;
    }

    public void setActive_time(String active_time) {
        this.active_time = active_time;
    }

    public String getActive_url() {
        return active_url;
    }

    public void setActive_url(String active_url) {
        this.active_url = active_url;
    }
}
