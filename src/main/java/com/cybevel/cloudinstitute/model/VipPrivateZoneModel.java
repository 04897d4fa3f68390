/*
 * Fetches one page of the VIP question index for the current user and category, both read from the
 * BaseApplication singleton at call time. It hands the AskIndexData to a LoadDataListener together
 * with the refresh flag it was called with, so the caller knows which kind of load produced the
 * data.
 */
package com.cybevel.cloudinstitute.model;

import android.content.Context;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.AskIndexData;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpClient;

public class VipPrivateZoneModel {

    private Context mContext;

    public VipPrivateZoneModel(Context context) {
        this.mContext = context;
    }

    public interface LoadDataListener {

        void loadDataSuccess(AskIndexData data, boolean refresh);

        void loadDataFailure();
    }

    public void loadData(final boolean refresh, int page, String beginTime, final LoadDataListener listener) {
        HttpParamsMap httpParamsMap = new HttpParamsMap();
        httpParamsMap.put("categoryId", String.valueOf(BaseApplication.getInstance().getCategoryId()));
        httpParamsMap.put("uid", String.valueOf(BaseApplication.getInstance().getUid()));
        httpParamsMap.put("page", String.valueOf(page));
        httpParamsMap.put("pageSize", String.valueOf(20));
        // Only a paging load (refresh false) sends beginTime, and a refresh omits it.
        // String.valueOf turns a null beginTime into the text "null" instead of failing.
        if (!refresh) {
            httpParamsMap.put("beginTime", String.valueOf(beginTime));
        }
        HttpClient.request(ApiUrls.vipAskIndexUrl, httpParamsMap, new HttpClient.ResponseListener<AskIndexData>() {
            @Override
            public void onErrorResponse(VolleyError e) {
                listener.loadDataFailure();
            }

            @Override
            public void onResponse(AskIndexData data) {
                // A network error and a null body both end in loadDataFailure, so each response
                // reaches exactly one listener method.
                if (data != null) {
                    listener.loadDataSuccess(data, refresh);
                } else {
                    listener.loadDataFailure();
                }
            }
        });
    }
}
