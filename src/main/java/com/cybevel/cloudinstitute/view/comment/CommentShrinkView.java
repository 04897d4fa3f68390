/*
 * Wraps one ExpandableTextView inflated from a layout. It exposes that view to callers and offers
 * a setter that ignores blank text.
 */
package com.cybevel.cloudinstitute.view.comment;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.ExpandableTextView;
import com.cybevel.cloudinstitute2.util.StringUtils2;

/**
 * @Description 收缩类（评论内容）
 */
public class CommentShrinkView extends LinearLayout {
    private Context mContext;
    private ExpandableTextView mExpandView;
    //评论所属的类型
    private int mCommentType = -1;

    public CommentShrinkView(Context context) {
        this(context, null);
    }

    public CommentShrinkView(Context mContext, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(mContext, attrs, defStyleAttr);
        this.mContext = mContext;
        initView();
    }

    public ExpandableTextView getExpandView() {
        return mExpandView;
    }

    public CommentShrinkView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflating with this view as the root attaches the layout, so the lookup below finds the
     * expandable text view.
     */
    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.item_expand_list_view, this);
        mExpandView = (ExpandableTextView) view.findViewById(R.id.expand_text_view);
    }

    public void setCommentType(int type) {
        this.mCommentType = type;
    }

    /**
     * Blank or null text is ignored, so the previous content stays visible.
     */
    public void setContent(String content) {
        if (!StringUtils2.isBlank(content)) {
            mExpandView.setText(content);
        }
    }
}
