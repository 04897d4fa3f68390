/*
 * Carries one string, signStr, and adds it to the fields inherited from Base without changing it.
 */
package com.cybevel.cloudinstitute.data;

import com.cybevel.cloudinstitute2.data.Base;

/**
 * 调用支付宝支付的是后台返回的参数
 */
public class AuthCodeBean extends Base {

    private String signStr;

    public String getSignStr() {
        return signStr;
    }

    public void setSignStr(String signStr) {
        this.signStr = signStr;
    }
}
