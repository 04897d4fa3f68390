/*
 * Stand-in for ImagePreview's MySimpleTarget (com.ycjiang:ImagePreview, not served here), under
 * the short names its callers use: told that an image is ready, is loading, or failed.
 */
package com.previewlibrary.a;

import android.graphics.drawable.Drawable;

public interface b<T> {
    void a(T resource);

    void a();

    void a(Drawable errorDrawable);
}
