/*
 * Read-only response with a status code and a signed request string for payment.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class AliPayRequestBean implements Serializable {
    private int code;
    private String signStr;

    public int getCode() {
        return code;
    }

    public String getSignStr() {
        return signStr;
    }
}
