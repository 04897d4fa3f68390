package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

/**
 * Carries only an int code, which is 0 when unset.
 */
public class Msg implements Serializable {
    private int code;

    public int getCode() {
        return code;
    }
}
