/*
 * Analysis screen for chapter practice that reuses SmartLearningAnalysisActivity, logs its own
 * share analytics labels, and returns ExamPointChapterActivity as the result class after copying
 * the package id into the given intent.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;

/**
 * 章节检测分析页
 */
public class ExamPointChapterAnalysisActivity extends SmartLearningAnalysisActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        analyticsEvent("试题解析页", "action_share_point_chapter");
    }

    @Override
    public Class getResultClass(Intent extra) {
        extra.putExtra("intent_key_point_package_id", getIntent().getIntExtra("intent_key_point_package_id", 0));
        return ExamPointChapterActivity.class;
    }
}
