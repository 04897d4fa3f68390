/*
 * A verification-code callback with one success method taking the code string and one failure
 * method.
 */
package com.cybevel.cloudinstitute.callback;

/**
 * 验证码回调
 */

public interface AuthCodeCallback {
    void onShowAuthCode(String code);

    void onFailed();
}
