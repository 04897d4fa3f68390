/*
 * Lets the user pick exam subjects from one CategoryChildList. The list comes from the
 * "categorychildlist" intent extra when present, otherwise from the first entry that CategoryModel
 * loads from the server. refreshCategoryList fills the list and wires item clicks, and the list's
 * is_multiple_choice value picks the mode. In single-choice mode a tap at once stores the choice
 * in BaseApplication, preferences and CacheManager, posts the category-change events, opens
 * MainActivity and finishes. In multiple-choice mode taps only toggle items, and the save button
 * runs confirmSelection, which stores all selected children and takes the app-wide ids from the
 * first.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.CategoryChildAdapter2;
import com.cybevel.cloudinstitute.databinding.ActivityCategoryBinding;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.Category;
import com.cybevel.cloudinstitute.data.CategoryChild;
import com.cybevel.cloudinstitute.data.CategoryChildList;
import com.cybevel.cloudinstitute.data.CategoryData;
import com.cybevel.cloudinstitute.event.CloseSelectedCategoryEvent;
import com.cybevel.cloudinstitute.event.EssentialListFreshEvent;
import com.cybevel.cloudinstitute.event.ExamOverYearsRefreshEvent;
import com.cybevel.cloudinstitute.event.SelectedCategoryIdEvent;
import com.cybevel.cloudinstitute.event.TimelineRefreshEvent;
import com.cybevel.cloudinstitute.model.CategoryModel;
import com.cybevel.cloudinstitute.model.EssentialModel;
import com.cybevel.cloudinstitute.model.SaveUsuallyModel;
import com.cybevel.cloudinstitute.model.UpdateCategoryModel;
import com.cybevel.cloudinstitute.util.cache.CacheManager;
import com.cybevel.cloudinstitute.util.analysis.ProfileTracker;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute2.gson.GsonUtil;
import com.cybevel.cloudinstitute2.util.SpUtil;
import com.cybevel.cloudinstitute2.util.SharedPrefUtils;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CategoryActivity extends DataBindingBaseActivity<ActivityCategoryBinding> implements SaveUsuallyModel.SaveUsuallyListener {

    /**
     * Set by item taps and by confirmSelection. Read by saveCategories, trackSelectedCategories
     * and the SelectedCategoryIdEvent message.
     */
    private String parentCategoryName, childCategoryName;
    /**
     * The first child of the first second-level item; used only for the third-level entry in the
     * statistics.
     */
    private Category thirdCategory;
    private CategoryChildAdapter2 categoryAdapter;
    /**
     * Backs the adapter; refreshCategoryList appends to it, and click positions index into it.
     */
    private List<CategoryChild> childList;
    /**
     * Set from the list's is_multiple_choice (1 means multiple) before the adapter is built, so
     * the adapter and the click handler see the same mode.
     */
    private boolean isMultipleChoice = false;
    /**
     * Read in refreshCategoryList, and true when the preference was never written;
     * saveFirstInstallFlag(false) changes the preference, not this field.
     */
    private boolean isFirstInstall;// 首次启动
    /**
     * The list whose children are shown; its name becomes parentCategoryName on each tap.
     */
    private CategoryChildList categoryChildList;

    @Override
    protected int getActivityName() {
        return R.layout.activity_selected;
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before initViews and initData and only affects the back button's visibility.
        checkBackButton();
        initViews();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name.
        MobclickAgent.onPageStart("选择二级类目");
        MobclickAgent.onResume(activity);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("选择二级类目");
        MobclickAgent.onPause(activity);
    }

    /**
     * 保存 首次启动标记
     */
    private void saveFirstInstallFlag(boolean flag) {
        // The preferences file name and the key are both "first_install".
        SharedPrefUtils.putBoolean(this, "first_install",
                "first_install", flag);
    }

    private void initViews() {
        binding.backButton.setOnClickListener(this);
        binding.titleText.setText("选择科目");
        binding.saveButton.setText("保存选择");
        binding.saveButton.setOnClickListener(this);
        binding.categoryListView.setDivider(null);
    }

    private void checkBackButton() {
        Intent intent = getIntent();
        // A null intent hides the back button. A missing "back" extra counts as true, so the
        // button stays visible unless the caller passes false.
        if (intent == null || !intent.getBooleanExtra("back", true)) {
            binding.backButton.setVisibility(View.INVISIBLE);
        }
    }


    private void saveSelectedCategory(CategoryChild secondCategory) {
        if (secondCategory != null) {
            String appKey = secondCategory.getApp_key();
            // A blank app key stores and reports nothing. For an app key "ABC", the reported event
            // is "bkt_selectionoftesttypes_abc_click".
            if (!StringUtils2.isBlank(appKey)) {
                SpUtil.putString(this, "selected_app_key", appKey);
                // 标记已选择二级品类
                SpUtil.putBoolean(activity, "CATEGORY_SELECTED", true);
                ProfileTracker.reportEvent("bkt_selectionoftesttypes_" + appKey.toLowerCase() + "_click");// 上传数据

            }
        }
    }

    /**
     * 从intent加载科目数据
     */
    private boolean loadFromIntent(JeaLightEmptyLayout errorLayout) {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // Returning true from this branch makes initData skip the server load. On this
                // path only the save button follows the mode; multipleChoiceView keeps its layout
                // visibility.
                categoryChildList = (CategoryChildList) bundle.get("categorychildlist");
                if (null != categoryChildList) {
                    if (categoryChildList.getIs_multiple_choice() == 1) {
                        isMultipleChoice = true;
                        binding.saveButton.setVisibility(View.VISIBLE);
                    } else {
                        isMultipleChoice = false;
                        binding.saveButton.setVisibility(View.GONE);
                    }
                    errorLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
                    refreshCategoryList();
                    return true;
                }
            }
        }
        return false;
    }

    private void loadCategoriesFromServer(final JeaLightEmptyLayout emptyLayout) {
        boolean isContinue = false;
        Intent intent = getIntent();
        if (intent != null) {
            // The "continue" extra is false when absent and is passed to CategoryModel.
            isContinue = intent.getBooleanExtra("continue", false);
        }
        //加载 科目数据
        new CategoryModel(isContinue, activity, emptyLayout).get(new CategoryModel.CallBack() {
            @Override
            public void onResponse(boolean success, CategoryData data) {
                // The success flag is not checked. Only a non-empty list goes on, and only its
                // first entry is shown; that entry's id becomes the application's main category
                // id.
                List<CategoryChildList> categoryChildLists = data.getCategoryList();
                if (categoryChildLists != null && categoryChildLists.size() > 0) {
                    categoryChildList = categoryChildLists.get(0);
                    if (null != categoryChildList) {
                        int categoryId = categoryChildList.getId();
                        BaseApplication.getInstance().setMainCategoryId(categoryId);
                        if (categoryChildList.getIs_multiple_choice() == 1) {
                            isMultipleChoice = true;
                            binding.saveButton.setVisibility(View.VISIBLE);
                            binding.multipleChoiceView.setVisibility(View.VISIBLE);
                        } else {
                            isMultipleChoice = false;
                            binding.saveButton.setVisibility(View.GONE);
                            binding.multipleChoiceView.setVisibility(View.GONE);
                        }
                    }

                    // Called even when the first entry is null; refreshCategoryList then leaves
                    // the screen empty.
                    refreshCategoryList();
                }
            }
        });
    }

    private void initData() {
        // Created before either load path runs, so refreshCategoryList can append to it.
        childList = new ArrayList<>();
        JeaLightEmptyLayout emptyLayout = (JeaLightEmptyLayout) findViewById(R.id.error_layout);
        //加载从intent中的选科数据
        if (!loadFromIntent(emptyLayout)) {
            loadCategoriesFromServer(emptyLayout);
        }
    }

    private void refreshCategoryList() {
        // 显示科目名称
        if (categoryChildList != null) {
            List<CategoryChild> children = categoryChildList.getChildList();
            if (children != null && children.size() > 0) {
                // Children are appended in their given order; the tap handler's position indexes
                // into this same list.
                childList.addAll(children);

                CategoryChild secondCategory = childList.get(0);
                // 显示第一个三级列表
                if (secondCategory != null) {
                    List<Category> thirdCategoryList = secondCategory.getChildList();
                    if (thirdCategoryList != null && thirdCategoryList.size() > 0) {
                        thirdCategory = thirdCategoryList.get(0);
                    }
                }
                // Read only after data exists; the tap path and confirmSelection both check this
                // field.
                isFirstInstall = SharedPrefUtils.getBoolean(this, "first_install", "first_install", true);
                categoryAdapter = new CategoryChildAdapter2(activity, isMultipleChoice, childList, R.layout.activity_category_item);
                binding.categoryListView.setAdapter(categoryAdapter);
                binding.categoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        //重新设置二级类目和三级类目选项
                        parentCategoryName = categoryChildList.getName();
                        // Names are refreshed before the selection is applied, so saveCategories
                        // and the event message use the tapped row.
                        CategoryChild secondCategory = childList.get(position);
                        childCategoryName = secondCategory.getName();


                        if (secondCategory != null) {
                            // A tap flips the selected flag between 1 and 0, and the adapter
                            // redraws so the row shows the new state.
                            if (secondCategory.isSelected() == 1) {
                                secondCategory.setSelected(0);
                            } else {
                                secondCategory.setSelected(1);
                            }
                            categoryAdapter.notifyDataSetChanged();
                            // Runs before the saving below. In single-choice mode it already
                            // starts MainActivity and calls finish, but finish only schedules the
                            // close, so the remaining steps of this handler still run.
                            applyCategorySelection(secondCategory);
                            // 单选
                            if (!isMultipleChoice) {
                                //具体处理选择操作
                                saveSelectedCategory(secondCategory);
                                postCategoryEvents();
                                ArrayList<CategoryChild> selectedCategoryList = new ArrayList<>();
                                selectedCategoryList.add(secondCategory);
                                // The single choice is wrapped in a one-item list so it is stored
                                // in the same shape as a multiple-choice save.
                                CacheManager.get(CategoryActivity.this).put("selectedCategoryList", selectedCategoryList);
                                //保存普通选项数据
                                new SaveUsuallyModel(CategoryActivity.this).saveUsually(selectedCategoryList, CategoryActivity.this);
                                // 保存科目数据
                                new CategoryModel(CategoryActivity.this).setSelectedCategory(selectedCategoryList);

                            }
                        }


                    }
                });


            }
        }
    }

    /**
     * 发布科目选择 变更通知
     */
    private void postCategoryEvents() {
        SelectedCategoryIdEvent event = new SelectedCategoryIdEvent();
        // The fixed codes 2 here and 10 below are passed to listeners as they are; msg is the
        // child name from the latest tap or save.
        event.code = 2;
        event.msg = childCategoryName;
        EventBus.getDefault().post(event);

        EssentialModel.hasEssentialModule();

        EssentialListFreshEvent event1 = new EssentialListFreshEvent();
        EventBus.getDefault().post(event1);

        TimelineRefreshEvent event2 = new TimelineRefreshEvent();
        EventBus.getDefault().post(event2);

        ExamOverYearsRefreshEvent event3 = new ExamOverYearsRefreshEvent();
        event3.setCategoryChangeCode(10);
        EventBus.getDefault().post(event3);

        UpdateCategoryModel.updateCategory();


    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only these two ids are handled, each after the base class's onClick has run.
        switch (v.getId()) {
            case R.id.tv_save:
                confirmSelection();
                break;

            case R.id.zhuce1_back:
                finish();
                break;

            default:
                break;
        }
    }

    private void confirmSelection() {
        ArrayList<CategoryChild> selectedCategoryList = null;
        if (null != categoryAdapter) {
            // A null adapter (no data loaded) and an empty selection lead to the same toast.
            selectedCategoryList = categoryAdapter.getSelectedChildren();
        }
        //判断是否存在 子节点
        if (null != selectedCategoryList) {
            if (selectedCategoryList.size() > 0) {
                if (isFirstInstall) {// 如果第一次保存，添加统计
                    trackSelectedCategories();
                }

                // 保存到缓存
                CacheManager.get(this).put("selectedCategoryList", selectedCategoryList);
                //保存普通选项数据
                new SaveUsuallyModel(this).saveUsually(selectedCategoryList, this);
                // 保存科目数据
                new CategoryModel(this).setSelectedCategory(selectedCategoryList);
                // 获取第一个CategoryChild
                CategoryChild secondCategory = selectedCategoryList.get(0);

                if (secondCategory != null) {
                    saveSelectedCategory(secondCategory);
                    int sCategoryId = secondCategory.getId();
                    String sCategoryName = secondCategory.getName();

                    BaseApplication.getInstance().setCategoryId(sCategoryId);
                    // A blank name leaves the field and the application value unchanged, but ids
                    // are always set.
                    if (!StringUtils2.isBlank(sCategoryName)) {
                        childCategoryName = sCategoryName;
                        BaseApplication.getInstance().setCategoryName(sCategoryName);
                    }

                    int categoryId = secondCategory.getParent_id();
                    BaseApplication.getInstance().setMainCategoryId(categoryId);
                    String categoryName = secondCategory.getParentName();
                    if (!StringUtils2.isBlank(categoryName)) {
                        parentCategoryName = categoryName;
                        BaseApplication.getInstance().setMainCategoryName(categoryName);
                    }

                    // The multiple flag follows the parent's choice mode (1 means true), not this
                    // screen's isMultipleChoice.
                    if (secondCategory.getParentIsMultipleChoice() == 1) {
                        BaseApplication.getInstance().setMultiple(true);

                    } else {
                        BaseApplication.getInstance().setMultiple(false);
                    }
                }

                // The selection is also kept as JSON under "selectedCategoryJson"; a blank result
                // is not written.
                String selectedCategoryJson = GsonUtil.getGson().toJson(selectedCategoryList);
                if (!StringUtils2.isBlank(selectedCategoryJson)) {
                    SpUtil.putString(this, "selectedCategoryJson", selectedCategoryJson);
                }

                // Events are posted only after every value above is stored.
                postCategoryEvents();
                // 关闭选科页面
                EventBus.getDefault().post(new CloseSelectedCategoryEvent());
                startActivity(new Intent(this, MainActivity.class));
                finish();
            } else {
                ToastUtil.showCustomToast(this, "请选择要考试的科目");
            }
        } else {
            ToastUtil.showCustomToast(this, "请选择要考试的科目");
        }
    }


    private void applyCategorySelection(CategoryChild secondCategory) {
        // Runs on every tap in both modes; statistics go out while the field is true, and the
        // preference is then set to false.
        if (isFirstInstall) {// 如果第一次保存，添加统计
            trackSelectedCategories();
        }

        saveFirstInstallFlag(false);

        BaseApplication appInstance = BaseApplication.getInstance();
        //保存类目名称
        appInstance.saveCategories(parentCategoryName, childCategoryName);
        int categoryId = secondCategory.getParent_id();
        appInstance.setMainCategoryId(categoryId);

        String categoryName = secondCategory.getParentName();
        if (!StringUtils2.isBlank(categoryName)) {
            appInstance.setMainCategoryName(categoryName);
        }

        // 单选
        if (!isMultipleChoice) {
            int secondCategoryId = secondCategory.getId();
            String cName = secondCategory.getName();

            appInstance.setCategoryId(secondCategoryId);
            if (!StringUtils2.isBlank(cName)) {
                childCategoryName = cName;
                appInstance.setCategoryName(cName);
            }

            if (secondCategory.getParentIsMultipleChoice() == 1) {
                appInstance.setMultiple(true);
            } else {
                appInstance.setMultiple(false);
            }

            startActivity(new Intent(activity, MainActivity.class));
            // 关闭选科页面
            EventBus.getDefault().post(new CloseSelectedCategoryEvent());
            finish();
        }
    }

    public void trackSelectedCategories() {
        // 发布统计，进入【科目选择器】
        HashMap<String, String> pro = new HashMap<String, String>();
        pro.put("一级类目", parentCategoryName);
        pro.put("二级类目", childCategoryName);
        if (thirdCategory != null) {
            pro.put("三级类目", thirdCategory.getName());
        }

        MobclickAgent.onEvent(activity, "action_selected_subjectx_first", pro);
    }


    @Override
    public void saveUsuallySuccess() {

    }

    @Override
    public void saveUsuallyFailure() {

    }
}
