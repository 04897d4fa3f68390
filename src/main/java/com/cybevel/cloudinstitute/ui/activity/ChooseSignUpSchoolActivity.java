/*
 * Shows the college list from ClassifyActivity with a CollegeSelectHandler, which is given the
 * "isFinish" flag and any CategoryChildList from the intent. With "isShowSkip" set, a "Skip"
 * button goes straight to ChooseMajorActivity with every extra of this intent copied over, then
 * closes this screen.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.cybevel.cloudinstitute.data.CategoryChildList;
import com.cybevel.cloudinstitute.ui.fragment.CollegeSelectHandler;
import com.cybevel.cloudinstitute.ui.fragment.SearchSchoolFragment;
import com.cybevel.cloudinstitute.view.TitleBar;

/**
 * 选择报考院校, 选中后接着选择专业; 引导流程中可跳过
 */
public class ChooseSignUpSchoolActivity extends ClassifyActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra("isShowSkip", false)) {
            getTitleBar().setRight("跳过");
            getTitleBar().setOnRightButtonListener(new TitleBar.OnRightButtonListener() {
                @Override
                public void onClick() {
                    Intent intent = new Intent(ChooseSignUpSchoolActivity.this, ChooseMajorActivity.class);
                    // Copying all extras hands on "isShowSkip" and "categorychildlist", so the
                    // major screen also shows Skip and stays in the guided flow.
                    intent.putExtras(getIntent());
                    startActivity(intent);
                    finish();
                }
            });
        }
    }

    @Override
    protected SearchSchoolFragment createSearchFragment() {
        CollegeSelectHandler handler = new CollegeSelectHandler();
        handler.setSource(getIntent().getBooleanExtra("isFinish", false),
                (CategoryChildList) getIntent().getSerializableExtra("categorychildlist"));
        return handler;
    }
}
