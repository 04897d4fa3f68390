/*
 * Builds a horizontal, translucent control bar for an IjkVideoView from a play/pause button, a
 * seek bar that takes the spare width, a layout button and a fullscreen button. The play button
 * drives the video view directly, so setIjkVideoView must be called before the first tap. The
 * layout and fullscreen buttons only report to the listeners set on the bar. The bar keeps its own
 * play state, orientation and layout index and does not read them back from the video view, so
 * they can drift if the video is paused or started elsewhere.
 */
package com.easefun.polyvsdk.demo;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.easefun.polyvsdk.ijk.IjkVideoView;

/**
 * 播放器底部的控制栏：播放/暂停、进度、切换横竖屏、切换画面比例
 */
public class MediaController extends LinearLayout {
    private IjkVideoView videoView;
    private final SeekBar progressBar;
    private final Button playButton;
    /**
     * Starts true to match the button's first label, "暂停"; togglePlay flips it on every tap.
     */
    private boolean playing = true;
    private boolean landscape;
    /**
     * The video layout IjkVideoView.setVideoLayout takes, 0 to 3.
     */
    private int videoLayout;
    private OnBoardChangeListener onBoardChangeListener;
    private OnVideoChangeListener onVideoChangeListener;

    /**
     * @param landscape 是否以横屏开始
     */
    public MediaController(Context context, boolean landscape) {
        super(context);
        this.landscape = landscape;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0x99000000);
        playButton = addButton("暂停", new OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlay();
            }
        });
        progressBar = new SeekBar(context);
        // Width 0 with weight 1 lets the seek bar take whatever width the three buttons leave.
        addView(progressBar, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        addButton("比例", new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cycles 0, 1, 2, 3 and back to 0: from 3, (3 + 1) % 4 gives 0. The index advances
                // even when no listener is set.
                videoLayout = (videoLayout + 1) % 4;
                if (onVideoChangeListener != null) {
                    onVideoChangeListener.onVideoChange(videoLayout);
                }
            }
        });
        addButton("全屏", new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener hears the orientation being left.
                if (onBoardChangeListener != null) {
                    if (MediaController.this.landscape) {
                        onBoardChangeListener.onLandscape();
                    } else {
                        onBoardChangeListener.onPortrait();
                    }
                }
                // The flag is flipped after the callback. A bar created in portrait therefore
                // calls onPortrait on the first tap and onLandscape on the second.
                MediaController.this.landscape = !MediaController.this.landscape;
            }
        });
    }

    private Button addButton(String text, OnClickListener listener) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(listener);
        addView(button);
        return button;
    }

    /**
     * Pauses or starts the video according to the bar's own flag, then flips the flag and relabels
     * the button. videoView must already be set.
     */
    private void togglePlay() {
        if (playing) {
            videoView.pause(true);
        } else {
            videoView.start();
        }
        playing = !playing;
        playButton.setText(playing ? "暂停" : "播放");
    }

    public void setIjkVideoView(IjkVideoView videoView) {
        this.videoView = videoView;
    }

    /**
     * Puts the bar at the bottom of the anchor, when the anchor can hold it.
     */
    public void setAnchorView(View anchor) {
        // Any other kind of anchor is ignored and leaves the bar unattached.
        if (anchor instanceof FrameLayout) {
            ((FrameLayout) anchor).addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
    }

    /**
     * 播放完毕时进度条到最大值
     */
    public void setProgressMax() {
        progressBar.setProgress(progressBar.getMax());
    }

    public void toggleVisiblity() {
        // GONE rather than INVISIBLE, so the hidden bar also gives up its space in the parent.
        setVisibility(getVisibility() == VISIBLE ? GONE : VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void setOnBoardChangeListener(OnBoardChangeListener listener) {
        this.onBoardChangeListener = listener;
    }

    public void setOnVideoChangeListener(OnVideoChangeListener listener) {
        this.onVideoChangeListener = listener;
    }

    public interface OnBoardChangeListener {
        /**
         * 竖屏时点击全屏
         */
        void onPortrait();

        /**
         * 横屏时点击全屏
         */
        void onLandscape();
    }

    public interface OnVideoChangeListener {
        void onVideoChange(int layout);
    }
}
