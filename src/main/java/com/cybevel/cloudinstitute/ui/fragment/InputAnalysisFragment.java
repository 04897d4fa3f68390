package com.cybevel.cloudinstitute.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cybevel.cloudinstitute.base.QuestionFragment;
import com.cybevel.cloudinstitute.data.InputData;

/**
 * 答案解析中的填空题页
 */
@SuppressLint("ValidFragment")
public class InputAnalysisFragment extends QuestionFragment {
    private InputData question;

    public InputAnalysisFragment(InputData question, int position) {
        this.question = question;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This page only hosts the analysis: a child ChersultInputFragment built from the question
        // data converted by toChersult.
        return QuestionViews.analysisPage(this, new ChersultInputFragment(QuestionViews.toChersult(question)));
    }
}
