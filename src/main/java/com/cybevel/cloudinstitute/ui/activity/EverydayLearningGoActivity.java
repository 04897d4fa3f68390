/*
 * Acts as a blank loading screen that decides where daily practice starts. It posts the current
 * category and user id to the result endpoint. After a 500 ms delay it opens the result page when
 * the server returns code 1, and the practice page otherwise. The screen finishes itself after
 * either choice, and on a network error it stays on the loading state.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.databinding.EmptyBinding;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.TestResultBean;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;

import java.util.HashMap;

/**
 * 初始空白加载页 判断进行每日一练还是显示完成结果<br></br>
 */
public class EverydayLearningGoActivity extends DataBindingBaseActivity<EmptyBinding> {

    @Override
    protected int getActivityName() {
        // Layout holding the light empty layout used as the loading view.
        return R.layout.activity_every_day_empty;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadTestResult();
    }

    public void loadTestResult() {
        binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
        int category = BaseApplication.getInstance().getCategoryId();
        int uid = BaseApplication.getInstance().getUserId();
        HashMap<String, String> params = new HashMap<>();
        params.put("category_id", String.valueOf(category));
        params.put("uid", String.valueOf(uid));
        HttpClient.post(ApiUrls.learningResultListUrl, params,
                new HttpClient.ResponseListener<TestResultBean>() {
                    @Override
                    public void onResponse(final TestResultBean bean) {
                        // The choice is posted to the empty layout's view after the delay, so the
                        // loading state shows for at least half a second.
                        binding.emptyLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (bean != null && bean.getCode() == 1) {//已完成
                                    //跳转结果页
                                    Intent intent = new Intent(activity, EverydayLearningResultActivity.class);
                                    // done=true makes the result page show a redo button and build
                                    // its answer sheet from the result's own question list.
                                    intent.putExtra("done", true);
                                    // getSimpleName gives "TestResultBean", the key the result
                                    // page reads.
                                    intent.putExtra(TestResultBean.class.getSimpleName(), bean);
                                    startActivity(intent);
                                } else {
                                    //跳转做题页
                                    Intent intent = new Intent(activity, EverydayLearningActivity.class);
                                    startActivity(intent);
                                }
                                // Closing this screen means back from the next page does not
                                // return to the blank loader.
                                finish();
                            }
                        }, 500);//指定延迟时间
                    }

                    // No handling here, so the loading indicator stays and no page is opened.
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                    }
                });
    }
}
