/*
 * Stand-in for PictureSelector 2.x's PictureConfig (com.luck.picture.lib; the registry serves only
 * AndroidX builds): the request code of a pick, and the result extra holding the picked media.
 */
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int CHOOSE_REQUEST = 188;
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";
}
