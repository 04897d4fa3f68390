/*
 * A multi-line input that takes vertical drags away from its scrolling parent while its own text
 * can scroll.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 放在ScrollView里的多行输入框：内容能滚动时由输入框自己滚动
 */
public class EditTextWithScrollView extends EditText {

    public EditTextWithScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While the text can scroll either way, the parent is told not to intercept until UP or
        // CANCEL allows it again. Text that fits leaves the parent alone.
        if (canScrollVertically(1) || canScrollVertically(-1)) {
            boolean up = event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL;
            getParent().requestDisallowInterceptTouchEvent(!up);
        }
        return super.onTouchEvent(event);
    }
}
