package com.cybevel.cloudinstitute.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cybevel.cloudinstitute.base.QuestionFragment;
import com.cybevel.cloudinstitute.data.Checkboxte;

/**
 * 答案解析中的多选题页
 */
@SuppressLint("ValidFragment")
public class CheckboxAnalysisFragment extends QuestionFragment {
    private Checkboxte question;

    public CheckboxAnalysisFragment(int position, Checkboxte question) {
        this.question = question;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return QuestionViews.analysisPage(this, MultipleChoiceResultFragment.newInstance(QuestionViews.toChersult(question)));
    }
}
