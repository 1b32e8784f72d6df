/*
 * Holds one discounted game: its id, icon, name, description and a list of GameTipBean tips.
 */
package com.tortenex.gamecenter.bean;

import java.util.List;

public class DiscountGameListBean {
    private String game_id;
    private String game_icon;
    private String game_name;
    private String game_desc;
    /**
     * Tips reuse GameTipBean, so each carries the same tip id, name, type and color that
     * ClassifyAdapter reads.
     */
    private List<GameTipBean> tips;

    public String getGame_id() {
        return game_id;
    }

    public String getGame_icon() {
        return game_icon;
    }

    public String getGame_name() {
        return game_name;
    }

    public String getGame_desc() {
        return game_desc;
    }

    public List<GameTipBean> getTips() {
        return tips;
    }
}
