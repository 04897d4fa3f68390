package com.cybevel.cloudinstitute.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cybevel.cloudinstitute.base.QuestionFragment;
import com.cybevel.cloudinstitute.data.Radioboxte;

/**
 * 答案解析中的单选题页
 */
@SuppressLint("ValidFragment")
public class RadioAnalysisFragment extends QuestionFragment {
    private Radioboxte question;

    public RadioAnalysisFragment(int position, Radioboxte question) {
        this.question = question;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each call builds a new result fragment from the held question, so the analysis page is
        // rebuilt whenever the view is recreated.
        return QuestionViews.analysisPage(this, new QuestionResultFragment(QuestionViews.toChersult(question)));
    }
}
