/*
 * Read-only holder for the fields of a WeChat Pay client request (app id, partner id, prepay id,
 * nonce, timestamp, signature), plus an order id and an int flag. It has no setters or
 * constructor, so whatever fills it sets the fields directly.
 */
package com.cybevel.cloudinstitute.wxapi;

/**
 * 微信支付参数，服务端下单后在resultMap中返回
 */
public class PayConfig {

    private String appid;
    private String partnerid;//商家微信id
    private String prepayid;
    private String noncestr;
    private String timestamp;
    private String sign;
    private int isHandouts;//是否代发
    private String orderId;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    public int getIsHandouts() {
        return isHandouts;
    }

    public String getOrderId() {
        return orderId;
    }
}
