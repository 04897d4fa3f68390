package com.cybevel.cloudinstitute.event;

/**
 * 退出登录成功
 */
public class LogoutSuccessEvent {
}
