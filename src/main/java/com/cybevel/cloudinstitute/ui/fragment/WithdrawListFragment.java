/*
 * Provides the withdrawal-history specifics that the generic PullToListFragment needs: the
 * endpoint, the request parameters, Gson parsing into WithDrawBean, extraction of the record list
 * and a two-flag status. Once the view exists, an adapter is set over the base class's item list
 * and reload(false) starts loading; a WithdrawSuccedEvent from the EventBus runs the same reload.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.WithdrawListAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.PullToListFragment;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.WithDrawBean;
import com.cybevel.cloudinstitute.event.WithdrawSuccedEvent;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute2.gson.GsonUtil;

import java.util.HashMap;
import java.util.List;

public class WithdrawListFragment extends PullToListFragment {

    @Override
    protected boolean isPullRefreshEnabled() {
        return true;
    }

    @Override
    public List parseList(Object result) {
        return extractList((WithDrawBean) result);
    }

    @Override
    public boolean[] parseStatus(Object result) {
        return buildLoadState((WithDrawBean) result);
    }

    @Override
    public Object parseResponse(String response) {
        return parseBean(response);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroy, so withdrawal events trigger a reload
        // while the fragment lives.
        registerEventBus();
        setAdapter(new WithdrawListAdapter(context, getItems(), R.layout.item_withdraw_layout));
        reload(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }

    @Override
    public String getUrl() {
        return ApiUrls.cashWithdrawLogUrl;
    }

    /**
     * Returns null when the bean, its withdraw block or its list is missing, rather than an empty
     * list.
     */
    public List<WithDrawBean.WithdrawList.WithDraw> extractList(WithDrawBean result) {
        if (result == null) return null;
        WithDrawBean.WithdrawList withdraw = result.getWithdraw();
        if (withdraw != null) {
            List<WithDrawBean.WithdrawList.WithDraw> withDraws = withdraw.getList();
            if (withDraws != null) return withDraws;
        }
        return null;
    }

    public WithDrawBean parseBean(String bean) {
        // Gson's fromJson yields null for an empty string, which both extractList and
        // buildLoadState accept; malformed JSON throws.
        return GsonUtil.getGson().fromJson(bean, WithDrawBean.class);
    }

    @Override
    public HashMap<String, String> getParams() {
        // Takes the logged-in user id from the application singleton at request time.
        int uid = BaseApplication.getInstance().getUserId();
        HttpParamsMap map = new HttpParamsMap();
        map.put("uid", String.valueOf(uid));
        // Page size is fixed at 20; this map holds no page number.
        map.put("pageSize", String.valueOf(20));
        return map;
    }

    /**
     * Element 0 is true when a response exists and its code is 1 or 20002; element 1 is true when
     * the response, its withdraw block or its list is missing. For example, code 20002 with no
     * withdraw block yields {true, true}.
     */
    public boolean[] buildLoadState(WithDrawBean result) {
        boolean nonEmpty = result != null && (result.getCode() == 1
                || result.getCode() == 20002);
        boolean noData = result == null || result.getWithdraw() == null ||
                result.getWithdraw().getList() == null;
        return new boolean[]{nonEmpty, noData};
    }

    public void onEventMainThread(WithdrawSuccedEvent event) {
        // A null event is ignored; any other event reloads the list.
        if (event != null) {
            reload(false);
        }
    }

    @Override
    public String getEmptyText() {
        return "您还没提现记录";
    }
}
