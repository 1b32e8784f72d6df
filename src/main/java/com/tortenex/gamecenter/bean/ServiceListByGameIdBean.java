/*
 * Holds a game's icon, name and intro, plus a list of GameHomeBean.Services entries; the list is
 * returned by reference and is null until set.
 */
package com.tortenex.gamecenter.bean;

import java.util.List;

public class ServiceListByGameIdBean {
    private String icon;
    private String game_name;
    private String game_intro;
    private List<GameHomeBean.Services> services;

    public String getIcon() {
        return icon;
    }

    public String getGame_name() {
        return game_name;
    }

    public String getGame_intro() {
        return game_intro;
    }

    public List<GameHomeBean.Services> getServices() {
        return services;
    }
}
