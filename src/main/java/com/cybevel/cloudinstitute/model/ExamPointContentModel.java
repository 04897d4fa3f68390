/*
 * Sends exam-point requests through HttpClient: one loads study content for a user and category,
 * the other posts a question with an optional image and a gold reward. loadData hands the caller's
 * listener straight to HttpClient, while commitAddAnswerAsk reads the user and category ids from
 * the BaseApplication singleton and turns the reply into a success or failure call on its own
 * listener.
 */
package com.cybevel.cloudinstitute.model;

import android.content.Context;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.AddAskBean;
import com.cybevel.cloudinstitute.data.DeliverExamPointAddAnswer;
import com.cybevel.cloudinstitute.data.ExamPointContentBean;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute2.util.StringUtils2;

public class ExamPointContentModel {

    Context mContext;

    public ExamPointContentModel(Context context) {
        this.mContext = context;
    }

    /**
     * uid and categoryId are sent as given, without checks, and the caller's listener receives
     * either the parsed ExamPointContentBean or the Volley error directly.
     */
    public void loadData(String uid, String categoryId, HttpClient.ResponseListener<ExamPointContentBean> listener) {
        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("uid", uid);
        paramsMap.put("categoryId", categoryId);
        HttpClient.request(ApiUrls.testItemsStudyIndexUrl, paramsMap, listener);
    }

    public void commitAddAnswerAsk(DeliverExamPointAddAnswer addAnswer, final CommitAddAnswerAskListener listener) {
        int categoryId = BaseApplication.getInstance().getCategoryId();
        int uid = BaseApplication.getInstance().getUserId();
        String img = addAnswer.getImg();
        HttpParamsMap paramsMap = new HttpParamsMap();
        // When the stored user id is zero or negative, uid is left out entirely rather than sent
        // as "0".
        if (uid > 0) {
            paramsMap.put("uid", String.valueOf(uid));
        }
        paramsMap.put("content", addAnswer.getContent());
        paramsMap.put("categoryId", String.valueOf(categoryId));
        paramsMap.put("testitemsId", addAnswer.getId());
        paramsMap.put("rewardGold", String.valueOf(addAnswer.getReward()));
        // img is added only when it holds non-blank text, so a null or whitespace value adds no
        // parameter.
        if (!StringUtils2.isBlank(img)) {
            paramsMap.put("img", img);
        }
        HttpClient.request(ApiUrls.addAskUrl, paramsMap, new HttpClient.ResponseListener<AddAskBean>() {
            @Override
            public void onResponse(AddAskBean response) {
                // A reply counts as success only when it parsed and its code equals 1; a null body
                // or any other code, such as 0, goes to the failure callback, as does a network
                // error.
                if (response != null && response.getCode() == 1) {
                    listener.commitAddAnswerAskSuccess(response);
                } else {
                    listener.commitAddAnswerAskFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.commitAddAnswerAskFailure();
            }
        });
    }

    public interface CommitAddAnswerAskListener {
        void commitAddAnswerAskSuccess(AddAskBean addAskBean);

        void commitAddAnswerAskFailure();
    }
}
