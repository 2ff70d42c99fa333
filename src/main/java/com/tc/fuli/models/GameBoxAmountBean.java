package com.tc.fuli.models;

import java.util.List;

/**
 * Box counts response, in the order copper, silver, gold.
 */
public class GameBoxAmountBean {

    private int status;
    /**
     * Read by position: index 0 is copper, 1 is silver and 2 is gold, so the server's order
     * matters.
     */
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int amount;

        public int getAmount() {
            return amount;
        }
    }
}
