/*
 * Submits VIP follow-up questions to ApiUrls.vipAddAskUrl in two forms and reports the outcome to
 * a listener the caller supplies. Both methods read the current user id and category id from
 * BaseApplication, copy fields from a DeliverCommitVipAddAsk into an HttpParamsMap and post it. A
 * response counts as success only when it is non-null and has code 1. Any other body, or a network
 * error, goes to the failure callback.
 */
package com.cybevel.cloudinstitute.model;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.AddAskBean;
import com.cybevel.cloudinstitute.data.DeliverCommitVipAddAsk;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.util.StringUtils2;

public class VipAddAskModel {

    /**
     * 提交VIP追问
     */
    public void commitVipAddAsk(DeliverCommitVipAddAsk request, final CommitVipAddAskListener listener) {
        HttpParamsMap map = new HttpParamsMap();
        int userId = BaseApplication.getInstance().getUserId();
        int categoryId = BaseApplication.getInstance().getCategoryId();
        int type = request.getType();
        String content = request.getContent();
        String id = request.getId();
        String img = request.getImg();
        // A blank image value is left out of the form entirely rather than sent empty.
        if (!StringUtils2.isBlank(img)) {
            map.put("img", img);
        }

        // The user id is sent only when it is positive, so an id of 0 or below is omitted.
        if (userId > 0) {
            map.put("uid", String.valueOf(userId));
        }
        map.put("content", content);
        map.put("categoryId", String.valueOf(categoryId));
        // The request type picks the key for the id: type 1 sends it as testitemsId, type 2 as
        // questionId, and any other type sends no id at all.
        if (type == 1) {
            map.put("testitemsId", id);
        } else if (type == 2) {
            map.put("questionId", id);
        }

        HttpClient.post(ApiUrls.vipAddAskUrl, map, new HttpClient.ResponseListener<AddAskBean>() {
            @Override
            public void onResponse(AddAskBean addAskBean) {
                if (addAskBean != null && addAskBean.getCode() == 1) {
                    listener.commitVipAddAskSuccess(addAskBean);
                } else {
                    listener.commitVipAddAskFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.commitVipAddAskFailure();
            }
        });
    }

    /**
     * Unlike commitVipAddAsk, this method always sends uid, even when it is 0 or less, and sends
     * the type as its own field instead of using it to choose the id key. It ignores the request
     * id, fixes testitemsId to "0" and parses the response as a plain Base.
     */
    public void commitAddQuestinVip(DeliverCommitVipAddAsk request, final CommitAddQuestionVipListener listener) {
        int categoryId = BaseApplication.getInstance().getCategoryId();
        int userId = BaseApplication.getInstance().getUserId();
        String content = request.getContent();
        String img = request.getImg();
        int type = request.getType();
        HttpParamsMap map = new HttpParamsMap();
        map.put("uid", String.valueOf(userId));
        map.put("categoryId", String.valueOf(categoryId));
        map.put("content", content);
        map.put("type", String.valueOf(type));
        map.put("testitemsId", "0");
        if (!StringUtils2.isBlank(img)) {
            map.put("img", img);
        }

        HttpClient.post(ApiUrls.vipAddAskUrl, map, new HttpClient.ResponseListener<Base>() {
            @Override
            public void onResponse(Base base) {
                if (base != null && base.getCode() == 1) {
                    listener.commitAddQuestionVipSuccess(base);
                } else {
                    listener.commitAddQuestionVipFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.commitAddQuestionVipFailure();
            }
        });

    }

    public interface CommitVipAddAskListener {
        void commitVipAddAskSuccess(AddAskBean bean);

        void commitVipAddAskFailure();
    }

    public interface CommitAddQuestionVipListener {
        void commitAddQuestionVipSuccess(Base base);

        void commitAddQuestionVipFailure();
    }

}
