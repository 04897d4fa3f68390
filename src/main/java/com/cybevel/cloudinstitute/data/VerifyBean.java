/*
 * Holds an int code and a String key, both settable; a new instance starts with code 0 and key
 * null.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class VerifyBean implements Serializable {
    private int code;
    private String key;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
