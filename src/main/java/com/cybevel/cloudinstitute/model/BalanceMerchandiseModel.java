/*
 * Requests order-confirmation details for the given goods ids on behalf of the current user and
 * reports them through GetComfirmOrderCallBack.
 */
package com.cybevel.cloudinstitute.model;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.GoodsConfirmOrder;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;

public class BalanceMerchandiseModel {

	/**
	 * 商品确认订单信息
	 */
	public void comfirmOrder(String goodsIds,
			final GetComfirmOrderCallBack getComfirmOrderCallBack) {
		int uid =  BaseApplication.getInstance().getUserId();
		HttpParamsMap addParams = new HttpParamsMap();
		// goodsIds is sent unchanged as one goods_id value, so any list formatting is left to the
		// caller.
		addParams.put("goods_id", goodsIds);
		addParams.put("uid", String.valueOf(uid));
		HttpClient.request(ApiUrls.goodsOrderConfirmUrl, addParams, new HttpClient.ResponseListener<GoodsConfirmOrder>() {
			@Override
			public void onErrorResponse(VolleyError error) {
            getComfirmOrderCallBack.getComfirmOrderFaild(null);
			}

			@Override
			public void onResponse(GoodsConfirmOrder response) {
				// A null parsed response calls neither callback. getComfirmOrderFaild is reached
				// only on a network error, always with null.
				if (response != null) {
					getComfirmOrderCallBack.getComfirmOrderSucced(response);
				}
			}
		});
	}

	public interface GetComfirmOrderCallBack {
		void getComfirmOrderSucced(GoodsConfirmOrder response);

		void getComfirmOrderFaild(GoodsConfirmOrder response);
	}

}
