/*
 * Holds a turntable listing three levels deep: the outer status, error code and message; a data
 * part; a turntables part with three counts; and a list of table entries. Callers reach an entry
 * through getData().getTurnTables().getTable(). Any level left unset is null, so each step of that
 * chain needs a null check. Values are stored as given, with no checks.
 */
package com.tc.fuli.models;

import java.util.List;

public class TurntableListBean {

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
         * Null until setTurnTables runs, so getTurnTables().getTable() on a fresh DataBean throws
         * NullPointerException.
         */
        private TurnTablesBean turnTables;

        public TurnTablesBean getTurnTables() {
            return turnTables;
        }

        public void setTurnTables(TurnTablesBean turnTables) {
            this.turnTables = turnTables;
        }

        public static class TurnTablesBean {

            /**
             * The three counts are independent ints. Nothing here keeps user_select_num plus
             * user_lave_num equal to all_select_num, or enforces any other relation among them.
             */
            private int all_select_num;
            private int user_select_num;
            private int user_lave_num;
            /**
             * Returned and stored by reference, so a caller that edits the list obtained from
             * getTable edits this bean's list.
             */
            private List<TableBean> table;

            public int getAll_select_num() {
                return all_select_num;
            }

            public int getUser_select_num() {
                return user_select_num;
            }

            public int getUser_lave_num() {
                return user_lave_num;
            }

            public List<TableBean> getTable() {
                return table;
            }

            public void setAll_select_num(int all_select_num) {
                this.all_select_num = all_select_num;
            }

            public void setUser_select_num(int user_select_num) {
                this.user_select_num = user_select_num;
            }

            public void setUser_lave_num(int user_lave_num) {
                this.user_lave_num = user_lave_num;
            }

            public void setTable(List<TableBean> table) {
                this.table = table;
            }

            /**
             * One turntable entry. select is an int that starts at 0, and cate_level is kept as a
             * String, not a number.
             */
            public static class TableBean {

                private String image;
                private String name;
                private int select;
                private String cate_level;

                public String getImage() {
                    return image;
                }

                public String getName() {
                    return name;
                }

                public int getSelect() {
                    return select;
                }

                public String getCate_level() {
                    return cate_level;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setSelect(int select) {
                    this.select = select;
                }

                public void setCate_level(String cate_level) {
                    this.cate_level = cate_level;
                }
            }
        }
    }
}
