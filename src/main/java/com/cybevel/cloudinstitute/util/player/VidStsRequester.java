/*
 * Requests playback credentials from the STS info endpoint with an empty parameter map and reports
 * the outcome to a VidStsListener. A response counts as success only when its code is 1; any other
 * code, a null body or a network error calls onError. Both paths first check that the given
 * context is still alive and return silently if not, so the listener may receive no call at all.
 */
package com.cybevel.cloudinstitute.util.player;

import android.content.Context;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.config.AiDomainConfig;
import com.cybevel.cloudinstitute.data.examination.VidStsData;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute2.util.ContextUtil;

/**
 * 请求播放凭证工具类
 *
 */

public class VidStsRequester {

    public VidStsRequester() {
    }

    public void fetchVidSts(Context context, final VidStsListener listener) {
        HttpParamsMap params = new HttpParamsMap();
        HttpClient.request(AiDomainConfig.stsInfoUrl, params, new HttpClient.ResponseListener<VidStsData>() {
            @Override
            public void onResponse(VidStsData response) {
                handleResponse((VidStsData) response);
            }

            public void handleResponse(VidStsData response) {
                if(!ContextUtil.isContextAlive(context)) {
                    return;
                }

                if (response != null) {
                    int code = response.getCode();
                    // Only code 1 is success. For example, a response with code 0 calls onError
                    // even if it carries data.
                    if (code == 1) {
                        listener.onSuccess(response);
                    } else {
                        listener.onError();
                    }
                } else {
                    listener.onError();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if(!ContextUtil.isContextAlive(context)) {
                    return;
                }

                listener.onError();
            }
        });
    }

    public interface VidStsListener {
        void onSuccess(VidStsData response);
        void onError();
    }
}
