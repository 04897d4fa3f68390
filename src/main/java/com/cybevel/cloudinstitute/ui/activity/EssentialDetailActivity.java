/*
 * Shows one essential item's detail screen: a web header loaded from a URL built out of the intent
 * extras and the app's user and category ids, a comment list fetched by the pull-to-list base
 * class, and a reply bar for new comments and replies. onCreate reads the extras and builds the
 * URL before building views, because the views read essentialId, essentialItem, isReview and url.
 * EssentialModel loads the like status and likers separately. EventBus handlers keep comment
 * counts, praise counts and the liker list in step. They also adjust the list item passed to
 * start() and repost it as an EssentialItemUpdateEvent.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.CommentAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BasePullToListViewActivity;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.DeliverEssentialComment;
import com.cybevel.cloudinstitute.data.EssentialDetailData;
import com.cybevel.cloudinstitute.data.EssentialListData;
import com.cybevel.cloudinstitute.data.TimelineLikeUserBean;
import com.cybevel.cloudinstitute.data.TimelineUpdatingCommentBean;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.event.DeleteCommentSuccessEvent;
import com.cybevel.cloudinstitute.event.EssentialItemUpdateEvent;
import com.cybevel.cloudinstitute.event.LoginSuccessEvent;
import com.cybevel.cloudinstitute.event.NewCommentPraiseEvent;
import com.cybevel.cloudinstitute.event.NewPraiseBottomEvent;
import com.cybevel.cloudinstitute.event.ReplyCommentSuccessEvent;
import com.cybevel.cloudinstitute.model.EssentialModel;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.view.EssentialDetailHeaderView;
import com.cybevel.cloudinstitute.view.EssentialReviewHeaderView;
import com.cybevel.cloudinstitute.view.TitleBar;
import com.cybevel.cloudinstitute.view.comment.CommentReplyView;
import com.cybevel.cloudinstitute2.gson.GsonUtil;
import com.cybevel.cloudinstitute2.util.KeyboardUtils2;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class EssentialDetailActivity extends BasePullToListViewActivity<
        TimelineUpdatingCommentBean, TimelineUpdatingCommentBean.AskMsgPageBean.ListBean>
        implements CommentAdapter.OnCommentItemClickListener, EssentialModel.EssentialDetailListener {

    private CommentAdapter commentAdapter;
    private EssentialDetailHeaderView detailHeaderView;
    /**
     * Replaced in updateRefreshTime by the "id" extra, which falls back to -1 when absent, so the
     * initial 1 is only seen before onCreate runs.
     */
    private int essentialId = 1;
    private int likeStatus = 0;
    /**
     * Stays null until the detail load succeeds, so updateLikeList ignores bottom-bar praise
     * events that arrive before then.
     */
    private List<TimelineLikeUserBean> likeUsers;
    private CommentReplyView commentReplyView;
    private String url;
    /**
     * Holds the server's total row count from the latest comment page, then is decremented locally
     * when a comment is deleted.
     */
    private int commentCount;
    private EssentialReviewHeaderView reviewHeaderView;
    /**
     * May be null when start() was given no item; when present, its browse and message counters
     * are changed in place and reposted.
     */
    private EssentialListData.DataBean.ListBean essentialItem;
    /**
     * True only when the passed item has audit status 0; any other status, or no item, leaves it
     * false.
     */
    private boolean isReview;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_timeline_detail;
    }

    @Override
    public boolean hasMoreData() {
        // All comments arrive in one request, so the base class never asks for a further page.
        return false;
    }

    /**
     * Reads the extras and builds the H5 URL; for id 42, user 7 and category 3 it gives
     * essentialDetailH5Url + "?id=42&uid=7&category_id=3&appKey=TQ".
     */
    private void updateRefreshTime() {
        Intent intent = getIntent();
        essentialId = intent.getIntExtra("id", -1);
        essentialItem = (EssentialListData.DataBean.ListBean) intent.getSerializableExtra("essentialItem");
        if (essentialItem != null) {
            int audit_status = essentialItem.getAudit_status();
            if (audit_status == 0) {
                isReview = true;
            }
        }

        int userId = BaseApplication.getInstance().getUserId();
        int categoryId = BaseApplication.getInstance().getCategoryId();
        url = ApiUrls.essentialDetailH5Url + "?id="
                + essentialId
                + "&uid=" + userId
                + "&category_id=" + categoryId
                + "&appKey=TQ";
    }

    /**
     * Passes the id and the list item as extras; updateRefreshTime reads them back under the same
     * keys.
     */
    public static void start(Context context, int id, EssentialListData.DataBean.ListBean essentialItem) {
        Intent intent = new Intent(context, EssentialDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("essentialItem", essentialItem);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.registerEventBus();
        // Must run before initViews, which reads essentialItem, isReview, url and essentialId;
        // setupAdapter comes last so the list view already has its header.
        this.updateRefreshTime();
        this.initViews();
        this.setupAdapter();
    }

    private void setupAdapter() {
        commentAdapter = new CommentAdapter(this,
                getItems(), R.layout.activity_timeline_detail_item);
        // Uses the same comment type as the reply view set up in initViews.
        commentAdapter.setCommentType(7);
        commentAdapter.setListener(this);
        this.setAdapter(commentAdapter);
        // Starts the first comment request; getRequestUrl, getRequestParams, parseResponse,
        // checkResponse and extractList below shape it.
        this.reload(false);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the header's web view, then unregisters so no event handler runs on the
        // destroyed activity.
        if (detailHeaderView != null) {
            detailHeaderView.destroyWebView();
        }
        this.unregisterEventBus();
    }

    private void registerEventBus() {
        // The check keeps EventBus from rejecting a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void initViews() {
        TitleBar titleBar = getTitleBar();
        titleBar.setVisibility(View.VISIBLE);
        int leftVisibility = View.VISIBLE;
        int rightVisibility = View.INVISIBLE;
        int middleVisibility = View.GONE;
        int downLineVisibility = View.GONE;
        // Left item shown, right item invisible but still taking space, middle item and bottom
        // line removed.
        titleBar.setVisibility(leftVisibility, rightVisibility, middleVisibility, downLineVisibility);

        reviewHeaderView = (EssentialReviewHeaderView) findViewById(R.id.reviewHeaderView);

        commentReplyView = (CommentReplyView) findViewById(R.id.commentReplyTimeLine);
        commentReplyView.setCommentType(7);
        commentReplyView.setActivity(this);
        if (essentialItem != null) {
            commentReplyView.setEssentialItem(essentialItem);
        }
        commentReplyView.setEssentialIsReview(isReview);

        detailHeaderView = new EssentialDetailHeaderView(this);
        detailHeaderView.setLikeListId(essentialId);
        detailHeaderView.setWebViewActivity(this);

        // Pull refresh is off, so the comment list reloads only through reload calls.
        refreshListView.setPullRefreshEnabled(false);
        ListView listView = getListView();
        ResourceUtil.setListDivider(listView);
        if (listView != null) {
            // The header is added before setupAdapter sets the adapter, which older ListView
            // versions require.
            listView.addHeaderView(this.detailHeaderView);
        }

        if (!StringUtils2.isBlank(url)) {
            detailHeaderView.loadWebViewUrl(url);
        }

        // Switches the reply bar between its tap prompt and its input field as the soft keyboard
        // hides and shows.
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

        // The default target is the essential itself, with no message id and reply mode off;
        // onCommentClick switches it to a reply.
        DeliverEssentialComment essentialComment = new DeliverEssentialComment();
        essentialComment.setEssential_id(essentialId);
        commentReplyView.setEssentialDeliver(essentialComment, false);
        // Runs alongside the comment request; results arrive in loadEssentialDetailSuccess or
        // loadEssentialDetailFailure.
        new EssentialModel().loadEssentialDetail(essentialId, this);
    }


    @Override
    public String getRequestUrl() {
        return ApiUrls.essentialDetailCommentUrl;
    }

    @Override
    public List<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean> extractList(
            TimelineUpdatingCommentBean result) {
        if (result == null) {
            return null;
        }

        TimelineUpdatingCommentBean.AskMsgPageBean pageData = result.getData();
        if (pageData == null) {
            return null;
        }

        // The header shows the server's total row count, not the size of the returned list.
        commentCount = pageData.getTotalRow();
        if (detailHeaderView != null) {
            detailHeaderView.setCommentCount(commentCount);
        }

        // Resets the reply target to the essential after every comment load, so a reply target
        // chosen by onCommentClick is dropped on reload.
        DeliverEssentialComment essentialComment = new DeliverEssentialComment();
        essentialComment.setEssential_id(essentialId);
        commentReplyView.setEssentialDeliver(essentialComment, false);
        return pageData.getList();
    }

    /**
     * Finds the comment by id, changes its top_count by one and sets parise_status to 1 or 0; for
     * example a count of 4 becomes 5 on like. It then redraws only that row. The scan stops at the
     * first null entry.
     */
    public void onEventMainThread(NewCommentPraiseEvent event) {
        int praiseId = event.getPraiseId();
        boolean isLike = event.isLike();
        int likeStatus = isLike ? 1 : 0;
        List<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean> items = this.getItems();
        if (items == null) {
            return;
        }
        int size = items.size();
        for (int i = 0; i < size; i++) {
            TimelineUpdatingCommentBean.AskMsgPageBean.ListBean current = items.get(i);
            if (current == null) {
                return;
            }
            if (current.getId() != praiseId) {
                continue;
            }
            int topCount = current.getTop_count();
            if (isLike) {
                current.setTop_count(++topCount);
            } else {
                current.setTop_count(--topCount);
            }
            current.setParise_status(likeStatus);
            refreshItemView(i);
            break;
        }
    }

    /**
     * The event's like value goes to the reply bar and decides whether updateLikeList adds or
     * removes the user.
     */
    public void onEventMainThread(NewPraiseBottomEvent event) {
        int likeStatus = event.getLike();
        int userId = event.getPraiseId();
        User user = event.getUser();

        commentReplyView.setLikeStatus(likeStatus);
        updateLikeList(likeStatus, userId, user);
    }

    public void onEventMainThread(ReplyCommentSuccessEvent event) {
        this.reload(false);
        commentReplyView.clearStatus(true, false);
        // Position 0 is the web header, so position 1 is the first comment of the reloaded list.
        getListView().setSelection(1);
        if (essentialItem != null) {
            EssentialItemUpdateEvent updateEvent = new EssentialItemUpdateEvent();
            int msgCount = essentialItem.getMsg_count();
            // Counts the new reply on the passed item and posts it so other screens showing the
            // item can update.
            essentialItem.setMsg_count(msgCount + 1);
            updateEvent.setItem(essentialItem);
            EventBus.getDefault().post(updateEvent);
        }
    }

    public void onEventMainThread(DeleteCommentSuccessEvent event) {
        List<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean> items =
                (ArrayList) getItems();
        if (items == null) {
            return;
        }

        int deleteId = event.getDeleteId();
        for (TimelineUpdatingCommentBean.AskMsgPageBean.ListBean updateComment : items) {
            if (updateComment == null) {
                continue;
            }

            int id = updateComment.getId();
            if (id != deleteId) {
                continue;
            }

            items.remove(updateComment);
            commentAdapter.notifyDataSetChanged();

            commentCount--;
            detailHeaderView.setCommentCount(commentCount);
            break;
        }

        if (essentialItem != null) {
            EssentialItemUpdateEvent updateEvent = new EssentialItemUpdateEvent();
            int msgCount = essentialItem.getMsg_count();
            essentialItem.setMsg_count(msgCount - 1);
            updateEvent.setItem(essentialItem);
            EventBus.getDefault().post(updateEvent);
        }
    }

    /**
     * Reloads the same URL built in onCreate.
     */
    public void onEventMainThread(LoginSuccessEvent event) {
        if (!StringUtils2.isBlank(url)) {
            detailHeaderView.loadWebViewUrl(url);
        }
    }

    /**
     * A flag of 1 appends a liker built from the user's avatar and id. Any other value removes the
     * first liker whose userId equals the user's id. Either way the header gets the updated list.
     */
    private void updateLikeList(int likeFlag, int userId, User user) {
        if (likeUsers == null) {
            return;
        }
        if (likeFlag == 1) {
            TimelineLikeUserBean userBean = new TimelineLikeUserBean();
            if (user != null) {
                userBean.setAvatar(user.getAvatar());
                userBean.setUserId(user.getId());
            }
            likeUsers.add(userBean);
        } else {
            for (TimelineLikeUserBean user2 : likeUsers) {
                if (user2 == null) {
                    continue;
                }

                int id = user2.getUserId();
                if (id != user.getId()) {
                    continue;
                }

                likeUsers.remove(user2);
                break;
            }
        }

        detailHeaderView.setLikeList(likeUsers);
    }

    @Override
    public TimelineUpdatingCommentBean parseResponse(String data) {
        return GsonUtil.getGson().fromJson(data, TimelineUpdatingCommentBean.class);
    }


    @Override
    public HashMap<String, String> getRequestParams() {
        // Sends the essential id, current user id and a page size of 15.
        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("id",
                String.valueOf(essentialId));
        paramsMap.put("uid",
                String.valueOf(BaseApplication.getInstance().getUserId()));
        paramsMap.put("pageSize",
                String.valueOf(15));
        return paramsMap;
    }

    @Override
    public boolean[] checkResponse(TimelineUpdatingCommentBean timelineNewMsg) {
        // The first flag is true only for a non-null result with code 1 or 20002; the second flag
        // is always false.
        return new boolean[]{timelineNewMsg != null &&
                (timelineNewMsg.getCode() == 1
                        || timelineNewMsg.getCode() == 20002),
                false};
    }

    @Override
    public void loadEssentialDetailSuccess(EssentialDetailData detailData) {
        applyDetail(detailData);
        if (essentialItem != null) {
            EssentialItemUpdateEvent event = new EssentialItemUpdateEvent();
            int browseCount = essentialItem.getBrowse_count();
            essentialItem.setBrowse_count(browseCount + 1);
            event.setItem(essentialItem);
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public void loadEssentialDetailFailure() {

    }

    private void applyDetail(EssentialDetailData detailData) {
        // Like status and likers both come from the detail's data block; the converted list
        // replaces any earlier likeUsers.
        this.likeStatus = detailData.getData().getIsParise();
        commentReplyView.setLikeStatus(likeStatus);
        this.likeUsers = toLikeUsers(detailData.getData().getEssential_praise());
        detailHeaderView.setLikeList(likeUsers);
        showReviewContent(detailData);
    }

    /**
     * Shows the review header only when audit status is 0 and the introduce text is not blank. It
     * is hidden for any other status or when there is no data. Status 0 with a blank introduce
     * leaves its visibility unchanged.
     */
    private void showReviewContent(EssentialDetailData detailData) {
        EssentialDetailData.DataBean data = detailData.getData();
        if (data != null) {
            int audit_status = data.getAudit_status();
            String introduce = data.getIntroduce();
            if (audit_status == 0) {
                if (!StringUtils2.isBlank(introduce)) {
                    reviewHeaderView.setVisibility(View.VISIBLE);
                    reviewHeaderView.setReviewContent(introduce);
                }
            } else {
                reviewHeaderView.setVisibility(View.GONE);
            }
        } else {
            reviewHeaderView.setVisibility(View.GONE);
        }
    }

    /**
     * A null source list gives an empty list, so likeUsers is never null once a detail has loaded;
     * null entries are skipped.
     */
    private List<TimelineLikeUserBean> toLikeUsers(
            List<EssentialDetailData.DataBean.EssentialPraiseBean> essentialPraiseBeans) {
        List<TimelineLikeUserBean> timelineLikeUserBeans = new ArrayList<>();
        if (essentialPraiseBeans == null) {
            return timelineLikeUserBeans;
        }

        for (EssentialDetailData.DataBean.EssentialPraiseBean bean : essentialPraiseBeans) {
            if (bean == null) {
                continue;
            }

            TimelineLikeUserBean userBean = new TimelineLikeUserBean();
            String userImg = bean.getUser_img();
            int userId = bean.getUser_id();
            userBean.setAvatar(userImg);
            userBean.setUserId(userId);
            timelineLikeUserBeans.add(userBean);
        }

        return timelineLikeUserBeans;
    }

    /**
     * Retargets the reply bar at the clicked comment, with its message id and author name and
     * reply mode on, then scrolls the list to that position.
     */
    @Override
    public void onCommentClick(TimelineUpdatingCommentBean.AskMsgPageBean.ListBean comment,
                               int position) {
        if (comment != null) {
            int id = comment.getId();
            int fromUserId = comment.getUser_id();
            String fromUserName = comment.getUser_name();

            DeliverEssentialComment essentialComment = new DeliverEssentialComment();
            essentialComment.setEssential_id(essentialId);
            essentialComment.setMsg_id(id);
            if (!StringUtils2.isBlank(fromUserName)) {
                essentialComment.setToUserName(fromUserName);
            }
            commentReplyView.setEssentialDeliver(essentialComment, true);
            getListView().setSelection(position);
        }
    }
}
