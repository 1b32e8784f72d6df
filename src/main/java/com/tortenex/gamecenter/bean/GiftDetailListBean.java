/*
 * Holds one response made of a game summary and a list of grab entries. GameInfoBean carries a
 * name, an icon and an int grab_num. Each GrabListBean carries an id, a name, total and remaining
 * counts and an info text as Strings, plus two boolean flags and an int issued-times count. The
 * outer bean only holds the two parts side by side, and nothing ties the length of grab_list to
 * grab_num.
 */
package com.tortenex.gamecenter.bean;

import java.util.List;

public class GiftDetailListBean {


    private GameInfoBean game_info;
    private List<GrabListBean> grab_list;

    public GameInfoBean getGame_info() {
        return game_info;
    }

    public void setGame_info(GameInfoBean game_info) {
        this.game_info = game_info;
    }

    /**
     * Returns the held list itself, so edits made through it change this bean. It is null until
     * setGrab_list runs.
     */
    public List<GrabListBean> getGrab_list() {
        return grab_list;
    }

    public void setGrab_list(List<GrabListBean> grab_list) {
        this.grab_list = grab_list;
    }

    public static class GameInfoBean {

        private String game_name;
        private String icon;
        /**
         * An int, unlike the total and remaining counts in GrabListBean, which are Strings.
         */
        private int grab_num;

        public String getGame_name() {
            return game_name;
        }

        public void setGame_name(String game_name) {
            this.game_name = game_name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public int getGrab_num() {
            return grab_num;
        }

        public void setGrab_num(int grab_num) {
            this.grab_num = grab_num;
        }
    }

    public static class GrabListBean {

        private String grab_id;
        private String grab_name;
        /**
         * Total and remaining are Strings, so comparing them needs parsing first. As text,
         * "10".compareTo("9") is negative, because '1' sorts before '9'.
         */
        private String grab_total;
        private String grab_remain;
        /**
         * Boolean fields get is-prefixed getters, here isGrab_ketao and isGrab_log, and both
         * default to false.
         */
        private boolean grab_ketao;
        /**
         * An int counter with default 0. The setter does not check it, so negatives are stored as
         * given.
         */
        private int grab_issued_times;
        private String grab_info;
        private boolean grab_log;

        public String getGrab_id() {
            return grab_id;
        }

        public void setGrab_id(String grab_id) {
            this.grab_id = grab_id;
        }

        public String getGrab_name() {
            return grab_name;
        }

        public void setGrab_name(String grab_name) {
            this.grab_name = grab_name;
        }

        public String getGrab_total() {
            return grab_total;
        }

        public void setGrab_total(String grab_total) {
            this.grab_total = grab_total;
        }

        public String getGrab_remain() {
            return grab_remain;
        }

        public void setGrab_remain(String grab_remain) {
            this.grab_remain = grab_remain;
        }

        public boolean isGrab_ketao() {
            return grab_ketao;
        }

        public void setGrab_ketao(boolean grab_ketao) {
            this.grab_ketao = grab_ketao;
        }

        public int getGrab_issued_times() {
            return grab_issued_times;
        }

        public void setGrab_issued_times(int grab_issued_times) {
            this.grab_issued_times = grab_issued_times;
        }

        public String getGrab_info() {
            return grab_info;
        }

        public void setGrab_info(String grab_info) {
            this.grab_info = grab_info;
        }

        public boolean isGrab_log() {
            return grab_log;
        }

        public void setGrab_log(boolean grab_log) {
            this.grab_log = grab_log;
        }
    }
}
