/*
 * Builds the result screen for a smart practice. Each cached question is marked right, wrong or
 * unanswered, and that is combined with the server's score summary from the intent. The result
 * goes to the base class's showResult as a TestResultCommonBean. The analysis buttons open
 * SmartLearningAnalysisActivity with the chosen mode and the selected sheet position.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.data.SmartLearningPostBean;
import com.cybevel.cloudinstitute.data.TestResultCommonBean;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.util.cache.CacheManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 智能练习结果页
 */

public class SmartLearningResultActivity extends TestResultActivity {

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CacheManager cacheManager = CacheManager.get(activity);
        ArrayList<DoExameBean> paperList = (ArrayList<DoExameBean>) cacheManager.
                getAsObject("temp_test_paper_list");

        // Relies on the cache entry written by a successful practice submit. is_do is 1 when both
        // answers are non-empty and equal, 0 when they differ, and -1 when either is empty. For
        // example, "AB" vs "AB" gives 1 and "" vs "AB" gives -1.
        for(DoExameBean bean:paperList){
            String myAnswer = bean.getMyanswer();
            String pic = bean.getPic_answer();
            int isDo = -1;
            if(!TextUtils.isEmpty(myAnswer) && !TextUtils.isEmpty(pic)){
                isDo = pic.equals(myAnswer) ? 1 : 0;
            }
            List<DoExameBean.OptsBean> opeList = bean.getOpts();
            // The flag always sits on the first option. A placeholder option is created when the
            // list is null or empty, so every question carries one.
            if(opeList == null || opeList.size() == 0){
                opeList = new ArrayList<>();
                DoExameBean.OptsBean ope = new DoExameBean.OptsBean();
                ope.is_do = isDo;
                opeList.add(ope);
                bean.setOpts(opeList);
            }else {
                DoExameBean.OptsBean ope = opeList.get(0);
                ope.is_do = isDo;
            }
        }
        // Both SmartLearningActivity and SmartLearningSheetActivity put the submit response under
        // this key.
        SmartLearningPostBean postBean = (SmartLearningPostBean) getIntent().getSerializableExtra("intent_key_smart_learning_result");
        SmartLearningPostBean.ResultBean resultBean = postBean.getResult();
        float rightRate = resultBean.getRight_rate();
        // The total is rebuilt from the server's three counts. For example, 3 wrong, 15 right and
        // 2 unanswered give 20.
        int total = resultBean.getError_count() + resultBean.getRight_count() + resultBean.getNot_count();
        TestResultCommonBean dataBean = new TestResultCommonBean();
        dataBean.setCorrectRate(rightRate);
        dataBean.setErrorCategoryList(postBean.getErrorCategoryList());
        dataBean.setNoAnswerCount(resultBean.getNot_count());
        dataBean.setTotal(total);
        dataBean.setRightCount(resultBean.getRight_count());
        dataBean.setSheetList(paperList);
        dataBean.setShareTypeName(getShareTypeName());
        User user = BaseApplication.getInstance().getLoginUser();
        // The avatar and nickname are filled only when a user is logged in. Otherwise they are
        // left unset.
        if(user != null) {
            dataBean.setUserAvatar(user.getAvatar());
            dataBean.setUserName(user.getNick_name());
        }
        showResult(dataBean);
    }

    public Class getAnalysisClass(Intent intent) {
        return SmartLearningAnalysisActivity.class;
    }

    @Override
    public String[] getAnalyticsKeys() {
        return new String[]{"试题结果页","action_share_test"};
    }

    @Override
    public boolean isSheetMode() {
        return true;
    }

    @Override
    public boolean isAllSheet() {
        return false;
    }

    public String getShareTypeName(){
        return "智能练习";
    }

    @Override
    public void openAnalysis(int isAll) {
        super.openAnalysis(isAll);
        Intent intent = new Intent();
        intent.putExtra("position",getSelectedPosition());
        intent.putExtra("is_all",isAll);
        intent.setClass(this,getAnalysisClass(intent));
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("智能练习测试结果页"); //统计页面
        MobclickAgent.onResume(activity);          //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("智能练习测试结果页");
        MobclickAgent.onPause(activity);
    }
}
