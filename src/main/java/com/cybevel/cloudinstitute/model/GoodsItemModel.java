/*
 * Loads the data of one goods list item for the current user and passes the result to a success or
 * failure callback.
 */
package com.cybevel.cloudinstitute.model;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.GoodsItemBean;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;

/**
 * 商品列表Item
 */
public class GoodsItemModel {
    public interface GoodsItemInterface{
        void getGoodsItemSuceed(GoodsItemBean itemBean);
        void getGoodsItemFail(GoodsItemBean itemBean);
    }

    /**
     *  商品列表Item数据
     *
     * @param goodsId 商品id
     */
    public void getGoodsItem(String goodsId, final GoodsItemInterface goodsItemInterface){
        // The uid of the current user is sent with every item request.
        int uid = BaseApplication.getInstance().getUserId();
        HttpParamsMap httpParams = new HttpParamsMap();
        httpParams.put("goods_id",goodsId);
        httpParams.put("uid",String.valueOf(uid));
        HttpClient.post(ApiUrls.goodsItemUrl, httpParams, new HttpClient.ResponseListener<GoodsItemBean>() {
            @Override
            public void onResponse(GoodsItemBean goodsItemBean) {
                // Success needs a non-null body with code 1.
                if (goodsItemBean != null && goodsItemBean.getCode()==1) {
                    goodsItemInterface.getGoodsItemSuceed(goodsItemBean);
                } else {
                    // A non-1 code passes the body itself, so the caller can read its code. A null
                    // body also lands here as null.
                    goodsItemInterface.getGoodsItemFail(goodsItemBean);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors pass null, so a null argument means either no body or a failed
                // request.
                goodsItemInterface.getGoodsItemFail(null);
            }
        });
    }
}
