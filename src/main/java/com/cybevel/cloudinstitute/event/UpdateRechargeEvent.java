package com.cybevel.cloudinstitute.event;

/**
 * 充值后刷新
 */
public class UpdateRechargeEvent {
}
