/*
 * Builds a path under the app's cache directory, using external cache when it is available and
 * internal cache otherwise.
 */
package com.cybevel.cloudinstitute2.util;

import android.content.Context;

import java.io.File;

/**
 * 缓存目录工具
 */

public class CacheDirUtil {

    /**
     * 缓存目录下名为name的文件路径，优先使用外部缓存目录
     */
    public static String getDirPath(Context context, String name) {
        // getExternalCacheDir returns null when shared storage is unavailable, which triggers the
        // internal fallback.
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        // Only the path is built; nothing is created on disk.
        return new File(dir, name).getPath();
    }
}
