/*
 * Requests share-image data as soon as it is constructed, sending requestTag as the "tag"
 * parameter, and passes each successful response to the registered ShareImgListener. Error
 * responses are ignored, so the listener is told only about successes.
 */
package com.cybevel.cloudinstitute.util;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.ShareImgData;
import com.cybevel.cloudinstitute.util.http.HttpClient;

import java.util.HashMap;
import java.util.Map;

public class ShareImgLoader {
    private int requestTag = 0;
    private ShareImgListener listener;

    public ShareImgLoader() {
        loadShareImg();
    }

    public void loadShareImg() {
        Map<String, String> params = new HashMap<>();
        params.put("tag", String.valueOf(requestTag));
        HttpClient.request(ApiUrls.adShareImgUrl, params, new HttpClient.ResponseListener<ShareImgData>() {

            // The listener field is read when the response arrives, so setListener has to have
            // been called by then.
            @Override
            public void onResponse(ShareImgData object) {
                ShareImgData shareImgData = (ShareImgData) object;
                listener.onShareImg(shareImgData);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }

    public void setListener(ShareImgListener listener) {
        this.listener = listener;
    }

    public interface ShareImgListener {
        void onShareImg(ShareImgData shareImgData);
    }
}
