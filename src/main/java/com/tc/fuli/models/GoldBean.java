/*
 * Reads the coin total from data.gold_coin; data is null, so the total cannot be reached, when
 * unset.
 */
package com.tc.fuli.models;

/**
 * User's gold coin count response.
 */
public class GoldBean {

    private DataBean data;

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
