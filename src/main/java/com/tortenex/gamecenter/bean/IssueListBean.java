/*
 * Wraps a list of IssueBean entries. Each entry holds qid, content, time and status as strings,
 * but q_type as an int that reads 0 when unset, whereas status is null when unset.
 */
package com.tortenex.gamecenter.bean;

import java.util.List;

public class IssueListBean {
    private List<IssueBean> list;

    public List<IssueBean> getList() {
        return list;
    }

    public static class IssueBean {
        private String qid;
        private String q_content;
        private String q_time;
        private int q_type;
        private String status;

        public String getQid() {
            return qid;
        }

        public String getQ_content() {
            return q_content;
        }

        public String getQ_time() {
            return q_time;
        }

        public int getQ_type() {
            return q_type;
        }

        public String getStatus() {
            return status;
        }
    }
}
