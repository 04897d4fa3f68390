/*
 * Module practice screen built on ExamPointChapterActivity: sets its title, reads chapterId from
 * the intent (0 if absent), and returns it from updateTitle and the constant 5 from
 * submitIfAllAnswered.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.os.Bundle;

/**
 * 模块练习页面
 */
public class ExamPointModuleActivity extends ExamPointChapterActivity {
    private int chapterId;//传入的章节id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("模块练习");
        chapterId = getIntent().getIntExtra("chapterId", 0);
    }

    @Override
    public int updateTitle() {
        return chapterId;
    }

    @Override
    public int submitIfAllAnswered() {
        return 5;
    }
}
