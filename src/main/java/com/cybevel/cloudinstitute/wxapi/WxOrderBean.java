/*
 * Holds the order reply that WXPayHelper parses. A code of 1 with a non-null resultMap lets
 * payment go ahead. resultMap carries the signing fields handed to doPayCall, and orderId,
 * isHandouts and groupBuyingName are saved to preferences.
 */
package com.cybevel.cloudinstitute.wxapi;

public class WxOrderBean {

    private String msg;
    private String groupBuyingName;
    /**
     * Compared with 1 by WXPayHelper to decide success.
     */
    private int code;
    private String orderId;
    /**
     * Signing fields for PayReq; null here stops payment even when code is 1.
     */
    private PayConfig resultMap;
    private int isHandouts;//是否代发

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getGroupBuyingName() {
        return groupBuyingName;
    }

    public void setGroupBuyingName(String groupBuyingName) {
        this.groupBuyingName = groupBuyingName;
    }

    public int getIsHandouts() {
        return isHandouts;
    }

    public void setIsHandouts(int isHandouts) {
        this.isHandouts = isHandouts;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }


    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public PayConfig getResultMap() {
        return resultMap;
    }

    public void setResultMap(PayConfig resultMap) {
        this.resultMap = resultMap;
    }
}
