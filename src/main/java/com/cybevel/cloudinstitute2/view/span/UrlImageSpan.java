/*
 * ImageSpan that keeps the image URL as its source, which getSource() returns, so a loaded image
 * can find the placeholder span it replaces.
 */
package com.cybevel.cloudinstitute2.view.span;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 记住图片地址的ImageSpan，图片加载后用同一地址替换占位图
 */
public class UrlImageSpan extends ImageSpan {

    public UrlImageSpan(Drawable drawable, String url) {
        super(drawable, url);
    }
}
