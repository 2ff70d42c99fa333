/*
 * Pairs an info_name label with its content string; both start null.
 */
package com.tc.fuli.models;

/**
 * Profile information row.
 */
public class InfomationBean {

    private String info_name;
    private String content;

    public String getInfo_name() {
        return info_name;
    }

    public String getContent() {
        return content;
    }
}
