/*
 * Stand-in for ImagePreview's MySimpleTarget (com.ycjiang:ImagePreview, not served here): told
 * that an image is ready, is loading, or failed.
 */
package com.previewlibrary.loader;

import android.graphics.drawable.Drawable;

public interface MySimpleTarget<T> {
    void onResourceReady(T resource);

    void onLoadStarted();

    void onLoadFailed(Drawable errorDrawable);
}
