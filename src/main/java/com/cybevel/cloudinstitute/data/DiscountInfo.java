/*
 * Holds a single float amount that callers can read and replace.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class DiscountInfo implements Serializable {
    /**
     * Stored as float, which keeps about seven significant decimal digits.
     */
    private float subtract;

    public float getSubtract() {
        return subtract;
    }

    public void setSubtract(float subtract) {
        this.subtract = subtract;
    }
}
