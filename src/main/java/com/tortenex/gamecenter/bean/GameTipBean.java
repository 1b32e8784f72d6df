/*
 * Holds a tip or tag: an id, a name, an int type and a color. ClassifyBean extends it, and
 * ClassifyAdapter passes the id, the type as a String and the name on to TipGamesActivity.
 */
package com.tortenex.gamecenter.bean;

public class GameTipBean {
    private String tip_id;
    private String name;
    /**
     * ClassifyAdapter turns this into text by concatenation, e.g. 2 becomes "2".
     */
    private int type;
    private String color;

    public String getTip_id() {
        return tip_id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getColor() {
        return color;
    }
}
