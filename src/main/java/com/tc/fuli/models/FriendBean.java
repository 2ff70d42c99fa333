/*
 * One friend entry of three strings and two ints. age and gender read 0 and the strings read null
 * when not set, and nothing here restricts their values.
 */
package com.tc.fuli.models;

/**
 * Friend row.
 */
public class FriendBean {

    private String icon;
    private String nickname;
    private String sign;
    private int age;
    private int gender;

    public String getIcon() {
        return icon;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSign() {
        return sign;
    }

    public int getAge() {
        return age;
    }

    public int getGender() {
        return gender;
    }
}
