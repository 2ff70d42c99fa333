/*
 * Wraps a status, an error code and a message with a data part whose only value is ad_num, read as
 * getData().getAd_num().
 */
package com.tc.fuli.models;

public class NEWCDKBanner {

    /**
     * Null until setData runs, so reading ad_num through getData() before then throws
     * NullPointerException.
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

    public static class DataBean {

        private int ad_num;

        public int getAd_num() {
            return ad_num;
        }

        public void setAd_num(int ad_num) {
            this.ad_num = ad_num;
        }
    }
}
