/*
 * Loads, deletes and adds comments on either a test paper or a group-buying item through
 * HttpClient POST requests, and reports each outcome through its own listener interface. loadData
 * pages through comments 20 at a time. It sends beginTime only when loading a further page, not on
 * refresh. deleteComment turns a non-success response into a message for the caller. The static
 * addComment uses the application context for its toasts and broadcasts a ReplyCommentSuccessEvent
 * over EventBus on success, so other screens can refresh without holding a reference to this
 * model.
 */
package com.cybevel.cloudinstitute.model.ResultsModel;

import android.content.Context;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.BaseCodeMsg;
import com.cybevel.cloudinstitute.data.DeliverTestPaperComment;
import com.cybevel.cloudinstitute.data.EvaluateDetailBean;
import com.cybevel.cloudinstitute.data.EvaluteParameter;
import com.cybevel.cloudinstitute.event.ReplyCommentSuccessEvent;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;

import de.greenrobot.event.EventBus;

/**
 *
 * Function :获取点评列表数据
 */

public class EvaluateListModel {
    private Context mContext;

    public interface LoadDataListener {
        /**
         * The flag_refresh value from the request is passed back here, so the caller knows whether
         * to replace its list or append to it.
         */
        void loadSuccess(EvaluateDetailBean bean, boolean flag_refresh);

        void loadFailure();
    }

    public interface DeleteCommentListener {
        void loadDeleteCommentSuccess(BaseCodeMsg bean);

        void loadDeleteCommentFailure(String message);
    }

    public interface AddCommentListener {
        void loadAddCommentSuccess();

        void loadAddCommentFailure();
    }

    public EvaluateListModel(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * The endpoint is chosen by the id that is set. For example, testpaperId 0 with groupBuyingId
     * 7 sends group_buying_id=7. A nonzero testpaperId always wins, and group_buying_id is sent
     * even when it is 0.
     */
    public void loadData(EvaluteParameter evaluteParameter, final LoadDataListener listener) {

        final boolean flag_refresh = evaluteParameter.isFlagRrefresh();
        int testPaperId = evaluteParameter.getTestpaperId();
        int groupBuyingId = evaluteParameter.getGroupBuyingId();
        int page = evaluteParameter.getPage();
        String beginTime = evaluteParameter.getBeginTime();
        int uid = BaseApplication.getInstance().getUserId();
        int pageSize = 20;
        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("page", String.valueOf(page));
        paramsMap.put("pageSize", String.valueOf(pageSize));
        paramsMap.put("uid", String.valueOf(uid));
        paramsMap.put("categoryId", String.valueOf(BaseApplication.getInstance().
                getCategoryId()));
        if (testPaperId != 0) {
            paramsMap.put("testpaper_id", String.valueOf(testPaperId));
        } else {
            paramsMap.put("group_buying_id", String.valueOf(groupBuyingId));
        }

        // Only a follow-up page sends beginTime. If beginTime is null, String.valueOf turns it
        // into the text "null".
        if (!flag_refresh){
            paramsMap.put("beginTime",String.valueOf(beginTime));
        }
        HttpClient.post(ApiUrls.buyMsgList1Url, paramsMap, new HttpClient.ResponseListener<EvaluateDetailBean>() {
            @Override
            public void onResponse(EvaluateDetailBean bean) {
                // Any non-null body counts as success; the response code is not checked here.
                if (bean != null) {
                    listener.loadSuccess(bean, flag_refresh);
                } else {
                    listener.loadFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                listener.loadFailure();
            }
        });
    }

    /**
     * Success requires a non-null body with code 1. Every other outcome reaches the failure
     * callback with a displayable message.
     */
    public void deleteComment(int commentId, final DeleteCommentListener listener) {
        int uid = BaseApplication.getInstance().getUserId();
        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("uid", String.valueOf(uid));
        paramsMap.put("msg_id", String.valueOf(commentId));
        HttpClient.post(ApiUrls.buyMsgDelUrl, paramsMap, new HttpClient.ResponseListener<BaseCodeMsg>() {
            @Override
            public void onResponse(BaseCodeMsg bean) {
                if (bean != null) {
                    if (1 == bean.getCode()) {
                        listener.loadDeleteCommentSuccess(bean);
                    } else {
                        String errMsg = bean.getMsg();
                        if (!StringUtils2.isBlank(errMsg)) {
                            // A non-blank server message is passed through
                            // StringUtils2.shiftGbkBytes before it is shown. Blank messages, null
                            // bodies and network errors all fall back to "删除失败".
                            errMsg = StringUtils2.shiftGbkBytes(errMsg);
                            listener.loadDeleteCommentFailure(errMsg);
                        } else {
                            listener.loadDeleteCommentFailure("删除失败");
                        }
                    }
                } else {
                    listener.loadDeleteCommentFailure("删除失败");
                }
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                listener.loadDeleteCommentFailure("删除失败");
            }
        });
    }

    /**
     * This method is static and needs no model instance. Toasts go to the application context, so
     * they still work after the calling screen has closed.
     */
    public static void addComment(final DeliverTestPaperComment deliverTestPaperComment, final AddCommentListener listener) {
        final BaseApplication baseApplication = BaseApplication.getInstance();
        int uid = baseApplication.getUserId();
        int testPaperId = deliverTestPaperComment.getTestPaperId();
        int groupingId = deliverTestPaperComment.getGroupingId();
        String content = deliverTestPaperComment.getContent();
        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("uid", String.valueOf(uid));
        // A positive testPaperId takes priority. If neither id is positive, the request carries no
        // item id at all.
        if (testPaperId > 0) {
            paramsMap.put("testpaper_id", String.valueOf(testPaperId));
        } else {
            if (groupingId > 0) {
                paramsMap.put("group_buying_id", String.valueOf(groupingId));
            }
        }
        // A null content is sent as the text "null".
        paramsMap.put("content", String.valueOf(content));

        HttpClient.post(ApiUrls.buyMsgAddUrl, paramsMap, new HttpClient.ResponseListener<BaseCodeMsg>() {
            @Override
            public void onResponse(BaseCodeMsg bean) {
                if (bean != null) {
                    if (1 == bean.getCode()) {
                        listener.loadAddCommentSuccess();
                        ToastUtil.showCustomToast(baseApplication, "发布成功！");
                        // Subscribers to ReplyCommentSuccessEvent are notified only on code 1,
                        // after the listener has already been called.
                        EventBus.getDefault()
                                .post(new ReplyCommentSuccessEvent());
                    } else {
                        listener.loadAddCommentFailure();
                        ToastUtil.showCustomToast(baseApplication, "请求出错！");
                    }
                } else {
                    listener.loadAddCommentFailure();
                    ToastUtil.showCustomToast(baseApplication, "网络出错！");
                }
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                listener.loadAddCommentFailure();
                ToastUtil.showCustomToast(baseApplication, "网络出错！");
            }
        });
    }
}
