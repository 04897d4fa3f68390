/*
 * One single-choice page of the practice pager. The constructor keeps the question and its
 * zero-based page index, and onCreateView hands them to QuestionViews.radioPage, which shows
 * lettered radio options and reports the selection to the host.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cybevel.cloudinstitute.base.QuestionFragment;
import com.cybevel.cloudinstitute.data.Radioboxte;

/**
 * 考点练习中的单选题页, position为页码
 */
@SuppressLint("ValidFragment")
public class RadioFragment extends QuestionFragment {
    private Radioboxte question;
    private int position;

    public RadioFragment(Radioboxte question, int position) {
        this.question = question;
        this.position = position;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host activity must implement AnswerCallback; each newly selected option's value is
        // sent with the question id.
        return QuestionViews.radioPage(this, question, position);
    }
}
