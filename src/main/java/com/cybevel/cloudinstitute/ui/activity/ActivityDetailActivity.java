/*
 * Shows an announcement or news item as a web page header above a single page of comments, with a
 * like list in the header and a reply bar at the bottom. The overrides give the refresh base class
 * the request URL and params, the Gson parsing, the success check and the row extraction.
 * extractCommentList also fills the header counts, the like list and the reply bar's target and
 * like state as a side effect. After loading, EventBus events for login, replies, likes and
 * deletions either reload or patch the shared fields totalCount, praiseCount, likeUsers and the
 * adapter's data list in place.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Context;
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

public class ActivityDetailActivity extends BaseSmartRefreshActivity implements ActivityDetailAdapter.OnItemClickListener {
    private ActivityDetailAdapter adapter;
    private TitleBar titleBar;
    private CommentReplyView replyView;
    private CommonDetailHeaderView headerView;
    /**
     * Id from the "id" extra; it is sent as adver_id, used as the like-list id and copied into
     * every reply target, so it must be read before setupViews runs.
     */
    private int adId;
    private String url;
    /**
     * Only 1 and 2 choose a title; start() never puts a "type" extra, so screens opened through it
     * keep 0 and no title is set.
     */
    private int type;
    /**
     * Comment total from the last response; it is lowered by one on each deletion and shown in the
     * header.
     */
    private int totalCount;
    private int praiseCount;//点赞数量
    /**
     * Stays null when the response had no praise list, which turns later like updates in
     * updateLikeList into no-ops.
     */
    private List<TimelineLikeUserBean> likeUsers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerEventBus();
        // The order matters: setupViews reads type, adId and url set by readIntent, and initViews
        // needs the header view that setupViews creates.
        readIntent();
        setupViews();
        initViews();

        reload(false);
    }

    private void readIntent() {
        Intent intent = getIntent();
        // Without an intent the fields keep their defaults: type 0, adId 0 and url null.
        if (null == intent) {
            return;
        }
        type = intent.getIntExtra("type", 0);
        adId = intent.getIntExtra("id", 0);
        String intentUrl = intent.getStringExtra("url");
        // A blank url extra is ignored, leaving url null.
        if (!StringUtils2.isBlank(intentUrl)) {
            url = intentUrl;
        }
    }

    public static void start(Context context, int id, String url) {
        Intent intent = new Intent(context, ActivityDetailActivity.class);
        intent.putExtra("id", id);
        if (!StringUtils2.isBlank(url)) {
            intent.putExtra("url", url);
        }
        context.startActivity(intent);
    }

    private void setupViews() {
        titleBar = getTitleBar();
        titleBar.setVisibility(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
        switch (type) {
            case 1:
                titleBar.setTitle("公告详情");
                break;
            case 2:
                titleBar.setTitle("资讯详情");
                break;
            default:
        }
        replyView = (CommentReplyView) findViewById(R.id.commentReplyTimeLine);
        // Comment type 10 is also given to the adapter in initViews; the two are set to the same
        // value.
        replyView.setCommentType(10);
        replyView.setActivity(this);
        //软键盘监听
        KeyboardUtils2.setKeyboardListener(this, new KeyboardUtils2.KeyboardListener() {
            @Override
            public void onKeyboardHide() {//隐藏软键盘
                replyView.showClickOrInput(false);
            }

            @Override
            public void onKeyboardShow() {//显示软键盘
                replyView.showClickOrInput(true);
            }
        });

        // The header is built here, before initViews adds it to the adapter, so it takes adapter
        // position 0 and comment rows start at position 1.
        headerView = new CommonDetailHeaderView(this);
        headerView.hideLikeAll();
        headerView.setWebViewActivity(this);
        headerView.setLikeListId(adId);
        headerView.loadWebViewUrl(url);
    }

    protected void initViews() {
        adapter = new ActivityDetailAdapter(mContext, R.layout.activity_timeline_detail_item, getDataList());
        adapter.setCommentType(10);
        adapter.addHeaderView(headerView);
        adapter.setListener(this);
        setAdapter(adapter);
    }

    @Override
    public boolean hasMoreData() {
        return false;
    }

    @Override
    public String getRequestUrl() {
        return ApiUrls.adMsgListUrl;
    }

    @Override
    public HashMap<String, String> getRequestParams() {
        int uid = BaseApplication.getInstance().getUserId();
        HttpParamsMap httpParams = new HttpParamsMap();
        httpParams.put("uid", String.valueOf(uid));
        httpParams.put("adver_id", String.valueOf(adId));
        return httpParams;
    }

    @Override
    public List extractList(Object o) {
        return extractCommentList((TimelineUpdatingCommentBean) o);
    }

    public List<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean> extractCommentList(TimelineUpdatingCommentBean timelineUpdatingCommentBean) {
        TimelineUpdatingCommentBean.AskMsgPageBean data = timelineUpdatingCommentBean.getData();
        // A response without data yields a null list and leaves the header and reply bar
        // unchanged.
        if (data == null) {
            return null;
        }
        //更新评论数量显示
        totalCount = data.getTotalRow();
        if (null != headerView) {
            headerView.setCommentCount(totalCount);
        }

        //点赞的人
        ArrayList<TimelineUpdatingCommentBean.AskMsgPageBean.PraiseBean> praises = data.getPariseList();
        // Kept as a field so like events can adjust the count without a reload.
        praiseCount = data.getPariseCount();
        //转换为可用的数据类型
        likeUsers = convertPraises(praises);
        headerView.setLikeList(likeUsers);
        headerView.setLikeCount(praiseCount);
        //设置点赞回复
        DeliverNoticeComment deliverNoticeComment = new DeliverNoticeComment();
        deliverNoticeComment.setAdId(adId);
        replyView.setNoticeDeliver(deliverNoticeComment, false);
        int parisesStatus = data.getAdver_parise_status();
        replyView.setLikeStatus(parisesStatus);
        return data.getList();
    }

    /**
     * Null input gives null, not an empty list; null entries are skipped, so the result can be
     * shorter than the input. Only avatar and id are copied.
     */
    private List<TimelineLikeUserBean> convertPraises(ArrayList<TimelineUpdatingCommentBean.AskMsgPageBean.PraiseBean> praises) {
        if (null == praises) {
            return null;
        }
        ArrayList<TimelineLikeUserBean> result = new ArrayList<>();
        for (TimelineUpdatingCommentBean.AskMsgPageBean.PraiseBean praise : praises) {
            if (null != praise) {
                TimelineLikeUserBean like = new TimelineLikeUserBean();
                String avatar = praise.getAvatar();
                int userId = praise.getId();
                like.setAvatar(avatar);
                like.setUserId(userId);
                result.add(like);
            }
        }
        return result;
    }

    @Override
    public Object parseResponse(String response) {
        return parseBean(response);
    }

    public TimelineUpdatingCommentBean parseBean(String response) {
        return GsonUtil.getGson().fromJson(response, TimelineUpdatingCommentBean.class);
    }

    @Override
    public boolean[] checkResponse(Object bean) {
        return checkBeanResult((TimelineUpdatingCommentBean) bean);
    }

    @Override
    public void onItemClick(TimelineUpdatingCommentBean.AskMsgPageBean.ListBean bean, int position) {
        if (null != bean) {
            int msgId = bean.getId();
            int atUserId = bean.getUser_id();
            String atUserName = bean.getUser_name();
            DeliverNoticeComment deliverNoticeComment = new DeliverNoticeComment();
            deliverNoticeComment.setAtUserId(atUserId);
            deliverNoticeComment.setMsgId(msgId);
            deliverNoticeComment.setAdId(adId);
            if (!StringUtils2.isBlank(atUserName)) {
                deliverNoticeComment.setToUserName(atUserName);
            }
            this.replyView.setNoticeDeliver(deliverNoticeComment, true);
        }
    }

    /**
     * Returns {resultOk, showUnlockBtn}: resultOk is true for code 1 or 20002 and false for a null
     * bean or any other code, so code 0 gives {false, false}; showUnlockBtn is always false here.
     */
    public boolean[] checkBeanResult(TimelineUpdatingCommentBean bean) {
        boolean resultOk = false;
        boolean showUnlockBtn = false;
        if (bean != null) {
            if (bean.getCode() == 1 || bean.getCode() == 20002) {
                resultOk = true;
            }
        }
        return new boolean[]{resultOk, showUnlockBtn};
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
        if (null != headerView) {
            headerView.releaseWebView();
        }
    }

    /**
     * After a login only the header page is loaded again from the same url; the comment list is
     * not reloaded.
     */
    public void onEventMainThread(LoginSuccessEvent event) {
        if (null != headerView) {
            headerView.loadWebViewUrl(url);
        }
    }

    /**
     * After a reply the whole list is fetched again, the reply bar is reset, and the view scrolls
     * to position 1, the first comment below the header.
     */
    public void onEventMainThread(ReplyCommentSuccessEvent event) {
        reload(false);
        replyView.clearStatus(true, false);
        getRecyclerView().scrollToPosition(1);
    }

    //顶部点赞区域
    public void onEventMainThread(NewPraiseBottomEvent event) {
        // like is 1 for a new like and anything else for an unlike; the same value sets the reply
        // bar's like control before the header list is patched.
        int like = event.getLike();
        int praiseId = event.getPraiseId();
        User user = event.getUser();
        replyView.setLikeStatus(like);
        updateLikeList(like, praiseId, user);
    }


    /**
     * Patches the header like list without a reload: with like 1 the user goes to the front and
     * the count rises, e.g. 5 becomes 6; otherwise the first entry with a matching user id is
     * removed and the count falls by one.
     */
    private void updateLikeList(int like, int praiseId, User user) {
        if (null == likeUsers) {
            return;
        }
        if (like == 1) {
            TimelineLikeUserBean likeUser = new TimelineLikeUserBean();
            // A null user still adds a blank entry and raises the count.
            if (null != user) {
                likeUser.setAvatar(user.getAvatar());
                likeUser.setUserId(user.getId());
            }
            praiseCount++;
            likeUsers.add(0, likeUser);
        } else {
            for (TimelineLikeUserBean bean : likeUsers) {
                if (null != bean) {
                    if (bean.getUserId() == user.getId()) {
                        // The break right after the removal ends the for-each before its iterator
                        // is used again, which would otherwise throw
                        // ConcurrentModificationException.
                        likeUsers.remove(bean);
                        praiseCount--;
                        break;
                    }
                }
            }
        }
        headerView.setLikeList(likeUsers);
        headerView.setLikeCount(praiseCount);
    }

    //评论区域点赞
    public void onEventMainThread(NewCommentPraiseEvent event) {
        // Finds the comment by id and moves its top_count by one, e.g. 3 becomes 4 on a like and 2
        // on an unlike, then stores the new status; the scan stops at the first null row.
        int commentId = event.getPraiseId();
        int likeStatus = event.isLike() ? 1 : 0;
        List<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean> beans = getDataList();
        if (null == beans) {
            return;
        }
        int size = beans.size();
        for (int i = 0; i < size; i++) {
            TimelineUpdatingCommentBean.AskMsgPageBean.ListBean bean = beans.get(i);
            if (null == bean) {
                return;
            }
            if (bean.getId() == commentId) {
                int count = bean.getTop_count();
                if (likeStatus != 0) {//添加点赞
                    count++;
                    bean.setTop_count(count);
                } else {
                    count--;
                    bean.setTop_count(count);
                }
                bean.setParise_status(likeStatus);
                // i + 1 skips the header view at adapter position 0.
                adapter.notifyItemChanged(i+1);
                break;
            }
        }
    }

    public void onEventMainThread(DeleteCommentSuccessEvent event) {
        // The cast throws ClassCastException if the data list is any List other than an ArrayList.
        ArrayList<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean> beans = (ArrayList<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean>) getDataList();
        if (null == beans) {
            return;
        }
        int deletedId = event.getDeleteId();
        for (TimelineUpdatingCommentBean.AskMsgPageBean.ListBean bean : beans) {
            if (null == bean) {
                return;
            }
            if (bean.getId() != deletedId) {
                continue;
            }
            beans.remove(bean);
            // Every row is redrawn because all rows after the removed one shift up by one
            // position.
            adapter.notifyDataSetChanged();
            totalCount--;
            //更新评论数量显示
            headerView.setCommentCount(totalCount);
            break;
        }
    }

    protected void registerEventBus() {
        // EventBus throws if the same object is registered twice, hence the check; onCreate and
        // onDestroy pair these calls.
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
    protected boolean shouldShowDivider() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_active_detail;
    }

    @Override
    protected boolean isRefreshDisabled() {
        // Pull-to-refresh is off; new data comes only from the reload calls in onCreate and after
        // a reply.
        return true;
    }
}
