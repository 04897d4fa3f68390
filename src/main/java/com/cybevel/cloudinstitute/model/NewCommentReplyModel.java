/*
 * Posts a reply to a question thread with the current uid and reports the result both to the
 * listener and as a toast shown through the application context. Success requires a parsed body
 * with code 1. It also posts ReplyCommentSuccessEvent so that open screens can refresh.
 */
package com.cybevel.cloudinstitute.model;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.event.ReplyCommentSuccessEvent;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;

import de.greenrobot.event.EventBus;

public class NewCommentReplyModel {
    /**
     * Static, so it keeps no instance state; the application is captured as a final local so the
     * toasts in the asynchronous callbacks have a context.
     */
    public static void replyComment(int type, int commentId, int followId, String content, final CommentReplyListener listener) {
        final BaseApplication application = BaseApplication.getInstance();
        int uid = BaseApplication.getInstance().getUserId();
        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("uid", String.valueOf(uid));

        // Blank content is left out rather than sent empty.
        if (!StringUtils2.isBlank(content)) {
            paramsMap.put("content", content);
        }
        // The comment and follow ids are sent only when type is 1 and each id is above 0. For any
        // other type only uid and content go out; for example, type 2 with commentId 5 sends no
        // id.
        if (type == 1) {
            if (commentId > 0) {
                paramsMap.put("", String.valueOf(commentId));
            }

            if (followId > 0) {//追问的问题
                paramsMap.put("followId", String.valueOf(followId));
            }
        }

        String replyUrl = ApiUrls.baseUrl + ApiUrls.addAskMsgUrl;
        HttpClient.request(replyUrl, paramsMap, new HttpClient.ResponseListener<Base>() {
            @Override
            public void onResponse(Base commentReplyBean) {
                if (commentReplyBean != null) {
                    int code = commentReplyBean.getCode();
                    if (code == 1) {
                        listener.replySuccess();
                        //弹窗提醒
                        ToastUtil.showCustomToast(application, "");
                        //刷新界面
                        EventBus.getDefault().post(new ReplyCommentSuccessEvent());
                    } else if (code == 20004) {
                        // Code 20004 takes the same steps as any other non-1 code: the failure
                        // callback plus a toast.
                        listener.replyFailure();
                        ToastUtil.showCustomToast(application, "");
                    } else {
                        listener.replyFailure();
                        ToastUtil.showCustomToast(application, "");
                    }
                } else {
                    listener.replyFailure();
                    ToastUtil.showCustomToast(application, "");
                }
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                listener.replyFailure();
                ToastUtil.showCustomToast(application, "");
            }
        });
    }

    public interface CommentReplyListener {
        void replySuccess();
        void replyFailure();
    }
}
