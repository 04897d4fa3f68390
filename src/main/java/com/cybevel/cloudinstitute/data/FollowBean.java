/*
 * Holds a follow status and a response code, both ints and both read-only.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class FollowBean implements Serializable {
    private int attentionStatus;
    private int code;

    public int getAttentionStatus() {
        return attentionStatus;
    }

    public int getCode() {
        return code;
    }
}
