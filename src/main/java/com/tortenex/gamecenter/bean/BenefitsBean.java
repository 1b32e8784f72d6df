/*
 * Holds a titled text: a title and its content, both read-only.
 */
package com.tortenex.gamecenter.bean;

public class BenefitsBean {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
