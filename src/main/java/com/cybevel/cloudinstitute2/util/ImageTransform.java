/*
 * A Glide bitmap transformation that center-crops any image to a fixed 120x120 square, whatever
 * target size Glide asks for. Because every instance is equal and shares one cache key, Glide's
 * caches treat all uses of it as the same transformation.
 */
package com.cybevel.cloudinstitute2.util;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * 缩略图变换：居中裁成120x120的正方形（分享缩略图、视频封面小图）
 */

public class ImageTransform extends BitmapTransformation {
    /**
     * Used for both hashCode and the disk cache key, so the cached result depends only on this
     * string.
     */
    private static final String ID = "com.cybevel.cloudinstitute2.util.ImageTransform";
    private static final int SIZE = 120;

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are ignored, so a larger target still receives a 120x120 bitmap.
        return TransformationUtils.centerCrop(pool, toTransform, SIZE, SIZE);
    }

    @Override
    public boolean equals(Object o) {
        // Any two instances are equal, which matches the constant hashCode, as Glide's memory
        // cache needs.
        return o instanceof ImageTransform;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // SIZE is not part of the key, so results cached under this ID stay in use if SIZE alone
        // changes.
        messageDigest.update(ID.getBytes(CHARSET));
    }
}
