/*
 * Builds form requests that post to the timeline, look up a shared item's topic, or post a
 * question. Each asynchronous reply is mapped to one success or one failure call on the caller's
 * listener. Every request carries the user id, read from BaseApplication when the request is
 * built. A null reply, a code other than 1 and a Volley error all end in the failure callback.
 * Question posting is handed to ExamPointContentModel, which is the only use of the stored
 * context.
 */
package com.cybevel.cloudinstitute.model;

import android.content.Context;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.AddAskBean;
import com.cybevel.cloudinstitute.data.DeliverDynamic;
import com.cybevel.cloudinstitute.data.DeliverExamPointAddAnswer;
import com.cybevel.cloudinstitute.data.DynamicData;
import com.cybevel.cloudinstitute.data.ShareCorrelationData;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.util.StringUtils2;

/**
 * Publishes timeline posts (动态) and community questions; code 1 is success, anything else failure.
 */
public class DynamicModel {

    private Context mContext;

    public DynamicModel(Context context) {
        mContext = context;
    }

    /**
     * Plain post with no title and type 0, so neither the type nor the title parameter is sent.
     */
    public void sendDynamic(DeliverDynamic dynamic, SendDynamicListener listener) {
        sendDynamic(null, 0, dynamic, listener);
    }

    /**
     * type 5 posts into a topic ("参与话题"), 6 to the moments; 0 sends no type.
     */
    public void sendDynamic(String titleName, int type, DeliverDynamic dynamic, final SendDynamicListener listener) {
        HttpParamsMap params = new HttpParamsMap();
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        params.put("category_id", String.valueOf(BaseApplication.getInstance().getCategoryId()));
        // Only positive types are sent; 0, the value the short overload passes, leaves the
        // parameter out, as do negatives.
        if (type > 0) {
            params.put("type", String.valueOf(type));
        }
        if (!StringUtils2.isBlank(titleName)) {
            params.put("title", titleName);
        }
        // Each optional text field goes through putIfSet, so the server never receives a key whose
        // value is blank.
        putIfSet(params, "content", dynamic.getContent());
        putIfSet(params, "img", dynamic.getImg());
        putIfSet(params, "at", dynamic.getAt());
        putIfSet(params, "topicIds", dynamic.getTopicIds());
        putIfSet(params, "videoInfo", dynamic.getVideoInfo());
        // Share fields go out only together: a positive shareId brings shareType along, plus title
        // and summary when they are not blank. With shareId 0, none of them is sent, whatever
        // shareType holds.
        if (dynamic.getShareId() > 0) {
            params.put("shareId", String.valueOf(dynamic.getShareId()));
            params.put("shareType", String.valueOf(dynamic.getShareType()));
            putIfSet(params, "shareTitle", dynamic.getShareTitle());
            putIfSet(params, "shareSummary", dynamic.getShareSummary());
        }
        // The request is asynchronous; the method returns before either listener callback runs.
        HttpClient.request(ApiUrls.topicAddUrl, params, new HttpClient.ResponseListener<DynamicData>() {
            @Override
            public void onResponse(DynamicData response) {
                if (response != null && response.getCode() == 1) {
                    listener.sendDynamicSuccess(response);
                } else {
                    listener.sendDynamicFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // The VolleyError is dropped, so the caller learns only that the post failed, not
                // why.
                listener.sendDynamicFailure();
            }
        });
    }

    /**
     * The topic that a shared item belongs to, offered to the user when sharing it to the timeline.
     */
    public void loadCorrelationTopic(int shareId, int shareType, final LoadShareCorrelationListener listener) {
        HttpParamsMap params = new HttpParamsMap();
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        // No category is sent here, unlike sendDynamic; the topic is looked up from the shared
        // item's id and type alone.
        params.put("shareId", String.valueOf(shareId));
        params.put("shareType", String.valueOf(shareType));
        HttpClient.request(ApiUrls.shareLogTopicUrl, params, new HttpClient.ResponseListener<ShareCorrelationData>() {
            @Override
            public void onResponse(ShareCorrelationData response) {
                if (response != null && response.getCode() == 1) {
                    listener.loadShareCorrelationSuccess(response);
                } else {
                    listener.loadShareCorrelationFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.loadShareCorrelationFailure();
            }
        });
    }

    /**
     * Posts a community question; the same request as an exam point's question.
     */
    public void addAsk(DeliverExamPointAddAnswer addAnswer, final AddQuestionAddAskListener listener) {
        // A fresh ExamPointContentModel is built on every call. Its two outcomes are forwarded
        // unchanged, and the AddAskBean is passed on as a Base.
        new ExamPointContentModel(mContext).commitAddAnswerAsk(addAnswer, new ExamPointContentModel.CommitAddAnswerAskListener() {
            @Override
            public void commitAddAnswerAskSuccess(AddAskBean addAskBean) {
                listener.addQuestionAddAskSuccess(addAskBean);
            }

            @Override
            public void commitAddAnswerAskFailure() {
                listener.addQuestionAddAskFailure();
            }
        });
    }

    private static void putIfSet(HttpParamsMap params, String key, String value) {
        if (!StringUtils2.isBlank(value)) {
            params.put(key, value);
        }
    }

    /**
     * Success receives the parsed DynamicData reply. Failure receives nothing, so callers cannot
     * tell a refused post from a network error.
     */
    public interface SendDynamicListener {
        void sendDynamicSuccess(DynamicData data);

        void sendDynamicFailure();
    }

    public interface LoadShareCorrelationListener {
        void loadShareCorrelationSuccess(ShareCorrelationData data);

        void loadShareCorrelationFailure();
    }

    public interface AddQuestionAddAskListener {
        void addQuestionAddAskSuccess(Base base);

        void addQuestionAddAskFailure();
    }
}
