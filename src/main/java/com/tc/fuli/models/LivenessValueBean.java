/*
 * Holds a status and three liveness ints in data: all_lively plus the ad_play and share parts.
 * Nothing here ties all_lively to the other two.
 */
package com.tc.fuli.models;

/**
 * Today's liveness response.
 */
public class LivenessValueBean {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int all_lively;
        private int ad_play_lively;
        private int share_lively;

        public int getAll_lively() {
            return all_lively;
        }

        public int getAd_play_lively() {
            return ad_play_lively;
        }

        public int getShare_lively() {
            return share_lively;
        }
    }
}
