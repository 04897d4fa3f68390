/*
 * Base pick-from-list screen. Subclasses supply the title, the list fragment and the loader, and
 * call showList or showLoadFailure when data arrives. onCreate sets the title, installs the
 * fragment, wires the text field to the fragment's filter, shows a wait dialog and starts loading.
 * By default the college list is loaded through SchoolListModel.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.CollegeListData;
import com.cybevel.cloudinstitute.data.SearchBaseEntity;
import com.cybevel.cloudinstitute.databinding.SchoolSearchBaseBinding;
import com.cybevel.cloudinstitute.model.SchoolListModel;
import com.cybevel.cloudinstitute.ui.fragment.SearchSchoolFragment;
import com.cybevel.cloudinstitute2.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择院校: 列表可按关键字过滤, 选中后以"searchBaseReturn"返回给调用者
 */
public class ClassifyActivity extends DataBindingBaseActivity<SchoolSearchBaseBinding> implements SchoolListModel.LoadSchoolListListener {
    /**
     * Set in onCreate before any load starts, so the filter and result callbacks can use it.
     */
    protected SearchSchoolFragment searchFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_slidebar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getPageTitle());
        searchFragment = createSearchFragment();
        // commitNow attaches the fragment synchronously, so it is in place before loadList can
        // deliver results.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, searchFragment).commitNow();
        binding.titleText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including one that empties the field.
                searchFragment.filterBy(s.toString());
            }
        });
        // The dialog stays up until showList or showLoadFailure hides it.
        showWaitDialog(R.string.loading);
        loadList();
    }

    /**
     * This hook, createSearchFragment and loadList are all called from onCreate, so an override
     * runs before any subclass code placed after super.onCreate.
     */
    protected String getPageTitle() {
        return "选择院校";
    }

    protected SearchSchoolFragment createSearchFragment() {
        return new SearchSchoolFragment();
    }

    protected void loadList() {
        new SchoolListModel().loadSchoolList(this);
    }

    protected void showList(List<? extends SearchBaseEntity> list) {
        hideWaitDialog();
        // Copies the items into a fresh list of the base type; a null list becomes an empty one.
        ArrayList<SearchBaseEntity> entities = new ArrayList<>();
        if (list != null) {
            entities.addAll(list);
        }
        searchFragment.showSearchResults(entities, false);
    }

    protected void showLoadFailure() {
        hideWaitDialog();
        ToastUtil.showCustomToast(this, "获取信息失败,请检查网络!");
    }

    @Override
    public void loadSchoolSuccess(CollegeListData data) {
        showList(data.getColleges());
    }

    @Override
    public void loadSchoolFailure() {
        showLoadFailure();
    }
}
