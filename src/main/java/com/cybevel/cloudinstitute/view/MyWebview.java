/*
 * WebView whose only change is calling invalidate() at the start of every onMeasure, so each
 * measure pass also requests a redraw; the four constructors pass straight through to WebView.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class MyWebview extends WebView {

	public MyWebview(Context context, AttributeSet attrs, int defStyleAttr,
			int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	public MyWebview(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public MyWebview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyWebview(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 每次测量前重绘
		invalidate();

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
