/*
 * Pairs GameBean search results with GameBean recommendations; both lists are null until set.
 */
package com.tortenex.gamecenter.bean;

import java.util.List;

public class SearchBean {
    private List<GameBean> search_data;
    private List<GameBean> recommend_data;

    public List<GameBean> getSearch_data() {
        return search_data;
    }

    public List<GameBean> getRecommend_data() {
        return recommend_data;
    }
}
