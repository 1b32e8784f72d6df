/*
 * Holds an online_time string and a list of GamesBean entries, each with a game id, name, icon,
 * description and service_name, all strings. Strings and the list are null until set, and getGames
 * returns the held list itself.
 */
package com.tortenex.gamecenter.bean;

import java.util.List;

public class OpenServiceBean {
    private String online_time;
    private List<GamesBean> games;

    public String getOnline_time() {
        return online_time;
    }

    public List<GamesBean> getGames() {
        return games;
    }

    public static class GamesBean {
        private String game_id;
        private String game_name;
        private String icon;
        private String game_desc;
        private String service_name;

        public String getGame_id() {
            return game_id;
        }

        public String getGame_name() {
            return game_name;
        }

        public String getIcon() {
            return icon;
        }

        public String getGame_desc() {
            return game_desc;
        }

        public String getService_name() {
            return service_name;
        }
    }
}
