/*
 * Holds one game's coupon entry: a show flag, the game id, name and description, and a list of
 * tags. Every field is read through a getter only, so nothing here changes them after they are
 * filled.
 */
package com.tortenex.gamecenter.bean;

import java.util.List;

public class CommonCouponBean {
    private boolean is_show;
    private String game_id;
    private String game_name;
    private String game_desc;
    private List<TagsBean> tags;

    public boolean isIs_show() {
        return is_show;
    }

    public String getGame_id() {
        return game_id;
    }

    public String getGame_name() {
        return game_name;
    }

    public String getGame_desc() {
        return game_desc;
    }

    public List<TagsBean> getTags() {
        return tags;
    }

    /**
     * Each tag pairs a text with a color, both Strings, so the color is handed on unparsed.
     */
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
