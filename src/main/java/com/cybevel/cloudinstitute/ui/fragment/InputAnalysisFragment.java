/*
 * Answer-analysis page for an InputData question; unlike its siblings, newInstance takes the
 * question before the position. The question round-trips through the arguments under "question"
 * and reaches a ChersultInputFragment through QuestionViews.toChersult, inside the view
 * QuestionViews.analysisPage returns.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cybevel.cloudinstitute.base.QuestionFragment;
import com.cybevel.cloudinstitute.data.InputData;

/**
 * 答案解析中的填空题页
 */
public class InputAnalysisFragment extends QuestionFragment {
    private InputData question;

    public static InputAnalysisFragment newInstance(InputData question, int position) {
        Bundle args = new Bundle();
        args.putSerializable("question", question);
        InputAnalysisFragment fragment = new InputAnalysisFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments() holds the Bundle only if newInstance created the fragment.
        question = (InputData) getArguments().getSerializable("question");
        return QuestionViews.analysisPage(this, ChersultInputFragment.newInstance(QuestionViews.toChersult(question)));
    }
}
