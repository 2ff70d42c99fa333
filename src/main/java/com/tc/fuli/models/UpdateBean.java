/*
 * Holds a status, an error code and a message with a data part that gives a download string, ids,
 * a type, an isUpdate int and a version string. All values are stored and returned unchanged.
 */
package com.tc.fuli.models;

public class UpdateBean {

    private DataBean data;
    private int error_code;
    private int status;
    private String message;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataBean {

        private String download;
        private int id;
        /**
         * Typed Object, so it keeps whatever value was set. Callers must test its runtime type
         * before casting, or a ClassCastException follows.
         */
        private Object img;
        /**
         * An int that starts at 0 until set, so an unset value reads the same as an explicit 0.
         */
        private int isUpdate;
        private int type;
        private int app_id;
        /**
         * Kept as a String, so any comparison of versions is left to callers; nothing here parses
         * it.
         */
        private String version;

        public String getDownload() {
            return download;
        }

        public void setDownload(String download) {
            this.download = download;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getImg() {
            return img;
        }

        public void setImg(Object img) {
            this.img = img;
        }

        public int getIsUpdate() {
            return isUpdate;
        }

        public void setIsUpdate(int isUpdate) {
            this.isUpdate = isUpdate;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getApp_id() {
            return app_id;
        }

        public void setApp_id(int app_id) {
            this.app_id = app_id;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }
}
