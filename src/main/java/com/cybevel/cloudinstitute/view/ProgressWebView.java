/*
 * Overlays a horizontal ProgressBar on the web view, placed with AbsoluteLayout params at x=0,
 * y=0, full width and 3dp tall. getProgressBarVisibility reports that bar's visibility.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.cybevel.cloudinstitute.view.webview.VideoEnabledWebView;

/**
 * 顶部带加载进度条的WebView；进度由使用者的WebChromeClient写入mProgressBar
 */
public class ProgressWebView extends VideoEnabledWebView {

    public ProgressBar mProgressBar;

    @SuppressWarnings("deprecation")
    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // The height converts 3dp to pixels and truncates. Example: density 2.0 gives 6px and
        // density 0.75 gives 2px.
        int height = (int) (3 * context.getResources().getDisplayMetrics().density);
        // WebView is an AbsoluteLayout subclass, so its children take the deprecated
        // AbsoluteLayout params, which is why the warning is suppressed.
        mProgressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(LayoutParams.MATCH_PARENT, height, 0, 0));
        addView(mProgressBar);
    }

    public int getProgressBarVisibility() {
        return mProgressBar.getVisibility();
    }
}
