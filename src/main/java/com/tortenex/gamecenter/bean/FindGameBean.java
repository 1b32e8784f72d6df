/*
 * Holds the data for one find-game screen as plain fields: a custom image with its tag list, a
 * list of recommend entries that each pair an image with a URL, and a list of classify entries. It
 * has no logic. Every field is an object reference, so each one reads as null until its setter
 * runs.
 */
package com.tortenex.gamecenter.bean;

import java.util.List;

public class FindGameBean {
    private String custom_img;
    private List<GameTipBean> custom_tag;

    public String getCustom_img() {
        return custom_img;
    }

    public void setCustom_img(String custom_img) {
        this.custom_img = custom_img;
    }

    public List<GameTipBean> getCustom_tag() {
        return custom_tag;
    }

    public void setCustom_tag(List<GameTipBean> custom_tag) {
        this.custom_tag = custom_tag;
    }

    private List<RecommendListBean> recommend_list;
    private List<ClassifyListBean> classify_list;

    /**
     * One recommend entry: an image string and a URL string, stored as given with no format check.
     */
    public static class RecommendListBean {
        private String recommend_img;
        private String recommend_url;

        public String getRecommend_img() {
            return recommend_img;
        }

        public void setRecommend_img(String recommend_img) {
            this.recommend_img = recommend_img;
        }

        public String getRecommend_url() {
            return recommend_url;
        }

        public void setRecommend_url(String recommend_url) {
            this.recommend_url = recommend_url;
        }
    }

    public List<RecommendListBean> getRecommend_list() {
        return recommend_list;
    }

    public void setRecommend_list(List<RecommendListBean> recommend_list) {
        this.recommend_list = recommend_list;
    }

    /**
     * Adds an image to every GameTipBean field, so a classify entry can be passed wherever a
     * GameTipBean is expected.
     */
    public static class ClassifyListBean extends GameTipBean {
        private String classify_img;//分类图

        public String getClassify_img() {
            return classify_img;
        }

        public void setClassify_img(String classify_img) {
            this.classify_img = classify_img;
        }
    }

    public List<ClassifyListBean> getClassify_list() {
        return classify_list;
    }

    public void setClassify_list(List<ClassifyListBean> classify_list) {
        this.classify_list = classify_list;
    }
}
