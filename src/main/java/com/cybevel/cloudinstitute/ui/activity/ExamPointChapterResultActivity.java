/*
 * Shows the result screen for a chapter practice on top of SmartLearningResultActivity. The
 * launching intent's extras decide which package the analysis screen opens for, the share label,
 * and the analytics page names.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;

public class ExamPointChapterResultActivity extends SmartLearningResultActivity {
    String shareTypeName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shareTypeName=getIntent().getStringExtra("shareTypeName");
    }

    @Override
    public Class getAnalysisClass(Intent intent) {
        // Copies the point-package id from this screen's intent onto the analysis intent, so
        // analysis opens for the same package; the id is 0 when the extra is absent.
        int packId = getIntent().getIntExtra("intent_key_point_package_id", 0);
        intent.putExtra("intent_key_point_package_id", packId);
        return ExamPointChapterAnalysisActivity.class;
    }

    @Override
    public String getShareTypeName() {
        return TextUtils.isEmpty(shareTypeName)?"章节练习":shareTypeName;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(shareTypeName+"测试结果页");
        MobclickAgent.onResume(activity);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(shareTypeName+"测试结果页");
        MobclickAgent.onPause(activity);
    }
}
