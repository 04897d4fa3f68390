/*
 * Lists the materials the signed-in user has bought, fetched from goodsBuyedListUrl with only a
 * uid parameter and shown through a SoldGoodsAdapter in mode 2. onCreate sets the title, builds
 * the adapter, attaches it, starts the first load and only then registers with EventBus. Until
 * onDestroy unregisters, a SoldGoodsStatusRefresh event reloads the list on the main thread.
 * Parsing, the success check and list extraction follow the same pattern as the purchase-record
 * screen, but on SoldGoodsData.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.os.Bundle;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.adapter.SoldGoodsAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BasePullToListViewActivity;
import com.cybevel.cloudinstitute.data.SoldGoodsData;
import com.cybevel.cloudinstitute.event.SoldGoodsStatusRefresh;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute2.gson.GsonUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BoughtGoodsListActivity extends BasePullToListViewActivity {
    private SoldGoodsAdapter soldGoodsAdapter;

    @Override
    public Object parseResponse(String response) {
        return parseSoldGoodsData(response);
    }

    @Override
    public List extractList(Object object) {
        return getGoodsList((SoldGoodsData) object);
    }

    @Override
    public boolean[] checkResponse(Object object) {
        return checkSoldGoodsResult((SoldGoodsData) object);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("买到的资料");
        // Has to come before setAdapter, because this call is what assigns soldGoodsAdapter; with
        // the order swapped, setAdapter would receive null.
        updateRefreshTime();
        setAdapter(soldGoodsAdapter);
        reload(false);
        // Registration happens after the first reload starts, so SoldGoodsStatusRefresh events
        // reach this screen only from here on.
        registerEventBus();
    }

    private void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    private void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public String getRequestUrl() {
        return ApiUrls.goodsBuyedListUrl;
    }

    /**
     * 获取商品列表
     */
    public List<SoldGoodsData.GoodsBean.ListBean> getGoodsList(SoldGoodsData data) {
        // A missing goods block and a missing list both yield null rather than an empty list.
        SoldGoodsData.GoodsBean goods = data.getGoods();
        if (null == goods)
            return null;
        ArrayList<SoldGoodsData.GoodsBean.ListBean> orderList = (ArrayList<SoldGoodsData.GoodsBean.ListBean>) goods.getList();
        if (null == orderList)
            return null;

        return orderList;
    }

    public SoldGoodsData parseSoldGoodsData(String json) {
        return GsonUtil.getGson().fromJson(json, SoldGoodsData.class);
    }

    @Override
    public HashMap<String, String> getRequestParams() {
        HttpParamsMap params = new HttpParamsMap();
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        return params;
    }

    /**
     * 检测返回结果是否成功
     */
    public boolean[] checkSoldGoodsResult(SoldGoodsData soldGoodsData) {
        // Returns {success, empty}. Code 1 or 20002 gives {true, false}, and any other code or a
        // null object gives {false, false}; the empty flag is never set.
        boolean[] flags;
        boolean flag = false;
        boolean emptyFlag = false;
        if (null != soldGoodsData) {
            int code = soldGoodsData.getCode();
            if (code == 1 || code == 20002) {
                flag = true;
            }
        }
        flags = new boolean[]{flag, emptyFlag};
        return flags;
    }

    /**
     * 初始化列表适配器
     */
    protected void updateRefreshTime() {
        soldGoodsAdapter = new SoldGoodsAdapter(mContext, getItems(), R.layout.item_data_list);
        // Mode 2 is applied right after construction, so the adapter is configured before onCreate
        // attaches it.
        soldGoodsAdapter.setMode(2);
    }

    public void onEventMainThread(SoldGoodsStatusRefresh event) {
        if (event != null) {
            // Uses reload(false), the same call as the first load in onCreate.
            reload(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and balances registerEventBus from onCreate.
        unregisterEventBus();
    }

    @Override
    public String getEmptyContent() {
        return "暂无买到的商品";
    }
}
