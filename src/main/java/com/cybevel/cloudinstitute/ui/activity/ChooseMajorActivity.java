/*
 * Lists the majors of the college named by the "college_name" extra on the shared ClassifyActivity
 * screen. A CategoryChildList in the intent puts the screen in the guided flow, and the selection
 * handler is told so. The "Skip" button, shown only when "isShowSkip" is true, opens
 * CategoryActivity with that list. Without a list, skipping just closes the screen.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.cybevel.cloudinstitute.data.CategoryChildList;
import com.cybevel.cloudinstitute.data.MajorListData;
import com.cybevel.cloudinstitute.model.MajorListModel;
import com.cybevel.cloudinstitute.ui.fragment.CategorySelectHandler;
import com.cybevel.cloudinstitute.ui.fragment.SearchSchoolFragment;
import com.cybevel.cloudinstitute.view.TitleBar;

/**
 * 选择专业(按所选院校); 引导流程中(带分类)选中或跳过后进入分类选择, 否则返回选中的专业
 */
public class ChooseMajorActivity extends ClassifyActivity implements MajorListModel.GetMajorListListener {
    private CategoryChildList childList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before super.onCreate, because the superclass calls createSearchFragment there
        // and that method reads childList.
        childList = (CategoryChildList) getIntent().getSerializableExtra("categorychildlist");
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra("isShowSkip", false)) {
            getTitleBar().setRight("跳过");
            getTitleBar().setOnRightButtonListener(new TitleBar.OnRightButtonListener() {
                @Override
                public void onClick() {
                    if (childList != null) {
                        Intent intent = new Intent(ChooseMajorActivity.this, CategoryActivity.class);
                        intent.putExtra("categorychildlist", childList);
                        startActivity(intent);
                    }
                    // Finishes in both cases, so this screen does not stay on the back stack.
                    finish();
                }
            });
        }
    }

    @Override
    protected String getPageTitle() {
        return "选择专业";
    }

    @Override
    protected SearchSchoolFragment createSearchFragment() {
        CategorySelectHandler handler = new CategorySelectHandler();
        // A non-null list both marks the guided flow and supplies the categories for the next
        // step.
        handler.setSource(childList != null, childList);
        return handler;
    }

    @Override
    protected void loadList() {
        // A missing extra passes null to the model.
        new MajorListModel().getMajorList(getIntent().getStringExtra("college_name"), this);
    }

    @Override
    public void getMajorListSuccess(MajorListData data) {
        showList(data.getMajors());
    }

    @Override
    public void getMajorListFailure() {
        showLoadFailure();
    }
}
