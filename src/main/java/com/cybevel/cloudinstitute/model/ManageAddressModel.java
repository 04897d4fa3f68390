package com.cybevel.cloudinstitute.model;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.UserAddressBean;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute2.data.Base;

/**
 * Wraps three address requests, fetch, delete and update, each sending the current user id from
 * BaseApplication as uid and answering through its own callback interface. Fetch treats only code
 * 1 as success. Delete and update report success for any non-null body, whatever its code. Every
 * failure call in this class passes null, so implementations cannot read a response from the
 * failure argument.
 */
public class ManageAddressModel {

	/**
	 * 获取地址
	 * 
	 * @param getUserAddressCallBack
	 */
	public void getUserAddress(
			final GetUserAddressCallBack getUserAddressCallBack) {
		BaseApplication baseApplication = BaseApplication.getInstance();
		int uid = baseApplication.getUserId();
		HttpParamsMap httpParamsMap = new HttpParamsMap();
		httpParamsMap.put("uid", String.valueOf(uid));

		String userAddrUrl = ApiUrls.userAddrUrl;

		HttpClient.request(userAddrUrl, httpParamsMap, new HttpClient.ResponseListener<UserAddressBean>() {
			@Override
			public void onResponse(UserAddressBean userAddressBean) {
				// A null body, code 20002 and any other non-1 code all end in the same failure
				// call with null; for example, the caller cannot tell code 20002 apart from code
				// 0.
				if (userAddressBean == null) {
					getUserAddressCallBack.getUserAddressFaild(null);
				} else {
					int code = userAddressBean.getCode();
					if (1 == code) {
						getUserAddressCallBack.getUserAddressSucced(userAddressBean);
					} else if (20002 == code) {
						getUserAddressCallBack.getUserAddressFaild(null);
					} else {
						getUserAddressCallBack.getUserAddressFaild(null);
					}
				}
			}

			@Override
			public void onErrorResponse(VolleyError volleyError) {
				getUserAddressCallBack.getUserAddressFaild(null);
			}
		});
	}

	/**
	 * 删除地址
	 * 
	 * @param addressId
	 */
	public void delAddress(int addressId, final DelUserAddressCallBack delUserAddressCallBack) {
		BaseApplication baseApplication = BaseApplication.getInstance();
		int uid = baseApplication.getUserId();
		HttpParamsMap httpParamsMap = new HttpParamsMap();
		httpParamsMap.put("uid", String.valueOf(uid));
		// address_id selects which of this user's addresses the request removes.
		httpParamsMap.put("address_id", String.valueOf(addressId));

		String delAddressUrl = ApiUrls.delAddrUrl;

		HttpClient
				.request(delAddressUrl, httpParamsMap, new HttpClient.ResponseListener<Base>() {
					@Override
					public void onResponse(Base delAddressBean) {
						// Success here means only that a body was parsed; its code is passed on
						// unchecked inside delAddressBean.
						if (delAddressBean != null) {
							delUserAddressCallBack.delUserAddressSucced(delAddressBean);
						}
					}

					@Override
					public void onErrorResponse(VolleyError volleyError) {
						delUserAddressCallBack.delUserAddressFaild(null);
					}
				});
	}

	/**
	 * 修改地址
	 * 
	 * @param httpParamsMap
	 * @param updateUserAddressCallBack
	 */
	public void updateAddress(HttpParamsMap httpParamsMap,
			final UpdateUserAddressCallBack updateUserAddressCallBack) {
		BaseApplication baseApplication = BaseApplication.getInstance();
		int uid = baseApplication.getUserId();
		// Adds uid to the caller's map, so the map passed in is changed and must already hold the
		// address fields to update.
		httpParamsMap.put("uid", String.valueOf(uid));

		String updateAddressUrl = ApiUrls.updateAddrUrl;

		HttpClient
				.request(updateAddressUrl, httpParamsMap, new HttpClient.ResponseListener<Base>() {
					@Override
					public void onResponse(Base updateAddressBean) {
						// As with delete, any non-null body reaches updateSucced with its code
						// unchecked.
						if (updateAddressBean != null) {
							updateUserAddressCallBack.updateSucced(updateAddressBean);
						}
					}

					@Override
					public void onErrorResponse(VolleyError volleyError) {
						updateUserAddressCallBack.updateFaild(null);
					}
				});
	}

	public interface UpdateUserAddressCallBack {
		void updateSucced(Base updateAddressBean);

		void updateFaild(Base updateAddressBean);
	}

	public interface DelUserAddressCallBack {
		void delUserAddressSucced(Base delAddressBean);

		void delUserAddressFaild(Base delAddressBean);
	}

	public interface GetUserAddressCallBack {
		void getUserAddressSucced(UserAddressBean userAddressBean);

		void getUserAddressFaild(UserAddressBean userAddressBean);
	}
}
