/*
 * Mutable payload; videoPath is null until setVideoPath runs, so a sender that skips the setter
 * delivers no path.
 */
package com.cybevel.cloudinstitute.event;

/**
 * 发布动态成功; 发的是视频时带视频信息
 */
public class DynamicSendSuccessEvent {
    private String videoPath;

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }
}
