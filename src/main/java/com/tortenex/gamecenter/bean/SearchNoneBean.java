package com.tortenex.gamecenter.bean;

public class SearchNoneBean {
    private String game_id;

    public String getGame_id() {
        return game_id;
    }
}
