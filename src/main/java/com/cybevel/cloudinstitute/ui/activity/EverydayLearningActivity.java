/*
 * Runs the daily practice on top of DoExameBaseActivity, which holds the shared beanList of
 * questions and the answeredBeans map. It supplies the answering and analysis fragments, hides the
 * timer, and reloads questions from everydayQlist2Url. Submitting goes through submitPaper's
 * confirmation and then updateTitle, which posts the answers built by submitIfAllAnswered. On code
 * 1 it opens the result screen with the questions and the result and finishes itself. The back key
 * asks before quitting once any answer exists.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.data.DoExameLearningBean;
import com.cybevel.cloudinstitute.data.Mydata;
import com.cybevel.cloudinstitute.data.TestResultBean;
import com.cybevel.cloudinstitute.ui.fragment.DoExameAnswerDetailFragment;
import com.cybevel.cloudinstitute.ui.fragment.DoExameChapterFragment;
import com.cybevel.cloudinstitute.ui.fragment.DoExameChildFragment;
import com.cybevel.cloudinstitute.ui.fragment.DoExameChildFragment2;
import com.cybevel.cloudinstitute.util.StudyEventTracker;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.view.dialog.CustomDialog;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.cybevel.cloudinstitute2.gson.GsonUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EverydayLearningActivity extends DoExameBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("每日一练");
        analyticsEvent("每日一练", "action_share_everyday");
        setTimerVisible(false);
    }

    @Override
    protected DoExameChildFragment createFragment(DoExameBean bean, int auto, int type) {
        // Both fragment factories pass the same tag, "action_exercise_everyday".
        return DoExameAnswerDetailFragment.newInstance("action_exercise_everyday",
                bean, auto, type);
    }

    @Override
    protected DoExameChildFragment2 createAnalysisFragment(DoExameBean bean, int auto, int type) {
        return DoExameChapterFragment.newInstance("action_exercise_everyday",
                bean, null, null, auto, type);
    }

    @Override
    protected HashMap<String, String> buildPostParams(Intent intent) {
        // Points the caller's intent at the answer sheet screen and returns the same parameters as
        // the final submission.
        intent.setClass(activity, EverydayLearningSheetActivity.class);
        return submitIfAllAnswered();
    }

    @Override
    protected void onReloadData() {
        super.onReloadData();
        refreshShareState();
    }

    @Override
    public void submitPaper(final boolean auto_submit) {
        super.submitPaper(auto_submit);
        confirmSubmit(auto_submit, new ConfirmCallback() {
            @Override
            public void onConfirmed() {
                updateTitle();
            }
        });
    }

    private void refreshShareState() {
        int userId = BaseApplication.getInstance().getUserId();
        int categoryId = BaseApplication.getInstance().getCategoryId();
        HashMap<String, String> params = new HashMap<>();
        params.put("category_id",
                String.valueOf(categoryId));
        params.put("uid", String.valueOf(userId));

        // On code 1 the questions are shown, and the timer is scheduled only when the list is
        // non-empty. Any other result, even null, is still passed to showLearningResult. A network
        // error switches the error layout.
        HttpClient.request(ApiUrls.everydayQlist2Url, params, new HttpClient.ResponseListener<DoExameLearningBean>() {
            @Override
            public void onResponse(DoExameLearningBean result) {
                if (result != null && result.getCode() == 1) {
                    showLearningResult(result);
                    List<DoExameBean> list = result.getList();
                    if (list != null && list.size() > 0) {
                        scheduleTimer();
                    }
                } else {
                    showLearningResult(result);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
            }
        });
    }

    /**
     * Shows a wait dialog, posts the answers to everydayPostOptUrl and, on success, replaces this
     * screen with the result screen.
     */
    private void updateTitle() {
        showWaitDialog(R.string.progress_postdata);
        String url = ApiUrls.baseUrl + ApiUrls.everydayPostOptUrl;
        HttpClient.request(url, submitIfAllAnswered(),
                new HttpClient.ResponseListener<TestResultBean>() {
                    @Override
                    public void onResponse(TestResultBean result) {
                        // Only code 1 moves on; other codes leave the screen as is, and onAfter
                        // still hides the dialog.
                        if (result != null && result.getCode() == 1) {
                            HashMap<String, String> stat = new HashMap<>();
                            Bundle bundle = new Bundle();
                            Intent intent = new Intent(activity,
                                    EverydayLearningResultActivity.class);
                            bundle.putSerializable("intent_key_do_exame_bean", beanList);
                            bundle.putSerializable("TestResultBean", result);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
                            // Finishing keeps the back key from returning to a paper already
                            // submitted.
                            finish();
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The toast appears only when HttpClient.handleError does not handle the
                        // error itself.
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
        // Runs as soon as the request is queued, whatever its outcome, with the total question
        // count and the answered count.
        StudyEventTracker.trackDailyPractice(this, beanList.size(), answeredBeans.size());
    }

    /**
     * Builds one entry per answered question and serialises the list with Gson as my_data. A type
     * 4 question with a non-empty answer sends its text. Any other answered question sends its
     * checked option strings joined in option order, so options A, B and C with A and C checked
     * give "AC". Unanswered questions appear only in q_ids.
     */
    private HttpParamsMap submitIfAllAnswered() {
        List<Mydata> dataList = new ArrayList<>();
        for (Map.Entry<Integer, DoExameBean> mapEntry : answeredBeans.entrySet()) {
            DoExameBean beanSub = mapEntry.getValue();
            if (beanSub.getType() == 4 && !TextUtils.isEmpty(beanSub.getMyanswer())) {  // written answer is sent as is
                Mydata data = new Mydata();
                data.setId(beanSub.getId());
                data.setCheck(beanSub.getMyanswer());
                dataList.add(data);
            } else {                // otherwise join the checked options
                List<DoExameBean.OptsBean> opts = beanSub.getOpts();
                String check = "";
                for (DoExameBean.OptsBean opts2 : opts) {
                    if (opts2.checked) {
                        check += opts2.getOpt();
                    }
                }
                Mydata data = new Mydata();
                data.setId(beanSub.getId());
                data.setCheck(check);
                dataList.add(data);
            }
        }

        // Lists every question id in beanList order, answered or not.
        int[] ids = new int[beanList.size()];
        for (int i = 0; i < beanList.size(); i++) {
            DoExameBean doExameBean = beanList.get(i);
            ids[i] = doExameBean.getId();
        }

        String my_data = GsonUtil.getGson().toJson(dataList);
        int categoryId = BaseApplication.getInstance().getCategoryId();
        int userId = BaseApplication.getInstance().getUserId();

        HttpParamsMap params = new HttpParamsMap();
        params.put("category_id",
                String.valueOf(categoryId));
        params.put("uid", String.valueOf(userId));
        params.put("my_data",
                String.valueOf(my_data));
        params.put("q_ids",
                String.valueOf(StringUtils2.arrayToString(ids)));
        return params;
    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟页面统计
        MobclickAgent.onPageStart("每日一练");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟页面统计
        MobclickAgent.onPageEnd("每日一练");
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes to initAnalysisMode instead of the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            initAnalysisMode();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initAnalysisMode() {
        // Quits at once when there is no current question or no answer yet; otherwise it asks
        // first.
        if (getCurrentBean() == null || getAnsweredCount() == 0) {
            finish();
        } else {
            CustomDialog.Builder builder = new CustomDialog.Builder(activity);
            builder.setTitle("确定要退出练习？");
            builder.setMessage("退出后不保存做题记录");
            // The positive button carries the cancel label and only closes the dialog; the
            // negative button carries the confirm label and finishes.
            builder.setPositiveButton(R.string.cancel,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            builder.setNegativeButton(R.string.confirm,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, int which) {
                            finish();
                            dialog.dismiss();
                        }
                    });
            builder.create().show();
            // Text colours are set after show(), once the dialog exists.
            builder.setLeftTextColor(R.color.y_bg_main_blue);
            builder.setRightTextColor(R.color.tab_main_text1);
        }
    }

    @Override
    protected boolean isSwipeBack() {
        return false;
    }

    @Override
    public boolean isPositionMarked() {
        return true;
    }
}
