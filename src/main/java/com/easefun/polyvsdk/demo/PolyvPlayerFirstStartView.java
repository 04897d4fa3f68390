/*
 * A popup with empty text and a start button, shown over the player before first playback. Unlike
 * its siblings it touches no video itself. A tap only notifies the Callback, so the popup stays up
 * unless the callback hides it.
 */
package com.easefun.polyvsdk.demo;

import android.app.Activity;
import android.view.View;

/**
 * 首次播放视图：视频准备好后暂停在这里，点击开始后播放
 */
public class PolyvPlayerFirstStartView extends PolyvPopupView {
    private Callback callback;

    public PolyvPlayerFirstStartView(Activity activity) {
        super(activity, "", "开始播放");
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void show(View container, String vid) {
        show(container);
    }

    @Override
    protected void onButtonClick() {
        if (callback != null) {
            callback.onClickStart();
        }
    }

    public interface Callback {
        void onClickStart();
    }
}
