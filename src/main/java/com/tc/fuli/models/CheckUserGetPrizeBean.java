/*
 * Holds the draw result: status and message at top level, plus an int is_winning inside data,
 * which reads 0 when unset and cannot be reached when data is null.
 */
package com.tc.fuli.models;

/**
 * Lottery result response.
 */
public class CheckUserGetPrizeBean {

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

        private int is_winning;

        public int getIs_winning() {
            return is_winning;
        }
    }
}
