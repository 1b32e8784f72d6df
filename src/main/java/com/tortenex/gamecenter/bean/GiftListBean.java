/*
 * Read-only holder for one gift-list entry: five strings and one flag, each exposed only by a
 * getter. Nothing here assigns them, so a fresh instance has null strings and a false flag.
 */
package com.tortenex.gamecenter.bean;

public class GiftListBean {
    private String game_id;
    private String game_name;
    private String icon;
    private String grab_num;
    private String last_grab_detail;
    private boolean is_new_grab;

    public String getGame_id() {
        return game_id;
    }

    public String getGame_name() {
        return game_name;
    }

    public String getIcon() {
        return icon;
    }

    public String getGrab_num() {
        return grab_num;
    }

    public String getLast_grab_detail() {
        return last_grab_detail;
    }

    public boolean isIs_new_grab() {
        return is_new_grab;
    }
}
