/*
 * Shows the analysis of the questions cached under "temp_test_paper_list": either all of them or
 * only the wrongly answered ones, starting at the position passed in. The redo button restarts
 * SmartLearningActivity with the "again" extra true, which replays the cached questions. The
 * new-practice button passes false, which fetches a new set. After either, this screen finishes
 * and posts a FinishEvent of type 1. Page visits and time spent are reported to MobclickAgent
 * between onResume and onPause.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.data.DoExameListBean;
import com.cybevel.cloudinstitute.data.FinishEvent;
import com.cybevel.cloudinstitute.util.cache.CacheManager;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 智能练习解析
 */

public class SmartLearningAnalysisActivity extends DoExameBaseActivity {
    private int analysisMode;//1为全部解析，0为错题解析
    private int position;//解析开始出现的位置

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CacheManager cacheManager = CacheManager.get(activity);
        ArrayList<DoExameBean> paperList = (ArrayList<DoExameBean>) cacheManager.
                getAsObject("temp_test_paper_list");
        // A missing "is_all" extra defaults to full analysis (1), and a missing "position" extra
        // defaults to 0.
        analysisMode = getIntent().getIntExtra("is_all",1);
        position = getIntent().getIntExtra("position",0);

        setTitle(analysisMode == 1?"全部解析":"错误解析");
        binding.emptyLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
        binding.redoButton.setVisibility(View.VISIBLE);
        binding.redoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateSeeButton(true);
            }
        });
        binding.newPracticeButton.setVisibility(View.VISIBLE);
        binding.newPracticeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateSeeButton(false);
            }
        });
        binding.backButton.setVisibility(View.VISIBLE);
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
            }
        });
        analyticsEvent("试题解析页", "action_share_smart_learning");
        // Wrong-only mode drops a question when either its answer or its correct answer is null,
        // or when they match. For example, "B" vs "B" is removed while "A" vs "B" is kept. After
        // each removal the index steps back, so the next element, now shifted down, is not
        // skipped.
        if(analysisMode == 0 && paperList != null){
            for(int i = 0;i < paperList.size();i++){
                DoExameBean bean = paperList.get(i);
                String myAnswer = bean.getMyanswer();
                String answer = bean.getPic_answer();
                if(myAnswer == null || answer == null || myAnswer.equals(answer)){
                    paperList.remove(bean);
                    i--;
                }
            }
        }

        DoExameListBean.DataBean dataBean = new DoExameListBean.DataBean();
        dataBean.setList(paperList);
        DoExameListBean doExameListBean = new DoExameListBean();
        doExameListBean.setCode(1);
        doExameListBean.setData(dataBean);
        // currentPosition is set before showTestPaper so the display opens at that question of the
        // list as built above.
        currentPosition = position;
        showTestPaper(doExameListBean);
    }

    /**
     * 再来一次
     */
    private void updateSeeButton(boolean isAgain) {
        Intent intent = new Intent();
        intent.putExtra("intent_key_smart_learning_again",isAgain);
        intent.setClass(this,getResultClass(intent));
        startActivity(intent);
        overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
        finish();
        FinishEvent event = new FinishEvent();
        event.type = 1;
        EventBus.getDefault().post(event);
    }

    @Override
    protected boolean isSwipeBack() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("查看解析"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("查看解析");
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean isAnalysisMode() {
        return true;
    }

    /**
     * The intent argument is not read here; the target is always SmartLearningActivity.
     */
    public Class getResultClass(Intent intent){
        return SmartLearningActivity.class;
    }

    @Override
    public boolean isPositionMarked() {
        return true;
    }
}
