/*
 * Holds a banner reply as a top-level status plus a list of entries. Each entry has its own
 * status, separate from the outer one, along with image, text and int category fields.
 */
package com.tc.fuli.models;

import java.util.List;

/**
 * Ad banner list response.
 */
public class ADBannerGroup {

    private int status;
    /**
     * Null when never assigned, since no default list is created.
     */
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String img;
        private String img2;
        private int status;
        private String title;
        /**
         * Unset int fields read 0 and unset strings read null.
         */
        private int ad_type;
        private String links;
        private int cate_id;
        private int ad_location;

        public String getImg() {
            return img;
        }

        public String getImg2() {
            return img2;
        }

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public int getAd_type() {
            return ad_type;
        }

        public String getLinks() {
            return links;
        }

        public int getCate_id() {
            return cate_id;
        }

        public int getAd_location() {
            return ad_location;
        }
    }
}
