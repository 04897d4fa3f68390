/*
 * Wraps the network calls behind a question detail screen: loading paged answers, posting a reply,
 * and deleting an answer or the whole question. Each method builds a form parameter map that
 * includes the current user id from the application singleton, posts it, and forwards the result
 * to its own listener interface. loadData hands the caller's refresh flag back with the data, so
 * the caller can tell a reload from the next page. The reply and delete methods pass whatever Base
 * response is parsed, possibly null, straight to the success callback without checking its
 * content.
 */
package com.cybevel.cloudinstitute.model;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.AskDetailData;
import com.cybevel.cloudinstitute.data.DeliverQuestionDetail;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute2.data.Base;

public class QuestionDetailModel {

    public interface LoadDataListener {
        /**
         * flag_refresh repeats the value from the request: true for a reload, false for a
         * following page.
         */
        void loadSuccess(AskDetailData data, boolean flag_refresh);

        void loadFailure();
    }

    public interface ReplyAnswerListener {
        void replySuccess(Base askItemBean);

        void replyFailure();
    }

    public interface DeleteCommentListener {
        void loadDeleteCommentSuccess(Base deleteCommentBean);

        void loadDeleteCommentFailure();
    }

    public interface DeleteQuestionListener {
        void loadDeleteQuestionSuccess(Base deleteQuestionBean);

        void loadDeleteQuestionFailure();
    }

    //加载数据
    public void loadData(DeliverQuestionDetail deliverQuestionDetail, final LoadDataListener listener) {
        // Captured as final so the anonymous callback can return it together with the data.
        final boolean flag_refresh = deliverQuestionDetail.isFlag_refresh();
        int askId = deliverQuestionDetail.getAskId();
        int page = deliverQuestionDetail.getPage();
        String beginTime = deliverQuestionDetail.getBeginTime();
        BaseApplication baseApp = BaseApplication.getInstance();
        final int userId = baseApp.getUserId();
        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("page", String.valueOf(page));
        // The page size is fixed at 20 items per request.
        paramsMap.put("pageSize", String.valueOf(20));
        paramsMap.put("uid", String.valueOf(userId));
        paramsMap.put("categoryId", String.valueOf(baseApp.getCategoryId()));
        paramsMap.put("askId", String.valueOf(askId));
        // Only paging requests send beginTime; a refresh omits it. String.valueOf turns a null
        // beginTime into the text "null".
        if (!flag_refresh) {
            paramsMap.put("beginTime", String.valueOf(beginTime));
        }
        // This endpoint path is appended to ApiUrls.baseUrl, unlike the one in deleteComment.
        String requestUrl = ApiUrls.baseUrl + ApiUrls.askItemUrl;

        HttpClient.post(requestUrl, paramsMap, new HttpClient.ResponseListener<AskDetailData>() {
            @Override
            public void onResponse(AskDetailData response) {
                if (response != null) {
                    listener.loadSuccess(response, flag_refresh);
                } else {
                    listener.loadFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.loadFailure();
            }
        });
    }

    //提交回答
    public void replyAnswer(int askId, int followId, String content, final ReplyAnswerListener listener) {
        final int userId = BaseApplication.getInstance().getUserId();
        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("askId", String.valueOf(askId));
        paramsMap.put("followId", String.valueOf(followId));
        paramsMap.put("uid", String.valueOf(userId));
        paramsMap.put("content", content);
        String requestUrl = ApiUrls.baseUrl + ApiUrls.addAskMsgUrl;
        HttpClient.post(requestUrl, paramsMap, new HttpClient.ResponseListener<Base>() {
            @Override
            public void onResponse(Base response) {
                // The response is forwarded without a null or code check; replyFailure is called
                // only on a Volley error.
                listener.replySuccess(response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.replyFailure();
            }
        });
    }

    //删除回答
    public void deleteComment(int msgId, final DeleteCommentListener listener) {
        final int userId = BaseApplication.getInstance().getUserId();
        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("uid", String.valueOf(userId));
        paramsMap.put("msgId", String.valueOf(msgId));
        // This URL is used as it stands, without the baseUrl prefix that the other three requests
        // add.
        HttpClient.post(ApiUrls.askDelMsgUrl, paramsMap, new HttpClient.ResponseListener<Base>() {
            @Override
            public void onResponse(Base response) {
                listener.loadDeleteCommentSuccess(response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.loadDeleteCommentFailure();
            }
        });
    }

    //删除问题
    public void deleteQuestion(int askId, final DeleteQuestionListener listener) {
        final int userId = BaseApplication.getInstance().getUserId();
        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("askId", String.valueOf(askId));
        paramsMap.put("uid", String.valueOf(userId));
        String requestUrl = ApiUrls.baseUrl + ApiUrls.delAskUrl;
        HttpClient.post(requestUrl, paramsMap, new HttpClient.ResponseListener<Base>() {
            @Override
            public void onResponse(Base response) {
                // As with the reply, any parsed response, including null, goes to the success
                // callback.
                listener.loadDeleteQuestionSuccess(response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.loadDeleteQuestionFailure();
            }
        });
    }
}
