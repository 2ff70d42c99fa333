/*
 * Holds a category list: an int code and a list of id/name pairs under result. The list is null,
 * not empty, when never assigned.
 */
package com.tc.fuli.models;

import java.util.List;

/**
 * Question categories in the code/result envelope.
 */
public class ClassId {

    private int code;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
