/*
 * The Alipay status check runs inside the constructor, so no separate call is needed.
 */
package com.cybevel.cloudinstitute.util;

import android.content.Context;

import com.cybevel.cloudinstitute2.util.ToastUtil;

/**
 * 支付宝是否可用的检查：aliStatus为1（可用）时立即回调checkAlipayEnable()，否则提示并不回调
 */
public abstract class AlipayEnableChecker {

    public AlipayEnableChecker(Context context, int aliStatus) {
        // Only 1 continues. Because this runs before a subclass's field initializers,
        // checkAlipayEnable cannot rely on those fields.
        if (aliStatus == 1) {
            checkAlipayEnable();
        } else {
            ToastUtil.showCustomToast(context, "支付宝支付暂不可用，请选择其他支付方式");
        }
    }

    /**
     * 支付宝可用时继续支付
     */
    public abstract void checkAlipayEnable();
}
