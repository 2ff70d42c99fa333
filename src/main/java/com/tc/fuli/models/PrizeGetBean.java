/*
 * Holds a status, an error code and a message with a list of records. Each record gives a timer, a
 * user id, a times value and an int winning.
 */
package com.tc.fuli.models;

import java.util.List;

public class PrizeGetBean {

    private int error_code;
    private String message;
    private int status;
    /**
     * Null until setData runs. getData returns this list itself, so callers that iterate it must
     * check for null, and any change they make alters the bean's own list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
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

    public void setData(List<DataBean> data) {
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
     * All three text fields start null and winning starts at 0 until set, so an unset winning
     * cannot be told apart from a stored 0.
     */
    public static class DataBean {

        private String timer;
        private String user_id;
        private String times;
        private int winning;

        public String getTimer() {
            return timer;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getTimes() {
            return times;
        }

        public int getWinning() {
            return winning;
        }

        public void setTimer(String timer) {
            this.timer = timer;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setTimes(String times) {
            this.times = times;
        }

        public void setWinning(int winning) {
            this.winning = winning;
        }
    }
}
