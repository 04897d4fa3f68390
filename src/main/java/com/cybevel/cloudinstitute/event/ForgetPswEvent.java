/*
 * Immutable result code fixed in the constructor and read back through getCode.
 */
package com.cybevel.cloudinstitute.event;

/**
 * 找回密码或注册完成; code 1 为成功
 */
public class ForgetPswEvent {
    private int code;

    public ForgetPswEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
