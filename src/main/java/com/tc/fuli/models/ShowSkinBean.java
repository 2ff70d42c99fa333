/*
 * Holds a status, an error code and a message with a list of items. Each item carries an image
 * string, a title, ids, an order value and three gold-coin or amount counts. Getters and setters
 * sit in pairs for each field, and none of them check or convert values.
 */
package com.tc.fuli.models;

import java.util.List;

public class ShowSkinBean {

    private int error_code;
    private int status;
    private String message;
    /**
     * The same list reference goes in and comes out. It is null until setData runs.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * All int fields start at 0, and img and title start at null until set, so a fresh item shows
     * every count as zero.
     */
    public static class DataBean {

        private String img;
        private int amount;
        private int gold_coin;
        private int menu_id;
        private int gold_coin_num;
        private String title;
        private int id;
        /**
         * Kept only as a stored int. Nothing here sorts items by it, so list order stays whatever
         * setData received.
         */
        private int order;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public int getGold_coin() {
            return gold_coin;
        }

        public void setGold_coin(int gold_coin) {
            this.gold_coin = gold_coin;
        }

        public int getMenu_id() {
            return menu_id;
        }

        public void setMenu_id(int menu_id) {
            this.menu_id = menu_id;
        }

        public int getGold_coin_num() {
            return gold_coin_num;
        }

        public void setGold_coin_num(int gold_coin_num) {
            this.gold_coin_num = gold_coin_num;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getOrder() {
            return order;
        }

        public void setOrder(int order) {
            this.order = order;
        }
    }
}
