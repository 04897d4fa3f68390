/*
 * Shows a paged list of the current user's earnings records, fetched from ApiUrls.earningsLogUrl
 * with the user id and a page size of 20. parseResponse turns the response text into an
 * EarningsLogPage with the shared Gson instance, and parseList and parseStatus cast that same
 * object to read the rows and two status flags. onViewCreated registers for bus events, sets the
 * page size and adapter, and only then starts the first reload. An AnyEventType with message 5000
 * triggers another reload until onDestroy unregisters.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.google.gson.Gson;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.EarningsLogAdapter;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.PullToListFragment;
import com.cybevel.cloudinstitute.data.EarningsLogPage;
import com.cybevel.cloudinstitute.event.AnyEventType;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute2.gson.GsonUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 收益记录列表，收到刷新事件时重新加载
 */
public class EarningsLogFragment extends PullToListFragment {
    /**
     * Passed unchanged to the adapter and never reassigned here.
     */
    private int pageType = 0;

    @Override
    public List parseList(Object o) {
        return getListItems((EarningsLogPage)o);
    }

    @Override
    public boolean[] parseStatus(Object o) {
        return buildFlags((EarningsLogPage)o);
    }

    @Override
    public Object parseResponse(String s) {
        return parseEarningsLog(s);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        registerEventBus();
        setPageSize(20);
        // The adapter is built over getItems(), so it must be set before reload(false) fills that
        // list.
        setAdapter(new EarningsLogAdapter(context, getItems(), R.layout.view_home_menu41,pageType));
        reload(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }

    /**
     * Only message 5000 reloads; any other AnyEventType message is ignored.
     */
    public void onEventMainThread(AnyEventType event) {
        if (event.getMsg() == 5000) {
            reload(false);
        }
    }

    @Override
    public String getUrl() {
        return ApiUrls.earningsLogUrl;
    }

    /**
     * Returns the page's own list, or null if the response, its page object or its list is null.
     */
    public List<EarningsLogPage.EarningsLogPageBean.ListBean> getListItems(EarningsLogPage bean) {
        if (bean == null) {
            return null;
        }
        EarningsLogPage.EarningsLogPageBean data = bean.getEarningsLogPage();
        if (data != null) {
            List<EarningsLogPage.EarningsLogPageBean.ListBean> list = data.getList();
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    public EarningsLogPage parseEarningsLog(String responseJson) {
        Gson gson = GsonUtil.getGson();
        EarningsLogPage earningsLog = gson.fromJson(responseJson, EarningsLogPage.class);
        return earningsLog;
    }


    @Override
    public HashMap<String, String> getParams() {
        HashMap<String, String> params = new HttpParamsMap();
        // The page size below is the same 20 passed to setPageSize in onViewCreated, so the two
        // values have to change together.
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        //分页一页显示的条数
        params.put("pageSize", String.valueOf(20));
        return params;
    }

    public boolean[] buildFlags(EarningsLogPage bean) {
        boolean canLoadMore = false;
        boolean hasData = false;
        if (bean != null) {
            // Only codes 1 and 20002 allow more pages; for example, code 500 or a null response
            // leaves canLoadMore false.
            if (bean.getCode() == 1 || bean.getCode() == 20002) {
                canLoadMore = true;
            }
        }
        if (bean == null || bean.getEarningsLogPage() == null) {
            hasData = true;
        }
        return new boolean[] {canLoadMore, hasData};
    }

    @Override
    public String getEmptyText() {
        return "您还没充值记录";
    }

}
