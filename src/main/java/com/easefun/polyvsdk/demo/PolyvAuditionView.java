/*
 * A popup titled for the end of a trial view, with a close button. Showing it pauses the attached
 * video, and closing only dismisses it without resuming playback.
 */
package com.easefun.polyvsdk.demo;

import android.app.Activity;
import android.view.View;

import com.easefun.polyvsdk.QuestionVO;

/**
 * 试看结束视图：试看时间到时暂停视频
 */
public class PolyvAuditionView extends PolyvPopupView {

    public PolyvAuditionView(Activity activity) {
        super(activity, "试看结束", "关闭");
    }

    public void show(View container, QuestionVO question) {
        videoView.pause(true);
        show(container);
    }

    @Override
    protected void onButtonClick() {
        hide();
    }
}
