/*
 * Extends GameBean with one boolean, is_new_game, which defaults to false; all game fields are
 * inherited.
 */
package com.tortenex.gamecenter.bean;

public class NewGameListBean extends GameBean {
    // 新游戏列表使用
    private boolean is_new_game;

    public boolean isIs_new_game() {
        return is_new_game;
    }

    public void setIs_new_game(boolean is_new_game) {
        this.is_new_game = is_new_game;
    }
}
