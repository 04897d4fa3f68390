/*
 * Turns a payment result string carried in a Message into one of three callbacks a subclass
 * implements for success, pending confirmation and failure. The status read through PayResult
 * picks the callback: "9000" goes to onSuccess, "8000" to onChecking, and anything else, null
 * included, to onFail.
 */
package com.alipay.sdk.pay.demo;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.cybevel.cloudinstitute2.util.Logger;

/**
 * 支付宝的 Handler
 *
 */
public abstract class AliPayHandler extends Handler{

    @Override
    public void handleMessage(Message msg) {

        // msg.obj must be a String or null, which is how AliPayUtils.pay sends it; any other type
        // throws ClassCastException here.
        PayResult payResult = new PayResult((String) msg.obj);
        String resultInfo = payResult.getResult();
        String resultStatus = payResult.getResultStatus();
        Logger.logInfo("AliPayHandler","resultInfo="+resultInfo+"-----resultStatus="+resultStatus);
        if (TextUtils.equals(resultStatus, "9000")) {
            onSuccess(resultStatus);
        } else {
            // 判断resultStatus 为非"9000"则代表可能支付失败
            // "8000"代表支付结果还在等待确认
            if (TextUtils.equals(resultStatus, "8000")) {
                onChecking(resultStatus);
            } else {
                // 其他值就可以判断为支付失败
                onFail(resultStatus);
            }
        }
    }

    protected abstract void onChecking(String resultStatus);

    protected abstract void onFail(String resultStatus);

    protected abstract void onSuccess(String resultStatus);

}
