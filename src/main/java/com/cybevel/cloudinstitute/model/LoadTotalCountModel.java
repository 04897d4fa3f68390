/*
 * Fetches the current user's notice counts and, when any is positive, sums them and spreads the
 * total to the listener, two EventBus events and a stored recentType preference. Nothing happens
 * for a uid of 0 or less, for failed requests or for a reply whose counts are all zero. Listeners
 * therefore hear only about non-zero totals.
 */
package com.cybevel.cloudinstitute.model;

import android.content.Context;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.TotalCountBean;
import com.cybevel.cloudinstitute.event.MessageCountEvent;
import com.cybevel.cloudinstitute.event.MessageRefreshEvent;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute2.util.SpUtil;

import de.greenrobot.event.EventBus;

public class LoadTotalCountModel {
    private Context mContext;

    public LoadTotalCountModel(Context context) {
        mContext = context;
    }

    public void loadTotalCount(LoadTotalCountListener listener) {
        int uid = BaseApplication.getInstance().getUserId();
        // No request is made without a positive uid, and the listener is not called, so callers
        // cannot rely on a callback.
        if (uid <= 0) {
            return;
        }
        HttpParamsMap params = new HttpParamsMap();
        params.put("uid", String.valueOf(uid));
        HttpClient.request(ApiUrls.noticeTotalCountUrl, params,
                new HttpClient.ResponseListener<TotalCountBean>() {
                    @Override
                    public void onResponse(TotalCountBean response) {
                        if (response != null) {
                            if (response.getCode() == 1) {
                                // Only positive counts trigger an update. For example, counts 2,
                                // 0, 3, 0, 0 give a total of 5, while all zeros leave the
                                // listener, events and stored recentType untouched.
                                if (response.getSysMsgCount() > 0 ||
                                        response.getAskAttentionCount() > 0 ||
                                        response.getAskMsgCount() > 0 ||
                                        response.getTestpaperMsgCount() > 0 ||
                                        response.getVipAskMsgCount() > 0) {
                                    int count = response.getSysMsgCount() + response.getAskAttentionCount() +
                                            response.getAskMsgCount() + response.getTestpaperMsgCount() +
                                            response.getVipAskMsgCount();
                                    listener.loadTotalCountSuccess(count);
                                    EventBus.getDefault().post(new MessageRefreshEvent(count));
                                    // MessageRefreshEvent carries only the total, while
                                    // MessageCountEvent carries the whole reply for subscribers
                                    // that need the separate counts.
                                    EventBus.getDefault().post(new MessageCountEvent(response));
                                    SpUtil.putInt(mContext, "recentType", response.getRecentType());
                                }
                            }
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
    }

    public interface LoadTotalCountListener {
        void loadTotalCountSuccess(int count);
    }
}
