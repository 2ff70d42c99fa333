/*
 * Holds one lucky-reward result: a status, an error code and a message at the top level, plus a
 * data part that carries a prize id and a list of pool items. Callers reach item fields through
 * getData(), then getPoolItems(), then each PoolItemsBean. Every level is a plain field with a
 * getter and a setter, and nothing is checked.
 */
package com.tc.fuli.models;

import java.util.List;

public class LuckyRewardBean {

    /**
     * Stays null until setData runs, so calling getData().getPoolItems() on a bean whose data was
     * never set throws NullPointerException.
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

        private int prize_id;
        /**
         * The getter returns this same list reference, not a copy, so changes made through it
         * alter the bean's own list. It is null until setPoolItems runs.
         */
        private List<PoolItemsBean> poolItems;

        public List<PoolItemsBean> getPoolItems() {
            return poolItems;
        }

        public int getPrize_id() {
            return prize_id;
        }

        public void setPoolItems(List<PoolItemsBean> poolItems) {
            this.poolItems = poolItems;
        }

        public void setPrize_id(int prize_id) {
            this.prize_id = prize_id;
        }

        /**
         * One entry of the pool list. Every int field starts at 0, so an unset is_prize or
         * percent_num reads as 0, which looks the same as an explicit 0.
         */
        public static class PoolItemsBean {

            private String name;
            private String type;
            private int val;
            private int is_prize;
            private int id;
            private int percent_num;

            public int getId() {
                return id;
            }

            public int getIs_prize() {
                return is_prize;
            }

            public String getName() {
                return name;
            }

            public int getPercent_num() {
                return percent_num;
            }

            public String getType() {
                return type;
            }

            public int getVal() {
                return val;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIs_prize(int is_prize) {
                this.is_prize = is_prize;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPercent_num(int percent_num) {
                this.percent_num = percent_num;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setVal(int val) {
                this.val = val;
            }
        }
    }
}
