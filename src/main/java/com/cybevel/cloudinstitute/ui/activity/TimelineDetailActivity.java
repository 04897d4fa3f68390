/*
 * Shows one timeline post in full: a header with the author, text, images or video, share card and
 * like list, above a list of its comments. onCreate wires the header views and the reply bar, then
 * starts two independent requests: reload fetches the comment list through the base class hooks
 * (getRequestUrl, getRequestParams, parseResponse, checkResponse, extractList), and loadDetail
 * fetches the post itself, whose result fills detailBean and askBean and then drives
 * bindHeaderData. EventBus handlers registered in onCreate keep comment counts, likes and follow
 * state in step with actions taken elsewhere. Several protected hooks (getBaseUrl, getDeleteTip,
 * onDeleteConfirmed, isFollowAllowed, updateRefreshTime, onInitExtra) let subclasses change the
 * request target and behaviour.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.CommentAdapter;
import com.cybevel.cloudinstitute.adapter.FullyGridLayoutManager;
import com.cybevel.cloudinstitute.adapter.GridImageShowAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BasePullToListViewActivity;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.DeliverDynamicContentStyle;
import com.cybevel.cloudinstitute.data.DeliverTimeLineDetailComment;
import com.cybevel.cloudinstitute.data.TimeLineNewDataBean;
import com.cybevel.cloudinstitute.data.TimelineDataBean;
import com.cybevel.cloudinstitute.data.TimelineDetailBean;
import com.cybevel.cloudinstitute.data.TimelineLikeUserBean;
import com.cybevel.cloudinstitute.data.TimelineUpdatingCommentBean;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.event.DeleteCommentSuccessEvent;
import com.cybevel.cloudinstitute.event.DeleteDynamicSuccessEvent;
import com.cybevel.cloudinstitute.event.LoginSuccessEvent;
import com.cybevel.cloudinstitute.event.NewCommentPraiseEvent;
import com.cybevel.cloudinstitute.event.PraiseBottomSuccessEvent;
import com.cybevel.cloudinstitute.event.ReplyCommentSuccessEvent;
import com.cybevel.cloudinstitute.event.TimelineUpdateItemEvent;
import com.cybevel.cloudinstitute.util.TimelineActionHelper;
import com.cybevel.cloudinstitute.util.TimelineDataConverter;
import com.cybevel.cloudinstitute.util.analysis.SettingsTracker;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.img_preview.PreviewLauncher;
import com.cybevel.cloudinstitute.util.img_preview.UserViewInfo;
import com.cybevel.cloudinstitute.util.ActivityNavigator;
import com.cybevel.cloudinstitute.view.ShareDeletePopWindow;
import com.cybevel.cloudinstitute.view.TitleBar;
import com.cybevel.cloudinstitute.view.UserInfoView;
import com.cybevel.cloudinstitute.view.comment.CommentReplyView;
import com.cybevel.cloudinstitute.view.comment.CommentUpVoteListView;
import com.cybevel.cloudinstitute.view.decoration.SpacesItemDecoration;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.data.FileWidthHeightData;
import com.cybevel.cloudinstitute2.data.ImageSizeInfo;
import com.cybevel.cloudinstitute2.gson.GsonUtil;
import com.cybevel.cloudinstitute2.util.CountDownHelper;
import com.cybevel.cloudinstitute2.util.FastClickUtil;
import com.cybevel.cloudinstitute2.util.ImageUtil;
import com.cybevel.cloudinstitute2.util.KeyboardUtils2;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;
import com.cybevel.yidian.view.dialog.DeleteSubjectDialog;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 动态详情页面
 */
public class TimelineDetailActivity extends BasePullToListViewActivity<TimelineUpdatingCommentBean, TimelineUpdatingCommentBean.AskMsgPageBean.ListBean> implements CommentAdapter.OnCommentItemClickListener {
    /**
     * Receives the post's creation time, formatted as a relative time in bindHeaderData.
     */
    private TextView dataText;

    protected TextView shareTypeText;
    protected ImageView shareLinkImage;
    /**
     * Comment last tapped in the list, set by onCommentClick before the reply bar is pointed at
     * it.
     */
    protected TimelineUpdatingCommentBean.AskMsgPageBean.ListBean selectedComment;
    protected TextView typeNameText;
    private TextView contentText;
    protected View emptyView;
    private View headerView;
    protected ImageView singleImage;
    protected ImageView shareLockImage;
    protected ImageView videoPlayImage;
    protected RelativeLayout shareTypeLayout;
    protected RecyclerView multipleImageList;
    protected GridImageShowAdapter imageAdapter;
    /**
     * Post passed in by the caller under the "timeline_bean" extra; may be null. When present it
     * is used for following and is updated and re-posted after a reply so the outer list can
     * refresh its comment count.
     */
    protected TimeLineNewDataBean.DataBean.ListBean timelineBean;
    protected TextView sharePointText;
    /**
     * Goods card views, shown only when the share type is 8 in bindShareInfo.
     */
    public View buyGoodsLayout;
    public ImageView goodsCoverImage;
    public TextView goodsNameText;
    public TextView salePriceText;
    public TextView origPriceText;
    /**
     * Popup holding the menu entries, opened from the title bar menu button.
     */
    protected ShareDeletePopWindow deletePopWindow;
    protected CommentUpVoteListView upVoteListView;
    protected CommentReplyView commentReplyView;
    /**
     * Delete entry inside the popup; kept GONE unless bindDetail finds the current user owns the
     * post.
     */
    protected View deleteView;
    /**
     * Title bar menu button; hidden until bindDetail confirms ownership.
     */
    protected View indexView;
    protected CommentAdapter itemAdapter;
    /**
     * User id captured once in onCreate and compared with the post owner in bindDetail.
     */
    private int userId;
    /**
     * Null until loadDetail succeeds; the event handlers and updateLikeState dereference it, so
     * they assume the detail has loaded.
     */
    protected TimelineDetailBean detailBean;
    /**
     * Post body taken from detailBean in bindDetail; bindHeaderData and bindShareInfo read it
     * without null checks.
     */
    protected TimelineDetailBean.AskBean askBean;
    /**
     * Current user's like state for the post, first from the detail response, then from
     * PraiseBottomSuccessEvent.
     */
    protected int topState;
    protected UserInfoView userInfoView;
    /**
     * Post id from the intent; 0 when the extra is missing.
     */
    private int askId;
    /**
     * Starts true and is reassigned from isFollowAllowed in bindHeaderData, so a subclass override
     * decides whether the follow button can appear.
     */
    private boolean followAllowed = true;
    /**
     * Time of the last popup dismissal, used to ignore a menu tap that lands right after the popup
     * closes.
     */
    private long dismissTime;

    @Override
    protected boolean shouldShowDivider() {
        // The base list divider is suppressed; ResourceUtil.setListDivider sets the list divider
        // in onCreate instead.
        return false;
    }

    /**
     * Prompt shown in the delete confirmation dialog; subclasses can replace the text.
     */
    protected String getDeleteTip() {
        return "删除后将无法继续查看该动态及评论，您确定要删除吗？";
    }

    @Override
    public boolean hasMoreData() {
        // Comments arrive in one page, so the base class never asks for more; checkResponse also
        // reports no further pages.
        return false;
    }

    // 供子类扩展
    protected void onInitExtra() {

    }

    /**
     * Subclasses can override this to supply the id sent with replies.
     */
    protected int getAskId() {
        return askId;
    }

    /**
     * Runs when the dialog's confirm button is pressed; by default sends the delete request.
     */
    protected void onDeleteConfirmed() {
        deleteDynamic();
    }

    /**
     * The order matters: the intent extras are read before askId is used, the header is added to
     * the list before the adapter is set, and the comment and detail loads start only after every
     * header view has been found.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clearing the window background avoids drawing it underneath the activity's own layout.
        getWindow().setBackgroundDrawable(null);
        getTitleBar().setVisibility(View.VISIBLE);
        getTitleBar().setViewLineVisible(View.VISIBLE);
        // Registered early so events posted while the loads are in flight are not lost; onDestroy
        // unregisters.
        registerEventBus();

        readIntentExtras();
        setTitle("动态详情");
        userId = BaseApplication.getInstance().getUserId();
        commentReplyView = findViewById(R.id.commentReplyTimeLine);
        // The reply bar first targets the post itself (main id only); onCommentClick later
        // retargets it at a single comment.
        DeliverTimeLineDetailComment mDetailComment = new DeliverTimeLineDetailComment();
        mDetailComment.setMainId(getAskId());
        if (timelineBean != null) {
            mDetailComment.setListBean(timelineBean);
        }
        commentReplyView.setTimeLineDetailDeliver(mDetailComment, false);
        commentReplyView.setActivity(this);
        // The same value from updateRefreshTime is given to the reply bar, the like list and the
        // comment adapter, so a subclass changes all three at once.
        commentReplyView.setCommentType(updateRefreshTime());
        // Inflated with no parent so it can be handed to the ListView as a header row.
        headerView = getLayoutInflater().inflate(R.layout.activity_timeline_detail_header, null);
        upVoteListView = headerView.findViewById(R.id.commentUpVoteList);
        upVoteListView.setNewData(true);
        upVoteListView.setCommentType(updateRefreshTime());
        multipleImageList = headerView.findViewById(R.id.recyclerMultiple);
        singleImage = headerView.findViewById(R.id.imgOnly);
        videoPlayImage = headerView.findViewById(R.id.imgVideoPlay);
        userInfoView = headerView.findViewById(R.id.view_user_info);
        emptyView = headerView.findViewById(R.id.relEmpty);
        contentText = headerView.findViewById(R.id.tv_content);
        dataText = headerView.findViewById(R.id.tv_data);
        sharePointText = headerView.findViewById(R.id.tv_share_point);
        // The type label lives inside the user info view; bindShareInfo writes the share prefix
        // into it.
        typeNameText = userInfoView.getTypeNameTView();
        buyGoodsLayout = headerView.findViewById(R.id.ll_buy_goods);
        goodsCoverImage = headerView.findViewById(R.id.iv_goods_cover);
        goodsNameText = headerView.findViewById(R.id.tv_goods_name);
        salePriceText = headerView.findViewById(R.id.tv_sale_price);
        origPriceText = headerView.findViewById(R.id.tv_orig_price);

        shareTypeLayout = headerView.findViewById(R.id.relShareType);
        shareLockImage = headerView.findViewById(R.id.imgShareLock);
        shareTypeText = headerView.findViewById(R.id.tvShareType);
        shareLinkImage = headerView.findViewById(R.id.imgShareLink);

        // Pull-to-refresh is off; the comments reload only through reload calls made by this
        // class.
        refreshListView.setPullRefreshEnabled(false);
        ListView listView = getListView();
        ResourceUtil.setListDivider(listView);
        if (listView != null) {
            // Added before setAdapter further down, so the header is row 0 and comment rows start
            // at 1.
            listView.addHeaderView(headerView);
        }
        // Retrying from the empty or error layout fetches only the post detail, not the comments.
        emptyLayout.setOnResetListener(new JeaLightEmptyLayout.OnResetListener() {
            @Override
            public void onReset() {
                loadDetail();
            }
        });
        // The reply bar swaps between its compact button and its input field as the soft keyboard
        // hides and shows.
        KeyboardUtils2.setKeyboardListener(this, new KeyboardUtils2.KeyboardListener() {
            @Override
            public void onKeyboardHide() {
                SettingsTracker.reportEvent("bkt_community_dynamic_details_comment_click");
                commentReplyView.showClickOrInput(false);
            }

            @Override
            public void onKeyboardShow() {
                commentReplyView.showClickOrInput(true);
            }
        });
        // The adapter is built on the base class's item list, so changing getItems() and calling
        // notifyDataSetChanged updates the rows.
        itemAdapter = new CommentAdapter(mContext, getItems(), R.layout.activity_timeline_detail_item);
        itemAdapter.setCommentType(updateRefreshTime());
        itemAdapter.setListener(this);
        setAdapter(itemAdapter);
        // Comment list and post detail are fetched separately and may finish in either order.
        reload(false);
        loadDetail();

        indexView = getTitleBar().getIndexView();
        deletePopWindow = new ShareDeletePopWindow(this, indexView);
        // Closing the popup restores full window opacity and records the time for the click guard
        // below.
        deletePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
                dismissTime = System.currentTimeMillis();
            }
        });

        getTitleBar().setOnMenuButtonListener(new TitleBar.OnIndexButtonListener() {
            @Override
            public void onClick() {
                // A tap that closes the popup by touching outside it could also reach the menu
                // button; ignoring taps within 200 ms of a dismissal keeps the popup from
                // reopening at once.
                if (System.currentTimeMillis() - dismissTime > 200) {
                    SettingsTracker.reportEvent("bkt_community_dynamic_details_index_icon_click");
                    backgroundAlpha(0.7f);
                    deletePopWindow.show();
                }
            }
        });
        // Hidden until bindDetail shows it for the post owner.
        indexView.setVisibility(View.GONE);
        deletePopWindow.setOnMenuClickListener(new ShareDeletePopWindow.OnDeleteClickListener() {
            @Override
            public void delete() {
                SettingsTracker.reportEvent("bkt_community_dynamic_details_delete_click");
                DeleteSubjectDialog dialog = new DeleteSubjectDialog(mContext);
                dialog.setEnsureBackgroundResource(R.drawable.shape_big_white_black);
                dialog.setCancelBackgroundResource(R.drawable.shape_big_white_blue);
                dialog.setEnsureTextColor(R.color.black);
                dialog.setCancelTextColor(R.color.y_bg_main_blue);
                dialog.setTexts(getDeleteTip(), "取消", "确定");
                // The right-hand button of the dialog is treated as the confirm action and calls
                // onDeleteConfirmed.
                dialog.setCancelListener(new DeleteSubjectDialog.CancelListener() {
                    @Override
                    public void bindRight() {
                        onDeleteConfirmed();
                    }
                });
                dialog.show();
            }
        });
        deleteView = deletePopWindow.getDeleteView();
        deleteView.setVisibility(View.GONE);
        // Called last so subclasses see every view and listener already set up.
        onInitExtra();
    }

    protected int updateRefreshTime() {
        // Type code passed to the reply bar, like list and comment adapter; subclasses return
        // another value.
        return 1;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with registerEventBus in onCreate so the destroyed activity no longer receives
        // events.
        unregisterEventBus();
    }

    private void registerEventBus() {
        // greenrobot EventBus rejects a second registration of the same subscriber, so the check
        // makes the call safe to repeat.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_timeline_detail;
    }

    /**
     * Missing extras leave askId at 0 and timelineBean null; later code handles a null
     * timelineBean but still sends askId 0.
     */
    protected void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            askId = intent.getIntExtra("askId", 0);
            timelineBean = (TimeLineNewDataBean.DataBean.ListBean) intent.getSerializableExtra("timeline_bean");
        }
    }

    @Override
    public String getRequestUrl() {
        return getBaseUrl();
    }

    /**
     * Comment list endpoint; subclasses can point the list at another endpoint.
     */
    protected String getBaseUrl() {
        return ApiUrls.askMsgList1Url;
    }

    @Override
    public List<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean> extractList(TimelineUpdatingCommentBean data) {
        TimelineUpdatingCommentBean.AskMsgPageBean listBeanList = data.getData();
        if (listBeanList == null) {
            return null;
        }
        List<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean> itemList = listBeanList.getList();
        // The list from Gson is cast to ArrayList because refreshCommentState and the adapter take
        // that type.
        ArrayList<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean> items = (ArrayList<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean>) itemList;
        refreshCommentState(items);
        if (itemAdapter != null) {
            itemAdapter.resetExpandStates(items);
        }
        return items;
    }

    /**
     * Shows the "no comments" views only when both the held and incoming lists are empty.
     */
    protected void refreshCommentState(ArrayList<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean> newComments) {
        int count = countTotalComments(newComments);
        if (count > 0) {
            upVoteListView.hideCommentEmpty(true);
            emptyView.setVisibility(View.GONE);
        } else {
            upVoteListView.hideCommentEmpty(false);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    protected int countTotalComments(ArrayList<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean> newComments) {
        // Adds the rows already held to the incoming ones; for example, 2 held and 0 new gives 2,
        // which still hides the empty views, and 0 held with 3 new gives 3.
        List<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean> items = getItems();
        int total = items != null ? items.size() : 0;
        if (newComments != null) {
            total += newComments.size();
        }
        return total;
    }

    @Override
    public TimelineUpdatingCommentBean parseResponse(String response) {
        Gson gson = GsonUtil.getGson();
        TimelineUpdatingCommentBean updatingCommentBean = gson.fromJson(response, TimelineUpdatingCommentBean.class);
        return updatingCommentBean;
    }

    /**
     * The list request uses the key "ask_id", while loadDetail sends the same id as "askId".
     */
    @Override
    public HashMap<String, String> getRequestParams() {
        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        paramsMap.put("ask_id", String.valueOf(askId));
        paramsMap.put("categoryId", String.valueOf(BaseApplication.getInstance().getCategoryId()));
        return paramsMap;
    }

    @Override
    public boolean[] checkResponse(TimelineUpdatingCommentBean response) {
        boolean canLoadMore = false;
        // Codes 1 and 20002 both count as a valid response; 20002 is the same code loadDetail
        // treats as a missing post. Paging is always off.
        boolean responseValid = response != null && (response.getCode() == 1 || response.getCode() == 20002);
        return new boolean[]{responseValid, canLoadMore};
    }

    public void onEventMainThread(DeleteCommentSuccessEvent event) {
        // Removes the deleted comment locally instead of reloading, then lowers the total in
        // detailBean and in the like/comment header.
        List<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean> items = getItems();
        ArrayList<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean> newData = (ArrayList<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean>) items;
        if (newData == null) {
            return;
        }
        int deleteId = event.getDeleteId();
        // The scan stops at the first null row or at the first id match; breaking right after the
        // removal avoids iterating further over the list it just changed.
        for (TimelineUpdatingCommentBean.AskMsgPageBean.ListBean bean : newData) {
            if (bean == null) {
                return;
            }
            if (bean.getId() != deleteId) {
                continue;
            }
            newData.remove(bean);
            itemAdapter.notifyDataSetChanged();
            // For example a sum of 1 drops to 0, which makes the header show its empty comment
            // state; any other result keeps it hidden.
            int commentSum = detailBean.getCommentSum() - 1;
            detailBean.setCommentSum(commentSum);
            upVoteListView.updateCommentCount(commentSum);
            if (commentSum == 0) {
                upVoteListView.hideCommentEmpty(false);
            } else {
                upVoteListView.hideCommentEmpty(true);
            }
            break;
        }
    }

    public void onEventMainThread(PraiseBottomSuccessEvent event) {
        // A like or unlike made from the reply bar; the post's liker list is rebuilt from it.
        int like = event.getLike();
        User user = event.getUser();
        updateLikeState(like, user);
    }

    public void onEventMainThread(NewCommentPraiseEvent event) {
        // Updates one comment's like count in place: liking a comment with 5 likes sets 6 and
        // status 1, unliking sets 4 and status 0.
        int commentId = event.getPraiseId();
        boolean like = event.isLike();
        int intLike = (like) ? 1 : 0;
        List<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean> items = getItems();
        if (items == null) {
            return;
        }
        int size = items.size();
        for (int i = 0; i < size; i++) {
            TimelineUpdatingCommentBean.AskMsgPageBean.ListBean bean = items.get(i);
            if (bean == null) {
                return;
            }
            if (bean.getId() != commentId) {
                continue;
            }
            int count = bean.getTop_count();
            if (intLike != 0) {
                count += 1;
                bean.setTop_count(count);
            } else {
                count -= 1;
                bean.setTop_count(count);
            }
            bean.setParise_status(intLike);
            // Redraws only the changed row rather than the whole list.
            refreshItemView(i);
            break;
        }
    }

    public void onEventMainThread(LoginSuccessEvent event) {
        // Both requests send the user id, so after signing in the post and its comments are
        // fetched again for the new user.
        loadDetail();
        autoRefresh();
    }

    public void onEventMainThread(TimelineUpdateItemEvent event) {
        TimelineDataBean.TimelineBean updatedBean = event.timelineBean;
        // The follow button is touched only once the post has loaded and belongs to someone else;
        // a null askBean counts as the user's own post.
        int currentUserId = BaseApplication.getInstance().getUserId();
        boolean userEqualsAsk = askBean == null || askBean.getUser_id() == currentUserId;
        boolean followAllowed = !userEqualsAsk;
        if (followAllowed) {
            // Mirrors a follow change made elsewhere: a followed author hides the button and an
            // unfollowed one shows it.
            userInfoView.getFollowButton().setVisibility(updatedBean.follow ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Rebuilds the liker list without reloading. Liking puts the current user first, so 3 likers
     * become 4 and topSum rises by 1; any other state removes the user's entry and lowers topSum
     * by 1 only if an entry was found. Needs detailBean loaded and a non-null user.
     */
    protected void updateLikeState(int like, User user) {
        topState = like;
        List<TimelineLikeUserBean> topPage = detailBean.getTopPage();
        if (topPage == null) {
            topPage = new ArrayList<>();
        }
        int delta = 0;
        List<TimelineLikeUserBean> newTopList = new ArrayList<>();
        if (topState != TimelineActionHelper.PraiseType.PRAISE) {
            for (TimelineLikeUserBean likeUserBean : topPage) {
                if (likeUserBean.getUserId() != user.getId()) {
                    continue;
                }
                // Removing during the for-each is followed straight away by break, so the loop
                // never continues over the changed list.
                topPage.remove(likeUserBean);
                delta = -1;
                break;
            }
            newTopList.addAll(topPage);

        } else {
            TimelineLikeUserBean mLikeUserBean = new TimelineLikeUserBean();
            mLikeUserBean.setAvatar(user.getAvatar());
            mLikeUserBean.setUserId(user.getId());
            newTopList.add(mLikeUserBean);
            newTopList.addAll(topPage);
            delta = 1;
        }
        detailBean.setTopSum(detailBean.getTopSum() + delta);
        detailBean.setTopPage(newTopList);
        refreshLikeList();
    }

    protected void onFollowClick() {
        // Guests are sent to sign-in with a toast instead of sending the follow request.
        if (!BaseApplication.getInstance().isLoggedIn()) {
            ToastUtil.showToastById(mContext, R.string.unlogin);
            ActivityNavigator.startSignInActivity(mContext);
            return;
        }
        // 关注
        if (timelineBean != null) {
            // With the post passed in by the caller, the follow goes through that bean; otherwise
            // a request is sent with askId alone. Either way the button hides on success.
            TimelineActionHelper.followTimelineUser(mContext, false, TimelineActionHelper.FollowType.FOLLOW, timelineBean, new TimelineActionHelper.SuccessCallback() {
                @Override
                public void onSuccess(Object bean) {
                    userInfoView.getFollowButton().setVisibility(View.GONE);
                }
            });
        } else {
            TimelineActionHelper.sendFollowRequest(mContext, askId, TimelineActionHelper.FollowType.FOLLOW, new TimelineActionHelper.SuccessCallback() {
                @Override
                public void onSuccess(Object bean) {
                    userInfoView.getFollowButton().setVisibility(View.GONE);
                }
            });
        }
    }

    protected void updateEmptyState() {
        // Unlike refreshCommentState, this looks only at rows already held.
        List<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean> items = getItems();
        int total = items != null ? items.size() : 0;
        emptyView.setVisibility(total > 0 ? View.GONE : View.VISIBLE);
    }

    protected boolean isFollowAllowed() {
        // Hook for subclasses; the base version returns the field, which starts true.
        return followAllowed;
    }

    /**
     * Called from bindDetail once askBean is non-null. It fills the author block, styled text,
     * time, images, like list and share card from askBean and detailBean.
     */
    protected void bindHeaderData() {
        int currentUserId = BaseApplication.getInstance().getUserId();
        followAllowed = isFollowAllowed();
        if (followAllowed) {
            // The button shows only for an unfollowed author (follow_state 0) who is not the
            // current user.
            userInfoView.getFollowButton().setVisibility(askBean.getFollow_state() == 0 && askBean.getUser_id() != currentUserId ? View.VISIBLE : View.GONE);
            userInfoView.getFollowButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SettingsTracker.reportEvent("bkt_community_dynamic_details_followbutton_click");
                    onFollowClick();
                }
            });
        } else {
            userInfoView.getFollowButton().setVisibility(View.GONE);
        }
        userInfoView.setDynamicType(2);
        userInfoView.setData(askBean);
        // The post text is styled together with its mentioned users and topics before it goes into
        // the content view.
        DeliverDynamicContentStyle style = DeliverDynamicContentStyle.createDeliver(contentText, askBean.getContent(), askBean.getAtsUserList(), askBean.getTopic_list());
        style.setmDynamicType(2);
        TimelineActionHelper.styleDynamicContent(style);
        updateEmptyState();
        // The header shows the server's comment total, which the delete and reply handlers then
        // adjust locally.
        upVoteListView.updateCommentCount(detailBean.getCommentSum());
        String time = StringUtils2.formatRelativeTime(askBean.getCreate_time());
        dataText.setText(time);
        bindImageList();
        refreshLikeList();
        bindShareInfo();
    }

    /**
     * img_info is a JSON array of path-and-size entries. A blank value leaves the image views as
     * they are; one entry uses the single image view, with a play badge if video_info has entries;
     * more use a three-column grid; an empty array hides both.
     */
    private void bindImageList() {
        FullyGridLayoutManager manager = new FullyGridLayoutManager(
                this, 3, GridLayoutManager.VERTICAL, false);
        multipleImageList.setLayoutManager(manager);
        multipleImageList.addItemDecoration(new SpacesItemDecoration(8, 16));

        String img_info = askBean.getImg_info();
        if (!StringUtils2.isBlank(img_info)) {
            Gson gson = GsonUtil.getGson();
            Type type = new TypeToken<List<FileWidthHeightData>>() {
            }.getType();
            // The same type token is reused below to parse video_info, so both fields share one
            // entry format.
            ArrayList<FileWidthHeightData> imageList = gson.fromJson(img_info, type);
            int imgSize = imageList.size();
            if (imgSize > 0) {
                if (imgSize == 1) {
                    multipleImageList.setVisibility(View.GONE);

                    String video_info = askBean.getVideo_info();
                    ArrayList<FileWidthHeightData> videoList = null;
                    if (!StringUtils2.isBlank(video_info)) {
                        videoList = gson.fromJson(video_info, type);
                    }
                    int videoSize = 0;
                    if (videoList != null) {
                        videoSize = videoList.size();

                        if (videoSize > 0) {
                            videoPlayImage.setVisibility(View.VISIBLE);
                        } else {
                            videoPlayImage.setVisibility(View.GONE);
                        }
                    } else {
                        videoPlayImage.setVisibility(View.GONE);
                    }
                    // A blank path for the single entry hides the single image view.
                    String path = imageList.get(0).getPath();
                    if (!StringUtils2.isBlank(path)) {
                        singleImage.setVisibility(View.VISIBLE);
                        FileWidthHeightData sizeData = imageList.get(0);
                        // The view is sized from the stored height and width before loading, so
                        // the layout does not jump when the image arrives.
                        ImageUtil.applyImageSize(ImageSizeInfo.create(sizeData.getHeight(), sizeData.getWidth(),
                                (RelativeLayout.LayoutParams) singleImage.getLayoutParams(), singleImage));

                        if (videoSize > 0) {
                            // For a video the first image also serves as the cover the reply bar
                            // shows.
                            commentReplyView.setCoverPath(path);
                        }
                        // Server-relative paths are joined to the API base URL before loading and
                        // preview.
                        if (StringUtils2.isLocalApiPath(path)) {
                            path = ApiUrls.baseUrl + path;
                        }
                        // Final copies let the click listener read the resolved path and the video
                        // list.
                        final String imagePath = path;
                        final ArrayList<FileWidthHeightData> finalVideoList = videoList;
                        ImageLoader.load(mContext, imagePath, singleImage);
                        singleImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Taps within 1000 ms of the last one on this view are ignored.
                                if (FastClickUtil.isFastClick(singleImage, 1000)) {
                                    return;
                                }

                                SettingsTracker.reportEvent("bkt_community_dynamic_details_picture_click");
                                // With a video the tap opens the player with the cover, the video
                                // path and the post id; otherwise it opens an image preview.
                                if (finalVideoList != null && finalVideoList.size() > 0) {
                                    String videoPath = finalVideoList.get(0).getPath();
                                    if (!StringUtils2.isBlank(videoPath)) {
                                        // Any non-blank video path is joined to the base URL.
                                        videoPath = ApiUrls.baseUrl + videoPath;
                                    }
                                    SettingsTracker.reportEvent("bkt_community_dynamic_details_video_click");
                                    VideoPlayingActivity.launch(mContext, imagePath, videoPath, askId);
                                } else {
                                    PreviewLauncher.showSingleImageInActivity(TimelineDetailActivity.this, imagePath, singleImage);
                                }
                            }
                        });
                    } else {
                        singleImage.setVisibility(View.GONE);
                    }
                } else {
                    multipleImageList.setVisibility(View.VISIBLE);
                    singleImage.setVisibility(View.GONE);
                    imageAdapter = new GridImageShowAdapter(this, R.layout.item_img, imageList);
                    multipleImageList.setAdapter(imageAdapter);

                    // Paths are extracted once at bind time; each tap builds the preview list from
                    // them.
                    final ArrayList<String> imagePathList = TimelineDataConverter.extractPaths(imageList);

                    imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            if (FastClickUtil.isFastClick(view, 1000)) {
                                return;
                            }

                            SettingsTracker.reportEvent("bkt_community_dynamic_details_picture_click");

                            ArrayList<UserViewInfo> viewInfoList = PreviewLauncher.toUserViewInfoList(imagePathList);

                            // The preview needs on-screen bounds of the visible thumbnails so its
                            // open animation can start from the tapped image.
                            int firstVisible = manager.findFirstVisibleItemPosition();
                            PreviewLauncher.updateBoundsFromLayoutManager(manager, viewInfoList, firstVisible, R.id.imgItem);

                            PreviewLauncher.showPreviewInActivity(TimelineDetailActivity.this, viewInfoList, position);
                        }
                    });
                }
            } else {
                multipleImageList.setVisibility(View.GONE);
                singleImage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Type 8 shows the goods card with prices and opens the goods page on tap; every other type
     * shows a share link row whose label and icon come from the switch below. No share info hides
     * all three share views.
     */
    protected void bindShareInfo() {
        // 分享信息
        final TimelineDataBean.ShareInfoBean shareInfo = askBean.getShareInfo();
        if (shareInfo != null) {
            int shareType = shareInfo.getType();
            final String title = shareInfo.getTitle();

            shareTypeLayout.setVisibility(View.VISIBLE);
            if (shareType == 8) {
                buyGoodsLayout.setVisibility(View.VISIBLE);
                sharePointText.setVisibility(View.GONE);
                shareTypeLayout.setVisibility(View.GONE);
                buyGoodsLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SettingsTracker.reportEvent("bkt_community_dynamic_details_sharecommodity_click");
                        Intent intent = new Intent(mContext, MerchandiseDetailActivity.class);
                        // The goods page takes its id as a string extra.
                        intent.putExtra("goods_id", String.valueOf(shareInfo.getKey_id()));
                        mContext.startActivity(intent);
                    }
                });
                goodsNameText.setText(title);
                TimelineDataBean.ShareInfoSummaryBean shareInfoSummary = shareInfo.getShareSummary();
                if (shareInfoSummary != null) {
                    String img = shareInfoSummary.getImg();
                    String price = shareInfoSummary.getPrice();
                    String sale = shareInfoSummary.getSale();
                    // Prices arrive as strings; anything that fails to parse falls back to 0, so
                    // "12.5" shows as "￥12.5" and an unparseable value as "￥0.0".
                    double priceValue = 0;
                    try {
                        priceValue = Double.parseDouble(price);
                    } catch (Exception e) {

                    }
                    double saleValue = 0;
                    try {
                        saleValue = Double.parseDouble(sale);
                    } catch (Exception e) {

                    }
                    // 对商品页某几项进行赋值
                    ImageLoader.load(mContext, ApiUrls.baseUrl + img, goodsCoverImage);
                    salePriceText.setText("￥" + saleValue);
                    origPriceText.setText("￥" + priceValue);
                    //画横线效果
                    origPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                }
            } else {
                shareInfo.getUnlock();
                sharePointText.setText(title);
                sharePointText.setVisibility(View.VISIBLE);
                buyGoodsLayout.setVisibility(View.GONE);
                shareLockImage.setVisibility(View.GONE);
                shareTypeLayout.setVisibility(View.VISIBLE);
                shareTypeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The share link's tap is handled by the shared helper, with 2 as its
                        // first argument.
                        TimelineActionHelper.handleShareClick(2, TimelineDetailActivity.this.mContext, shareInfo);
                    }
                });
                // Defaults for the link row; types 3, 9 and 10 change only the label and keep the
                // default icon, and an unlisted type keeps both defaults.
                String shareTypeStr = "分享章节";
                int imageResId = R.drawable.icon_center;
                switch (shareType) {
                    case 1:
                        // 书籍分享
                        imageResId = R.drawable.icon_book;
                        shareTypeStr = "分享书本";
                        break;
                    case 2:
                        // 章节分享
                        imageResId = R.drawable.icon_chapter;
                        shareTypeStr = "分享章节";
                        break;
                    case 3:
                        // 考点分享
                        shareTypeStr = "分享考点练习";
                        break;
                    case 4:
                        // 试卷分享
                        imageResId = R.drawable.icon_papers;
                        shareTypeStr = "分享试卷";
                        break;
                    case 5:
                        // 题目分享
                        imageResId = R.drawable.icon_questions;
                        shareTypeStr = "分享题目";
                        break;
                    case 9:
                        // 笔记分享
                        shareTypeStr = "分享笔记";
                        break;
                    case 10:
                        // 笔记分享
                        shareTypeStr = "分享笔记";
                        break;
                    default:
                        break;

                }

                shareTypeText.setText(shareTypeStr);
                shareLinkImage.setImageResource(imageResId);
            }
        } else {
            shareTypeLayout.setVisibility(View.GONE);
            sharePointText.setVisibility(View.GONE);
            buyGoodsLayout.setVisibility(View.GONE);
        }
        // Shared posts get a prefix in the author block's type label; other posts clear it.
        if (askBean.isAskShare()) {
            typeNameText.setText("分享了干货：");
        } else {
            typeNameText.setText("");
        }
    }

    protected void refreshLikeList() {
        // Redraws the liker avatars from detailBean's current list, so it must run after any
        // change to that list.
        upVoteListView.updateStretchListView(detailBean.getTopPage());
    }

    /**
     * Shows the loading layout and requests the post. Code 1 binds it, 20002 shows a not-found
     * message with the no-data layout, and any other code or a network error shows the error
     * layout whose retry calls this method again.
     */
    protected void loadDetail() {
        setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
        int userId = BaseApplication.getInstance().getUserId();
        int categoryId = BaseApplication.getInstance().getCategoryId();
        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("uid", String.valueOf(userId));
        paramsMap.put("askId", String.valueOf(askId));
        paramsMap.put("vtype", String.valueOf(1));
        paramsMap.put("categoryId", String.valueOf(categoryId));
        HttpClient.request(ApiUrls.askDetailUrl, paramsMap, new HttpClient.ResponseListener<TimelineDetailBean>() {
            @Override
            public void onResponse(TimelineDetailBean bean) {
                handleDetail((TimelineDetailBean) bean);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
            }

            public void handleDetail(TimelineDetailBean bean) {
                if (bean != null && bean.getCode() == 1) {
                    bindDetail(bean);
                } else if (bean != null && bean.getCode() == 20002) {
                    emptyLayout.setNoDataContent("动态找不到了");
                    setErrorType(JeaLightEmptyLayout.NO_DATA);
                } else {
                    setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
                }
            }
        });
    }

    /**
     * Stores the response before checking it, so detailBean is set even when the post body is
     * missing. Only a post with a body hides the status layout and fills the header.
     */
    private void bindDetail(TimelineDetailBean bean) {
        detailBean = bean;
        askBean = detailBean.getAsk();
        if (askBean == null) {
            setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
            return;
        }
        upVoteListView.setLikeListId(askBean.getId());
        setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
        topState = detailBean.getTopState();
        commentReplyView.setLikeStatus(topState);
        // The menu button and the delete entry appear only when the user id captured in onCreate
        // owns the post.
        int role = userId == askBean.getUser_id() ? View.VISIBLE : View.GONE;
        indexView.setVisibility(role);
        deleteView.setVisibility(role);

        bindHeaderData();
    }

    /**
     * Reloads the comments at once and again after 1 s, then raises the local comment total by 1.
     * The second reload gives the server time to include the new reply.
     */
    public void onEventMainThread(ReplyCommentSuccessEvent event) {
        reload(false);
        // Position 1 is the first comment row, right below the header.
        getListView().setSelection(1);
        commentReplyView.clearStatus(true, false);
        new CountDownHelper().runAfterDelay(1000, new CountDownHelper.Callback() {
            @Override
            public void onFinished() {
                reload(false);
                int count = detailBean.getCommentSum();
                count += 1;
                detailBean.setCommentSum(count);
                upVoteListView.updateCommentCount(count);
                updateEmptyState();

                if (timelineBean != null) {
                    // 需要更新外部列表
                    TimelineUpdateItemEvent updateItemEvent = new TimelineUpdateItemEvent();

                    int commentCount;
                    try {
                        // A missing or non-numeric count counts as 0, so "7" becomes "8" and an
                        // unparseable value becomes "1".
                        commentCount = Integer.parseInt(timelineBean.getCommentCount());
                    } catch (Exception e) {
                        commentCount = 0;
                    }
                    commentCount += 1;
                    timelineBean.setCommentCount(String.valueOf(commentCount));
                    updateItemEvent.timeNewLineBean = timelineBean;
                    // Listeners on the older timeline model get a converted copy; the field is
                    // left unset when conversion returns null.
                    TimelineDataBean.TimelineBean timelineBeanOld = TimelineDataConverter.toTimelineBean(timelineBean);
                    if (timelineBeanOld != null) {
                        updateItemEvent.timelineBean = timelineBeanOld;
                    }
                    EventBus.getDefault().post(updateItemEvent);
                }
            }
        });
    }

    /**
     * Deletes the post and closes the screen on success. Without a loaded askBean the request
     * carries no id and the success event carries 0. The wait dialog shown here is closed in
     * onAfter.
     */
    private void deleteDynamic() {
        showWaitDialog("");
        int userId = BaseApplication.getInstance().getUserId();
        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("uid", String.valueOf(userId));
        final int dynamicId;
        if (askBean != null) {
            dynamicId = askBean.getId();
            paramsMap.put("id", String.valueOf(dynamicId));
        } else {
            dynamicId = 0;
        }
        HttpClient.request(ApiUrls.askDelDynamicUrl, paramsMap, new HttpClient.ResponseListener<Base>() {
            @Override
            public void onResponse(Base bean) {
                handleDelete((Base) bean);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.showShortToast(mContext, "删除失败,请检查网络");
            }

            @Override
            public void onAfter() {
                super.onAfter();
                hideWaitDialog();
            }

            public void handleDelete(Base base) {
                if (base == null || base.getCode() != 1) {
                    ToastUtil.showShortToast(mContext, "删除失败");
                } else {
                    ToastUtil.showShortToast(mContext, "删除成功");
                    // Other screens receive the deleted id before this one finishes.
                    EventBus.getDefault().post(new DeleteDynamicSuccessEvent(dynamicId));
                    finish();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key press first closes an open popup, then the key goes on to the default handling.
        if (deletePopWindow != null && deletePopWindow.isShowing()) {
            deletePopWindow.dismiss();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onCommentClick(TimelineUpdatingCommentBean.AskMsgPageBean.ListBean bean, int position) {
        selectedComment = bean;
        if (selectedComment != null) {
            SettingsTracker.reportEvent("bkt_community_dynamic_details_commenttext_click");
            int commentId = selectedComment.getId();
            String userName = selectedComment.getUser_name();
            DeliverTimeLineDetailComment mDetailComment = new DeliverTimeLineDetailComment();
            mDetailComment.setFollowId(commentId);
            mDetailComment.setMainId(getAskId());
            mDetailComment.setToUserName(userName);
            commentReplyView.setTimeLineDetailDeliver(mDetailComment, true);
            SettingsTracker.reportEvent("bkt_dynamicdetailsreview_reply_click");

            getListView().setSelection(position);
        }
    }
}
