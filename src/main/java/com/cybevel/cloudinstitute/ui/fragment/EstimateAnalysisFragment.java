package com.cybevel.cloudinstitute.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cybevel.cloudinstitute.base.QuestionFragment;
import com.cybevel.cloudinstitute.data.Estimate;

/**
 * 答案解析中的判断题页
 */
@SuppressLint("ValidFragment")
public class EstimateAnalysisFragment extends QuestionFragment {
    private Estimate question;

    public EstimateAnalysisFragment(int position, Estimate question) {
        this.question = question;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return QuestionViews.analysisPage(this, ChersultEstimateFragment.newInstance(QuestionViews.toChersult(question)));
    }
}
