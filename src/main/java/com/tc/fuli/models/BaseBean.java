package com.tc.fuli.models;

/**
 * Plain status/message response.
 */
public class BaseBean {

    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
