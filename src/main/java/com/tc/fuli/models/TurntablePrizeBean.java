/*
 * Holds a turntable draw result: a status, an error code and a message, plus a data part with an
 * index, an amount and a prizes part that holds a gold_coin count.
 */
package com.tc.fuli.models;

public class TurntablePrizeBean {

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

        /**
         * Null until setPrizes runs, so getPrizes().getGold_coin() on a fresh DataBean throws
         * NullPointerException, while amount and index read 0.
         */
        private PrizesBean prizes;
        private int amount;
        /**
         * Starts at 0 when unset, the same value as a real first position, so a 0 here alone does
         * not show that it was ever set.
         */
        private int index;
        public PrizesBean getPrizes() {
            return prizes;
        }

        public int getAmount() {
            return amount;
        }

        public int getIndex() {
            return index;
        }

        public void setPrizes(PrizesBean prizes) {
            this.prizes = prizes;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public static class PrizesBean {

            private int gold_coin;

            public int getGold_coin() {
                return gold_coin;
            }

            public void setGold_coin(int gold_coin) {
                this.gold_coin = gold_coin;
            }
        }
    }
}
