/*
 * Sends like requests to the server for four kinds of content (question-and-answer comments,
 * question comments, evaluation messages and notice comments), plus a cancel-like request for
 * notice comments. Each request posts the current user id and the item id through HttpClient.
 * Results come back through AddLikeListener or CencelikeListener. The success callback receives
 * the same item, view and UserLinkBean that were passed in, so the caller can update them; every
 * other outcome reaches the failure callback. acceptBestAnswer reports its result with toasts and,
 * on success, an EventBus event. saveUserLinkBean persists UserLinkModel's list in shared
 * preferences.
 */
package com.cybevel.cloudinstitute.model;

import android.content.Context;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.AskCommentData;
import com.cybevel.cloudinstitute.data.BaseCodeMsg;
import com.cybevel.cloudinstitute.data.CommentData;
import com.cybevel.cloudinstitute.data.EvaluateMsg;
import com.cybevel.cloudinstitute.data.NoticeCommentData;
import com.cybevel.cloudinstitute.data.UserLinkBean;
import com.cybevel.cloudinstitute.event.QuestionDetailBestAnswerEvent;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.view.UpVoteView;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.gson.GsonUtil;
import com.cybevel.cloudinstitute2.util.SpUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class UpVoteModel {

    /**
     * Used for toasts, string resources and SharedPreferences, both inside the network callbacks
     * and in saveUserLinkBean.
     */
    private Context mContext;

    public UpVoteModel(Context context){
        mContext = context;
    }

    /**
     * 问答点赞
     * */
    public void addLike(AskCommentData data, final UpVoteView upVoteView, UserLinkBean userLinkBean, final AddLikeListener listener){
        // Captured by the anonymous callback so that addLikeSuccess hands back the exact object
        // the caller passed in, and the caller can update that item's count or state.
        final AskCommentData askCommentData = data;
        int id = askCommentData.getId();
        // The current user id is sent as uid, so the server records the like against this user.
        int uid = BaseApplication.getInstance().getUserId();
        HttpParamsMap params = new HttpParamsMap();
        params.put("uid", String.valueOf(uid));
        // This endpoint takes the item id under "msgId", while the other endpoints use "id" or
        // "msg_id", so the key must match each endpoint.
        params.put("msgId", String.valueOf(id));

        // The URL is baseUrl plus askTopCountUrl, and the response is parsed into Base.
        HttpClient.post(ApiUrls.baseUrl + ApiUrls.askTopCountUrl, params, new HttpClient.ResponseListener<Base>() {
            @Override
            public void onResponse(Base response) {
                // Only code 1 counts as success. A null response, any other code and a network
                // error all call addLikeFailure with an empty message, so the listener cannot tell
                // these cases apart.
                if(response != null){
                    int code = response.getCode();
                    if(1 == code){
                        listener.addLikeSuccess(askCommentData, upVoteView, userLinkBean, response);
                    }else{
                        listener.addLikeFailure("");
                    }
                }else{
                    listener.addLikeFailure("");
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.addLikeFailure("");
            }
        });
    }

    /**
     * 提问点赞
     * */
    public void addLike(CommentData data, final UpVoteView upvoteView, UserLinkBean userLinkBean, final AddLikeListener listener){
        // Follows the same flow as the AskCommentData overload, but posts the id under "id" to
        // questionTopMsgUrl.
        final CommentData commentData = data;
        int id = data.getId();
        int uid = BaseApplication.getInstance().getUserId();
        HttpParamsMap params = new HttpParamsMap();
        params.put("uid", String.valueOf(uid));
        params.put("id", String.valueOf(id));

        HttpClient.post(ApiUrls.baseUrl + ApiUrls.questionTopMsgUrl, params, new HttpClient.ResponseListener<Base>() {
            @Override
            public void onResponse(Base response) {
                if(response != null){
                    int code = response.getCode();
                    if(1 == code){
                        listener.addLikeSuccess(commentData, upvoteView, userLinkBean, response);
                    }else{
                        listener.addLikeFailure("");
                    }
                }else{
                    listener.addLikeFailure("");
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.addLikeFailure("");
            }
        });
    }

    /**
     * 评价点赞
     * */
    public void addLike(EvaluateMsg.EvaluateMsgBean evaluateMsgBean, final UpVoteView upvoteView, UserLinkBean userLinkBean, final AddLikeListener listener){
        // The evaluation variant parses into BaseCodeMsg so that the server's message is available
        // on failure, and it sends the id as "msg_id".
        final EvaluateMsg.EvaluateMsgBean bean = evaluateMsgBean;
        int id = evaluateMsgBean.getId();
        int uid = BaseApplication.getInstance().getUserId();
        HttpParamsMap params = new HttpParamsMap();
        params.put("uid", String.valueOf(uid));
        params.put("msg_id", String.valueOf(id));

        // The URL constant is posted as it stands, without the baseUrl prefix used by the first
        // two overloads.
        HttpClient.post(ApiUrls.buyMsgTopCountUrl, params, new HttpClient.ResponseListener<BaseCodeMsg>() {
            @Override
            public void onResponse(BaseCodeMsg response) {
                if(response != null){
                    int code = response.getCode();
                    String msg = response.getMsg();
                    if(1 == code){
                        listener.addLikeSuccess(bean, upvoteView, userLinkBean, response);
                    }else{
                        // When the code is not 1 and the server message is not blank, the message
                        // is passed through StringUtils2.shiftGbkBytes before it reaches
                        // addLikeFailure.
                        if (!StringUtils2.isBlank(msg)){
                            msg = StringUtils2.shiftGbkBytes(msg);
                            listener.addLikeFailure(msg);
                        }
                        listener.addLikeFailure("");
                    }
                }else{
                    listener.addLikeFailure("");
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.addLikeFailure("");
            }
        });
    }

    /**
     * 公告点赞
     * */
    public void addLike(NoticeCommentData noticeCommentData, final UpVoteView upVoteView, UserLinkBean userLinkBean, final AddLikeListener addLikeListener){
        // Notice-comment variant: posts uid and "msg_id" to announcementMsgPraiseUrl. Every
        // failure path passes an empty message.
        final NoticeCommentData  bean = noticeCommentData;
        int id = noticeCommentData.getId();
        int userId = BaseApplication.getInstance().getUserId();

        HttpParamsMap params = new HttpParamsMap();
        params.put("uid", String.valueOf(userId));
        params.put("msg_id", String.valueOf(id));
        HttpClient.post(ApiUrls.announcementMsgPraiseUrl, params, new HttpClient.ResponseListener<BaseCodeMsg>() {
            @Override
            public void onResponse(BaseCodeMsg response) {

                if(response != null){
                    int code = response.getCode();
                    if(1 == code){
                        addLikeListener.addLikeSuccess(bean, upVoteView, userLinkBean, response);
                    }else{
                        addLikeListener.addLikeFailure("");
                    }
                }else{
                    addLikeListener.addLikeFailure("");
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                addLikeListener.addLikeFailure("");
            }
        });
    }

    /**
     * 取消点赞
     * */
    public void cencelLike(NoticeCommentData noticeCommentData, final UpVoteView upVoteView, UserLinkBean userLinkBean, final CencelikeListener cencelikeListener){
        // Reverses addLike for notice comments. It sends the same uid and "msg_id" pair to the
        // cancel endpoint and reports through CencelikeListener.
        final NoticeCommentData bean = noticeCommentData;
        int id = noticeCommentData.getId();
        int userId = BaseApplication.getInstance().getUserId();

        HttpParamsMap params = new HttpParamsMap();
        params.put("uid", String.valueOf(userId));
        params.put("msg_id", String.valueOf(id));
        HttpClient.post(ApiUrls.announcementMsgCancelPraiseUrl, params, new HttpClient.ResponseListener<BaseCodeMsg>() {
            @Override
            public void onResponse(BaseCodeMsg response) {
                if(response != null){
                    int code = response.getCode();
                    if(1 == code){
                        cencelikeListener.cencelLikeSuccess(bean, upVoteView, userLinkBean, response);
                    }else{
                        // Unlike the like methods, a non-success code shows the server's message
                        // as a toast and also passes it to the failure callback. A null response
                        // and a network error pass an empty string and show nothing.
                        ToastUtil.showShortToast(mContext, response.getMsg());
                        cencelikeListener.cencelLikeFailure(response.getMsg());
                    }
                }else{
                    cencelikeListener.cencelLikeFailure("");
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                cencelikeListener.cencelLikeFailure("");
            }
        });
    }

    /**
     * 设置最佳回答
     * */
    public void acceptBestAnswer(int id){
        // id is the answer's message id and is sent as "msgId". The response is taken as a raw
        // String and parsed here, not by HttpClient.
        int userId = BaseApplication.getInstance().getUserId();

        HttpParamsMap params = new HttpParamsMap();
        params.put("msgId", String.valueOf(id));
        params.put("uid", String.valueOf(userId));
        HttpClient.post(ApiUrls.askAcceptMsgUrl, params, new HttpClient.ResponseListener<String>() {
            @Override
            public void onResponse(String response) {
                // A blank response is ignored without feedback, and a JSON parse error is only
                // printed.
                if (!StringUtils2.isBlank(response)){
                    try {
                        JSONObject object = new JSONObject(response);
                        // optInt returns 0 when "code" is missing, so a body of {} lands in case 0
                        // and shows the failure toast.
                        int status = object.optInt("code");
                        switch (status){
                            case 1://悬赏成功
                                ToastUtil.showShortToast(mContext, "悬赏成功");
                                // Only success posts QuestionDetailBestAnswerEvent(1, ""), which
                                // lets subscribers refresh the question. The listed error codes
                                // only show a toast, and codes not listed do nothing.
                                EventBus.getDefault().post(new QuestionDetailBestAnswerEvent(1, ""));
                                break;
                            case 0://悬赏失败
                                ToastUtil.showShortToast(mContext ,"悬赏失败");
                                break;
                            case 30001://参数为空
                                ToastUtil.showShortToast(mContext ,"参数为空");
                                break;
                            case 30008://悬赏金额为0
                                ToastUtil.showShortToast(mContext ,"悬赏金额为0");
                                break;
                            case 30009://提问与被悬赏者相同
                                ToastUtil.showShortToast(mContext ,"提问与被悬赏者相同");
                                break;
                            case 20003://提问已悬赏
                                ToastUtil.showShortToast(mContext ,"提问已悬赏");
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error shows the app's no-internet string resource.
                ToastUtil.showShortToast(mContext, mContext.getResources().getString(R.string.tip_no_internet));
            }
        });
    }

    /**
     * Marks the bean as clicked and adds it to UserLinkModel. It then serializes whatever
     * UserLinkModel.getmUsers() returns with Gson and writes it under "USER_LINK_STRING",
     * replacing the previously stored value.
     */
    public void saveUserLinkBean(UserLinkBean userLinkBean) {
        userLinkBean.setClick(true);
        UserLinkModel.addUserLinkBean(userLinkBean);
        String userLinkString = GsonUtil.getGson().toJson(UserLinkModel.getmUsers());
        SpUtil.putString(mContext, "USER_LINK_STRING", userLinkString);
    }

    /**
     * There is one success overload per item type. Each response type matches its endpoint: Base
     * for the ask and question likes, and BaseCodeMsg for the evaluation and notice likes.
     */
    public interface AddLikeListener{
        void addLikeSuccess(AskCommentData data, UpVoteView upVoteView, UserLinkBean userLinkBean, Base response);

        void addLikeSuccess(CommentData data, UpVoteView upVoteView, UserLinkBean userLinkBean, Base response);

        void addLikeSuccess(EvaluateMsg.EvaluateMsgBean data, UpVoteView upVoteView, UserLinkBean userLinkBean, BaseCodeMsg response);

        void addLikeSuccess(NoticeCommentData noticeCommentData, UpVoteView upVoteView, UserLinkBean userLinkBean, BaseCodeMsg response);

        void addLikeFailure(String msgString);
    }

    /**
     * Used only by cencelLike, for notice comments.
     */
    public interface CencelikeListener{
        void cencelLikeSuccess(NoticeCommentData noticeCommentData, UpVoteView upVoteView, UserLinkBean userLinkBean, BaseCodeMsg response);

        void cencelLikeFailure(String msgString);
    }
}
