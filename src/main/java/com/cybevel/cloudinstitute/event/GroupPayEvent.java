package com.cybevel.cloudinstitute.event;

/**
 * 团购支付成功
 */
public class GroupPayEvent {
}
