/*
 * Downloads a video with OkGo into the public DCIM directory under a millisecond-timestamp .mp4
 * name, then registers it with MediaStore. When the download succeeds, a worker thread inserts a
 * row built by buildVideoContentValues. A main-looper Handler then sends a media scanner broadcast
 * for the returned URI and reports success. A download error or a null file reports failure
 * instead.
 */
package com.cybevel.cloudinstitute.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.request.GetRequest;

import java.io.File;

/**
 * @description: 视频保存工具类，支持下载视频到本地相册
 */

public class VideoSaveUtil {

    public interface VideoSaveCallback {
        void saveVideoSuccess(Uri videoUri);

        void saveVideoFailure();
    }

    /**
     * 下载视频并保存到本地相册
     *
     * @param videoPath 视频路径
     * @param userToken 网络请求标签
     * @param videoSec  视频时长
     */
    public static void downloadVideoToGallery(String videoPath, String userToken, long videoSec,
                                              VideoSaveCallback callback) {
        // The callbacks below capture the application context, so they do not depend on any
        // Activity.
        Context context = BaseApplication.getAppContext();
        // A blank path returns without calling either callback.
        if (StringUtils2.isBlank(videoPath)) {
            return;
        }
        if (StringUtils2.isLocalApiPath(videoPath)) {
            // A path accepted by isLocalApiPath, say P, is requested as ApiUrls.baseUrl + P; any
            // other path is used as given.
            videoPath = ApiUrls.baseUrl + videoPath;
        }
        String videoDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
        // The name is the system time in milliseconds, so two calls in the same millisecond target
        // the same file.
        long currentTime = System.currentTimeMillis();
        // Tagging with the user token lets callers cancel the download through OkGo by that tag.
        GetRequest<File> request = com.lzy.okgo.OkGo.<File>get(videoPath).tag(userToken);
        request.execute(new FileCallback(videoDir, currentTime + ".mp4") {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<File> response) {
                File file = response.body();
                if (file != null) {
                    // The insert runs on a new thread, and the broadcast and success callback are
                    // posted back to the main looper, so saveVideoSuccess runs on the main thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            ContentResolver contentResolver = context.getContentResolver();
                            ContentValues values = buildVideoContentValues(file, System.currentTimeMillis(), videoSec);
                            // 通知媒体库更新 保存视频到本地
                            Uri uri = contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                            Handler handler = new Handler(Looper.getMainLooper());
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // insert returns null when no row is created; that null is
                                    // still broadcast and passed to saveVideoSuccess.
                                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                                    callback.saveVideoSuccess(uri);
                                }
                            });
                        }
                    }).start();
                } else {
                    callback.saveVideoFailure();
                }
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<File> response) {
                super.onError(response);
                // Download or write errors end here, after OkGo's default handling.
                callback.saveVideoFailure();
            }
        });
    }

    /**
     * 构建写入媒体库的视频内容数据
     *
     * @param file     文件
     * @param time     拍摄/修改/添加时间
     * @param duration 视频长度
     * @return 内容提供者数据
     */
    private static ContentValues buildVideoContentValues(File file, long time, long duration) {
        // In this class it is only called with a non-null file, so the null return is not reached
        // from downloadVideoToGallery.
        if (file == null) {
            return null;
        }
        String displayName = file.getName();

        // The MIME type stays video/mp4 unless the name ends in .3gp; downloads here are always
        // named .mp4.
        String mime = "video/mp4";
        if (displayName.endsWith(".mp4")) {
            mime = "video/mp4";
        } else if (displayName.endsWith(".3gp")) {
            mime = "video/3gp";
        }

        // The same time value fills the taken, modified and added columns, and DATA points the row
        // at the downloaded file's absolute path.
        ContentValues values = new ContentValues();
        // title
        values.put(MediaStore.Video.Media.TITLE, displayName);
        // 文件显示 名称
        values.put(MediaStore.Video.Media.DISPLAY_NAME, displayName);
        // 媒体文件类型
        values.put(MediaStore.Video.Media.MIME_TYPE, mime);
        // 文件 拍摄时间
        values.put(MediaStore.Video.Media.DATE_TAKEN, time);
        // 文件修改时间
        values.put(MediaStore.Video.Media.DATE_MODIFIED, time);
        // 文件显示名称
        values.put(MediaStore.Video.Media.DISPLAY_NAME, displayName);
        // 文件添加到媒体库时间
        values.put(MediaStore.Video.Media.DATE_ADDED, time);
        // 文件绝对路径
        values.put(MediaStore.Video.Media.DATA, file.getAbsolutePath());
        // 文件大小
        values.put(MediaStore.Video.Media.SIZE, file.length());
        // The duration is stored only when positive, so a videoSec of 0 or less leaves the column
        // unset; otherwise videoSec is stored unchanged.
        if (duration > 0) {
            // 文件长度
            values.put(MediaStore.Video.Media.DURATION, duration);
        }
        return values;
    }
}
