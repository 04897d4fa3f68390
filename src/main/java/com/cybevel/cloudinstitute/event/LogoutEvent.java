package com.cybevel.cloudinstitute.event;

/**
 * 账号在另一设备登录, 被踢下线
 */
public class LogoutEvent {
}
