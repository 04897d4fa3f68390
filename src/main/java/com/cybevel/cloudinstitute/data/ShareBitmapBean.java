/*
 * Holds an image to share and lazily derives two forms from one Bitmap: a compressed byte array
 * and the path of a saved file, each built once and cached in a field. setOnCreateBitmapListener
 * runs a background thread that renders the stored View into a Bitmap if none was set, prepares
 * the form the share type needs, then calls ok(). recycle frees the bitmap, drops the cached bytes
 * and deletes the saved file.
 */
package com.cybevel.cloudinstitute.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute2.util.BitmapUtil;
import com.cybevel.cloudinstitute2.util.DrawableUtil;
import com.blankj.utilcode.util.ImageUtils;

import java.io.File;

public class ShareBitmapBean extends ShareBean {
    private Bitmap bitmap;
    private String path;
    private View view;
    private byte[] compressImage;
    private OnCreateBitmapListener onCreateBitmapListener;

    public ShareBitmapBean() {
        setShareId("0");
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Returns the cached path if there is one, otherwise saves the bitmap through DrawableUtil and
     * caches that file's path. Returns "" rather than null when the bitmap is null or recycled.
     */
    public String getSaveBitmapPath(Context context) {
        if (bitmap != null && !bitmap.isRecycled()) {
            if (TextUtils.isEmpty(path)) {
                // Cached so later calls reuse the same file instead of calling saveBitmapFile
                // again.
                path = DrawableUtil.saveBitmapFile(context, bitmap).getPath();
            }
            return path;
        } else {
            return "";
        }
    }

    /**
     * Compresses once with BitmapUtil.compressBitmap and the argument 32, then keeps returning the
     * same array. Returns null when there is no usable bitmap.
     */
    public byte[] compressBitmap() {
        if (bitmap != null && !bitmap.isRecycled()) {
            if (compressImage == null) {
                compressImage = BitmapUtil.compressBitmap(bitmap, 32);
            }
            return compressImage;

        } else {
            return null;
        }
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setBitmap(View view) {
        this.view = view;
    }

    public void setBitmapThread(View view) {
        this.view = view;
    }

    /**
     * The bitmap field stays set but is recycled, so both getters above then take their empty
     * branch.
     */
    public void recycle() {
        if (bitmap != null) {
            bitmap.recycle();
        }
        if (compressImage != null) {
            compressImage = null;
        }
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * The work runs on a new thread, so ok() is called on that thread and not the caller's;
     * Android UI updates inside it must be posted to the main thread.
     */
    public void setOnCreateBitmapListener(final String shareType, OnCreateBitmapListener onCreateBitmapListener) {
        this.onCreateBitmapListener = onCreateBitmapListener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A Bitmap set directly wins, and the View is rendered only when none was set.
                if (bitmap == null) {
                    bitmap = ImageUtils.view2Bitmap(view);
                }
                // "wechat" and "wcircle" need the compressed bytes, while "qq", "qzone" and "blog"
                // need a saved file; any other type prepares nothing but still reaches ok().
                switch (shareType) {
                    case "wechat":
                    case "wcircle":
                        compressBitmap();
                        break;
                    case "qq":
                    case "qzone":
                    case "blog":
                        getSaveBitmapPath(BaseApplication.getAppContext());
                        break;
                }
                if (ShareBitmapBean.this.onCreateBitmapListener != null) {
                    ShareBitmapBean.this.onCreateBitmapListener.ok();
                }
            }
        }).start();
    }

    public interface OnCreateBitmapListener {
        void ok();
    }

}
