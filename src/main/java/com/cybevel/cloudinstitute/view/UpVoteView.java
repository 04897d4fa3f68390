/*
 * Draws a like button (icon plus count) for one of four comment kinds and sends like or unlike
 * requests through UpVoteModel when it is tapped. setUpVoteViewLink must run before a tap can do
 * anything, because it fills the comment fields and decides whether the click listener is
 * attached. A tap pairs the current user with the comment id in a UserLinkBean, shows a wait
 * dialog and hands the request to the model. The model reports back through this view's
 * AddLikeListener and CencelikeListener callbacks. Those callbacks close the dialog, update the
 * label, icon and stored count, post EventBus events and save the UserLinkBean.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.databinding.ViewUpvoteviewBinding;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.AskCommentData;
import com.cybevel.cloudinstitute.data.BaseCodeMsg;
import com.cybevel.cloudinstitute.data.CommentData;
import com.cybevel.cloudinstitute.data.EvaluateMsg;
import com.cybevel.cloudinstitute.data.NoticeCommentData;
import com.cybevel.cloudinstitute.data.UpVoteLinkData;
import com.cybevel.cloudinstitute.data.UserLinkBean;
import com.cybevel.cloudinstitute.event.AddLikeSuccessEvent;
import com.cybevel.cloudinstitute.event.UpVoteEvent;
import com.cybevel.cloudinstitute.model.UpVoteModel;
import com.cybevel.cloudinstitute.util.UpgradeDialogHelper;
import com.cybevel.cloudinstitute.util.ActivityNavigator;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.view.dialog.LoadingDialog;
import com.cybevel.cloudinstitute2.view.dialog.WaitDialog;

import de.greenrobot.event.EventBus;

/**
 * 功能:点赞 view 可嵌入进入页面
 */
@Deprecated
public class UpVoteView extends LinearLayout implements View.OnClickListener, UpVoteModel.AddLikeListener, UpVoteModel.CencelikeListener {
    /**
     * 公用
     */
    private boolean mIsHeader;
    private Context mContext;
    private ViewUpvoteviewBinding mBinding;
    private UpVoteLinkData mUpVoteLinkData;
    /**
     * Replaced on every request, so hideWaitDialog only closes the most recently created dialog.
     */
    private WaitDialog mWaitDialog;
    private UpVoteModel mUpVoteModel;

    /**
     * 增加要绑定model的数据
     */
    private AskCommentData mAskCommentData;
    /**
     * Every dispatch below checks these in the order ask, comment, evaluate, notice and acts on
     * the first non-null one, so at most one kind drives the view at a time.
     */
    private CommentData mCommentData;
    private NoticeCommentData mNoticeCommentData;
    private EvaluateMsg.EvaluateMsgBean mEvaluateMsgBean;

    public void setUpVoteText(String text) {
        mBinding.tvUpvote.setText(text);
    }

    public String getUpVoteText() {
        // Trimmed of surrounding whitespace; when there are no likes the label was set empty, so
        // this returns an empty string.
        return mBinding.tvUpvote.getText().toString().trim();
    }

    public void setUpVoteImg(int drawableId) {
        mBinding.ivUpvote.setImageResource(drawableId);
    }

    public UpVoteView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public UpVoteView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UpVoteView(Context context) {
        this(context, null);
    }

    /**
     * The model is created before inflating, and attachToRoot is true, so the inflated views
     * become children of this LinearLayout.
     */
    public void init(Context context) {
        this.mContext = context;
        mUpVoteModel = new UpVoteModel(mContext);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_upvoteview, this, true);
    }

    private void showWaitDialog() {
        mWaitDialog = LoadingDialog.create(mContext, "");
        mWaitDialog.show();
    }

    private void hideWaitDialog() {
        if (mWaitDialog != null && mWaitDialog.isShowing()) {
            mWaitDialog.dismiss();
        }
    }

    /**
     * The data is redrawn at once; it must not be null, since initUpVoteView dereferences it
     * immediately.
     */
    public void setUpVoteViewLink(UpVoteLinkData upVoteViewLink) {
        mUpVoteLinkData = upVoteViewLink;
        initUpVoteView();
    }


    /**
     * All four comment fields are overwritten on each call, so a view reused for another comment
     * drops the previous one. If every kind is null, nothing is redrawn and the old icon and label
     * stay.
     */
    public void initUpVoteView() {
        mIsHeader = mUpVoteLinkData.isHeader();
        boolean isContainMsgId = mUpVoteLinkData.isContainMsgId();
        mAskCommentData = mUpVoteLinkData.getAskCommentData();
        mCommentData = mUpVoteLinkData.getCommentData();
        mEvaluateMsgBean = mUpVoteLinkData.getEvaluateMsgBean();
        mNoticeCommentData = mUpVoteLinkData.getNoticeCommentData();
        if (mAskCommentData != null) {
            initAskCommentUpVoteView(isContainMsgId);
        } else if (mCommentData != null) {
            initCommentDataUpVoteView(isContainMsgId);
        } else if (mEvaluateMsgBean != null) {
            initPaperCommentUpVote(isContainMsgId);
        } else if (mNoticeCommentData != null) {
            initNoticeCommentDataUpVoteView(isContainMsgId);
        }
    }

    /**
     * isTopCount 1 means the user has already liked. In plain mode that shows icon_zan3 with no
     * listener; any other value shows icon_zan3_2 with the listener. With isContainMsgId, notice
     * comments stay clickable in both states so they can be toggled, while other kinds always show
     * icon_zan3 with no listener. A count of 0 or less gives an empty label: topCount 3 shows "3",
     * and topCount 0 shows "".
     */
    private void initBaseCommentUpVoteView(boolean isContainMsgId, int topCount, int isTopCount) {
        if (isContainMsgId) {
            if (mNoticeCommentData != null) {
                if (isTopCount == 0) {
                    setUpVoteImg(R.drawable.icon_zan3_2);
                } else {
                    setUpVoteImg(R.drawable.icon_zan3);
                }
                mBinding.linearUpvote.setOnClickListener(this);
                if (topCount > 0) {
                    setUpVoteText(String.valueOf(topCount));
                } else {
                    setUpVoteText("");
                }
            } else {
                setUpVoteImg(R.drawable.icon_zan3);
                mBinding.linearUpvote.setOnClickListener(null);
                if (topCount > 0) {
                    setUpVoteText(String.valueOf(topCount));
                } else {
                    setUpVoteText("");
                }
            }
        } else {
            if (isTopCount == 1) {
                setUpVoteImg(R.drawable.icon_zan3);
                mBinding.linearUpvote.setOnClickListener(null);
            } else {
                setUpVoteImg(R.drawable.icon_zan3_2);
                mBinding.linearUpvote.setOnClickListener(this);
            }
            if (topCount > 0) {
                setUpVoteText(String.valueOf(topCount));
            } else {
                setUpVoteText("");
            }
        }
    }

    private void initPaperCommentUpVote(boolean isContainMsgId) {
        if (mEvaluateMsgBean != null) {
            int isTopCount = mEvaluateMsgBean.getIs_top_count();
            initBaseCommentUpVoteView(isContainMsgId, mEvaluateMsgBean.getTop_count(), isTopCount);
        }
    }

    private void initAskCommentUpVoteView(boolean isContainMsgId) {
        if (mAskCommentData != null) {
            // Ask and plain comments pass 0 as the liked flag, so in plain mode they always draw
            // as not yet liked and clickable.
            initBaseCommentUpVoteView(isContainMsgId, mAskCommentData.getTop_count(), 0);
        }
    }

    private void initCommentDataUpVoteView(boolean isContainMsgId) {
        if (mCommentData != null) {
            initBaseCommentUpVoteView(isContainMsgId, mCommentData.getTop_count(), 0);
        }
    }

    private void initNoticeCommentDataUpVoteView(boolean isContainMsgId) {
        if (mNoticeCommentData != null) {
            int isTopCount = mNoticeCommentData.getIs_top_count();
            initBaseCommentUpVoteView(isContainMsgId, mNoticeCommentData.getTop_count(), isTopCount);
        }
    }

    /**
     * Each overload shows the wait dialog and then delegates to the matching model overload with
     * this view as listener. The dialog is closed only in the success or failure callbacks.
     */
    public void addLike(AskCommentData askCommentData, UpVoteView upVoteView, UserLinkBean userLinkBean) {
        showWaitDialog();
        mUpVoteModel.addLike(askCommentData, upVoteView, userLinkBean, this);
    }

    public void addLike(CommentData commentData, UpVoteView upVoteView, UserLinkBean userLinkBean) {
        showWaitDialog();
        mUpVoteModel.addLike(commentData, upVoteView, userLinkBean, this);
    }

    public void addLike(EvaluateMsg.EvaluateMsgBean messageCommentBean, UpVoteView upVoteView, UserLinkBean userLinkBean) {
        showWaitDialog();
        mUpVoteModel.addLike(messageCommentBean, upVoteView, userLinkBean, this);
    }

    public void addLike(NoticeCommentData noticeCommentData, UpVoteView upVoteView, UserLinkBean userLinkBean) {
        showWaitDialog();
        mUpVoteModel.addLike(noticeCommentData, upVoteView, userLinkBean, this);
    }

    /**
     * The unlike path, reached only for notice comments whose is_top_count is 1.
     */
    public void cencelLike(NoticeCommentData noticeCommentData, UpVoteView upVoteView, UserLinkBean userLinkBean) {
        showWaitDialog();
        mUpVoteModel.cencelLike(noticeCommentData, upVoteView, userLinkBean, this);
    }


    /**
     * Uses the same kind order as the other dispatches; if no comment is set, the comment id stays
     * 0.
     */
    private UserLinkBean getUserLinkBean() {
        int mId = 0;
        if (mAskCommentData != null) {
            mId = mAskCommentData.getId();
        } else if (mCommentData != null) {
            mId = mCommentData.getId();
        } else if (mEvaluateMsgBean != null) {
            mId = mEvaluateMsgBean.getId();
        } else if (mNoticeCommentData != null) {
            mId = mNoticeCommentData.getId();
        }

        int mUid = BaseApplication.getInstance().getUserId();
        UserLinkBean userLinkBean = new UserLinkBean(mUid, mId);
        return userLinkBean;
    }

    /**
     * Notice comments toggle: is_top_count 1 sends an unlike and any other value sends a like. The
     * other three kinds can only be liked.
     */
    private void clickAddLike(UserLinkBean userLinkBean) {
        if (mAskCommentData != null) {
            addLike(mAskCommentData, this, userLinkBean);
        } else if (mCommentData != null) {
            addLike(mCommentData, this, userLinkBean);
        } else if (mEvaluateMsgBean != null) {
            addLike(mEvaluateMsgBean, this, userLinkBean);
        } else if (mNoticeCommentData != null) {
            if (mNoticeCommentData.getIs_top_count() == 1) {
                cencelLike(mNoticeCommentData, this, userLinkBean);
            } else {
                addLike(mNoticeCommentData, this, userLinkBean);
            }
        }
    }


    @Override
    public void addLikeSuccess(AskCommentData askCommentData, UpVoteView upVoteView, UserLinkBean userLinkBean, Base base) {
        hideWaitDialog();
        ToastUtil.showCustomToast(mContext, "");
        int isAccept = askCommentData.getIs_accept();
        // Header mode always posts UpVoteEvent type 1. Otherwise type 2 is posted only for an
        // accepted comment (is_accept 1), and nothing is posted for one that is not accepted.
        if (mIsHeader) {
            EventBus.getDefault().post(new UpVoteEvent(1, ""));
        } else {
            if (isAccept == 1) {
                EventBus.getDefault().post(new UpVoteEvent(2, ""));
            }
        }
        if (base.getIsUpgrade() == 1) {
            UpgradeDialogHelper.showUpgradeDialog(mContext, base);
        }
        // The label is computed from the count before it is stored back. For an old count of 4 the
        // label shows "5", but the stored count becomes 5 only outside header mode and stays 4 in
        // header mode.
        setUpVoteText(Integer.toString(askCommentData.getTop_count() + 1) + "");
        setUpVoteImg(R.drawable.icon_zan3);
        if (!mIsHeader) {
            askCommentData.setTop_count(askCommentData.getTop_count() + 1);
        } else {
            askCommentData.setTop_count(askCommentData.getTop_count());
        }

        // Only success callbacks save the pair, so a failed request leaves nothing recorded.
        mUpVoteModel.saveUserLinkBean(userLinkBean);
    }

    @Override
    public void addLikeFailure(String msg) {
        // Shared by all like requests: shows the server message, or the generic network error
        // string when the message is blank.
        hideWaitDialog();
        if (!StringUtils2.isBlank(msg)) {
            ToastUtil.showShortToast(mContext, msg);
        } else {
            String string = mContext.getResources().getString(R.string.error_network_request);
            ToastUtil.showShortToast(mContext, string);
        }
    }

    @Override
    public void addLikeSuccess(CommentData comentMsgBean, UpVoteView upVoteView, UserLinkBean userLinkBean, Base base) {
        hideWaitDialog();
        ToastUtil.showCustomToast(mContext, "");
        if (base.getIsUpgrade() == 1) {
            UpgradeDialogHelper.showUpgradeDialog(mContext, base);
        }
        setUpVoteText(Integer.toString(comentMsgBean.getTop_count() + 1) + "");
        setUpVoteImg(R.drawable.icon_zan3);
        comentMsgBean.setTop_count(comentMsgBean.getTop_count() + 1);
        mUpVoteModel.saveUserLinkBean(userLinkBean);
    }


    @Override
    public void addLikeSuccess(EvaluateMsg.EvaluateMsgBean messageCommentBean, UpVoteView upVoteView, UserLinkBean userLinkBean, BaseCodeMsg entity) {
        hideWaitDialog();
        // The toast depends on response code 1, but the count, icon and stored count are updated
        // whatever the code is. AddLikeSuccessEvent is posted after the save.
        if (entity.getCode() == 1) {
            ToastUtil.showCustomToast(mContext, "");
        }
        setUpVoteText(Integer.toString(messageCommentBean.getTop_count() + 1) + "");
        setUpVoteImg(R.drawable.icon_zan3);
        messageCommentBean.setTop_count(messageCommentBean.getTop_count() + 1);
        mUpVoteModel.saveUserLinkBean(userLinkBean);

        EventBus.getDefault().post(new AddLikeSuccessEvent());
    }

    @Override
    public void addLikeSuccess(NoticeCommentData noticeComentMsgBean, UpVoteView upVoteView, UserLinkBean userLinkBean, BaseCodeMsg entity) {
        hideWaitDialog();
        // UpVoteEvent type 1 goes out only for code 1; the label, icon and stored count are
        // updated for any code.
        if (entity.getCode() == 1) {
            ToastUtil.showCustomToast(mContext, "");
            EventBus.getDefault().post(new UpVoteEvent(1, ""));
        }
        setUpVoteText(Integer.toString(noticeComentMsgBean.getTop_count() + 1) + "");
        setUpVoteImg(R.drawable.icon_zan3);
        noticeComentMsgBean.setTop_count(noticeComentMsgBean.getTop_count() + 1);
        mUpVoteModel.saveUserLinkBean(userLinkBean);
    }

    @Override
    public void onClick(View v) {
        // Notice comments skip the isClick check and leave the area clickable so they can be
        // toggled. For the other kinds nothing happens when the UserLinkBean reports isClick.
        // After sending a like they make the area unclickable, so a second tap is not delivered. A
        // user who is not logged in gets a toast and is sent to sign-in, with the area left
        // clickable.
        switch (v.getId()) {
            case R.id.linear_upvote:
                if (mNoticeCommentData != null) {
                    UserLinkBean userLinkBean = getUserLinkBean();
                    if (BaseApplication.getInstance().isLoggedIn()) {
                        clickAddLike(userLinkBean);
                        mBinding.linearUpvote.setClickable(true);
                    } else {
                        mBinding.linearUpvote.setClickable(true);
                        ToastUtil.showToastById(mContext, R.string.unlogin);
                        ActivityNavigator.startSignInActivity(mContext);
                    }
                } else {
                    UserLinkBean userLinkBean = getUserLinkBean();
                    if (userLinkBean.isClick()) {
                    } else {
                        if (BaseApplication.getInstance().isLoggedIn()) {
                            clickAddLike(userLinkBean);
                            mBinding.linearUpvote.setClickable(false);
                        } else {
                            mBinding.linearUpvote.setClickable(true);
                            ToastUtil.showToastById(mContext, R.string.unlogin);
                            ActivityNavigator.startSignInActivity(mContext);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void cencelLikeFailure(String msg) {
        // Same message handling as addLikeFailure.
        hideWaitDialog();
        if (!StringUtils2.isBlank(msg)) {
            ToastUtil.showShortToast(mContext, msg);
        } else {
            String string = mContext.getResources().getString(R.string.error_network_request);
            ToastUtil.showShortToast(mContext, string);
        }
    }

    @Override
    public void cencelLikeSuccess(NoticeCommentData noticeComentMsgBean, UpVoteView upVoteView, UserLinkBean userLinkBean, BaseCodeMsg entity) {
        hideWaitDialog();
        if (entity.getCode() == 1) {
            EventBus.getDefault().post(new UpVoteEvent(1, ""));
        }
        // The label is computed from the count before the decrement. A count of 1 would become 0,
        // so the label is emptied; otherwise 5 shows "4". The icon returns to icon_zan3_2 and the
        // stored count is decremented in every case.
        if (noticeComentMsgBean.getTop_count() == 1) {
            setUpVoteText("");
        } else {
            setUpVoteText(Integer.toString(noticeComentMsgBean.getTop_count() - 1));
        }
        setUpVoteImg(R.drawable.icon_zan3_2);
        noticeComentMsgBean.setTop_count(noticeComentMsgBean.getTop_count() - 1);
        mUpVoteModel.saveUserLinkBean(userLinkBean);
    }
}
