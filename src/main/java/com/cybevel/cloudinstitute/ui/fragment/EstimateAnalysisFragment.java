/*
 * Answer-analysis page for an Estimate question: newInstance puts it in the arguments under
 * "question", and onCreateView reads it back and hands its QuestionViews.toChersult form to a
 * ChersultEstimateFragment, which QuestionViews.analysisPage combines with this fragment into the
 * returned view.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cybevel.cloudinstitute.base.QuestionFragment;
import com.cybevel.cloudinstitute.data.Estimate;

/**
 * 答案解析中的判断题页
 */
public class EstimateAnalysisFragment extends QuestionFragment {
    private Estimate question;

    public static EstimateAnalysisFragment newInstance(int position, Estimate question) {
        Bundle args = new Bundle();
        // The key must match the one onCreateView reads.
        args.putSerializable("question", question);
        EstimateAnalysisFragment fragment = new EstimateAnalysisFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        question = (Estimate) getArguments().getSerializable("question");
        return QuestionViews.analysisPage(this, ChersultEstimateFragment.newInstance(QuestionViews.toChersult(question)));
    }
}
