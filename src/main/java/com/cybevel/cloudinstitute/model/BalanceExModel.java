/*
 * Loads group-buying information and then, chained on that response, the bargain state for the
 * same group purchase. groupPurchase sends the type and optional keyId fixed at construction,
 * hands the result to the listener and immediately calls checkBargain with it. A listener
 * therefore normally receives RequstBulkPurSucee followed by RequstBargain. Both requests go
 * through GsonRequest on the shared Volley queue with the same retry policy.
 */
package com.cybevel.cloudinstitute.model;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.BargainBean;
import com.cybevel.cloudinstitute.data.BulkPurchasing;
import com.cybevel.cloudinstitute.network.GsonRequest;

import java.util.HashMap;

public class BalanceExModel {
	/**
	 * Type defaults to 1 with the no-argument constructor. A groupBuyingId of 0 means none and
	 * leaves keyId out of the request.
	 */
	private int mType = 1;
	private int mGroupBuyingId;
	private String TAG = "BalanceExModel";

	public BalanceExModel() {
	}

	public BalanceExModel(int type) {
		this.mType = type;
	}

	public BalanceExModel(int type, int groupBuyingId) {
		this.mType = type;
		this.mGroupBuyingId = groupBuyingId;
	}

	public void groupPurchase(final GroupPurchaseInter listener) {
		RequestQueue requestQueue =  BaseApplication.getRequestQueue();
		int uid =  BaseApplication.getInstance().getUserId();
		HashMap<String, String> addParams = new HashMap<>();
		addParams.put("uid", String.valueOf(uid));
		addParams.put("type", String.valueOf(mType));
		if (mGroupBuyingId != 0) {
			addParams.put("keyId", String.valueOf(mGroupBuyingId));
		}
		int categoryId =  BaseApplication.getInstance().getCategoryId();
		addParams.put("categoryId", String.valueOf(categoryId));
		GsonRequest<BulkPurchasing> addRequest = new GsonRequest<>(Request.Method.POST,
				ApiUrls.baseUrl + ApiUrls.groupBuyingInfo1Url, BulkPurchasing.class, addParams,
				new Response.Listener<BulkPurchasing>() {
					@Override
					public void onResponse(BulkPurchasing response) {
						// The response reaches the listener even when it is null.
						listener.RequstBulkPurSucee(response);
						checkBargain(response, listener);

					}
				}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				// RequstBulkPurError always receives null, and no bargain request follows a
				// network error.
				listener.RequstBulkPurError(null);
			}
		});
		// DefaultRetryPolicy(20000, 1, 1.0f) allows 20000 ms for the first attempt and one retry.
		// The multiplier of 1.0 doubles the timeout, so the retry allows 40000 ms.
		addRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
		requestQueue.add(addRequest);
	}

	// 请求砍价
	public void checkBargain(final BulkPurchasing response,
                             final GroupPurchaseInter listener) {
		// The group id comes from the first response. Without a response or its groupBuying, no
		// request is made and RequstBargain is never called.
		if (response == null || response.getGroupBuying() == null) {
			return;
		}
		int groupBuyingId = response.getGroupBuying().getId();
		RequestQueue requestQueue =  BaseApplication.getRequestQueue();
		int uid =  BaseApplication.getInstance().getUserId();
		HashMap<String, String> addParams = new HashMap<String, String>();
		addParams.put("uid", String.valueOf(uid));
		addParams.put("groupBuyingId", String.valueOf(groupBuyingId));
		GsonRequest<BargainBean> checkRequest = new GsonRequest<BargainBean>(
				Request.Method.POST, ApiUrls.groupBuyingBargainUrl,
				BargainBean.class, addParams,
				new Response.Listener<BargainBean>() {
					@Override
					public void onResponse(BargainBean responseObject) {
						// A null body, a code other than 1 or a missing groupBuyingMap all become
						// RequstBargain(null), the same signal a network error gives.
						if (responseObject == null
								|| 1 != responseObject.getCode()
								|| null == responseObject.getGroupBuyingMap()) {
							listener.RequstBargain(null);
						} else {
							listener.RequstBargain(responseObject);
						}
					}
				}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				listener.RequstBargain(null);
			}
		});
		checkRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
		requestQueue.add(checkRequest);
	}

	public interface GroupPurchaseInter {
		void RequstBulkPurSucee(BulkPurchasing response);

		void RequstBulkPurError(BulkPurchasing response);

		void RequstBargain(BargainBean bargainBean);
	}

}
