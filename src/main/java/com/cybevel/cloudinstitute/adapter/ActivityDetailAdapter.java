/*
 * Binds comment rows of an activity detail list: each row gets a user header, an expandable
 * content block and an upvote/reply bar, and all three are told the current commentType. Expand
 * state lives in a SparseBooleanArray keyed by adapter position. The content view reads it when a
 * row is bound, and onExpandStateChanged writes it when the user toggles, finding the row through
 * the position stored as the expandable view's tag. Each toggle is also reported as an analytics
 * event, and row taps go to an optional OnItemClickListener.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonRecyclerAdapter;
import com.cybevel.cloudinstitute.data.CommentCommonContentData;
import com.cybevel.cloudinstitute.data.TimelineUpdatingCommentBean;
import com.cybevel.cloudinstitute.util.analysis.SettingsTracker;
import com.cybevel.cloudinstitute.view.ExpandableTextView;
import com.cybevel.cloudinstitute.view.UserInfoView;
import com.cybevel.cloudinstitute.view.comment.CommentAllContentView;
import com.cybevel.cloudinstitute.view.comment.CommentUpVoteReplyView;

import java.util.List;

public class ActivityDetailAdapter extends CommonRecyclerAdapter implements ExpandableTextView.OnExpandStateChangeListener {
    /**
     * Optional; row taps are dropped while it is null.
     */
    private OnItemClickListener listener;

    /**
     * Keyed by adapter position, so it has to be rebuilt with initExpandStates whenever the list
     * is replaced or reordered; every row starts at true.
     */
    private SparseBooleanArray expandStates; // 存值
    /**
     * Passed to every child view and used to choose analytics events; only 1 and 3 produce events.
     */
    private int commentType = 1;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item has to be a ListBean; any other type fails the cast.
        convertItem(helper, (TimelineUpdatingCommentBean.AskMsgPageBean.ListBean) item);
    }

    public ActivityDetailAdapter(Context context, int layoutResId, @Nullable List data) {
        super(context, layoutResId, data);
        initExpandStates(data);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    /**
     * Marks indices 0 to size-1 as true, and a null list leaves the array empty. Example: three
     * items give keys 0, 1 and 2, all true.
     */
    public void initExpandStates(List<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean> data) {
        expandStates = new SparseBooleanArray();
        if (data == null) return;
        for (int i = 0; i < data.size(); i++) {
            expandStates.put(i, true);
        }
    }

    protected void convertItem(BaseViewHolder helper, final TimelineUpdatingCommentBean.AskMsgPageBean.ListBean data) {
        super.convert(helper, data);
        if (data == null) return;
        // Captured at bind time. Both the expand tag and the click callback use this value, so
        // they stay right only until the list shifts without a rebind.
        final int position = helper.getPosition();
        int userId = data.getUser_id();
        int toUserId = data.getTo_user_id();
        String askUserInfo = data.getTo_content();
        final String answerUserInfo = data.getContent();

        String userName = data.getTo_user_name();

        // Null-checked, so layouts without this view still bind; the follow button is always
        // hidden in this list.
        UserInfoView user_title_view = (UserInfoView) helper.getView(R.id.userInfoView);
        if (user_title_view != null) {
            user_title_view.getFollowButton().setVisibility(View.GONE);
            user_title_view.setData(data);
            user_title_view.setCommentType(commentType);
        }
        CommentCommonContentData commentCommonContentData = new CommentCommonContentData(answerUserInfo, askUserInfo, toUserId, userId, userName);

        CommentAllContentView allContentView = (CommentAllContentView) helper.getView(R.id.commentAllView);
        allContentView.setData(commentCommonContentData, expandStates, position);
        allContentView.setCommentType(commentType);
        // The adapter listens itself, and the position tag set next is how onExpandStateChanged
        // finds the row.
        allContentView.getMyExpandView().setOnExpandStateChangeListener(this);
        allContentView.getMyExpandView().setTag(position);

        CommentUpVoteReplyView commentUpVoteReplyView = (CommentUpVoteReplyView) helper.getView(R.id.commentUpVoteReply);
        commentUpVoteReplyView.setData(data);
        commentUpVoteReplyView.setCommentType(commentType);

        helper.getConvertView().setTag(R.string.tag_key, data);
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(data, position);
                }
            }
        });
    }

    @Override
    public void onExpandStateChanged(TextView textView, boolean isExpanded) {
        // Reads the position stored in convertItem and saves the inverse of isExpanded, so an
        // expanded row is stored as false; the content view reads this on its next bind.
        int position = (int) textView.getTag();
        expandStates.put(position, !isExpanded);
        trackExpandClick(isExpanded);
    }

    /**
     * isExpanded true reports the first event of the pair for the type and false reports the
     * second; types other than 1 and 3 report nothing.
     */
    private void trackExpandClick(boolean isExpanded) {
        if (isExpanded) {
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

    public interface OnItemClickListener {
        void onItemClick(TimelineUpdatingCommentBean.AskMsgPageBean.ListBean item, int position);
    }
}
