/*
 * Plays a single video full screen and on a loop, opened through launch with a cover URL, a video
 * URL and a dynamic id as intent extras. onCreate sets the window flags before super.onCreate and
 * loads the ijk native libraries. It shows the cover image and a progress bar until the first
 * frame renders. It also prepares a SaveVideoDialog that a long press opens once a video path and
 * a positive id exist. A tap or the back key sets finishOnBack, and onStop uses that flag to
 * choose between fully releasing the player and handing it to background play. onPause and
 * onResume pause and restart playback, immersive flags are reapplied whenever focus returns, and
 * the audio service is taken from the application context.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseActivity;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.view.dialog.SaveVideoDialog;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;
import com.cybevel.cloudinstitute2.util.media.IjkVideoView;
import com.cybevel.cloudinstitute2.util.media.MediaUtil;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 视频播放界面
 */

public class VideoPlayingActivity extends BaseActivity {

    private String videoPath;
    private String coverPath;
    /**
     * Holds -1 when the extra is absent. The save dialog can only open when this is positive.
     */
    private int dynamicId;
    private ImageView pauseIcon;
    private RelativeLayout surfaceLayout;
    private ImageView coverImage;
    private ProgressBar progressBar;
    private IjkVideoView videoView;
    private SaveVideoDialog saveDialog;
    /**
     * Set only by a tap on the surface or the back key, and read in onStop to decide whether the
     * player is released.
     */
    private boolean finishOnBack;


    /**
     * Window features must be requested before any content view is set, which is why this runs
     * ahead of super.onCreate.
     */
    private void setWindowFlags() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//状态栏透明
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);//导航栏透明
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setWindowFlags();
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        setContentView(R.layout.activity_video_play);
        MediaUtil.setFullScreen(this, true);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The native libraries must be loaded before the view creates a player. The profiling
        // begun here is ended in every onStop.
        IjkMediaPlayer.loadLibrariesOnce(null);
        IjkMediaPlayer.native_profileBegin("libijkplayer.so");
        progressBar = (ProgressBar) findViewById(R.id.videoProgress);
        coverImage = (ImageView) findViewById(R.id.imgVideoOver);


        videoView = (IjkVideoView) findViewById(R.id.video_view);
        pauseIcon = (ImageView) findViewById(R.id.iv_pause);
        surfaceLayout = (RelativeLayout) findViewById(R.id.relVideoSurface);
        surfaceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishOnBack = true;
                finish();
            }
        });
        surfaceLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // When the dialog cannot open, returning false leaves the long press unconsumed.
                // The surface's click listener can then still fire on release and finish the
                // activity.
                if (saveDialog != null && !StringUtils2.isBlank(videoPath) && dynamicId > 0) {
                    saveDialog.setVideoPath(videoPath);
                    saveDialog.show();
                    return true;
                }
                return false;
            }
        });
        // A missing video path or cover gives null here, because launch omits blank values.
        videoPath = getIntent().getStringExtra("video_path");
        coverPath = getIntent().getStringExtra("video_over");
        dynamicId = getIntent().getIntExtra("dynamicId", -1);
        // Cover paths that StringUtils2.isLocalApiPath accepts are made absolute by prefixing the
        // API base URL.
        if (StringUtils2.isLocalApiPath(coverPath)) {
            coverPath = ApiUrls.baseUrl + coverPath;
        }
        // The dialog gets the id and cover now, the video path on each long press, and the
        // duration once the player is prepared.
        saveDialog = new SaveVideoDialog(this);
        saveDialog.setDynamicId(dynamicId);
        saveDialog.setCoverPath(coverPath);
        ImageLoader.load(this, coverPath, coverImage);

        // Without a video path, no source is set, but the listeners below are still attached.
        if (videoPath != null) {
            videoView.setRender(2);
            // Looping means playback never reaches an end on its own.
            videoView.setLooping(true);
            videoView.setVideoPath(videoPath);
        }
        if (videoView != null) {//监听
            videoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer mp) {
                    // Duration is in milliseconds as reported by the prepared player.
                    saveDialog.setDuration(mp.getDuration());
                }
            });

            videoView.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                    switch (what) {
                        // The first rendered frame hides both the loading spinner and the cover
                        // that stood in for the video.
                        case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                            progressBar.setVisibility(View.GONE);
                            coverImage.setVisibility(View.GONE);
                            break;
                    }
                    return false;
                }
            });

            videoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(IMediaPlayer mp, int what, int extra) {
                    // Only server-died, IO and timeout errors produce a toast. Unknown and any
                    // other codes are silent.
                    switch (what) {
                        case IMediaPlayer.MEDIA_ERROR_UNKNOWN:

                            break;
                        case IMediaPlayer.MEDIA_ERROR_SERVER_DIED:
                            ToastUtil.showCustomToast(mContext, "网络服务错误");
                            break;
                        case IjkMediaPlayer.MEDIA_ERROR_IO:
                            ToastUtil.showCustomToast(mContext, "网络文件错误");
                            break;
                        case IjkMediaPlayer.MEDIA_ERROR_TIMED_OUT:
                            ToastUtil.showCustomToast(mContext, "网络超时");
                            break;
                        default:
                            break;
                    }
                    return false;
                }
            });
        }
    }

    @Override
    protected boolean needFullScreen() {
        return true;
    }

    /**
     * Blank strings and non-positive ids are left out of the intent. The receiver then reads null
     * or -1, which disables the matching features.
     */
    public static void launch(Context context, String cover, String video, int dynamicId) {
        Intent intent = new Intent(context, VideoPlayingActivity.class);
        if (!StringUtils2.isBlank(cover)) {
            intent.putExtra("video_over", cover);
        }
        if (!StringUtils2.isBlank(video)) {
            intent.putExtra("video_path", video);
        }
        if (dynamicId > 0) {
            intent.putExtra("dynamicId", dynamicId);
        }
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Set before super so the onStop that follows finishing sees it and fully releases the
        // player.
        finishOnBack = true;
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (videoView != null) {
            // Leaving by tap or back stops, releases and ends background play. Otherwise, for
            // example when the home key is pressed, the player is kept alive, moving to the
            // background only if background play is enabled.
            if (finishOnBack) {
                videoView.stopPlayback();
                videoView.release(true);
                videoView.stopBackgroundPlay();
            } else if (videoView.isBackgroundPlayEnabled()) {
                videoView.enterBackground();
            }
        }
        IjkMediaPlayer.native_profileEnd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            // A background-playing player is not released here. The field is cleared either way,
            // so later lifecycle calls skip the player.
            if (!videoView.isBackgroundPlayEnabled()) {
                videoView.stopPlayback();
                videoView.release(true);
            }
            videoView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) {
            // The pause icon stays visible until onResume starts playback again.
            videoView.pause();
            pauseIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is also where playback first starts, since onCreate only sets the source. The
        // isPlaying check avoids restarting a player that is already running.
        if (videoView != null && !videoView.isPlaying()) {
            pauseIcon.setVisibility(View.GONE);
            videoView.start();
        }
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Immersive sticky mode needs KitKat. Reapplying it each time focus returns, for example
        // after the save dialog closes, keeps the bars hidden.
        if (hasFocus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    /**
     * 音频服务从应用上下文获取
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        // Only requests for the audio service are answered by the application context, so the
        // audio manager the player obtains is not bound to this activity instance. Every other
        // service comes from the normal base context.
        super.attachBaseContext(new ContextWrapper(newBase) {
            @Override
            public Object getSystemService(String name) {
                if (Context.AUDIO_SERVICE.equals(name))
                    return getApplicationContext().getSystemService(name);
                return super.getSystemService(name);
            }
        });
    }

}
