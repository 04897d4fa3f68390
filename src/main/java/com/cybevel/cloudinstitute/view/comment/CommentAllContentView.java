/*
 * Shows a comment's body in a collapsible text view and, when the comment replies to another, a
 * line quoting the replied-to text with the target's name coloured. setData takes the content,
 * reply text and reply target from one CommentCommonContentData. It passes the caller's
 * SparseBooleanArray and list position to ExpandableTextView together with the text.
 */
package com.cybevel.cloudinstitute.view.comment;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.CommentCommonContentData;
import com.cybevel.cloudinstitute.view.ExpandableTextView;
import com.cybevel.cloudinstitute2.util.StringUtils2;

public class CommentAllContentView extends LinearLayout {
    private Context mContext;

    private CommentShrinkView mShrinkView;

    //被回复的人的评论内容
    private TextView mTvReplyContent;

    public CommentAllContentView(Context context) {
        this(context, null);
    }

    public CommentAllContentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentAllContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        View view = inflate(mContext, R.layout.view_comment_all_content, this);
        mShrinkView = (CommentShrinkView) view.findViewById(R.id.shrinkView);
        mTvReplyContent = (TextView) view.findViewById(R.id.tvReplyContent);
    }

    public ExpandableTextView getMyExpandView() {
        return mShrinkView.getExpandView();
    }

    /**
     * Only forwards the type to the inner CommentShrinkView.
     */
    public void setCommentType(int type) {
        mShrinkView.setCommentType(type);
    }

    public void setData(CommentCommonContentData data, SparseBooleanArray mCollapsedStatus, int position) {
        if (data == null) {
            return;
        }

        String content = data.getContent();
        String toContent = data.getToContent();
        String toUserName = data.getToUserName();
        // The text is set twice: first plainly, then with the collapse-state array and position.
        // Blank content leaves the previous text.
        if (!StringUtils2.isBlank(content)) {
            mShrinkView.setContent(content);
            mShrinkView.getExpandView().setText(content, mCollapsedStatus, position);
        }

        // The reply line is shown whenever toContent is non-blank, but its text is set only if a
        // target name exists. Example: name "Li" and text "ok" give "@Li:ok". The first ":" is at
        // index 3, so characters 0 to 3, "@Li", are coloured.
        if (!StringUtils2.isBlank(toContent)) {
            mTvReplyContent.setVisibility(VISIBLE);
            if (!StringUtils2.isBlank(toUserName)) {
                String replayContent = "@" + toUserName + ":" + toContent;
                mTvReplyContent.setText(replayContent);
                int index = replayContent.indexOf(":");
                StringUtils2.applyColorSpan(R.color.c_topic_blue, 0, index, mTvReplyContent, replayContent);
            }
        } else {
            mTvReplyContent.setVisibility(View.GONE);
        }
    }
}
