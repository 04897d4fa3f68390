/*
 * One true/false page of the practice pager. The constructor keeps the question and its zero-based
 * page index, and onCreateView hands them to QuestionViews.estimatePage, which offers two fixed
 * options and reports the choice to the host.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cybevel.cloudinstitute.base.QuestionFragment;
import com.cybevel.cloudinstitute.data.Estimate;

/**
 * 考点练习中的判断题页, position为页码
 */
@SuppressLint("ValidFragment")
public class EstimateFragment extends QuestionFragment {
    private Estimate question;
    private int position;

    public EstimateFragment(Estimate question, int position) {
        this.question = question;
        this.position = position;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host activity must implement ChoiceCallback; choosing "正确" sends "1" and choosing
        // "错误" sends "0".
        return QuestionViews.estimatePage(this, question, position);
    }
}
