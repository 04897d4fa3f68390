/*
 * One reading page for a pager built from QuestionItem pages. The question and zero-based page
 * index come from the constructor and go to QuestionViews.readingPage. prepareShow lets the pager
 * reset the scroll before showing the page again.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cybevel.cloudinstitute.base.question.QuestionItem;
import com.cybevel.cloudinstitute.data.Reading;
import com.cybevel.cloudinstitute.ui.activity.OverYearsdoExame;

/**
 * 历年真题中的阅读题页, position为页码
 */
@SuppressLint("ValidFragment")
public class ReadingItem extends QuestionItem {
    private Reading question;
    private int position;

    public ReadingItem(OverYearsdoExame activity, Reading question, int position) {
        this.question = question;
        this.position = position;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Type 2 gives checkboxes and any other type radio buttons; the host activity must
        // implement ReadingCallback.
        return QuestionViews.readingPage(this, question, position);
    }

    /**
     * 从答题卡跳到本题前, 回到材料的开头
     */
    public void prepareShow() {
        // The root view is the ScrollView built by questionPage, so scrolling it to 0,0 brings the
        // material back to the top. Before the view exists, or after it is gone, nothing happens.
        if (getView() != null) {
            getView().scrollTo(0, 0);
        }
    }
}
