/*
 * Encodes a bitmap as PNG bytes in memory, and can recycle the source bitmap afterwards.
 */
package com.cybevel.pay.wxpay;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapUtils {
    public static byte[] bitmapToPngBytes(Bitmap sourceBitmap,
            boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 does not change the output.
        sourceBitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            // Recycling runs after compression, so callers must not use the bitmap when
            // needRecycle is true.
            sourceBitmap.recycle();
        }

        byte[] result = output.toByteArray();

        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
