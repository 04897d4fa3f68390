/*
 * Stand-in for PictureSelector 2.x's compress.Checker (com.luck.picture.lib; the registry serves
 * only AndroidX builds): tells an image file by its name's extension.
 */
package com.luck.picture.lib.compress;

import java.util.Locale;

public class Checker {

    public static boolean isImage(String path) {
        if (path == null || path.lastIndexOf('.') < 0) {
            return false;
        }
        String suffix = path.substring(path.lastIndexOf('.') + 1).toLowerCase(Locale.US);
        return suffix.equals("jpg") || suffix.equals("jpeg") || suffix.equals("png") || suffix.equals("webp")
                || suffix.equals("gif") || suffix.equals("bmp");
    }
}
