/*
 * Holds a status and a list of task entries, each mixing two strings with six int fields for its
 * state and progress. Only the entry class is Serializable.
 */
package com.tc.fuli.models;

import java.io.Serializable;
import java.util.List;

/**
 * Task list response.
 */
public class TaskListBean {

    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One task. Passed to TaskInfoActivity as a Serializable extra.
     */
    public static class DataBean implements Serializable {

        /**
         * Every field is a String or int, which keeps the entry serializable; a field of a
         * non-serializable type would make writing it as an extra throw NotSerializableException.
         */
        private String name;
        private String describe;
        private int show;
        private int task_status;
        private int demand_num;
        private int progress;
        private int cate;
        private int type;

        public String getName() {
            return name;
        }

        public String getDescribe() {
            return describe;
        }

        public int getShow() {
            return show;
        }

        public int getTask_status() {
            return task_status;
        }

        public int getDemand_num() {
            return demand_num;
        }

        public int getProgress() {
            return progress;
        }

        public int getCate() {
            return cate;
        }

        public int getType() {
            return type;
        }
    }
}
