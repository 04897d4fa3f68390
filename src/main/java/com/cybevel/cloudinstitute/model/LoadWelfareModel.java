/*
 * Loads welfare data for the current category, reporting code 1 as success with the parsed
 * WelfareData and anything else as failure.
 */
package com.cybevel.cloudinstitute.model;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.WelfareData;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;

public class LoadWelfareModel {
    public void loadWelfare(LoadWelfareListener listener) {
        int categoryId = BaseApplication.getInstance().getCategoryId();
        HttpParamsMap params = new HttpParamsMap();
        params.put("categoryId", String.valueOf(categoryId));
        // Only categoryId is sent; no uid is included in this request.
        HttpClient.request(ApiUrls.welfareApiDataUrl, params, new HttpClient.ResponseListener<WelfareData>() {
            @Override
            public void onResponse(WelfareData response) {
                if (response != null) {
                    int code = response.getCode();
                    if (code == 1) {
                        listener.loadWelfareSuccess(response);
                    } else {
                        // Every failure path passes null, so the failure argument never carries
                        // the reply, even when the server answered with a non-1 code.
                        listener.loadWelfareFailure(null);
                    }
                } else {
                    listener.loadWelfareFailure(null);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.loadWelfareFailure(null);
            }

            // loadWelfareAfter runs from HttpClient's onAfter hook after super.onAfter, so a
            // caller can end loading state separately from success or failure.
            @Override
            public void onAfter() {
                super.onAfter();
                listener.loadWelfareAfter();
            }
        });
    }

    public interface LoadWelfareListener {
        void loadWelfareSuccess(WelfareData data);

        void loadWelfareFailure(WelfareData data);

        void loadWelfareAfter();
    }
}
