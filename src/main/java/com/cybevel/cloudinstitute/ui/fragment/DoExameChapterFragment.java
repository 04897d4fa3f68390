/*
 * Builds one page of an exam in chapter mode. newInstance packs the exam bean, page position,
 * total question count, titles and a peep action into the arguments. When createContentFragment is
 * invoked, it reads the titles and peep action back and builds a DoExameAnswerDetailFragment from
 * them together with the bean, size and position it is given.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.os.Bundle;

import com.cybevel.cloudinstitute.data.DoExameBean;

public class DoExameChapterFragment extends DoExameChildFragment2 {

    /**
     * Holds the most recently built answer-detail fragment; each createContentFragment call
     * replaces it.
     */
    private DoExameAnswerDetailFragment peepFragment;

    /**
     * The string keys must match those read back in createContentFragment, or the content fragment
     * gets null titles or a null action.
     */
    public static DoExameChildFragment2 newInstance(String peepAction, DoExameBean doExameBean, String titleName, String chapterTitle, int totalQuestionSize, int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("intent_key_do_exame_bean", doExameBean);
        bundle.putInt("intent_key_position", position);
        bundle.putInt("intent_key_total_page", totalQuestionSize);
        bundle.putString("titleName", titleName);
        bundle.putString("chapterTitle", chapterTitle);
        bundle.putString("peep_action", peepAction);
        DoExameChapterFragment fragment2 = new DoExameChapterFragment();
        fragment2.setArguments(bundle);
        return fragment2;
    }

    @Override
    protected DoExameChildFragment createContentFragment(DoExameBean bean, int totalSize, int position) {
        String titleName = getArguments().getString("titleName");
        String chapterTitle = getArguments().getString("chapterTitle");
        // getArguments() is not null-checked here, so this fragment must be created through
        // newInstance.
        peepFragment = DoExameAnswerDetailFragment.newInstance(getArguments().getString("peep_action"), bean,
                titleName, chapterTitle, totalSize, position);
        return peepFragment;
    }
}
