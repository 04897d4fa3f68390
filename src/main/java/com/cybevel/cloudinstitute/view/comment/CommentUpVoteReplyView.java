/*
 * A footer row that shows a comment's relative time, its like count and like state, and lets the
 * signed-in user like or unlike the comment or delete their own. setData binds a ListBean, which
 * the later like and delete flows read; setCommentType hides controls for some type codes and is
 * forwarded to both network models. Clicks go through onClick, which reports an analytics event
 * for types 1 and 3, sends signed-out users (user id <= 0) to sign-in, and otherwise starts the
 * like request or a confirmation dialog that leads to the delete request. A loading dialog is
 * shown before the delete request and dismissed in either result callback.
 */
package com.cybevel.cloudinstitute.view.comment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.BaseCodeMsg;
import com.cybevel.cloudinstitute.data.TimelineUpdatingCommentBean;
import com.cybevel.cloudinstitute.model.DeleteCommentModel;
import com.cybevel.cloudinstitute.model.NewPraiseCommentModel;
import com.cybevel.cloudinstitute.util.analysis.SettingsTracker;
import com.cybevel.cloudinstitute.util.ActivityNavigator;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.view.dialog.LoadingDialog;
import com.cybevel.cloudinstitute2.view.dialog.WaitDialog;
import com.cybevel.yidian.view.dialog.DeleteSubjectDialog;

/**
 * 点赞、回复、删除评论
 */

public class CommentUpVoteReplyView extends RelativeLayout implements
        View.OnClickListener, DeleteCommentModel.DeleteCommentListener,
        NewPraiseCommentModel.NewCommentPraiseListener {

    /**
     * Type codes passed straight to the like and delete models; onClick picks analytics events
     * only for 1 and 3, and setCommentType tests the raw values 5, 6, 8 and 9.
     */
    private static final int COMMENT_DYNAMIC_TYPE = 1;
    private static final int COMMENT_NOTE_TYPE = 2;
    private static final int COMMENT_TALK_TYPE = 3;
    private static final int COMMENT_NOTICE_TYPE = 4;
    private static final int COMMENT_TEST_PAPER_TYPE = 5;

    private Context mContext;
    /**
     * Stays 1 until setCommentType is called.
     */
    private int mCommentType = COMMENT_DYNAMIC_TYPE;
    private int mMobType = -1;
    private CheckBox mCheckUpVote;
    private CheckBox mCheckReply;
    private TextView mTvDelete;
    private TextView mTvTime;
    private WaitDialog mDeleteDialog;
    /**
     * Comment bound by setData. While it is null, a like click sends nothing and isCanDelete
     * returns false, so the delete action stays hidden or is refused.
     */
    private TimelineUpdatingCommentBean.AskMsgPageBean.ListBean mBean;

    public CommentUpVoteReplyView(Context context) {
        this(context, null);
    }

    public CommentUpVoteReplyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so initView runs before any setter can touch the
     * child views.
     */
    public CommentUpVoteReplyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    /**
     * Needs the views from initView, so it is only valid after construction. Types 5, 6 and 8 hide
     * like and reply; type 9 also hides delete; any other value leaves visibility unchanged.
     * setData sets delete visibility again, so calling it afterwards can make delete visible for
     * type 9 when the user owns the comment.
     */
    public void setCommentType(int type) {
        mCommentType = type;
        if (mCommentType == 5 || mCommentType == 6 || mCommentType == 8) {
            mCheckReply.setVisibility(View.GONE);
            mCheckUpVote.setVisibility(View.GONE);
        } else if (mCommentType == 9) {
            mCheckUpVote.setVisibility(GONE);
            mCheckReply.setVisibility(GONE);
            mTvDelete.setVisibility(GONE);
        }
    }

    private void initView() {
        // Passing this as the root attaches the layout to this view, so the lookups below find the
        // inflated children.
        View view = View.inflate(mContext, R.layout.include_updating_footer, this);
        mCheckUpVote = (CheckBox) view.findViewById(R.id.cb_like);
        mCheckReply = (CheckBox) view.findViewById(R.id.checkCommentCount);
        mTvDelete = (TextView) view.findViewById(R.id.tvCommentDelete);
        mTvTime = (TextView) view.findViewById(R.id.tv_data);
        // The reply box only displays: its text is cleared, it takes no clicks or focus and has no
        // listener, so only like and delete reach onClick.
        mCheckReply.setText("");
        mCheckReply.setClickable(false);
        mCheckReply.setFocusable(false);
        mCheckUpVote.setOnClickListener(this);
        mTvDelete.setOnClickListener(this);
    }

    /**
     * A null bean is ignored and keeps the previous binding. A blank create_time leaves the old
     * time text in place.
     */
    public void setData(TimelineUpdatingCommentBean.AskMsgPageBean.ListBean lbean) {
        if (lbean == null)
            return;
        mBean = lbean;
        String create_time = lbean.getCreate_time();
        if (!StringUtils2.isBlank(create_time)) {
            String s = StringUtils2.formatRelativeTime(create_time);
            mTvTime.setText(s);
        }
        int parise_status = mBean.getParise_status();
        int top_count = mBean.getTop_count();
        // A count of 0 or less shows empty text rather than "0".
        if (top_count > 0) {
            mCheckUpVote.setText(String.valueOf(top_count));
        } else {
            mCheckUpVote.setText("");
        }
        // The checked state mirrors the server flag: only 1 means liked.
        if (parise_status == 1) {
            mCheckUpVote.setChecked(true);
        } else {
            mCheckUpVote.setChecked(false);
        }
        if (isCanDelete()) {
            mTvDelete.setVisibility(View.VISIBLE);
        } else {
            mTvDelete.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The CheckBox has already toggled itself by the time this runs, which is why the
        // signed-out path forces it back to unchecked.
        switch (v.getId()) {
            case R.id.cb_like:
                if (mCommentType == 1) {
                    SettingsTracker.reportEvent("bkt_dynamicdetailsreview_commentlike_click");
                } else if (mCommentType == 3) {
                    SettingsTracker.reportEvent("bkt_discuss_commentlike_click");
                }
                if (BaseApplication.getInstance().getUserId() <= 0) {
                    mCheckUpVote.setChecked(false);
                    ActivityNavigator.startSignInActivity(mContext);
                    return;
                }
                praiseComment();
                break;
            case R.id.tvCommentDelete:
                if (mCommentType == 1) {
                    SettingsTracker.reportEvent("bkt_dynamicdetailsreview_delete_click");
                } else if (mCommentType == 3) {
                    SettingsTracker.reportEvent("bkt_discuss_delete_click");
                }
                if (BaseApplication.getInstance().getUserId() <= 0) {
                    ActivityNavigator.startSignInActivity(mContext);
                    return;
                }
                showDeleteDialog();
                break;
        }
    }

    /**
     * Likes or unlikes by flipping the bound status: parise_status 0 sends add = true, any other
     * value sends add = false. No request goes out without a bean or when its id is not positive.
     * The bean's status is not changed here, so it keeps the value from the last setData.
     */
    private void praiseComment() {
        int parentId = 0;
        boolean add = false;
        if (mBean != null) {
            parentId = mBean.getId();
            add = mBean.getParise_status() == 0 ? true : false;
        }
        if (parentId > 0) {
            NewPraiseCommentModel.praiseComment(mCommentType, parentId, add, this);
        }
    }

    /**
     * Confirmation dialog; its right-hand action checks ownership again at confirm time and shows
     * a toast instead of deleting when the user is not the author.
     */
    private void showDeleteDialog() {
        DeleteSubjectDialog lDsdDialog = new DeleteSubjectDialog(mContext);
        lDsdDialog.setTexts(builderMessage(), "", "");
        lDsdDialog.setEnsureTextColor(R.color.black);
        lDsdDialog.setCancelTextColor(R.color.y_bg_main_blue);
        lDsdDialog.setEnsureBackgroundResource(R.drawable.shape_big_white_black);
        lDsdDialog.setCancelBackgroundResource(R.drawable.shape_big_white_blue);
        lDsdDialog.setCancelListener(new DeleteSubjectDialog.CancelListener() {
            @Override
            public void bindRight() {
                if (isCanDelete()) {
                    deleteComment();
                } else {
                    ToastUtil.showCustomToast(mContext, "只能删除自己的评论呦");
                }
            }
        });
        lDsdDialog.show();
    }

    /**
     * Ownership compares the app's current user id with the comment's user_id; with no bean bound
     * it is false.
     */
    private boolean isCanDelete() {
        if (mBean == null) {
            return false;
        }
        int userId = BaseApplication.getInstance().getUserId();
        if (userId == mBean.getUser_id()) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * The loading dialog is created once and reused. It is shown before the request and hidden by
     * either callback through hideDialog.
     */
    private void deleteComment() {
        int commentId = 0;
        if (mBean != null) {
            commentId = mBean.getId();
        }
        if (mDeleteDialog == null) {
            mDeleteDialog = LoadingDialog.createDialog(mContext, "");
        }
        mDeleteDialog.show();
        DeleteCommentModel.deleteComment(mCommentType, commentId, this);
    }

    /**
     * Does nothing if the dialog was never created or is already dismissed.
     */
    private void hideDialog() {
        if (mDeleteDialog != null && mDeleteDialog.isShowing()) {
            mDeleteDialog.dismiss();
        }
    }

    /**
     * Both outcomes only close the loading dialog; the row's own views are not changed here.
     */
    @Override
    public void deleteCommentSuccess(int commentId) {
        hideDialog();
    }

    @Override
    public void deleteCommentFailure() {
        hideDialog();
    }

    private String builderMessage() {
        return "确定要删除这条评论？";
    }

    private String builderTitle() {
        return "";
    }

    /**
     * Like results are ignored; the box keeps the state it toggled to on click until the next
     * setData.
     */
    @Override
    public void praiseSuccess(BaseCodeMsg baseCodeMsg) {
    }

    @Override
    public void praiseFailure() {
    }
}
