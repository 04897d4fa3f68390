/*
 * Loads one page of a user's personal home listing. loadData sends uid, suid, the page number and
 * a fixed page size through HttpClient and reports the outcome through a UserHomeListLoadListener.
 */
package com.cybevel.cloudinstitute.model;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.UserHomeData;
import com.cybevel.cloudinstitute2.util.Logger;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpClient;

public class UserHomeModel {

    public interface UserHomeListLoadListener {

        void loadUserHomeListSuccess(UserHomeData userHomeData);

        void loadUserHomeListFailure();

    }

    /**
     * Sent as the pageSize parameter on every request; nothing in this class changes it.
     */
    private int pageSize = 20;

    public void loadData(String uid, String suid, int page, final UserHomeListLoadListener listener) {
        HttpParamsMap httpParamsMap = new HttpParamsMap();
        httpParamsMap.put("uid", uid);
        httpParamsMap.put("suid", suid);
        httpParamsMap.put("page", String.valueOf(page));
        httpParamsMap.put("pageSize", String.valueOf(pageSize));
        HttpClient.request(ApiUrls.circlePersonalHomepageUrl, httpParamsMap, new HttpClient.ResponseListener<UserHomeData>() {
            @Override
            public void onErrorResponse(VolleyError e) {
                Logger.logError(e.toString());
                listener.loadUserHomeListFailure();
            }

            @Override
            public void onResponse(UserHomeData data) {
                // A null body calls neither listener method, so the caller hears nothing for that
                // request. Only a Volley error reaches loadUserHomeListFailure, and it is logged
                // first.
                if (data != null) {
                    listener.loadUserHomeListSuccess(data);
                }
            }
        });
    }
}
