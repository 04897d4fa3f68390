/*
 * Runs the knowledge-point practice exam on top of DoExameBaseActivity, which holds the questions
 * in beanList and the given answers in answeredBeans; this class supplies the fragments, the mode
 * flags and the network calls. Reloading fetches the question list for examId. Submitting first
 * asks the base class for confirmation, then posts the answers, and on a success code opens
 * ExamPointLearningResultActivity with the questions and the server reply before closing.
 * submitIfAllAnswered builds the answer payload used both by the answer-sheet path and by the
 * submit request.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.data.DoExameLearningBean;
import com.cybevel.cloudinstitute.data.Mydata;
import com.cybevel.cloudinstitute.ui.fragment.DoExameChildFragment;
import com.cybevel.cloudinstitute.ui.fragment.DoExameAnswerDetailFragment;
import com.cybevel.cloudinstitute.ui.fragment.DoExameChildFragment2;
import com.cybevel.cloudinstitute.ui.fragment.DoExameChapterFragment;
import com.cybevel.cloudinstitute.util.analysis.ExamTracker;
import com.cybevel.cloudinstitute.util.StudyEventTracker;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.gson.GsonUtil;
import com.cybevel.cloudinstitute2.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 考点练习activity
 */

public class ExamPointLearningActivity extends DoExameBaseActivity {
    private String examId;
    private String titleName;
    private String chapterTitle;

    /**
     * The extras are read after super.onCreate returns, and the timer is hidden for this screen.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("考点练习");

        examId = getIntent().getStringExtra("id");
        titleName = getIntent().getStringExtra("titleName");
        chapterTitle = getIntent().getStringExtra("chapterTitle");
        setTimerVisible(false);
    }

    @Override protected void onShareDataPrepare() {
        ExamTracker.reportEvent("bkt_study_practisetestingcentre_share_click");
    }

    /**
     * Mob type 1 belongs to this module; createAnalysisFragment also forces this value onto its
     * fragment.
     */
    @Override protected int getMobType() {
        return 1;
    }

    /**
     * Both fragment factories tag their fragment with the action "action_exercise_examiPoint" and
     * the titles read in onCreate.
     */
    @Override protected DoExameChildFragment createFragment(DoExameBean bean, int analysisType, int mobType) {
        DoExameAnswerDetailFragment fragment = DoExameAnswerDetailFragment.newInstance(
                "action_exercise_examiPoint", bean, titleName, chapterTitle, analysisType, mobType);
        fragment.setModuleType(1);//考点练习模块设置为1
        return fragment;
    }

    @Override protected DoExameChildFragment2 createAnalysisFragment(DoExameBean bean, int analysisType, int mobType) {
        DoExameChildFragment2 fragment = DoExameChapterFragment.newInstance(
                        "action_exercise_examiPoint",  bean, titleName,
                chapterTitle, analysisType, mobType);
        // Replaces whatever mobType was passed to newInstance with 1.
        fragment.setMobType(1);
        return fragment;
    }

    /**
     * All four mode flags are always true for this screen.
     */
    @Override public boolean isSimulated() {
        return true;
    }

    @Override public boolean isPositionMarked() {
        return true;
    }

    @Override public boolean isNoteMode() {
        return true;
    }

    @Override public boolean isErrorMode() {
        return true;
    }

    /**
     * Adds examId to the passed intent and retargets it to ExamPointLearningSheetActivity, then
     * returns the current answers as POST parameters.
     */
    @Override protected HashMap<String, String> buildPostParams(Intent intent) {
        intent.putExtra("id", examId);
        intent.setClass(activity, ExamPointLearningSheetActivity.class);

        return submitIfAllAnswered();
    }

    /**
     * The base submit runs first; the answers are posted only from onConfirmed, inside the
     * confirmSubmit callback.
     */
    @Override public void submitPaper(boolean isManual) {
        super.submitPaper(isManual);
        confirmSubmit(isManual, new DoExameBaseActivity.ConfirmCallback() {
            @Override public void onConfirmed() {
                refreshShareState();
            }
        });
    }

    @Override protected void onReloadData() {
        super.onReloadData();
        updateTitle();
    }

    private void refreshShareState() {
        showWaitDialog(R.string.progress_postdata);
        // Posts the answers to testItemsQuestionSubmitUrl; the wait dialog shown just before is
        // hidden in onAfter.
        HttpClient.request(ApiUrls.testItemsQuestionSubmitUrl, submitIfAllAnswered(), new HttpClient
                .ResponseListener<Base>() {
            @Override public void onResponse(Base baseShare) {
                // Only code 1 leads to the result screen; any other reply leaves the user on this
                // page with no message.
                if (baseShare != null && baseShare.getCode() == 1) {
                    Bundle bundle = new Bundle();
                    Intent intent = new Intent(activity, ExamPointLearningResultActivity.class);

                    // 为了实现传递ArrayList<DoExameBean>
                    bundle.putSerializable("intent_key_do_exame_bean", beanList);

                    bundle.putSerializable("base", baseShare);
                    // examId + "" turns a null id into the string "null".
                    bundle.putSerializable("testitemsId", examId + "");
                    bundle.putSerializable("titleName", titleName);
                    bundle.putString("chapterTitle", chapterTitle);
                    bundle.putBoolean("isHasAnswerRedEnvelopes", baseShare.isHasAnswerRedEnvelopes());
                    bundle.putBoolean("isHasAuthorizationBinding", baseShare.isHasAuthorizationBinding());

                    intent.putExtras(bundle);
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_trans, R.anim.out_trans);

                    // Closes this screen after starting the result activity, so Back does not
                    // return to the submitted paper.
                    finish();
                }
            }

            @Override public void onAfter() {
                super.onAfter();
                hideWaitDialog();
            }

            @Override public void onErrorResponse(VolleyError arg0) {
                if (!HttpClient.handleError(arg0)) {
                    ToastUtil.showCustomToast(activity, "获取信息失败,请检查网络!");
                }
            }
        });

        // Called outside the listener, so the total question count and the answered count are
        // tracked even when the submit fails.
        StudyEventTracker.trackKnowledgePractice(activity, beanList.size(), answeredBeans.size());
    }

    /**
     * Requests the question list for examId and the current user with version "3.0"; the reply
     * goes to showLearningResult, and a failure only switches the empty layout to its
     * network-error state.
     */
    private void updateTitle() {
        int uid = BaseApplication.getInstance().getUserId();
        HashMap<String, String> params = new HashMap<>();
        params.put("id", examId + "");
        params.put("uid", uid + "");
        params.put("version", "3.0" + "");

        HttpClient.request(ApiUrls.testItemsQuestionListUrl, params, new HttpClient.ResponseListener<DoExameLearningBean>() {
            @Override public void onResponse(DoExameLearningBean learningBean) {
                showLearningResult(learningBean);
            }

            @Override public void onErrorResponse(VolleyError arg0) {
                binding.emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
            }
        });
    }

    /**
     * Builds one Mydata per answered question. A type 4 question with a typed answer sends that
     * text; every other question sends the values of its checked options joined in list order. For
     * example, options A to D with B and D checked give check "BD", and no checked option gives an
     * empty string.
     */
    private HttpParamsMap submitIfAllAnswered() {
        List<Mydata> myDatas = new ArrayList<>();
        for (Map.Entry<Integer, DoExameBean> entry : answeredBeans.entrySet()) {
            DoExameBean bean = entry.getValue();
            if (bean.getType() == 4 && !TextUtils.isEmpty(bean.getMyanswer())) {
                Mydata myData = new Mydata();
                myData.setId(bean.getId());
                myData.setCheck(bean.getMyanswer());
                myDatas.add(myData);
            } else {
                String checks = "";
                List<DoExameBean.OptsBean> optList = bean.getOpts();
                for (DoExameBean.OptsBean opts : optList) {
                    if (opts.checked) {
                        checks += opts.getOpt();
                    }
                }

                Mydata myData = new Mydata();
                myData.setId(bean.getId());
                myData.setCheck(checks);

                myDatas.add(myData);
            }
        }

        // All answers go as one JSON array in my_data, while q_size is the number of questions in
        // beanList, not the number answered.
        String my_data = GsonUtil.getGson().toJson(myDatas);
        int uid = BaseApplication.getInstance().getUserId();
        HttpParamsMap params = new HttpParamsMap();
        params.put("uid", uid + "");
        params.put("my_data", my_data + "");
        params.put("q_size", beanList.size() + "");
        params.put("testitemsId", examId + "");

        return params;
    }
}
