/*
 * Posts the answer sheet's parameters to the practice submit endpoint. When a successful response
 * carries a result, it posts a DoExameFinishEvent, finishes and opens SmartLearningResultActivity
 * with the response under "intent_key_smart_learning_result". Only postParams is read; oldList and
 * totalCount are not used here.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.data.SmartLearningPostBean;
import com.cybevel.cloudinstitute.event.DoExameFinishEvent;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute2.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

/**
 * 智能练习答题卷
 */

public class SmartLearningSheetActivity extends DoExameSheetBaseActivity {

    @Override
    public void submitAnswers(HashMap<String, String> postParams, List<DoExameBean> oldList, int totalCount) {
        HttpClient.request(ApiUrls.practicePostExamUrl, postParams, new HttpClient.ResponseListener<SmartLearningPostBean>() {
            @Override
            public void onResponse(SmartLearningPostBean doExameBean) {
                // Three cases end with the same toast and leave this screen open: a null body or a
                // code other than 1, a response without a result, and a transport error.
                if (doExameBean == null || doExameBean.getCode() != 1) {
                    ToastUtil.showShortToast(activity, "获取信息失败,请检查网络!");
                } else if (doExameBean.getResult() != null) {
                    // The finish event is posted before this screen finishes and the result screen
                    // starts.
                    EventBus.getDefault().post(new DoExameFinishEvent());
                    finish();
                    Intent intent = new Intent(activity, SmartLearningResultActivity.class);
                    intent.putExtra("intent_key_smart_learning_result", doExameBean);
                    startActivity(intent);
                } else {
                    ToastUtil.showShortToast(activity, "获取信息失败,请检查网络!");
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.showShortToast(activity, "获取信息失败,请检查网络!");
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // The wait dialog is closed here, after the request completes.
                hideWaitDialog();
            }
        });
    }
}
