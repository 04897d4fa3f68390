/*
 * Runs an answering session for a past exam paper on top of DoExameBaseActivity. The questions
 * come from a cache entry whose key arrives in the intent. When the "continue" flag is set, saved
 * answers and elapsed time are fetched from the server before the paper is shown and the timer
 * starts. Leaving with at least one answer outside analysis mode saves progress, and the screen
 * finishes only if that save succeeds. Submitting with no answers goes straight to the result
 * screen. Otherwise, once the user confirms, the answers are posted and a successful reply opens
 * the result screen and posts ExamOverYearsRefreshEvent.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.data.DoExameListBean;
import com.cybevel.cloudinstitute.data.ListAnswerBean;
import com.cybevel.cloudinstitute.data.PostExamBean;
import com.cybevel.cloudinstitute.event.ExamOverYearsRefreshEvent;
import com.cybevel.cloudinstitute.model.DoExameModel;
import com.cybevel.cloudinstitute.model.GetListAnswerModel;
import com.cybevel.cloudinstitute.util.StudyEventTracker;
import com.cybevel.cloudinstitute.util.cache.CacheManager;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.view.TitleBar;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

/**
 * 往年真题
 *
 */
public class OverYearsActivity extends DoExameBaseActivity {

    /**
     * Created in onCreate and used to build post parameters, submit answers and save progress, so
     * those paths depend on onCreate having run.
     */
    private DoExameModel examModel;
    //当前考试的id
    protected String testPaperId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paper id from the "testpaperId" extra; it is passed unchanged to every server call and
        // result intent below.
        testPaperId = getIntent().getStringExtra("testpaperId");
        getTitleBar().setOnBackListener(new TitleBar.OnBackButtonListener() {
            @Override
            public boolean onBack() {
                // Returning true consumes the back press; the screen then closes only from
                // updateTitle's success callback, and stays open with a toast if saving fails.
                // Returning false leaves the title bar's default back handling in place.
                if (answeredBeans.size() > 0 && !isAnalysisMode()) {// 当未做完提示已保存 直接返回
                    updateTitle();
                    return true;
                }
                return false;
            }
        });
        examModel = new DoExameModel(this);
        analyticsEvent("试题答题页", "action_share_test");
    }

    @Override
    protected HashMap<String, String> buildPostParams(Intent intent) {
        // Besides returning the parameters, this points the caller's intent at the answer-sheet
        // screen and attaches the current test paper to it.
        intent.putExtra("test_paper_pager", testPaper);
        intent.setClass(activity, OverYearsSheetActivity.class);

        return examModel.getPostParams(testPaperId, elapsedTime, answeredBeans);
    }

    @Override
    public boolean isNoteMode() {
        return true;
    }

    @Override
    protected void onReloadData() {
        super.onReloadData();
        // The key is the one put in the intent by the reading-questions screen; a missing or
        // expired entry gives null, which shows an error toast and closes the screen.
        CacheManager.load(this, getIntent().getStringExtra("testpageid_cache_key"), new CacheManager.CacheCallback<DoExameListBean>() {

            @Override
            public void onLoaded(DoExameListBean listBean) {
                super.onLoaded(listBean);
                if (listBean == null) {
                    ToastUtil.showShortToast(activity, "获取数据错误");
                    finish();
                } else {
                    showFragments(listBean);
                }

            }
        });
    }


    @Override
    protected int getActivityName() {
        return R.layout.activity_do_exame;
    }

    @Override
    public boolean isSimulated() {
        return true;
    }

    @Override
    public void submitPaper(boolean isJump) {
        super.submitPaper(isJump);

        // With nothing answered no request is sent: the question list is cached for the result
        // screen, which opens with "no" set to true. Since isSimulated returns true here, the
        // cache write always runs on this path.
        if (getAnsweredCount() == 0) { //如果没有做一道题
            //添加答题结果缓存
            if (isSimulated()) {
                CacheManager.get(activity).put("temp_test_paper_list", beanList);
            }

            Intent intent = new Intent(this, OverYearsResultActivity.class);
            intent.putExtra("no", true);
            // The recommended time is added only when testPaper is already set.
            if (testPaper != null) {
                intent.putExtra("recommend_time", testPaper.getAnswer_time());
            }
            intent.putExtra("testpaperId", String.valueOf(testPaperId));
            startActivity(intent);

        } else {
            // The answers are posted only after the user confirms in the dialog from
            // confirmSubmit.
            confirmSubmit(isJump, new ConfirmCallback() {
                @Override
                public void onConfirmed() {
                    refreshShareState();
                }
            });
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Same rule as the title bar back button; the superclass key handling is skipped here, and
        // closing waits for the progress save to succeed.
        if (keyCode == KeyEvent.KEYCODE_BACK && answeredBeans.size() > 0 && !isAnalysisMode()) {// 当未做完提示已保存 直接返回
            updateTitle();
            return false;
        }
        return super.onKeyUp(keyCode, event);
    }

    private void refreshShareState() {
        // The wait dialog is hidden again in onAfter below.
        showWaitDialog(R.string.progress_postdata);
        examModel.postOpt(false, testPaperId, elapsedTime, answeredBeans, new HttpClient.ResponseListener<PostExamBean>() {
            @Override
            public void onResponse(PostExamBean result) {
                handleResult(result);
            }

            public void handleResult(PostExamBean bean) {
                // A code of 1 means success; the whole response goes to the result screen as
                // "base", together with the two flags read from it.
                if (bean != null && bean.getCode() == 1) {
                    //添加答题结果缓存
                    CacheManager.get(activity).put("temp_test_paper_list", beanList);

                    Intent intent = new Intent(activity, OverYearsResultActivity.class);
                    intent.putExtra("testpaperId", testPaperId);
                    intent.putExtra("base", bean); //传递考试结果，及红包结果
                    intent.putExtra("isHasAnswerRedEnvelopes", bean.isHasAnswerRedEnvelopes());
                    intent.putExtra("isHasAuthorizationBinding", bean.isHasAuthorizationBinding());
                    intent.putExtra("first", true);
                    startActivity(intent);

                    EventBus.getDefault().post(new ExamOverYearsRefreshEvent());

                    overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
                    finish();
                } else {
                    ToastUtil.showCustomToast(activity, "提交失败，请重新提交");
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // The generic network toast is shown only when HttpClient.handleError reports the
                // error as not handled.
                if (!HttpClient.handleError(error)) {
                    ToastUtil.showCustomToast(activity, "网络连接失败,请重试");
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                hideWaitDialog();
            }
        });

        // Runs as soon as the request is sent, not after the reply, with the total question count
        // and the answered count.
        StudyEventTracker.trackHistoricalResult(activity, beanList.size(), answeredBeans.size());
    }

    @Override
    protected boolean isSwipeBack() {
        return false;
    }

    private void showFragments(final DoExameListBean bean) {
        markOptions(bean);

        // When continuing, the paper is shown from onAfter rather than onResponse, so the restored
        // answers and position are set before showTestPaper runs; the error callback does nothing.
        if (getIntent().getBooleanExtra("continue", false)) {
            final GetListAnswerModel answerModel = new GetListAnswerModel();
            answerModel.get(testPaperId, new HttpClient.ResponseListener<ListAnswerBean>() {
                @Override
                public void onResponse(ListAnswerBean result) {
                    handleAnswerList(result);
                }

                @Override
                public void onAfter() {
                    super.onAfter();
                    prepareTestPaper(bean);
                }

                public void handleAnswerList(ListAnswerBean answerBean) {
                    if (answerBean != null && answerBean.getCode() == 1) {
                        // setTestPaper fills answeredBeans from the saved answers and returns the
                        // question position to resume at; elapsedTime takes the server's used
                        // time, so the timer continues from it.
                        currentPosition = answerModel.setTestPaper(answeredBeans, bean, answerBean);
                        elapsedTime = answerBean.getUseTime();
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });
        } else {
            prepareTestPaper(bean);
        }
    }

    private void prepareTestPaper(DoExameListBean bean) {
        showTestPaper(bean);
        List<DoExameBean> list = null;
        DoExameListBean.DataBean data = bean.getData();

        if (data != null) {
            list = data.getList();
        }
        // The timer is scheduled only when the response has a data section.
        if (data != null && list.size() >= 0) {
            scheduleTimer();
        }
    }


    private void updateTitle() {
        // Saves the answers so far; success posts the refresh event and closes the screen, while
        // failure leaves it open so the user can try again.
        examModel.saveProgress(this, testPaperId, elapsedTime, answeredBeans, new HttpClient.ResponseListener<PostExamBean>() {
            @Override
            public void onResponse(PostExamBean result) {
                handleSaveResult(result);
            }

            public void handleSaveResult(PostExamBean result) {
                if (result != null && result.getCode() == 1) {
                    EventBus.getDefault().post(new ExamOverYearsRefreshEvent());
                    overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
                    finish();
                } else {
                    ToastUtil.showCustomToast(activity, "提交失败，请重新提交");
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.showCustomToast(activity, "网络连接失败,请重试");
            }
        });
    }

    /**
     * 友盟
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking starts here and is ended under the same name in onPause.
        MobclickAgent.onPageStart("开始答题");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("开始答题");
        MobclickAgent.onPause(this);
    }
}
