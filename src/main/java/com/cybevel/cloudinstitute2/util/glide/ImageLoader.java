/*
 * Loads images into ImageViews through Glide, with a resource drawable as placeholder and error
 * image, and saves a downloaded image to shared storage. Most loaders swap the given context for
 * its application context before calling Glide.with, so those requests are tied to the application
 * rather than to a screen. The listener-based load instead checks that an Activity context is
 * still alive and uses it as given. loadBitmap decodes once to read the image height, sizes the
 * view, then starts a second load into it. saveImage blocks on a Glide future and passes the
 * bitmap to saveBitmap, which writes a JPEG, registers it with MediaStore and broadcasts a media
 * scan.
 */
package com.cybevel.cloudinstitute2.util.glide;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.cybevel.cloudinstitute2.R;
import com.cybevel.cloudinstitute2.common.CommonModule;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutionException;

public class ImageLoader {
    /**
     * Same as the listener overload with no caller listener, so only the built-in listener sets
     * the image.
     */
    public static <T> void load(Context context, T url, ImageView imageView, int placeHolderId) {
        load(context, url, imageView, placeHolderId, null);
    }

    public static <T> void load(Context context, T url, final ImageView imageView, int placeHolderId,
                                final RequestListener<Drawable> listener) {
        // RGB_565 stores 2 bytes per pixel against 4 for ARGB_8888 and drops alpha. The
        // placeholder id also serves as the error drawable.
        RequestOptions simpleOptions = new RequestOptions().placeholder(placeHolderId).dontAnimate().format(DecodeFormat.PREFER_RGB_565)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).error(placeHolderId);
        String imgUrl;
        if (url instanceof String) {
            imgUrl = (String) url;
        } else {
            imgUrl = null;
        }
        // Returns before Glide.with, which throws when handed a destroyed Activity; no placeholder
        // is shown in that case.
        if (!isContextValid(context)) {
            return;
        }
        try {
            // A String model is loaded as is and any other model is passed through unchanged, so
            // both branches load the same object.
            Glide.with(context).load(imgUrl != null ? imgUrl : url).apply(simpleOptions)
                    .listener(new RequestListener() {
                        @Override
                        public boolean onResourceReady(Object resource, Object model,
                                Target target, DataSource dataSource, boolean isFirstResource) {
                            // The anonymous listener puts the drawable into the view itself before
                            // the caller's listener runs. setDrawable always returns false.
                            boolean handled = setDrawable((Drawable) resource, model, target, dataSource, isFirstResource);
                            if (listener != null) {
                                // Returning true stops Glide's target from setting the resource.
                                // The image is already in the view, so a caller returning true
                                // only suppresses the target's own handling.
                                return listener.onResourceReady((Drawable) resource, model, target, dataSource, isFirstResource) || handled;
                            }
                            return handled;
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                Target target, boolean isFirstResource) {
                            // With no caller listener this returns false, so Glide shows the error
                            // drawable.
                            return listener != null && listener.onLoadFailed(e, model, target, isFirstResource);
                        }

                        public boolean setDrawable(Drawable resource, Object model,
                                                   Target<Drawable> target, DataSource dataSource,
                                                   boolean isFirstResource) {
                            imageView.setImageDrawable(resource);
                            return false;
                        }
                    })
                    .into(imageView);
        } catch (Exception e) {
            // Exceptions thrown while building or starting the request are printed and otherwise
            // ignored.
            e.printStackTrace();
        }
    }

    /**
     * Only null and Activity contexts are inspected; every other non-null context counts as valid.
     */
    public static boolean isContextValid(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // Activity.isDestroyed exists only from API 17, so on API 16 only isFinishing is
            // checked.
            if (Build.VERSION.SDK_INT > 16) {
                if (activity.isDestroyed()) {
                    return false;
                }
            }
            if (activity.isFinishing()) {
                return false;
            }
        }
        return true;
    }

    public static <T> void load(Context context, T url, ImageView imageView) {
        load(context, url, imageView, R.drawable.img_bg);
    }

    /**
     * dontTransform skips Glide's size-based transformation, and RESOURCE caches only the decoded
     * result on disk. The context must not be null, since getApplicationContext is called on it.
     */
    public static <T> void loadOriginal(Context context, T url, ImageView imageView, int placeHolderId) {
        RequestOptions simpleOptions = new RequestOptions().placeholder(placeHolderId)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).error(placeHolderId)
                .dontAnimate().dontTransform();
        if (!(context instanceof Application)) {
            context = context.getApplicationContext();
        }
        if (url instanceof String) {
            String imgUrl = (String) url;
            Glide.with(context).load(imgUrl).apply(simpleOptions).into(imageView);
        }else {
            Glide.with(context).load(url).apply(simpleOptions).into(imageView);
        }
    }

    /**
     * loadOriginal with widget_dface as placeholder and error image.
     */
    public static <T> void loadWithDefault(Context context, T url, ImageView imageView) {
        loadOriginal(context, url, imageView, R.drawable.widget_dface);
    }

    /**
     * Circle-crops the image and uses widget_dface while loading and on failure.
     */
    public static <T> void loadWithDface(Context context, T url, ImageView imageView) {
        RequestOptions simpleOptions = RequestOptions.circleCropTransform().placeholder(R.drawable.widget_dface)
                .error(R.drawable.widget_dface);
        if (!(context instanceof Application)) {
            context = context.getApplicationContext();
        }
        Glide.with(context).load(url).apply(simpleOptions).into(imageView);
    }

    public static <T> void loadBitmap(Context context, final T url, final ImageView imageView, int placeHolderId) {
        RequestOptions simpleOptions = new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888).placeholder(placeHolderId)
                .diskCacheStrategy(DiskCacheStrategy.ALL).error(placeHolderId);
        final Context appContext = !(context instanceof Application) ? context.getApplicationContext() : context;
        // Integer.MIN_VALUE equals Glide's Target.SIZE_ORIGINAL, so the bitmap is decoded at its
        // full size and used only to measure it.
        Glide.with(appContext).asBitmap().load(url).apply(simpleOptions).into(new SimpleTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                setBitmap(resource, transition);
            }

            public void setBitmap(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // An image taller than 4096 px makes the view match its parent's width and 4096 px
                // in height. A 1080×6000 image gets a view height of 4096, while a 1080×3000 one
                // leaves the layout unchanged.
                if (resource.getHeight() > 4096) {
                    ViewGroup.LayoutParams params = imageView.getLayoutParams();
                    if (params == null) {
                        params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 4096);
                    }
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    params.height = 4096;
                    imageView.setLayoutParams(params);
                    // This second request uses Glide's default options, not simpleOptions, and it
                    // is what actually fills the view.
                    Glide.with(appContext).load(url)
                            .into(imageView);
                } else {
                    Glide.with(appContext).load(url)
                            .into(imageView);
                }
            }
        });
    }

    public static <T> void loadRounded(Context context, T url, ImageView imageView, int placeHolderId) {
        new RequestOptions().placeholder(placeHolderId).centerCrop();
        // The rounded-corner transformation is applied to a bitmap decode, and ALL caches both the
        // source data and the transformed result. placeHolderId is used only as the error drawable
        // here.
        RequestOptions simpleOptions = RequestOptions.bitmapTransform(new RoundedCornersTransformation(10, 0))
                .diskCacheStrategy(DiskCacheStrategy.ALL).error(placeHolderId);
        if (!(context instanceof Application)) {
            context = context.getApplicationContext();
        }
        Glide.with(context).asBitmap()
                .load(url)
                .apply(simpleOptions)
                .into(imageView);
    }

    /**
     * Decodes to exactly override_width × override_height, then center-crops, caching source and
     * result.
     */
    public static <T> void load(Context context, T url, ImageView imageView, int placeHolderId, int override_width, int override_height) {
        RequestOptions simpleOptions = new RequestOptions().placeholder(placeHolderId).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(override_width, override_height).error(placeHolderId);
        if (!(context instanceof Application)) {
            context = context.getApplicationContext();
        }
        Glide.with(context).asBitmap()
                .load(url)
                .apply(simpleOptions)
                .into(imageView);
    }

    /**
     * Center-crops, and shows placeholderResId both while loading and on failure.
     */
    public static <T> void loadWithPlaceholder(Context context, String url, int placeholderResId, ImageView imageView) {
        RequestOptions options = new RequestOptions().placeholder(placeholderResId)
                .error(placeholderResId)
                .centerCrop();
        if (!(context instanceof Application)) {
            context = context.getApplicationContext();
        }
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    public static boolean saveImage(Context context, String picUrl) {
        if (!(context instanceof Application)) {
            context.getApplicationContext();
        }

        try {
            // get() blocks until the load ends, and Glide throws if this is called on the main
            // thread. The passed context is not used; CommonModule's context drives both the load
            // and the save.
            Drawable drawable = Glide.with(CommonModule.getContext()).load(picUrl)
                    .submit(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
            // The cast holds only when Glide returns a BitmapDrawable. Any other drawable throws
            // ClassCastException, which the last catch turns into false.
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            return saveBitmap(CommonModule.getContext(), bitmap);
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean saveBitmap(Context context, Bitmap bitmap) {
        // Images go into a fixed subfolder of the public Pictures directory, which is created on
        // first use.
        File appDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES).getAbsoluteFile(), "新建文件夹");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        // The file name is the current time in milliseconds plus ".jpg".
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        FileOutputStream fos = null;
        boolean written = false;
        try {
            // 保存图片到指定路径
            fos = new FileOutputStream(file);
            // Quality 100 is the highest JPEG quality setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

            fos.flush();
            // Set only after compress and flush both return, and read in the finally block.
            written = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // When the stream fails to close, false is returned even if the write finished.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    return false;
                }
                // a write that did not finish ends here
                if (!written) {
                    return false;
                }
            }
        }

        // 其次把文件插入到系统图库
        try {
            // MediaStore.insertImage reads the saved file to add a gallery entry, and throws
            // FileNotFoundException when the file cannot be opened.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        // 最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file.getPath()))));
        // True means the file was written, inserted and the scan broadcast sent.
        return true;
    }
}
