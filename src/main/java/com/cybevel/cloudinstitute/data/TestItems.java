/*
 * One test item with an id, a name, an is_elite int, a float rate and a testitemsBuyStatus int,
 * all read-only.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class TestItems implements Serializable {
    private int id;
    private String name;
    private int is_elite;
    /**
     * rate is a float, so a value like 0.75 keeps its fraction.
     */
    private float rate;
    private int testitemsBuyStatus;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getIs_elite() {
        return is_elite;
    }

    public float getRate() {
        return rate;
    }

    public int getTestitemsBuyStatus() {
        return testitemsBuyStatus;
    }
}
