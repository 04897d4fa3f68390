/*
 * A question page fragment that reports analysis mode and is otherwise built like its parent, from
 * a paper name, a serialized question bean, the total page count and its own position, all stored
 * in the arguments bundle.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.cybevel.cloudinstitute.data.DoExameBean;

public class AnalysisPageFragment extends DoExameChildFragment2 {

    @Override
    public boolean isAnalysisMode() {
        return true;
    }

    /**
     * Stores each value under the same argument keys that the sibling analysis fragment uses.
     */
    public static AnalysisPageFragment newInstance(String paperName, DoExameBean exameBean, int totalPage, int position) {
        Bundle args = new Bundle();
        args.putString("intent_key_test_paper_name", paperName);
        args.putSerializable("intent_key_do_exame_bean", exameBean);
        args.putInt("intent_key_position", position);
        args.putInt("intent_key_total_page", totalPage);
        AnalysisPageFragment fragment = new AnalysisPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
