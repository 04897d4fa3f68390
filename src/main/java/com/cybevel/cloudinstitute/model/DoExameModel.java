/*
 * Sends the past-paper requests: loading a paper's question list, posting answers as finished or
 * as progress to resume later, and checking or toggling whether a question is collected. Every
 * request carries the current user's uid from BaseApplication and reports back through an
 * HttpClient.ResponseListener. The collect calls share the isCollect field: checkCollect sets it
 * from the server, and getCollect reads it to decide whether to remove or add, then updates it
 * only on success.
 */
package com.cybevel.cloudinstitute.model;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.CollectBean;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.data.DoExameListBean;
import com.cybevel.cloudinstitute.data.Mydata;
import com.cybevel.cloudinstitute.data.PostExamBean;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.view.dialog.CustomDialog;
import com.cybevel.cloudinstitute2.gson.GsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Past paper (历年真题) requests: the question list, the answers post, and the collect state of one
 * question.
 */
public class DoExameModel {

    private Context mContext;
    /**
     * The collect state from the last check or change; getCollect toggles from it.
     */
    private boolean isCollect;

    public DoExameModel(Context context) {
        mContext = context;
    }

    public void getList(String testPaperId, HttpClient.ResponseListener<DoExameListBean> listener) {
        HttpParamsMap params = new HttpParamsMap();
        params.put("testpaperId", testPaperId);
        // The uid is sent as a decimal string. It is taken at call time, so each request uses
        // whoever is logged in then.
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        HttpClient.request(ApiUrls.baseUrl + ApiUrls.questionList3Url, params, listener);
    }

    /**
     * Answered questions go in my_data as [{id, check}]: a written answer as typed, otherwise the
     * checked option letters joined in order, e.g. "AC".
     */
    public HashMap<String, String> getPostParams(String testPaperId, int elapsedTime, ArrayMap<Integer, DoExameBean> answered) {
        // One Mydata per answered question, in the ArrayMap's value order. Questions missing from
        // answered are not sent.
        List<Mydata> dataList = new ArrayList<>();
        for (DoExameBean bean : answered.values()) {
            // Starts empty, so a question with no written answer and no checked option is still
            // sent, with check "".
            String check = "";
            // Type 4 with a non-empty typed answer sends that text. A type 4 with an empty answer
            // falls through to the options, like any other type.
            if (bean.getType() == 4 && !TextUtils.isEmpty(bean.getMyanswer())) {
                check = bean.getMyanswer();
            } else if (bean.getOpts() != null) {
                for (DoExameBean.OptsBean opt : bean.getOpts()) {
                    if (opt.checked) {
                        // The letters join in option order. For options A, B, C with A and C
                        // checked, check becomes "AC".
                        check += opt.getOpt();
                    }
                }
            }
            Mydata data = new Mydata();
            data.setId(bean.getId());
            data.setCheck(check);
            dataList.add(data);
        }
        HttpParamsMap params = new HttpParamsMap();
        params.put("testpaperId", testPaperId);
        // The elapsed time goes as a plain decimal string; for example, 125 gives "125".
        params.put("checkedTime", String.valueOf(elapsedTime));
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        // my_data is the Gson JSON of the list, one object per question with its id and check.
        params.put("my_data", GsonUtil.getGson().toJson(dataList));
        return params;
    }

    /**
     * With isStop the server keeps the answers as progress to continue later (isStop=1).
     */
    public void postOpt(boolean isStop, String testPaperId, int elapsedTime, ArrayMap<Integer, DoExameBean> answered,
                        HttpClient.ResponseListener<PostExamBean> listener) {
        HashMap<String, String> params = getPostParams(testPaperId, elapsedTime, answered);
        // Without isStop the parameter is left out entirely rather than sent as "0".
        if (isStop) {
            params.put("isStop", "1");
        }
        // Both the finish path and the save-progress path post to the same endpoint; only the
        // isStop parameter differs.
        HttpClient.request(ApiUrls.baseUrl + ApiUrls.questionPostOpt1Url, params, listener);
    }

    /**
     * Asks first; only a confirmed exit posts the progress.
     */
    public void saveProgress(Activity activity, final String testPaperId, final int elapsedTime,
                             final ArrayMap<Integer, DoExameBean> answered, final HttpClient.ResponseListener<PostExamBean> listener) {
        CustomDialog.Builder builder = new CustomDialog.Builder(activity);
        builder.setTitle("退出并保存进度");
        builder.setMessage("下次进来可继续答题");
        builder.setPositiveButton("确定退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Posts with isStop true. The result reaches the listener passed to saveProgress.
                postOpt(true, testPaperId, elapsedTime, answered, listener);
            }
        });
        builder.setNegativeButton("继续答题", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Continuing only closes the dialog. Nothing is posted and the listener is never
                // called.
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    public void checkCollect(int questionId, final OnCollectListener listener) {
        collectRequest(ApiUrls.questionIsCollectUrl, questionId, new HttpClient.ResponseListener<CollectBean>() {
            @Override
            public void onResponse(CollectBean response) {
                // Only code 1 counts as success. A null response or any other code reports
                // failure.
                boolean success = response != null && response.getCode() == 1;
                // True only on success with a non-zero isCollect value. For example, code 1 with
                // isCollect 0 gives false, and code 2 gives false whatever isCollect says.
                isCollect = success && response.getIsCollect() != 0;
                listener.isCollect(success, isCollect);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed check resets the state to not collected, so a following getCollect
                // tries to add.
                isCollect = false;
                listener.isCollect(false, false);
            }
        });
    }

    /**
     * Removes the question from the collection when it is collected, adds it otherwise.
     */
    public void getCollect(int questionId, final OnCollectListener listener) {
        // Branches on the cached state, which is false until a check or change succeeds. Calling
        // this before checkCollect therefore always tries to add.
        if (isCollect) {
            collectRequest(ApiUrls.questionDelectCollectUrl, questionId, new HttpClient.ResponseListener<CollectBean>() {
                @Override
                public void onResponse(CollectBean response) {
                    boolean success = response != null && response.getCode() == 1;
                    if (success) {
                        // Only a successful removal clears the state. After a failure it stays
                        // true, so a retry removes again.
                        isCollect = false;
                    }
                    listener.deCollect(success);
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    listener.deCollect(false);
                }
            });
        } else {
            collectRequest(ApiUrls.questionCollectUrl, questionId, new HttpClient.ResponseListener<CollectBean>() {
                @Override
                public void onResponse(CollectBean response) {
                    // 20003: collected already.
                    boolean success = response != null && (response.getCode() == 1 || response.getCode() == 20003);
                    if (success) {
                        isCollect = true;
                    }
                    listener.addCollect(success);
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    listener.addCollect(false);
                }
            });
        }
    }

    /**
     * Shared by the check, add and remove calls. Only the endpoint path differs; the questionId
     * and uid parameters are the same.
     */
    private void collectRequest(String path, int questionId, HttpClient.ResponseListener<CollectBean> listener) {
        HttpParamsMap params = new HttpParamsMap();
        params.put("questionId", String.valueOf(questionId));
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        HttpClient.request(ApiUrls.baseUrl + path, params, listener);
    }

    /**
     * Every callback defaults to a no-op, so callers override only the ones they need.
     */
    public abstract static class OnCollectListener {

        public void isCollect(boolean success, boolean isCollect) {
        }

        public void deCollect(boolean success) {
        }

        public void addCollect(boolean success) {
        }
    }
}
