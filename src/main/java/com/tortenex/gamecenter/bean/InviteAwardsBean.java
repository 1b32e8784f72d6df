/*
 * Wraps a list of AwardBean entries, each with id, title and gold strings and an int status. The
 * class has only getters, so status reads 0 on any instance where nothing set it.
 */
package com.tortenex.gamecenter.bean;

import java.util.List;

public class InviteAwardsBean {
    private List<AwardBean> list;

    public List<AwardBean> getList() {
        return list;
    }

    public static class AwardBean {
        private String id;
        private String title;
        private String gold;
        /**
         * 0 not reached yet, 1 can be taken, 2 taken.
         */
        private int status;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getGold() {
            return gold;
        }

        public int getStatus() {
            return status;
        }
    }
}
