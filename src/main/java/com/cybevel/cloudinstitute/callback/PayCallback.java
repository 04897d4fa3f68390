package com.cybevel.cloudinstitute.callback;

import com.cybevel.cloudinstitute.data.PayInfo;

import java.util.HashMap;

/**
 * 支付回调
 */

public interface PayCallback {
    //获取验证码
    void onGetAuthCode(int type);

    //支付
    void onPay(PayInfo payInfo);

    //vip转升级购买课程
    void vipToBuying(PayInfo payInfo);

    //华为支付
    void onHwPay(HashMap<String, String> param);

    //普通支付
    void onCommonPay(HashMap<String, String> param);
}
