/*
 * Toggles between five ellipsized lines and the full text on each tap. In a recycled list, the
 * adapter passes one shared SparseBooleanArray and the item's position to setText. The view
 * restores that position's state and writes each change back, so a reused view shows the right
 * state. The listener hears the new expanded state after each tap.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.TextView;

/**
 * 点击展开/收起的文字，收起时最多显示5行；列表中用SparseBooleanArray按位置记住收起状态
 */
public class ExpandableTextView extends TextView implements View.OnClickListener {

    private static final int COLLAPSED_LINES = 5;

    public interface OnExpandStateChangeListener {
        void onExpandStateChanged(TextView textView, boolean isExpanded);
    }

    private boolean mCollapsed = true;
    private SparseBooleanArray mCollapsedStatus;
    private int mPosition;
    private OnExpandStateChangeListener mListener;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(COLLAPSED_LINES);
        setOnClickListener(this);
    }

    public void setOnExpandStateChangeListener(OnExpandStateChangeListener listener) {
        mListener = listener;
    }

    /**
     * 设置文字，并恢复该位置记住的收起状态（默认收起）
     */
    public void setText(CharSequence text, SparseBooleanArray collapsedStatus, int position) {
        mCollapsedStatus = collapsedStatus;
        mPosition = position;
        // Positions never tapped default to true, so they start collapsed.
        mCollapsed = collapsedStatus.get(position, true);
        setMaxLines(mCollapsed ? COLLAPSED_LINES : Integer.MAX_VALUE);
        setText(text);
    }

    @Override
    public void onClick(View v) {
        mCollapsed = !mCollapsed;
        setMaxLines(mCollapsed ? COLLAPSED_LINES : Integer.MAX_VALUE);
        // Without the three-argument setText there is no array, so toggles are not remembered, and
        // plain setText keeps the current state.
        if (mCollapsedStatus != null) {
            mCollapsedStatus.put(mPosition, mCollapsed);
        }
        if (mListener != null) {
            // Reports isExpanded, which is the inverse of mCollapsed.
            mListener.onExpandStateChanged(this, !mCollapsed);
        }
    }
}
