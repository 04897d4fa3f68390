/*
 * TextView whose title text gets bracketed prefixes for items under review and for ranked items.
 */
package com.cybevel.cloudinstitute.view.text;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 精华列表的标题：审核中（audit_status为0）和有排名的标题前加标记
 */
public class EssentialItemTextView extends TextView {

    public EssentialItemTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Example: auditStatus 0, ranking 3, title "X" gives "【审核中】【第3名】X". A ranking of 0 or less
     * adds no rank tag, and a null title becomes empty.
     */
    public void setTitleString(int auditStatus, int ranking, String title) {
        StringBuilder sb = new StringBuilder();
        if (auditStatus == 0) {
            sb.append("【审核中】");
        }
        if (ranking > 0) {
            sb.append("【第").append(ranking).append("名】");
        }
        sb.append(title == null ? "" : title);
        setText(sb);
    }
}
