/*
 * Shows the signed-in user's purchase records in a pull-to-refresh list, and opens a detail screen
 * when some records are tapped. The overrides give the base list screen its request URL and
 * parameters, a Gson parser for BoughtOrderBean, a success check, and an extractor that pulls the
 * record list out of the parsed page. onCreate registers with EventBus, builds the adapter over
 * the base's item list and starts the first load; onDestroy unregisters. A
 * BoughtCommentSucceedEvent makes the list reload on the main thread.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.adapter.BoughtOrderAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BasePullToListViewActivity;
import com.cybevel.cloudinstitute.data.BoughtOrderBean;
import com.cybevel.cloudinstitute.data.BoughtOrderData;
import com.cybevel.cloudinstitute.event.BoughtCommentSucceedEvent;
import com.cybevel.cloudinstitute.util.analysis.QuizTracker;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute2.gson.GsonUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BoughtExamPointActivity extends BasePullToListViewActivity {

    /**
     * Created in updateRefreshTime over the base class's getItems() list; onItemClick reads tapped
     * records from it.
     */
    private BoughtOrderAdapter orderAdapter;

    @Override
    public Object parseResponse(String response) {
        return parseOrderBean(response);
    }

    @Override
    public List extractList(Object object) {
        return getOrderList((BoughtOrderBean) object);
    }

    @Override
    public boolean[] checkResponse(Object object) {
        return checkOrderResult((BoughtOrderBean) object);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; without this registration onEventMainThread
        // would never be called.
        EventBus.getDefault().register(this);
        // Builds and attaches the adapter, then starts the first load with reload(false).
        updateRefreshTime();
        initTitle();
    }

    private void initTitle() {
        setTitle("购买记录");
        getTitleBar().setViewLineVisible(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public String getRequestUrl() {
        return ApiUrls.userOrder4Url;
    }

    /**
     * 获取OrderList
     */
    public List<BoughtOrderData> getOrderList(BoughtOrderBean orderBean) {
        // A response with no order page, or a page with no list, yields null rather than an empty
        // list.
        BoughtOrderBean.OrderPageData orderPage = orderBean.getOrderPage();
        if (null == orderPage)
            return null;
        ArrayList<BoughtOrderData> orderList = (ArrayList<BoughtOrderData>) orderPage.getList();
        if (null == orderList)
            return null;

        return orderList;
    }

    public BoughtOrderBean parseOrderBean(String json) {
        return GsonUtil.getGson().fromJson(json, BoughtOrderBean.class);
    }

    @Override
    public HashMap<String, String> getRequestParams() {
        HttpParamsMap params = new HttpParamsMap();
        // uid is the application's current user id; ver_type is always sent as "1".
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        params.put("ver_type", String.valueOf(1));
        return params;
    }

    public boolean[] checkOrderResult(BoughtOrderBean orderBean) {
        // The result is {success, empty}. Code 1 or 20002 sets success, and the empty flag is
        // never set here. So code 1 gives {true, false}, while code 0 or a null bean gives {false,
        // false}.
        boolean[] flags = null;
        boolean flag = false, emptyFlag = false;
        if (null != orderBean) {
            int code = orderBean.getCode();
            if (code == 1 || code == 20002) {
                flag = true;
            }
        }
        flags = new boolean[]{flag, emptyFlag};
        return flags;
    }

    /**
     * 初始化列表适配器并加载数据
     */
    protected void updateRefreshTime() {
        // Reuses the base class's item list, so rows the base loads appear through this adapter.
        orderAdapter = new BoughtOrderAdapter(mContext, getItems(), R.layout.item_user_order);
        setAdapter(orderAdapter);
        reload(false);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The base handling runs first, and negative positions open nothing.
        super.onItemClick(parent, view, position, id);
        int type;
        if (position >= 0) {
            BoughtOrderData data = orderAdapter.getItem(position);
            int isVipGroup = data.getIs_vip_group();
            String vip_group_url = data.getVip_group_url();
            // Only order types 2 and 4 lead anywhere; a tap on any other type reports no event and
            // opens no screen.
            type = data.getOrderType();
            if (type == 2) {
                      /*试卷*/
                QuizTracker.reportEvent("bkt_mine_purchaserecord_seemore_click");
                // Only the first entry of the order's detail list is read, and its paper id
                // travels as the "testpaperId" extra.
                BoughtOrderData.OrderDetailListData orderDetailListData = (BoughtOrderData.OrderDetailListData) data.getOrderDetailList().get(0);
                int testPaperId = orderDetailListData.getTestpaper_id();
                Intent intent = new Intent(mContext, CommentPaperListActivity.class);
                intent.putExtra("testpaperId", testPaperId);
                mContext.startActivity(intent);
            } else if (type == 4) {
                     /*团购*/
                QuizTracker.reportEvent("bkt_mine_purchaserecord_seemore_click");
                BoughtOrderData.OrderDetailListData orderDetailListData = (BoughtOrderData.OrderDetailListData) data.getOrderDetailList().get(0);
                int groupBuyingId = orderDetailListData.getGroup_buying_id();
                // An is_vip_group of 1 goes to VipBuyActivity with the group id and the record's
                // URL; any other value opens GroupBuyingActivity with the "groupBuyingId" extra.
                if (isVipGroup == 1) {
                    VipBuyActivity.start(mContext, groupBuyingId, vip_group_url);
                } else {
                    Intent intent = new Intent(mContext, GroupBuyingActivity.class);
                    intent.putExtra("groupBuyingId", groupBuyingId);
                    startActivity(intent);
                }

            }
        }
    }

    public void onEventMainThread(BoughtCommentSucceedEvent event) {
        if (event != null) {
            // Passes true here, where the first load in updateRefreshTime passes false.
            reload(true);
        }
    }

    @Override
    public String getEmptyContent() {
        return "暂无购买记录";
    }
}
