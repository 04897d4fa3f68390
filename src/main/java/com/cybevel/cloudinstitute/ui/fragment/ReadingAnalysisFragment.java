package com.cybevel.cloudinstitute.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cybevel.cloudinstitute.base.QuestionFragment;
import com.cybevel.cloudinstitute.data.Reading;
import com.cybevel.cloudinstitute.ui.activity.ChersultPastActivity;

/**
 * 答案解析中的阅读题页(材料和小题)
 */
@SuppressLint("ValidFragment")
public class ReadingAnalysisFragment extends QuestionFragment {
    private Reading question;

    public ReadingAnalysisFragment(ChersultPastActivity activity, Reading question, int position) {
        this.question = question;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses QuestionResultFragment2 rather than the single-question result view, because a
        // reading item carries a passage plus its sub-questions.
        return QuestionViews.analysisPage(this, new QuestionResultFragment2(QuestionViews.toChersult(question)));
    }
}
