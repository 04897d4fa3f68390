/*
 * Lists the user's shipping addresses, fetched through ManageAddressModel into a pull-to-refresh
 * ListView. Loading runs on create, on pull-down and whenever an UpdateAddressEvent arrives, and a
 * signed-out user is sent to sign-in instead. Tapping a row posts UpdateAddressEvent with that
 * address and closes the screen, while the add button opens ModifyAddressActivity.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.AddressAdapter;
import com.cybevel.cloudinstitute.databinding.AddressListBindingBase;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.UserAddressBean;
import com.cybevel.cloudinstitute.event.UpdateAddressEvent;
import com.cybevel.cloudinstitute.model.ManageAddressModel;
import com.cybevel.cloudinstitute.util.ActivityNavigator;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.lee.pullrefresh.ui.PullToRefreshBase;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 管理地址Activity
 */
public class ManageAddressActivity extends DataBindingBaseActivity<AddressListBindingBase> implements AdapterView.OnItemClickListener,
		ManageAddressModel.GetUserAddressCallBack, PullToRefreshBase.OnRefreshListener<ListView> {
	private ListView listView;

	private ManageAddressModel addressModel;

	private AddressAdapter addressAdapter;

	/**
	 * Set only by a successful load and indexed by row position in onItemClick; it is the same
	 * list handed to the adapter.
	 */
	private ArrayList<UserAddressBean.UserAddress> addressList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
		initToolbarAndList();
		// The model must exist before loadAddresses runs on the next line.
		initModel();
		loadAddresses();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_manage_address;
	}

	/**
	 * 初始化Toolbar和ListView
	 */
	private void initToolbarAndList() {
		setTitle("管理收货地址");

		listView = binding.listView.getRefreshableView();
		ResourceUtil.setListDivider(listView);
		listView.setOnItemClickListener(this);
		binding.listView.setOnRefreshListener(this);
		binding.addButton.setOnClickListener(this);
	}

	/**
	 * 加载地址信息，网络请求
	 */
	private void loadAddresses() {
		if (BaseApplication.getInstance().isLoggedIn()) {
			addressModel.getUserAddress(this);
		} else {
			//若未登录，跳转页面到登录页面进行登录
			ActivityNavigator.startSignInActivity(this);
		}
	}

	/**
	 * 显示地址信息
	 *
	 * @param userAddressBean 请求到的用户地址列表
	 */
	private void showAddresses(UserAddressBean userAddressBean) {
		binding.listView.setVisibility(View.VISIBLE);
		binding.errorLayout.setVisibility(View.GONE);

		// A new adapter is built on every successful load instead of refreshing the old one.
		addressAdapter = new AddressAdapter(this, userAddressBean.getAddress_list(), R.layout.item_manage_address);
		listView.setAdapter(addressAdapter);
	}

	/**
	 * 初始化Model
	 */
	private void initModel() {
		addressModel = new ManageAddressModel();
	}


	@Override
	public void getUserAddressSucced(UserAddressBean userAddressBean) {
		showAddresses(userAddressBean);

		addressList = userAddressBean.getAddress_list();

		// Both refresh ends are cleared on success and failure alike, so the indicator stops
		// whichever way the load ends.
		binding.listView.onPullUpRefreshComplete();
		binding.listView.onPullDownRefreshComplete();
	}

	@Override
	public void getUserAddressFaild(UserAddressBean userAddressBean) {
		binding.listView.setVisibility(View.GONE);
		binding.errorLayout.setVisibility(View.VISIBLE);

		binding.listView.onPullUpRefreshComplete();
		binding.listView.onPullDownRefreshComplete();
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		loadAddresses();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		int id = v.getId();
		switch (id) {
			case R.id.btn_add_address:
				Intent intent = new Intent(this, ModifyAddressActivity.class);
				startActivity(intent);

				break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Reads addressList, which is filled only after a successful load.
		UserAddressBean.UserAddress selectedAddress = addressList.get(position);
		// This activity is registered for the same event, so the post also reaches its own handler
		// before finish.
		EventBus.getDefault().post(new UpdateAddressEvent(selectedAddress));
		finish();
	}

	/**
	 * 更新地址事件
	 * @param event 修改地址事件
	 */
	public void onEventMainThread(UpdateAddressEvent event) {
		if (event != null) {
			loadAddresses();
		}
	}
}
