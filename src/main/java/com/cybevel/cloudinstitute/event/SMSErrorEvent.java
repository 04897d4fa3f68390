package com.cybevel.cloudinstitute.event;

/**
 * 短信验证码错误
 */
public class SMSErrorEvent {
}
