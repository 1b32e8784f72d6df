/*
 * Holds a code string, a url and a list of DesBean, each of which wraps one update string. code is
 * a string, so comparing it numerically needs parsing first.
 */
package com.tortenex.gamecenter.bean;

import java.util.List;

public class VersionBean {
    private String code;
    private String url;
    private List<DesBean> des;

    public String getCode() {
        return code;
    }

    public String getUrl() {
        return url;
    }

    public List<DesBean> getDes() {
        return des;
    }

    public static class DesBean {
        private String update;

        public String getUpdate() {
            return update;
        }
    }
}
