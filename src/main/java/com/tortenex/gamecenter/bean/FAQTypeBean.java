/*
 * Holds one FAQ type: its name and a list of question and answer pairs, all read-only.
 */
package com.tortenex.gamecenter.bean;

import java.util.List;

public class FAQTypeBean {
    private String name;
    private List<QuestionBean> list;

    public String getName() {
        return name;
    }

    public List<QuestionBean> getList() {
        return list;
    }

    public static class QuestionBean {
        private String question;
        private String answer;

        public String getQuestion() {
            return question;
        }

        public String getAnswer() {
            return answer;
        }
    }
}
