/*
 * Models a nested quiz reply. data holds the symbol string, a list of questions each with its own
 * answer list, two int counters and a list of reward rows. Each answer carries its text and an int
 * named correct, and every list is null rather than empty when unset.
 */
package com.tc.fuli.models;

import java.util.List;

/**
 * Quiz grade response: session symbol, questions, revives and rewards.
 */
public class GameAnswerBean {

    private int status;
    private String message;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String symbol;
        private List<QuestionBean> question;
        /**
         * proceed_num and allow_proceed are plain ints, and the model neither bounds nor relates
         * them.
         */
        private int proceed_num;
        private int allow_proceed;
        private List<RewardBean> reward;

        public String getSymbol() {
            return symbol;
        }

        public List<QuestionBean> getQuestion() {
            return question;
        }

        public int getProceed_num() {
            return proceed_num;
        }

        public int getAllow_proceed() {
            return allow_proceed;
        }

        public List<RewardBean> getReward() {
            return reward;
        }

        /**
         * Has the same shape as GameAnswerTrainBean.DataBean but is a separate type, so a list of
         * one cannot be used as a list of the other.
         */
        public static class QuestionBean {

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

        /**
         * Each reward row holds three int levels, and any level left unset reads 0.
         */
        public static class RewardBean {

            private int level_1;
            private int level_2;
            private int level_3;

            public int getLevel_1() {
                return level_1;
            }

            public int getLevel_2() {
                return level_2;
            }

            public int getLevel_3() {
                return level_3;
            }
        }
    }
}
