/*
 * Serializable holder of two integers, code and result, readable only through getters since no
 * setters are declared.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class ZhimaBean implements Serializable {
    private int code;
    private int result;

    public int getCode() {
        return code;
    }

    public int getResult() {
        return result;
    }
}
