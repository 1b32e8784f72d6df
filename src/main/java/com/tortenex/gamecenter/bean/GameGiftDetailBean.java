/*
 * Carries the details of one grab entry for a game: its name, counts, limits, info text, code,
 * icon, time and game description. It is a plain data holder with a private field and a getter and
 * setter for each, and no checks, so values come back exactly as they were set. The total and
 * remain counts are kept as strings, while can_get_grab, the issued count, the needed level and
 * status are ints. Callers must parse the string counts themselves before doing any arithmetic on
 * them.
 */
package com.tortenex.gamecenter.bean;

public class GameGiftDetailBean {
    private String grab_vip;
    /**
     * Stored as an int rather than a boolean. If it is never set it reads as 0, and callers can't
     * tell that apart from an explicit 0.
     */
    private int can_get_grab;
    private String grab_name;
    /**
     * Total and remain are strings, so comparing or subtracting them needs parsing first. For
     * example, "10" and "9" only compare correctly as numbers.
     */
    private String grab_total;
    private String grab_remain;
    private boolean grab_ketao;
    private int grab_issued_times;
    private String grab_info;//基本信息
    private boolean grab_log;//领取记录
    private String guide_info;
    /**
     * The coin need is a string while the level need is an int that defaults to 0, so the two
     * requirements are read in different ways.
     */
    private String need_coin;
    private int need_level;
    private String grab_code;//激活码

    private String grab_id;
    /**
     * Int status with no range check. When unset it reads as 0.
     */
    private int status;
    private String gameid;
    private String icon;
    /**
     * Kept as a raw string. No date format is parsed or enforced here.
     */
    private String time;
    private String condition;
    private String game_desc;

    public String getGrab_id() {
        return grab_id;
    }

    public void setGrab_id(String grab_id) {
        this.grab_id = grab_id;
    }

    public String getGrab_vip() {
        return grab_vip;
    }

    public void setGrab_vip(String grab_vip) {
        this.grab_vip = grab_vip;
    }

    public int getCan_get_grab() {
        return can_get_grab;
    }

    public void setCan_get_grab(int can_get_grab) {
        this.can_get_grab = can_get_grab;
    }

    public String getGrab_name() {
        return grab_name;
    }

    public void setGrab_name(String grab_name) {
        this.grab_name = grab_name;
    }

    public String getGrab_total() {
        return grab_total;
    }

    public void setGrab_total(String grab_total) {
        this.grab_total = grab_total;
    }

    public String getGrab_remain() {
        return grab_remain;
    }

    public void setGrab_remain(String grab_remain) {
        this.grab_remain = grab_remain;
    }

    /**
     * Uses the is prefix that JavaBeans gives boolean properties, so bean tools see the property
     * as grab_ketao.
     */
    public boolean isGrab_ketao() {
        return grab_ketao;
    }

    public void setGrab_ketao(boolean grab_ketao) {
        this.grab_ketao = grab_ketao;
    }

    public int getGrab_issued_times() {
        return grab_issued_times;
    }

    public void setGrab_issued_times(int grab_issued_times) {
        this.grab_issued_times = grab_issued_times;
    }

    public String getGrab_info() {
        return grab_info;
    }

    public void setGrab_info(String grab_info) {
        this.grab_info = grab_info;
    }

    /**
     * Boolean getter in the same is form, mapping to the property grab_log.
     */
    public boolean isGrab_log() {
        return grab_log;
    }

    public void setGrab_log(boolean grab_log) {
        this.grab_log = grab_log;
    }

    public String getGuide_info() {
        return guide_info;
    }

    public void setGuide_info(String guide_info) {
        this.guide_info = guide_info;
    }

    public String getNeed_coin() {
        return need_coin;
    }

    public void setNeed_coin(String need_coin) {
        this.need_coin = need_coin;
    }

    public int getNeed_level() {
        return need_level;
    }

    public void setNeed_level(int need_level) {
        this.need_level = need_level;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getGrab_code() {
        return grab_code;
    }

    public void setGrab_code(String grab_code) {
        this.grab_code = grab_code;
    }

    public String getGameid() {
        return gameid;
    }

    public void setGameid(String gameid) {
        this.gameid = gameid;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public String getGame_desc() {
        return game_desc;
    }

    public void setGame_desc(String game_desc) {
        this.game_desc = game_desc;
    }
}
