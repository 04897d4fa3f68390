/*
 * Loads one goods detail record for the current user and reports either the data or a plain
 * failure through a two-method listener.
 */
package com.cybevel.cloudinstitute.model;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.GoodsDetailData;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;

public class GoodsDetailModel {
    /**
     * Sends the current user's uid and the goods id. Every outcome ends in exactly one listener
     * call.
     */
    public void loadGoodsDetail(int goodsId, final LoadGoodsDetailListener loadGoodsDetailListener) {
        HttpParamsMap baseHttpParams = new HttpParamsMap();
        baseHttpParams.put("uid",String.valueOf(BaseApplication.getInstance().getUserId()));
        baseHttpParams.put("goods_id",String.valueOf(goodsId));

        HttpClient.post(ApiUrls.goodsItemDetailUrl, baseHttpParams, new HttpClient.ResponseListener<GoodsDetailData>() {
            @Override
            public void onResponse(GoodsDetailData data) {
                if (data != null) {
                    // Only code 1 counts as success; a null body or any other code calls
                    // loadGoodsDetailFailure with no detail.
                    if (1 == data.getCode()) {
                        loadGoodsDetailListener.loadGoodsDetailSuccess(data);
                    } else {
                        loadGoodsDetailListener.loadGoodsDetailFailure();
                    }
                } else {
                    loadGoodsDetailListener.loadGoodsDetailFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors take the same failure path as a bad code.
                loadGoodsDetailListener.loadGoodsDetailFailure();
            }
        });
    }

    /**
     * The failure method takes no argument, so callers cannot tell why loading failed.
     */
    public interface LoadGoodsDetailListener {
        void loadGoodsDetailSuccess(GoodsDetailData goodsDetailData);

        void loadGoodsDetailFailure();
    }
}
