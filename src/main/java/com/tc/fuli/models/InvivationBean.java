package com.tc.fuli.models;

import java.util.List;

/**
 * Invitation info with the list of invited users and the goals of the three reward tiers.
 */
public class InvivationBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    /**
     * Its own field is also named data, so the invited list is reached as getData().getData().
     */
    public static class DataBeanX {

        private List<DataBean> data;
        /**
         * One goal per reward tier. The goals are boxed Integers, so an element can be null, and
         * unboxing a null throws.
         */
        private List<Integer> goals;

        public List<DataBean> getData() {
            return data;
        }

        public List<Integer> getGoals() {
            return goals;
        }

        public static class DataBean {

            private int id;
            /**
             * amount is an int and reads 0 when absent.
             */
            private int amount;

            public int getId() {
                return id;
            }

            public int getAmount() {
                return amount;
            }
        }
    }
}
