/*
 * Wraps a list of RecordBean entries, each holding info, integral and time as strings. The list
 * getter returns the held reference, which is null until set.
 */
package com.tortenex.gamecenter.bean;

import java.util.List;

public class IntegralRecordBean {
    private List<RecordBean> list;

    public List<RecordBean> getList() {
        return list;
    }

    public static class RecordBean {
        private String info;
        private String integral;
        private String time;

        public String getInfo() {
            return info;
        }

        public String getIntegral() {
            return integral;
        }

        public String getTime() {
            return time;
        }
    }
}
