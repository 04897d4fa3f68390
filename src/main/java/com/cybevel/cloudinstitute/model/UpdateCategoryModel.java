/*
 * Sends the app's current category id and the user id to the server. Both callbacks are empty, so
 * the call gives no result or error to anyone.
 */
package com.cybevel.cloudinstitute.model;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute2.data.Base;

/**
 * 更新用户分类
 */

public class UpdateCategoryModel {

    public static void updateCategory(){
        HttpParamsMap params = new HttpParamsMap();
        int userId = BaseApplication.getInstance().getUserId();
        // Nothing is sent when the user id is zero or negative.
        if (userId <= 0){
            return;
        }
        params.put("categoryId", String.valueOf(BaseApplication.getInstance().getCategoryId()));
        params.put("uid", String.valueOf(userId));
        // The response and any network error are ignored, so callers cannot learn whether the
        // update took effect.
        HttpClient.post(ApiUrls.updateCategoryUrl, params, new HttpClient.ResponseListener<Base>() {
            @Override
            public void onResponse(Base response) {

            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }
}
