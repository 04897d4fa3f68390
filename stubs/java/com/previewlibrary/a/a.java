/*
 * Stand-in for ImagePreview's IZoomMediaLoader (com.ycjiang:ImagePreview, not served here), under
 * the short names its implementers use: loads an image for a preview page, stops loading for a
 * page, clears the memory cache.
 */
package com.previewlibrary.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;

public interface a {
    void a(Fragment context, String url, b<Bitmap> callback);

    void a(Fragment context);

    void a(Context context);
}
