package com.tc.fuli.models;

import java.util.List;

/**
 * Invitation info with the list of invited users.
 */
public class InvivationBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private int id;
            private int amount;

            public int getId() {
                return id;
            }

            public int getAmount() {
                return amount;
            }
        }
    }
}
