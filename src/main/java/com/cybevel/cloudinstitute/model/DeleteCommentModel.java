/*
 * Deletes a comment. The type picks the endpoint and the name of the id parameter, and the request
 * always carries the user id. The outcome goes to DeleteCommentListener along with a toast, and a
 * successful delete also posts DeleteCommentSuccessEvent.
 */
package com.cybevel.cloudinstitute.model;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.BaseCodeMsg;
import com.cybevel.cloudinstitute.event.DeleteCommentSuccessEvent;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute2.util.ToastUtil;

import de.greenrobot.event.EventBus;

public class DeleteCommentModel {
    private static final int DELETE_DYNAMIC_COMMENT_TYPE = 1;
    private static final int DELETE_NOTE_COMMENT_TYPE = 2;
    private static final int DELETE_TALK_COMMENT_TYPE = 3;
    private static final int DELETE_NOTICE_COMMENT_TYPE = 4;
    private static final int DELETE_TESTPAPER_TYPE = 5;


    public static void deleteComment(int type, final int deleteId, final DeleteCommentListener listener) {
        final BaseApplication baseApplication = BaseApplication.getInstance();
        // This default endpoint serves type 1. It also serves any positive type that no branch
        // matches, such as 9, and then the request carries only uid with no id.
        String deleteUrl = ApiUrls.askDelMsgUrl;
        // A type of 0 or less fails at once, with no request and no toast.
        if (type <= 0) {
            listener.deleteCommentFailure();
            return;
        }
        HttpParamsMap params = new HttpParamsMap();
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        // Type 1 sends the id as msgId and type 3 as id; every other matched type sends msg_id.
        if (type == DELETE_DYNAMIC_COMMENT_TYPE) {
            params.put("msgId", String.valueOf(deleteId));
        } else if (type == DELETE_NOTE_COMMENT_TYPE) {
            deleteUrl = ApiUrls.noteMsgDelMsgUrl;
            params.put("msg_id", String.valueOf(deleteId));
        } else if (type == DELETE_TALK_COMMENT_TYPE) {
            deleteUrl = ApiUrls.questionDelMsgUrl;
            params.put("id", String.valueOf(deleteId));
        } else if (type == DELETE_NOTICE_COMMENT_TYPE) {
            deleteUrl = ApiUrls.announcementMsgDelUrl;
            params.put("msg_id", String.valueOf(deleteId));
        } else if (type == 5 || type == 6) {
            deleteUrl = ApiUrls.buyMsgDelUrl;
            params.put("msg_id", String.valueOf(deleteId));
        } else if (type == 7) {
            deleteUrl = ApiUrls.essentialDelMsgUrl;
            params.put("msg_id", String.valueOf(deleteId));
        } else if (type == 8) {
            deleteUrl = ApiUrls.buyMsgDelUrl;
            params.put("msg_id", String.valueOf(deleteId));
        } else if (type == 10) {
            deleteUrl = ApiUrls.adMsgDelUrl;
            params.put("msg_id", String.valueOf(deleteId));
        }
        HttpClient.request(deleteUrl, params, new HttpClient.ResponseListener<BaseCodeMsg>() {
            @Override
            public void onResponse(BaseCodeMsg baseCodeMsg) {
                if (null != baseCodeMsg) {
                    int code = baseCodeMsg.getCode();
                    if (code == 1) {
                        // On success the listener is called first, then the toast is shown, then
                        // the event is posted with the same id.
                        listener.deleteCommentSuccess(deleteId);
                        ToastUtil.showCustomToast(baseApplication, "删除评论成功！");
                        EventBus.getDefault().post(new DeleteCommentSuccessEvent(deleteId));
                    } else {
                        ToastUtil.showCustomToast(baseApplication, "删除失败！");
                        listener.deleteCommentFailure();
                    }
                } else {
                    // A null body shows the same network-error toast as a failed request.
                    ToastUtil.showCustomToast(baseApplication, "删除失败，网络错误！");
                    listener.deleteCommentFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.deleteCommentFailure();
                ToastUtil.showCustomToast(baseApplication, "删除失败，网络错误！");
            }
        });
    }

    public interface DeleteCommentListener {
        void deleteCommentSuccess(int deleteId);
        void deleteCommentFailure();
    }
}
