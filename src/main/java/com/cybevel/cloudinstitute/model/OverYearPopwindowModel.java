/*
 * Fetches the test-paper category list for the current user and category and hands it to a
 * listener. categoryChangeCode is not sent; it is captured and returned unchanged with the result,
 * so the caller can tell which request the answer belongs to. Only a reply with code 1 counts as
 * success. A null body, any other code or a Volley error calls the failure callback.
 */
package com.cybevel.cloudinstitute.model;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.OverYearPopwindowData;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;

public class OverYearPopwindowModel {
    public interface LoadOverYearPopwindowListener {
        void loadOverYearPopwindowSuccess(OverYearPopwindowData overYearPopwindowData,int categoryChangeCode);

        void loadOverYearPopwindowFailure();
    }

    public void loadOverYearWindowLists(final LoadOverYearPopwindowListener loadOverYearPopwindowListener,final int categoryChangeCode) {
        HttpParamsMap params = new HttpParamsMap();
        int userId = BaseApplication.getInstance().getUserId();
        int categoryId = BaseApplication.getInstance().getCategoryId();
        params.put("categoryId", String.valueOf(categoryId));
        params.put("uid",String.valueOf(userId));
        HttpClient.request(ApiUrls.testPaperCategoryListUrl, params, new HttpClient.ResponseListener<OverYearPopwindowData>() {
            @Override
            public void onResponse(OverYearPopwindowData response) {
                if (response != null && 1 == response.getCode()) {
                    loadOverYearPopwindowListener.loadOverYearPopwindowSuccess(response,categoryChangeCode);
                } else {
                    loadOverYearPopwindowListener.loadOverYearPopwindowFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                loadOverYearPopwindowListener.loadOverYearPopwindowFailure();

            }
        });
    }
}
