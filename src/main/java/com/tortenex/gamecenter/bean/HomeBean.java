/*
 * Holds two lists, LbtEntity items and GameBean items; both are returned by reference and are null
 * until set. LbtEntity carries title, image and src strings, plus a share flag and three share
 * strings.
 */
package com.tortenex.gamecenter.bean;

import java.util.List;

public class HomeBean {
    private List<LbtEntity> lbt;
    private List<GameBean> list;

    public List<LbtEntity> getLbt() {
        return lbt;
    }

    public List<GameBean> getList() {
        return list;
    }

    public static class LbtEntity {
        private String title;
        private String img;
        private String src;
        private boolean is_share_enable;
        private String share_icon;
        private String share_title;
        private String share_message;

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public String getSrc() {
            return src;
        }

        /**
         * Takes the field's own name instead of the get or is prefix the other getters use; it
         * returns false when the flag was never set.
         */
        public boolean is_share_enable() {
            return is_share_enable;
        }

        public String getShare_icon() {
            return share_icon;
        }

        public String getShare_title() {
            return share_title;
        }

        public String getShare_message() {
            return share_message;
        }
    }
}
