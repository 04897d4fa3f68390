package com.cybevel.cloudinstitute.event;

/**
 * 支付宝支付成功
 */
public class ALiPaySuccessEvent {
}
