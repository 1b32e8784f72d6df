/*
 * Pairs two H5GameBean lists, search_data and recommend_data, each null until set and returned by
 * reference.
 */
package com.tortenex.gamecenter.bean;

import java.util.List;

public class H5GameSearchBean {
    private List<H5GameBean> search_data;
    private List<H5GameBean> recommend_data;

    public List<H5GameBean> getSearch_data() {
        return search_data;
    }

    public List<H5GameBean> getRecommend_data() {
        return recommend_data;
    }
}
