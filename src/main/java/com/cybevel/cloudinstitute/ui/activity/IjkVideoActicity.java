/*
 * Plays a course video in a Polyv IjkVideoView placed above a chapter-list fragment. onCreate
 * reads courseId from the Intent, sizes the player box to 4:3 of the screen width and, for a
 * positive numeric id, posts a Volley request. Its response flows through onCourseLoaded and
 * resolveVideo, which shows the fragment and picks videoId; setupPlayer then wires the player
 * listeners, builds the MediaController, applies the orientation and starts playback. An ExamEvent
 * from EventBus swaps videoId and runs setupPlayer again. videoId and instance are static, and
 * savedPosition is shared by the orientation, advertisement and prepared handlers.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.easefun.polyvsdk.QuestionVO;
import com.easefun.polyvsdk.Video;
import com.easefun.polyvsdk.demo.MediaController;
import com.easefun.polyvsdk.demo.PolyvAuditionView;
import com.easefun.polyvsdk.demo.PolyvPlayerAdvertisementView;
import com.easefun.polyvsdk.demo.PolyvPlayerFirstStartView;
import com.easefun.polyvsdk.demo.PolyvQuestionView;
import com.easefun.polyvsdk.ijk.IjkVideoView;
import com.easefun.polyvsdk.ijk.OnPreparedListener;
import com.easefun.polyvsdk.srt.PolyvSRTItemVO;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.Chapter;
import com.cybevel.cloudinstitute.data.Course;
import com.cybevel.cloudinstitute.data.CourseData;
import com.cybevel.cloudinstitute.event.ExamEvent;
import com.cybevel.cloudinstitute.network.GsonRequest;
import com.cybevel.cloudinstitute.ui.fragment.VideoListFragment;
import com.cybevel.cloudinstitute.util.http.RequestRetryPolicy;
import com.cybevel.cloudinstitute2.util.Logger;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class IjkVideoActicity extends FragmentActivity implements View.OnClickListener {
    private Course course;
    /**
     * Static, so the value is held by the class rather than one activity instance; resolveVideo
     * and the ExamEvent handler write it, setupPlayer plays it and the prepared handler passes it
     * to the first-start view.
     */
    private static String videoId = "";
    private TextView titleView;

    /**
     * Assigned in onCreate so the Volley error listener, an anonymous class, can reach an activity
     * context for its toast.
     */
    public  static  IjkVideoActicity instance;

    /**
     * Codes for the two sources setupPlayer handles, a Polyv vid or a direct path; getPlayType
     * maps 1 and 2 back and returns null for any other code.
     */
    public enum PlayType {
        vid(1), url(2);

        private final int code;

        PlayType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        public static PlayType getPlayType(int code) {
            switch (code) {
                case 1:
                    return vid;
                case 2:
                    return url;
            }
            return null;
        }
    }

    /**
     * Screen modes with codes 3 and 4; getPlayMode returns null for any other code, and
     * setupPlayer switches on playMode to apply the matching layout and orientation.
     */
    public enum PlayMode {
        landScape(3), portrait(4);

        private final int code;

        PlayMode(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        public static PlayMode getPlayMode(int code) {
            switch (code) {
                case 3:
                    return landScape;
                case 4:
                    return portrait;
            }
            return null;
        }
    }

    // 视频播放控件
    private IjkVideoView videoView = null;
    // 视频播放问题弹窗控件
    private PolyvQuestionView questionView = null;
    // 试看弹窗控件
    private PolyvAuditionView auditionView = null;
    // 广告弹窗控件
    private PolyvPlayerAdvertisementView advertisementView = null;
    // 用户导航栏控件
    private MediaController mediaController = null;
    // 右上角logo控件
    private ImageView logoView = null;
    // 字幕视图
    private TextView srtView = null;

    //loading进度条
    private ProgressBar loadingBar;
    // 播放方式
    private PlayMode playMode;
    private int playModeCode;
    // 播放类型
    private PlayType playType;
    // 屏幕宽高(横竖屏适用的宽高)：竖屏为高度大，横屏为宽度大
    int screenWidth = 0;
    /**
     * Measured once in onCreate and not updated afterwards; the landscape layout uses the two
     * values swapped.
     */
    int screenHeight = 0;
    // 竖屏时视频控件高度
    int portraitHeight = 0;
    // 播放器容器控件
    private RelativeLayout playerContainer = null;
    /**
     * Created lazily by startPlayback, and only when playback is not to begin at once.
     */
    private PolyvPlayerFirstStartView firstStartView = null;

    // 视频seek时间，即记录播放位置
    private int savedPosition = 0;

    // 开始播放指令状态标志，为true时视频加载完成后直接播放
    private boolean readyToPlay = false;
    /**
     * courseData keeps the whole response so resolveVideo can read polyv_vid next to the course,
     * while currentCourse is what the chapter fragment receives.
     */
    private CourseData courseData;
    private int uid;
    private Course currentCourse;
    private String courseId;
    private HashMap<String, String> requestParams;
    private FrameLayout contentFrame;
    private LinearLayout commentContainer;

    private void setCourse(Course course){
        this.currentCourse=course;
    }

    @SuppressLint("ShowToast")
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // 导入布局
        setContentView(R.layout.video_small2);
        // Pairs with the unregister in onDestroy; ExamEvent posts are delivered to
        // onEventMainThread.
        EventBus.getDefault().register(this);
     instance=this;
        commentContainer = (LinearLayout) findViewById(R.id.input_comment_container);

        //获取数据
        readCourseId();
        bindViews();

        // A missing or non-numeric courseId makes parseInt throw NumberFormatException, and so
        // does null, leaving 0. With 0 or a negative id no request is sent, so a player is only
        // set up if an ExamEvent arrives later.
        int parsedCourseId = 0;
        try {
            parsedCourseId = Integer.parseInt(courseId);
        } catch (NumberFormatException e) {
            parsedCourseId = 0;
        }
        if (parsedCourseId > 0) {
            // The request is asynchronous and Volley delivers its result on the main thread after
            // onCreate returns, so the views and sizes set up below are ready when onCourseLoaded
            // runs.
            requestCourseData();
        }
        // 初始化参数
        playModeCode = 4;
        playMode = PlayMode.portrait;
        // 播放类型
        playType = PlayType.vid;

        // 获取屏幕宽高(横竖屏适用的宽高)：竖屏为高度大，横屏为宽度大
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        screenWidth = point.x;
        screenHeight = point.y;
        // 计算竖屏时视频控件高度
        portraitHeight = (int) Math.ceil((float) screenWidth / ((float) 4 / 3));

        // 初始化播放控件
        playerContainer = (RelativeLayout) findViewById(R.id.rl);
        // The container starts at screenWidth by portraitHeight, which is the width divided by 4/3
        // and rounded up: a 1080-pixel-wide screen gives 1080 / 1.3333334 ≈ 809.99995, rounded up
        // to 810.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth,
                portraitHeight);
        playerContainer.setLayoutParams(layoutParams);

        videoView = (IjkVideoView) findViewById(R.id.videoview);

        loadingBar = (ProgressBar) findViewById(R.id.loadingprogress);
        TextView countDownView = (TextView) findViewById(R.id.count_down);
        logoView = (ImageView) findViewById(R.id.logo);
        srtView = (TextView) findViewById(R.id.srt);

        // The player shows loadingBar while buffering; teaser and ads are off, in-video questions
        // and subtitles on, and its own gesture detector off.
        videoView.setMediaBufferingIndicator(loadingBar);
        videoView.setOpenTeaser(false);
        videoView.setOpenAd(false);
        videoView.setOpenQuestion(true);
        videoView.setOpenSRT(true);
        // 视频播放控件手势处理设置
        videoView.setNeedGestureDetector(false);
        videoView.setAutoContinue(true);
        videoView.setVideoLayout(0);
    }

    /**
     * courseId stays null when the Intent has no extras, which the parse in onCreate turns into 0.
     */
    private void readCourseId() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            courseId = (String) bundle.get("courseId");
        }
    }

    private void requestCourseData() {
        // Sends courseId and the current uid as request parameters; uid and requestParams are kept
        // in fields.
        RequestQueue requestQueue = BaseApplication.getRequestQueue();
        uid = BaseApplication.getInstance().getUserId();

        requestParams = new HashMap<>();
        requestParams.put("courseId", courseId);
        requestParams.put("uid", String.valueOf(uid));

        GsonRequest<CourseData> carouselRequest = new GsonRequest<>(
                Request.Method.POST, ApiUrls.baseUrl + ApiUrls.courseVideoUrl,
                CourseData.class, requestParams,
                new Response.Listener<CourseData>() {
                    @Override
                    public void onResponse(CourseData courseData) {
                        // A response without a course is dropped, leaving the screen without a
                        // player or a chapter list.
                        if (courseData != null && courseData.getCourse() != null) {
                            onCourseLoaded(courseData);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.showCustomToast(IjkVideoActicity.instance, "获取信息失败,请检查网络!");
            }
        });

        carouselRequest.setRetryPolicy(new RequestRetryPolicy());
        requestQueue.add(carouselRequest);
    }

    protected void onCourseLoaded(CourseData courseData) {
        this.courseData = courseData;
        this.course = courseData.getCourse();

        if (course != null) {
            // currentCourse has to be set before resolveVideo, because showChapterFragment hands
            // it to the fragment.
            setCourse(course);

            titleView.setText(course.getTitle());
            resolveVideo();
        } else {
            finish();
        }
    }

    /**
     * Must run before the response arrives, since onCourseLoaded writes the course title into
     * titleView.
     */
    private void bindViews() {
        titleView = (TextView) findViewById(R.id.tv_16);
        contentFrame = (FrameLayout) findViewById(R.id.fl_content);
    }

    private void resolveVideo() {
        // The fragment is shown before any video check, so the chapter list appears even when no
        // playable source is found.
        showChapterFragment();

        List<Chapter> chapters = course.getChapterList();
        if (course != null && chapters != null && chapters.size() > 0) {
            // 设置为当前课程
            setCourse(course);
            // The player is set up when the first node of the first chapter has a non-blank
            // videoPath, or otherwise when polyv_vid is non-blank. polyv_vid is preferred as the
            // vid, and videoPath is the fallback when polyv_vid is blank.
            if (course.getChapterList().get(0).getNodeList() != null && course.getChapterList().get(0).getNodeList().size() > 0
                    && !StringUtils2.isBlank(course.getChapterList().get(0).getNodeList().get(0).getVideoPath())) {
                // For example, polyv_vid v gives videoId v even when the first node's videoPath is
                // p, while a blank polyv_vid gives p.
                videoId = courseData.getPolyv_vid();
                // 判断是否有polyv_vid,没有的话使用videoPath作为vid,有的话使用polyv_vid作为vid
                if (StringUtils2.isBlank(courseData.getPolyv_vid())) {
                    videoId = course.getChapterList().get(0).getNodeList().get(0).getVideoPath();
                }
                if (StringUtils2.isBlank(course.getChapterList().get(0).getNodeList().get(0).getVideoPath())) {
                    videoId = courseData.getPolyv_vid();
                }
                setupPlayer();
            } else {// 课程节点中videoPath为空值或没有课程节点
                if (!StringUtils2.isBlank(courseData.getPolyv_vid())) {
                    videoId = courseData.getPolyv_vid();
                    setupPlayer();
                } else {
                    // With no source, videoId is cleared and setupPlayer is not called, so the
                    // player stays idle; a course without chapters ends the same way below.
                    videoId = "";
                }
            }
        } else {
            videoId = "";
        }
    }

    private void setupPlayer() {

        // Set before the listeners are attached and before startPlayback. This makes startPlayback
        // call videoView.start() directly, and the prepared handler skips its pause branch while
        // the flag stays true.
        readyToPlay = true;
        // 设置各监听器
        videoView.setOnPreparedListener(new OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                videoView.setVideoLayout(0);
                logoView.setVisibility(View.VISIBLE);
                // savedPosition is non-zero only if an advertisement or an orientation switch
                // stored it after setupPlayer reset it to 0, so a freshly set video starts from
                // the beginning.
                if (savedPosition > 0) {
                    // 如果视频有播放记录，跳转到记录点
                    videoView.seekTo(savedPosition);
                }
                if (!readyToPlay) {
                    // 暂停视频
                    videoView.pause(true);
                    // 显示首次开始播放视图
                    if (playType == PlayType.vid)
                        firstStartView.show(playerContainer, videoId);
                }
                Toast.makeText(
                        IjkVideoActicity.this,
                        String.format("是否在线播放 %b",
                                !videoView.isLocalPlay()), Toast.LENGTH_SHORT);
            }
        });

        videoView.setOnVideoStatusListener(new IjkVideoView.OnVideoStatusListener() {
            @Override
            public void onStatus(int statusCode) {

            }
        });

        videoView.setOnVideoPlayErrorLisener(new IjkVideoView.OnVideoPlayErrorLisener() {
            @Override
            public boolean onVideoPlayError(IjkVideoView.ErrorReason reason) {
                return false;
            }
        });
        videoView.setOnQuestionOutListener(new IjkVideoView.OnQuestionOutListener() {

            @Override
            public void onOut(final QuestionVO question) {
                // The question callback is wrapped in runOnUiThread so the overlay views are
                // created and shown on the main thread.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // Type 0 shows a quiz overlay and type 1 the end-of-preview overlay; each
                        // is created once, bound to videoView and reused, and any other type is
                        // ignored.
                        switch (question.getType()) {
                            // 视频弹题
                            case 0:
                                if (questionView == null) {
                                    questionView = new PolyvQuestionView(
                                            IjkVideoActicity.this);
                                    // 为视频弹题视图绑定polyv播放器，绑定后可在问题视图中调用控制视频播放的方法
                                    questionView.setIjkVideoView(videoView);
                                }
                                // 为视频弹题视图传入问题数据并显示
                                questionView.show(playerContainer, question);
                                break;

                            // 试看时间到弹出试看结束视图
                            case 1:
                                if (auditionView == null) {
                                    auditionView = new PolyvAuditionView(
                                            IjkVideoActicity.this);
                                    auditionView.setIjkVideoView(videoView);
                                }
                                auditionView.show(playerContainer, question);
                                break;

                        }
                    }

                });
            }
        });
        videoView
                .setOnQuestionAnswerTipsListener(new IjkVideoView.OnQuestionAnswerTipsListener() {

                    @Override
                    public void onTips(String tip) {
                        // questionView is created only when a type-0 question is shown, so tips
                        // are expected to follow such a question.
                        questionView.showAnswerTips(tip);
                    }
                });

        videoView
                .setOnAdvertisementOutListener(new IjkVideoView.OnAdvertisementOutListener() {

                    @Override
                    public void onOut(Video.ADMatter adMatter) {
                        // The position is stored before the advertisement overlay takes over, so
                        // the prepared handler can seek back to it.
                        savedPosition = videoView.getCurrentPosition();
                        if (advertisementView == null) {
                            advertisementView = new PolyvPlayerAdvertisementView(
                                    IjkVideoActicity.this);
                            advertisementView.setIjkVideoView(videoView);
                        }
                        advertisementView.show(playerContainer, adMatter);
                    }
                });

        videoView
                .setOnPlayPauseListener(new IjkVideoView.OnPlayPauseListener() {

                    @Override
                    public void onPlay() {
                    }

                    @Override
                    public void onPause() {

                    }

                    // Hides the logo and fills the progress bar; mediaController is assigned later
                    // in this method, before playback can reach completion.
                    @Override
                    public void onCompletion() {
                        // 视频播放完毕则移除logo
                        logoView.setVisibility(View.GONE);
                        // 视频播放完毕则将进度条设置到最大值
                        mediaController.setProgressMax();
                    }

                });

        videoView
                .setOnVideoSRTListener(new IjkVideoView.OnVideoSRTListener() {

                    @Override
                    public void onVideoSRT(PolyvSRTItemVO srtItem) {
                        if (srtItem == null) {
                            // 字幕结束时将字幕文字置空
                            srtView.setText("");
                        } else {
                            // 获取字幕文字填充到字幕视图中
                            srtView.setText(srtItem.getSubTitle());
                        }
                    }
                });
        // A tap on the player toggles the control bar; the left and right swipe handlers below do
        // nothing.
        videoView.setClick(new IjkVideoView.Click(){
            @Override
            public void callback(boolean firstFlag, boolean secondFlag) {
                mediaController.toggleVisiblity();
            }
        });
        // Brightness moves in steps of 5 and volume in steps of 10, both clamped to 0..100:
        // brightness 98 raised gives 100, and volume 4 lowered gives 0.
        videoView.setLeftUp(new IjkVideoView.LeftUp(){
            @Override
            public void callback(boolean firstFlag, boolean secondFlag) {
                int i = videoView.getBrightness()+5;
                if(i > 100)i=100;
                videoView.setBrightness(i);
            }
        });
        videoView.setLeftDown(new IjkVideoView.LeftDown(){
            @Override
            public void callback(boolean firstFlag, boolean secondFlag) {
                int i = videoView.getBrightness()-5;
                if(i < 0)i=0;
                videoView.setBrightness(i);
            }
        });
        videoView.setRightUp(new IjkVideoView.RightUp(){
            @Override
            public void callback(boolean firstFlag, boolean secondFlag) {
                int i = videoView.getVolume()+10;
                if(i > 100)i=100;
                videoView.setVolume(i);
            }
        });
        videoView.setRightDown(new IjkVideoView.RightDown(){
            @Override
            public void callback(boolean firstFlag, boolean secondFlag) {
                int i = videoView.getVolume()-10;
                if(i < 0)i=0;
                videoView.setVolume(i);
            }
        });
        videoView.setSwipeLeft(new IjkVideoView.SwipeLeft(){
            @Override
            public void callback(boolean firstFlag, boolean secondFlag) {

            }
        });
        videoView.setSwipeRight(new IjkVideoView.SwipeRight(){
            @Override
            public void callback(boolean firstFlag, boolean secondFlag) {

            }
        });
        // 导航栏各按钮监听器
        mediaController = new MediaController(this, false);
        // A new controller is built on every setupPlayer call, including each ExamEvent, and
        // videoView serves as both its control target and its anchor.
        mediaController.setIjkVideoView(videoView);
        mediaController.setAnchorView(videoView);

        // 设置播放控件导航栏
        videoView.setMediaController(mediaController);

        mediaController
                .setOnBoardChangeListener(new MediaController.OnBoardChangeListener() {
                    @Override
                    public void onPortrait() {
                        IjkVideoActicity.this.switchToLandscape();
                    }

                    @Override
                    public void onLandscape() {
                        IjkVideoActicity.this.switchToPortrait();
                    }
                });
        mediaController
                .setOnVideoChangeListener(new MediaController.OnVideoChangeListener() {
                    // The layout change is passed to runOnUiThread before it touches videoView.
                    @Override
                    public void onVideoChange(int layout) {
                        final int flayout = layout;
                        IjkVideoActicity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                videoView.setVideoLayout(flayout);
                            }
                        });
                    }

                });

        // 旋转屏幕成为播放模式
        switch (playMode) {
            case landScape:
                IjkVideoActicity.this.switchToLandscape();
                break;
            // Because playMode is always portrait, every call lays out the portrait box and
            // requests portrait orientation, so an ExamEvent switch also returns a landscape
            // screen to portrait. That switch stores the old video's position, and savedPosition
            // is then cleared so the new video starts at 0.
            case portrait:
                IjkVideoActicity.this.switchToPortrait();
                break;
            default:
                break;
        }
        // 新视频从头开始播放
        savedPosition = 0;

        switch (playType) {
            // A blank vid shows a toast and skips setVid, but startPlayback below still runs.
            case vid:
                // 开始播放vid视频
                if (StringUtils2.isBlank(videoId)) {
                    ToastUtil.showCustomToast(this, "该视频无法播放");
                    break;
                }
                videoView.setVid(videoId);
                break;
            // Hides the loading bar and hands videoId to setVideoPath as a direct address instead
            // of a vid.
            case url:
                loadingBar.setVisibility(View.GONE);
                // 开始播放m3u8视频
                videoView.setVideoPath(videoId);
                break;
        }
        // 开始播放视频
        startPlayback();
    }

    /**
     * 开始播放视频
     */
    private void startPlayback() {
        // readyToPlay is true after setupPlayer, so this branch starts playback at once.
        // Otherwise, for a vid, a first-start view is created once, and its button starts playback
        // and hides the view.
        if (readyToPlay) {
            videoView.start();
            Logger.logError("IjkVideoActicity","startNow==true+videoView.onStart");
        } else {
            if (playType == PlayType.vid && firstStartView == null) {
                Logger.logError("IjkVideoActicity","playerFirstStartView == null");
                firstStartView = new PolyvPlayerFirstStartView(this);
                firstStartView
                        .setCallback(new PolyvPlayerFirstStartView.Callback() {

                            @Override
                            public void onClickStart() {
                                videoView.start();
                                firstStartView
                                        .hide();
                            }
                        });
            }

        }
    }

    /**
     * 显示课程列表Fragment
     */
    private void showChapterFragment() {
        Bundle args = new Bundle();
        args.putSerializable("course", currentCourse);
        VideoListFragment fragment = new VideoListFragment();
        fragment.setArguments(args);
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        transaction.replace(R.id.fl_content, fragment);
        // commitAllowingStateLoss lets the replace go through even if the network response arrives
        // after the activity state was saved, where commit() would throw.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 设置横屏参数
     */
    public void switchToLandscape() {

        // Uses the measured size swapped: a 1080 by 1920 screen gives a 1920 by 1080 full-screen
        // box, compared with 1080 by 810 in portrait. The playback position is saved before the
        // orientation request.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                screenHeight, screenWidth);
        playerContainer.setLayoutParams(layoutParams);
        savedPosition = videoView.getCurrentPosition();// 保存播放进度

        // 设置activity的方向
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

    }

    /**
     * 设置竖屏参数
     */
    public void switchToPortrait() {

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                screenWidth, portraitHeight);
        playerContainer.setLayoutParams(layoutParams);
        savedPosition = videoView.getCurrentPosition();// 保存播放进度

        // 设置activity的方向
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Each overlay that is showing is hidden and refreshed. The question and audition views
        // are handled with else-if, so at most one of those two is refreshed per change.
        super.onConfigurationChanged(newConfig);
        // 设置视频控件的显示方式
        if (videoView != null)
            videoView.setVideoLayout(0);
        if (mediaController != null)
            mediaController.hide();

        if (questionView != null && questionView.isShowing()) {
            questionView.hide();
            questionView.refresh();
        } else if (auditionView != null && auditionView.isShowing()) {
            auditionView.hide();
            auditionView.refresh();
        }

        if (firstStartView != null && firstStartView.isShowing()) {
            firstStartView.hide();
            firstStartView.refresh();
        }

        if (advertisementView != null && advertisementView.isShowing()) {
            advertisementView.hide();
            advertisementView
                    .refresh();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A key can arrive before setupPlayer has built the controller, so one is created here to
        // receive dispatchKeyEvent; a key it consumes goes no further.
        if (null == this.mediaController) {
            this.mediaController = new MediaController(this, false);
            this.mediaController.setIjkVideoView(videoView);
            this.mediaController.setAnchorView(this.videoView);
        }
        if (mediaController.dispatchKeyEvent(event))
            return true;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() runs first, then the player is released and the overlays hidden;
        // onDestroy repeats the same cleanup for other exits.
        super.onBackPressed();
        if (videoView != null) {
            videoView.release(true);
        }

        if (questionView != null)
            questionView.hide();
        if (auditionView != null)
            auditionView.hide();
        if (firstStartView != null)
            firstStartView.hide();
        if (advertisementView != null) {
            advertisementView
                    .hide();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            videoView.release(true);
        }

        if (questionView != null)
            questionView.hide();
        if (auditionView != null)
            auditionView.hide();
        if (firstStartView != null)
            firstStartView.hide();
        if (advertisementView != null) {
            advertisementView
                    .hide();
        }

        // Pairs with the registration in onCreate; without it EventBus would keep this activity as
        // a subscriber.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onClick(View view) {
        // Only the logo id is handled, and it closes the page; clicks on other views are ignored.
        switch (view.getId()) {

            // 点击logo关闭页面
            case R.id.logo:
                finish();
                break;
            default:
                break;
        }
    }

    //视频切换
    public void onEventMainThread(ExamEvent event) {
        // The event's word becomes the new vid. setupPlayer then rebuilds the listeners and
        // controller, resets the position and plays it, or shows a toast if the word is blank.
        videoId =  event.getWord();
        setupPlayer();

    }

    @Override
    public void onResume()
    {
        super.onResume();
        // MobclickAgent is told of each resume and pause so the page is tracked in usage
        // analytics.
        MobclickAgent.onResume(this);
     }
    @Override
    public void onPause()
    {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
