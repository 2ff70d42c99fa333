/*
 * Carries a status, an error code and a message with a data part of three restart counts, each an
 * int reached through getData().
 */
package com.tc.fuli.models;

public class RestartAnswer {

    /**
     * Null until setData runs, so calling getData().getRestart_num() on a fresh bean throws
     * NullPointerException.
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

    /**
     * The three counts are separate fields with nothing tying them together, and each starts at 0
     * until its setter runs.
     */
    public static class DataBean {

        private int extra_restart_num;
        private int restart_num;
        private int restart_num_day;

        public int getExtra_restart_num() {
            return extra_restart_num;
        }

        public int getRestart_num() {
            return restart_num;
        }

        public int getRestart_num_day() {
            return restart_num_day;
        }

        public void setExtra_restart_num(int extra_restart_num) {
            this.extra_restart_num = extra_restart_num;
        }

        public void setRestart_num(int restart_num) {
            this.restart_num = restart_num;
        }

        public void setRestart_num_day(int restart_num_day) {
            this.restart_num_day = restart_num_day;
        }
    }
}
