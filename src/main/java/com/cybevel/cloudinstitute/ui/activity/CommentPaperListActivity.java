/*
 * Shows a paged list of user comments on one test paper, with a header carrying the paper name and
 * comment count and a reply box at the bottom. onCreate registers for EventBus, reads the paper id
 * and the canComment flag from the Intent, builds the views and adapter, then asks the
 * pull-to-refresh base to load. Each response is parsed by Gson into TimelineUpdatingCommentBean;
 * extractList then updates the header, stores begin_time for later pages and decides whether the
 * reply box shows. EventBus handlers keep the list in step: a reply reloads the list, a praise
 * adjusts one row's count, and a delete removes one row.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.CommentAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BasePullToListViewActivity;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.DeliverTestPaperComment;
import com.cybevel.cloudinstitute.data.TimelineUpdatingCommentBean;
import com.cybevel.cloudinstitute.event.BoughtCommentSucceedEvent;
import com.cybevel.cloudinstitute.event.DeleteCommentSuccessEvent;
import com.cybevel.cloudinstitute.event.DiscussNumChangeEvent;
import com.cybevel.cloudinstitute.event.NewCommentPraiseEvent;
import com.cybevel.cloudinstitute.event.RefreshCommentEvent;
import com.cybevel.cloudinstitute.event.ReplyCommentSuccessEvent;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.view.PaperCommentHeaderView;
import com.cybevel.cloudinstitute.view.TitleBar;
import com.cybevel.cloudinstitute.view.comment.CommentReplyView;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute2.gson.GsonUtil;
import com.cybevel.cloudinstitute2.util.KeyboardUtils2;
import com.cybevel.cloudinstitute2.util.StringUtils2;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 试卷的用户评论列表
 */
@SuppressWarnings("unchecked")
public class CommentPaperListActivity extends BasePullToListViewActivity {
    /**
     * Total comment count from the last response; lowered by one on each local delete so the
     * header and the DiscussNumChangeEvent match the list without a reload.
     */
    private int totalRow;
    //该标志位表示用户是否对本卷发表过评论
    private int isComment;
    /**
     * Taken from every response and sent back as begin_time for page 2 onward, so later pages stay
     * tied to the same starting point as the first.
     */
    private String beginTime;
    //该试卷的Id
    private int testPaperId;
    private CommentReplyView commentReplyView;
    private PaperCommentHeaderView commentHeaderView;
    /**
     * Bound to the same list that getItems() returns, so removing an entry and calling
     * notifyDataSetChanged updates the rows directly.
     */
    private CommentAdapter adapter8;
    //决定是否出现评论的回复框（默认是可以评论的）
    private boolean canComment = true;

    /**
     * Parses the raw response into a TimelineUpdatingCommentBean, which the casts in extractList
     * and checkResponse depend on.
     */
    @Override
    public Object parseResponse(String response) {
        return parseJson(response);
    }

    @Override
    public List extractList(Object result) {
        // This cast only holds because parseResponse always returns a TimelineUpdatingCommentBean.
        return extractList((TimelineUpdatingCommentBean) result);
    }

    @Override
    public boolean[] checkResponse(Object result) {
        return checkResult((TimelineUpdatingCommentBean) result);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_timeline_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerEventBus();
        // Extras must be read before the views are built, because the reply box's first visibility
        // depends on canComment; the views must exist before reload, because extractList writes to
        // them.
        readIntentExtras();
        updateRefreshTime();
        reload(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }

    @Override
    public String getRequestUrl() {
        return ApiUrls.buyMsgList1Url;
    }

    /**
     * Returns null without touching any view when the response has no data; otherwise it refreshes
     * the header and the reply box on every page that loads.
     */
    public List<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean> extractList(TimelineUpdatingCommentBean result) {
        TimelineUpdatingCommentBean.AskMsgPageBean askMsgBean = result.getData();
        if (askMsgBean == null) {
            return null;
        }
        beginTime = askMsgBean.getBegin_time();
        isComment = askMsgBean.getIs_comment();
        //CanComment决定是否能够评论
        if (canComment) {
            // The reply box shows only when comments are allowed and the user has not commented
            // yet (is_comment 0), and it gets a fresh deliver object carrying testPaperId; for
            // example, canComment true with is_comment 1 hides it.
            if (isComment == 0) {
                commentReplyView.setVisibility(View.VISIBLE);
                DeliverTestPaperComment testPaperDeliver = new DeliverTestPaperComment();
                testPaperDeliver.setTestPaperId(testPaperId);
                commentReplyView.setTestPaperDeliver(testPaperDeliver);
            } else {
                commentReplyView.setVisibility(View.GONE);
            }
        } else {
            commentReplyView.setVisibility(View.GONE);
        }

        TimelineUpdatingCommentBean.AskMsgPageBean.TestPaper testpaper = askMsgBean.getTestpaper();
        if (testpaper != null) {
            String testPaperName = testpaper.getName();
            commentHeaderView.setTitleName(testPaperName);
        }

        totalRow = askMsgBean.getTotalRow();
        commentHeaderView.setCommentCount(totalRow);

        return askMsgBean.getList();
    }

    public TimelineUpdatingCommentBean parseJson(String response) {
        return GsonUtil.getGson().fromJson(response, TimelineUpdatingCommentBean.class);
    }

    /**
     * 1. 页数，用户id，分类id，试卷id，开始时间(非第一页时才会传)
     */
    @Override
    public HashMap<String, String> getRequestParams() {
        // For example, page 1 sends page, uid and category_id, plus testpaper_id only when the id
        // is positive; page 2 also sends the begin_time kept from the previous response, if it is
        // not blank.
        int userId = BaseApplication.getInstance().getUserId();
        int categoryId = BaseApplication.getInstance().getCategoryId();
        final HttpParamsMap params = new HttpParamsMap();
        //当前分页
        int currentPage = getCurrentPage();
        params.put("page", String.valueOf(currentPage));
        params.put("uid", String.valueOf(userId));
        params.put("category_id", String.valueOf(categoryId));
        if (testPaperId > 0) {
            params.put("testpaper_id", String.valueOf(testPaperId));
        }
        if (currentPage > 1 && !StringUtils2.isBlank(beginTime)) {
            params.put("begin_time", beginTime);
        }
        return params;
    }

    public boolean[] checkResult(TimelineUpdatingCommentBean timelineUpdatingBean) {
        // Codes 1 and 20002 both count as success; the second flag is always false.
        return new boolean[]{timelineUpdatingBean != null && (timelineUpdatingBean.getCode() == 1 || timelineUpdatingBean.getCode() == 20002), false};
    }

    /**
     * Sets the title, wires up the reply box, the keyboard listener, the header and the adapter;
     * it runs once, before the first load.
     */
    private void updateRefreshTime() {
        TitleBar titleBar = getTitleBar();
        if (titleBar != null) {
            titleBar.setVisibility(View.VISIBLE);
            titleBar.setTitle("用户评论");
        }

        commentReplyView = (CommentReplyView) findViewById(R.id.commentReplyTimeLine);
        commentReplyView.setActivity(this);
        commentReplyView.setCommentType(5);
        // Only a starting state; extractList decides again once the server reports whether the
        // user has commented.
        if (canComment) {
            commentReplyView.setVisibility(View.VISIBLE);
        } else {
            commentReplyView.setVisibility(View.GONE);
        }
        //设置键盘监听
        KeyboardUtils2.setKeyboardListener(this, new KeyboardUtils2.KeyboardListener() {
            @Override
            public void onKeyboardShow() {
                // The keyboard only switches the reply box between input and click mode while the
                // user has not commented.
                if (isComment != 1) {
                    commentReplyView.showClickOrInput(false);
                }
            }

            @Override
            public void onKeyboardHide() {
                if (isComment != 1) {
                    commentReplyView.showClickOrInput(true);
                }
            }
        });

        commentHeaderView = new PaperCommentHeaderView(this);
        // The header is added before setAdapter, which older ListView versions require.
        getListView().addHeaderView(commentHeaderView);
        adapter8 = new CommentAdapter(this, getItems(), R.layout.activity_timeline_detail_item);
        adapter8.setCommentType(5);
        setAdapter(adapter8);
    }

    private void registerEventBus() {
        // The check stops a second register call for the same subscriber, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            // Defaults to -1 when the extra is missing, so getRequestParams leaves out
            // testpaper_id.
            testPaperId = intent.getIntExtra("testpaperId", -1);
            canComment = intent.getBooleanExtra("canComment", true);
        }
    }

    /**
     * After a reply, this clears the box, scrolls to the top, notifies other screens and reloads
     * the first page so the new comment appears.
     */
    public void onEventMainThread(ReplyCommentSuccessEvent event) {
        commentReplyView.clearStatus(true, false);
        getListView().setSelection(0);
        //刷新评论列表
        EventBus.getDefault().post(new RefreshCommentEvent(-1));
        //评论成功后调用的事件
        EventBus.getDefault().post(new BoughtCommentSucceedEvent());
        reload(false);
    }

    /**
     * Finds the comment by id, moves its top_count up or down by one and sets its praise status,
     * then redraws only that row; for example, a like on a comment with 3 makes it 4.
     */
    public void onEventMainThread(NewCommentPraiseEvent event) {
        int praiseId = event.getPraiseId();
        int isPraise = event.isLike() ? 1 : 0;
        List<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean> items = getItems();
        if (items == null) {
            return;
        }
        int size = items.size();
        for (int i = 0; i < size; i++) {
            TimelineUpdatingCommentBean.AskMsgPageBean.ListBean listBean = items.get(i);
            if (listBean == null) {
                return;
            }
            if (listBean.getId() == praiseId) {
                int top_count = listBean.getTop_count();

                if (isPraise != 0) {
                    top_count += 1;
                    listBean.setTop_count(top_count);
                } else {
                    top_count -= 1;
                    listBean.setTop_count(top_count);
                }
                listBean.setParise_status(isPraise);
                refreshItemView(i);
                break;
            }
        }
    }

    public void onEventMainThread(DeleteCommentSuccessEvent event) {
        if (canComment) {
            commentReplyView.setVisibility(View.VISIBLE);
        } else {
            commentReplyView.setVisibility(View.GONE);
        }
        // Deleting marks the user as not having commented, so the reply box and the keyboard mode
        // switching work again.
        isComment = 0;
        commentReplyView.clearStatus(true, true);
        EventBus.getDefault().post(new BoughtCommentSucceedEvent());
        EventBus.getDefault().post(new RefreshCommentEvent(1));

        // The cast assumes the base class keeps its items in an ArrayList.
        ArrayList<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean> items = (ArrayList<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean>) getItems();
        if (items == null) {
            return;
        }
        // The size is taken before removal, so size 1 means the list just became empty and the
        // empty layout switches to NO_DATA.
        int size = items.size();
        int deleteItemId = event.getDeleteId();
        for (TimelineUpdatingCommentBean.AskMsgPageBean.ListBean listBean : items) {
            if (listBean == null) {
                return;
            }
            if (listBean.getId() == deleteItemId) {
                // The break right after remove stops the for-each from going on over a list it has
                // just changed.
                items.remove(listBean);
                adapter8.notifyDataSetChanged();
                totalRow -= 1;
                commentHeaderView.setCommentCount(totalRow);
                //评论数量
                EventBus.getDefault().post(new DiscussNumChangeEvent(totalRow));
                if (size == 1) {
                    emptyLayout.setErrorType(JeaLightEmptyLayout.NO_DATA);
                }
                break;
            }
        }

        //把评论框重新赋值
        DeliverTestPaperComment testPaperDeliver = new DeliverTestPaperComment();
        testPaperDeliver.setTestPaperId(testPaperId);
        commentReplyView.setTestPaperDeliver(testPaperDeliver);
    }
}
