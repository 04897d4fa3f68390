/*
 * Stateless; receiving the event is the whole signal.
 */
package com.cybevel.cloudinstitute.event;

/**
 * 发布商品页发送event
 */

public class SendGoodsEvent {
    public SendGoodsEvent() {
        //发送成功
    }
}
