/*
 * Initializes the Polyv video SDK once per process: it configures the client, starts its database,
 * download service and settings, then waits for the mount-info load before choosing a download
 * directory. The caller's callback runs after setup, and on later calls it runs at once because a
 * static flag records completion.
 */
package com.easefun.polyvsdk.demo;

import com.easefun.polyvsdk.PolyvDevMountInfo;
import com.easefun.polyvsdk.PolyvSDKClient;
import com.cybevel.cloudinstitute2.common.CommonModule;

import java.io.File;

public class PolyvUtil {

    /**
     * Set only inside the mount-info callback, so a call made before that load finishes repeats
     * the full setup.
     */
    private static boolean initialized;

    public static void initPolyvCilent(final PolyvDevMountInfo.OnLoadCallback callback) {
        if (initialized) {
            callback.callback();
            return;
        }

        String readToken = "YOUR_POLYV_CONFIG";
        PolyvSDKClient client = PolyvSDKClient.getInstance();
        //设置视频SDK的配置
        client.setConfig(readToken, aeskey, iv);
        //设置断点续传功能的数据库
        client.initDatabaseService(CommonModule.getApplication());
        //设置service，用于下载通知使用
        client.startService(CommonModule.getApplication(), PolyvDemoService.class);
        //在线视频本地视频初始化
        client.initSetting(CommonModule.getApplication());

        PolyvDevMountInfo.getInstance().init(CommonModule.getApplication(), new PolyvDevMountInfo.OnLoadCallback() {

            @Override
            public void callback() {
                initialized = true;
                // With no SD card, no download directory is set, but the caller still gets its
                // callback.
                if (!PolyvDevMountInfo.getInstance().isSDCardAvaiable()) {
                    callback.callback();
                    return;
                }
                StringBuilder sb = new StringBuilder();
                sb.append(PolyvDevMountInfo.getInstance().getSDCardPath()).append(File.separator).append("polyvdownload");
                File loacalDir = new File(sb.toString());

                // mkdir creates only the last path level, so the second exists check catches a
                // failure and falls back to the app-specific path under Android/data, which is
                // created with mkdirs so missing parents are made too.
                if (!loacalDir.exists()) {
                    loacalDir.mkdir();
                }
                if (!loacalDir.exists()) {
                    sb.delete(0, sb.length());
                    sb.append(PolyvDevMountInfo.getInstance().getSDCardPath())
                            .append(File.separator).append("Android").append(File.separator).append("data").append(File.separator)
                            .append(CommonModule.getApplication().getPackageName()).append(File.separator).append("polyvdownload");
                    loacalDir = new File(sb.toString());
                    CommonModule.getApplication().getExternalFilesDir(null);
                    loacalDir.mkdirs();
                }

                // Reached from both branches, so the SDK gets whichever path was chosen last.
                PolyvSDKClient.getInstance().setDownloadDir(loacalDir);
                callback.callback();
            }
        });

    }

    // aes加密
    private static final String aeskey = "YOUR_AES_KEY";
    private static final String iv = "YOUR_AES_IV";
}
