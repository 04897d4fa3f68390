/*
 * Hosts the answer sheet for an exam-point practice and submits the answers when the fragment
 * reports a submit. The posted parameters come from the intent and the question list from a cache
 * entry. After a successful submit it opens the result screen with that list, the test item id,
 * the titles and the server's red-envelope flags. It then posts DoExameFinishEvent and closes
 * itself.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.databinding.AbstractFrameBinding;
import com.cybevel.cloudinstitute.event.DoExameFinishEvent;
import com.cybevel.cloudinstitute.ui.fragment.DoExameAnswerSheetFragment;
import com.cybevel.cloudinstitute.util.StudyEventTracker;
import com.cybevel.cloudinstitute.util.cache.CacheManager;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

public class ExamPointLearningSheetActivity extends DataBindingBaseActivity<AbstractFrameBinding> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("答题卡");
        //答案
        final HashMap<String, String> postParams = (HashMap<String, String>) this.getIntent().getSerializableExtra("testpage_post_params");
        // Passed to the answer-sheet fragment and to the practice tracker; 0 when the extra is
        // missing.
        int rightNum = this.getIntent().getIntExtra("test_paper_answer_count", 0);
        final String titleName = getIntent().getStringExtra("titleName");
        final String chapterTitle = getIntent().getStringExtra("chapterTitle");
        final String id = getIntent().getStringExtra("id");

        // The same cached list is later handed to the result screen, where each question's answer
        // state is filled in.
        final ArrayList<DoExameBean> bean = (ArrayList<DoExameBean>) CacheManager.get(activity).getAsObject("temp_test_paper_list");
        DoExameAnswerSheetFragment fragment = DoExameAnswerSheetFragment.newInstance(rightNum, true, true, true);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fl_content, fragment);
        // Allowing state loss lets the fragment be attached even if the activity's state was
        // already saved.
        transaction.commitAllowingStateLoss();
        fragment.setSubmitListener(new DoExameAnswerSheetFragment.OnSubmitListener() {
            @Override
            public void onSubmit() {

                // The wait dialog is hidden again in onAfter.
                showWaitDialog(R.string.progress_postdata);
                HttpClient.request(ApiUrls.testItemsQuestionSubmitUrl, postParams,
                        new HttpClient.ResponseListener<Base>() {
                            @Override
                            public void onResponse(Base o) {
                                // Only code 1 opens the result screen; any other code keeps the
                                // user on the sheet once the wait dialog is gone.
                                if (o != null && o.getCode() == 1) {
                                    Bundle bundle = new Bundle();
                                    Intent intent = new Intent(activity, ExamPointLearningResultActivity.class);
                                    // These keys must match what ExamPointLearningResultActivity
                                    // reads from its intent; the id is read there with
                                    // getStringExtra, which works because a String is stored.
                                    bundle.putSerializable("intent_key_do_exame_bean", bean);
                                    bundle.putSerializable("base",o);
                                    bundle.putSerializable("testitemsId",String.valueOf(id));
                                    bundle.putSerializable("titleName",titleName);
                                    bundle.putString("chapterTitle",chapterTitle);
                                    bundle.putBoolean("isHasAnswerRedEnvelopes", o.isHasAnswerRedEnvelopes());
                                    bundle.putBoolean("isHasAuthorizationBinding", o.isHasAuthorizationBinding());
                                    intent.putExtras(bundle);
                                    // Posted before the result screen starts, so listening
                                    // practice screens can close first.
                                    EventBus.getDefault().post(new DoExameFinishEvent());
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
                                    finish();
                                }
                            }

                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // The toast appears only when HttpClient.handleError reports that
                                // it did not handle the error itself.
                                if (!HttpClient.handleError(error)) {
                                    ToastUtil.showCustomToast(activity, "获取信息失败,请检查网络!");
                                }
                            }

                            @Override
                            public void onAfter() {
                                super.onAfter();
                                hideWaitDialog();
                            }
                        });
                //拿到答题集合统计
                StudyEventTracker.trackKnowledgePractice(activity,bean.size(),rightNum);

            }
        });
    }

    @Override
    protected int getActivityName() {
        // Supplies the content layout that holds the fl_content container used for the fragment.
        return R.layout.fragment_do_exame_answer_sheet_content;
    }
}
