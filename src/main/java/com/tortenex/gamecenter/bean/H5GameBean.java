/*
 * Describes one H5 game with six strings and a tag list; the nested TagsBean pairs a tag text with
 * a color string. All fields are only read here.
 */
package com.tortenex.gamecenter.bean;

import java.util.List;

public class H5GameBean {
    private String game_id;
    private String app_id;
    private String icon;
    private String game_name;
    private String game_desc;
    private String h5game_url;
    private List<TagsBean> tags;

    public String getGame_id() {
        return game_id;
    }

    public String getApp_id() {
        return app_id;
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

    public String getH5game_url() {
        return h5game_url;
    }

    /**
     * Returns the held list reference, or null when none was set; these TagsBean objects are a
     * separate type from other tag classes that have the same fields.
     */
    public List<TagsBean> getTags() {
        return tags;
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
