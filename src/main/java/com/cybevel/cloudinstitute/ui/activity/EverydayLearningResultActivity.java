/*
 * Shows the result of a daily practice. It is opened either from the loader with done=true and
 * only a TestResultBean, or after submission with the result plus the answered question list under
 * "intent_key_do_exame_bean". onCreate reads those extras, sets the redo action and wires sharing,
 * and then initShareButton builds the summary: counts, study tracking, an optional red-envelope
 * check and the answer sheet built by setupAnswerSheet, all handed to showResult. openAnalysis
 * forwards the same result to the analysis page.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.databinding.OverYearsResultBinding;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.data.Question;
import com.cybevel.cloudinstitute.data.Result;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.data.TestResultBean;
import com.cybevel.cloudinstitute.data.TestResultCommonBean;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.event.DoExerciseEvent;
import com.cybevel.cloudinstitute.model.RedEnvelopModel;
import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute.util.StudyEventTracker;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.UpgradeDialogHelper;
import com.cybevel.cloudinstitute.view.TitleBar;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 每日一练的测试结果页<br></br>
 */
public class EverydayLearningResultActivity extends TestResultActivity implements RedEnvelopModel.DialogInterface {

    /**
     * Set from the intent extra. If it is missing, the error layout is shown and no summary is
     * built.
     */
    private TestResultBean testResult;
    /**
     * Current category from the application; it is sent as the share keyId and as an extra to the
     * analysis page.
     */
    private int categoryId;
    /**
     * Filled by setupAnswerSheet with question ids in answer-sheet order.
     */
    private int[] questionIds;

    /**
     * True only when opened with the done extra; it picks the answer-sheet source and enables the
     * redo action.
     */
    private boolean done;

    @Override
    public String[] getAnalyticsKeys() {
        // Page name and share action key used by the base class for analytics.
        return new String[]{"试题结果页", "action_share_everyday"};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        testResult = (TestResultBean) getIntent().getSerializableExtra("TestResultBean");
        UpgradeDialogHelper.showUpgradeDialog(this, testResult);
        categoryId = BaseApplication.getInstance().getCategoryId();
        // onCreate continues after showing the error, and initShareButton then returns at once.
        if (testResult == null) {
            binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
        }
        done = intent.getBooleanExtra("done", false);
        if (done) {
            // Only on the done path does the action button restart practice; otherwise the base
            // class keeps its own behavior.
            binding.btnAction.setText("再做一遍");
            binding.btnAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, EverydayLearningActivity.class);
                    startActivity(intent);
                    finish();
                }
            });
        }
        TitleBar titleBar = getTitleBar();
        // Returns null because the share panel is shown later, by the requestShare callback, once
        // a share id arrives.
        titleBar.setOnShareButtonListener(new TitleBar.OnShareButtonListener() {
            @Override
            public ShareBean onClick() {
                requestShare(String.valueOf(categoryId), "7");
                return null;
            }
        });
        initShareButton();
    }

    /**
     * Builds nothing when the result or its Result part is missing.
     */
    private void initShareButton() {
        if (testResult == null) {
            return;
        }
        String name = testResult.getTestitems_name();
        List<Question> queList = testResult.getQuestionList();
        Result result = testResult.getResult();
        if (result != null) {
            int right = result.getRight_count();
            int noAnswer = result.getNot_count();
            int error = result.getError_count();
            // Total counts every question; for 6 right, 2 unanswered and 2 wrong it is 10, and the
            // answered count tracked is 8.
            int total = (right + noAnswer + error);
            StudyEventTracker.trackKnowledgeResult(activity, total, error + right, name);

            if (testResult.isHasAnswerRedEnvelopes()) {
                // Checks red-envelope status in mode 4 with the result's binding flag; this
                // activity receives the callback through getCode.
                RedEnvelopModel redEnvelopModel = new RedEnvelopModel(activity, 4, testResult.isHasAuthorizationBinding());
                redEnvelopModel.is_get(this);
            }
            List<DoExameBean> userTestPage = setupAnswerSheet(queList);
            // Name and avatar come from the logged-in user stored in the application.
            User user = BaseApplication.getInstance().getLoginUser();
            String headUrl = user.getAvatar();
            String nick = user.getNick_name();
            TestResultCommonBean testResultCommonBean = new TestResultCommonBean();
            testResultCommonBean.setShareTypeName("每日一练");
            testResultCommonBean.setUserName(nick);
            testResultCommonBean.setUserAvatar(headUrl);
            testResultCommonBean.setRightCount(right);
            testResultCommonBean.setTotal(total);
            testResultCommonBean.setSheetList(userTestPage);
            testResultCommonBean.setNoAnswerCount(noAnswer);
            testResultCommonBean.setErrorCategoryList(testResult.getErrorCategoryList());
            // Correct and beat rates are taken from the server result, not computed here.
            testResultCommonBean.setCorrectRate(result.getRight_rate());
            testResultCommonBean.setDefeatRate(result.getBeatPercent());
            showResult(testResultCommonBean);
        }
    }

    @Override
    public void onShareSelected() {
        super.onShareSelected();
        // Requests share data with type "7" each time sharing is chosen.
        requestShare(String.valueOf(categoryId), "7");
    }

    /**
     * Returns the answer-sheet list and records its ids. When done, each result question is copied
     * into a new DoExameBean, with pic_answer taken from the answer and pic_explain from the
     * explanation. Otherwise the list passed by the submission screen is used.
     */
    private List<DoExameBean> setupAnswerSheet(List<Question> queList) {
        ArrayList<DoExameBean> doExameList;
        if (done) {
            doExameList = new ArrayList<>();
            for (int i = 0; queList != null && i < queList.size(); i++) {
                Question bean = queList.get(i);
                DoExameBean doExameBean = new DoExameBean();
                doExameBean.setType_name(bean.getType_name());
                doExameBean.setAnswer(bean.getAnswer());
                doExameBean.setCreate_time(bean.getCreate_time());
                doExameBean.setId(bean.getId());
                doExameBean.setType(bean.getType());
                doExameBean.setMark(bean.getMark());
                doExameBean.setPic_answer(bean.getAnswer());
                doExameBean.setMyanswer(bean.getMyanswer());
                doExameBean.setTestpaper_id(bean.getTestpaper_id());
                doExameBean.setTestpaper_pid(bean.getTestpaper_pid());
                doExameBean.setTestpaper_ppid(bean.getTestpaper_ppid());
                doExameBean.setPic_explain(bean.getExplain());
                doExameList.add(doExameBean);
                doExameBean.position = i;
            }
        } else {
            Intent intent = getIntent();
            doExameList = (ArrayList<DoExameBean>) intent.getSerializableExtra("intent_key_do_exame_bean");
        }

        //初始化
        questionIds = new int[doExameList.size()];
        // Resets the first option's is_do to -1 so that entries with no matching result keep -1.
        for (DoExameBean doExameBean : doExameList) {
            if (doExameBean != null) {
                List<DoExameBean.OptsBean> optsBeanList = doExameBean.getOpts();
                if (optsBeanList != null && optsBeanList.size() > 0) {
                    DoExameBean.OptsBean optsBean = optsBeanList.get(0);
                    optsBean.is_do = -1;
                }
            }
        }

        //将测试页的习题数据与返回的结果进行匹配
        //填充返回的结果
        for (int i = 0; i < doExameList.size(); i++) {
            DoExameBean doExameBean = doExameList.get(i);
            int id = doExameBean.getId();
            questionIds[i] = id;
            // With no result questions the ids are still recorded, but every status stays -1.
            if (queList == null || queList.size() == 0) {
                continue;
            }
            for (Question queBean : queList) {
                int paperId = queBean.getId();
                if (paperId == id) {
                    List<DoExameBean.OptsBean> optsBeanList = doExameBean.getOpts();
                    if (optsBeanList == null || optsBeanList.size() == 0) {
                        optsBeanList = new ArrayList<>();
                        DoExameBean.OptsBean optsBean = new DoExameBean.OptsBean();
                        optsBean.is_do = queBean.getIs_do();
                        optsBeanList.add(optsBean);
                        doExameBean.setOpts(optsBeanList);
                    } else {
                        DoExameBean.OptsBean optsBean = optsBeanList.get(0);
                        optsBean.is_do = queBean.getIs_do();
                    }
                }
            }
        }
        return doExameList;
    }

    /**
     * Asks the share model for a share id. On code 1 it copies the id into the base class share
     * bean, marks it code 1, reloads the model and shows the panel anchored at the result layout.
     * Other codes and errors show nothing.
     */
    private void requestShare(String keyId, String type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type); //每日一练类型为7
        map.put("keyId", keyId);
        final ShareBean shareBean = getShareBean();
        final ShareModel shareModel = getShareModel();
        // The anchor view is looked up before the request so the callback can use it directly.
        final View resultLayout = findViewById(R.id.ll_result_layout);
        shareModel.requestShareData(map, new HttpClient.ResponseListener<ShareBean>() {
            @Override
            public void onResponse(ShareBean shareBeanResult) {
                if (shareBeanResult.getCode() == 1) {
                    shareBeanResult.getShareId();
                    String shareId = shareBeanResult.getShareId();
                    shareBean.setShareId(shareId);
                    shareBean.setCode(1);
                    shareModel.resetShareBean(shareBean);
                    shareModel.show(resultLayout);
                }
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        });
    }

    /**
     * 响应查看全部解析和查看错误解析页面
     * 根据参数决定跳转不同的解析页
     *
     * @param analysisMode 当值为1时，进入全部解析页面；当值为0时，进入错误解析页面
     */
    @Override
    public void openAnalysis(int analysisMode) {
        super.openAnalysis(analysisMode);
        Intent intent = new Intent(this, EverydayLearningAnalysisActivity.class);
        Bundle bundle = new Bundle();
        // Stored under "TestResultBean", the key the analysis page reads inside its CSS callback.
        bundle.putSerializable("TestResultBean", testResult);
        // Position is added only when one is selected; otherwise the analysis page falls back to
        // 0.
        if (getSelectedPosition() >= 0) {
            intent.putExtra("position", getSelectedPosition());
        }
        intent.putExtra("category_id", String.valueOf(categoryId));
        intent.putExtra("is_all", analysisMode);
        intent.putExtras(bundle);
        startActivity(intent);
        overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
    }

    @Override
    protected void onDestroy() {
        // Sent on every destroy, before super.onDestroy.
        Intent mIntent = new Intent("UPDATA_FAVORITE_CENTER");
        sendBroadcast(mIntent);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are recorded under the same name in onResume and onPause so each
        // visit is timed as one page.
        MobclickAgent.onPageStart("每日一练测试结果页");
        MobclickAgent.onResume(activity);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("每日一练测试结果页");
        MobclickAgent.onPause(activity);
    }

    @Override
    public boolean isAllSheet() {
        // Tells the base class this page's answer sheet does not cover every question.
        return false;
    }

    /**
     * greenrobot EventBus calls this on the main thread for each DoExerciseEvent while the
     * activity is registered; it repeats the red-envelope check using the event's authorization
     * flag.
     */
    public void onEventMainThread(DoExerciseEvent evnet) {
        if (evnet != null) {
            RedEnvelopModel redEnvelopModel = new RedEnvelopModel(activity, 4, evnet.isAuthorization());
            redEnvelopModel.is_get(this);
        }
    }

    @Override
    public void getCode(int code) {
    }

    @Override
    public boolean isShareHidden() {
        // Reports the share control as hidden to the base class.
        return true;
    }
}
