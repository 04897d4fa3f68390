/*
 * Shows the daily-practice answer sheet and submits the answers. The post parameters and
 * unanswered count come from the intent, while the question list is read from the cache under
 * "temp_test_paper_list". When the hosted DoExameAnswerSheetFragment reports a submit, the
 * parameters are posted. On code 1 it opens the result page with the cached list and the returned
 * result, posts DoExameFinishEvent and closes. Network errors show a toast unless
 * HttpClient.handleError deals with them.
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
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.data.TestResultBean;
import com.cybevel.cloudinstitute.event.DoExameFinishEvent;
import com.cybevel.cloudinstitute.ui.fragment.DoExameAnswerSheetFragment;
import com.cybevel.cloudinstitute.util.StudyEventTracker;
import com.cybevel.cloudinstitute.util.cache.CacheManager;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute2.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 每日一练 查看答题做提交<br></br>
 */
public class EverydayLearningSheetActivity extends DataBindingBaseActivity<AbstractFrameBinding> {

    @Override
    protected int getActivityName() {
        return R.layout.fragment_do_exame_answer_sheet_content;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("答题卡");
        Intent intent = getIntent();
        // Parameters built by the practice screen are sent unchanged on submit.
        final HashMap<String, String> postParams = (HashMap<String, String>) intent.getSerializableExtra("testpage_post_params");

        final int mUnAnswerCount = getIntent().getIntExtra("test_paper_answer_count", 0);
        // Read once at creation; this list is what the result page shows as its answer sheet, and
        // its size is tracked on submit.
        final ArrayList<DoExameBean> testPaperList = (ArrayList<DoExameBean>) CacheManager.get(activity).getAsObject("temp_test_paper_list");
        DoExameAnswerSheetFragment fragment = DoExameAnswerSheetFragment.newInstance(mUnAnswerCount, false, false);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_content, fragment);
        // commitAllowingStateLoss does not throw if the activity state has already been saved.
        transaction.commitAllowingStateLoss();
        fragment.setSubmitListener(new DoExameAnswerSheetFragment.OnSubmitListener() {
            @Override
            public void onSubmit() {
                // The wait dialog is dismissed in onAfter rather than in each branch.
                showWaitDialog(R.string.progress_postdata);
                // Unlike the other endpoints here, this path is prefixed with baseUrl.
                HttpClient.post(ApiUrls.baseUrl + ApiUrls.everydayPostOptUrl, postParams,
                        new HttpClient.ResponseListener<TestResultBean>() {
                            @Override
                            public void onResponse(TestResultBean testResultBean) {
                                // Any other code leaves the user on this screen with no message.
                                if (testResultBean != null && testResultBean.getCode() == 1) {
                                    Bundle mBundle = new Bundle();
                                    Intent intent = new Intent(activity, EverydayLearningResultActivity.class);
                                    // Same key the result page reads when it is not opened with
                                    // done.
                                    mBundle.putSerializable("intent_key_do_exame_bean", testPaperList);
                                    mBundle.putSerializable("TestResultBean", testResultBean);
                                    intent.putExtras(mBundle);
                                    startActivity(intent);
                                    // Posted after starting the result page so subscribers can
                                    // react to the finished practice.
                                    de.greenrobot.event.EventBus.getDefault().post(new DoExameFinishEvent());
                                    overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
                                    finish();
                                }
                            }

                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                // A toast is shown only when handleError returns false.
                                if (!HttpClient.handleError(volleyError)) {
                                    ToastUtil.showCustomToast(activity, "获取信息失败,请检查网络!");
                                }
                            }

                            @Override
                            public void onAfter() {
                                super.onAfter();
                                hideWaitDialog();
                            }
                        }
                );
                // Tracking runs on every submit tap as the request is sent, not only on success,
                // using the total question count and the unanswered count.
                StudyEventTracker.trackDailyPractice(activity, testPaperList.size(), mUnAnswerCount);
            }
        });
    }

}
