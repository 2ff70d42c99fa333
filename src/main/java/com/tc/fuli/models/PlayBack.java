/*
 * Carries a status, an error code and a message together with a data part of ad counters and two
 * ad text fields. Values pass only through the getters and setters, with no checks between them.
 */
package com.tc.fuli.models;

public class PlayBack {

    /**
     * Null until setData runs, so callers must test it before reading any counter through
     * getData().
     */
    private DataBean data;
    private int error_code;
    private String message;
    private int status;

    public DataBean getData() {
        return data;
    }

    public int getError_code() {
        return error_code;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Groups three int counts and two strings. The ints start at 0 and the strings at null until
     * set, so a fresh instance reads as all counts zero and both texts absent.
     */
    public static class DataBean {

        private int ad_amount;
        private String ad_cate;
        private String ad_chanel;
        private int ad_play_amount;
        private int day_amount;

        public int getAd_amount() {
            return ad_amount;
        }

        public String getAd_cate() {
            return ad_cate;
        }

        public String getAd_chanel() {
            return ad_chanel;
        }

        public int getAd_play_amount() {
            return ad_play_amount;
        }

        public int getDay_amount() {
            return day_amount;
        }

        public void setAd_amount(int ad_amount) {
            this.ad_amount = ad_amount;
        }

        public void setAd_cate(String ad_cate) {
            this.ad_cate = ad_cate;
        }

        public void setAd_chanel(String ad_chanel) {
            this.ad_chanel = ad_chanel;
        }

        public void setAd_play_amount(int ad_play_amount) {
            this.ad_play_amount = ad_play_amount;
        }

        public void setDay_amount(int day_amount) {
            this.day_amount = day_amount;
        }
    }
}
