/*
 * Holds achievement data: two counts, as Strings, and a list of entries, each with a got flag, an
 * image and a description; getters only.
 */
package com.tortenex.gamecenter.bean;

import java.util.List;

public class AchievementBean {
    /**
     * getnum and notgetnum are Strings, so they must be parsed before any sum or comparison with
     * the list size.
     */
    private String getnum;
    private String notgetnum;
    private List<AchievementsBean> achievements;

    public String getGetnum() {
        return getnum;
    }

    public String getNotgetnum() {
        return notgetnum;
    }

    public List<AchievementsBean> getAchievements() {
        return achievements;
    }

    public static class AchievementsBean {
        private boolean isget;
        private String img;
        private String desc;

        /**
         * Named getIsget rather than isIsget, so code that expects the usual is-prefix for a
         * boolean will not find it.
         */
        public boolean getIsget() {
            return isget;
        }

        public String getImg() {
            return img;
        }

        public String getDesc() {
            return desc;
        }
    }
}
