/*
 * Collects a user's target college and major before they enter the GSE category flow. onCreate
 * registers for EventBus, reads the first-install flag, builds the models, requests the category
 * list and wires the clicks. parseCategories looks for the entry whose app key is "GSE" and keeps
 * it with its multiple-choice flag, and every navigation click needs that entry. When a
 * CollegeAndMajorChangeEvent arrives, the screen re-reads the college_name and majorName values
 * from SpUtil, updates its labels and recolours the next button. The next button reads the same
 * values again before opening CategoryActivity.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.CategoryChildList;
import com.cybevel.cloudinstitute.data.CategoryData;
import com.cybevel.cloudinstitute.data.DeliverUpdateUser;
import com.cybevel.cloudinstitute.databinding.InstituteMajorBaseBinding;
import com.cybevel.cloudinstitute.event.CollegeAndMajorChangeEvent;
import com.cybevel.cloudinstitute.model.CategoryModel;
import com.cybevel.cloudinstitute.model.MemberInfoModel;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.SharedPrefUtils;
import com.cybevel.cloudinstitute2.util.SpUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

public class PerfectInformationActivity extends
        DataBindingBaseActivity<InstituteMajorBaseBinding> {

    private MemberInfoModel memberInfoModel;
    //选中的目标学校
    private String collegeName = "";
    //选中的目标专业
    private String majorName = "";
    //是否是GSE类目
    private boolean isGseCategory = false;
    //是否多选
    private int multipleChoice;
    //类目集合
    private List<CategoryChildList> childCategories;
    //匹配GSE的类目
    private CategoryChildList selectedCategory;
    //是否显示跳过按钮
    private boolean showSkip = false;
    //是否是第一次安装应用程序
    private boolean firstInstall;
    private boolean isFinishEnabled = true;

    private CategoryModel categoryModel;
    /**
     * Both the success and the failure callback only dismiss the wait dialog.
     */
    private MemberInfoModel.UpdateUserListener updateUserListener = new MemberInfoModel
            .UpdateUserListener() {
        @Override
        public void updateUserSuccess(Base base) {
            hideWaitDialog();
        }

        @Override
        public void updateUserFailure() {
            hideWaitDialog();
        }
    };
    /**
     * Initialised where it is declared, so it is already false when initModels passes it to
     * CategoryModel.
     */
    private boolean isSkipAllowed = false;

    @Override
    protected int getActivityName() {
        return R.layout.activity_perfect_information;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregisterEventBus in onDestroy.
        registerEventBus();
        initTitleBar();
        initModels();
        // The request is asynchronous, so clicks that arrive before the response find
        // selectedCategory still null.
        loadCategories();
        bindClickListeners();
    }

    private void loadCategories() {
        categoryModel.get(new CategoryModel.CallBack() {
            @Override
            public void onResponse(boolean isSuccess, CategoryData categoryData) {
                parseCategories(categoryData);
            }

            @Override
            public void empty() {
                // An empty result shows a no-content message in the error layout, and
                // selectedCategory stays null.
                binding.errorLayout.setNoDataContent("该类目暂无内容");
            }

            // Failures are ignored, so selectedCategory stays null and the skip button will
            // request the list again.
            @Override
            public void onErrosponse() {
            }
        });
    }

    private void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    private void initModels() {
        // Defaults to true when the preference has never been written.
        firstInstall = SharedPrefUtils.getBoolean(this, "first_install",
                "first_install", true);
        memberInfoModel = new MemberInfoModel();
        categoryModel = new CategoryModel(isSkipAllowed, activity, binding.errorLayout);
    }

    private void parseCategories(CategoryData categoryData) {
        if (categoryData != null) {
            childCategories = categoryData.getCategoryList();
            if (childCategories != null) {
                // Scans the whole list without stopping early, so a later GSE entry replaces an
                // earlier one, and entries with a blank key are skipped.
                for (CategoryChildList cl : childCategories) {
                    String appKey = cl.getApp_key();
                    if (!StringUtils2.isBlank(appKey)) {
                        if (appKey.equals("GSE")) {
                            isGseCategory = true;
                            selectedCategory = cl;
                            multipleChoice = cl.getIs_multiple_choice();
                        } else {
                            isGseCategory = false;
                        }
                    }
                }
            }
        }
    }

    private void bindClickListeners() {
        binding.relMajor.setOnClickListener(this);
        binding.relInstitute.setOnClickListener(this);
        binding.btnNext.setOnClickListener(this);
        binding.btnSkip.setOnClickListener(this);
    }

    private void initTitleBar() {
        getTitleBar().setTitle("完善个人信息");
        getTitleBar().setVisibility(View.GONE, View.VISIBLE, View.GONE, View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_skip:
                //跳过
                if (selectedCategory != null) {
                    Intent intent = new Intent(activity, CategoryActivity.class);
                    intent.putExtra("categorychildlist", selectedCategory);
                    intent.putExtra("isMultiple", multipleChoice);
                    startActivity(intent);
                } else {
                    //如果该类目没有数据则需要再次请求数据
                    categoryModel.get(new CategoryModel.CallBack() {
                        @Override
                        public void onResponse(boolean isSuccess, CategoryData categoryData) {
                           parseCategories(categoryData);
                        }
                    });
                }
                break;
            case R.id.relMajor:
                // With a college already chosen, this opens the major chooser for that college.
                // Otherwise it opens the school chooser first.
                if (selectedCategory != null) {
                    if (!StringUtils2.isBlank(collegeName)) {
                        Intent intent = new Intent(activity, ChooseMajorActivity.class);
                        intent.putExtra("categorychildlist", selectedCategory);
                        intent.putExtra("isShowSkip", showSkip);
                        intent.putExtra("isFinish", false);
                        if (!StringUtils2.isBlank(collegeName)) {
                            intent.putExtra("college_name", collegeName);
                        }
                        intent.putExtra("isFinish", false);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(activity, ChooseSignUpSchoolActivity.class);
                        intent.putExtra("isShowSkip", showSkip);
                        intent.putExtra("isFinish", false);
                        intent.putExtra("categorychildlist", selectedCategory);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.relInstitute:
                if (selectedCategory != null) {
                    Intent intent = new Intent(activity, ChooseSignUpSchoolActivity.class);
                    intent.putExtra("isShowSkip", showSkip);
                    intent.putExtra("isFinish", false);
                    intent.putExtra("categorychildlist", selectedCategory);
                    startActivity(intent);
                }
                break;
            case R.id.btn_next:
                // Re-reads both values from preferences instead of trusting the fields, because
                // collegeName otherwise changes only when an event arrives. College is validated
                // before major, so only one toast appears.
                collegeName = SpUtil.getString(this, "college_name");
                majorName = SpUtil.getString(this, "majorName");
                if (StringUtils2.isBlank(collegeName)) {
                    ToastUtil.showCustomToast(activity, "请选择学校");
                    return;
                }
                if (StringUtils2.isBlank(majorName)) {
                    ToastUtil.showCustomToast(activity, "请选择专业");
                    return;
                }
                if (!StringUtils2.isBlank(collegeName) && !StringUtils2.isBlank(majorName)) {
                    if (selectedCategory != null) {
                        Intent intent = new Intent(activity, CategoryActivity.class);
                        intent.putExtra("categorychildlist", selectedCategory);
                        intent.putExtra("isMultiple", multipleChoice);
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(CollegeAndMajorChangeEvent event) {
        if (event != null) {
            String college = SpUtil.getString(this, "college_name");
            String major = SpUtil.getString(this, "majorName");
            // -1 is written for sex and identity type, while college and major are filled only
            // when they are non-blank.
            DeliverUpdateUser deliverUpdateUser = new DeliverUpdateUser();
            deliverUpdateUser.setSex(-1);
            deliverUpdateUser.setIdentityType(-1);
            if (!StringUtils2.isBlank(college)) {
                binding.tvInstitute.setText(college);
                binding.tvInstitute.setTextColor(ResourceUtil.getColor(R.color.black));
                collegeName = college;
                deliverUpdateUser.setCollegeName(college);
            } else {
                // A blank college still sets the label to that blank value and turns the text
                // grey. Unlike the major, it gets no placeholder.
                binding.tvInstitute.setText(college);
                binding.tvInstitute.setTextColor(ResourceUtil.getColor(R.color.c_grey_16));
            }
            if (!StringUtils2.isBlank(major)) {
                binding.tvMajor.setText(major);
                binding.tvMajor.setTextColor(ResourceUtil.getColor(R.color.black));
                deliverUpdateUser.setMajorName(major);
            } else {
                // Normalises a null major to an empty string; the check below still treats it as
                // blank.
                major = "";
                binding.tvMajor.setText("请选择目标专业");
                binding.tvMajor.setTextColor(ResourceUtil.getColor(R.color.c_grey_16));
            }
            // The next button turns orange only when both values are present, and grey otherwise.
            if (!StringUtils2.isBlank(college) && !StringUtils2.isBlank(major)) {
                binding.btnNext.setBackground(ResourceUtil.getDrawable(R.drawable
                        .ellplise_login_button_orange));
            } else {
                binding.btnNext.setBackground(ResourceUtil.getDrawable(R.drawable
                        .ellplise_login_button_gray));
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the base class finishes tearing down, so no events reach a destroyed
        // screen.
        unregisterEventBus();
        super.onDestroy();
    }

    private void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }
}
