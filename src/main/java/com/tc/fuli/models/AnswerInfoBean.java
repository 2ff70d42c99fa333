package com.tc.fuli.models;

/**
 * Answer info row: a drawable resource id and a name.
 */
public class AnswerInfoBean {

    /**
     * A drawable resource id rather than an image URL.
     */
    private int img;
    private String name;

    public int getImg() {
        return img;
    }

    public String getName() {
        return name;
    }
}
