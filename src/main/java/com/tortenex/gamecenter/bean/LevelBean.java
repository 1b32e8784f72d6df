/*
 * Holds one user's level summary: avatar, nickname, current and next level, current, next and
 * today's integral values, an instructions URL, and a progress figure toward the next level. All
 * are Strings except next_level_percentage, which is an int. None of them is parsed or checked.
 */
package com.tortenex.gamecenter.bean;

public class LevelBean {

    private String avatar;
    private String nickname;
    private String level;
    private String next_level;
    /**
     * An int with no range check. The class does not derive it from cur_integral and
     * next_integral, so it can disagree with them.
     */
    private int next_level_percentage;
    /**
     * The integral values are kept as Strings, so arithmetic such as next_integral minus
     * cur_integral needs parsing first. For "300" and "120" that gives 180.
     */
    private String cur_integral;
    private String next_integral;
    private String today_integral;
    private String instructions_url;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getNext_level() {
        return next_level;
    }

    public void setNext_level(String next_level) {
        this.next_level = next_level;
    }

    public int getNext_level_percentage() {
        return next_level_percentage;
    }

    public void setNext_level_percentage(int next_level_percentage) {
        this.next_level_percentage = next_level_percentage;
    }

    public String getCur_integral() {
        return cur_integral;
    }

    public void setCur_integral(String cur_integral) {
        this.cur_integral = cur_integral;
    }

    public String getNext_integral() {
        return next_integral;
    }

    public void setNext_integral(String next_integral) {
        this.next_integral = next_integral;
    }

    public String getToday_integral() {
        return today_integral;
    }

    public void setToday_integral(String today_integral) {
        this.today_integral = today_integral;
    }

    public String getInstructions_url() {
        return instructions_url;
    }

    public void setInstructions_url(String instructions_url) {
        this.instructions_url = instructions_url;
    }
}
