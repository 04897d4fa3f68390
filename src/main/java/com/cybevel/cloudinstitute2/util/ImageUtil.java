/*
 * Sizes an ImageView thumbnail from the image's dimensions against limits taken from the screen
 * size, writes the result into the LayoutParams held by the ImageSizeInfo and applies them to the
 * view.
 */
package com.cybevel.cloudinstitute2.util;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.cybevel.cloudinstitute2.data.ImageSizeInfo;

/**
 * 图片工具类
 */
public class ImageUtil {
    public static void applyImageSize(ImageSizeInfo sizeInfo) {
        float h = sizeInfo.getHeight();
        float w = sizeInfo.getWidth();
        ViewGroup.LayoutParams layoutParams = sizeInfo.getLayoutParams();
        ImageView imageView = sizeInfo.getImageView();
        //设置图片控件大小
        float wh = h / w;
        float maxWidth = ScreenUtils.getScreenWidth() * 3 / 5;//图片缩略图最大宽为屏幕宽的3/5
        float maxHeight = ScreenUtils.getScreenHeight() * 1 / 3;
        // With an unknown size, the box falls back to the full maximum width and height.
        if (h == 0 || w == 0) {
            layoutParams.width = (int) maxWidth;
            layoutParams.height = (int) maxHeight;
        } else if (h > w) {
            layoutParams.width = (int) maxWidth;
            layoutParams.height = (int) (maxWidth / wh);
        } else {
            layoutParams.width = (int) (maxHeight * wh);
            layoutParams.height = (int) maxHeight;
        }
        imageView.setLayoutParams(layoutParams);
    }
}
