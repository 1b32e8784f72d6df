package com.tortenex.gamecenter.bean;

import java.util.List;

/**
 * Holds one game's id, icon, name and description, tags typed as GameBean.TagsBean, and an isMatch
 * flag. The flag's getter is isMatch(), and it reads false when unset.
 */
public class RecycleGameBean {
    private String game_id;
    private String icon;
    private String game_name;
    private String game_desc;
    private List<GameBean.TagsBean> tags;
    private boolean isMatch;

    public String getGame_id() {
        return game_id;
    }

    public String getIcon() {
        return icon;
    }

    public String getGame_name() {
        return game_name;
    }

    public String getGame_desc() {
        return game_desc;
    }

    public List<GameBean.TagsBean> getTags() {
        return tags;
    }

    public boolean isMatch() {
        return isMatch;
    }
}
