/*
 * One fill-in-the-blank page for a pager built from QuestionItem pages. The question and
 * zero-based page index from the constructor go to QuestionViews.inputPage, which builds the same
 * input view as the QuestionFragment variant.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cybevel.cloudinstitute.base.question.QuestionItem;
import com.cybevel.cloudinstitute.data.InputData;

/**
 * 历年真题中的填空题页, position为页码, id为题目id
 */
@SuppressLint("ValidFragment")
public class InputItem extends QuestionItem {
    private InputData question;
    private int position;

    public InputItem(InputData question, int position, int id) {
        this.question = question;
        this.position = position;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each keystroke sends the full text to the host's ReadingCallback, so the host must
        // implement it.
        return QuestionViews.inputPage(this, question, position);
    }
}
