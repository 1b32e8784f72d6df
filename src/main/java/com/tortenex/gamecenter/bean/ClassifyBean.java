/*
 * Adds a category image to the id, name, type and color inherited from GameTipBean;
 * ClassifyAdapter hands this string to Glide.
 */
package com.tortenex.gamecenter.bean;

public class ClassifyBean extends GameTipBean {
    private String classify_img;

    public String getClassify_img() {
        return classify_img;
    }
}
