package com.cybevel.cloudinstitute.event;

/**
 * 团购支付成功, 团购页刷新
 */
public class WxGroupPayEvnet {
}
