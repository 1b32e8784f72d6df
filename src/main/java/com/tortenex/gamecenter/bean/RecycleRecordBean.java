/*
 * Holds one record's game name, price, time and status, all as strings, so status is neither a
 * number nor an enum here.
 */
package com.tortenex.gamecenter.bean;

public class RecycleRecordBean {
    private String game_name;
    private String price;
    private String time;
    private String status;

    public String getGame_name() {
        return game_name;
    }

    public String getPrice() {
        return price;
    }

    public String getTime() {
        return time;
    }

    public String getStatus() {
        return status;
    }
}
