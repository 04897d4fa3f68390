/*
 * Loads preview images for the preview library through Glide. displayImage turns the url into a
 * bitmap request and forwards each load event to the library's callback, while onStop and
 * clearMemory pass lifecycle and memory requests straight to Glide. Urls that
 * StringUtils2.isLocalApiPath accepts get ApiUrls.baseUrl prepended before loading.
 */
package com.cybevel.cloudinstitute.util.img_preview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute2.util.StringUtils2;

public class GlideImageLoader implements com.previewlibrary.loader.IZoomMediaLoader{
    @Override
    public void displayImage(@NonNull Fragment context, @NonNull String url, @NonNull final com.previewlibrary.loader.MySimpleTarget<Bitmap> callback) {
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.ic_placeholder);//占位图
        // RESOURCE keeps only the decoded, transformed bitmap in the disk cache, not the source
        // data.
        options.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        options.error(R.drawable.img_bg);
        // 相对路径补全为完整地址
        if (StringUtils2.isLocalApiPath(url)) {
            url = ApiUrls.baseUrl + url;
        }
        // applyDefaultRequestOptions changes the defaults of the fragment's request manager, so
        // the placeholder and error images also apply to its later loads. asBitmap is why the raw
        // resource below can be cast to Bitmap.
        Glide.with(context).applyDefaultRequestOptions(options).asBitmap().load(url).into(new SimpleTarget() {
            @Override
            public void onResourceReady(Object resource, Transition transition) {
                showBitmap((Bitmap) resource,transition);
            }

            // The transition is ignored, so the bitmap is handed over without animation.
            public void showBitmap(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                callback.onResourceReady(resource);
            }

            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                super.onLoadStarted(placeholder);
                callback.onLoadStarted();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                callback.onLoadFailed(errorDrawable);
            }
        });
    }

    @Override
    public void onStop(@NonNull Fragment context) {
        Glide.with(context).onStop();
    }

    @Override
    public void clearMemory(@NonNull Context context) {
        Glide.get(context).clearMemory();
    }
}
