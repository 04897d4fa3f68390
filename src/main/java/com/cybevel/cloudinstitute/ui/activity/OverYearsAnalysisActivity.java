/*
 * Shows the answer analysis of a past paper in analysis mode. The intent gives the paper id, a
 * start position and "is_all". An "is_all" of 1 (the default) means all questions with the title
 * "全部解析"; any other value gives "错误解析". Each load first loads the shared CSS and then requests the
 * parsed question list. The retry action on the error layout repeats the same load. The redo
 * button opens the reading-questions screen for the same paper, finishes this one and posts a
 * FinishEvent of type 1.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.callback.OnFinishCallback;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.CssCommonBean;
import com.cybevel.cloudinstitute.data.DoExameListBean;
import com.cybevel.cloudinstitute.data.FinishEvent;
import com.cybevel.cloudinstitute.util.CssManager;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

/**
 * 往年真题试卷解析
 *
 */
public class OverYearsAnalysisActivity extends DoExameBaseActivity {

    //当前考试的id
    protected String testPaperId;
    /**
     * Question position to open on, read from the intent with a default of 0; it is applied only
     * after a successful list response.
     */
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        testPaperId = getIntent().getStringExtra("testpaperId");
        position = getIntent().getIntExtra("position", 0);
        final int isAll = getIntent().getIntExtra("is_all", 1);
        setTitle(isAll == 1 ? "全部解析" : "错误解析");
        // The same "is_all" value is reused by the retry listener, so a retry keeps the chosen
        // mode.
        resetToPosition(isAll);

        binding.errorLayout.setOnResetListener(new OnFinishCallback() {
            @Override
            public void onFinish() {
                resetToPosition(isAll);
            }
        });

        binding.redoButton.setVisibility(View.VISIBLE);
        binding.redoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OverYearsAnalysisActivity.this, OverYearsReadingQuestionsActivity.class);
                intent.putExtra("testpaperId", testPaperId);
                startActivity(intent);

                overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
                finish();

                //finish原来的Activity
                FinishEvent event = new FinishEvent();
                // Posted on the EventBus with type 1, so subscribed screens can close themselves.
                event.type = 1;
                EventBus.getDefault().post(event);
            }
        });
        binding.backButton.setVisibility(View.VISIBLE);
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
            }
        });

        analyticsEvent("试题解析页", "action_share_test");
    }


    /**
     * The list request is sent only from the CSS callback, so it always follows CSS loading.
     */
    private void resetToPosition(final int isAll) {
        final CssManager cssManager = CssManager.getInstance();
        cssManager.loadCss(OverYearsAnalysisActivity.this, new CssManager.CssCallback() {
            @Override
            public void onCssLoaded(CssCommonBean cssCommonBean) {
                loadAnalysisList(isAll);
            }
        });
    }

    private void loadAnalysisList(int isAll) {
        binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
        int categoryId = BaseApplication.getInstance().getCategoryId();
        int userId = BaseApplication.getInstance().getUserId();

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("testpaper_id", testPaperId);
        params.put("category_id", String.valueOf(categoryId));
        params.put("is_all", String.valueOf(isAll));
        params.put("uid", String.valueOf(userId));
        // A page size of 1000 asks for up to 1000 questions in a single response, so the paper is
        // not paged.
        params.put("page_size", String.valueOf(1000));
        HttpClient.post(ApiUrls.questionListParse3Url, params, new HttpClient.ResponseListener<DoExameListBean>() {
            @Override
            public void onResponse(DoExameListBean result) {
                handleResult(result);
            }

            public void handleResult(DoExameListBean bean) {
                // showTestPaper runs even for a null or failed response; only the start position
                // is skipped, so currentPosition keeps its previous value.
                if (bean != null && bean.getCode() == 1) {
                    currentPosition = position;
                }
                showTestPaper(bean);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request switches the layout to the network error state, whose retry
                // calls resetToPosition again.
                binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
            }
        });
    }


    @Override
    protected boolean isSwipeBack() {
        return false;
    }

    @Override
    public boolean isAnalysisMode() {
        return true;
    }

    /**
     * 友盟
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("查看解析");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("查看解析");
        MobclickAgent.onPause(this);
    }

}
