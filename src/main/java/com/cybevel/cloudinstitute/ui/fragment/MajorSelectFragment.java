/*
 * Shows the logged-in user's chosen college and major above a goods list and sends them, with
 * label type 0, as request parameters. bindViews seeds majorName and collegeName from the login
 * user. getParams reads those fields, so the server receives whatever they hold when the request
 * is built. Tapping the change link opens the school chooser. A later CollegeAndMajorChangeEvent
 * rereads both names from SpUtil, updates the labels and reloads the list.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.event.CollegeAndMajorChangeEvent;
import com.cybevel.cloudinstitute.ui.activity.ChooseSignUpSchoolActivity;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute2.util.SpUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;

import java.util.HashMap;

public class MajorSelectFragment extends GoodsListFragment {
    private TextView tipsText;
    private TextView changeMajorText;
    private TextView majorText;
    private TextView collegeText;
    private String majorName;
    private String collegeName;
    private int labelType = 0;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // bindViews runs before super.onViewCreated, so the views and the two name fields are set
        // before the superclass code runs.
        onPreViewCreated();
        bindViews(view);
        super.onViewCreated(view, savedInstanceState);
    }

    private void bindViews(View view) {
        User tempUser = BaseApplication.getInstance().getLoginUser();
        majorName = tempUser.getMajor_name();
        collegeName = tempUser.getCollege_name();
        collegeText = (TextView) view.findViewById(R.id.tv_college_name);
        majorText = (TextView) view.findViewById(R.id.tv_major_name);
        tipsText = (TextView) view.findViewById(R.id.tv_tips);
        changeMajorText = (TextView) view.findViewById(R.id.tv_change_major);
        changeMajorText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chooser opens without its header and with isFinish=false; the fragment
                // learns about a new choice only through the change event handled below.
                Intent intent = new Intent(context, ChooseSignUpSchoolActivity.class);
                intent.putExtra("schoolHasHeader", false);
                intent.putExtra("isFinish", false);
                context.startActivity(intent);
            }
        });
        // The college check runs first and the major check second. If only the major is set, the
        // tips text still ends on "当前选择", because the second check overwrites the "未选择" set here.
        if (!StringUtils2.isBlank(collegeName)) {
            collegeText.setVisibility(View.VISIBLE);
            collegeText.setText(collegeName);
            tipsText.setText("当前选择");
        } else {
            collegeText.setVisibility(View.GONE);
            // A blank college is replaced with "-1", which is not blank, so getParams then sends
            // college_name=-1 rather than leaving the key out.
            collegeName = "-1";
            tipsText.setText("未选择");
        }
        if (!StringUtils2.isBlank(majorName)) {
            majorText.setVisibility(View.VISIBLE);
            majorText.setText(majorName);
            tipsText.setText("当前选择");
        } else {
            majorText.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.professional_frgment_refresh;
    }

    @Override
    public HashMap<String, String> getParams() {
        int categoryId = BaseApplication.getInstance().getCategoryId();
        int userId = BaseApplication.getInstance().getUserId();

        HttpParamsMap params = new HttpParamsMap();
        params.put("label_type", String.valueOf(labelType));
        params.put("professional", String.valueOf(majorName));
        // college_name is left out only when collegeName is blank. After bindViews this can happen
        // only if the change event later reads a blank value.
        if (!StringUtils2.isBlank(collegeName)) {
            params.put("college_name", collegeName);
        }
        params.put("category_id", String.valueOf(categoryId));
        params.put("uid", String.valueOf(userId));
        return params;
    }

    /**
     * 专业有改变刷新列表
     */
    public void onEventMainThread(CollegeAndMajorChangeEvent event) {
        if (event != null) {
            /**
             * 更改专业信息
             */
            collegeName = SpUtil.getString(context, "college_name");
            // Both names come from the SpUtil keys "college_name" and "majorName", not from the
            // event object, which only triggers the refresh.
            majorName = SpUtil.getString(context, "majorName");
            // A blank college leaves the previous college label and tips text as they were, while
            // a blank major hides the major label.
            if (!StringUtils2.isBlank(collegeName)) {
                tipsText.setText("当前选择");
                collegeText.setVisibility(View.VISIBLE);
                collegeText.setText(collegeName);
            }
            if (!StringUtils2.isBlank(majorName)) {
                majorText.setVisibility(View.VISIBLE);
                majorText.setText(majorName);
            } else {
                majorText.setVisibility(View.GONE);
            }
            /**
             * 刷新当前列表
             */
            reload(false);
        }
    }

}
