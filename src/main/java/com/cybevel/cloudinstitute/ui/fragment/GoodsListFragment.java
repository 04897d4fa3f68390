/*
 * Lists second-hand materials for the current category and user as a pull-to-refresh list.
 * onViewCreated binds a GoodsListAdapter over getItems() and loads. The parent requests getUrl
 * with getParams, parses the body with Gson, reads the status flags from parseStatus and the rows
 * from parseList. Subclasses opt into event-bus registration through onPreViewCreated, while
 * onDestroy always unregisters.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.GoodsListAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.PullToListFragment;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.GoodsListData;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute2.gson.GsonUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 二手资料列表; 子类通过getParams按标签筛选
 */
public class GoodsListFragment extends PullToListFragment<GoodsListData, GoodsListData.GoodsBean.ListBean> {

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setAdapter(new GoodsListAdapter(context, getItems(), R.layout.item_data_list));
        reload(false);
    }

    /**
     * 需要接收事件的子类在创建视图前调用
     */
    protected void onPreViewCreated() {
        // Subclasses that need events call this before their view is created; it pairs with the
        // unregister call in onDestroy.
        registerEventBus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }

    @Override
    public String getUrl() {
        return ApiUrls.goodsListUrl;
    }

    @Override
    public HashMap<String, String> getParams() {
        HttpParamsMap params = new HttpParamsMap();
        // The category and user ids are read from the application singleton on each request, so a
        // category change takes effect on the next load.
        params.put("category_id", String.valueOf(BaseApplication.getInstance().getCategoryId()));
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        return params;
    }

    @Override
    public GoodsListData parseResponse(String response) {
        return GsonUtil.getGson().fromJson(response, GoodsListData.class);
    }

    @Override
    public List<GoodsListData.GoodsBean.ListBean> parseList(GoodsListData data) {
        // A response without a goods block yields null, not an empty list.
        return data.getGoods() == null ? null : data.getGoods().getList();
    }

    @Override
    public boolean[] parseStatus(GoodsListData data) {
        // The first flag is true only for code 1 or 20002; the second is true only when a non-null
        // response has no goods block.
        return new boolean[]{data != null && (data.getCode() == 1 || data.getCode() == 20002),
                data != null && data.getGoods() == null};
    }
}
