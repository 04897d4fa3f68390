/*
 * Strengthening practice screen built on ExamPointChapterActivity: sets its title and reads
 * chapterId from the intent (0 if absent), returning it from updateTitle, the strengthen submit
 * URL from initAnalysisMode and the constant 6 from submitIfAllAnswered.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.os.Bundle;

import com.cybevel.cloudinstitute.config.ApiUrls;

/**
 * 强化练习页面
 */
public class ExamPointStrengtheningActivity extends ExamPointChapterActivity {
    private int chapterId;//传入的章节id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("强化练习");
        chapterId = getIntent().getIntExtra("chapterId", 0);
    }

    @Override
    public int updateTitle() {
        return chapterId;
    }

    @Override
    public String initAnalysisMode() {
        return ApiUrls.testItemsStrengthenSubmitUrl;
    }

    @Override
    public int submitIfAllAnswered() {
        return 6;
    }
}
