/*
 * A FixedIndicatorView under another name: the constructor passes its arguments on, and nothing is
 * overridden.
 */
package com.selrovan.view.indicator;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 动态页顶部的Tab指示器，与FixedIndicatorView相同
 */
public class NewFixedIndicatorView extends FixedIndicatorView {

    public NewFixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
