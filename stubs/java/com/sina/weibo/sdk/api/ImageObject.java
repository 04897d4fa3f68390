/*
 * Stand-in for the Weibo SDK 4.x image object (com.sina.weibo.sdk, not served here): nothing is
 * shared here, so the picture is not kept.
 */
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject {

    public void setImageObject(Bitmap bitmap) {
    }
}
