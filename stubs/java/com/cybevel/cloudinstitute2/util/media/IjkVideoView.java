/*
 * Stand-in for ijkplayer's sample widget IjkVideoView (ijkplayer-java and its native engine are not
 * served here): it keeps the path and the play state and renders nothing. No media is ever
 * prepared, so the listeners are never called.
 */
package com.cybevel.cloudinstitute2.util.media;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class IjkVideoView extends FrameLayout {
    private String videoPath;
    private boolean playing;

    public IjkVideoView(Context context) {
        super(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRender(int render) {
    }

    public void setLooping(boolean looping) {
    }

    public void setVideoPath(String path) {
        videoPath = path;
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
    }

    public void start() {
        playing = videoPath != null;
    }

    public void pause() {
        playing = false;
    }

    /**
     * True after start with a path set, though nothing plays; ijkplayer's sample view asks its
     * media player.
     */
    public boolean isPlaying() {
        return playing;
    }

    public void stopPlayback() {
        playing = false;
    }

    public void release(boolean clearTargetState) {
        playing = false;
    }

    public boolean isBackgroundPlayEnabled() {
        return false;
    }

    public void enterBackground() {
    }

    public void stopBackgroundPlay() {
    }
}
