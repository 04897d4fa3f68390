/*
 * Glide bitmap transformation that redraws the source through a BitmapShader into a pooled bitmap
 * of the same size. Only a rounded rectangle, inset by margin on every side, is filled, so the
 * corners and the margin band stay undrawn. The radius and margin values drive the drawing and
 * also equality, hash and the disk cache key, so instances with different values are cached
 * separately.
 */
package com.cybevel.cloudinstitute2.util.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * 圆角变换：radius为圆角半径，margin为四周留白，单位均为像素
 */

public class RoundedCornersTransformation extends BitmapTransformation {
    private static final String ID = "com.cybevel.cloudinstitute2.util.glide.RoundedCornersTransformation";

    private int radius;
    private int margin;

    public RoundedCornersTransformation(int radius, int margin) {
        this.radius = radius;
        this.margin = margin;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // The corners and margin are never drawn, so the bitmap must be marked as having alpha for
        // them to come out transparent.
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The output is the same size as the source, so the shader maps source pixels one to one;
        // CLAMP only matters beyond the source edges.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // Example: a 200x100 source with margin 8 and radius 12 fills the area from (8, 8) to
        // (192, 92) with 12 px corners.
        canvas.drawRoundRect(new RectF(margin, margin, width - margin, height - margin), radius, radius, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransformation
                && ((RoundedCornersTransformation) o).radius == radius
                && ((RoundedCornersTransformation) o).margin == margin;
    }

    @Override
    public int hashCode() {
        // Example: radius 12 and margin 8 add 12008 to the ID's hash. Pairs that happen to share a
        // hash are still told apart by equals.
        return ID.hashCode() + radius * 1000 + margin;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Radius and margin are appended as decimal text; radius 12 and margin 8 append "128" to
        // the ID.
        messageDigest.update((ID + radius + margin).getBytes(CHARSET));
    }
}
