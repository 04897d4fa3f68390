/*
 * Stand-in for the Polyv video SDK's PolyvSDKClient (not served here): it keeps the download
 * folder the app sets, and nothing else. There is no account to configure, no download database or
 * service to start, no user id, and no key: a token source is signed with a plain MD5 digest, and
 * video data comes back as it was given.
 */
package com.easefun.polyvsdk;

import android.content.Context;

import java.io.File;

public class PolyvSDKClient {
    private static final PolyvSDKClient INSTANCE = new PolyvSDKClient();

    private File downloadDir;

    public static PolyvSDKClient getInstance() {
        return INSTANCE;
    }

    public void setConfig(String readToken, String aesKey, String iv) {
    }

    public void initDatabaseService(Context context) {
    }

    public void startService(Context context, Class<?> serviceClass) {
    }

    public boolean isServiceStart() {
        return false;
    }

    public void initSetting(Context context) {
    }

    public void setDownloadDir(File downloadDir) {
        this.downloadDir = downloadDir;
    }

    public File getDownloadDir() {
        return downloadDir;
    }

    public String getUserId() {
        return "";
    }

    public String getTokenSignToString(String source) {
        return PolyvSDKUtil.MD5(source);
    }

    public String getDataToString(String vid, String body) {
        return body;
    }
}
