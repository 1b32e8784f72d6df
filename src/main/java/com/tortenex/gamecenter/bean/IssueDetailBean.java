package com.tortenex.gamecenter.bean;

import java.util.List;

public class IssueDetailBean {
    /**
     * 1 once the issue is marked solved.
     */
    private int is_sign;
    private List<ReplyBean> list;

    public int getIs_sign() {
        return is_sign;
    }

    public List<ReplyBean> getList() {
        return list;
    }

    public static class ReplyBean {
        private String content;
        private String time;
        /**
         * 1 for a reply from customer service, otherwise the user's own text.
         */
        private int is_reply;

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }

        public int getIs_reply() {
            return is_reply;
        }
    }
}
