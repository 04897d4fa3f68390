/*
 * One single-choice page for a pager built from QuestionItem pages. The question and zero-based
 * page index from the constructor go to QuestionViews.radioPage, which builds the same radio view
 * as the QuestionFragment variant.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cybevel.cloudinstitute.base.question.QuestionItem;
import com.cybevel.cloudinstitute.data.Radioboxte;

/**
 * 历年真题中的单选题页, position为页码, id为题目id
 */
@SuppressLint("ValidFragment")
public class RadioItem extends QuestionItem {
    private Radioboxte question;
    private int position;

    public RadioItem(Radioboxte question, int position, int id) {
        this.question = question;
        this.position = position;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host activity must implement AnswerCallback, since the page casts it when an option
        // is selected.
        return QuestionViews.radioPage(this, question, position);
    }
}
