/*
 * Shows a paged list of announcements for one classify id. newInstance stores the id in the
 * arguments and onViewCreated reads it back. It then builds the adapter over the base class's data
 * list, sets a page size of 10 and starts the first load. Response handling is split across three
 * overrides. parseResponse turns JSON into a PageNoticeListBean. checkResponse and parseList cast
 * their argument back to that type, so they must receive the object parseResponse produced.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.NoticeListAdapter;
import com.cybevel.cloudinstitute.base.RefreshListFragment;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.NoticeListData;
import com.cybevel.cloudinstitute.data.PageNoticeListBean;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute2.gson.GsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NoticeListFragment extends RefreshListFragment {
    private int classifyId;

    private NoticeListAdapter adapter3;

    @Override
    public List parseList(Object bodyObject) {
        return getNoticeList((PageNoticeListBean) bodyObject);
    }

    @Override
    public boolean[] checkResponse(Object bodyObject) {
        return validateResponse((PageNoticeListBean) bodyObject);
    }

    @Override
    public Object parseResponse(String responseString) {
        return parseNoticeBean(responseString);
    }

    public static NoticeListFragment newInstance(int classifyId) {
        Bundle bundle = new Bundle();
        NoticeListFragment fragment = new NoticeListFragment();
        bundle.putInt("classify_id", classifyId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Super runs first, so base-class setup comes before reading arguments and building the
        // adapter; reload comes last, after the page size is set.
        super.onViewCreated(view, savedInstanceState);
        readArguments();
        initAdapter();
        setAdapter(adapter3);
        setPageSize(10);
        reload(false);
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A bundle without the key gives -1; with no bundle at all, classifyId keeps its
            // default of 0, and that value is what buildParams sends.
            classifyId = bundle.getInt("classify_id", -1);
        }
    }

    private void initAdapter() {
        // The adapter wraps getDataList() directly, so it shares the list object the base class
        // exposes rather than a copy.
        adapter3 = new NoticeListAdapter(context, getDataList(), R.layout.item_noticelist);
    }

    @Override
    public String getUrl() {
        return ApiUrls.announcementListUrl;
    }

    /**
     * Walks data, then ann_list, then list, and returns null as soon as any level is missing. A
     * partial response therefore yields null rather than an empty list.
     */
    public List<NoticeListData.NoticeListBean> getNoticeList(PageNoticeListBean mPageNoticeListBean) {
        PageNoticeListBean.PageNoticeListData mPageNoticeListData = mPageNoticeListBean.getData();
        if (null == mPageNoticeListData) {
            return null;
        }
        NoticeListData mNoticeListData = mPageNoticeListData.getAnn_list();
        if (null == mNoticeListData) {
            return null;
        }
        ArrayList<NoticeListData.NoticeListBean> mArrayList = mNoticeListData.getList();
        if (null == mArrayList) {
            return null;
        }
        return mArrayList;
    }

    public PageNoticeListBean parseNoticeBean(String responseString) {
        return GsonUtil.getGson().fromJson(responseString, PageNoticeListBean.class);
    }

    @Override
    public HashMap<String, String> buildParams() {
        HttpParamsMap params = new HttpParamsMap();
        params.put("classify_id", String.valueOf(classifyId));
        return params;
    }

    public boolean[] validateResponse(PageNoticeListBean bean) {
        // Codes 1 and 20002 both count as success, and a null bean counts as failure. This check
        // never reports an empty result, because the second flag is always false.
        boolean success = bean != null && (bean.getCode() == 1
                || bean.getCode() == 20002);
        boolean empty = false;
        return new boolean[]{success, empty};
    }
}
