/*
 * Shows the signed-in user's purchase history as a pull-to-refresh list by filling in
 * PullToListFragment's hooks. The base class builds the request from getUrl and getParams, turns
 * the body into a PurchaseHistoryBean with parseResponse, then reads that object through
 * parseStatus and parseList. A broadcast with action "UPDATA_FAVORITE_EX" or any AnyEventType
 * posted on the event bus calls reload(false). Both listeners are registered in onViewCreated and
 * released in onDestroy.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.OrderDetailAdapter;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.PullToListFragment;
import com.cybevel.cloudinstitute.data.OrderPage;
import com.cybevel.cloudinstitute.data.OrderPageBean;
import com.cybevel.cloudinstitute.data.PurchaseHistoryBean;
import com.cybevel.cloudinstitute.event.AnyEventType;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute2.gson.GsonUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 消费记录的Fragment
 *
 */
public class OrderHistoryFragment extends PullToListFragment{
	/**
	 * Passed to the adapter once, when it is created; nothing here changes it, so the adapter
	 * always receives 1.
	 */
	private int pageIndex = 1;

	@Override
	public List parseList(Object response) {
		return getOrderList((PurchaseHistoryBean) response);
	}

	@Override
	public boolean[] parseStatus(Object response) {
		return checkOrderResult((PurchaseHistoryBean) response);
	}

	@Override
	public Object parseResponse(String content) {
		return parsePurchaseHistory(content);
	}

	@Override
	protected boolean isPullRefreshEnabled() {
		return true;
	}

	private final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("UPDATA_FAVORITE_EX")) {
				reload(false);
			}
		}
	};

	//接收refreshReceiver到广播
	private void updateLastUpdatedLabel(){
		IntentFilter filter = new IntentFilter("UPDATA_FAVORITE_EX");
		// The receiver is registered on the hosting Activity, so it must be unregistered from that
		// same Activity; onDestroy does this through unregisterRefreshReceiver.
		getActivity().registerReceiver(refreshReceiver, filter);
	}
	//注销refreshReceiver广播

	private void unregisterRefreshReceiver(){
		getActivity().unregisterReceiver(refreshReceiver);
	}


	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The adapter gets the application context rather than the Activity.
		context = BaseApplication.getInstance().getApplicationContext();
		registerEventBus();
		updateLastUpdatedLabel();
		// The adapter must exist before the first reload so the loaded rows have somewhere to go.
		setAdapter(new OrderDetailAdapter(context, getItems(), R.layout.view_home_menu43 ,pageIndex));
		reload(false);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterRefreshReceiver();
		unregisterEventBus();
	}

	public void onEventMainThread(AnyEventType event) {
		if (event != null) {
			reload(false);
		}
	}

	@Override
	public String getUrl() {
		return ApiUrls.baseUrl+ApiUrls.userOrder3Url;
	}
	/**
	 * Returns null, not an empty list, when the response, its order page or the page's list is
	 * missing, so the base class has to accept a null list.
	 */
	public List<OrderPageBean> getOrderList(PurchaseHistoryBean response) {
		if (response == null) {
			return null;
		}
		OrderPage orderPage = response.getOrderPage();
		if (orderPage != null) {
			List<OrderPageBean> list = orderPage.getList();
			if (list != null) {
				return list;
			}
		}
		return null;
	}
	public PurchaseHistoryBean parsePurchaseHistory(String content) {
		return GsonUtil.getGson().fromJson(content, PurchaseHistoryBean.class);
	}
	@Override
	public HashMap<String, String> getParams() {
		int userId = BaseApplication.getInstance().getUserId();
		HttpParamsMap map = new HttpParamsMap();
		// The type filter is fixed at "1"; only the user id varies between requests.
		map.put("type",String.valueOf(1));
		map.put("uid", String.valueOf(userId));
		return map;
	}

	/**
	 * Index 0 means success and is true for code 1 or 20002; index 1 means no data and is true
	 * when there is no response or no order page. For example, code 1 with a null orderPage gives
	 * {true, true}, and a null response gives {false, true}.
	 */
	public boolean[] checkOrderResult(PurchaseHistoryBean response) {
		return new boolean[]{
				response != null && (response.getCode() == 1 || response.getCode() == 20002),
				response == null || response.getOrderPage() == null};
	}

	@Override
	public String getEmptyText() {
		// Empty-state text, shown when the list has no rows; it reads "you have no purchase
		// records yet".
		return "您还没有消费记录";
	}
}
