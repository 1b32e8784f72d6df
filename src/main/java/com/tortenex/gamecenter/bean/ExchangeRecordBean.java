/*
 * Holds a list of exchange records, each with content, a time and a k_fans value; getters only.
 */
package com.tortenex.gamecenter.bean;

import java.util.List;

public class ExchangeRecordBean {
    private List<RecordListBean> recordList;

    public List<RecordListBean> getRecordList() {
        return recordList;
    }

    public static class RecordListBean {
        private String content;
        private String time;
        /**
         * k_fans is a String, kept as received.
         */
        private String k_fans;

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }

        public String getK_fans() {
            return k_fans;
        }
    }
}
