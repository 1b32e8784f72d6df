/*
 * Collects LunBoTuBean image entries, a MyH5Bean section and two H5GameBean lists. MyH5Bean pairs
 * an isShow flag with its own game list, so that list sits one level deeper than allPlayH5 and
 * allH5.
 */
package com.tortenex.gamecenter.bean;

import java.util.List;

public class NewH5GameBean {
    private List<LunBoTuBean> lunBoTu;
    private MyH5Bean myH5;
    private List<H5GameBean> allPlayH5;
    private List<H5GameBean> allH5;

    public List<LunBoTuBean> getLunBoTu() {
        return lunBoTu;
    }

    public MyH5Bean getMyH5() {
        return myH5;
    }

    public List<H5GameBean> getAllPlayH5() {
        return allPlayH5;
    }

    public List<H5GameBean> getAllH5() {
        return allH5;
    }

    public static class LunBoTuBean {
        private String img;

        public String getImg() {
            return img;
        }
    }

    public static class MyH5Bean {
        private boolean isShow;
        private List<H5GameBean> arr;

        /**
         * Reads false when the flag was never set.
         */
        public boolean isIsShow() {
            return isShow;
        }

        public List<H5GameBean> getArr() {
            return arr;
        }
    }
}
