/*
 * Holds a status, an error code and a message at the top level, with a data part of account
 * fields: ids, names, codes, timestamps both as text and as ints, and several counts. The outer
 * status and DataBean's own status are separate fields that share a name, so getStatus() and
 * getData().getStatus() read different values. Every field is plain storage with no checks.
 */
package com.tc.fuli.models;

public class UserBean {

    /**
     * Null until setData runs, so every read through getData() on a fresh bean throws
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

    public static class DataBean {

        /**
         * Typed Object, unlike the int counts below. It keeps whatever was set, so its runtime
         * type must be checked before a cast.
         */
        private Object money;
        private String user_name;
        private int is_new;
        private int invite_user_id;
        private int id;
        private int level;
        private int gold_bean;
        /**
         * created_at and updated_at are Strings, while add_time and sign_in_time are ints, so
         * times are held in two forms and nothing here converts between them.
         */
        private String created_at;
        private int db_ticket;
        /**
         * invite_code and device_code are text, kept exactly as set with no format check.
         */
        private String invite_code;
        private String updated_at;
        /**
         * Separate from the outer UserBean status field, and written only by this DataBean's
         * setStatus.
         */
        private int status;
        private int sign_in_days;
        private String device_code;
        private int add_time;
        private String channel_type;
        private int gold_coin;
        /**
         * sign_in_days and sign_in_time are set independently. Nothing here updates one when the
         * other changes, and both start at 0.
         */
        private int sign_in_time;

        public Object getMoney() {
            return money;
        }

        public String getUser_name() {
            return user_name;
        }

        public int getIs_new() {
            return is_new;
        }

        public int getInvite_user_id() {
            return invite_user_id;
        }

        public int getId() {
            return id;
        }

        public int getLevel() {
            return level;
        }

        public int getGold_bean() {
            return gold_bean;
        }

        public String getCreated_at() {
            return created_at;
        }

        public int getDb_ticket() {
            return db_ticket;
        }

        public String getInvite_code() {
            return invite_code;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public int getStatus() {
            return status;
        }

        public int getSign_in_days() {
            return sign_in_days;
        }

        public String getDevice_code() {
            return device_code;
        }

        public int getAdd_time() {
            return add_time;
        }

        public String getChannel_type() {
            return channel_type;
        }

        public int getGold_coin() {
            return gold_coin;
        }

        public int getSign_in_time() {
            return sign_in_time;
        }

        public void setMoney(Object money) {
            this.money = money;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public void setIs_new(int is_new) {
            this.is_new = is_new;
        }

        public void setInvite_user_id(int invite_user_id) {
            this.invite_user_id = invite_user_id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setGold_bean(int gold_bean) {
            this.gold_bean = gold_bean;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setDb_ticket(int db_ticket) {
            this.db_ticket = db_ticket;
        }

        public void setInvite_code(String invite_code) {
            this.invite_code = invite_code;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setSign_in_days(int sign_in_days) {
            this.sign_in_days = sign_in_days;
        }

        public void setDevice_code(String device_code) {
            this.device_code = device_code;
        }

        public void setAdd_time(int add_time) {
            this.add_time = add_time;
        }

        public void setChannel_type(String channel_type) {
            this.channel_type = channel_type;
        }

        public void setGold_coin(int gold_coin) {
            this.gold_coin = gold_coin;
        }

        public void setSign_in_time(int sign_in_time) {
            this.sign_in_time = sign_in_time;
        }
    }
}
