/*
 * Holds a share document response: a status code plus one data object with the id, type, title,
 * description, image and link to share. It has only getters, so nothing in this code sets its
 * fields.
 */
package com.tc.fuli.deserialize;

/**
 * Share document response: status plus the text, image and link to share.
 */
public class ShareDoc {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Data block of the response; any field that is never set keeps its Java default, 0 or null.
     */
    public static class DataBean {

        private int id;
        private int type;
        private String title;
        private String describe;
        private String img;
        private String url;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getDescribe() {
            return describe;
        }

        public String getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }
    }
}
