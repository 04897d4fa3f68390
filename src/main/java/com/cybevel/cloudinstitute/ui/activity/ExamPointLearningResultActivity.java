/*
 * Shows the result of an exam-point practice after submission, from the test item's result fetched
 * from the server and the question list passed in the intent. A usable response is bound into a
 * TestResultCommonBean for the base TestResultActivity's showResult. It also posts refresh events
 * and broadcasts so other screens update, and it checks achievement rules that may request share
 * data for a grasp or achievements dialog. requestShare is the single path for share data: type
 * "5" fills the exam-point share panel and type "15" feeds showShareDialog. When the answer
 * red-envelope flag is set, the dialogs and panel are built but not shown.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.SPUtils;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.data.Question;
import com.cybevel.cloudinstitute.data.Result;
import com.cybevel.cloudinstitute.data.ResultBean;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.data.TestResultCommonBean;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.event.DoExerciseEvent;
import com.cybevel.cloudinstitute.event.ExamPointRefreshEvent;
import com.cybevel.cloudinstitute.event.GraspEvent;
import com.cybevel.cloudinstitute.event.ReviewExEvent;
import com.cybevel.cloudinstitute.event.UpdateExamPointHeaderEvent;
import com.cybevel.cloudinstitute.model.RedEnvelopModel;
import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute.util.StudyEventTracker;
import com.cybevel.cloudinstitute.util.UpgradeDialogHelper;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.view.TitleBar;
import com.cybevel.cloudinstitute.view.dialog.AchievementsDialog;
import com.cybevel.cloudinstitute.view.dialog.GraspExampointsDialog;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.util.ContextUtil;
import com.cybevel.cloudinstitute2.util.DateUtils;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.SharedPrefUtils;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 考点练习测试结果页面
 */
public class ExamPointLearningResultActivity extends TestResultActivity  implements RedEnvelopModel.DialogInterface {
    /**
     * Filled by setupAnswerSheet in the same order as the intent's question list and sent to the
     * analysis screen as q_ids; before that it is null and Arrays.toString gives "null".
     */
    private int[] doExameIds;//试题ID
    private String testItemsId;
    private String titleName, chapterTitle;
    private ResultBean resultBean;
    /**
     * Picks the dialog showShareDialog builds: true gives the grasp dialog, false the achievements
     * dialog. checkAchievements sets it, and the value read is the one current when each share
     * response arrives.
     */
    private boolean showGraspDialog = true;

    /**
     * When true, share dialogs and the share panel are created but never shown, and a
     * RedEnvelopModel is started instead.
     */
    private boolean isHasAnswerRedEnvelopes;
    private boolean isHasAuthorizationBinding;


    private AchievementsDialog achievementsDialog;
    private GraspExampointsDialog graspExampointsDialog;
    /**
     * The submit response handed over by the answer-sheet screen, used here only for the upgrade
     * dialog.
     */
    private Base base;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        testItemsId = getIntent().getStringExtra("testitemsId");
        titleName = getIntent().getStringExtra("titleName");
        chapterTitle = getIntent().getStringExtra("chapterTitle");
        base = (Base)getIntent().getSerializableExtra("base");
        isHasAnswerRedEnvelopes = getIntent().getBooleanExtra("isHasAnswerRedEnvelopes", false);
        isHasAuthorizationBinding = getIntent().getBooleanExtra("isHasAuthorizationBinding", false);
        UpgradeDialogHelper.showUpgradeDialog(this, base);
        // The result is still requested afterwards, with the id sent as the text "null".
        if (testItemsId == null) {
            binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
        }

        loadResult();
        initShareButton();
        // Returning null means the title bar gets no share data directly; the panel is shown later
        // from requestShare's type "5" callback.
        getTitleBar().setOnShareButtonListener(new TitleBar.OnShareButtonListener() {
            @Override
            public ShareBean onClick() {
                requestShare(testItemsId, "5");
                return null;
            }
        });
    }

    private void initShareButton() {
        if(isHasAnswerRedEnvelopes){
             // Passes this activity as the RedEnvelopModel.DialogInterface, so its getCode
             // callback comes back here.
             RedEnvelopModel redEnvelop = new RedEnvelopModel(this,4,isHasAuthorizationBinding);
             redEnvelop.is_get(this);
         }
    }

    private void showShareDialog(ShareBean ret) {
        // Any exception while building or showing a dialog is printed and dropped, so the result
        // screen stays usable without the dialog.
        try {
            if (showGraspDialog) {
                graspExampointsDialog = new GraspExampointsDialog(activity, ret);
                if(!isHasAnswerRedEnvelopes)
                    graspExampointsDialog.show();
            } else {
                achievementsDialog = new AchievementsDialog(activity, resultBean, ret);
                if(!isHasAnswerRedEnvelopes)
                    achievementsDialog.show();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 加载测试题结果
     */
    private void loadResult() {
        binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", String.valueOf(testItemsId));
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        String url = ApiUrls.baseUrl + ApiUrls.testItemsResultUrl;
        HttpClient.request(url, params, new HttpClient.ResponseListener<ResultBean>() {
            @Override
            public void onResponse(ResultBean o) {
                // A response is accepted on code 1, or on code 0 with a non-empty test item name;
                // for example, code 0 with an empty name shows the network error layout.
                if (o != null && (o.getCode() == 1 || (o.getCode() == 0 && !TextUtils.isEmpty(o.getTestitems_name())))) {
                    bindResult(o);
                    binding.errorLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);

                    // Both events go out only after binding, so listeners refresh the exam-point
                    // list and header from the saved result.
                    ExamPointRefreshEvent event = new ExamPointRefreshEvent();
                    event.setResult(true);
                    EventBus.getDefault().post(event);

                    UpdateExamPointHeaderEvent upDataHeaderEvent = new UpdateExamPointHeaderEvent();
                    upDataHeaderEvent.setResult(true);
                    EventBus.getDefault().post(upDataHeaderEvent);
                } else {
                    binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
            }
        });
    }

    /**
     * 处理测试题结果
     */
    private void bindResult(ResultBean resultBean) {
        // Kept for AchievementsDialog, which receives the whole result bean.
        this.resultBean = resultBean;
        //知识点名称
        String testitemsName = resultBean.getTestitems_name();

        List<Question> questionList = resultBean.getQuestionList();
        Result result = resultBean.getResult();
        if (result != null) {
            int rightSize = result.getRight_count();
            int noAnsweredSize = result.getNot_count();
            int wrongSize = result.getError_count();
            // For example, 3 right, 1 unanswered and 2 wrong give a total of 6, and the tracker is
            // told 5 were answered.
            int total = rightSize + noAnsweredSize + wrongSize;

            //考点练习测试统计
            StudyEventTracker.trackKnowledgeResult(activity,total, wrongSize + rightSize, testitemsName);


            // 发送广播
            if (result.getTestitems_id() != 0) {
                // Broadcasts and the GraspEvent go out only when the result carries a non-zero
                // test item id.
                Intent intent = new Intent("UPDATA_EXAMPOINT_LEANRING");
                intent.putExtra("testitemsId", result.getTestitems_id());
                sendBroadcast(intent);
                sendBroadcast(new Intent("UPDATA_EXAMPOINT_DETAILS"));
                //深度掌握事件
                GraspEvent event = new GraspEvent();
                event.testItemId = result.getTestitems_id(); //考点ID
                EventBus.getDefault().post(event);
            }

            // The sheet is built from the intent's question list, with each entry's state taken
            // from the server's per-question result.
            List<DoExameBean> dataBean = setupAnswerSheet(questionList);
            User user = BaseApplication.getInstance().getLoginUser();
            String avatar = user.getAvatar();
            String userName = user.getNick_name();

            TestResultCommonBean beans = new TestResultCommonBean();
            beans.setShareTypeName(testitemsName);
            beans.setUserName(userName);
            beans.setUserAvatar(avatar);
            beans.setRightCount(rightSize);
            beans.setTotal(total);

            beans.setSheetList(dataBean);
            beans.setNoAnswerCount(noAnsweredSize);

            //错题归类
            beans.setErrorCategoryList(resultBean.getErrorCategoryList());

            //正确率
            float rightPrecent = result.getRight_rate();
            beans.setCorrectRate(rightPrecent);
            //击败了多少人
            String percent = result.getBeatPercent();
            beans.setDefeatRate(percent);

            showResult(beans);

            //成就系统展示
            checkAchievements(resultBean);

            //判断当前用户是否全对
            if (result.getRight_rate() == 1) {
                // This block runs only when every question was right; otherwise these two buttons
                // are not changed here.
                boolean isSsLast = SharedPrefUtils.getBoolean(activity, "isLast_Ponint", "isLast_Ponint", false);
                binding.btnAnalysis.setText("全部解析"); //查看解析
                binding.btnAnalysis.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openAnalysis(1);
                    }
                });
                // On the last exam point the action button is greyed and made unclickable, with no
                // listener set.
                if (isSsLast) {
                    binding.btnAction.setText("本章学完了");
                    binding.btnAction.setClickable(false);
                    binding.btnAction.setTextColor(ResourceUtil.getColor(R.color.white));
                    binding.btnAction.setBackgroundResource(R.drawable.new_button_common_gray);
                } else {
                    binding.btnAction.setText("下个考点");
                    binding.btnAction.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The next exam point is left to the receiver of this broadcast; this
                            // screen just closes.
                            sendBroadcast(new Intent("EXAMPOINT_NEXT_NOE"));
                            finish();
                        }
                    });
                }
            }
        }

    }

    private List<DoExameBean> setupAnswerSheet(List<Question> questionList) {
        // doExameIds is sized from this list, so each index in the id array matches the same
        // question here.
        List<DoExameBean> dataBean = (ArrayList<DoExameBean>) getIntent().getSerializableExtra("intent_key_do_exame_bean");

        doExameIds = new int[dataBean.size()];
        //所有试题恢复初始状态
        for (DoExameBean b : dataBean) {
            if (b != null) {
                List<DoExameBean.OptsBean> opts = b.getOpts();
                if (opts != null && opts.size() > 0) {
                    DoExameBean.OptsBean optsBean = opts.get(0);
                    optsBean.is_do = -1;
                }
            }
        }

        //保存答案
        for (int i = 0; i < dataBean.size(); i++) {
            DoExameBean beanTemp = dataBean.get(i);
            doExameIds[i] = beanTemp.getId();//试卷试题ID


            // With no server question list, ids are still recorded but no answer state is written.
            if (questionList == null || questionList.size() == 0) continue;
            for (Question question : questionList) {
                // Matching is by id and stops at the first hit. For example, a bean with id 42 and
                // a server question 42 with is_right 1 gets is_do = 1 on its first option, and a
                // new single option is created when the bean has none.
                if (question.getQuestion_id() == beanTemp.getId()) {
                    List<DoExameBean.OptsBean> opts = beanTemp.getOpts();
                    if (opts == null || opts.size() == 0) {
                        List<DoExameBean.OptsBean> optionsBeans = new ArrayList<>();
                        DoExameBean.OptsBean optionsBean = new DoExameBean.OptsBean();
                        optionsBean.is_do = question.getIs_right();
                        optionsBeans.add(optionsBean);
                        beanTemp.setOpts(optionsBeans);
                    } else {
                        DoExameBean.OptsBean optionsBean = opts.get(0);
                        optionsBean.is_do = question.getIs_right();
                    }
                    break;
                }
            }
        }
        return dataBean;
    }

    /**
     * 考点练习成就系统,深度掌握
     *
     * @param resultBean 测度结果
     */
    private void checkAchievements(ResultBean resultBean) {
        int todayRightCount = resultBean.getTodayRightCount();
        int isShowRightCount = resultBean.getIsShowRightCount();
        int categoryId = BaseApplication.getInstance().getCategoryId();
        Result result = resultBean.getResult();
        //答对5道以上，并且全部正确时
        if ((result.getRight_rate() == 1) && (result.getRight_count() >= 5)) {
            String lastDate = SPUtils.getInstance().getString("first_achevements");
            if (!StringUtils2.isBlank(lastDate)) {
                if (!DateUtils.isToday(lastDate)) { //不是今天
                    showGraspDialog = true;
                    SPUtils.getInstance().put("first_achevements", DateUtils.getTodayDate());
                    requestShare(String.valueOf(categoryId), "15"); //获取成就分享数据
                }
            } else {
                showGraspDialog = true;
                SPUtils.getInstance().put("first_achevements", DateUtils.getTodayDate());
                requestShare(String.valueOf(categoryId), "15"); //获取成就分享数据
            }
        }
        //当天答对次数为3、5或10次时
        if (isShowRightCount == 1 && (todayRightCount == 3 || todayRightCount == 5 || todayRightCount == 10)) {
            // Runs after the check above, so when both rules match the flag ends false and every
            // type "15" response still pending builds the achievements dialog.
            showGraspDialog = false;
            requestShare(String.valueOf(categoryId), "15"); //获取成就分享数据
        }

    }

    private  void requestShare(String keyId, final String type) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("keyId", keyId);
        // The result layout is the anchor view for the share panel shown in the type "5" branch.
        final View resultLayout = findViewById(R.id.ll_result_layout);
        final ShareBean shareBean = getShareBean();
        final ShareModel shareModel = getShareModel();
        shareModel.requestShareData(params, new HttpClient.ResponseListener<ShareBean>() {
            @Override
            public void onResponse(ShareBean o) {
                // Responses that arrive after the activity is gone are ignored, so no dialog is
                // built on a dead context.
                if (!ContextUtil.isContextAlive(activity)) {
                    return;
                }
                ShareBean shareBeanCrop = o;
                if (shareBeanCrop.getCode() == 1) {
                    // 从后台拿到的ShareId
                    if (type == "5") {
                        // Only the server's share id is taken from the response; it is written
                        // into the base class's ShareBean, which is then reset into the share
                        // model before the panel is shown.
                        String shareId = shareBeanCrop.getShareId();
                        shareBean.setShareId(shareId);
                        shareBean.setCode(1);
                        shareModel.resetShareBean(shareBean);
                        if(!isHasAnswerRedEnvelopes)
                            shareModel.show(resultLayout);
                    } else if (type == "15") {
                        showShareDialog(o);
                    }
                }
            }

            // A failed share request leaves the screen unchanged and shows nothing.
            @Override
            public void onErrorResponse(VolleyError error) {

            }

        });
    }

    @Override
    public boolean isShareHidden() {
        // The built-in share entry is hidden; sharing here goes through the title bar listener and
        // onShareSelected.
        return true;
    }

    @Override
    public void onShareSelected() {
        super.onShareSelected();
        requestShare(testItemsId, "5"); //获取知识点分享数据
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share results go to the share model and to whichever dialogs were built, since each may
        // have started the share activity.
        getShareModel().onActivityResult(requestCode, resultCode, data);
        if (achievementsDialog != null) {
            achievementsDialog.setShareActivityResult(requestCode, resultCode, data);
        }
        if(graspExampointsDialog != null){
            graspExampointsDialog.setShareActivityResult(requestCode,resultCode,data);
        }
    }

    @Override
    public boolean isSheetMode() {
        // Makes the base class show the result with an answer sheet.
        return true;
    }

    @Override
    public void openAnalysis(int isAll) {
        super.openAnalysis(isAll);
        Intent intent = new Intent(ExamPointLearningResultActivity.this, ExamPointLearningAnalysisActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra("testitemsId",String.valueOf(testItemsId));
        intent.putExtra("titleName", titleName);
        intent.putExtra("chapterTitle",chapterTitle);
        intent.putExtra("q_ids",String.valueOf(Arrays.toString(doExameIds)));
        intent.putExtra("is_all", isAll);
        // The position extra is added only when something is selected; otherwise the analysis
        // screen falls back to position 0.
        int position = getSelectedPosition();
        if (position >= 0) {
            intent.putExtra("position", position);
        }
        intent.putExtras(bundle);
        startActivity(intent);
        overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
    }

    @Override
    public String[] getAnalyticsKeys() {
        return new String[]{"试题结果页", "action_share_examiPoint"};
    }

    @Override
    public String[] getScoreLabels() {
        // masteryLabels comes from the base class and gives mastery wording instead of score
        // labels.
        return masteryLabels;
    }

    @Override
    public void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onPageStart("考点练习测试结果页");
        MobclickAgent.onResume(activity);
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPageEnd("考点练习测试结果页");
        MobclickAgent.onPause(activity);
    }

    @Override
    public void getCode(int code) {

    }
    /**
     * EventBus calls this on the main thread for each DoExerciseEvent while the activity is
     * registered, starting a red envelope check with binding set to true.
     */
    public void onEventMainThread(DoExerciseEvent done) {
            if (done != null) {
                RedEnvelopModel redEnvelop = new RedEnvelopModel(this, 4, true);
                redEnvelop.is_get(this);
            }
    }

    @Override
    protected void onDestroy() {
        // ReviewExEvent(1) is posted before the base teardown, so listeners hear of the close
        // while this activity still exists.
        EventBus.getDefault().post(new ReviewExEvent(1));
        super.onDestroy();
    }
}
