/*
 * Stand-in for PictureSelector 2.x's PictureMimeType (com.luck.picture.lib; the registry serves
 * only AndroidX builds): the kinds of media (all 0, image 1, video 2, audio 3) and the kind of a
 * MIME type such as "video/mp4".
 */
package com.luck.picture.lib.config;

public final class PictureMimeType {

    public static int ofAll() {
        return 0;
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofAudio() {
        return 3;
    }

    public static int isPictureType(String pictureType) {
        if (pictureType != null && pictureType.startsWith("video")) {
            return 2;
        }
        if (pictureType != null && pictureType.startsWith("audio")) {
            return ofAudio();
        }
        return ofImage();
    }

    public static int pictureToVideo(String pictureType) {
        return isPictureType(pictureType);
    }
}
