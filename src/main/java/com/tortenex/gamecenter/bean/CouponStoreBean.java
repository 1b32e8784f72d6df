/*
 * Holds one game in the coupon store: id, icon, name, description, a flag and a list of tags.
 * isMatch is the one field with a setter, so a caller can mark the entry after it is read.
 */
package com.tortenex.gamecenter.bean;

import java.util.List;

public class CouponStoreBean {
    private String game_id;
    private String icon;
    private String game_name;
    private String game_desc;
    private String flag;
    private List<TagsBean> tags;
    /**
     * Defaults to false until setMatch is called.
     */
    private boolean isMatch;

    public String getGame_id() {
        return game_id;
    }

    public String getIcon() {
        return icon;
    }

    public String getGame_name() {
        return game_name;
    }

    public String getGame_desc() {
        return game_desc;
    }

    public String getFlag() {
        return flag;
    }

    public List<TagsBean> getTags() {
        return tags;
    }

    public boolean isMatch() {
        return isMatch;
    }

    /**
     * Changes only the isMatch mark and leaves every other field as received.
     */
    public void setMatch(boolean isMatch) {
        this.isMatch = isMatch;
    }

    public static class TagsBean {
        private String str;
        private String color;

        public String getStr() {
            return str;
        }

        public String getColor() {
            return color;
        }
    }
}
