/*
 * Fetches one page of the messages left on a question and hands it to a listener, along with
 * whether the page came from a refresh. The request carries the question id, the page index, the
 * page size and the application's current category id, and HttpClient parses the reply into a
 * CommentBaseBean. A network error and a null parsed body are reported as the same failure, so the
 * listener cannot tell them apart.
 */
package com.cybevel.cloudinstitute.model;

import android.content.Context;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.CommentBaseBean;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpClient;

/**
 * 题目留言列表数据
 */
public class QuestionMsgListModel {
    private Context mContext;

    public QuestionMsgListModel(Context context){
        this.mContext = context;
    }

    /**
     * flagReFresh is never sent to the server; it is only passed back with the result so the
     * caller knows which kind of load the page answers.
     */
    public void loadData(final boolean flagReFresh, final int questionId, int currentIndex, int size, final QuestionMsgListLoadListener listLoadListener){
        HttpParamsMap map = new HttpParamsMap();
        map.put("question_id",String.valueOf(questionId));
        map.put("page",String.valueOf(currentIndex));
        map.put("size",String.valueOf(size));
        // The category is read from the application at call time, so a change there affects the
        // next page requested.
        map.put("category_id",String.valueOf(BaseApplication.getInstance().getCategoryId()));
        HttpClient.request(ApiUrls.baseUrl + ApiUrls.questionMsgListUrl, map, new HttpClient.ResponseListener<CommentBaseBean>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listLoadListener.loadQuestionMsgListFailure();
            }

            @Override
            public void onResponse(CommentBaseBean base) {
                if(base != null){
                    listLoadListener.loadQuestinMsgListSuccess(base,flagReFresh);
                }else{
                    listLoadListener.loadQuestionMsgListFailure();
                }
            }
        });
    }

    public interface QuestionMsgListLoadListener{
        void loadQuestinMsgListSuccess(CommentBaseBean base, boolean reFresh);
        void loadQuestionMsgListFailure();
    }

}
