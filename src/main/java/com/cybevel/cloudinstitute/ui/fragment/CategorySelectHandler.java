/*
 * Turns a picked search result into either a new CategoryActivity or a result for the calling
 * screen, chosen by the flags set through setSource. Both paths store a non-blank picked name in
 * shared preferences, post a CollegeAndMajorChangeEvent and close the hosting activity.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.content.Intent;

import com.cybevel.cloudinstitute.data.CategoryChildList;
import com.cybevel.cloudinstitute.data.SearchBaseEntity;
import com.cybevel.cloudinstitute.event.CollegeAndMajorChangeEvent;
import com.cybevel.cloudinstitute.ui.activity.CategoryActivity;
import com.cybevel.cloudinstitute2.util.SpUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;

import de.greenrobot.event.EventBus;

/**
 * <pre>
 *     desc   : //选大类的搜索
 * </pre>
 */
public class CategorySelectHandler extends SearchSchoolFragment {

    private CategoryChildList childList;
    private boolean fromCategory;

    /**
     * Must be called before any click; until then fromCategory is false and childList is null, so
     * a click only returns a result to the caller.
     */
    public void setSource(boolean fromCategory, CategoryChildList childList) {
        this.fromCategory = fromCategory;
        this.childList = childList;
    }

    @Override
    public void onItemClick(int position, SearchBaseEntity entity) {
        Intent intent;
        if (fromCategory) {//判断是单独展示大类包
            intent = new Intent(getActivity(), CategoryActivity.class);
        } else {
            intent = new Intent();
        }
        if (childList != null) {
            intent.putExtra("categorychildlist", childList);
        }
        if (entity != null) {
            intent.putExtra("searchBaseReturn", entity);
            String majorName = entity.getName();
            if (!StringUtils2.isBlank(majorName)) {
                SpUtil.putString(getActivity(), "majorName" , majorName);
            }
        }
        if (fromCategory) {
            startActivity(intent);
        } else {
            // -1 is Activity.RESULT_OK, so the caller of startActivityForResult sees success with
            // the extras above.
            getActivity().setResult(-1, intent);
        }
        CollegeAndMajorChangeEvent collegeAndMajorChangeEvent = new CollegeAndMajorChangeEvent();
        EventBus.getDefault().post(collegeAndMajorChangeEvent);
        getActivity().finish();


    }
}
