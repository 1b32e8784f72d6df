/*
 * Holds a game URL and an int horizontal, which reads 0 when unset.
 */
package com.tortenex.gamecenter.bean;

public class H5GameUrl {
    private String game_url;
    private int horizontal;

    public String getGame_url() {
        return game_url;
    }

    public int getHorizontal() {
        return horizontal;
    }
}
