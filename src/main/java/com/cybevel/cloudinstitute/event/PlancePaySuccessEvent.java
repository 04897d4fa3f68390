package com.cybevel.cloudinstitute.event;

/**
 * 学习计划支付成功
 */
public class PlancePaySuccessEvent {
}
