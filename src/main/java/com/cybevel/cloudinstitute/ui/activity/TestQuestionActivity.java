/*
 * Shows the analysis of one question, chosen by the "qid" intent extra, inside the exam screen
 * provided by DoExameBaseActivity. onCreate hides the timer, sets the title from the "title"
 * extra, and calls loadTestPaper both directly and from the error layout's reset listener.
 * onReloadData requests the question by id. It wraps the single returned DoExameBean in a one-item
 * DoExameListBean with code 1, so showTestPaper can render it the same way as a full paper. The
 * boolean overrides fix the screen's mode: analysis mode and note mode on, analysis not displayed,
 * positions marked and the drawer disabled.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.os.Bundle;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.callback.OnFinishCallback;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.DoExamQuestionBean;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.data.DoExameListBean;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 查看题目解析
 */

public class TestQuestionActivity extends DoExameBaseActivity {
    /**
     * Stays 0 when the intent has no "qid" extra, and the request is then sent with id "0".
     */
    private int questionId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTimerVisible(false);

        questionId = getIntent().getIntExtra("qid", 0);
        setTitle(getIntent().getStringExtra("title"));

        binding.errorLayout.setOnResetListener(new OnFinishCallback() {
            @Override
            public void onFinish() {
                loadTestPaper();
            }
        });
        loadTestPaper();
    }

    @Override
    protected void onReloadData() {
        super.onReloadData();

        HashMap<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(questionId));
        HttpClient.request(ApiUrls.testPaperQuestionUrl, params, new HttpClient.ResponseListener<DoExamQuestionBean>() {
            @Override
            public void onResponse(DoExamQuestionBean data) {
                handleQuestion((DoExamQuestionBean) data);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
            }

            public void handleQuestion(DoExamQuestionBean data) {
                // Code 1 is success. Code 20002 shows the NODATA layout, and any other code shows
                // NETWORK_ERROR.
                if (data.getCode() == 1) {
                    // Wrapping the question in a list bean lets the shared showTestPaper path
                    // treat one question as a paper with a single entry.
                    DoExameListBean listBean = new DoExameListBean();
                    DoExameListBean.DataBean dataBean = new DoExameListBean.DataBean();
                    List<DoExameBean> dataList = new ArrayList<>();
                    dataList.add(data.getData());

                    listBean.setCode(1);
                    dataBean.setList(dataList);
                    listBean.setData(dataBean);

                    showTestPaper(listBean);
                } else {
                    if (20002 == data.getCode()) {
                        binding.errorLayout.setErrorType(JeaEmptyLayout.NODATA);
                    } else {
                        binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
                    }
                }
            }
        });
    }

    @Override
    public boolean isAnalysisMode() {
        return true;
    }

    @Override
    public boolean isAnalysisDisplayed() {
        return false;
    }

    @Override
    public boolean isPositionMarked() {
        return true;
    }

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public boolean isNoteMode() {
        return true;
    }
}
