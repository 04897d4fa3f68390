/*
 * Shows a pull-to-refresh list of the user's cash earnings records. The base list fragment has
 * three hooks here. parseResponse turns the raw JSON into a CashProfitLog, and that same object,
 * passed back as Object, is cast in parseStatus to build a {loaded, empty} pair and in parseList
 * to pull out the record list. While it pulls out the list, the fragment also broadcasts the
 * balance figures on EventBus. It calls reload(false) whenever an AnyEventType with message 5000
 * arrives.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.EarningsAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.PullToListFragment;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.CashProfitLog;
import com.cybevel.cloudinstitute.data.ListBean;
import com.cybevel.cloudinstitute.event.AnyEventType;
import com.cybevel.cloudinstitute.event.UpdateCashEvent;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute2.gson.GsonUtil;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

public class CashProfitFragment extends PullToListFragment{
    @Override
    public List parseList(Object response) {
        return getEarningsList((CashProfitLog)response);
    }

    @Override
    public boolean[] parseStatus(Object response) {
        return buildStatus((CashProfitLog)response);
    }

    @Override
    public Object parseResponse(String response) {
        return parseLog(response);
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroy, so the 5000 reload event only reaches
        // this fragment between those two callbacks.
        registerEventBus();

        setAdapter(new EarningsAdapter(context,getItems(), R.layout.view_home_menu41,0));
        reload(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }

    /**
     * <pre>
     *     desc   : 刷新收益
     * </pre>
     */
    public void onEventMainThread(AnyEventType event) {
        if (event.getMsg() == 5000) {
            reload(false);
        }
    }

    @Override
    public String getUrl() {
        return ApiUrls.cashProfitLogUrl;
    }

    /**
     *  获取收益记录列表
     */
    public List<ListBean> getEarningsList(CashProfitLog cashProfitLog) {
        if (cashProfitLog == null)return null;
        // The balance event is posted before the page checks below, so other screens get the
        // totals even when the response carries no record page.
        EventBus.getDefault().post(new UpdateCashEvent(cashProfitLog.getBalance(), cashProfitLog.getBalanceFrozen(), cashProfitLog.isHas_authorization_binding()));
        CashProfitLog.CashProfitLogBaen cashProfitLogBaen = cashProfitLog.getEarningsLogPage();
        if (cashProfitLogBaen == null) {
            return null;
        }
        List<ListBean> earningsBeans = cashProfitLogBaen.getList();
        if (earningsBeans == null) {
            return null;
        }
        return earningsBeans;
    }

    public CashProfitLog parseLog(String response) {
        return GsonUtil.getGson().fromJson(response, CashProfitLog.class);
    }

    @Override
    public HashMap<String, String> getParams() {
        int uid = BaseApplication.getInstance().getUserId();
        HttpParamsMap params = new HttpParamsMap();
        params.put("uid",String.valueOf(uid));
        // Only the user id and a fixed page size of 20 are sent from here.
        params.put("pageSize",String.valueOf(20));
        return params;
    }

    public boolean[] buildStatus(CashProfitLog cashProfitLog) {
        // Example: code 1 with a page gives {true, false}, a null response gives {false, true},
        // and code 1 with no page gives {true, true}.
        boolean loaded = cashProfitLog != null && (cashProfitLog.getCode() == 1 || cashProfitLog.getCode() == 20002);
        boolean empty = cashProfitLog == null || cashProfitLog.getEarningsLogPage() == null;
        return new boolean[] { loaded, empty };
    }

    @Override
    public String getEmptyText() {
        return "您还没现金收益";
    }

    @Override
    protected boolean isPullRefreshEnabled() {
        return true;
    }
}
