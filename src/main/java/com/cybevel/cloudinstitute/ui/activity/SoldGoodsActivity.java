/*
 * Lists the goods this user has sold, built on the hooks of BasePullToListViewActivity. The base
 * class requests getRequestUrl with getRequestParams (just the user id). It then passes the body
 * through parseResponse, checkResponse and extractList. A SendGoodsEvent on EventBus triggers a
 * reload. The registration made in onCreate is paired with the unregister in onDestroy.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.os.Bundle;

import com.google.gson.Gson;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.SoldGoodsAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BasePullToListViewActivity;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.SoldGoodsData;
import com.cybevel.cloudinstitute.event.SendGoodsEvent;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.view.TitleBar;
import com.cybevel.cloudinstitute2.gson.GsonUtil;
import com.cybevel.cloudinstitute2.util.ResourceUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 卖出的商品
 */

public class SoldGoodsActivity extends BasePullToListViewActivity {
    /**
     * Created in updateRefreshTime over the base class's item list, then handed to setAdapter.
     */
    protected SoldGoodsAdapter adapter7;

    @Override
    public Object parseResponse(String body) {
        return parseGoodsData(body);
    }

    @Override
    public List extractList(Object obj) {
        return getGoodsList((SoldGoodsData) obj);
    }

    @Override
    public boolean[] checkResponse(Object obj) {
        return checkGoodsData((SoldGoodsData) obj);
    }

    @Override
    public String getRequestUrl() {
        return ApiUrls.goodsSaleListUrl;
    }

    protected void updateRefreshTime() {
        // Despite the name, this only builds the adapter. It must run before setAdapter in
        // onCreate, or a null adapter would be passed.
        adapter7 = new SoldGoodsAdapter(this, getItems(), R.layout.item_data_list);
    }

    private void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    private void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerEventBus();
        initTitleBar();
        getWindow().setBackgroundDrawable(null);
        updateRefreshTime();
        setAdapter(adapter7);
        reload(false);
    }

    private void initTitleBar() {
        TitleBar titleBar = getTitleBar();
        if (titleBar != null) {
            titleBar.setTitle(getTitleText());
        }
        ResourceUtil.setListDivider(getListView());
    }

    /**
     * Returns null when the response has no goods block or that block has no list. The cast
     * requires the parsed list to be an ArrayList.
     */
    public List<SoldGoodsData.GoodsBean.ListBean> getGoodsList(SoldGoodsData soldGoodsData) {
        SoldGoodsData.GoodsBean goodsBean = soldGoodsData.getGoods();
        if (goodsBean == null) {
            return null;
        }
        ArrayList<SoldGoodsData.GoodsBean.ListBean> arrayList = (ArrayList<SoldGoodsData.GoodsBean.ListBean>)
                goodsBean.getList();
        if (arrayList == null) {
            return null;
        }
        return arrayList;
    }

    public SoldGoodsData parseGoodsData(String body) {
        Gson gson = GsonUtil.getGson();
        // Gson maps the whole body onto SoldGoodsData; the interpretation of codes is left to
        // checkGoodsData.
        return gson.fromJson(body, SoldGoodsData.class);
    }

    @Override
    public HashMap<String, String> getRequestParams() {
        HttpParamsMap params = new HttpParamsMap();
        BaseApplication instance = BaseApplication.getInstance();
        int uid = instance.getUserId();
        params.put("uid", String.valueOf(uid));
        return params;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }

    public boolean[] checkGoodsData(SoldGoodsData soldGoodsData) {
        boolean[] isCorrect = new boolean[2];
        // Slot 0 is true only for a non-null response whose code is 1 or 20002. Slot 1 is always
        // false.
        isCorrect[0] = soldGoodsData != null && (soldGoodsData.getCode() == 1 || soldGoodsData.getCode() == 20002);
        isCorrect[1] = false;
        return isCorrect;
    }

    /**
     * With greenrobot EventBus, this handler name makes delivery happen on the main thread. Each
     * non-null SendGoodsEvent reloads the list.
     */
    public void onEventMainThread(SendGoodsEvent event) {
        if (event != null) {
            reload(false);
        }
    }

    @Override
    public String getEmptyContent() {
        // Text shown by the base class when the list is empty.
        return "暂无卖出的商品";
    }

    protected String getTitleText() {
        return "卖出的资料";
    }

}
