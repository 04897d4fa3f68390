/*
 * Vertical container that starts with a single full-width, wrap-height text field and adds nothing
 * else itself.
 */
package com.cybevel.cloudinstitute.view.pictrueandtext;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 图文编辑区：纵向排列的内容，初始为一个文字输入框
 */
public class RichTextEditor extends LinearLayout {

    public RichTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        EditText editText = new EditText(context);
        // A null background removes the field's default underline so it blends into the container;
        // setBackground needs API 16.
        editText.setBackground(null);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
