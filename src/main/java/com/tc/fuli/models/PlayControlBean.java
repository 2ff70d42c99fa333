/*
 * Holds a status, an error code and a message plus a data part of limits, channel names, a sort
 * string, a time string and two flags. Both the outer class and DataBean implement Serializable,
 * so a whole bean, data included, can be written with Java object serialization. Every value is
 * stored as set, with no checks.
 */
package com.tc.fuli.models;

import java.io.Serializable;

/**
 * Serializable together with its nested DataBean.
 */
public class PlayControlBean implements Serializable {

    /**
     * This field's type must stay Serializable, because a non-serializable object here would make
     * writing the outer bean fail with NotSerializableException.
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
     * Neither this class nor the outer one declares a serialVersionUID, so Java derives one from
     * each class's shape. Adding, removing or retyping a field therefore makes copies serialized
     * earlier fail to read back.
     */
    public static class DataBean implements Serializable {

        private int cMax;
        private String firstChan;
        private String isUpdate;
        /**
         * Held as an int, unlike isUpdate, which is a String. An unset isFull reads 0, while an
         * unset isUpdate reads null.
         */
        private int isFull;
        private String adSort;
        private String outTime;
        private int yMax;
        private String secondChan;
        private int topMax;
        private String topChan;

        public String getAdSort() {
            return adSort;
        }

        public int getCMax() {
            return cMax;
        }

        public String getFirstChan() {
            return firstChan;
        }

        public int getIsFull() {
            return isFull;
        }

        public String getIsUpdate() {
            return isUpdate;
        }

        public String getOutTime() {
            return outTime;
        }

        public String getSecondChan() {
            return secondChan;
        }

        public String getTopChan() {
            return topChan;
        }

        public int getTopMax() {
            return topMax;
        }

        public int getYMax() {
            return yMax;
        }

        public void setAdSort(String adSort) {
            this.adSort = adSort;
        }

        public void setCMax(int cMax) {
            this.cMax = cMax;
        }

        public void setFirstChan(String firstChan) {
            this.firstChan = firstChan;
        }

        public void setIsFull(int isFull) {
            this.isFull = isFull;
        }

        public void setIsUpdate(String isUpdate) {
            this.isUpdate = isUpdate;
        }

        public void setOutTime(String outTime) {
            this.outTime = outTime;
        }

        public void setSecondChan(String secondChan) {
            this.secondChan = secondChan;
        }

        public void setTopChan(String topChan) {
            this.topChan = topChan;
        }

        public void setTopMax(int topMax) {
            this.topMax = topMax;
        }

        public void setYMax(int yMax) {
            this.yMax = yMax;
        }
    }
}
