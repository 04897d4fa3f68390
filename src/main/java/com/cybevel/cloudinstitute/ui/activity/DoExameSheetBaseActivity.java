/*
 * Shows the answer-sheet screen for a practice paper and leaves the final submission to a
 * subclass. On creation it reads the post parameters and answer count from the launching intent
 * and fetches the cached question list. It then places a DoExameAnswerSheetFragment into the
 * content frame. When the fragment reports a submit, a wait dialog is shown and submitAnswers
 * receives the intent data together with the cached list. Subclasses can turn on the fragment's
 * timer and score display by overriding the two flag methods.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.databinding.AbstractFrameBinding;
import com.cybevel.cloudinstitute.ui.fragment.DoExameAnswerSheetFragment;
import com.cybevel.cloudinstitute.util.cache.CacheManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @desc: 练习答题
 */

public abstract class DoExameSheetBaseActivity extends
        DataBindingBaseActivity<AbstractFrameBinding> {

    @Override
    protected int getActivityName() {
        return R.layout.fragment_do_exame_answer_sheet_content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("");

        Intent intent = getIntent();
        // Both extras come from the caller. A missing params extra leaves this null and a missing
        // count defaults to 0, and both values reach submitAnswers unchanged.
        final HashMap<String, String> postParams = (HashMap<String, String>) intent.getSerializableExtra("testpage_post_params");
        final int testPaperAnswerCount = intent.getIntExtra("test_paper_answer_count", 0);

        //题目
        final ArrayList<DoExameBean> dataList = (ArrayList<DoExameBean>) CacheManager.get(activity)
                .getAsObject("temp_test_paper_list");

        // The fragment gets the answer count, a fixed false flag and the subclass's timer and
        // score choices. The question list read just above comes from CacheManager under a fixed
        // key, not from the intent.
        final DoExameAnswerSheetFragment answerSheetFragment = DoExameAnswerSheetFragment.newInstance(testPaperAnswerCount,
                false, shouldShowTimer(), shouldShowScore());
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fl_content, answerSheetFragment);
        // commitAllowingStateLoss lets the replace go through even after the activity state has
        // been saved, at the cost of the change being lost if that saved state is later restored.
        ft.commitAllowingStateLoss();


        // Submission runs only through this listener. The wait dialog is shown before
        // submitAnswers and nothing in this class dismisses it, so it stays up until the
        // implementation closes it.
        answerSheetFragment.setSubmitListener(
                new DoExameAnswerSheetFragment.OnSubmitListener() {
                    @Override
                    public void onSubmit() {
                        showWaitDialog(R.string.progress_postdata);
                        submitAnswers(postParams, dataList, testPaperAnswerCount);
                    }
                });
    }

    /**
     * Called on the submit tap with the intent's params, the cached question list and the answer
     * count; the list is whatever the cache returned, so it can be null.
     */
    public abstract void submitAnswers(HashMap<String, String> postParams,
                                       List<DoExameBean> dataList, int answerCount);

    /**
     * 是否显示计时器，默认不显示
     */
    public boolean shouldShowTimer() {
        return false;
    }

    /**
     * 是否显示分数，默认不显示
     */
    public boolean shouldShowScore() {

        return false;
    }
}
