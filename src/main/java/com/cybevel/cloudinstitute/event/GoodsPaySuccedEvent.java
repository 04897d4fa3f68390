package com.cybevel.cloudinstitute.event;

/**
 * 商品支付成功
 */
public class GoodsPaySuccedEvent {
}
