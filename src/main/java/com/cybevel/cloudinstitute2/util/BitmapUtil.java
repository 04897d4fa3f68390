/*
 * Re-encodes a Bitmap as WEBP and lowers quality by 10 per pass until the output fits the kilobyte
 * limit. It returns the encoded bytes, or null if any exception occurs.
 */
package com.cybevel.cloudinstitute2.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * 位图处理工具类
 */

public class BitmapUtil {
    /**
     * 压缩位图至不大于指定的KB数
     */
    public static byte[] compressBitmap(Bitmap bt, int kb) {
        byte[] bytes = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int quality = 100;
            bt.compress(Bitmap.CompressFormat.WEBP, quality, baos);// quality是1-100，越大压缩量越小
            // Integer division rounds down, so 1500 bytes counts as 1 KB and already passes when
            // kb is 1.
            while (baos.toByteArray().length / 1024 > kb) {
                baos.reset();// 重置baos即清空baos
                // The buffer has just been reset, so a recycled bitmap ends the loop with an empty
                // array as the result.
                if (bt.isRecycled()) {
                    break;
                }
                bt.compress(Bitmap.CompressFormat.WEBP, quality, baos);
                quality -= 10;// 每次都减少10
            }
            bytes = baos.toByteArray();
            baos.close();
        } catch (Exception e) {
        }

        return bytes;
    }
}
