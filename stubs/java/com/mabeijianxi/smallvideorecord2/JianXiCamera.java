/*
 * Stand-in for small-video-record2's JianXiCamera (com.mabeijianxi:small-video-record2, not served
 * here): there is no recorder here, so its cache path and start-up settings are kept nowhere.
 */
package com.mabeijianxi.smallvideorecord2;

public class JianXiCamera {

    public static void setVideoCachePath(String path) {
    }

    public static void initialize(boolean isDebug, String logPath) {
    }
}
