/*
 * A WebChromeClient that shows a page's full-screen video. When the WebView supplies a custom
 * view, it hides the normal content, adds the view full size to the video container and reports
 * full screen. Leaving full screen, whether asked by the WebView or at the end of playback,
 * removes the view, shows the content again, tells the WebView, and reports the change.
 */
package com.cybevel.cloudinstitute.view.webview;

import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.VideoView;

/**
 * 网页视频全屏播放：全屏时把视频视图放进activityVideoView并隐藏activityNonVideoView，退出时还原
 */
public class VideoEnabledWebChromeClient extends WebChromeClient implements MediaPlayer.OnCompletionListener {

    public interface ToggledFullscreenCallback {
        void toggledFullscreen(boolean fullscreen);
    }

    private View activityNonVideoView;
    private ViewGroup activityVideoView;
    private View loadingView;
    private View videoView;
    /**
     * Kept so onHideCustomView can tell the WebView that the custom view is gone.
     */
    private CustomViewCallback videoViewCallback;
    private ToggledFullscreenCallback toggledFullscreenCallback;

    public VideoEnabledWebChromeClient(View activityNonVideoView, ViewGroup activityVideoView, View loadingView, VideoEnabledWebView webView) {
        this.activityNonVideoView = activityNonVideoView;
        this.activityVideoView = activityVideoView;
        this.loadingView = loadingView;
    }

    public void setOnToggledFullscreen(ToggledFullscreenCallback callback) {
        toggledFullscreenCallback = callback;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        videoView = view;
        videoViewCallback = callback;
        // When the full-screen view wraps a focused VideoView, listening for completion lets the
        // end of playback leave full screen on its own.
        if (view instanceof FrameLayout && ((FrameLayout) view).getFocusedChild() instanceof VideoView) {
            ((VideoView) ((FrameLayout) view).getFocusedChild()).setOnCompletionListener(this);
        }
        // INVISIBLE hides the page content but keeps its layout, so it reappears unchanged.
        activityNonVideoView.setVisibility(View.INVISIBLE);
        activityVideoView.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        activityVideoView.setVisibility(View.VISIBLE);
        if (toggledFullscreenCallback != null) {
            toggledFullscreenCallback.toggledFullscreen(true);
        }
    }

    @Override
    public void onHideCustomView() {
        // The null check makes a second call do nothing, for example when playback completion has
        // already left full screen.
        if (videoView == null) {
            return;
        }
        activityVideoView.setVisibility(View.INVISIBLE);
        activityVideoView.removeView(videoView);
        activityNonVideoView.setVisibility(View.VISIBLE);
        if (videoViewCallback != null) {
            videoViewCallback.onCustomViewHidden();
        }
        // Cleared so the next onShowCustomView starts fresh and a repeated hide returns early.
        videoView = null;
        videoViewCallback = null;
        if (toggledFullscreenCallback != null) {
            toggledFullscreenCallback.toggledFullscreen(false);
        }
    }

    @Override
    public View getVideoLoadingProgressView() {
        // Without a loading view, the WebChromeClient default is used.
        return loadingView != null ? loadingView : super.getVideoLoadingProgressView();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        onHideCustomView();
    }
}
