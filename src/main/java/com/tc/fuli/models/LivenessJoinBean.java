/*
 * Holds the status and, in data, a time kept as an unparsed string and a partake list whose
 * entries each hold only an int is_join.
 */
package com.tc.fuli.models;

import java.util.List;

/**
 * Lottery join-state response: draw time and one entry per tier.
 */
public class LivenessJoinBean {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String time;
        /**
         * List order is the only link between an entry and its tier, since nothing in an entry
         * names it.
         */
        private List<PartakeBean> partake;

        public String getTime() {
            return time;
        }

        public List<PartakeBean> getPartake() {
            return partake;
        }

        public static class PartakeBean {

            private int is_join;

            public int getIs_join() {
                return is_join;
            }
        }
    }
}
