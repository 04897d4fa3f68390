/*
 * Shows the answer sheet for a past-years paper and submits it. onCreate reads the paper, the
 * prepared POST parameters and the answered count from the intent, then places
 * DoExameAnswerSheetFragment into fl_content. When the fragment reports a submit and nothing was
 * answered, the result page opens with "no" and no request is sent. Otherwise the parameters are
 * posted under a wait dialog, and success opens the result page with the red-envelope flags, posts
 * refresh and finish events and closes this screen.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.databinding.AbstractFrameBinding;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.DoExameListBean;
import com.cybevel.cloudinstitute.data.PostExamBean;
import com.cybevel.cloudinstitute.event.DoExameFinishEvent;
import com.cybevel.cloudinstitute.event.ExamOverYearsRefreshEvent;
import com.cybevel.cloudinstitute.ui.fragment.DoExameAnswerSheetFragment;
import com.cybevel.cloudinstitute.util.StudyEventTracker;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute2.util.ToastUtil;

import java.util.HashMap;

import de.greenrobot.event.EventBus;

public class OverYearsSheetActivity extends DataBindingBaseActivity<AbstractFrameBinding> {

    //当前试卷
    private DoExameListBean.TestPaperBean testPaper;
    @Override
    protected int getActivityName() {
        // The value is a layout resource id, which holds the fl_content container used below.
        return R.layout.fragment_do_exame_answer_sheet_content;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("答题卡");

        testPaper = (DoExameListBean.TestPaperBean) getIntent().getSerializableExtra("test_paper_pager");

        // These parameters were built by the caller and are posted unchanged on submit.
        final HashMap<String, String> test_post_params = (HashMap<String, String>) getIntent().getSerializableExtra("testpage_post_params");
        // Defaults to 0 when the extra is missing, which leads to the no-submit branch.
        final int answersCount = getIntent().getIntExtra("test_paper_answer_count", 0);

        final DoExameAnswerSheetFragment answerSheetFragment = DoExameAnswerSheetFragment.newInstance(answersCount,true,true);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_content, answerSheetFragment);
        // commitAllowingStateLoss avoids the IllegalStateException a plain commit throws if the
        // activity's state was already saved.
        transaction.commitAllowingStateLoss();

        //提交试卷
        answerSheetFragment.setSubmitListener(new DoExameAnswerSheetFragment.OnSubmitListener() {
            @Override
            public void onSubmit() {
                //如果答题数为0，直接显示结果，不用提交
                if (answersCount == 0) {
                    Intent intent = new Intent(OverYearsSheetActivity.this, OverYearsResultActivity.class);
                    intent.putExtra("no", true);
                    intent.putExtra("recommend_time", testPaper.getAnswer_time());
                    intent.putExtra("testpaperId", String.valueOf(testPaper.getId()));
                    startActivity(intent);
                } else {
                    // The wait dialog is dismissed in onAfter, so it covers both the error and the
                    // response path.
                    showWaitDialog(R.string.progress_postdata);
                    HttpClient.request(ApiUrls.baseUrl + ApiUrls.questionPostOpt1Url, test_post_params, new HttpClient.ResponseListener<PostExamBean>() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // A generic toast appears only when HttpClient.handleError returns
                            // false.
                            if (!HttpClient.handleError(error)) {
                                ToastUtil.showCustomToast(activity, "网络连接失败,请重试");
                            }
                        }
                        @Override
                        public void onResponse(PostExamBean response) {
                            handleResult((PostExamBean) response);
                        }

                        public void handleResult(PostExamBean result) {
                            // Any code other than 1 leaves the user on the sheet so the submit can
                            // be repeated.
                            if (result == null || result.getCode() != 1) {
                                ToastUtil.showCustomToast(activity, "提交失败，请重新提交");
                            }else{
                                Intent intent = new Intent(activity, OverYearsResultActivity.class);
                                intent.putExtra("testpaperId", String.valueOf(testPaper.getId()));
                                intent.putExtra("isHasAnswerRedEnvelopes", result.isHasAnswerRedEnvelopes());
                                intent.putExtra("isHasAuthorizationBinding", result.isHasAuthorizationBinding());
                                // first=true keeps the result page's default action button instead
                                // of the restart.
                                intent.putExtra("first", true);
                                startActivity(intent);
                                //写入历年结果刷新
                                EventBus.getDefault().post(new ExamOverYearsRefreshEvent());
                                EventBus.getDefault().post(new DoExameFinishEvent());
                                // The custom transition is applied before finish, so it animates
                                // this switch to the result page.
                                overridePendingTransition(R.anim.in_trans,R.anim.out_trans);
                                finish();
                            }
                        }
                        @Override
                        public void onAfter() {
                            super.onAfter();
                            hideWaitDialog();
                        }
                    });
                    // The tracker gets the sheet's total count and the answered count. It runs
                    // right after the request is sent, so it records an attempt even if the post
                    // later fails.
                    StudyEventTracker.trackHistoricalResult(activity,answerSheetFragment.getTotalCount(),answersCount);
                }
            }
        });
    }
}
