/*
 * Posts a comment or reply to a question, building parameters from a DeliverAddMsg plus the
 * logged-in user id. Optional fields are sent only when set, so a top-level comment and a reply to
 * another user differ only in which extra fields are present. On the outcome it calls
 * AddMsgListener and shows a toast on the application context. On success it also posts
 * ReplyCommentSuccessEvent to the default EventBus for any subscriber.
 */
package com.cybevel.cloudinstitute.model;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.DeliverAddMsg;
import com.cybevel.cloudinstitute.event.ReplyCommentSuccessEvent;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;

import de.greenrobot.event.EventBus;

public class AddMsgModel {

    public static void addMsg(final DeliverAddMsg addMsg, final AddMsgListener listener) {
        // The callbacks capture the application instance for their toasts rather than an activity.
        final BaseApplication context =  BaseApplication.getInstance();

        HttpParamsMap params = new HttpParamsMap();
        int userId =  BaseApplication.getInstance().getUserId();
        int questionId = addMsg.getQuestionId();
        String content = addMsg.getContent();
        int followId = addMsg.getFollowId();
        int to_user_id = addMsg.getTo_user_id();
        String to_user_name = addMsg.getTo_user_name();
        String first_id = addMsg.getFirst_id();

        params.put("question_id", String.valueOf(questionId));
        params.put("uid", String.valueOf(userId));
        params.put("content", content);
        // Zero and blank values mean absent. A followId or to_user_id of 0, and a blank
        // to_user_name or first_id, are left out of the request instead of being sent empty.
        if (followId != 0) {
            params.put("followId", String.valueOf(followId));
        }

        /**
         * 回复别人的评论时增加的字段
         */
        if (to_user_id != 0) {
            params.put("to_user_id", String.valueOf(to_user_id));
        }
        if (!StringUtils2.isBlank(to_user_name)) {
            params.put("to_user_name", to_user_name);
        }

        if (!StringUtils2.isBlank(first_id)) {
            params.put("first_id", first_id);
        }
        HttpClient.request(ApiUrls.questionAddMsgUrl, params, new HttpClient.ResponseListener<Base>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.addMsgFailure();
                ToastUtil.showCustomToast(context,"网络出错！");
            }

            @Override
            public void onResponse(Base response) {
                // Success needs a non-null response with code 1. The listener is called first,
                // then the event is posted, then the toast is shown.
                if (response != null && response.getCode() == 1) {
                    if (response.getCode() == 1) {
                        listener.addMsgSuccess(response);
                        EventBus.getDefault().post(new ReplyCommentSuccessEvent());
                        ToastUtil.showCustomToast(context,"发布成功！");
                    }else {
                        listener.addMsgFailure();
                        ToastUtil.showCustomToast(context,"请求出错！");
                    }
                } else {
                    listener.addMsgFailure();
                    ToastUtil.showCustomToast(context,"请求出错！");
                }
            }
        });

    }

    public interface AddMsgListener {
        void addMsgSuccess(Base addBean);

        void addMsgFailure();

    }
}
