/*
 * Submits a finished chapter practice sheet and, when the server accepts it, replaces this sheet
 * with the chapter result screen. submitAnswers posts the answers to getPostUrl. A response with
 * code 1 broadcasts DoExameFinishEvent, closes the sheet and forwards the package id and the
 * returned result bean; any other outcome only shows a network-failure toast. The timer and the
 * score are both switched on.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.text.TextUtils;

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

public class ExamPointChapterSheetActivity extends DoExameSheetBaseActivity {
    @Override
    public void submitAnswers(HashMap<String, String> params, List<DoExameBean> items, int score) {
        HttpClient.post(getPostUrl(), params, new HttpClient.ResponseListener<SmartLearningPostBean>() {
            @Override
            public void onResponse(SmartLearningPostBean result) {
                onSubmitSuccess(result);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                hideWaitDialog();
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // When handleError returns true it has already dealt with the error, so the
                // generic toast is skipped.
                if (HttpClient.handleError(error)) return;
                ToastUtil.showCustomToast(activity, "获取信息失败,请检查网络!");
            }

            public void onSubmitSuccess(SmartLearningPostBean postBean) {
                if (postBean == null || postBean.getCode() != 1) {
                    ToastUtil.showCustomToast(activity, "获取信息失败,请检查网络!");
                    return;
                }
                EventBus.getDefault().post(new DoExameFinishEvent());
                finish();
                int packId = getIntent().getIntExtra("intent_key_point_package_id", 0);
                // Type defaults to 4 and only type 6 adds a share name, so every other type leaves
                // the result screen on its own default label.
                int type=getIntent().getIntExtra("type", 4);
                Intent intent = new Intent(activity, ExamPointChapterResultActivity.class);
                if(type==6){
                    intent.putExtra("shareTypeName", "强化练习");
                }
                intent.putExtra("intent_key_point_package_id", packId);
                intent.putExtra("intent_key_smart_learning_result", postBean);
                startActivity(intent);
            }
        });
    }

    public String getPostUrl() {
        String postUrl = getIntent().getStringExtra("post_url");
        // The intent extra "post_url" overrides the endpoint; a null or empty value falls back to
        // the practice-question submit URL.
        return TextUtils.isEmpty(postUrl) ? ApiUrls.testItemsPracticeQuestionPostUrl : postUrl;
    }

    @Override
    public boolean shouldShowTimer() {
        return true;
    }

    @Override
    public boolean shouldShowScore() {
        return true;
    }
}
