/*
 * Wraps a list of FriendBean entries, each holding a usernick and a time string; the list getter
 * returns the held reference, or null.
 */
package com.tortenex.gamecenter.bean;

import java.util.List;

public class InvitedFriendsBean {
    private List<FriendBean> list;

    public List<FriendBean> getList() {
        return list;
    }

    public static class FriendBean {
        private String usernick;
        private String time;

        public String getUsernick() {
            return usernick;
        }

        public String getTime() {
            return time;
        }
    }
}
