/*
 * Builds the request for one page of topic detail and sends it through HttpClient, turning the
 * asynchronous outcome into a call on the given LoadTopicDetailListener. The page, topic id and
 * type come from the TopicDetailDeliver, and the user id comes from BaseApplication. Each response
 * path ends in a single listener call.
 */
package com.cybevel.cloudinstitute.model;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.TopicDetailData;
import com.cybevel.cloudinstitute.data.TopicDetailDeliver;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute2.util.StringUtils2;

public class TopicModel {
    public static void loadTopicDetail(TopicDetailDeliver deliver, final LoadTopicDetailListener listener) {
        int page = deliver.getPage();
        String topicId = deliver.getTopicId();
        int type = deliver.getType();
        int uid = BaseApplication.getInstance().getUserId();
        HttpParamsMap params = new HttpParamsMap();
        params.put("uid", String.valueOf(uid));
        params.put("page", page+"");
        // A blank topicId is left out entirely rather than sent as an empty value, so the request
        // then carries only uid, page, type and vtype.
        if (!StringUtils2.isBlank(topicId))
            params.put("topicId", topicId);
        params.put("type", type+"");
        params.put("vtype", String.valueOf(1));
        HttpClient.request(ApiUrls.topicDetailUrl, params, new HttpClient.ResponseListener<TopicDetailData>() {
            @Override
            public void onResponse(TopicDetailData result) {
                // A null parsed result counts as a failure, so listeners get the same failure
                // callback for a null body as for a network or server error.
                if (result != null) {
                    listener.loadTopicDetailSuccess(result);
                } else {
                    listener.loadTopicDetailFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                listener.loadTopicDetailFailure();
            }
        });
    }

    /**
     * Caller-supplied receiver for the outcome; loadTopicDetailSuccess is reached only with a
     * non-null TopicDetailData.
     */
    public interface LoadTopicDetailListener {
        void loadTopicDetailSuccess(TopicDetailData result);

        void loadTopicDetailFailure();
    }
}
