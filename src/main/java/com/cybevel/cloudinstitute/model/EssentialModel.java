/*
 * Sends the essentials requests through HttpClient and reports results in two ways. Detail and
 * comment calls answer a caller listener, while the module check only updates a stored preference
 * and broadcasts a change on EventBus. Only hasEssentialModule and addMsg are static;
 * loadEssentialDetail needs an instance, though the class holds no state. A successful comment
 * notifies its listener first and then posts ReplyCommentSuccessEvent.
 */
package com.cybevel.cloudinstitute.model;

import android.content.Context;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.BaseCodeMsg;
import com.cybevel.cloudinstitute.data.DeliverEssentialComment;
import com.cybevel.cloudinstitute.data.EssentialDetailData;
import com.cybevel.cloudinstitute.event.ChangeEssentialTabEvent;
import com.cybevel.cloudinstitute.event.ReplyCommentSuccessEvent;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.util.SpUtil;

import de.greenrobot.event.EventBus;

/**
 * Requests of the essentials (干货) module: whether the current category has it, an item's detail
 * and its comments.
 */
public class EssentialModel {

    /**
     * Asks whether the current category has the essentials module and keeps the answer as the
     * "hasEssential" preference; when it changes, ChangeEssentialTabEvent rebuilds the community tabs.
     */
    public static void hasEssentialModule() {
        HttpParamsMap params = new HttpParamsMap();
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        params.put("categoryId", String.valueOf(BaseApplication.getInstance().getCategoryId()));
        HttpClient.request(ApiUrls.essentialExistUrl, params, new HttpClient.ResponseListener<Base>() {
            @Override
            public void onResponse(Base response) {
                // A null reply leaves the stored flag as it was, and no event is posted.
                if (response == null) {
                    return;
                }
                // Uses the application context, since this static method receives no context from
                // its caller.
                Context context = BaseApplication.getAppContext();
                // Any code other than 1, including an error code, is read as the module being
                // absent; for example, code 0 stores false.
                boolean hasEssential = response.getCode() == 1;
                // Posts only on a change: against the default false, a first reply of code 1 saves
                // true and posts, and a repeat does nothing.
                if (hasEssential != SpUtil.getBoolean(context, "hasEssential", false)) {
                    SpUtil.putBoolean(context, "hasEssential", hasEssential);
                    EventBus.getDefault().post(new ChangeEssentialTabEvent(hasEssential));
                }
            }

            // Network errors are ignored, so the last stored value stays in effect.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }

    public void loadEssentialDetail(int essentialId, final EssentialDetailListener listener) {
        HttpParamsMap params = new HttpParamsMap();
        params.put("id", String.valueOf(essentialId));
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        HttpClient.request(ApiUrls.essentialDetailUrl, params, new HttpClient.ResponseListener<EssentialDetailData>() {
            @Override
            public void onResponse(EssentialDetailData response) {
                // Only a non-null reply with code 1 reaches the success callback; everything else,
                // including a Volley error, calls the failure callback.
                if (response != null && response.getCode() == 1) {
                    listener.loadEssentialDetailSuccess(response);
                } else {
                    listener.loadEssentialDetailFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.loadEssentialDetailFailure();
            }
        });
    }

    /**
     * Comments on an essential item, or replies to the comment msg_id; the comment list reloads
     * on ReplyCommentSuccessEvent.
     */
    public static void addMsg(DeliverEssentialComment comment, final EssentialCommentListener listener) {
        HttpParamsMap params = new HttpParamsMap();
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        params.put("essential_id", String.valueOf(comment.getEssential_id()));
        // msg_id is sent on every call, whatever its value, unlike the optional fields of other
        // requests.
        params.put("msg_id", String.valueOf(comment.getMsg_id()));
        params.put("content", comment.getContent());
        HttpClient.request(ApiUrls.essentialAddMsgUrl, params, new HttpClient.ResponseListener<BaseCodeMsg>() {
            @Override
            public void onResponse(BaseCodeMsg response) {
                if (response != null && response.getCode() == 1) {
                    // The listener runs before the event is posted, so subscribers reload after
                    // the caller has reacted.
                    listener.addEssentialCommentSuccess();
                    EventBus.getDefault().post(new ReplyCommentSuccessEvent());
                } else {
                    listener.addEssentialCommentFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // Request errors and refused comments share one failure callback, which carries no
                // message.
                listener.addEssentialCommentFailure();
            }
        });
    }

    public interface EssentialDetailListener {
        void loadEssentialDetailSuccess(EssentialDetailData detailData);

        void loadEssentialDetailFailure();
    }

    public interface EssentialCommentListener {
        void addEssentialCommentSuccess();

        void addEssentialCommentFailure();
    }
}
