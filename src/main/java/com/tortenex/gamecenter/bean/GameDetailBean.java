/*
 * Holds one game's detail: a description, a list of media entries, a list of notices and the four
 * share values (title, content, image, url). Three more nested types describe event, media, notice
 * and similar-game entries; only GameResBean and NoticesBean are held by fields of the outer
 * class. All values are read through getters only, so nothing here changes them after they are
 * filled.
 */
package com.tortenex.gamecenter.bean;

import java.util.List;

public class GameDetailBean {
    private String game_desc;
    private List<GameResBean> game_res;
    private List<NoticesBean> notices;
    private String share_title;
    private String share_content;
    private String share_img;
    private String share_url;

    public String getGame_desc() {
        return game_desc;
    }

    public List<GameResBean> getGame_res() {
        return game_res;
    }

    public List<NoticesBean> getNotices() {
        return notices;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getShare_content() {
        return share_content;
    }

    public String getShare_img() {
        return share_img;
    }

    public String getShare_url() {
        return share_url;
    }

    /**
     * The class name keeps the spelling GameEvnetBean; code that refers to it must use that exact
     * name. It groups a date, a time and a description, all Strings.
     */
    public static class GameEvnetBean {
        private String event_date;
        private String event_time;
        private String event_desc;

        public String getEvent_date() {
            return event_date;
        }

        public String getEvent_time() {
            return event_time;
        }

        public String getEvent_desc() {
            return event_desc;
        }
    }

    /**
     * One media entry holding an image address and a video address, either of which may be null
     * when absent.
     */
    public static class GameResBean {
        private String res_img_url;
        private String res_video_url;

        public String getRes_img_url() {
            return res_img_url;
        }

        public String getRes_video_url() {
            return res_video_url;
        }
    }

    public static class NoticesBean {
        private String title;
        private String url;
        /**
         * An int, not a boolean, so a check on it compares against a number rather than testing
         * true or false.
         */
        private int is_preview;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public int getIs_preview() {
            return is_preview;
        }
    }

    /**
     * A small game summary of id, name and icon.
     */
    public static class SimilarNgBean {
        private String gameid;
        private String gamename;
        private String icon;

        public String getGameid() {
            return gameid;
        }

        public String getGamename() {
            return gamename;
        }

        public String getIcon() {
            return icon;
        }
    }
}
