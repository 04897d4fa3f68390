/*
 * An ImageSpan that reshapes the line's font metrics around the drawable and draws the drawable
 * centred between the line's top and bottom.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CImageSpan extends ImageSpan {
    public CImageSpan(Context context, int resourceId, int verticalAlignment) {
        super(context, resourceId, verticalAlignment);
    }

    public CImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Paint.FontMetricsInt fmPaint;
        Drawable d = this.getDrawable();
        Rect rect = d.getBounds();
        if (fm != null) {
            fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int halfDrHeight = (rect.bottom - rect.top) / 2;
            // 图片区域按字体高度的四分之一上移
            int changeValue = fontHeight / 4;
            int descent = halfDrHeight - changeValue;
            fm.ascent = -(halfDrHeight + changeValue);
            fm.top = fm.ascent;
            fm.bottom = descent;
            fm.descent = descent;
        }
        // The width is the drawable's right edge, which equals its width when its bounds start at
        // 0.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = this.getDrawable();
        canvas.save();
        // With top 0, bottom 60 and a drawable bottom of 40, transY is 10, leaving 10 above and 10
        // below.
        int transY = (bottom - top - b.getBounds().bottom) / 2 + top;
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
