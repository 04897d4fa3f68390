/*
 * Shows a notice or news item as a header web page above a single-page list of its comments, and
 * keeps the header, the comment list and the reply bar in step. onCreate registers for EventBus,
 * reads the intent extras, builds the header and reply views, attaches the adapter and starts a
 * load. The overridden hooks supply the base class with the request URL, the uid and announ_id
 * parameters, Gson parsing, the success check and the comment rows. Each load pushes the comment
 * total, like users, like count and like status into the header and the reply bar. Later events
 * edit that cached state in place and redraw, and only a successful reply triggers a full reload.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.ActivityDetailAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseSmartRefreshActivity;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.DeliverNoticeComment;
import com.cybevel.cloudinstitute.data.TimelineLikeUserBean;
import com.cybevel.cloudinstitute.data.TimelineUpdatingCommentBean;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.event.DeleteCommentSuccessEvent;
import com.cybevel.cloudinstitute.event.LoginSuccessEvent;
import com.cybevel.cloudinstitute.event.NewCommentPraiseEvent;
import com.cybevel.cloudinstitute.event.NewPraiseBottomEvent;
import com.cybevel.cloudinstitute.event.ReplyCommentSuccessEvent;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.view.CommonDetailHeaderView;
import com.cybevel.cloudinstitute.view.TitleBar;
import com.cybevel.cloudinstitute.view.comment.CommentReplyView;
import com.cybevel.cloudinstitute2.gson.GsonUtil;
import com.cybevel.cloudinstitute2.util.KeyboardUtils2;
import com.cybevel.cloudinstitute2.util.StringUtils2;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 公告详情
 */
public class CybevelNoticeActivity extends BaseSmartRefreshActivity implements ActivityDetailAdapter.OnItemClickListener {

    /**
     * Set from the "type" extra; 1 and 2 each pick a title, and any other value, including the
     * default 0, leaves the title untouched.
     */
    private int noticeType;
    private int announId;
    private String noticeUrl;
    /**
     * Starts from the "count" extra, is replaced by totalRow on each load and drops by one for
     * each deleted comment.
     */
    private int commentCount;

    /**
     * Cached from the last load and edited by like events; it stays null if the response had no
     * praise list, and then updateLikeList does nothing.
     */
    private List<TimelineLikeUserBean> likeUsers;
    private int likeCount;

    private TitleBar titleBar;
    private ActivityDetailAdapter adapter;
    private CommonDetailHeaderView headerView;
    private CommentReplyView commentReplyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerEventBus();
        // Extras must be read before initContentViews, because the title, the like list id and the
        // header URL all use them. initContentViews must run before initViews, because the adapter
        // adds headerView as its header.
        readIntentExtras();
        initContentViews();
        initViews();
        reload(false);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // Without an intent, every field keeps its default: type 0, id 0, a null URL and count 0.
        if (null == intent) {
            return;
        }
        noticeType = intent.getIntExtra("type", 0);
        announId = intent.getIntExtra("announ_id", 0);
        String url = intent.getStringExtra("url");
        // A blank url extra leaves noticeUrl null instead of storing the blank string.
        if (!StringUtils2.isBlank(url)) {
            noticeUrl = url;
        }
        commentCount = intent.getIntExtra("count", 0);
    }

    private void initContentViews() {
        titleBar = getTitleBar();
        titleBar.setVisibility(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
        switch (noticeType) {
            case 1:
                titleBar.setTitle("公告详情");
                break;
            case 2:
                titleBar.setTitle("资讯详情");
                break;
        }

        commentReplyView = (CommentReplyView) findViewById(R.id.commentReplyTimeLine);
        commentReplyView.setCommentType(4);
        commentReplyView.setActivity(this);

        // The reply bar switches to its input state while the soft keyboard is shown and back to
        // its click state when the keyboard hides.
        KeyboardUtils2.setKeyboardListener(this, new KeyboardUtils2.KeyboardListener() {
            @Override
            public void onKeyboardHide() {
                commentReplyView.showClickOrInput(false);
            }

            @Override
            public void onKeyboardShow() {
                commentReplyView.showClickOrInput(true);
            }
        });

        // The header is created here so that initViews can attach it; it starts loading noticeUrl
        // at once and tags its like list with announId.
        headerView = new CommonDetailHeaderView(this);
        headerView.setWebViewActivity(this);
        headerView.hideLikeAll();
        headerView.setLikeListId(announId);
        headerView.loadWebViewUrl(noticeUrl);
    }

    protected void initViews() {
        adapter = new ActivityDetailAdapter(mContext, R.layout.activity_timeline_detail_item, getDataList());
        adapter.setCommentType(4);
        adapter.addHeaderView(headerView);
        adapter.setListener(this);
        setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_active_detail;
    }

    @Override
    public String getRequestUrl() {
        return ApiUrls.announcementMsgList1Url;
    }

    @Override
    public Object parseResponse(String response) {
        return parseComment(response);
    }

    @Override
    public List extractList(Object response) {
        return handleCommentResponse((TimelineUpdatingCommentBean) response);
    }

    @Override
    public boolean hasMoreData() {
        // The comments come as a single page, so this always reports that there is no further
        // page.
        return false;
    }

    @Override
    public HashMap<String, String> getRequestParams() {
        int userId = BaseApplication.getInstance().getUserId();
        HttpParamsMap params = new HttpParamsMap();
        // Both values are sent as strings; announId is "0" if the intent lacked the extra.
        params.put("uid", String.valueOf(userId));
        params.put("announ_id", String.valueOf(announId));
        return params;
    }

    @Override
    public boolean[] checkResponse(Object response) {
        return isSuccessResponse((TimelineUpdatingCommentBean) response);
    }

    /**
     * 处理评论返回数据
     */
    public List<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean> handleCommentResponse(TimelineUpdatingCommentBean response) {
        // Returns null when the body has no data and leaves the header and the reply bar as they
        // were; otherwise it refreshes both before returning the comment rows.
        TimelineUpdatingCommentBean.AskMsgPageBean data = response.getData();
        if (data == null) return null;

        commentCount = data.getTotalRow();
        if (headerView != null) {
            headerView.setCommentCount(commentCount);
        }

        likeUsers = convertPraiseList(data.getPariseList());
        likeCount = data.getPariseCount();
        headerView.setLikeList(likeUsers);
        headerView.setLikeCount(likeCount);

        // Every load resets the reply target to the announcement itself with flag false, unlike
        // onItemClick, which targets one comment with flag true.
        DeliverNoticeComment noticeComment = new DeliverNoticeComment();
        noticeComment.setAnnounceId(announId);
        commentReplyView.setNoticeDeliver(noticeComment, false);

        int p = data.getAnnoun_parise_status();
        commentReplyView.setLikeStatus(p);

        return data.getList();
    }

    /**
     * 转换点赞
     */
    private List<TimelineLikeUserBean> convertPraiseList(ArrayList<TimelineUpdatingCommentBean.AskMsgPageBean.PraiseBean> praiseList) {
        // A null praise list yields null, not an empty list. Null entries are skipped, so the
        // result can be shorter than the input.
        if (praiseList == null) return null;

        ArrayList<TimelineLikeUserBean> likeUserBeans = new ArrayList<>();
        for (TimelineUpdatingCommentBean.AskMsgPageBean.PraiseBean praiseBean : praiseList) {
            if (praiseBean == null) continue;
            TimelineLikeUserBean likeUserBean = new TimelineLikeUserBean();
            String avatar = praiseBean.getAvatar();
            int userId = praiseBean.getId();
            likeUserBean.setAvatar(avatar);
            likeUserBean.setUserId(userId);
            likeUserBeans.add(likeUserBean);
        }
        return likeUserBeans;
    }

    /**
     * 解析评论数据
     */
    public TimelineUpdatingCommentBean parseComment(String response) {
        TimelineUpdatingCommentBean commentBean =
                GsonUtil.getGson().fromJson(response, TimelineUpdatingCommentBean.class);
        return commentBean;
    }

    public boolean[] isSuccessResponse(TimelineUpdatingCommentBean response) {
        // Codes 1 and 20002 both count as success, while any other code or a null body counts as
        // failure; the second element is always false. Example: code 20002 gives {true, false}.
        boolean isSuccess = response != null && (response.getCode() == 1 || response.getCode() == 20002);
        return new boolean[]{isSuccess, false};
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
        // Unregistering before this step means no later LoginSuccessEvent can try to reload the
        // released web view.
        if (headerView != null) {
            headerView.releaseWebView();
        }
    }

    public void onEventMainThread(LoginSuccessEvent event) {
        // After a login, the header reloads the notice page.
        if (headerView != null) {
            headerView.loadWebViewUrl(noticeUrl);
        }
    }

    /**
     * 回复评论成功事件回调
     */
    public void onEventMainThread(ReplyCommentSuccessEvent event) {
        // A successful reply reloads the whole list from the server, then resets the reply bar and
        // scrolls to position 1, the first row after the header.
        reload(false);
        commentReplyView.clearStatus(true, false);
        getRecyclerView().scrollToPosition(1);
    }

    /**
     * 发表点赞事件回调
     */
    public void onEventMainThread(NewPraiseBottomEvent event) {
        int like = event.getLike();
        int praiseId = event.getPraiseId();
        User user = event.getUser();

        commentReplyView.setLikeStatus(like);
        updateLikeList(like, praiseId, user);
    }

    /**
     * When like equals 1, a bean built from user is prepended and likeCount rises by one. Any
     * other value removes the first bean whose user id matches the user's and lowers the count,
     * and changes nothing if no bean matches. Example: count 7 with like 1 gives count 8, with the
     * new avatar first. The header is redrawn either way.
     */
    private void updateLikeList(int like, int praiseId, User user) {
        if (likeUsers == null) return;

        if (like != 1) {
            for (TimelineLikeUserBean likeUserBean : likeUsers) {
                if (likeUserBean == null) continue;
                if (likeUserBean.getUserId() == user.getId()) {
                    likeUsers.remove(likeUserBean);
                    likeCount -= 1;
                    break;
                }
            }
        } else {
            TimelineLikeUserBean likeUserBean = new TimelineLikeUserBean();
            if (user != null) {
                likeUserBean.setAvatar(user.getAvatar());
                likeUserBean.setUserId(user.getId());
            }
            likeUsers.add(0, likeUserBean);
            likeCount += 1;
        }

        headerView.setLikeList(likeUsers);
        headerView.setLikeCount(likeCount);
    }

    /**
     * 评论点赞事件回调
     */
    public void onEventMainThread(NewCommentPraiseEvent event) {
        // Finds the first comment whose id equals praiseId, moves its top count by one and stores
        // the new status. Example: isLike true with top_count 3 gives 3+1=4 and parise_status 1,
        // while isLike false gives 2 and 0. The scan stops at the first null row.
        int praiseId = event.getPraiseId();
        boolean isLike = event.isLike();
        int like = isLike ? 1 : 0;

        List<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean> list = getDataList();
        if (list == null) return;
        int size = list.size();
        for (int position = 0; position < size; position++) {
            TimelineUpdatingCommentBean.AskMsgPageBean.ListBean listBean = list.get(position);
            if (listBean == null) return;
            if (listBean.getId() == praiseId) {
                int p = listBean.getTop_count();
                if (like != 0) {
                    p = p + 1;
                    listBean.setTop_count(p);
                } else {
                    p = p - 1;
                    listBean.setTop_count(p);
                }
                listBean.setParise_status(like);
                // 列表带一个头部，条目位置需加 1
                adapter.notifyItemChanged(position + 1);
                break;
            }
        }
    }

    /**
     * 删除评论成功事件回调
     */
    public void onEventMainThread(DeleteCommentSuccessEvent event) {
        // Removes only the first comment whose id matches, then redraws the whole list and lowers
        // the header's comment count by one. The loop breaks right after the removal, so the
        // iterator never advances over the changed list.
        ArrayList<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean> list =
                (ArrayList<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean>) getDataList();
        if (list == null) return;
        int deleteId = event.getDeleteId();
        for (TimelineUpdatingCommentBean.AskMsgPageBean.ListBean listBean : list) {
            if (listBean == null) return;
            if (listBean.getId() == deleteId) {
                list.remove(listBean);
                adapter.notifyDataSetChanged();
                commentCount -= 1;
                headerView.setCommentCount(commentCount);
                break;
            }
        }
    }

    protected void registerEventBus() {
        // The isRegistered checks let both methods be called more than once without registering or
        // unregistering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    protected void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onItemClick(TimelineUpdatingCommentBean.AskMsgPageBean.ListBean listBean, int position) {
        // A tapped comment becomes the reply target: its message id, its author's id and the
        // announcement id go to the reply bar with flag true. The author's name is set only when
        // it is not blank.
        if (listBean != null) {
            int msgId = listBean.getId();
            int atUserId = listBean.getUser_id();
            String toUserName = listBean.getUser_name();
            DeliverNoticeComment deliverNoticeComment = new DeliverNoticeComment();
            deliverNoticeComment.setAtUserId(atUserId);
            deliverNoticeComment.setMsgId(msgId);
            deliverNoticeComment.setAnnounceId(announId);
            if (!StringUtils2.isBlank(toUserName)) {
                deliverNoticeComment.setToUserName(toUserName);
            }
            commentReplyView.setNoticeDeliver(deliverNoticeComment, true);
        }
    }

    @Override
    protected boolean isRefreshDisabled() {
        // Pull-to-refresh is turned off, so the list reloads only through reload calls, such as
        // the one after a reply.
        return true;
    }

    @Override
    protected boolean shouldShowDivider() {
        return false;
    }
}
