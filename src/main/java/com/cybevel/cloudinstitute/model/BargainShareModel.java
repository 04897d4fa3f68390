/*
 * Extends ShareModel for bargain sharing. The constructor switches the inherited share popup to
 * show the bargain icon, and checkBargainShare reports a completed share to the server. The result
 * reaches BargainShareInter as 1 on success and 0 otherwise.
 */
package com.cybevel.cloudinstitute.model;

import android.app.Activity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.network.GsonRequest;
import com.cybevel.cloudinstitute.view.SharePopWindow;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.util.StringUtils2;

import java.util.HashMap;

/**
 * 砍价分享M层
 * 
 */
public class BargainShareModel extends ShareModel {

	public BargainShareModel(Activity activity, ShareBean shareBean) {
		super(activity, shareBean);
		((SharePopWindow) sharePopuWindown).showBarginIcon();
	}

	public void checkBargainShare(String code, final BargainShareInter listener) {
		// A blank code returns at once with no callback, so bargainSharCallBack is never called in
		// that case.
		if (StringUtils2.isBlank(code)) {
			return;
		}
		RequestQueue requestQueue =  BaseApplication.getRequestQueue();
		int uid =  BaseApplication.getInstance().getUserId();
		HashMap<String, String> addParams = new HashMap<>();
		addParams.put("uid", String.valueOf(uid));
		addParams.put("callbackId", String.valueOf(code));
		GsonRequest<Base> addRequest = new GsonRequest<>(Request.Method.POST,
				ApiUrls.groupBuyingBargainCallbackUrl, Base.class, addParams,
				new Response.Listener<Base>() {
					@Override
					public void onResponse(Base response) {
						// Success requires code 1, so passing response.getCode() always delivers
						// 1. Errors and all other codes become 0.
						if (response != null && response.getCode() == 1) {
							listener.bargainSharCallBack(response.getCode());
						} else {
							listener.bargainSharCallBack(0);
						}
					}
				}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				listener.bargainSharCallBack(0);
			}
		});
		addRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
		requestQueue.add(addRequest);

	}

	public interface BargainShareInter {
		void bargainSharCallBack(int isSucess);
	}
}
