/*
 * Holds menu entries as id/title pairs in data. There is no status field, so the class exposes
 * data alone.
 */
package com.tc.fuli.models;

import java.util.List;

/**
 * Award menu response.
 */
public class SkinMenuBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String title;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
