/*
 * Holds one game's listing data: its id, name, package, icon, size, category and download URL as
 * Strings, plus discount, rebate, tag, description and flag fields, the mutable status fields
 * state, progress and speed, and a match flag. Every field has a plain getter and setter with no
 * checks, so any value is stored as given. The nested TagsBean holds each tag's text and color,
 * and toString flattens the fields into one line. Two fields start from non-zero defaults, which
 * callers should expect on beans that were never filled.
 */
package com.tortenex.gamecenter.bean;

import java.util.List;

public class GameBean {

    /**
     * These are plain int codes for callers. Nothing in this class reads or assigns them, so they
     * place no limit on what the int fields accept.
     */
    public static final int GAME_TYPE_PHONE = 0;
    public static final int GAME_TYPE_WEB = 1;

    /**
     * These codes are numbered from 1, so 0, the default of an unset int, matches none of the
     * four.
     */
    public static final int PHONE_GAME_TYPE_DISCOUNT = 1;
    public static final int PHONE_GAME_TYPE_WELFARE = 2;
    public static final int PHONE_GAME_TYPE_BT = 3;
    public static final int PHONE_GAME_TYPE_RECYCLE = 4;

    private String icon;
    private String game_id;
    private String game_name;
    private String game_pkg;
    /**
     * Size is a String, so no unit or numeric form is enforced. Sorting or summing sizes needs
     * parsing by the caller.
     */
    private String size;
    private String category;
    private String download_url;
    //折扣
    private int discount_info;
    //折扣信息
    private String discount;
    //标签list
    private List<TagsBean> tags;
    //描述
    private String game_desc;
    //简介
    private String game_intro;
    /**
     * This defaults to 0 when never set, since it has no initialiser of its own.
     */
    private int login_sta;
    //是否为H5游戏
    private int webgame = 0;
    /**
     * Starts at 1, so a bean that never received a value reports 1, not 0.
     */
    private int big_area = 1;
    private String app_id;
    //返利
    private String rebates;
    //状态
    private int state = 3840;
    //进度
    private int progress = 0;
    //速度
    private int speed = 0;
    //是否处于匹配状态
    private boolean isMatch = false;
    /**
     * Kept as text, so any ratio arithmetic needs parsing first.
     */
    private String bt_ratio;

    public String getGame_desc() {
        return game_desc;
    }

    public void setGame_desc(String game_desc) {
        this.game_desc = game_desc;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this bean. It
     * is null until setTags is called.
     */
    public List<TagsBean> getTags() {
        return tags;
    }

    public void setTags(List<TagsBean> tags) {
        this.tags = tags;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    /**
     * The getter is isMatch() and the setter is setMatch(), following the boolean field named
     * isMatch, which defaults to false.
     */
    public boolean isMatch() {
        return isMatch;
    }

    public void setMatch(boolean match) {
        isMatch = match;
    }

    /**
     * Progress starts at 0 and has no range check, so any int, including a negative one, is stored
     * as given.
     */
    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    /**
     * State starts at 3840, not 0, so a bean whose state was never set returns 3840. A test for a
     * zero state will not match fresh beans.
     */
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }


    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getGame_id() {
        return game_id;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public String getGame_name() {
        return game_name;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public String getGame_pkg() {
        return game_pkg;
    }

    public void setGame_pkg(String game_pkg) {
        this.game_pkg = game_pkg;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getCategory() {
        return category;
    }


    public void setCategory(String category) {
        this.category = category;
    }

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public int getDiscount_info() {
        return discount_info;
    }

    public void setDiscount_info(int discount_info) {
        this.discount_info = discount_info;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }


    public int getLogin_sta() {
        return login_sta;
    }

    public void setLogin_sta(int login_sta) {
        this.login_sta = login_sta;
    }

    public int getWebgame() {
        return webgame;
    }

    /**
     * Stored as an int rather than a boolean, with default 0. Nothing limits it to particular
     * values.
     */
    public void setWebgame(int webgame) {
        this.webgame = webgame;
    }

    public int getBig_area() {
        return big_area;
    }

    public void setBig_area(int big_area) {
        this.big_area = big_area;
    }


    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getRebates() {
        return rebates;
    }

    public void setRebates(String rebates) {
        this.rebates = rebates;
    }

    public String getGame_intro() {
        return game_intro;
    }

    public void setGame_intro(String game_intro) {
        this.game_intro = game_intro;
    }

    public String getBt_ratio() {
        return bt_ratio;
    }

    public void setBt_ratio(String bt_ratio) {
        this.bt_ratio = bt_ratio;
    }

    @Override
    public String toString() {
        // Builds the text by concatenation, so null Strings appear as null. Tags print through
        // List.toString, and because TagsBean does not override toString, each tag shows as its
        // class name and hash code.
        return "GameBean{" +
                "icon='" + icon + '\'' +
                ", game_id='" + game_id + '\'' +
                ", game_name='" + game_name + '\'' +
                ", game_pkg='" + game_pkg + '\'' +
                ", size='" + size + '\'' +
                ", category='" + category + '\'' +
                ", download_url='" + download_url + '\'' +
                ", game_desc='" + game_desc + '\'' +
                ", game_intro='" + game_intro + '\'' +
                ", login_sta=" + login_sta +
                ", webgame=" + webgame +
                ", big_area=" + big_area +
                ", app_id='" + app_id + '\'' +
                ", rebates='" + rebates + '\'' +
                ", state=" + state +
                ", progress=" + progress +
                ", speed=" + speed +
                ", isMatch=" + isMatch +
                ", discount_info=" + discount_info +
                ", discount='" + discount + '\'' +
                ", tags=" + tags +
                '}';
    }

    /**
     * One tag: display text in str and a color kept as a String, with no format check on either.
     */
    public static class TagsBean {
        private String str;
        private String color;

        public String getStr() {
            return str;
        }

        public void setStr(String str) {
            this.str = str;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }
    }
}
