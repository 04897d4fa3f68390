package com.cybevel.cloudinstitute.event;

/**
 * 登录成功
 */
public class LoginSuccessEvent {
}
