package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

/**
 * One earnings entry: a name, a creation time kept as a string, and a money amount stored as a
 * double.
 */
public class ListBean implements Serializable {
    private String earnings_name;
    private String create_time;
    private double money;

    public String getEarnings_name() {
        return earnings_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public double getMoney() {
        return money;
    }
}
