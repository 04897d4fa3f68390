/*
 * Shows the per-question analysis after an exam-point practice, using the test-item id, the
 * all-or-wrong flag, the start position and the question id list from the intent. The list request
 * is sent only from the CSS-loaded callback and again from the error layout's reset listener, and
 * its response goes to the base class's showLearningResult. The redo, back and next buttons all
 * post a FinishEvent of type 1 and close this screen. Redo reopens the practice for the same item,
 * and next sends a broadcast so a receiver can move to the next exam point.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.callback.OnFinishCallback;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.CssCommonBean;
import com.cybevel.cloudinstitute.data.DoExameLearningBean;
import com.cybevel.cloudinstitute.data.FinishEvent;
import com.cybevel.cloudinstitute.util.CssManager;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.SharedPrefUtils;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

/**
 * 考点练习试题解析
 */
public class ExamPointLearningAnalysisActivity extends DoExameBaseActivity {

    /**
     * Sent as "is_all"; 1 (also the default when the extra is missing) gives the title 全部解析, any
     * other value 错误解析.
     */
    private int isAll;
    /**
     * Copied into the base class's currentPosition only when the list response has code 1.
     */
    private int position;
    private String testItemsId;
    private String titleName, chapterTitle;
    /**
     * When launched from the result screen this is Arrays.toString of the question ids, e.g. "[12,
     * 34]", and it is posted as it stands.
     */
    private String qIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isAll = getIntent().getIntExtra("is_all", 1);
        position = getIntent().getIntExtra("position", 0);
        testItemsId = getIntent().getStringExtra("testitemsId");
        titleName = getIntent().getStringExtra("titleName");
        chapterTitle = getIntent().getStringExtra("chapterTitle");
        qIds = getIntent().getStringExtra("q_ids");
        setTitle(isAll == 1 ? "全部解析" : "错误解析");
        // Loading waits for the shared CSS, so no question list is requested until onCssLoaded
        // fires.
        CssManager.getInstance().loadCss(this, new CssManager.CssCallback() {
            @Override
            public void onCssLoaded(CssCommonBean bean) {
                refreshShareState();
            }
        });

        // The retry on the error layout reruns the same request with the same parameters.
        binding.errorLayout.setOnResetListener(new OnFinishCallback() {
            @Override
            public void onFinish() {
                refreshShareState();
            }
        });

        binding.redoButton.setVisibility(View.VISIBLE);
        binding.redoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // String.valueOf on a null id yields the text "null", so the practice screen still
                // gets a non-null string.
                Intent intent = new Intent(activity,ExamPointLearningActivity.class);
                intent.putExtra("id",String.valueOf(testItemsId));
                intent.putExtra("titleName", titleName);
                intent.putExtra("chapterTitle",chapterTitle);
                startActivity(intent);
                overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
                finish();
                // Posted after finish() so that other open screens listening for type 1 close as
                // well and the user lands on the new practice screen.
                FinishEvent done = new FinishEvent();
                done.type = 1;
                EventBus.getDefault().post(done);
            }
        });
        binding.backButton.setVisibility(View.VISIBLE);
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FinishEvent done = new FinishEvent();
                done.type = 1;
                EventBus.getDefault().post(done);
                finish();
                overridePendingTransition(R.anim.in_trans,R.anim.out_trans);
            }
        });

        analyticsEvent("试题解析页", "action_share_examiPoint");
        // When the stored flag says this was the last exam point, the button is greyed and gets no
        // click listener, so tapping it does nothing.
        boolean isSsLast = SharedPrefUtils.getBoolean(activity, "isLast_Ponint", "isLast_Ponint", false);
        binding.newPracticeButton.setVisibility(View.VISIBLE);
        if (isSsLast){
            binding.newPracticeButton.setText("本章学完了");
            binding.newPracticeButton.setBackgroundResource(R.drawable.new_button_common_gray);
            binding.newPracticeButton.setTextColor(ResourceUtil.getColor(R.color.white));
        }else {
            binding.newPracticeButton.setText("下一个考点");
            binding.newPracticeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Advancing is left to whichever receiver handles this action; this screen
                    // only closes itself and the others.
                    sendBroadcast(new Intent("EXAMPOINT_NEXT_NOE"));
                    FinishEvent done = new FinishEvent();
                    done.type = 1;
                    EventBus.getDefault().post(done);
                    finish();
                }
            });
        }
    }


    private void refreshShareState() {
        binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
        int userId = BaseApplication.getInstance().getUserId();
        HashMap<String, String> params = new HashMap<String, String>();
        // The five parameters identify the item, user, mode and exact questions; version is fixed
        // at "1".
        params.put("id", String.valueOf(testItemsId));
        params.put("uid", String.valueOf(userId));
        params.put("is_all", String.valueOf(isAll));
        params.put("q_ids", String.valueOf(qIds));
        params.put("version", "1");
        String url = ApiUrls.testItemsQuestionListParseUrl;
        HttpClient.request(url, params, new HttpClient.ResponseListener<DoExameLearningBean>() {
            @Override
            public void onResponse(DoExameLearningBean o) {
                // showLearningResult is called for every response, including a null one or one
                // with another code; only the start position depends on code 1.
                if (o != null && o.getCode() == 1){
                    currentPosition = position;

                }
                showLearningResult(o);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // The error layout's reset listener calls refreshShareState again, which gives the
                // retry path.
                binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("查看解析");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("查看解析");
        //友盟统计
        MobclickAgent.onPause(this);
    }

    /**
     * Tells the base class to render answers in analysis mode rather than as an active test.
     */
    @Override
    public boolean isAnalysisMode() {
        return true;
    }

    /**
     * Swipe-back is off, so leaving goes through the back button, which also posts the
     * FinishEvent.
     */
    @Override
    protected boolean isSwipeBack() {
        return false;
    }
}
