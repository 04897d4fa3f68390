/*
 * Single callback receiving the id of the group-buy deal to pay for.
 */
package com.cybevel.cloudinstitute.listener;

/**
 * 网页中点击团购购买, 弹出支付框
 */
public interface PayDialogListener {
    void onPay(int groupBuyingId);
}
