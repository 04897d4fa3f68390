/*
 * Read-only record of one gold option: a double fee beside the int values id, gold, give_gold and
 * subtract, plus a name.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class PageGold implements Serializable {
    /**
     * The fee is a double and so may carry a fraction, while the gold amounts are whole ints.
     */
    private double fee;
    private int id;
    private String name;
    private int give_gold;
    private int gold;
    private int subtract;

    public double getFee() {
        return fee;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getGive_gold() {
        return give_gold;
    }

    public int getGold() {
        return gold;
    }

    public int getSubtract() {
        return subtract;
    }
}
