/*
 * Runs a smart practice session. On reload it either replays the questions cached by the last
 * successful submit, when the "again" extra is set, or fetches a new list from the practice-list
 * endpoint, and then hands the list to the base class for display. initAnalysisMode turns the
 * answers into one parameter map: the right, wrong and unanswered counts plus a JSON array of
 * id/answer pairs. That map feeds both the answer-sheet screen, through buildPostParams, and the
 * direct submit that follows confirmation. A successful direct submit caches beanList under
 * "temp_test_paper_list" and opens the result screen. The back key, the title bar and the settings
 * entry all leave through updateSeeButton, which asks for confirmation only once a question has
 * been answered.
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
import com.cybevel.cloudinstitute.data.DoExameListBean;
import com.cybevel.cloudinstitute.data.Mydata;
import com.cybevel.cloudinstitute.data.SmartLearningPostBean;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.ui.fragment.DoExameAnswerDetailFragment;
import com.cybevel.cloudinstitute.ui.fragment.DoExameChapterFragment;
import com.cybevel.cloudinstitute.ui.fragment.DoExameChildFragment;
import com.cybevel.cloudinstitute.ui.fragment.DoExameChildFragment2;
import com.cybevel.cloudinstitute.util.cache.CacheManager;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.view.TitleBar;
import com.cybevel.cloudinstitute.view.dialog.CustomDialog;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.gson.GsonUtil;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.SpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 智能练习主界面
 */

public class SmartLearningActivity extends DoExameBaseActivity {
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("智能练习");
        user = BaseApplication.getInstance().getLoginUser();
        // The title-bar back routes through the same exit check as the hardware back key. The
        // screen is left only inside updateSeeButton, never directly here.
        getTitleBar().setOnBackListener(new TitleBar.OnBackButtonListener() {
            @Override
            public boolean onBack() {
                updateSeeButton(false);
                return true;
            }
        });
        setTimerVisible(false);
        // Despite the name, this only fetches the user's infinite-answer setting and stores it in
        // preferences. Nothing in this class changes the title bar from it.
        updateTitle();
    }

    @Override
    protected HashMap<String, String> buildPostParams(Intent intent) {
        // The caller's intent is retargeted in place to the answer-sheet screen. The map returned
        // is the same one a direct submit posts, so both paths send identical fields.
        intent.setClass(activity, SmartLearningSheetActivity.class);
        return initAnalysisMode();
    }

    @Override
    public void openQuestionSetting() {
        super.openQuestionSetting();
        // After the base class handles the settings request, the exit check decides whether
        // SmartLearningSettingActivity is actually started, possibly after a confirmation dialog.
        updateSeeButton(true);
    }

    @Override
    protected void onReloadData() {
        super.onReloadData();
        // Every reload, including a retry after an error, goes through refreshShareState. A retry
        // therefore repeats either the cache read or the network fetch.
        refreshShareState();
    }

    @Override
    public void submitPaper(boolean isDialogShow) {
        super.submitPaper(isDialogShow);
        // The direct submit starts only when confirmSubmit invokes onConfirmed. isDialogShow is
        // passed on to it unchanged.
        confirmSubmit(isDialogShow, new ConfirmCallback() {
            @Override
            public void onConfirmed() {
                submitIfAllAnswered();
            }
        });
    }

    @Override
    protected DoExameChildFragment createFragment(DoExameBean dataBean, int position, int count) {
        // The answering and analysis fragments both receive the same action key and the same
        // position/count pair. They differ only in the fragment class created.
        return DoExameAnswerDetailFragment.newInstance("action_exercise_smart_learning", dataBean, null, null, position, count);
    }

    @Override
    protected DoExameChildFragment2 createAnalysisFragment(DoExameBean dataBean, int position, int count) {
        return DoExameChapterFragment.newInstance("action_exercise_smart_learning", dataBean, null, null, position, count);
    }

    @SuppressWarnings("unchecked")
    private void refreshShareState() {
        // 再来一次
        if (getIntent().getBooleanExtra("intent_key_smart_learning_again", false)) {
            CacheManager cacheManager = CacheManager.get(activity);
            // Reuses the list the last successful submit cached under "temp_test_paper_list"; if
            // nothing was cached the error view is shown instead.
            ArrayList<DoExameBean> paperList = (ArrayList<DoExameBean>) cacheManager.
                    getAsObject("temp_test_paper_list");
            if (paperList == null) {
                binding.emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
                return;
            }
            // Clears each saved answer and every option's checked flag so the replayed questions
            // start with nothing answered.
            for (DoExameBean bean : paperList) {
                bean.setMyanswer("");
                for (DoExameBean.OptsBean opt : bean.getOpts()) {
                    opt.checked = false;
                }
            }
            showPaperList(paperList);
        } else {
            // Without the "again" extra, a fresh list is requested for the current user id and
            // category id.
            int uid = BaseApplication.getInstance().getUserId();
            int categoryId = BaseApplication.getInstance().getCategoryId();
            HttpParamsMap paramsMap = new HttpParamsMap();
            paramsMap.put("uid", String.valueOf(uid));
            paramsMap.put("categoryId", String.valueOf(categoryId));
            HttpClient.request(ApiUrls.practiceListUrl, paramsMap, new HttpClient.ResponseListener<DoExameLearningBean>() {
                @Override
                public void onResponse(DoExameLearningBean doExameLearningBean) {
                    // A null body is still passed to showLearningResult as is, so that method
                    // receives null in this case.
                    if (doExameLearningBean == null) {
                        showLearningResult(doExameLearningBean);
                    } else {
                        int code = doExameLearningBean.getCode();
                        // Only code 1 yields a usable list. Any other code goes to
                        // showLearningResult. Code 10030 then also switches the empty view to the
                        // no-data state with a message about insufficient coins.
                        if (code == 1) {
                            showPaperList(doExameLearningBean.getList());
                        } else {
                            showLearningResult(doExameLearningBean);
                            if(code == 10030){
                                binding.emptyLayout.setNoDataContent("学金币不足，请充值");
                                binding.emptyLayout.setErrorType(JeaEmptyLayout.NODATA);
                            }
                        }
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    // A transport failure shows the network-error view. No list is shown.
                    binding.emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
                }
            });
        }
    }

    private void updateTitle() {
        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        HttpClient.request(ApiUrls.practiceInfiniteAnswerUrl, paramsMap, new HttpClient.ResponseListener<Base>() {
            @Override
            public void onResponse(Base base) {
                // True is stored under "SMART_KEARNING_INFINITE_ANSWER" when code is 1 and
                // infinite is 1; false is stored when code is 1 and infinite is anything else. A
                // null body, any other code or an error leaves the stored value unchanged.
                if (base != null) {
                    int code = base.getCode();
                    if (code == 1) {
                        if (base.getInfinite() == 1) {
                            SpUtil.putBoolean(activity, "SMART_KEARNING_INFINITE_ANSWER", true);
                        } else {
                            SpUtil.putBoolean(activity, "SMART_KEARNING_INFINITE_ANSWER", false);
                        }
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }

    private void showPaperList(List<DoExameBean> questionList) {
        // Wraps a bare list in a DoExameListBean with code 1 and the list in its data. Cached
        // lists and fetched lists can then share showTestPaper, which takes the full response
        // shape.
        DoExameListBean.DataBean dataBean = new DoExameListBean.DataBean();
        dataBean.setList(questionList);
        DoExameListBean doExameListBean = new DoExameListBean();
        doExameListBean.setCode(1);
        doExameListBean.setData(dataBean);
        showTestPaper(doExameListBean);
    }

    /**
     * 提交答案，成功后缓存答题并进入结果页
     */
    private void submitIfAllAnswered() {
        // The wait dialog opened here is closed in onAfter below.
        showWaitDialog(R.string.progress_postdata);
        HttpClient.request(ApiUrls.practicePostExamUrl, initAnalysisMode(), new HttpClient.ResponseListener<SmartLearningPostBean>() {
            @Override
            public void onResponse(SmartLearningPostBean doExameBean) {
                // A null body or a code other than 1 keeps the user on this screen with a toast.
                // Nothing is cached in that case.
                if (doExameBean == null || doExameBean.getCode() != 1) {
                    ToastUtil.showShortToast(activity, "获取信息失败,请检查网络!");
                } else {
                    // 缓存用户的答案
                    CacheManager cacheManager = CacheManager.get(activity);
                    // beanList belongs to the base class. It must be cached before the result
                    // screen starts, because SmartLearningResultActivity and
                    // SmartLearningAnalysisActivity both read this key in onCreate. finish() then
                    // removes the practice screen from the stack.
                    cacheManager.put("temp_test_paper_list", beanList);
                    Intent intent = new Intent(activity, SmartLearningResultActivity.class);
                    intent.putExtra("intent_key_smart_learning_result", doExameBean);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // The generic toast appears only when HttpClient.handleError reports that it did
                // not deal with the error itself.
                if (!HttpClient.handleError(error)) {
                    ToastUtil.showShortToast(activity, "获取信息失败,请检查网络!");
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                hideWaitDialog();
            }
        });
    }

    /**
     * 获取答案信息，放到接口里
     */
    private HashMap<String, String> initAnalysisMode() {
        int uid = BaseApplication.getInstance().getUserId();
        int categoryId = BaseApplication.getInstance().getCategoryId();
        int rightCount = countAnswers(true);
        int errorCount = countAnswers(false);
        // Unanswered questions are derived from the totals rather than counted. For example, 20
        // questions with 15 answered give notCount 5.
        int notCount = getTotalCount() - getAnsweredCount();

        List<Mydata> answerList = new ArrayList<>();
        // Only questions in answeredBeans are sent, so unanswered ones appear only through
        // notCount.
        for (Map.Entry<Integer, DoExameBean> item : answeredBeans.entrySet()) {
            DoExameBean bean = item.getValue();
            // A type-4 question with a non-empty answer sends its myanswer text. Every other
            // question, including a type-4 one with an empty answer, sends the letters of its
            // checked options in option order. For example, A and C checked give "AC"; none
            // checked gives "".
            if (bean.getType() == 4 && !TextUtils.isEmpty(bean.getMyanswer())) {
                Mydata myData = new Mydata();
                myData.setId(bean.getId());
                myData.setCheck(bean.getMyanswer());
                answerList.add(myData);
            } else {
                List<DoExameBean.OptsBean> opts = bean.getOpts();
                String myAnswer = "";
                for (DoExameBean.OptsBean opt : opts) {
                    if (opt.checked) {
                        myAnswer += opt.getOpt();
                    }
                }
                Mydata myData = new Mydata();
                myData.setId(bean.getId());
                myData.setCheck(myAnswer);
                answerList.add(myData);
            }
        }
        // The answers travel as one JSON array of Mydata objects under "myData". Every value in
        // the map is a string.
        String listJson = GsonUtil.getGson().toJson(answerList);
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(uid));
        params.put("rightCount", String.valueOf(rightCount));
        params.put("errorCount", String.valueOf(errorCount));
        params.put("notCount", String.valueOf(notCount));
        params.put("myData", String.valueOf(listJson));
        params.put("categoryId", String.valueOf(categoryId));
        return params;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent delivered to a running instance starts a fresh load through the base class.
        loadTestPaper();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key never reaches super.onKeyDown. The decision to stay or leave is left
        // entirely to updateSeeButton.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            updateSeeButton(false);
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * isSetting true means open the settings screen, false means finish. With no current question,
     * or none answered, that action runs at once. Otherwise a dialog warns that the record will
     * not be kept.
     */
    private void updateSeeButton(final boolean isSetting) {
        if (getCurrentBean() == null) {
            if (isSetting) {
                Intent intent = new Intent(activity, SmartLearningSettingActivity.class);
                startActivity(intent);
            } else {
                finish();
            }
            return;
        }
        if (getAnsweredCount() == 0) {
            if (isSetting) {
                Intent intent = new Intent(activity, SmartLearningSettingActivity.class);
                startActivity(intent);
            } else {
                finish();
            }
            return;
        }
        CustomDialog.Builder builder = new CustomDialog.Builder(activity);
        builder.setTitle("确定要退出练习？");
        builder.setMessage("退出后不保存做题记录");
        // The positive button only dismisses the dialog. The exit or settings action is wired to
        // the negative button, which is labelled confirm.
        builder.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (isSetting) {
                    Intent intent = new Intent(activity, SmartLearningSettingActivity.class);
                    startActivity(intent);
                } else {
                    finish();
                }
                dialog.dismiss();
            }
        });
        builder.create().show();
        builder.setLeftTextColor(R.color.y_bg_main_blue);
        builder.setRightTextColor(R.color.tab_main_text1);
    }

    @Override
    protected boolean isSwipeBack() {
        // Returns false to the base class's swipe-back switch for this screen.
        return false;
    }

    @Override
    public boolean isPositionMarked() {
        // Returns true to the base class's position-marking query.
        return true;
    }
}
