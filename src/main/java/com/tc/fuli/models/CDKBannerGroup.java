/*
 * Holds a CDK banner reply in which every value, status included, is read through getData(). That
 * returns null if data was never filled, so check it before reading status.
 */
package com.tc.fuli.models;

/**
 * CDK banner response. Its status is inside data.
 */
public class CDKBannerGroup {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int status;
        private String texts;
        private String img;

        public int getStatus() {
            return status;
        }

        public String getTexts() {
            return texts;
        }

        public String getImg() {
            return img;
        }
    }
}
