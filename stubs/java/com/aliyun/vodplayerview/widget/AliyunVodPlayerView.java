/*
 * Stand-in for AliyunVodPlayerView, the player view of Aliyun's player demo module (not served
 * here): a view that plays nothing. It takes the app's sources, settings and listeners, stays idle,
 * reports no duration or progress, and never calls a listener. Members that the public demo has
 * carry its names; d(), e(), l() and the listener k are the callers' names for parts of the app's
 * copy of the demo that the public demo lacks. Beside each is what the callers show it does.
 */
package com.aliyun.vodplayerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunVidSts;
import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.aliyun.vodplayerview.view.tipsview.TipsView;

public class AliyunVodPlayerView extends RelativeLayout {
    private final AliyunVodPlayer vodPlayer = new AliyunVodPlayer();
    private final TipsView tipsView = new TipsView();
    private final View videoShadow;

    public enum Theme {
        Blue, Yellow
    }

    public AliyunVodPlayerView(Context context) {
        this(context, null);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoShadow = new View(context);
        addView(videoShadow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public AliyunVodPlayer getVodPlayer() {
        return vodPlayer;
    }

    public IAliyunVodPlayer.PlayerState getPlayerState() {
        return vodPlayer.getPlayerState();
    }

    public int getDuration() {
        // Always 0 in this stub, while the demo's view reports the loaded video's duration from
        // its player.
        return 0;
    }

    public int getCurrentPosition() {
        // Always 0 here, while the demo's view gives its player's current position.
        return 0;
    }

    public TipsView getTipsView() {
        return tipsView;
    }

    public View getVideoShadow() {
        return videoShadow;
    }

    public void setTheme(Theme theme) {
    }

    public void setAutoPlay(boolean autoPlay) {
    }

    public void setCoverUri(String uri) {
    }

    /**
     * Ignored in this stub, so nothing is prepared or played, unlike the demo's view, which hands
     * the source to its player.
     */
    public void setVidSts(AliyunVidSts vidSts) {
    }

    public void setLocalSource(AliyunLocalSource source) {
    }

    public void setLocalSourceNoTip(AliyunLocalSource source) {
    }

    /** Sets the play cache: enabled, folder, longest video in seconds, largest size in MB. */
    public void setPlayingCache(boolean enable, String saveDir, int maxDuration, long maxSize) {
    }

    /** Seeks to a position. */
    public void seekTo(int position) {
    }

    /** Changes the screen mode. */
    public void changeScreenMode(AliyunScreenMode mode) {
    }

    /** Replays. */
    public void rePlay() {
    }

    /** Leaves landscape layout. */
    public void d() {
    }

    /** Enters landscape layout. */
    public void e() {
    }

    /** Resumes with the page. */
    public void onResume() {
    }

    /** Pauses, keeping the play state for onResume(). */
    public void onStop() {
    }

    /** Releases the player. */
    public void onDestroy() {
    }

    /** Whether it is playing. */
    public boolean isPlaying() {
        // Always false here because nothing plays, while the demo's view asks its player's state.
        return false;
    }

    /** Starts playing. */
    public void start() {
    }

    /** Called once the view is configured. */
    public void l() {
    }

    /**
     * The listener is dropped here, so it is never called, unlike the demo's view, which calls it
     * once the video is prepared.
     */
    public void setOnPreparedListener(OnPreparedListener listener) {
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
    }

    public void setOnErrorListener(OnErrorListener listener) {
    }

    public void setOnRePlayListener(OnRePlayListener listener) {
    }

    public void setOnPlayStateBtnClickListener(OnPlayStateBtnClickListener listener) {
    }

    public void setOnSingleTapListener(OnSingleTapListener listener) {
    }

    public void setOnChangeScreenModeListener(OnChangeScreenModeListener listener) {
    }

    public void setOnTitleBackListener(OnTitleBackListener listener) {
    }

    public void setOnShowHideLoadingListener(k listener) {
    }

    public void setOnResumeNeedDataListener(OnResumeNeedDataListener listener) {
    }

    public void setRetryCurrentPositionListener(RetryCurrentPositionListener listener) {
    }

    public void setOn4GListener(On4GListener listener) {
    }

    public void setOnUrlTimeExpiredListener(OnUrlTimeExpiredListener listener) {
    }

    public interface OnPreparedListener {
        void onPrepared();
    }

    public interface OnSeekCompleteListener {
        void onSeekComplete();
    }

    public interface OnCompletionListener {
        void onCompletion();
    }

    public interface OnErrorListener {
        void onError(int errorCode, int errorEvent, String errorMsg);
    }

    public interface OnRePlayListener {
        void onReplay();
    }

    public interface OnPlayStateBtnClickListener {
        void onPlayBtnClick(IAliyunVodPlayer.PlayerState playerState);
    }

    public interface OnSingleTapListener {
        void onSingleTap();
    }

    public interface OnChangeScreenModeListener {
        void onChangeScreenMode(AliyunScreenMode mode);
    }

    public interface OnTitleBackListener {
        void onTitleBack();
    }

    /** Told when the loading spinner shows (true) or hides (false). */
    public interface k {
        void a(boolean isShow);
    }

    public interface OnResumeNeedDataListener {
        void onResumeNeedData();
    }

    public interface RetryCurrentPositionListener {
        void onRetry(int position);
    }

    public interface On4GListener {
        void on4G();
    }

    public interface OnUrlTimeExpiredListener {
        void onUrlTimeExpired(String vid, String quality);
    }
}
