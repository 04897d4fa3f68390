/*
 * Stand-in for lib_zxing's CodeUtils (cn.yipianfengye.android:zxing-library, not served here): it
 * gives the capture fragment its layout, and decodes a QR code from an image file with the zxing
 * core library.
 */
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

/**
 * Unlike lib_zxing, whose analyzeBitmap first scales the image down by its height, this stub
 * decodes the file at full size before reading the code.
 */
public class CodeUtils {

    public static void setFragmentArgs(CaptureFragment fragment, int layoutId) {
        Bundle args = new Bundle();
        args.putInt(CaptureFragment.LAYOUT_ID, layoutId);
        fragment.setArguments(args);
    }

    public static void analyzeBitmap(String path, AnalyzeCallback callback) {
        Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            callback.onAnalyzeFailed();
            return;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        LuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        try {
            String text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
            callback.onAnalyzeSuccess(bitmap, text);
        } catch (ReaderException e) {
            callback.onAnalyzeFailed();
        }
    }

    public interface AnalyzeCallback {
        void onAnalyzeSuccess(Bitmap bitmap, String result);

        void onAnalyzeFailed();
    }
}
