/*
 * Holds practice questions as a status plus a list of question entries. Each entry has an answer
 * list whose items pair answer text with an int correct.
 */
package com.tc.fuli.models;

import java.util.List;

/**
 * Practice questions response.
 */
public class GameAnswerTrainBean {

    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Mirrors GameAnswerBean's QuestionBean field for field but is a distinct type.
     */
    public static class DataBean {

        private String question;
        private List<AnswerListBean> answer_list;

        public String getQuestion() {
            return question;
        }

        public List<AnswerListBean> getAnswer_list() {
            return answer_list;
        }

        public static class AnswerListBean {

            private String answer;
            private int correct;

            public String getAnswer() {
                return answer;
            }

            public int getCorrect() {
                return correct;
            }
        }
    }
}
