/*
 * A popup with a skip button for video ads. Showing it pauses the attached video, and skipping
 * dismisses the popup and restarts playback; setIjkVideoView must come first.
 */
package com.easefun.polyvsdk.demo;

import android.app.Activity;
import android.view.View;

import com.easefun.polyvsdk.Video;

/**
 * 视频广告视图：显示广告时暂停视频，跳过后继续播放
 */
public class PolyvPlayerAdvertisementView extends PolyvPopupView {

    public PolyvPlayerAdvertisementView(Activity activity) {
        super(activity, "广告", "跳过");
    }

    public void show(View container, Video.ADMatter adMatter) {
        videoView.pause(true);
        show(container);
    }

    @Override
    protected void onButtonClick() {
        hide();
        videoView.start();
    }
}
