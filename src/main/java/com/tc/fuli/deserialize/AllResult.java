/*
 * Holds the status code and message of a plain server response.
 */
package com.tc.fuli.deserialize;

/**
 * Plain status/message response.
 */
public class AllResult {

    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
