/*
 * A TabLayout subclass that adds nothing; its only constructor passes the context and attributes
 * straight to TabLayout.
 */
package com.cybevel.yidian.view.xtablayout;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

/**
 * 标签栏
 */
public class XTabLayout extends TabLayout {

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
