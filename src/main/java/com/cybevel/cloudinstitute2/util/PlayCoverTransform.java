/*
 * Glide bitmap transformation that copies a video cover into a pooled ARGB_8888 bitmap of the same
 * size and paints a play button on top: a translucent black circle with a white right-pointing
 * triangle. It ignores the requested output size. The transformation has no parameters, so
 * equality, hash and disk cache key all come from the fixed ID string alone. As a result Glide
 * treats every instance as the same transformation and can reuse cached results between them.
 */
package com.cybevel.cloudinstitute2.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * 视频封面变换：在画面中央画上播放按钮
 */

public class PlayCoverTransform extends BitmapTransformation {
    /**
     * Feeds both hashCode and the disk cache key, so changing this text gives results already
     * cached on disk a different key.
     */
    private static final String ID = "com.cybevel.cloudinstitute2.util.PlayCoverTransform";

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The output keeps the source size; outWidth and outHeight are not used anywhere.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(toTransform, 0, 0, null);

        float cx = width / 2f;
        float cy = height / 2f;
        // The radius is an eighth of the shorter side: a 640x360 cover gets a 45 px circle around
        // (320, 180).
        float radius = Math.min(width, height) / 8f;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Alpha 0x80 makes the black about half transparent, so the frame shows through the
        // circle.
        paint.setColor(0x80000000);
        canvas.drawCircle(cx, cy, radius, paint);
        // 三角形的重心放在圆心
        Path triangle = new Path();
        // With r = 45 around (320, 180), the vertices come out at (306.5, 157.5), (342.5, 180) and
        // (306.5, 202.5).
        triangle.moveTo(cx - radius * 0.3f, cy - radius * 0.5f);
        triangle.lineTo(cx + radius * 0.5f, cy);
        triangle.lineTo(cx - radius * 0.3f, cy + radius * 0.5f);
        triangle.close();
        paint.setColor(Color.WHITE);
        canvas.drawPath(triangle, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Any two instances compare equal because none of them holds configurable state.
        return o instanceof PlayCoverTransform;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
    }
}
