package com.tc.fuli.models;

/**
 * Row of the winners list, built in code rather than parsed.
 */
public class PrizeShowBean {

    /**
     * user has no getter, so it is only set through the constructor and is never read back from
     * this class.
     */
    private String user;
    /**
     * amount and time are display strings, not numbers.
     */
    private String amount;
    private String time;

    public PrizeShowBean(String user, String amount, String time) {
        this.user = user;
        this.amount = amount;
        this.time = time;
    }

    public String getAmount() {
        return amount;
    }

    public String getTime() {
        return time;
    }
}
