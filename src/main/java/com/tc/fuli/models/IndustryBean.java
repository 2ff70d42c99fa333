/*
 * Wraps one industry string, which is null until a value is assigned.
 */
package com.tc.fuli.models;

/**
 * Industry row.
 */
public class IndustryBean {

    private String industry;

    public String getIndustry() {
        return industry;
    }
}
