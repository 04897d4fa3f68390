/*
 * Sends like and unlike requests for comments and for notice, essential and ad items, then reports
 * the result through a callback, EventBus events and toasts. Both static methods follow the same
 * path: read the user id from BaseApplication, pick an endpoint from the numeric comment type and
 * the like flag, post through HttpClient, and handle the reply on callback. praiseComment reports
 * to a NewCommentPraiseListener and posts NewCommentPraiseEvent. praiseCommentBottom has no
 * listener; it posts NewPraiseBottomEvent and, when given an essential list item, updates that
 * item's praise count and posts EssentialItemUpdateEvent.
 */
package com.cybevel.cloudinstitute.model;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.BaseCodeMsg;
import com.cybevel.cloudinstitute.data.DeliverNewPraise;
import com.cybevel.cloudinstitute.data.EssentialListData;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.event.EssentialItemUpdateEvent;
import com.cybevel.cloudinstitute.event.NewCommentPraiseEvent;
import com.cybevel.cloudinstitute.event.NewPraiseBottomEvent;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute2.util.ToastUtil;

import de.greenrobot.event.EventBus;

/**
 * The type constants cover only 1 to 5; the methods also compare against the literals 6, 7 and 10.
 */
public class NewPraiseCommentModel {
    /**
     * 动态评论点赞
     */
    private static final int COMMENT_DYNAMIC_TYPE = 1;
    /**
     * 笔记评论点赞
     */
    private static final int COMMENT_NOTE_TYPE = 2;
    /**
     * 对话评论点赞
     */
    private static final int COMMENT_TALK_TYPE = 3;
    /**
     * 公告评论点赞
     */
    private static final int COMMENT_NOTICE_TYPE = 4;
    /**
     * 试卷评论点赞
     */
    private static final int COMMENT_TEST_PAPER_TYPE = 5;


    /**
     * 各种评论的点赞
     */
    public static void praiseComment(int commentType, final int praiseId, final boolean likeOrCancel,
                                     final NewCommentPraiseListener listener) {
        // The application context is captured here because the toasts are shown from inside the
        // asynchronous response callback.
        final BaseApplication application = BaseApplication.getInstance();
        HttpParamsMap paramsMap = new HttpParamsMap();
        int uid = BaseApplication.getInstance().getUserId();
        paramsMap.put("uid", String.valueOf(uid));
        // This is the fallback endpoint: a commentType that matches no branch below keeps
        // askMsgPraiseUrl, even when likeOrCancel is false.
        String url = ApiUrls.askMsgPraiseUrl;
        // msg_id is sent for every comment type. Only the URL changes from branch to branch.
        paramsMap.put("msg_id", String.valueOf(praiseId));
        // Each branch picks the like or cancel endpoint from likeOrCancel. For example,
        // commentType 2 with likeOrCancel false resolves to noteMsgCancelPraiseUrl.
        if (commentType == COMMENT_DYNAMIC_TYPE) {
            url = likeOrCancel ? ApiUrls.askMsgPraiseUrl : ApiUrls.askMsgCancelPraiseUrl;
        } else if (commentType == COMMENT_NOTE_TYPE) {
            url = likeOrCancel ? ApiUrls.noteMsgPraiseUrl : ApiUrls.noteMsgCancelPraiseUrl;
        } else if (commentType == COMMENT_TALK_TYPE) {
            url = likeOrCancel ? ApiUrls.questionMsgPraiseUrl : ApiUrls.questionMsgCancelPraiseUrl;
        } else if (commentType == COMMENT_NOTICE_TYPE) {
            url = likeOrCancel ? ApiUrls.announcementMsgPraiseUrl : ApiUrls.announcementMsgCancelPraiseUrl;
        } else if (commentType == COMMENT_TEST_PAPER_TYPE
                || commentType == 6) {
            // Types 5 and 6 share the same pair of endpoints.
            url = likeOrCancel ? ApiUrls.buyMsgPraiseUrl : ApiUrls.buyMsgCancelPraiseUrl;
        } else if (commentType == 7) {
            // Type 7 uses a single endpoint whatever the value of likeOrCancel.
            url = ApiUrls.essentialMsgGiveUrl;
        } else if (commentType == 10) {
            url = likeOrCancel ? ApiUrls.adMsgPraiseUrl : ApiUrls.adMsgCancelPraiseUrl;
        }

        String finalUrl = url;
        HttpClient.request(finalUrl, paramsMap, new HttpClient.ResponseListener<BaseCodeMsg>() {
            @Override
            public void onResponse(BaseCodeMsg response) {
                if (response != null) {
                    int code = response.getCode();
                    // Only code 1 counts as success. Any other code, a null body or a Volley error
                    // all end in praiseFailure plus an error toast.
                    if (code == 1) {
                        // The listener is told first. The event then lets other subscribers update
                        // the entry with the same praiseId to the new like state.
                        listener.praiseSuccess(response);

                        NewCommentPraiseEvent praiseEvent = new NewCommentPraiseEvent(likeOrCancel,praiseId);
                        EventBus.getDefault().post(praiseEvent);
                        ToastUtil.showCustomToast(application, likeOrCancel ? "点赞成功" : "已取消点赞");
                    } else {
                        listener.praiseFailure();
                        ToastUtil.showCustomToast(application, "请稍后再试！");
                    }
                } else {
                    listener.praiseFailure();
                    ToastUtil.showCustomToast(application, "网络错误！");
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.praiseFailure();
                ToastUtil.showCustomToast(application, "网络错误！");
            }
        });
    }

    /**
     * 公告、精华和广告的点赞
     *
     * @param deliverNewPraise
     */
    public static void praiseCommentBottom(DeliverNewPraise deliverNewPraise) {
        // Unlike praiseComment, this method reports only through events and toasts, so callers
        // learn of a failure only from the toast.
        final BaseApplication application = BaseApplication.getInstance();
        HttpParamsMap paramsMap = new HttpParamsMap();
        int uid = BaseApplication.getInstance().getUserId();
        // Every field is read from the DeliverNewPraise before the request, so the callback uses
        // these final copies rather than the carrier object.
        final User user = deliverNewPraise.getUser();
        int commentType = deliverNewPraise.getCommentType();
        final int praiseId = deliverNewPraise.getPraiseId();
        final boolean likeOrCancel = deliverNewPraise.isLikeOrCancel();
        final EssentialListData.DataBean.ListBean essentialListBean = deliverNewPraise.getEssentialListBean();

        paramsMap.put("uid", String.valueOf(uid));
        // If commentType is not 4, 7 or 10, no id parameter is added and the announcement like
        // endpoint is still called.
        String url = ApiUrls.announcementPraiseUrl;
        if (commentType == COMMENT_NOTICE_TYPE) {
            //公告点赞
            url = likeOrCancel ? ApiUrls.announcementPraiseUrl : ApiUrls.announcementCancelPraiseUrl;
            // Each type sends its id under a different key: announ_id, essential_id or adver_id.
            paramsMap.put("announ_id", String.valueOf(praiseId));
        } else if (commentType == 7) {
            //精华点赞
            paramsMap.put("essential_id", String.valueOf(praiseId));
            // As in praiseComment, type 7 uses one endpoint for both like and cancel.
            url = ApiUrls.essentialGiveUrl;
        } else if (commentType == 10) {
            //广告点赞
            paramsMap.put("adver_id", String.valueOf(praiseId));
            url = likeOrCancel ? ApiUrls.adPraiseUrl : ApiUrls.adCancelPraiseUrl;
        }

        String finalUrl = url;
        HttpClient.request(finalUrl, paramsMap, new HttpClient.ResponseListener<BaseCodeMsg>() {
            @Override
            public void onResponse(BaseCodeMsg response) {
                if (response != null) {
                    int code = response.getCode();
                    if (1 == code) {
                        //刷新底部点赞数据

                        NewPraiseBottomEvent praiseBottomEvent = new NewPraiseBottomEvent(praiseId, likeOrCancel ? 1 : 0);
                        // The event carries praiseId, 1 for liked or 0 for cancelled, and the user
                        // taken from the carrier.
                        praiseBottomEvent.setUser(user);
                        EventBus.getDefault().post(praiseBottomEvent);

                        // The count is changed only when an essential list item was supplied,
                        // whatever the commentType.
                        if (essentialListBean != null) {
                            //有数据则为精华的点赞
                            EssentialItemUpdateEvent event = new EssentialItemUpdateEvent();
                            // The count is adjusted on the client and written back onto the same
                            // bean. For example, 5 becomes 6 on like or 4 on cancel, so every
                            // holder of that bean sees the new value before the event arrives.
                            int praiseCount = essentialListBean.getPraise_count();
                            if (likeOrCancel) {
                                //点赞总数+1
                                praiseCount++;
                            } else {
                                //取消，数量-1
                                praiseCount--;
                            }
                            essentialListBean.setPraise_count(praiseCount);
                            event.setItem(essentialListBean);
                            EventBus.getDefault().post(event);
                        }

                        ToastUtil.showCustomToast(application, likeOrCancel ? "点赞成功" : "取消点赞");
                    } else {
                        ToastUtil.showCustomToast(application, "请求出错");
                    }
                } else {
                    ToastUtil.showCustomToast(application, "网络出错");
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.showCustomToast(application, "网络出错");
            }
        });
    }

    /**
     * praiseComment calls this listener exactly once per request: praiseSuccess on code 1, and
     * praiseFailure otherwise.
     */
    public interface NewCommentPraiseListener {
        void praiseSuccess(BaseCodeMsg baseCodeMsg);

        void praiseFailure();
    }


}
