/*
 * Forwards a POST from a web page. If no user is signed in (uid 0 or less) it opens the sign-in
 * screen and sends nothing. Otherwise it takes the relative path from the map's "url" key, adds
 * uid, posts the whole map to baseUrl plus that path, and returns the raw body with the path.
 */
package com.cybevel.cloudinstitute.model;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.ActivityNavigator;

import java.util.HashMap;

public class CommonWebViewPostModel {

	private Context mContext;
	private String mUrl = "";
	public CommonWebViewPostModel(Context context) {
		this.mContext = context;
	}

	public void postApp(HashMap<String, String> spareMap, final POST_APP listener) {

		int userId = BaseApplication.getInstance().getUserId();

		if (userId <= 0) {
			ActivityNavigator.startSignInActivity(mContext);
		} else {
			// Without a "url" key, mUrl keeps the path from the previous call. The "url" entry
			// itself is also posted as a parameter.
			if (spareMap.containsKey("url")) {
				mUrl = spareMap.get("url").toString();
			}
			spareMap.put("uid", String.valueOf(userId));
			HttpClient.request(Request.Method.POST, ApiUrls.baseUrl + mUrl, spareMap, new HttpClient.ResponseListener<String>() {
				@Override
				public void onResponse(String response) {
					listener.getJsonString(response, mUrl);
				}

				@Override
				public void onErrorResponse(VolleyError error) {
					// A network error is reported as an empty string, which looks the same as an
					// empty response body.
					listener.getJsonString("", mUrl);
				}
			});
		}

	}

	/**
	 * 监听类
	 */
	public interface POST_APP {
		void getJsonString(String response, String url);
	}

}
