/*
 * Answer-analysis page for a multiple-choice question: the question travels in the arguments under
 * "question", and onCreateView converts it with QuestionViews.toChersult for a
 * MultipleChoiceResultFragment that QuestionViews.analysisPage places in the returned view.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cybevel.cloudinstitute.base.QuestionFragment;
import com.cybevel.cloudinstitute.data.Checkboxte;

/**
 * 答案解析中的多选题页
 */
public class CheckboxAnalysisFragment extends QuestionFragment {
    private Checkboxte question;

    public static CheckboxAnalysisFragment newInstance(int position, Checkboxte question) {
        Bundle args = new Bundle();
        args.putSerializable("question", question);
        CheckboxAnalysisFragment fragment = new CheckboxAnalysisFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only newInstance sets these arguments, and Android keeps them when it recreates the
        // fragment.
        question = (Checkboxte) getArguments().getSerializable("question");
        return QuestionViews.analysisPage(this, MultipleChoiceResultFragment.newInstance(QuestionViews.toChersult(question)));
    }
}
