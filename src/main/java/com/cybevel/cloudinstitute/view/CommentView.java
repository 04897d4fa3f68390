/*
 * A LinearLayout declared for XML inflation, plus a listener type for reporting a tapped comment's
 * data. The view itself wires no clicks.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.cybevel.cloudinstitute.data.CommentData;

/**
 * 评论视图；点击评论回调CommentClickListener
 */
public class CommentView extends LinearLayout {

    public interface CommentClickListener {
        void onClick(CommentData commentData);
    }

    public CommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
