/*
 * A RadioGroup that measures and places its buttons with FlowLayout's shared code so they wrap
 * into rows. RadioGroup's own LayoutParams carry margins, so button margins count too.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.widget.RadioGroup;

/**
 * 单选按钮流式排列、一行放不下时换行的RadioGroup
 */
public class FlowRadioGroup extends RadioGroup {

    public FlowRadioGroup(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int[] size = FlowLayout.measureFlow(this, widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(size[0], size[1]);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        FlowLayout.layoutFlow(this, r - l);
    }
}
