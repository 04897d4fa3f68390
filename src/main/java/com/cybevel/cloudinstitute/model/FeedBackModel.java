/*
 * Sends a feedback or error report, combining the fields of a DeliverFeedBack with the user and
 * category ids from BaseApplication and details of the running device. The outcome comes back
 * through SendFeedBackListener: only a parsed reply with code 1 is success.
 */
package com.cybevel.cloudinstitute.model;

import android.os.Build;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.DeliverFeedBack;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.util.StringUtils2;

public class FeedBackModel {

    public void sendFeedBack(DeliverFeedBack deliverFeedBack, final SendFeedBackListener listener) {
        int uid = BaseApplication.getInstance().getUserId();
        int categoryId = BaseApplication.getInstance().getCategoryId();
        String content = deliverFeedBack.getContent();
        int questionId = deliverFeedBack.getQuesionId();
        int errorType = deliverFeedBack.getErrorType();
        int testitemsId = deliverFeedBack.getTestitemsId();
        String img = deliverFeedBack.getImg();

        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("uid", String.valueOf(uid));
        paramsMap.put("content", content);
        paramsMap.put("category_id", String.valueOf(categoryId));
        // Zero means "not set": question_id is left out when questionId is 0, and testitems_id is
        // handled the same way below. A report can therefore point to a question, an exam item,
        // both or neither.
        if (questionId != 0 ) {
            paramsMap.put("question_id", String.valueOf(questionId));
        }
        if (testitemsId != 0) {
            paramsMap.put("testitems_id", String.valueOf(testitemsId));
        }
        // img is added only when it is non-blank, so a null or whitespace value adds nothing.
        if (!StringUtils2.isBlank(img)) {
            paramsMap.put("img", img);
        }
        // type is always sent, even when errorType is 0.
        paramsMap.put("type", String.valueOf(errorType));
        // sysVersion and deviceType come from the device's Build.VERSION.RELEASE and Build.MODEL,
        // while appVersion is fixed at "3.0".
        paramsMap.put("sysVersion", Build.VERSION.RELEASE);
        paramsMap.put("appVersion", "3.0");
        paramsMap.put("deviceType", Build.MODEL);
        HttpClient.request(ApiUrls.testItemsFeedbackAddUrl, paramsMap, new HttpClient.ResponseListener<Base>() {
            @Override
            public void onResponse(Base response) {
                // A null body or any code other than 1, for example 0, is reported as failure;
                // otherwise the Base reply is handed to the success callback.
                if (response == null || response.getCode() != 1) {
                    listener.sendFeedBackFailure();
                } else {
                    listener.sendFeedBackSuccess(response);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.sendFeedBackFailure();
            }
        });
    }

    public interface SendFeedBackListener {
        void sendFeedBackSuccess(Base base);
        void sendFeedBackFailure();
    }
}
