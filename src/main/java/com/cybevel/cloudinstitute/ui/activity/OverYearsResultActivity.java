/*
 * Shows the result page for a past-years exam paper, either from the server or, when nothing was
 * answered, from the locally cached answer sheet. onCreate reads the intent extras and may turn
 * the action button into a restart. It then either builds an all-unanswered result at once or
 * requests the result and waits for the callback. Both paths fill a TestResultCommonBean for the
 * inherited showResult, and the server path also fills the share text. The answer red-envelope
 * dialog is checked once at creation when flagged, and again for each DoExerciseEvent.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.DeliverShareCircle;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.data.Question;
import com.cybevel.cloudinstitute.data.Result;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.data.TestResultBean;
import com.cybevel.cloudinstitute.data.TestResultCommonBean;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.event.DoExerciseEvent;
import com.cybevel.cloudinstitute.model.RedEnvelopModel;
import com.cybevel.cloudinstitute.model.ShareCircleModel;
import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute.util.cache.CacheManager;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.cybevel.cloudinstitute2.util.DateUtils;
import com.cybevel.cloudinstitute2.util.StringUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OverYearsResultActivity extends TestResultActivity implements RedEnvelopModel.DialogInterface {

    private String testpaperId;
    //是否第一次点击查看结果，为false则显示"再做一遍"
    private boolean isFirst;
    //是否有答题红包
    private boolean hasAnswerRedEnvelopes;
    //是否授权绑定
    private boolean hasAuthorizationBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Kept in a field because both the restart intent and openAnalysis send it on to the next
        // screen.
        testpaperId = getIntent().getStringExtra("testpaperId");
        isFirst = getIntent().getBooleanExtra("first", false);
        hasAnswerRedEnvelopes = getIntent().getBooleanExtra("isHasAnswerRedEnvelopes", false);
        hasAuthorizationBinding = getIntent().getBooleanExtra("isHasAuthorizationBinding", false);
        // isFirst defaults to false when the "first" extra is missing, so only a launch that sets
        // it to true keeps the button's default action. Otherwise the button restarts the paper in
        // the reading-questions screen and closes this page.
        if (!isFirst) {
            binding.btnAction.setText("再做一遍");
            binding.btnAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(OverYearsResultActivity.this, OverYearsReadingQuestionsActivity.class);
                    intent.putExtra("testpaperId", String.valueOf(testpaperId));
                    startActivity(intent);
                    finish();
                }
            });
        }
        int uid = BaseApplication.getInstance().getUserId();
        int categoryId = BaseApplication.getInstance().getCategoryId();

        // The answer sheet sets "no" when zero questions were answered. In that case no request is
        // sent and a zeroed result is built from the cache instead.
        if (getIntent().getBooleanExtra("no", false)) {
            binding.errorLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
            showResult((TestResultBean) null);
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("category_id", String.valueOf(categoryId));
        map.put("testpaperId", String.valueOf(testpaperId));
        map.put("uid", String.valueOf(uid));

        // The loading state stays until the callback swaps it for an error or hides it.
        binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);

        HttpClient.request(ApiUrls.baseUrl + ApiUrls.testPaperResult3Url, map, new HttpClient.ResponseListener<TestResultBean>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
            }

            @Override
            public void onResponse(TestResultBean response) {
                handleResult((TestResultBean) response);
            }

            public void handleResult(TestResultBean result) {
                // Only code 1 counts as success; a null body or any other code shows the network
                // error view.
                if (result == null || result.getCode() != 1) {
                    binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
                } else {
                    binding.errorLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
                    showResult(result);
                }
            }
        });

        // The red-envelope check runs right after the result request is sent, without waiting for
        // its response.
        if (hasAnswerRedEnvelopes) {
            RedEnvelopModel redEnvelopModel = new RedEnvelopModel(this, 4,hasAuthorizationBinding);
            redEnvelopModel.is_get(this);
        }
    }

    /**
     * 展示结果信息
     *
     * @param result 结果数据
     */
    private void showResult(TestResultBean result) {
        if (result != null) {
            Result itemResult = result.getResult();
            if (null == itemResult) {
                binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
                return;
            }

            int use_time = itemResult.getUse_time();
            int recommend_time = itemResult.getRecommend_time_second();
            String typeName = itemResult.getTestpaperName();
            // This local int shadows the String field and is only used to build the share-circle
            // payload below.
            int testpaperId = itemResult.getTestpaper_id();

            int error_count = itemResult.getError_count();
            int right_count = itemResult.getRight_count();
            int not_count = itemResult.getNot_count();
            // Example: right 7, error 3, not answered 2 gives actual_count 10 and total 12, so the
            // share text says 10 done and 7 right.
            int actual_count = right_count + error_count;
            int total = actual_count + not_count;    //总题量

            // 获得结果
            float rightRate = itemResult.getRight_rate();

            List<Question> questions = result.getQuestionList();
            List<DoExameBean> temp_test_paper_list = new ArrayList<>();

            // 组装数据,生成答题卡
            for (int i = 0; i < questions.size(); i++) {
                Question ques = questions.get(i);
                DoExameBean testpaper = new DoExameBean();
                testpaper.position = i;
                testpaper.setType_name(ques.getType_name());
                testpaper.setType(ques.getType());
                testpaper.setMark(ques.getMark());
                testpaper.setTestpaper_id(ques.getTestpaper_id());
                testpaper.setTestpaper_pid(ques.getTestpaper_pid());
                testpaper.setTestpaper_ppid(ques.getTestpaper_ppid());

                // Only a question with both a positive parent id and a positive id gets a
                // ReadTestPaperBean, holding the question's testpaper id.
                if (ques.getTestpaper_pid() > 0 && ques.getTestpaper_id() > 0) {
                    DoExameBean.ReadTestPaperBean readPaper = new DoExameBean.ReadTestPaperBean();
                    readPaper.setId(ques.getTestpaper_id());
                    testpaper.setReadTestpaper(readPaper);
                }

                // Each cell carries one option whose only field is the question's is_do flag,
                // which the sheet reads to mark the cell's state.
                List<DoExameBean.OptsBean> opts = new ArrayList<>();
                DoExameBean.OptsBean optsbean = new DoExameBean.OptsBean();
                optsbean.is_do = ques.getIs_do();
                opts.add(optsbean);
                testpaper.setOpts(opts);
                temp_test_paper_list.add(testpaper);
            }
            User user = BaseApplication.getInstance().getLoginUser();
            String user_head = user.getAvatar();
            String user_name = user.getNick_name();

            TestResultCommonBean data = new TestResultCommonBean();
            data.setShareTypeName(itemResult.getTestpaperName());
            data.setUserName(user_name);
            data.setUserAvatar(user_head);
            data.setRightCount(right_count);
            data.setTotal(total);
            data.setSheetList(temp_test_paper_list);
            data.setNoAnswerCount(not_count);
            data.setErrorCategoryList(result.getErrorCategoryList());
            data.setCorrectRate(itemResult.getRight_rate());
            data.setDefeatRate(itemResult.getBeatPercent());
            data.setFinishTime(use_time);
            data.setRecommendTime(recommend_time);
            showResult(data);

            ShareBean shareBean = getShareBean();
            DeliverShareCircle deliver;
            // rightRate is a fraction, so it is multiplied by 100 before trimming. For example,
            // 0.5 becomes "50.0" ahead of trimToTwoDecimals, and the duration comes from use_time
            // in seconds.
            String shareText = "这套题我用了" + DateUtils.formatSecondsDuration(use_time) + "做了"
                    + actual_count + "题对了" + right_count + "题，正确率高达"
                    + StringUtils2.trimToTwoDecimals(String.valueOf(rightRate * 100)) + "%，不服来PK呀。";
            shareBean.setShowSubtitle(shareText);
            shareBean.setShareUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.cybevel.cloudinstitute");
            shareBean.setShareId("");
            // The 4 is the same value passed to RedEnvelopModel above.
            deliver = DeliverShareCircle.createRealInstance(testpaperId, 4, typeName, 0, shareText);
            shareBean.setDeliver(deliver);
            // The share model was built in createShareModel from the earlier ShareBean, so it is
            // handed the updated bean here.
            getShareModel().resetShareBean(shareBean);
        } else {
            // Reads the answer sheet stored under "temp_test_paper_list" and reuses its entries as
            // the sheet for an unanswered paper.
            List<DoExameBean> sheetList = (ArrayList) CacheManager.get(activity).getAsObject(
                    "temp_test_paper_list");
            for (DoExameBean paper : sheetList) {
                List<DoExameBean.OptsBean> opts = paper.getOpts();
                if (opts != null && opts.size() > 0) {
                    // Setting is_do to -1 on the first option marks every cached question as not
                    // done, whatever state it was cached with.
                    opts.get(0).is_do = -1;
                }
            }
            // Every question counts as unanswered, so total is also used as the no-answer count
            // and the right count is 0.
            int total = sheetList.size();

            User user = BaseApplication.getInstance().getLoginUser();
            String user_head = user.getAvatar();
            String user_name = user.getNick_name();

            TestResultCommonBean data = new TestResultCommonBean();
            data.setShareTypeName("历年真题");
            data.setUserName(user_name);
            data.setUserAvatar(user_head);
            data.setRightCount(0);
            data.setTotal(total);
            data.setSheetList(sheetList);
            data.setNoAnswerCount(total);
            data.setCorrectRate(0.0f);
            // The defeat rate is passed as a ready-made percentage string, while the correct rate
            // is a float.
            data.setDefeatRate("0.0%");
            data.setFinishTime(0);
            showResult(data);
        }
    }


    @Override
    public String[] getAnalyticsKeys() {
        return new String[]{"试题结果页", "action_share_test"};
    }

    @Override
    public ShareModel createShareModel() {
        ShareCircleModel shareCircleModel;
        // The title bar is switched to circle mode before the share model is created.
        getTitleBar().setIsCircle(true);
        shareCircleModel = new ShareCircleModel(getShareBean(), this);
        shareCircleModel.showCopyLink();
        return shareCircleModel;
    }

    @Override
    public void openAnalysis(int isAll) {
        // The superclass runs first; the analysis screen then gets the sheet position from
        // getSelectedPosition, the isAll flag and the paper id.
        super.openAnalysis(isAll);
        Intent intent = new Intent();
        int pos = getSelectedPosition();
        intent.putExtra("position", pos);
        intent.putExtra("is_all", isAll);
        intent.putExtra("testpaperId", testpaperId);
        intent.setClass(OverYearsResultActivity.this, OverYearsAnalysisActivity.class);
        OverYearsResultActivity.this.startActivity(intent);
    }

    /**
     * 通过事件总线显示答题红包弹框
     *
     * @param event 做题事件
     */
    public void onEventMainThread(DoExerciseEvent event) {
        // greenrobot EventBus uses the onEventMainThread name to deliver events on the main
        // thread. A new RedEnvelopModel is created per event, with the event's authorization flag
        // instead of the intent's.
        if (event != null && event.isHasRedEnvelopes()) {
            RedEnvelopModel redEnvelopModel = new RedEnvelopModel(this, 4,event.isAuthorization());
            redEnvelopModel.is_get(this);

        }
    }

    @Override
    public void getCode(int code) {

    }

}
