/*
 * Minimal response made of an int code and a text message, both read-only.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class BaseCodeMsg implements Serializable {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
