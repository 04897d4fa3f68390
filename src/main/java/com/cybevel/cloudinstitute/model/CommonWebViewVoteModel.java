/*
 * Casts a vote in a poll. If no user is signed in, it opens the sign-in screen. Otherwise it posts
 * uid and pollId through the shared Volley queue and parses the reply as Base.
 */
package com.cybevel.cloudinstitute.model;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.network.GsonRequest;
import com.cybevel.cloudinstitute.util.ActivityNavigator;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.util.ToastUtil;

import java.util.HashMap;

public class CommonWebViewVoteModel {

	private Context mContext;
	public CommonWebViewVoteModel(Context context) {
		this.mContext = context;
	}

	public void voteTo( int pollId, final VOTE_DELIVERY delivery) {

		int userId = BaseApplication.getInstance().getUserId();

		if (userId <= 0) {
			ActivityNavigator.startSignInActivity(mContext);
		} else {
			RequestQueue requestQueue = BaseApplication.getRequestQueue();
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("uid", String.valueOf(userId));
			params.put("pollId", String.valueOf(pollId));
			// Code 1 shows a toast and calls delivery(1). Codes 10001 and 10002 only show their
			// toasts. Any other code and any network error produce no feedback, and delivery is
			// never called with another value.
			requestQueue.add(new GsonRequest<Base>(Request.Method.POST, ApiUrls.baseUrl + ApiUrls.voteCallbackUrl, Base.class, params,
						new Response.Listener<Base>() {

							@Override
							public void onResponse(Base response) {
								if (response.getCode() == 1) {
									ToastUtil.showExperienceToast(mContext, "投票成功！", response);
									delivery.delivery(1);
								} else if (response.getCode() == 10001) {
									ToastUtil.showSuccessToast(mContext, "投票已截止！");
								}else if (response.getCode() == 10002) {
									ToastUtil.showSuccessToast(mContext, "每个用户只能投票一次！");
								}
							}
						}, new Response.ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError error) {
							}
						}));
		}

	}

	/**
	 * 监听类
	 */
	public interface VOTE_DELIVERY {
		void delivery(int isSuccess);
	}

}
