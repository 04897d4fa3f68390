/*
 * Sends an already-signed WeChat Pay request. The constructor creates and registers the SDK
 * handle, and doPay copies the config into the shared PayReq and sends it. Unlike WXPayHelper, it
 * neither requests an order nor checks WeChat support.
 */
package com.cybevel.cloudinstitute.wxapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 在参加活动、拼团界面实现微信支付功能。
 */
public class WXPayHelper2 {
	private static final String TAG = "WXPayHelper";

	private Context context;
	IWXAPI msgApi = null;
	PayReq req;
	/**
	 * Gathers every sign sent by this instance and is printed in full after each append.
	 */
	StringBuffer sb;

	public WXPayHelper2(Context context) {
		this.context = context;
		msgApi = WXAPIFactory.createWXAPI(context, "");
		req = new PayReq();
		sb = new StringBuffer();

		msgApi.registerApp("");
	}

	/**
	 * The sign is assigned twice from the same getter, so the second assignment changes nothing.
	 */
	public void doPay(PayConfig config) {
		req.appId = config.getAppid();
		req.partnerId = config.getPartnerid();//商家微信id
		req.prepayId = config.getPrepayid();
		req.nonceStr = config.getNoncestr();
		req.timeStamp = String.valueOf(config.getTimestamp());
		req.sign = config.getSign();
		req.packageValue = "Sign=WXPay";
		req.sign = config.getSign();
		sb.append("sign\n" + req.sign + "\n\n");
		System.out.println(sb.toString());

		sendPayReq();
	}

	private void sendPayReq() {

		msgApi.registerApp("");
		msgApi.sendReq(req);
	}

}
