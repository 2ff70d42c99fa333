package com.tc.fuli.models;

/**
 * Open-box response.
 */
public class GameShowDigBoxBean {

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

        private int gold_coin;

        public int getGold_coin() {
            return gold_coin;
        }
    }
}
