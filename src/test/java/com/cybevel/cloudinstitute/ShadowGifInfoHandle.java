package com.cybevel.cloudinstitute;

import android.content.res.AssetFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;

/**
 * android-gif-drawable decodes in a native library built for Android only, which the JVM cannot
 * load. Under Robolectric (robolectric.properties) its handle skips the library and reads nothing;
 * a GifDrawable is then a 1x1 image with one frame, so the views that show one still work.
 */
@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
public class ShadowGifInfoHandle {

    /**
     * This replaces the static initializer, so loading the native library is never tried.
     */
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected void __constructor__(AssetFileDescriptor afd) throws IOException {
        // Nothing is read, so the descriptor the handle would own is closed here.
        afd.close();
    }

    @Implementation
    protected static int getWidth(long gifInfoPtr) {
        // Width, height and frame count are fixed whatever the pointer, because no native handle
        // exists.
        return 1;
    }

    @Implementation
    protected static int getHeight(long gifInfoPtr) {
        return 1;
    }

    @Implementation
    protected static int getNumberOfFrames(long gifInfoPtr) {
        return 1;
    }
}
