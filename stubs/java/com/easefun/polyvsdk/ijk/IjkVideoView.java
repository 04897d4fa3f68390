/*
 * Stand-in for the Polyv video SDK's IjkVideoView (not served here): a view that plays nothing. It
 * takes the app's settings, sources and listeners, keeps only brightness and volume (which the app
 * reads back to step them), never prepares a video and so never calls a listener, and reports no
 * progress.
 */
package com.easefun.polyvsdk.ijk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.easefun.polyvsdk.QuestionVO;
import com.easefun.polyvsdk.Video;
import com.easefun.polyvsdk.srt.PolyvSRTItemVO;

public class IjkVideoView extends FrameLayout {
    private int brightness;
    private int volume;

    public IjkVideoView(Context context) {
        super(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaBufferingIndicator(View indicator) {
    }

    public void setMediaController(View controller) {
    }

    public void setOpenTeaser(boolean open) {
    }

    public void setOpenAd(boolean open) {
    }

    public void setOpenQuestion(boolean open) {
    }

    public void setOpenSRT(boolean open) {
    }

    public void setNeedGestureDetector(boolean need) {
    }

    public void setAutoContinue(boolean autoContinue) {
    }

    public void setVideoLayout(int layout) {
    }

    public void setVid(String vid) {
    }

    public void setVideoPath(String path) {
    }

    public void start() {
    }

    public void pause(boolean fromUser) {
    }

    public void seekTo(int position) {
    }

    public void release(boolean clearTargetState) {
    }

    public int getCurrentPosition() {
        return 0;
    }

    public boolean isLocalPlay() {
        return false;
    }

    public int getBrightness() {
        return brightness;
    }

    /**
     * Brightness and volume are stored exactly as given, with no range check, and nothing on
     * screen or in audio changes, so getBrightness and getVolume return exactly the last values
     * set.
     */
    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
    }

    public void setOnVideoStatusListener(OnVideoStatusListener listener) {
    }

    public void setOnVideoPlayErrorLisener(OnVideoPlayErrorLisener listener) {
    }

    public void setOnQuestionOutListener(OnQuestionOutListener listener) {
    }

    public void setOnQuestionAnswerTipsListener(OnQuestionAnswerTipsListener listener) {
    }

    public void setOnAdvertisementOutListener(OnAdvertisementOutListener listener) {
    }

    public void setOnPlayPauseListener(OnPlayPauseListener listener) {
    }

    public void setOnVideoSRTListener(OnVideoSRTListener listener) {
    }

    public void setClick(Click click) {
    }

    public void setLeftUp(LeftUp leftUp) {
    }

    public void setLeftDown(LeftDown leftDown) {
    }

    public void setRightUp(RightUp rightUp) {
    }

    public void setRightDown(RightDown rightDown) {
    }

    public void setSwipeLeft(SwipeLeft swipeLeft) {
    }

    public void setSwipeRight(SwipeRight swipeRight) {
    }

    /**
     * Why a video could not be played.
     */
    public static class ErrorReason {
    }

    public interface OnVideoStatusListener {
        void onStatus(int statusCode);
    }

    public interface OnVideoPlayErrorLisener {
        boolean onVideoPlayError(ErrorReason reason);
    }

    public interface OnQuestionOutListener {
        void onOut(QuestionVO question);
    }

    public interface OnQuestionAnswerTipsListener {
        void onTips(String tip);
    }

    public interface OnAdvertisementOutListener {
        void onOut(Video.ADMatter adMatter);
    }

    public interface OnPlayPauseListener {
        void onPlay();

        void onPause();

        void onCompletion();
    }

    public interface OnVideoSRTListener {
        void onVideoSRT(PolyvSRTItemVO srtItem);
    }

    // The gesture callbacks: a tap, vertical swipes on the left or right half, horizontal swipes.
    public interface Click {
        void callback(boolean start, boolean end);
    }

    public interface LeftUp {
        void callback(boolean start, boolean end);
    }

    public interface LeftDown {
        void callback(boolean start, boolean end);
    }

    public interface RightUp {
        void callback(boolean start, boolean end);
    }

    public interface RightDown {
        void callback(boolean start, boolean end);
    }

    public interface SwipeLeft {
        void callback(boolean start, boolean end);
    }

    public interface SwipeRight {
        void callback(boolean start, boolean end);
    }
}
