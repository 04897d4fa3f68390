/*
 * A WebView that turns on nested scrolling at construction so that it can pass its scrolling to a
 * nested-scrolling parent.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 可放在NestedScrollView等嵌套滚动容器中的WebView
 */
public class NestedScrollWebView extends WebView {

    public NestedScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(true);
    }
}
