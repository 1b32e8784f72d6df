/*
 * Splits games into two lists, matches and nonMatches, each with its own entry type. Both lists
 * are null until set, and their getters return the held references.
 */
package com.tortenex.gamecenter.bean;

import java.util.List;

public class RecycleGamesBean {
    private List<MatchesBean> matches;
    private List<NonMatchesBean> nonMatches;

    public List<MatchesBean> getMatches() {
        return matches;
    }

    public List<NonMatchesBean> getNonMatches() {
        return nonMatches;
    }

    /**
     * Has game_id and a can_apply flag that NonMatchesBean lacks; can_apply reads false on an
     * instance where it was never set.
     */
    public static class MatchesBean {
        private String game_id;
        private String app_id;
        private String icon;
        private String game_name;
        /**
         * recycle_percentage and realpay are strings in both entry types, so any numeric use needs
         * parsing first.
         */
        private String recycle_percentage;
        private String realpay;
        private boolean can_apply;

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

        public String getRecycle_percentage() {
            return recycle_percentage;
        }

        public String getRealpay() {
            return realpay;
        }

        public boolean isCan_apply() {
            return can_apply;
        }
    }

    /**
     * With no game_id, these entries carry app_id as their only id field.
     */
    public static class NonMatchesBean {
        private String app_id;
        private String icon;
        private String game_name;
        private String recycle_percentage;
        private String realpay;

        public String getApp_id() {
            return app_id;
        }

        public String getIcon() {
            return icon;
        }

        public String getGame_name() {
            return game_name;
        }

        public String getRecycle_percentage() {
            return recycle_percentage;
        }

        public String getRealpay() {
            return realpay;
        }
    }
}
