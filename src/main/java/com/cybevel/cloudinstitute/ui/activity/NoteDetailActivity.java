/*
 * Shows one note on the shared timeline detail screen: a header from a separate detail request,
 * and the note's comments as a cursor-paged list. loadDetail asks NoteModel for the note.
 * getNoteDetailSuccess converts the reply into detailBean and askBean, records the top status,
 * test item and question ids, and shows owner-only controls when the note belongs to the signed-in
 * user. For comment pages, extractList stores the last comment id and begin time, and
 * getRequestParams sends them for later pages. A confirmed delete goes through NoteModel; on
 * success it posts DeleteNoteSuccessEvent with the test item id and closes the screen.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.NoteDetailData;
import com.cybevel.cloudinstitute.data.TimelineDataBean;
import com.cybevel.cloudinstitute.data.TimelineDetailBean;
import com.cybevel.cloudinstitute.data.TimelineUpdatingCommentBean;
import com.cybevel.cloudinstitute.event.DeleteCommentSuccessEvent;
import com.cybevel.cloudinstitute.event.DeleteNoteSuccessEvent;
import com.cybevel.cloudinstitute.model.NoteModel;
import com.cybevel.cloudinstitute.util.TimelineActionHelper;
import com.cybevel.cloudinstitute.util.TimelineConverter;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.ActivityNavigator;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 笔记详情页
 */

public class NoteDetailActivity extends TimelineDetailActivity implements NoteModel.DeleteNoteCommentListener,
        NoteModel.GetNoteDetailListener {
    /**
     * Read from the note_id extra; it identifies the note in the detail, comment, follow and
     * delete requests and scopes the like list.
     */
    private int noteId;
    /**
     * Comment cursors taken from the last extracted page and sent only when loading pages after
     * the first.
     */
    private int lastCommentId;
    private String commentBeginTime;
    /**
     * Filled by applyAskBean from the loaded note; it is the share target of type-0 notes and is
     * sent with the delete event.
     */
    private int testItemId;
    private int questionId;
    /**
     * Created in loadDetail if absent; the delete request in unregisterEventBus also goes through
     * it.
     */
    private NoteModel noteModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Runs after the base onCreate, so noteId only holds the intent value from this point on.
        readIntentExtras();
        setTitle("笔记详情");
        registerEventBus();
    }

    @Override
    protected int getAskId() {

        return noteId;
    }

    @Override
    public void onInitExtra() {
        // Scopes the like list to this note.
        upVoteListView.setLikeListId(noteId);
        commentReplyView.setActivity(this);
    }

    @Override
    protected void onDeleteConfirmed() {
        // A confirmed delete calls unregisterEventBus, which here shows a wait dialog and asks
        // NoteModel to delete by noteId.
        unregisterEventBus();
    }

    private void registerEventBus() {
        if (noteModel != null) {
            noteModel = new NoteModel();
        }
    }


    @Override
    public void readIntentExtras() {
        // The base extras are read first, then note_id, which defaults to 0 when absent.
        super.readIntentExtras();
        Intent intent = getIntent();
        if (intent != null) {
            noteId = intent.getIntExtra("note_id", 0);
        }
    }

    @Override
    protected String getBaseUrl() {
        String url = ApiUrls.noteMsgList1Url;
        return url;
    }

    @Override
    public List<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean> extractList(TimelineUpdatingCommentBean response) {
        // A reply without page data yields null rather than an empty list.
        TimelineUpdatingCommentBean.AskMsgPageBean pageBean = response.getData();
        if (pageBean == null) {
            return null;
        }
        // The cast requires the parsed comment list to be an ArrayList.
        ArrayList<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean> list = (ArrayList<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean>) pageBean.getList();
        // Cursors are updated before the rows are returned, so the next page request starts after
        // this page's last comment.
        updateCursor(response, list);
        refreshCommentState(list);
        return list;
    }


    /**
     * 更新网络请求用的游标，加载更多时候使用
     *
     * @param responseBean 返回值bean
     */
    private void updateCursor(TimelineUpdatingCommentBean responseBean,
                              ArrayList<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean> commentList) {
        TimelineUpdatingCommentBean.AskMsgPageBean pageBean = responseBean.getData();
        if (pageBean != null) {
            // Unlike the note list, the time cursor is overwritten even with a null or blank
            // value. getRequestParams then leaves it out.
            commentBeginTime = pageBean.getBegin_time();
        }
        if (commentList == null) {
            return;
        }
        int size = commentList.size();
        if (size < 1) {
            return;
        }
        TimelineUpdatingCommentBean.AskMsgPageBean.ListBean lastItem = commentList.get(size - 1);
        // The last comment's id becomes begin_id for the next page; an empty page keeps the
        // previous id.
        lastCommentId = lastItem.getId();
    }

    @Override
    public HashMap<String, String> getRequestParams() {
        HttpParamsMap params = new HttpParamsMap();
        params.put("note_id", String.valueOf(noteId));
        int categoryId = BaseApplication.getInstance().getCategoryId();
        params.put("category_id", String.valueOf(categoryId));
        params.put("limit", String.valueOf(10));
        //只有在加载更多时候需要带游标
        int currentPage = getCurrentPage();
        // Example: on page 2, after a page ending with comment 57 and a blank begin_time, the
        // params are note_id, category_id, limit 10 and begin_id 57 only. A cursor id of 0 is
        // never sent.
        if (currentPage > 1) {
            if (lastCommentId > 0) {
                params.put("begin_id", String.valueOf(lastCommentId));
            }
            if (!StringUtils2.isBlank(commentBeginTime)) {
                params.put("begin_time", commentBeginTime);
            }
        }
        return params;
    }

    @Override
    public void onEventMainThread(DeleteCommentSuccessEvent event) {
        if (event == null) {
            return;
        }

        // The cast requires the base class to keep its items in an ArrayList.
        ArrayList<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean> list = (ArrayList<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean>) getItems();
        if (list == null) {
            return;
        }

        int deleteId = event.getDeleteId();
        for (TimelineUpdatingCommentBean.AskMsgPageBean.ListBean question : list) {
            // A null row ends the search at once, so rows after it are not checked.
            if (question == null) {
                return;
            }
            if (question.getId() == deleteId) {
                // The loop breaks right after this removal, so the for-each iterator is not used
                // again on the changed list; only the first matching comment is removed.
                list.remove(question);
                itemAdapter.notifyDataSetChanged();

                // Example: with 3 comments the new count is 2, which goes to the timeline bean as
                // text, to the detail bean and to the like view, and true is passed to
                // hideCommentEmpty. From 1 the count becomes 0 and false is passed.
                int commentCount = detailBean.getCommentSum() - 1;
                if (timelineBean != null) {
                    timelineBean.setCommentCount(String.valueOf(commentCount));
                }
                detailBean.setCommentSum(commentCount);
                upVoteListView.updateCommentCount(commentCount);
                if (commentCount == 0) {
                    upVoteListView.hideCommentEmpty(false);
                } else {
                    upVoteListView.hideCommentEmpty(true);
                }
                break;
            }
        }
    }

    @Override
    public void onFollowClick() {
        // Guests get a toast and the sign-in screen, and no follow request is made.
        if (!BaseApplication.getInstance().isLoggedIn()) {
            ToastUtil.showToastById(mContext, R.string.unlogin);
            ActivityNavigator.startSignInActivity(mContext);
            return;
        }
        // With a timeline bean the follow goes through it; otherwise a request is sent with
        // noteId. Either success hides the follow button.
        if (timelineBean != null) {
            TimelineActionHelper
                    .followTimelineUser(mContext, false,
                            TimelineActionHelper.FollowType.FOLLOW, timelineBean, new TimelineActionHelper.SuccessCallback() {
                                @Override
                                public void onSuccess(Object data) {
                                    userInfoView.getFollowButton().setVisibility(View.GONE);
                                }
                            });
        } else {
            TimelineActionHelper
                    .sendFollowRequest(mContext, noteId, TimelineActionHelper.FollowType.FOLLOW, new TimelineActionHelper.SuccessCallback() {
                        @Override
                        public void onSuccess(Object data) {
                            userInfoView.getFollowButton().setVisibility(View.GONE);
                        }
                    });
        }
    }

    @Override
    public boolean isFollowAllowed() {
        return false;
    }


    /**
     * 绑定分享信息，源问题不存在时候，不绑定任何数据
     */
    @Override
    public void bindShareInfo() {
        // The lock image is hidden for every note.
        shareLockImage.setVisibility(View.GONE);
        if (askBean != null) {
            shareTypeLayout.setVisibility(View.VISIBLE);
            int questionType = askBean.getNote_type();
            String questionTitle = askBean.getNote_title();
            sharePointText.setText(questionTitle);
            sharePointText.setVisibility(View.VISIBLE);
            buyGoodsLayout.setVisibility(View.GONE);
            final TimelineDataBean.ShareInfoBean shareInfo = new TimelineDataBean.ShareInfoBean();
            // Note type 0 shares the test item as type 3, and type 1 shares the question as type
            // 5; any other type leaves key id and type unset. Both ids come from applyAskBean
            // during the detail load.
            if (questionType == 0) {
                shareInfo.setKey_id(testItemId);
                shareInfo.setType(3);
            } else if (questionType == 1) {
                shareInfo.setKey_id(questionId);
                shareInfo.setType(5);
            }
            shareTypeLayout
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TimelineActionHelper
                                    .handleShareClick(mContext, shareInfo);
                        }
                    });

            // Type 1 uses the question icon; every other type keeps the center icon.
            int iconId = R.drawable.icon_center;
            switch (questionType) {
                case 1:
                    iconId = R.drawable.icon_questions;
                    break;
            }
            shareTypeText.setText("分享笔记");
            shareLinkImage.setImageResource(iconId);
        } else {
            shareTypeLayout.setVisibility(View.GONE);
            sharePointText.setVisibility(View.GONE);
            buyGoodsLayout.setVisibility(View.GONE);
        }

        // Set in both branches, even when there is no source note.
        typeNameText.setText("分享笔记：");
    }

    @Override
    public void loadDetail() {
        // Shows the loading state; this activity is passed as the GetNoteDetailListener, and its
        // callbacks below handle the reply.
        setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
        if (noteModel != null) {
            noteModel.getNoteDetail(this, noteId);
        } else {
            noteModel = new NoteModel();
            noteModel.getNoteDetail(this, noteId);
        }
    }

    @Override
    protected String getDeleteTip() {
        String tip = "删除后将无法继续查看该笔记及评论，您确定要删除吗？";
        return tip;
    }

    private void unregisterEventBus() {
        showWaitDialog("");
        // Passes this activity as the listener; deleteNoteSuccess and deleteNoteFailure below
        // handle the outcome.
        noteModel.deleteComment(this, noteId);
    }

    @Override
    public void deleteNoteSuccess() {
        ToastUtil.showShortToast(mContext, "删除成功");
        DeleteNoteSuccessEvent event = new DeleteNoteSuccessEvent();
        // The event carries the note's test item id; the note list screen reloads on any such
        // event.
        event.testItemId = testItemId;
        EventBus.getDefault().post(event);
        finish();
    }

    @Override
    public void deleteNoteFailure() {
        // Dismisses the wait dialog shown when the delete request started.
        hideWaitDialog();
        ToastUtil.showShortToast(mContext, "删除失败,请检查网络");
    }


    /**
     * 设置是否是自己发布的笔记
     */
    private void handleEmptyState(boolean visible) {
        // The title bar's index view is set first, so it follows ownership even when the delete
        // popup or its view is missing.
        this.getTitleBar().getIndexView().setVisibility(visible ? View.VISIBLE : View.GONE);
        if (deletePopWindow == null) {
            return;
        }
        View delView = deletePopWindow.getDeleteView();
        if (delView == null) {
            return;
        }
        if (visible) {
            delView.setVisibility(View.VISIBLE);
        } else {
            delView.setVisibility(View.GONE);
        }
    }


    private boolean applyAskBean(TimelineDetailBean.AskBean bean) {
        if (bean == null) {
            return false;
        }
        // Copies the top status and the test item and question ids into fields used by sharing and
        // the delete event. It returns true only when the note's user id equals the signed-in user
        // id; a null bean changes nothing and returns false.
        topState = bean.getTop_status();
        testItemId = bean.getTestitems_id();
        questionId = bean.getQuestion_id();
        boolean selfNote = false;
        int userId = BaseApplication.getInstance().getUserId();
        if (bean.getUser_id() == userId) {
            //自己的笔记
            selfNote = true;
        }
        return selfNote;
    }

    @Override
    protected int updateRefreshTime() {
        return 2;
    }


    @Override
    public void getNoteDetailSuccess(NoteDetailData data) {
        int code = data.getCode();

        // Code 1 shows the note; 20002 and 30008 show not-found and private messages; any other
        // code shows the network error.
        if (code == 1) {
            this.detailBean = TimelineConverter.toTimelineDetail(data);
            TimelineDetailBean.AskBean askBean = null;
            boolean selfNote = false;
            if (detailBean != null) {
                askBean = detailBean.getAsk();
                selfNote = applyAskBean(askBean);
            }

            // Called before the null check, so owner controls stay hidden when the reply has no
            // ask bean.
            handleEmptyState(selfNote);
            this.askBean = askBean;
            // Without an ask bean the header cannot be bound, so the error state is shown instead.
            if (askBean == null) {
                setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
                return;
            }

            commentReplyView.setLikeStatus(this.askBean.getTop_status());
            setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
            bindHeaderData();
        } else if (code == 20002) {
            emptyLayout.setNoDataContent("笔记找不到了");
            setErrorType(JeaLightEmptyLayout.NO_DATA);
        } else if (code == 30008) {
            emptyLayout.setNoDataContent("笔记已被作者设置为私有");
            setErrorType(JeaLightEmptyLayout.NO_DATA);
        } else {
            setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
        }
    }

    @Override
    public void getNoteDetailFailure() {
        setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
    }
}
