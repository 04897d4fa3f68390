/*
 * An ImageSpan that keeps the text's own line height and shifts the drawable vertically using the
 * font's ascent and descent. getSize and draw share one drawable through a weak-reference cache.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

public class CenteredImageSpan extends ImageSpan {
    private WeakReference<Drawable> mDrawableRef;

    public CenteredImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    public CenteredImageSpan(Context context, int resourceId, int verticalAlignment) {
        super(context, resourceId, verticalAlignment);
    }

    public CenteredImageSpan(Drawable b) {
        super(b);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = this.getCachedDrawable();
        Rect rect = d.getBounds();
        // Copying the paint's metrics means the image never enlarges the line.
        if(fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            fm.ascent = fmPaint.ascent;
            fm.descent = fmPaint.descent;
            fm.top = fmPaint.top;
            fm.bottom = fmPaint.bottom;
        }

        return rect.right;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable b = this.getCachedDrawable();
        canvas.save();
        int transY = bottom - b.getBounds().bottom;
        // Example: bottom 60, bounds bottom 40, intrinsic height 40, descent 10 and ascent -40
        // give transY = 20 + (40 - 10 - 40) / 2 = 15.
        transY += (b.getIntrinsicHeight() - paint.getFontMetricsInt().descent + paint.getFontMetricsInt().ascent) / 2;
        canvas.translate(x, (float)transY);
        b.draw(canvas);
        canvas.restore();
    }

    /**
     * Returns the drawable fetched last time while it is still reachable. Once it has been
     * collected, getDrawable is called again and a fresh reference is stored.
     */
    private Drawable getCachedDrawable() {
        WeakReference<Drawable> wr = this.mDrawableRef;
        Drawable d = null;
        if(wr != null) {
            d = wr.get();
        }

        if(d == null) {
            d = this.getDrawable();
            this.mDrawableRef = new WeakReference<>(d);
        }

        return d;
    }
}
