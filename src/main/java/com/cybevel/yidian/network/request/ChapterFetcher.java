/*
 * Posts a request for the first page of the user's collected exam-point chapters through
 * HttpClient and reports the result to a PageChapterCallback. loadChapters builds the params; load
 * sends them and is shared with subclasses that change the url and params.
 */
package com.cybevel.yidian.network.request;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.PageChapterBean;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.yidian.network.callback.ApiCallbacks;

/**
 * Loads the chapters that hold the user's collected exam points.
 */
public class ChapterFetcher {

    public void loadChapters(String uid, ApiCallbacks.PageChapterCallback callback) {
        HttpParamsMap params = new HttpParamsMap();
        // Only page 1 is ever requested.
        params.put("page", "1");
        params.put("uid", uid);
        load(ApiUrls.baseUrl + ApiUrls.testItemsUserCollectUrl, params, callback);
    }

    /**
     * Code 1 counts as loaded; any other reply, or none, as failed.
     */
    protected void load(String url, HttpParamsMap params, final ApiCallbacks.PageChapterCallback callback) {
        HttpClient.request(url, params, new HttpClient.ResponseListener<PageChapterBean>() {
            @Override
            public void onResponse(PageChapterBean response) {
                if (response != null && response.getCode() == 1) {
                    callback.onChapterLoaded(response);
                } else {
                    // A reply with another code is passed on so the callback can read it; a
                    // network error passes null instead.
                    callback.onChapterLoadFailed(response);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onChapterLoadFailed(null);
            }
        });
    }
}
