/*
 * Handles a picked school by returning it to the caller with RESULT_OK and then opening
 * ChooseMajorActivity for the next step. That launch carries the school name, the optional
 * category list and the finish flag set through setSource.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.app.Activity;
import android.content.Intent;

import com.cybevel.cloudinstitute.data.CategoryChildList;
import com.cybevel.cloudinstitute.data.SearchBaseEntity;
import com.cybevel.cloudinstitute.ui.activity.ChooseMajorActivity;
import com.cybevel.cloudinstitute2.util.SpUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;

/**
 * <pre>
 *     desc   : //选择学校
 * </pre>
 */
public class CollegeSelectHandler extends SearchSchoolFragment {
    private boolean isFinishOnSelect;
    private CategoryChildList childList;

    public void setSource(boolean isFinishOnSelect, CategoryChildList childList) {
        this.childList = childList;
        this.isFinishOnSelect=isFinishOnSelect;
    }

    @Override
    public void onItemClick(int position, SearchBaseEntity entity) {
        Intent intent = new Intent();
        intent.putExtra("searchBaseReturn", entity);
        getActivity().setResult(Activity.RESULT_OK, intent);
        // finish() only asks the activity to close, so getActivity() still works for the launch
        // below.
        getActivity().finish();

        intent = new Intent(getActivity(), ChooseMajorActivity.class);
        if (childList != null) {
            intent.putExtra("categorychildlist", childList);
        }
        String collegeName = entity.getName();
        if (!StringUtils2.isBlank(collegeName)) {
            SpUtil.putString(getActivity(), "college_name", collegeName);
            intent.putExtra("college_name", collegeName);
        }
        // Passed on untouched, so setSource's first argument decides what ChooseMajorActivity
        // receives under isFinish.
        intent.putExtra("isFinish",isFinishOnSelect);
        startActivity(intent);

    }


}
