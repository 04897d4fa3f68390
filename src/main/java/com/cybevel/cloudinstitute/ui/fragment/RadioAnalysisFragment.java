/*
 * Answer-analysis page for a Radioboxte question: the question is passed in the arguments under
 * "question", read back when the view is made, converted by QuestionViews.toChersult and shown
 * through a QuestionResultFragment inside the page QuestionViews.analysisPage builds.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cybevel.cloudinstitute.base.QuestionFragment;
import com.cybevel.cloudinstitute.data.Radioboxte;

/**
 * 答案解析中的单选题页
 */
public class RadioAnalysisFragment extends QuestionFragment {
    private Radioboxte question;

    public static RadioAnalysisFragment newInstance(int position, Radioboxte question) {
        Bundle args = new Bundle();
        args.putSerializable("question", question);
        RadioAnalysisFragment fragment = new RadioAnalysisFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each onCreateView call reads the question again from the arguments, so a recreated
        // fragment still has it.
        question = (Radioboxte) getArguments().getSerializable("question");
        return QuestionViews.analysisPage(this, QuestionResultFragment.newInstance(QuestionViews.toChersult(question)));
    }
}
