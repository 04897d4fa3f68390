/*
 * Shows the exam points of one package as a refreshable list, filtered by the type argument.
 * newInstance stores packageId and type in the arguments; onViewCreated attaches an adapter over
 * the fragment's own data list and starts loading. The parent then requests getUrl with
 * buildParams, parses the body into PackageTestItems with Gson, checks it and takes its list.
 * Tapping a row opens that exam point by its test-item id.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.ExamPointItemAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.RefreshListFragment;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.TestItemData;
import com.cybevel.cloudinstitute.ui.activity.ToExamPoClickListener;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute2.gson.GsonUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 套餐里的考点列表, 按掌握情况筛选: 2全部, 0未掌握, 1已掌握; 点击进入考点
 */
public class ExamPointFragment extends RefreshListFragment<ExamPointFragment.PackageTestItems, TestItemData> {

    /**
     * The arguments go in a Bundle so the platform can restore them if it recreates the fragment;
     * buildParams reads them back, so the fragment must be created through this factory.
     */
    public static ExamPointFragment newInstance(int packageId, int type) {
        ExamPointFragment fragment = new ExamPointFragment();
        Bundle args = new Bundle();
        args.putInt("packageId", packageId);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is given getDataList() itself, so whatever the load puts into that list is
        // what the rows show.
        setAdapter(new ExamPointItemAdapter(context, R.layout.view_exampoint_treelayout, getDataList()));
        reload(false);
    }

    @Override
    public String getUrl() {
        return ApiUrls.packageDetailUrl;
    }

    @Override
    public HashMap<String, String> buildParams() {
        HttpParamsMap params = new HttpParamsMap();
        params.put("packageId", String.valueOf(getArguments().getInt("packageId")));
        params.put("type", String.valueOf(getArguments().getInt("type")));
        // The user id is read from the application at request time, so each reload uses the
        // current user.
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        return params;
    }

    @Override
    public PackageTestItems parseResponse(String response) {
        return GsonUtil.getGson().fromJson(response, PackageTestItems.class);
    }

    @Override
    public List<TestItemData> parseList(PackageTestItems response) {
        return response.list;
    }

    @Override
    public boolean[] checkResponse(PackageTestItems response) {
        // The first flag is true only for code 1 or 20002. The second is true only when a non-null
        // response carries no list. A null response gives false, false.
        return new boolean[]{response != null && (response.code == 1 || response.code == 20002),
                response != null && response.list == null};
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        TestItemData item = getDataList().get(position);
        // Rows that lack test-item data are ignored instead of opening a page.
        if (item != null && item.getTestitems() != null) {
            new ToExamPoClickListener(item.getTestitems().getId(), context).onClick(view);
        }
    }

    /**
     * 套餐考点列表的返回
     */
    public static class PackageTestItems {
        int code;
        List<TestItemData> list;
    }
}
