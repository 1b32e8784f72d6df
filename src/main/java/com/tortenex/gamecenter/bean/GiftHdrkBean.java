/*
 * Holds one hdrk entry made of a show value, a url and an image, all read-only.
 */
package com.tortenex.gamecenter.bean;

public class GiftHdrkBean {
    private HdrkBean hdrk;

    public HdrkBean getHdrk() {
        return hdrk;
    }

    public static class HdrkBean {
        /**
         * show is an int rather than a boolean, so a check compares it against a number.
         */
        private int show;
        private String url;
        private String img;

        public int getShow() {
            return show;
        }

        public String getUrl() {
            return url;
        }

        public String getImg() {
            return img;
        }
    }
}
