/*
 * Builds and sends the goods-list request through HttpClient, with the reply typed as Base. The
 * category is read from the BaseApplication singleton at call time.
 */
package com.cybevel.cloudinstitute.model;

import android.content.Context;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpClient;

/**
 * 商品列表接口获取
 */
public class GoodsListModel {
    private Context mContext;

    public void loadGoodsList(){
        // The category is read from shared application state on each call, so each request uses
        // whatever category id is current at that moment.
        int categoryId = BaseApplication.getInstance().getCategoryId();
        HttpParamsMap map = new HttpParamsMap();
        map.put("college_id",String.valueOf(0));
        map.put("category_id",String.valueOf(categoryId));
        // Only the first page is requested and college_id is always 0; every value is converted to
        // a string because the parameter map holds strings.
        map.put("page",String.valueOf(1));
        HttpClient.request(ApiUrls.goodsListUrl, map, new HttpClient.ResponseListener<Base>() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }

            @Override
            public void onResponse(Base base) {

            }
        });
    }

    public interface LoadGoodListListener{
        void loadGoodsSuccess();
        void loadGoodsFailure();
    }
}
