/*
 * Bundles an image's pixel width and height with the ImageView and LayoutParams that
 * ImageUtil.applyImageSize resizes. The constructor is private and there are no setters, so
 * instances come only from create and their references stay as passed, though the LayoutParams
 * object itself is changed later by the resize.
 */
package com.cybevel.cloudinstitute2.data;

import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * 图片的大小信息
 */
public class ImageSizeInfo {
    private int width;
    private int height;
    private ViewGroup.LayoutParams layoutParams;
    private ImageView imageView;

    private ImageSizeInfo(int width, int height
            , ViewGroup.LayoutParams layoutParams, ImageView imageView) {
        this.width = width;
        this.height = height;
        this.layoutParams = layoutParams;
        this.imageView = imageView;
    }

    /**
     * Width and height are not checked; zero is accepted, and ImageUtil treats it as an unknown
     * size.
     */
    public static ImageSizeInfo create(int width, int height
            , ViewGroup.LayoutParams layoutParams, ImageView imageView) {
        return new ImageSizeInfo(width, height, layoutParams, imageView);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public ViewGroup.LayoutParams getLayoutParams() {
        return layoutParams;
    }

    public ImageView getImageView() {
        return imageView;
    }
}
