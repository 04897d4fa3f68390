/*
 * One true/false page for a pager built from QuestionItem pages. The question and zero-based page
 * index from the constructor go to QuestionViews.estimatePage, which builds the two-option view
 * shared with the QuestionFragment variant.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cybevel.cloudinstitute.base.question.QuestionItem;
import com.cybevel.cloudinstitute.data.Estimate;

/**
 * 历年真题中的判断题页, position为页码
 */
@SuppressLint("ValidFragment")
public class EstimateItem extends QuestionItem {
    private Estimate question;
    private int position;

    public EstimateItem(Estimate question, int position) {
        this.question = question;
        this.position = position;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host activity must implement ChoiceCallback, which receives "1" or "0" keyed by the
        // question id.
        return QuestionViews.estimatePage(this, question, position);
    }
}
