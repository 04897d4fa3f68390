/*
 * Stand-in for ImagePreview's IThumbViewInfo (com.ycjiang:ImagePreview, not served here): an image
 * that the preview shows, by its url.
 */
package com.previewlibrary.enitity;

import android.os.Parcelable;

public interface IThumbViewInfo extends Parcelable {
    String getUrl();
}
