/*
 * Binds comment items to list rows made of a user header, an expandable body and an up-vote/reply
 * bar, and keeps each row's expand state across view reuse. A SparseBooleanArray keyed by adapter
 * position is shared with every CommentAllContentView. convert tags each expandable view with its
 * position, and onExpandStateChanged reads that tag back to update the array and report an
 * analytics event. commentType is pushed into each child view and decides which event names
 * trackExpandState sends.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonListAdapter;
import com.cybevel.cloudinstitute.base.adapter.CommonViewHolder;
import com.cybevel.cloudinstitute.data.CommentCommonContentData;
import com.cybevel.cloudinstitute.data.TimelineUpdatingCommentBean;
import com.cybevel.cloudinstitute.util.analysis.SettingsTracker;
import com.cybevel.cloudinstitute.view.ExpandableTextView;
import com.cybevel.cloudinstitute.view.UserInfoView;
import com.cybevel.cloudinstitute.view.comment.CommentAllContentView;
import com.cybevel.cloudinstitute.view.comment.CommentUpVoteReplyView;

import java.util.List;

/**
 * 评论适配器
 */
public class CommentAdapter extends CommonListAdapter<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean>
        implements ExpandableTextView.OnExpandStateChangeListener {

    /**
     * Callback for a tap anywhere on a comment row; it receives the bound item and the position
     * captured when the row was bound.
     */
    public interface OnCommentItemClickListener {
        void onCommentClick(TimelineUpdatingCommentBean.AskMsgPageBean.ListBean item, int position);
    }

    /**
     * Expand state per adapter position, filled by resetExpandStates and updated by
     * onExpandStateChanged; the same instance is handed to every row's content view.
     */
    private SparseBooleanArray expandStates;
    private OnCommentItemClickListener listener;

    /**
     * Defaults to 1; only the values 1 and 3 map to analytics events in trackExpandState.
     */
    private int commentType = 1;

    public CommentAdapter(Context context, List<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean> mList, int mItemLayoutId) {
        super(context, mList, mItemLayoutId);
        resetExpandStates(mList);
    }

    public void setListener(OnCommentItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the array instead of clearing it and marks only indices 0..size-1 as true, so it
     * has to be called again when the list is replaced or grows; a null list leaves an empty
     * array.
     */
    public void resetExpandStates(List<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean> list) {
        expandStates = new SparseBooleanArray();
        if (list == null) {
            return;
        }

        for (int i = 0; i < list.size(); i++) {
            expandStates.put(i, true);
        }
    }

    /**
     * 评论类型
     */
    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    @Override
    public void convert(CommonViewHolder holder, final TimelineUpdatingCommentBean.AskMsgPageBean.ListBean data) {
        if (data == null) {
            return;
        }
        // The position is read once here and used both as the expand-view tag and in the click
        // callback, so both reflect the position at bind time.
        final int position = holder.getPosition();
        int userId = data.getUser_id();
        int toUserId = data.getTo_user_id();
        String toContent = data.getTo_content();
        String content = data.getContent();
        String toUsername = data.getTo_user_name();

        UserInfoView userInfoView = (UserInfoView) holder.findView(R.id.userInfoView);
        if (userInfoView != null) {
            userInfoView.getFollowButton().setVisibility(View.GONE);
            userInfoView.setData(data);
            userInfoView.setCommentType(commentType);
        }

        CommentCommonContentData contentData = new CommentCommonContentData(content, toContent, toUserId, userId, toUsername);
        CommentAllContentView allContentView = (CommentAllContentView) holder.findView(R.id.commentAllView);
        allContentView.setData(contentData, expandStates, position);
        allContentView.setCommentType(commentType);
        // Tagging with the position is what lets onExpandStateChanged find the right entry; the
        // tag is unboxed as an Integer there, so it must be set before any expand change arrives.
        allContentView.getMyExpandView().setOnExpandStateChangeListener(this);
        allContentView.getMyExpandView().setTag(position);

        CommentUpVoteReplyView upVoteReplyView = (CommentUpVoteReplyView) holder.findView(R.id.commentUpVoteReply);
        upVoteReplyView.setData(data);
        upVoteReplyView.setCommentType(commentType);

        // Stores the item under a keyed tag so it can be read back from the row view without
        // clashing with other uses of setTag.
        holder.getConvertView().setTag(R.string.tag_key, data);
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCommentClick(data, position);
                }
            }
        });
    }

    @Override
    public void onExpandStateChanged(TextView textView, boolean isExpanded) {
        // The stored value is the negation of isExpanded, so the initial true entries from
        // resetExpandStates match the not-expanded state.
        int pos = (Integer) textView.getTag();
        expandStates.put(pos, !isExpanded);
        trackExpandState(isExpanded);
    }

    /**
     * A true flag sends the "whole" event and false the "open" event; for example commentType 3
     * with isExpand false sends bkt_discuss_open_click. A type other than 1 or 3 sends nothing.
     */
    private void trackExpandState(boolean isExpand) {
        if (isExpand) {
            if (commentType == 1) {
                SettingsTracker.reportEvent("bkt_dynamicdetailsreview_whole_click");
            } else if (commentType == 3) {
                SettingsTracker.reportEvent("bkt_discuss_whole_click");
            }
        } else {
            if (commentType == 1) {
                SettingsTracker.reportEvent("bkt_dynamicdetailsreview_open_click");
            } else if (commentType == 3) {
                SettingsTracker.reportEvent("bkt_discuss_open_click");
            }
        }
    }
}
