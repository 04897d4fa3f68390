/*
 * A popup for in-video questions. Showing it pauses the video and resets the prompt text,
 * showAnswerTips replaces that text while the popup is up, and continuing dismisses it and resumes
 * playback.
 */
package com.easefun.polyvsdk.demo;

import android.app.Activity;
import android.view.View;

import com.easefun.polyvsdk.QuestionVO;

/**
 * 视频弹题视图：弹出时暂停视频，显示答题提示，继续后恢复播放
 */
public class PolyvQuestionView extends PolyvPopupView {

    public PolyvQuestionView(Activity activity) {
        super(activity, "请回答问题", "继续播放");
    }

    public void show(View container, QuestionVO question) {
        videoView.pause(true);
        textView.setText("请回答问题");
        show(container);
    }

    public void showAnswerTips(String tip) {
        textView.setText(tip);
    }

    @Override
    protected void onButtonClick() {
        hide();
        videoView.start();
    }
}
