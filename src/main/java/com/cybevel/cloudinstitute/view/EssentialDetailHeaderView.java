/*
 * Builds a header that pairs a comment and upvote list with a WebView showing the page body. The
 * constructor inflates the layout and finds the views. setWebViewActivity then configures the
 * WebView with its settings, a chrome client for progress, titles and fullscreen video, a client
 * that unblocks images once a page finishes, and a JavaScript bridge. It should run before
 * loadWebViewUrl so pages load with this setup. Titles go out as UpdateTitleBarEvent on the
 * EventBus, and destroyWebView tears the WebView down.
 */
package com.cybevel.cloudinstitute.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.TimelineLikeUserBean;
import com.cybevel.cloudinstitute.event.UpdateTitleBarEvent;
import com.cybevel.cloudinstitute.util.JavaScriptinterface;
import com.cybevel.cloudinstitute.util.UrlParamBuilder;
import com.cybevel.cloudinstitute.view.comment.CommentUpVoteListView;
import com.cybevel.cloudinstitute.view.webview.VideoEnabledWebChromeClient;
import com.cybevel.cloudinstitute2.util.StringUtils2;

import de.greenrobot.event.EventBus;

import java.util.List;

public class EssentialDetailHeaderView extends LinearLayout {
    private CommentUpVoteListView mCommentUpVoteList;
    private Context mContext;
    private View mRootView;
    private ProgressWebView mWebView;
    private RelativeLayout mRelEmpty;

    private Activity mWebViewActivity;

    public EssentialDetailHeaderView(Context context) {
        this(context, null);
    }

    public EssentialDetailHeaderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EssentialDetailHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    private void initView() {
        // Inflated with this view as parent, so the layout's children attach directly to the
        // header.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.header_notice_comment_layout, this);
        mRelEmpty = (RelativeLayout) mRootView.findViewById(R.id.relEmpty);
        mCommentUpVoteList = (CommentUpVoteListView) mRootView.findViewById(R.id.commentUpVoteNotice);
        mWebView = (ProgressWebView) mRootView.findViewById(R.id.webview_common);
        mCommentUpVoteList.hideLikeAll();
    }

    public void setCommentCount(int count) {
        // A positive count passes true to hideCommentEmpty and shows relEmpty; zero or a negative
        // count does the opposite, and the count is shown either way.
        if (count > 0) {
            mCommentUpVoteList.hideCommentEmpty(true);
            mRelEmpty.setVisibility(VISIBLE);
        } else {
            mCommentUpVoteList.hideCommentEmpty(false);
            mRelEmpty.setVisibility(GONE);
        }
        mCommentUpVoteList.updateCommentCount(count);
    }

    public void setLikeList(List<TimelineLikeUserBean> list) {
        mCommentUpVoteList.updateStretchListView(list);
    }

    public void setLikeListId(int sourceId) {
        mCommentUpVoteList.setLikeListId(sourceId);
    }

    public void loadWebViewUrl(String resultUrl) {
        // Blank URLs and a missing WebView are ignored; building the parameters and loading are
        // left to UrlParamBuilder.
        if (!StringUtils2.isBlank(resultUrl)) {
            if (mWebView != null) {
                UrlParamBuilder.buildUrl(resultUrl, mWebView);
            }
        }
    }

    public void setWebViewActivity(Activity webViewActivity) {
        mWebViewActivity = webViewActivity;
        // Needs a non-null activity, since its window is read while the fullscreen callback is
        // built.
        setWebViewSetting(mRootView);
    }

    private void setWebViewSetting(View rootView) {
        View loadingView;
        ViewGroup mContentView;
        View mNonVideoView;
        mNonVideoView = rootView.findViewById(R.id.nonVideoLayout);
        mContentView = (ViewGroup) rootView.findViewById(R.id.videoLayout);
        // Inflated without a parent; the chrome client receives it to show while video loads.
        loadingView = LayoutInflater.from(mContext).inflate(R.layout.view_loading_video, null);
        VideoEnabledWebChromeClient webChromeClient = new VideoEnabledWebChromeClient(mNonVideoView, mContentView, loadingView, mWebView) {
            @Override
            public void onReceivedTitle(android.webkit.WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Only non-blank titles reach the title bar.
                if (!StringUtils2.isBlank(title))
                    EventBus.getDefault().post(new UpdateTitleBarEvent(title));
            }

            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                super.onCompletion(mediaPlayer);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // A progress of 40 shows the bar at 40, and 100 hides it; without a progress bar
                // nothing happens.
                if (mWebView.mProgressBar == null) {
                    return;
                }
                if (newProgress == 100) {
                    mWebView.mProgressBar.setVisibility(GONE);
                } else {
                    if (mWebView.mProgressBar.getVisibility() == GONE) {
                        mWebView.mProgressBar.setVisibility(VISIBLE);
                    }
                    mWebView.mProgressBar.setProgress(newProgress);
                }
            }
        };

        // Captured once here, and the callback reuses this window on every toggle.
        final Window mWindow = mWebViewActivity.getWindow();
        webChromeClient.setOnToggledFullscreen(new VideoEnabledWebChromeClient.ToggledFullscreenCallback() {
            @Override
            public void toggledFullscreen(boolean fullscreen) {
                // Ignores toggles that arrive after the activity is gone or finishing.
                if (mWebViewActivity == null || mWebViewActivity.isFinishing()) {
                    return;
                }
                if (fullscreen) {
                    // Entering fullscreen lets the sensor rotate the screen, hides the status bar,
                    // keeps the screen on and dims the system bars on API 14 and up.
                    mWebViewActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                    final WindowManager.LayoutParams attrs = mWindow.getAttributes();
                    attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    mWindow.setAttributes(attrs);
                    if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                        mWindow.getDecorView().setSystemUiVisibility(android.view.View.SYSTEM_UI_FLAG_LOW_PROFILE);
                    }
                } else {
                    // Leaving fullscreen locks portrait and clears both flags with AND NOT, which
                    // leaves the window's other flags as they were.
                    mWebViewActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    final WindowManager.LayoutParams attrs = mWindow.getAttributes();
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    mWindow.setAttributes(attrs);
                    if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                        mWindow.getDecorView().setSystemUiVisibility(android.view.View.SYSTEM_UI_FLAG_VISIBLE);
                    }
                }
            }
        });
        WebSettings setting = mWebView.getSettings();
        //缩放至屏幕的大小
        setting.setLoadWithOverviewMode(true);
        setting.setJavaScriptEnabled(true);
        setting.setCacheMode(WebSettings.LOAD_DEFAULT);
        setting.setDatabaseEnabled(true);
        // Mixed content mode exists only from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            setting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        setting.setAppCacheEnabled(true);//设置webView存储缓冲数据
        //存储方式
        setting.setDomStorageEnabled(true);
        // Images stay blocked until BlockImageWebClient clears this flag in onPageFinished, so the
        // page text renders first.
        setting.setBlockNetworkImage(true);//设置了在onPageFinished之后自行加载图片
        resetAgentString(setting);
        mWebView.setWebChromeClient(webChromeClient);
        BlockImageWebClient blockImageWebClient = new BlockImageWebClient();
        // The client gets the same settings object so that it can lift the image block.
        blockImageWebClient.setWebSetting(setting);
        mWebView.setWebViewClient(blockImageWebClient);
        // Page scripts reach this object as window.android.
        mWebView.addJavascriptInterface(new JavaScriptinterface(mContext), "android");
        if (Build.VERSION.SDK_INT >= 17) {
            // Lets page media start without a tap; the setter exists from API 17.
            setting.setMediaPlaybackRequiresUserGesture(false);
        }
    }

    private void resetAgentString(WebSettings setting) {
        String uastring = setting.getUserAgentString();
        // Appends rather than replaces, so each call adds another copy of the marker to the user
        // agent.
        uastring = uastring + "| studyapp |{biuVersion=3.0}";
        setting.setUserAgentString(uastring);
    }

    public void destroyWebView() {
        //webView销毁
        if (mWebView != null) {
            // Removed from the view hierarchy first so that destroy runs on a detached view.
            ViewParent parent = mWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWebView);
            }

            mWebView.stopLoading();
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.clearHistory();
            mWebView.clearView();
            mWebView.removeAllViews();
            mWebView.destroy();
        }
    }

    /**
     * Unblocks network images once a page finishes; without setWebSetting it behaves like the
     * default client.
     */
    public class BlockImageWebClient extends WebViewClient {
        WebSettings mWebSetting;

        public void setWebSetting(WebSettings webSetting) {
            mWebSetting = webSetting;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (mWebSetting != null) {
                // Clearing the block makes the WebView fetch the images the page references.
                mWebSetting.setBlockNetworkImage(false);
            }
        }
    }
}
