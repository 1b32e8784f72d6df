/*
 * Holds one advert: a show flag, an image and a source string, all read-only here.
 */
package com.tortenex.gamecenter.bean;

public class AdBean {
    private boolean isshow;
    private String img;
    private String src;

    public boolean isIsshow() {
        return isshow;
    }

    public String getImg() {
        return img;
    }

    public String getSrc() {
        return src;
    }
}
