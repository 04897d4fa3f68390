/*
 * Posts the user id to the tag status URL through HttpClient and routes the outcome to a
 * CollectTagCallback. A reply with code 1 goes to onCollectTagStatusLoaded. Any other reply,
 * including a null one, goes to onCollectTagStatusFailed with that reply. A network error calls
 * onCollectTagStatusFailed with null.
 */
package com.cybevel.yidian.network.request;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.yidian.config.ApiUrls;
import com.cybevel.yidian.data.CollectTagStatusBean;
import com.cybevel.yidian.network.callback.CollectContract;

/**
 * Loads which collect tabs of the user have content.
 */
public class CollectTagStatusFetcher {

    public void loadCollectTagStatus(String uid, final CollectContract.CollectTagCallback callback) {
        HttpParamsMap params = new HttpParamsMap();
        // The user id is the only request parameter.
        params.put("uid", uid);
        HttpClient.request(ApiUrls.tagStatusUrl, params, new HttpClient.ResponseListener<CollectTagStatusBean>() {
            @Override
            public void onResponse(CollectTagStatusBean response) {
                // The null check comes first so that getCode is never called on a missing reply.
                if (response != null && response.getCode() == 1) {
                    callback.onCollectTagStatusLoaded(response);
                } else {
                    callback.onCollectTagStatusFailed(response);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onCollectTagStatusFailed(null);
            }
        });
    }
}
