/*
 * Publishes an essential post, or edits one when an id is given. It builds request parameters from
 * the user id, the current category id and the DeliverCommitEssential fields, then reports the
 * server's code through CommitEssentialListener.
 */
package com.cybevel.cloudinstitute.model;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.BaseCodeMsg;
import com.cybevel.cloudinstitute.data.DeliverCommitEssential;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute2.util.StringUtils2;

public class CommitEssentialModel {

    public static void commitEssential(DeliverCommitEssential deliverCommitEssential, final CommitEssentialListener listener) {
        int userId = BaseApplication.getInstance().getUserId();
        int category_id = BaseApplication.getInstance().getCategoryId();
        int id = deliverCommitEssential.getId();
        String title = deliverCommitEssential.getTitle();
        String content = deliverCommitEssential.getContent();
        String img_info = deliverCommitEssential.getImgInfo();
        HttpParamsMap params = new HttpParamsMap();
        params.put("uid", String.valueOf(userId));
        params.put("category_id", String.valueOf(category_id));
        // An id of 0 or less is left out, so the request carries no id at all.
        if (id > 0) {
            params.put("id", String.valueOf(id));
        }
        // Blank title, content or image info are left out entirely rather than sent as empty
        // values.
        if (!StringUtils2.isBlank(title)) {
            params.put("title", title);
        }
        if (!StringUtils2.isBlank(content)) {
            params.put("content", content);
        }
        if (!StringUtils2.isBlank(img_info)) {
            params.put("img_info", img_info);
        }
        HttpClient.request(ApiUrls.essentialPublishUrl, params, new HttpClient.ResponseListener<BaseCodeMsg>() {
            @Override
            public void onResponse(BaseCodeMsg baseCodeMsg) {
                // Only code 1 is success. A null body, any other code and a network error all call
                // the same failure method, with no detail.
                if (null != baseCodeMsg) {
                    int code = baseCodeMsg.getCode();
                    if (1 == code) {
                        listener.commitEssentialSuccess();
                    } else {
                        listener.commitEssentialFailure();
                    }
                } else {
                    listener.commitEssentialFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.commitEssentialFailure();
            }
        });
    }

    public interface CommitEssentialListener {
        void commitEssentialSuccess();
        void commitEssentialFailure();
    }
}
