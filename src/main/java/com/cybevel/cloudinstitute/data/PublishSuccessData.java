/*
 * Carries a numeric code and an id; both stay 0 until filled, since no method here sets them.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class PublishSuccessData implements Serializable {
    private int id;
    private int code;

    public int getId() {
        return id;
    }

    public int getCode() {
        return code;
    }
}
