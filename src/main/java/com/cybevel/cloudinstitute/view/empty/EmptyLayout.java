/*
 * Adds no behaviour to JeaEmptyLayout; it only provides the context-and-attributes constructor
 * that layout inflation uses.
 */
package com.cybevel.cloudinstitute.view.empty;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 空状态布局（加载中、网络错误、无数据、隐藏），状态同JeaEmptyLayout
 */
public class EmptyLayout extends JeaEmptyLayout {

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
