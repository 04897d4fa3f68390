/*
 * Posts a new comment on either an announcement or an ad, choosing the target from which id in the
 * DeliverNoticeComment is positive. The result is reported to an OnCommentChangeListener and shown
 * as a toast. On success it also posts ReplyCommentSuccessEvent on EventBus so other screens can
 * reload their comments. The work is done in a static method; the instance only holds a Context.
 */
package com.cybevel.cloudinstitute.model;

import android.content.Context;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.BaseCodeMsg;
import com.cybevel.cloudinstitute.data.DeliverNoticeComment;
import com.cybevel.cloudinstitute.event.ReplyCommentSuccessEvent;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute2.util.ToastUtil;

import de.greenrobot.event.EventBus;

public class NoticeCommentModel {
    /**
     * Set by the constructor. addComment is static and does not read it.
     */
    private Context context;

    public NoticeCommentModel(Context context) {
        this.context = context;
    }

    /**
     * Reports exactly one outcome per call: success on code 1, failure for any other code, a null
     * body or a Volley error.
     */
    public static void addComment(DeliverNoticeComment deliverNoticeComment, final OnCommentChangeListener listener) {
        final BaseApplication baseApplication = BaseApplication.getInstance();
        int userId = BaseApplication.getInstance().getUserId();

        /**
         * 发布评论
         */

        HttpParamsMap paramsMap = new HttpParamsMap();
        int announceId = deliverNoticeComment.getAnnounceId();
        int adId = deliverNoticeComment.getAdId();
        String content = deliverNoticeComment.getContent();

        //请求参数
        paramsMap.put("uid", String.valueOf(userId));
        paramsMap.put("vtype", String.valueOf(VTYPE));
        // announceId takes precedence. An ad id is sent only when announceId is not positive, and
        // when neither is positive no target id is sent at all.
        if (announceId > 0) {
            paramsMap.put("announ_id", String.valueOf(announceId));
        } else if (adId > 0) {
            paramsMap.put("adver_id", String.valueOf(adId));
        }
        // Content is added without a blank check, unlike the note requests. msg_id and at_user_id
        // are also always sent, even when zero.
        paramsMap.put("content", content);
        paramsMap.put("msg_id", String.valueOf(deliverNoticeComment.getMsgId()));
        paramsMap.put("at_user_id", String.valueOf(deliverNoticeComment.getAtUserId()));

        // The endpoint follows the same test as the id. For example, announceId 0 with adId 8
        // sends adver_id=8 to adMsgAddUrl.
        String url = announceId > 0 ? ApiUrls.announcementMsgAddUrl : ApiUrls.adMsgAddUrl;

        HttpClient.request(url, paramsMap, new HttpClient.ResponseListener<BaseCodeMsg>() {
            @Override
            public void onResponse(BaseCodeMsg response) {
                if (response != null) {
                    int code = response.getCode();
                    if (code == 1) {
                        listener.addNoticeCommentSuccess(response);
                        ToastUtil.showCustomToast(baseApplication, "发布成功！");

                        ReplyCommentSuccessEvent event = new ReplyCommentSuccessEvent();
                        EventBus.getDefault().post(event);
                    } else {
                        listener.addNoticeCommentFailure();
                        ToastUtil.showCustomToast(baseApplication, "请求出错！");
                    }
                } else {
                    listener.addNoticeCommentFailure();
                    ToastUtil.showCustomToast(baseApplication, "网络出错！");
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.addNoticeCommentFailure();
                ToastUtil.showCustomToast(baseApplication, "网络出错！");
            }
        });
    }

    /**
     * Sent as the vtype parameter on every comment request.
     */
    private static final int VTYPE = 1;

    /**
     * 刷新评论
     */
    public interface OnCommentChangeListener {

        void addNoticeCommentSuccess(BaseCodeMsg result);

        void addNoticeCommentFailure();
    }


}
