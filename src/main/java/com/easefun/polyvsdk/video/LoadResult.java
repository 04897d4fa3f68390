/*
 * Immutable pair of a load status code and the uri that goes with it.
 */
package com.easefun.polyvsdk.video;

/**
 * 本地视频的加载结果：code 1 可播放（uri为本地地址），2 不存在，3 不完整
 */
public class LoadResult {
    public final int code;
    public final String uri;

    public LoadResult(int code, String uri) {
        this.code = code;
        this.uri = uri;
    }
}
