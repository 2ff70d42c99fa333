/*
 * Exposes one int, type, nested in result; result stays null and type 0 when never assigned.
 */
package com.tc.fuli.deserialize;

/**
 * Version response in the code/result envelope.
 */
public class VersionControl {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private int type;

        public int getType() {
            return type;
        }
    }
}
