/*
 * Holds invite_num and gold as strings, plus four share strings for title, content, icon and URL.
 * Nothing here assigns them, so each starts null.
 */
package com.tortenex.gamecenter.bean;

public class NewInviteBean {
    private String invite_num;
    private String gold;
    private String share_title;
    private String share_content;
    private String share_icon;
    private String share_url;

    public String getInvite_num() {
        return invite_num;
    }

    public String getGold() {
        return gold;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getShare_content() {
        return share_content;
    }

    public String getShare_icon() {
        return share_icon;
    }

    public String getShare_url() {
        return share_url;
    }
}
