/*
 * One reading page of the practice pager, showing material above a question. The constructor keeps
 * the question and its zero-based page index, and onCreateView passes them to
 * QuestionViews.readingPage, which picks single or multiple choice from the question type.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cybevel.cloudinstitute.base.QuestionFragment;
import com.cybevel.cloudinstitute.data.Reading;
import com.cybevel.cloudinstitute.ui.activity.ExamPonitLearing;

/**
 * 考点练习中的阅读题页, position为页码
 */
@SuppressLint("ValidFragment")
public class ReadingFragment extends QuestionFragment {
    private Reading question;
    private int position;

    public ReadingFragment(ExamPonitLearing activity, Reading question, int position) {
        this.question = question;
        this.position = position;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host activity must implement ReadingCallback, which receives the answers keyed by
        // the question id.
        return QuestionViews.readingPage(this, question, position);
    }
}
