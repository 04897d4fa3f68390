/*
 * Stand-in for ImagePreview's IZoomMediaLoader (com.ycjiang:ImagePreview, not served here), which
 * its implementers fill in: displayImage loads an image for a preview page, onStop stops loading
 * for a page, clearMemory clears the memory cache.
 */
package com.previewlibrary.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;

public interface IZoomMediaLoader {
    void displayImage(Fragment context, String url, MySimpleTarget<Bitmap> callback);

    void onStop(Fragment context);

    void clearMemory(Context context);
}
