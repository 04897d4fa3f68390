/*
 * Shows the daily-practice question analysis. The mode (all questions or only wrong ones) and the
 * starting question index come from the intent. Once CSS has loaded, the TestResultBean extra is
 * read and the question list is fetched for the current category and user. The user's answers from
 * that result are merged into the fetched list before it is shown. The redo button starts a fresh
 * practice, the back button returns to the main screen, and a failed fetch shows a network error
 * whose reset runs the fetch again.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.callback.OnFinishCallback;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.databinding.ActivityDoExameBinding;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.CssCommonBean;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.data.DoExameLearningBean;
import com.cybevel.cloudinstitute.data.FinishEvent;
import com.cybevel.cloudinstitute.data.Question;
import com.cybevel.cloudinstitute.data.TestResultBean;
import com.cybevel.cloudinstitute.util.CssManager;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

/**
 * 每日一练题目解析Activity<br></br>
 */
public class EverydayLearningAnalysisActivity extends DoExameBaseActivity {

    /**
     * Result passed in by the result page; its question list supplies each question's own answer
     * and is_do flag. It is assigned only inside the CSS callback, before the first fetch starts.
     */
    private TestResultBean testResult;
    private int analysisMode;//解析模式：1=全部解析，0=错误解析
    /**
     * Question index to open at; it is applied only when the fetch succeeds with code 1.
     */
    private int position;

    @Override
    public boolean isAnalysisMode() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to 1, so a missing extra means showing every question.
        analysisMode = getIntent().getIntExtra("is_all", 1);
        position = getIntent().getIntExtra("position", 0);
        setTitle(analysisMode == 1 ? "全部解析" : "错误解析");
        // The result is read and the first fetch starts only after CSS is ready, so
        // applyUserAnswers never runs on the first load before testResult is set.
        CssManager.getInstance().loadCss(this, new CssManager.CssCallback() {
            @Override
            public void onCssLoaded(CssCommonBean css) {
                testResult = (TestResultBean) getIntent().getSerializableExtra("TestResultBean");
                refreshShareState();
            }
        });
        // Resetting the error layout repeats the whole fetch and merge.
        binding.emptyLayout.setOnResetListener(new OnFinishCallback() {
            @Override
            public void onFinish() {
                refreshShareState();
            }
        });
        binding.redoButton.setVisibility(View.VISIBLE);
        binding.redoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens a new practice and closes this page, then posts a FinishEvent with type 1
                // for any subscribers to handle.
                Intent mIntent = new Intent(EverydayLearningAnalysisActivity.this, EverydayLearningActivity.class);
                startActivity(mIntent);
                overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
                finish();
                FinishEvent event = new FinishEvent();
                event.type = 1;
                de.greenrobot.event.EventBus.getDefault().post(event);
            }
        });
        binding.backButton.setVisibility(View.VISIBLE);
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EverydayLearningAnalysisActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
            }
        });
        analyticsEvent("试题解析页", "action_share_everyday");
    }

    @Override
    protected boolean isSwipeBack() {
        return false;
    }

    /**
     * Shows the loading state and posts category_id and uid to load the daily question list.
     */
    private void refreshShareState() {
        binding.emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
        int uid = BaseApplication.getInstance().getUserId();
        int category = BaseApplication.getInstance().getCategoryId();
        HashMap<String, String> params = new HashMap<>();
        params.put("category_id", String.valueOf(category));
        params.put("uid", String.valueOf(uid));
        HttpClient.post(ApiUrls.everydayQlist2Url, params,
                new HttpClient.ResponseListener<DoExameLearningBean>() {
                    @Override
                    public void onResponse(DoExameLearningBean bean) {
                        // On code 1 the answers are merged first and currentPosition is set before
                        // showing, so the display starts at the passed index. Any other bean,
                        // including null, is passed on without merging.
                        if (bean != null && bean.getCode() == 1) {
                            applyUserAnswers(bean.getList());
                            currentPosition = position;
                            showLearningResult(bean);
                        } else {
                            showLearningResult(bean);
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        binding.emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
                    }
                });
    }

    /**
     * For each question in the result, finds list entries with the same id and copies the user's
     * answer onto them. In mode 0 it also removes matched entries whose is_do is not 0. List
     * entries with no matching result question are never removed.
     */
    private void applyUserAnswers(List<DoExameBean> testpageList) {
        for (Question question : testResult.getQuestionList()) {
            int questionId = question.getId();
            String userAnswer = question.getMyanswer();
            for (int i = 0; i < testpageList.size(); i++) {
                DoExameBean bean = testpageList.get(i);
                if (bean.getId() == questionId) {
                    bean.setMyanswer(userAnswer);
                    if (analysisMode == 0) {//错误解析模式，只显示做错的题
                        if (question.getIs_do() != 0) {
                            testpageList.remove(i);
                            // Steps back after removal so the element that moved into slot i is
                            // still checked; for ids [5,7,9] with 7 removed at i=1, i becomes 0,
                            // and the loop then checks 9 at index 1.
                            i--;
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end are recorded under the same name in onResume and onPause so each
        // visit is timed as one page.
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
