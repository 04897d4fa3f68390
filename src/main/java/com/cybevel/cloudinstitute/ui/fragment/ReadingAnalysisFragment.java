/*
 * Answer-analysis page for a Reading question: newInstance, taking the question first, saves it in
 * the arguments under "question"; onCreateView restores it and gives its QuestionViews.toChersult
 * form to QuestionResultFragment2, which QuestionViews.analysisPage pairs with this fragment in
 * the returned view.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cybevel.cloudinstitute.base.QuestionFragment;
import com.cybevel.cloudinstitute.data.Reading;

/**
 * 答案解析中的阅读题页(材料和小题)
 */
public class ReadingAnalysisFragment extends QuestionFragment {
    private Reading question;

    public static ReadingAnalysisFragment newInstance(Reading question, int position) {
        Bundle args = new Bundle();
        args.putSerializable("question", question);
        ReadingAnalysisFragment fragment = new ReadingAnalysisFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast back to Reading relies on newInstance having stored one.
        question = (Reading) getArguments().getSerializable("question");
        return QuestionViews.analysisPage(this, QuestionResultFragment2.newInstance(QuestionViews.toChersult(question)));
    }
}
