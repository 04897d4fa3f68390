/*
 * Shows one exam point as a page inside ExamPointActivity. The page holds a header with a video
 * player, the point's name, its grasp level, ratings and HTML content, then question and note
 * sections, and a bottom bar with collect, note, strengthen and practice actions. On view creation
 * it reads its arguments and picks up saved video progress from the activity's per-item
 * SparseArray. It then wires the player and loads the page data and notes asynchronously;
 * bindPageBean fills the header and chooses between the purchase fragment and the full content.
 * Video progress, scroll distance and played seconds are written to the shared save bean at pause,
 * completion, data prompts and page scrolls, and EventBus events reload the data for a matching
 * test item.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.aliyun.vodplayerview.widget.AliyunScreenMode;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.cybevel.cloudinstitute.callback.OnFinishCallback;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.AskPageAdapter;
import com.cybevel.cloudinstitute.adapter.CommentRecyclerAdapter;
import com.cybevel.cloudinstitute.adapter.TimelineAdapter;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseDataBindingFragment;
import com.cybevel.cloudinstitute.data.AskPage;
import com.cybevel.cloudinstitute.data.CommentData;
import com.cybevel.cloudinstitute.data.DeliverUpdateNote;
import com.cybevel.cloudinstitute.data.ExamPointNoteData;
import com.cybevel.cloudinstitute.data.ExamPointPage;
import com.cybevel.cloudinstitute.data.ExamPointPageBean;
import com.cybevel.cloudinstitute.data.QuestionAskPage;
import com.cybevel.cloudinstitute.data.TimeLineNewDataBean;
import com.cybevel.cloudinstitute.data.examination.ExaminationVideoSaveBean;
import com.cybevel.cloudinstitute.databinding.CustomIncludeBindingBase;
import com.cybevel.cloudinstitute.databinding.ExamStrengthenBaseBinding;
import com.cybevel.cloudinstitute.databinding.ExplainBaseBinding;
import com.cybevel.cloudinstitute.databinding.QuestionDetailBindingBase;
import com.cybevel.cloudinstitute.databinding.WebviewBaseBinding;
import com.cybevel.cloudinstitute.event.AddNoteSuccessEvent;
import com.cybevel.cloudinstitute.event.AddQuestionEvent;
import com.cybevel.cloudinstitute.event.DeleteNoteSuccessEvent;
import com.cybevel.cloudinstitute.event.DeleteQuestionEvent;
import com.cybevel.cloudinstitute.event.EditQuestionSuccessEvent;
import com.cybevel.cloudinstitute.event.GraspEvent;
import com.cybevel.cloudinstitute.event.LoginSuccessEvent;
import com.cybevel.cloudinstitute.event.MarrowPaySuccessEvent;
import com.cybevel.cloudinstitute.event.PlancePaySuccessEvent;
import com.cybevel.cloudinstitute.event.TimelineUpdateItemEvent;
import com.cybevel.cloudinstitute.event.examvideo.FullToSmallEvent;
import com.cybevel.cloudinstitute.event.examvideo.NextExamPointEvent;
import com.cybevel.cloudinstitute.event.examvideo.ScrollExamPointEvent;
import com.cybevel.cloudinstitute.model.ExamPointDetailModel;
import com.cybevel.cloudinstitute.model.NoteModel;
import com.cybevel.cloudinstitute.ui.activity.AddAnswerAsk;
import com.cybevel.cloudinstitute.ui.activity.AskListActivity;
import com.cybevel.cloudinstitute.ui.activity.BalanceQuintessenceExActivity;
import com.cybevel.cloudinstitute.ui.activity.CommonWebViewActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPointActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPointLearningActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPointStrengtheningActivity;
import com.cybevel.cloudinstitute.ui.activity.MyNoteListActivity;
import com.cybevel.cloudinstitute.ui.activity.PublishNoteDynamicActivity;
import com.cybevel.cloudinstitute.ui.activity.QuestionDetailActivity;
import com.cybevel.cloudinstitute.util.ExamPointCache;
import com.cybevel.cloudinstitute.util.JavaScriptinterface;
import com.cybevel.cloudinstitute.util.TimelineConverter;
import com.cybevel.cloudinstitute.util.analysis.ExamTracker;
import com.cybevel.cloudinstitute.util.analysis.OrderTracker;
import com.cybevel.cloudinstitute.util.player.PlayDurationTimer;
import com.cybevel.cloudinstitute.util.player.VideoPlayerController;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.ActivityNavigator;
import com.cybevel.cloudinstitute.view.CenteredImageSpan;
import com.cybevel.cloudinstitute.view.DividerDecoration;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.util.ContextUtil;
import com.cybevel.cloudinstitute2.util.NetworkUtils2;
import com.cybevel.cloudinstitute2.util.ScreenUtils;
import com.cybevel.cloudinstitute2.util.SpUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Exam point detail page.
 * Uses {@link ExamPointDetailModel} for data loading, {@code CustomIncludeBindingBase}
 * for section headers, {@code NoteModel} for note loading, and {@code VideoPlayerController}
 * for video playback.
 */
public class ExamPointDetailFragment extends BaseDataBindingFragment<ExamStrengthenBaseBinding> {

    // --- Static resources ---
    private static SparseArray<ExaminationVideoSaveBean> saveBeanCache = new SparseArray<>();
    /**
     * Holds the single icon drawn as an inline image span after the exam point name when is_elite
     * is 1; bindPageBean reads index 0.
     */
    private static final int[] essenceIcons = {R.drawable.icon_essence1};

    // --- Video player ---
    private VideoPlayerController videoManager;
    /**
     * Inline player from the header, moved between videoRootLayout and the activity's full-screen
     * container by switchScreenMode; it is nulled in onDestroyView and onDestroy, which is why
     * several callbacks check it for null first.
     */
    private AliyunVodPlayerView videoPlayerView;
    /**
     * Counts seconds of actual playback: started on play, prepare and resume, paused on buffering,
     * pause, network prompts and errors, then read and reset by reportPlayDuration when the page
     * stops being the visible one.
     */
    private PlayDurationTimer playDurationTimer;
    /**
     * Per-item progress record holding progress and duration in seconds plus scroll distance; the
     * same object is put into saveBeanCache under testItemId so another fragment for this item can
     * resume from it.
     */
    private ExaminationVideoSaveBean saveBean;
    /**
     * Total video length in seconds, filled in onPrepared only when the player reports a positive
     * duration; it stays 0 before that and is sent as the total in reportPlayDuration.
     */
    private long videoDuration;

    // --- Video views ---
    private ProgressBar progressBar;
    private RelativeLayout videoCoverLayout;
    private RelativeLayout videoRootLayout;
    private ImageView coverImage;
    private View videoShadowView;
    private TextView reloadText;
    /**
     * The text of this view is the play overlay's state: the play click handler dispatches on the
     * exact label string, so any new or changed label must be matched there, and an empty label
     * makes clicks do nothing.
     */
    private TextView playButtonText;
    private TextView videoTitleText;
    private LinearLayout playLayout;
    /**
     * Shadow view owned by the player, fetched at the end of initVideoView after the controller is
     * initialised; it is null until then, hence the null checks in some handlers.
     */
    private View playShadow;

    // --- State ---
    private int testItemId;
    private int packageId;
    /**
     * Zero-based pager position; compared with totalFragments - 1 to decide whether a finished
     * video offers the next exam point or a replay, e.g. with size 5 only index 4 shows replay.
     */
    private int fragmentIndex;
    private int totalFragments;
    /**
     * Set once the page reports at least one practice question; getGuideView hands the guide view
     * to the activity only when this is true.
     */
    private boolean hasQuestions;
    private boolean collected;
    /**
     * True when open_strengthen is not 1, i.e. when the badge is shown; it is copied into the
     * arguments under "strengthen" in onDestroyView and onSaveInstanceState so onViewCreated can
     * rebuild the strengthen entry.
     */
    private boolean strengthenOpen;
    /**
     * True when the displayed note belongs to the signed-in user; it switches the note action to
     * editing and makes openPublishNote pass the first note's details.
     */
    private boolean hasOwnNote;
    /**
     * Bottom bar width in pixels, 0 until its first layout; adjustButtonWidths waits for a layout
     * pass while it is 0.
     */
    private int contentWidth;
    /**
     * Position reported by the player's retry listener; when positive, onPrepared seeks there
     * instead of to the saved progress.
     */
    private int retryPosition;
    private String examPointName;
    private String chapterTitle;
    private String videoId;
    private String videoUrl;
    private String coverUrl;
    /**
     * Changed only in onConfigurationChanged while a controller exists; it picks the completion
     * label and whether switchScreenMode builds the inline or the full-screen layout.
     */
    private int screenOrientation = Configuration.ORIENTATION_PORTRAIT;

    // --- Data ---
    private ExamPointPageBean pageBean;
    /**
     * Backing list shared with noteAdapter, so bindNoteData clears and refills it in place rather
     * than replacing it; its first entry is taken as the user's own note when editing.
     */
    private ArrayList<TimeLineNewDataBean.DataBean.ListBean> noteList = new ArrayList<>();
    private TimelineAdapter noteAdapter;
    /**
     * Inflated in initVideoView and added as the RecyclerView header; initQuestionSection reads
     * its includes, so it must run after initVideoView.
     */
    private QuestionDetailBindingBase headerBinding;
    private CustomIncludeBindingBase questionSection;
    private CustomIncludeBindingBase noteSection;
    /**
     * Replaced on every loadPageData call; toggleCollect uses whichever instance was created last.
     */
    private ExamPointDetailModel detailModel;

    // --- Video source listener ---
    private VideoPlayerController.PlayerStsCallback videoLoadListener = new VideoPlayerController.PlayerStsCallback() {
        @Override
        public void onSuccess() {
            if (!ContextUtil.isContextAlive(getActivity())) return;
            if (progressBar != null) progressBar.setVisibility(View.GONE);
            if (reloadText != null) reloadText.setVisibility(View.GONE);
            if (playLayout != null) playLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public void onFailure() {
            if (!ContextUtil.isContextAlive(getActivity())) return;
            if (progressBar != null && progressBar.getVisibility() == View.VISIBLE) {
                progressBar.setVisibility(View.GONE);
            }
            if (reloadText != null) reloadText.setVisibility(View.VISIBLE);
        }
    };

    @Override
    protected boolean isCustomInflate() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_examination_point_detail2;
    }

    // ========== Lifecycle ==========

    @Override
    protected void beforeInflate() {
        // The controller is created before the layout is inflated, so it already exists when
        // initVideoView hands it the player view.
        super.beforeInflate();
        videoManager = new VideoPlayerController(getActivity());
        videoManager.applyNoActionTheme();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // onViewCreated can run again on the same instance when its view is rebuilt, and EventBus
        // refuses a second registration of the same subscriber, so the check keeps registration
        // single.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Order matters: testItemId must be read before the save bean lookup, the header must be
        // inflated before the sections are taken from it, and the sections must exist before
        // listeners are bound.
        readArguments();
        initExaminationBean();
        initVideoView();
        initQuestionSection();
        bindClickListeners();
        loadPageData(true);
        loadNotes(true);

        // Only the page the pager opened on reports itself as last studied here; other pages
        // report through setUserVisibleHint when they become visible.
        if (fragmentIndex == getArguments().getInt("DEFAULT_POSITION")) {
            reportContinueTest();
        }

        // pageBean survives view destruction because the fragment instance is kept, so on a
        // rebuilt view the saved "strengthen" flag restores the strengthen entry without waiting
        // for the reload.
        if (getArguments().getBoolean("strengthen") && pageBean != null) {
            setupStrengthenEntry(pageBean);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking starts here and is paired with onPageEnd in onPause so the analytics page
        // time covers the resumed period.
        MobclickAgent.onPageStart("考点学习详情页");
        MobclickAgent.onResume(context2);
        // Player lifecycle calls are forwarded here and in onStop and onDestroyView so playback
        // follows the fragment.
        if (videoPlayerView != null) {
            videoPlayerView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("考点学习详情页");
        MobclickAgent.onPause(context2);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (videoPlayerView != null) {
            videoPlayerView.onStop();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The arguments bundle outlives the view, which is how strengthenOpen reaches the next
        // onViewCreated.
        getArguments().putBoolean("strengthen", strengthenOpen);
        // The controller is dropped together with the player so the handlers that check
        // videoManager for null stop using it.
        if (videoPlayerView != null) {
            videoPlayerView.onDestroy();
            videoPlayerView = null;
            videoManager = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering only in onDestroy keeps the instance subscribed while its view is gone;
        // the handlers guard with isAdded/isVisible or with a null check on the player.
        EventBus.getDefault().unregister(this);
        // Both onDestroyView and onDestroy release the player; whichever runs first nulls it, so
        // the second one skips the release.
        if (videoPlayerView != null) {
            videoPlayerView.onDestroy();
            videoPlayerView = null;
            videoManager = null;
        }
    }

    /**
     * Packs the pager arguments: this page's index, the index the pager opened on, the test item
     * id, the total page count and the package id.
     */
    public static ExamPointDetailFragment newInstance(int fragmentIndex, int defaultPosition, int testItemId, int size, int packageId) {
        Bundle args = new Bundle();
        args.putInt("fragment_index", fragmentIndex);
        args.putInt("DEFAULT_POSITION", defaultPosition);
        args.putInt("INTENT_KEY_TEST_ITEM_ID", testItemId);
        args.putInt("size", size);
        args.putInt("packageId", packageId);
        ExamPointDetailFragment fragment = new ExamPointDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void readArguments() {
        Bundle args = getArguments();
        // With no arguments all ids stay 0, so initExaminationBean skips the cache lookup because
        // testItemId is not positive.
        if (args == null) return;
        testItemId = args.getInt("INTENT_KEY_TEST_ITEM_ID");
        packageId = args.getInt("packageId");
        fragmentIndex = args.getInt("fragment_index");
        totalFragments = args.getInt("size");
    }

    /**
     * Points the static cache at the host activity's SparseArray, so later saveBeanCache.put calls
     * land in the collection shared by every page. The host must be an ExamPointActivity for the
     * cast. When no bean exists for testItemId, a fresh one carrying that id is created.
     */
    private void initExaminationBean() {
        if (getActivity() != null) {
            saveBeanCache = ((ExamPointActivity) getActivity()).getExamSaveBeans();
        }
        if (saveBeanCache != null && testItemId > 0) {
            saveBean = saveBeanCache.get(testItemId);
        }
        if (saveBean == null) {
            saveBean = new ExaminationVideoSaveBean();
            saveBean.setExaminationId(testItemId);
        }
    }

    public int getTestItemId() {
        return testItemId;
    }

    // ========== Initialization ==========

    private void initQuestionSection() {
        // The note adapter is bound to noteList here but is attached to the note list view only
        // when bindNoteData finds notes.
        noteAdapter = new TimelineAdapter(context2, noteList);
        noteAdapter.setShowFollow(false);
        noteAdapter.setDynamicType(4);
        noteAdapter.setFragment(this);

        questionSection = headerBinding.questionInclude;
        noteSection = headerBinding.noteInclude;

        questionSection.titleText.setText("问大家");
        questionSection.actionText.setText("提问");
        questionSection.emptyText.setText("此刻你想问什么...");
        Drawable drawable = ResourceUtil.getDrawable(R.drawable.icon_question);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        questionSection.actionText.setCompoundDrawables(drawable, null, null, null);

        // The retry control of the loading layout reloads only the page data; notes are not
        // requested again.
        binding.loadingLayout.setOnResetListener((OnFinishCallback) () -> loadPageData(true));

        // Captures the bottom bar width after its first layout. The listener removes itself so it
        // runs once, and contentWidth stays 0 before that.
        binding.bottomBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                binding.bottomBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                contentWidth = binding.bottomBar.getWidth();
            }
        });
    }

    private void initVideoView() {
        playDurationTimer = new PlayDurationTimer();
        // Inflated with no parent, because it becomes the header view of the comment adapter below
        // rather than part of the fragment layout.
        headerBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.header_examination_detail, null, false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.addItemDecoration(new DividerDecoration(context2, getResources().getColor(R.color.y_line_divider), 0.5f));
        // The comment list is a fresh local that starts empty, so what the RecyclerView shows
        // comes from the header view added below.
        ArrayList<CommentData> commentDatas = new ArrayList<>();
        CommentRecyclerAdapter adapter = new CommentRecyclerAdapter(getActivity(), R.layout.item_discussions_layout, commentDatas);
        binding.recyclerView.setAdapter(adapter);

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // scrollOffset is a running sum of vertical deltas, e.g. 300 down then 100 up
                // gives 200. It is saved into the bean and used when switchScreenMode returns to
                // portrait.
                scrollOffset += dy;
                saveBean.setExaminationScrollDistance(scrollOffset);
            }
        });

        View headerView = headerBinding.getRoot();
        adapter.addHeaderView(headerView);

        progressBar = headerView.findViewById(R.id.videoProgress);
        videoPlayerView = headerView.findViewById(R.id.video_view);
        videoCoverLayout = headerView.findViewById(R.id.relVideoCover);
        coverImage = headerView.findViewById(R.id.imgVideoCover);
        videoShadowView = headerView.findViewById(R.id.viewVideoShadow);
        playButtonText = headerView.findViewById(R.id.tvCybevelVideoPlay);
        playLayout = headerView.findViewById(R.id.linearVideoPlay);
        reloadText = headerView.findViewById(R.id.tvStsReload);

        // Chooses the first label from saved seconds: progress equal to duration means finished
        // (replay), positive but smaller means partial (continue), and 0 means not started. For
        // example, duration 120 with progress 120 gives replay and progress 45 gives continue.
        long videoDur = saveBean.getVideoDuration();
        int progress = saveBean.getExaminationProgress();
        if (progress > 0) {
            if (videoDur == progress) {
                playButtonText.setText("重新播放");
            } else {
                playButtonText.setText("继续学习");
            }
        } else {
            playButtonText.setText("即刻学习");
        }

        videoRootLayout = headerView.findViewById(R.id.relVideoRoot);
        videoTitleText = headerView.findViewById(R.id.tvVideoText);

        // Reload shows the spinner, hides the overlay and asks for fresh STS credentials; the
        // outcome comes back through videoLoadListener.
        reloadText.setOnClickListener(v -> {
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
                reloadText.setVisibility(View.GONE);
                playLayout.setVisibility(View.GONE);
            }
            videoManager.loadVidSts(videoId, videoLoadListener);
        });

        // Dispatches on the current label. Every branch hides or shows the spinner, overlay,
        // shadow and reload text to match what happens next, and a blank label returns before any
        // action.
        playLayout.setOnClickListener(v -> {
            if (videoManager == null) return;
            String buttonText = playButtonText.getText().toString().trim();
            if (StringUtils2.isBlank(buttonText)) return;

            // Every label except "继续学习" needs an available network before anything starts; a toast
            // explains the refusal.
            if (!"继续学习".equals(buttonText)) {
                if (!NetworkUtils2.isNetworkAvailable()) {
                    ToastUtil.showCustomToast(getContext(), "网络不可用，请检查网络！");
                    return;
                }
            }

            if ("继续学习".equals(buttonText)) {
                IAliyunVodPlayer.PlayerState playerState = videoPlayerView.getPlayerState();
                if ("TQ".equals("GSE")) {
                    OrderTracker.reportEvent("xiaoxi_study_studytestingcentre_vedioplaynow_click");
                } else {
                    OrderTracker.reportEvent("kb_study_studytestingcentre_vedioplaynow_click");
                }

                // Idle means nothing is loaded yet, so applySource(true) starts loading and the
                // spinner stays until the prepare or seek callbacks hide it; if the controller is
                // not ready, the reload text is offered instead.
                if (playerState == IAliyunVodPlayer.PlayerState.Idle) {
                    if (videoManager.isReady()) {
                        videoManager.applySource(true);
                        playLayout.setVisibility(View.GONE);
                        progressBar.setVisibility(View.VISIBLE);
                        playShadow.setVisibility(View.GONE);
                    } else {
                        playShadow.setVisibility(View.GONE);
                        playLayout.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                        reloadText.setVisibility(View.VISIBLE);
                    }
                } else if (playerState == IAliyunVodPlayer.PlayerState.Paused ||
                           playerState == IAliyunVodPlayer.PlayerState.Stopped ||
                           playerState == IAliyunVodPlayer.PlayerState.Prepared) {
                    if (videoManager.isReady()) {
                        videoPlayerView.start();
                        playLayout.setVisibility(View.GONE);
                        playShadow.setVisibility(View.GONE);
                        playDurationTimer.start();
                    } else {
                        playLayout.setVisibility(View.GONE);
                        reloadText.setVisibility(View.VISIBLE);
                        playShadow.setVisibility(View.VISIBLE);
                    }
                } else if (playerState == IAliyunVodPlayer.PlayerState.Error) {
                    ToastUtil.showCustomToast(context2, "播放器出错！");
                    playShadow.setVisibility(View.VISIBLE);
                }
            } else if ("下一个考点".equals(buttonText)) {
                if ("TQ".equals("GSE")) {
                    OrderTracker.reportEvent("xiaoxi_study_studytestingcentre_vedio_next_click");
                } else {
                    OrderTracker.reportEvent("kb_study_studytestingcentre_vedio_next_click");
                }
                playShadow.setVisibility(View.GONE);
                playLayout.setVisibility(View.VISIBLE);
                playButtonText.setText("重新播放");
                EventBus.getDefault().post(new NextExamPointEvent());
            } else if ("即刻学习".equals(buttonText)) {
                if ("TQ".equals("GSE")) {
                    OrderTracker.reportEvent("xiaoxi_study_studytestingcentre_vedioplaynow_click");
                } else {
                    OrderTracker.reportEvent("kb_study_studytestingcentre_vedioplaynow_click");
                }
                if (videoManager.isReady()) {
                    videoManager.applySource(true);
                    playShadow.setVisibility(View.GONE);
                    playLayout.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                } else {
                    playShadow.setVisibility(View.GONE);
                    playLayout.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    reloadText.setVisibility(View.VISIBLE);
                }
            } else if ("重新播放".equals(buttonText)) {
                if (playShadow != null) {
                    playShadow.setVisibility(View.GONE);
                }
                if (videoPlayerView != null) {
                    if (videoManager.isReady()) {
                        videoManager.applySource(true);
                        videoCoverLayout.setVisibility(View.GONE);
                        coverImage.setVisibility(View.GONE);
                        videoShadowView.setVisibility(View.GONE);
                        playLayout.setVisibility(View.GONE);
                        // The label is emptied so further taps on the hidden overlay fall into the
                        // blank-label early return.
                        playButtonText.setText("");
                    } else {
                        videoCoverLayout.setVisibility(View.VISIBLE);
                        coverImage.setVisibility(View.VISIBLE);
                        videoShadowView.setVisibility(View.VISIBLE);
                        playLayout.setVisibility(View.GONE);
                        playButtonText.setText("");
                        reloadText.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // These three listeners only report analytics events: the empty-area tap, entering full
        // screen, and the back button in full screen.
        videoPlayerView.setOnSingleTapListener(() -> {
            if ("TQ".equals("GSE")) {
                OrderTracker.reportEvent("xiaoxi_study_studytestingcentre_vedio_empty_click");
            } else {
                OrderTracker.reportEvent("kb_study_studytestingcentre_vedio_empty_click");
            }
        });

        videoPlayerView.setOnChangeScreenModeListener(mode -> {
            if (mode == AliyunScreenMode.Full) {
                if ("TQ".equals("GSE")) {
                    OrderTracker.reportEvent("xiaoxi_study_studytestingcentre_vediofullscreen_click");
                } else {
                    OrderTracker.reportEvent("kb_study_studytestingcentre_vediofullscreen_click");
                }
            }
        });

        videoPlayerView.setOnTitleBackListener(() -> {
            if ("TQ".equals("GSE")) {
                OrderTracker.reportEvent("xiaoxi_study_studytestingcentre_vediofullscreen_back_click");
            } else {
                OrderTracker.reportEvent("kb_study_studytestingcentre_vediofullscreen_back_click");
            }
        });

        // Buffering pauses the duration timer and its end restarts it, but only while the overlay
        // is hidden; with the overlay showing, the user has not started playback, so the timer is
        // left alone.
        videoPlayerView.setOnShowHideLoadingListener(new AliyunVodPlayerView.k() {
            @Override
            public void a(boolean isShow) {
                if (playLayout.getVisibility() != View.VISIBLE) {
                    if (isShow) {
                        playDurationTimer.pause();
                    } else {
                        playDurationTimer.start();
                    }
                }
            }
        });

        videoPlayerView.setOnResumeNeedDataListener(() -> {
            videoManager.applySource(false);
            videoPlayerView.getTipsView().d();
        });

        // Keeps the latest position reported for a retry; onPrepared checks it before the saved
        // progress.
        videoPlayerView.setRetryCurrentPositionListener(position -> retryPosition = position);

        // Saves the current position divided by 1000, e.g. 83500 becomes 83, so the page can
        // resume there. Only when this page is the visible one does it clear the spinner and cover
        // and pause the timer.
        videoPlayerView.setOn4GListener(() -> {
            if (videoPlayerView == null) return;
            if (videoCoverLayout == null) return;

            long curDuration = videoPlayerView.getVodPlayer().getCurrentPosition();
            if (saveBean != null) {
                saveBean.setExaminationProgress((int) (curDuration / 1000));
            }

            if (getUserVisibleHint()) {
                if (progressBar.getVisibility() == View.VISIBLE) {
                    progressBar.setVisibility(View.GONE);
                }
                if (videoCoverLayout.getVisibility() == View.VISIBLE) {
                    videoCoverLayout.setVisibility(View.GONE);
                }
                playDurationTimer.pause();
            }
        });

        // With a retry position, it seeks there and resumes timing. Otherwise it records the
        // duration in seconds (e.g. 120000 becomes 120) and then either passes the saved progress
        // to seekTo, uses 1 when the video was finished, or starts at once and hides the cover
        // when there is no progress.
        videoPlayerView.setOnPreparedListener(() -> {
            if (videoPlayerView == null) return;
            if (retryPosition > 0) {
                videoPlayerView.seekTo(retryPosition);
                playDurationTimer.start();
            } else {
                AliyunVodPlayer aliyunVodPlayer = videoPlayerView.getVodPlayer();
                if (aliyunVodPlayer != null) {
                    long duration = aliyunVodPlayer.getDuration() / 1000;
                    if (duration > 0) {
                        videoDuration = duration;
                        saveBean.setVideoDuration(videoDuration);
                    }
                }
                int progress2 = saveBean.getExaminationProgress();
                if (progress2 > 0) {
                    long duration2 = saveBean.getVideoDuration();
                    if (progress2 == duration2) {
                        videoPlayerView.seekTo(1);
                    } else {
                        videoPlayerView.seekTo(progress2);
                    }
                } else {
                    videoPlayerView.start();
                    progressBar.setVisibility(View.GONE);
                    coverImage.setVisibility(View.GONE);
                    videoShadowView.setVisibility(View.GONE);
                    videoCoverLayout.setVisibility(View.GONE);
                }
                playDurationTimer.start();
            }
        });

        // Clears the spinner, cover and shadow once a seek from onPrepared finishes, since that
        // path leaves them visible.
        videoPlayerView.setOnSeekCompleteListener(() -> {
            if (progressBar.getVisibility() == View.VISIBLE) {
                progressBar.setVisibility(View.GONE);
            }
            if (coverImage.getVisibility() == View.VISIBLE) {
                coverImage.setVisibility(View.GONE);
                videoShadowView.setVisibility(View.GONE);
            }
            if (videoCoverLayout.getVisibility() == View.VISIBLE) {
                videoCoverLayout.setVisibility(View.GONE);
            }
        });

        // Marks the item as fully watched by setting progress to the duration, so the next visit
        // labels it replay and onPrepared seeks to 1. It stores the bean in the shared cache,
        // stops the player and timer, then shows the cover: in portrait it offers the next point
        // unless this is the last page, and in landscape it offers replay.
        videoPlayerView.setOnCompletionListener(() -> {
            if (!ContextUtil.isContextAlive(getContext())) return;
            if (saveBean != null) {
                long videoDuration = saveBean.getVideoDuration();
                saveBean.setExaminationProgress((int) videoDuration);
                if (saveBeanCache != null) {
                    saveBeanCache.put(testItemId, saveBean);
                }
            }
            videoPlayerView.onStop();
            playDurationTimer.stop();

            if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
                videoCoverLayout.setVisibility(View.VISIBLE);
                coverImage.setVisibility(View.VISIBLE);
                videoShadowView.setVisibility(View.VISIBLE);
                playLayout.setVisibility(View.VISIBLE);

                if (fragmentIndex == (totalFragments - 1)) {
                    playButtonText.setText("重新播放");
                } else {
                    playButtonText.setText("下一个考点");
                }
            } else if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                videoCoverLayout.setVisibility(View.VISIBLE);
                coverImage.setVisibility(View.VISIBLE);
                videoShadowView.setVisibility(View.VISIBLE);
                playLayout.setVisibility(View.VISIBLE);
                playButtonText.setText("重新播放");
            }
        });

        // A Started state is handled as a pause: it shows the continue overlay, saves progress in
        // seconds, and pauses timing. Paused is handled as a resume and restarts timing. Completed
        // shows the next-point label in portrait and the replay label in landscape.
        videoPlayerView.setOnPlayStateBtnClickListener(playerState -> {
            if (playerState == IAliyunVodPlayer.PlayerState.Started) {
                if (playShadow != null) {
                    playShadow.setVisibility(View.VISIBLE);
                }
                videoCoverLayout.setVisibility(View.VISIBLE);
                playLayout.setVisibility(View.VISIBLE);
                playButtonText.setText("继续学习");

                // Position divided by 1000 before saving, e.g. 45600 becomes 45, matching the
                // seconds held in progress.
                int currentPosition = videoPlayerView.getCurrentPosition() / 1000;
                saveBean.setExaminationProgress(currentPosition);
                if (saveBeanCache != null) {
                    saveBeanCache.put(testItemId, saveBean);
                }

                playDurationTimer.pause();

                if ("TQ".equals("GSE")) {
                    OrderTracker.reportEvent("xiaoxi_study_studytestingcentre_vedioplaypause_click");
                } else {
                    OrderTracker.reportEvent("kb_study_studytestingcentre_vedioplaypause_click");
                }
            } else if (playerState == IAliyunVodPlayer.PlayerState.Paused) {
                if (playShadow != null) {
                    playShadow.setVisibility(View.GONE);
                }
                videoCoverLayout.setVisibility(View.GONE);
                playLayout.setVisibility(View.GONE);
                playButtonText.setText("");
                playDurationTimer.start();
            } else if (playerState == IAliyunVodPlayer.PlayerState.Completed) {
                if (playShadow != null) {
                    playShadow.setVisibility(View.GONE);
                }
                if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
                    videoCoverLayout.setVisibility(View.VISIBLE);
                    playLayout.setVisibility(View.VISIBLE);
                    playButtonText.setText("下一个考点");
                } else if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                    videoCoverLayout.setVisibility(View.VISIBLE);
                    playLayout.setVisibility(View.VISIBLE);
                    playButtonText.setText("重新播放");
                }
            } else {
                if (playShadow != null) {
                    playShadow.setVisibility(View.GONE);
                }
            }
        });

        // Any player error pauses the duration timer so failed playback is not counted, then shows
        // the raw error values.
        videoPlayerView.setOnErrorListener((errorCode, errorEvent, errorMsg) -> {
            playDurationTimer.pause();
            ToastUtil.showCustomToast(getActivity(),
                    "errorCode:" + errorCode + "errorEvent:" + errorEvent + "erroMsg:" + errorMsg);
        });

        // An expired play URL requests new STS credentials for the same video id; the answer again
        // goes to videoLoadListener.
        videoPlayerView.setOnUrlTimeExpiredListener((s, s1) -> {
            if (videoManager != null) {
                videoManager.loadVidSts(videoId, videoLoadListener);
            }
        });

        // The controller receives the player view only after all listeners are attached.
        if (videoManager != null) {
            videoManager.init(videoPlayerView, "YOUR_VIDEO_APP_KEY");
            videoManager.onOrientationChanged();
        }
        // Read last; until this line playShadow is null.
        playShadow = videoPlayerView.getVideoShadow();
    }

    /**
     * Only when logged in does it post the last-studied item and package to the server without a
     * callback and store the item id in shared preferences under "ContinueTestitems_id";
     * logged-out users report nothing.
     */
    private void reportContinueTest() {
        if (BaseApplication.getInstance().isLoggedIn()) {
            HttpParamsMap mapParams = new HttpParamsMap();
            mapParams.put("testitems_id", String.valueOf(testItemId));
            mapParams.put("package_id", String.valueOf(packageId));
            mapParams.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
            HttpClient.post(ApiUrls.testItemsLastStudyUrl, mapParams, null);
            SpUtil.putInt(BaseApplication.getInstance(), "ContinueTestitems_id", testItemId);
        }
    }

    // ========== Marrow purchase ==========

    private void showBuyFragment() {
        // Adds the purchase fragment through the child manager under tag "buy" only if none
        // exists, so repeated loads do not stack copies. The commit tolerates state loss because
        // it can run from an asynchronous load callback.
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        ExamPointBuyFragment fragment = (ExamPointBuyFragment) fragmentManager.findFragmentByTag("buy");
        if (fragment == null) {
            fragment = ExamPointBuyFragment.newInstance(testItemId);
            transaction.replace(R.id.fl_buy_marrow, fragment, "buy");
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Removes the purchase fragment only when one was added, and also clears the container's child
     * views.
     */
    private void hideBuyFragment() {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        ExamPointBuyFragment fragment = (ExamPointBuyFragment) fragmentManager.findFragmentByTag("buy");
        if (fragment != null) {
            transaction.remove(fragment);
            transaction.commitAllowingStateLoss();
            binding.buyMarrowContainer.removeAllViews();
        }
    }

    // ========== Click listeners ==========

    private void bindClickListeners() {
        // Login here means a positive user id; the add-note event is reported whether or not the
        // user is signed in.
        noteSection.actionText.setOnClickListener(v -> {
            if (BaseApplication.getInstance().getUserId() > 0) {
                openPublishNote();
            } else {
                ActivityNavigator.startSignInActivity(getActivity());
            }
            ExamTracker.reportEvent("bkt_study_studytestingcentre_note_add_click");
        });

        noteSection.moreText.setOnClickListener(v -> {
            if (BaseApplication.getInstance().getUserId() > 0) {
                Intent intent = new Intent(context2, MyNoteListActivity.class);
                intent.putExtra("title", "全部笔记");
                intent.putExtra("testitems_id", testItemId);
                context2.startActivity(intent);
            } else {
                ActivityNavigator.startSignInActivity(getActivity());
            }
            ExamTracker.reportEvent("bkt_study_studytestingcentre_note_seemore_click");
        });

        questionSection.actionText.setOnClickListener(v -> {
            if (BaseApplication.getInstance().getUserId() > 0) {
                Intent intent = new Intent(context2, AddAnswerAsk.class);
                intent.putExtra("id", String.valueOf(testItemId));
                startActivityForResult(intent, 900);
            } else {
                ActivityNavigator.startSignInActivity(getActivity());
            }
            ExamTracker.reportEvent("bkt_study_studytestingcentre_question_add_click");
        });

        questionSection.moreText.setOnClickListener(v -> {
            if (BaseApplication.getInstance().getUserId() > 0) {
                Intent intent = new Intent(context2, AskListActivity.class);
                intent.putExtra("testItemId", testItemId);
                if (!StringUtils2.isBlank(examPointName)) {
                    intent.putExtra("shareTopTitle", examPointName);
                }
                context2.startActivity(intent);
            } else {
                ActivityNavigator.startSignInActivity(getActivity());
            }
            ExamTracker.reportEvent("bkt_study_studytestingcentre_question_seemore_click");
        });

        // Collect checks isLoggedIn rather than the user id and reports the click before that
        // check.
        binding.collectText.setOnClickListener(v -> {
            ExamTracker.reportEvent("bkt_study_studytestingcentre_collect_click");
            if (BaseApplication.getInstance().isLoggedIn()) {
                toggleCollect();
            } else {
                ActivityNavigator.startSignInActivity(getActivity());
            }
        });

        binding.noteText.setOnClickListener(v -> {
            if (BaseApplication.getInstance().getUserId() > 0) {
                openPublishNote();
            } else {
                ActivityNavigator.startSignInActivity(getActivity());
            }
            ExamTracker.reportEvent("bkt_study_studytestingcentre_note_add_click");
        });

        // Ignored until a page has loaded, because openStrengthen reads its flags from pageBean.
        binding.strengthenButton.setOnClickListener(v -> {
            if (pageBean == null) {
                return;
            }
            openStrengthen();
        });
    }

    // ========== Data loading ==========

    private void loadPageData(boolean isRefresh) {
        // Shows the loading state and creates a new model for each request. Both callbacks do
        // nothing once the context is gone; failure switches the layout to the network-error
        // state.
        binding.loadingLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
        detailModel = new ExamPointDetailModel();
        detailModel.loadCustomListData(isRefresh, testItemId, packageId, new ExamPointDetailModel.LoadCustomListListener() {
            @Override
            public void loadCustomListSuccess(ExamPointPageBean bean) {
                if (ContextUtil.isContextAlive(context2)) {
                    bindPageBean(bean);
                }
            }

            @Override
            public void loadCustomListFailure() {
                if (ContextUtil.isContextAlive(context2)) {
                    binding.loadingLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
                }
            }
        });
    }

    /**
     * Only code 1 counts as success and replaces pageBean; any other code shows the network error.
     * The video part is bound first, then the bean is cached even when its data is null, and the
     * rest of the header is filled only when no purchase is needed.
     */
    private void bindPageBean(ExamPointPageBean bean) {
        if (bean.getCode() == 1) {
            pageBean = bean;
            binding.loadingLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
            ExamPointPage data = bean.getData();

            if (data != null) {
                ExamPointPage.VideoInner video = data.getVideo();
                if (video != null) {
                    videoTitleText.setVisibility(View.VISIBLE);
                    videoRootLayout.setVisibility(View.VISIBLE);
                    videoId = video.getVid();
                    videoUrl = video.getUrl();
                    // A non-blank URL is set as a local source; STS credentials are still
                    // requested for the vid below.
                    if (!StringUtils2.isBlank(videoUrl) && videoManager != null) {
                        videoManager.setLocalSource(videoUrl);
                    }
                    coverUrl = video.getCover();
                    if (!StringUtils2.isBlank(coverUrl)) {
                        ImageLoader.load(getActivity(), coverUrl, coverImage, R.drawable.bg);
                        if (videoPlayerView != null) {
                            videoPlayerView.setCoverUri(coverUrl);
                        }
                    }
                    if (videoManager != null) {
                        videoManager.loadVidSts(videoId, videoLoadListener);
                    }
                } else {
                    videoTitleText.setVisibility(View.GONE);
                    videoRootLayout.setVisibility(View.GONE);
                }
            }

            ExamPointCache.getInstance().putPage(testItemId, bean);
            if (data == null) {
                return;
            }

            // Decides purchase: is_elite 0 is free, 1 with unlock is free, 1 without unlock needs
            // purchase, and any other value also needs purchase. For example, is_elite 1 and
            // isUnlock false shows the buy fragment and leaves the header content unbound.
            boolean needBuy = data.getIs_elite() != 0 && (data.getIs_elite() != 1 || !bean.isUnlock());
            if (needBuy) {
                showBuyFragment();
            } else {
                chapterTitle = bean.getChapterTitle();
                examPointName = data.getName();
                if (!StringUtils2.isBlank(examPointName)) {
                    headerBinding.nameText.setText(examPointName);
                }
                // Elite points get two spaces and a one-character span carrying the centred
                // essence icon after the name.
                if (data.getIs_elite() == 1) {
                    CenteredImageSpan imageSpan = new CenteredImageSpan(context2, essenceIcons[0]);
                    SpannableString spannableString = new SpannableString(" ");
                    spannableString.setSpan(imageSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    headerBinding.nameText.append("  ");
                    headerBinding.nameText.append(spannableString);
                }

                // Grasp values outside 0..2 are treated as 0 (not mastered), e.g. 5 or -1 both
                // show the red "未掌握" label.
                int grasp = bean.getZhangwo();
                if (grasp < 0 || grasp > 2) {
                    grasp = 0;
                }
                if (grasp == 0) {
                    headerBinding.graspText.setText("未掌握");
                    headerBinding.graspText.setTextColor(ResourceUtil.getColor(R.color.no_grasp_exam));
                } else if (grasp == 1) {
                    headerBinding.graspText.setText("基本掌握");
                    headerBinding.graspText.setTextColor(ResourceUtil.getColor(R.color.little_grasp_exam));
                } else if (grasp == 2) {
                    headerBinding.graspText.setText("已掌握");
                    headerBinding.graspText.setTextColor(ResourceUtil.getColor(R.color.grasp_exam));
                }

                headerBinding.rateBar.setRating(data.getRate());
                headerBinding.difficultyBar.setRating(data.getDifficulty());

                // right_rate is a fraction scaled to a percent, e.g. 0.85 becomes 85.0 before
                // formatting. Negative results are not shown, and the appended "%" is drawn at
                // 12dp in a normal style.
                float right_rate = bean.getRight_rate() * 100;
                if (right_rate >= 0) {
                    headerBinding.rightRateText.setText(StringUtils2.trimToTwoDecimals(String.valueOf(right_rate)));
                    AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(12, true);
                    SpannableString spannableString = new SpannableString("%");
                    spannableString.setSpan(sizeSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new StyleSpan(Typeface.NORMAL), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    headerBinding.rightRateText.append(spannableString);
                }

                // These bind content, questions, practice and strengthen from the same bean, sync
                // the collect state, and finally remove any purchase fragment left from an earlier
                // locked load.
                bindContent(data);
                bindQuestionSection(bean);
                bindPracticeButton(bean);
                setupStrengthenEntry(bean);
                collected = bean.isCollect();
                updateCollectButton(bean.isCollect());
                hideBuyFragment();
            }
        } else {
            binding.loadingLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
        }
    }

    /**
     * Loads notes using NoteModel.
     */
    private void loadNotes(boolean isRefresh) {
        // On success the response goes to bindNoteData; on failure the only change is that
        // hasOwnNote is cleared, so the note action no longer opens edit mode.
        NoteModel noteModel = new NoteModel();
        noteModel.getShowNote(isRefresh, new NoteModel.GetShowNoteListener() {
            @Override
            public void getNoteSuccess(ExamPointNoteData data) {
                bindNoteData(data);
            }

            @Override
            public void getNoteFailure() {
                hasOwnNote = false;
            }
        }, true, testItemId);
    }

    // ========== Content binding ==========

    private void bindContent(ExamPointPage data) {
        // Each stub is inflated only the first time it has content, and its WebView then gets the
        // HTML. Blank content leaves that section uninflated.
        String content = data == null ? "" : data.getContent();
        if (!StringUtils2.isBlank(content)) {
            if (!headerBinding.contentStub.isInflated()) {
                headerBinding.contentStub.getViewStub().inflate();
            }
            WebviewBaseBinding basicContentBinding = (WebviewBaseBinding) headerBinding.contentStub.getBinding();
            WebView webView = basicContentBinding.webView;
            loadHtmlContent(webView, content);
        }

        String analysis_content = data.getAnalysis_content();
        if (!StringUtils2.isBlank(analysis_content)) {
            if (!headerBinding.analysisStub.isInflated()) {
                headerBinding.analysisStub.getViewStub().inflate();
            }
            ExplainBaseBinding explainBaseBinding = (ExplainBaseBinding) headerBinding.analysisStub.getBinding();
            loadHtmlContent(explainBaseBinding.analysisWebView, analysis_content);
        }
    }

    /**
     * Sets 15dp margins on all sides, blocks network images until the page finishes so the text
     * loads first, and then re-measures the view with unspecified specs so it can size itself to
     * the content. The view's parent layout params must be LinearLayout params for the cast.
     */
    private void loadHtmlContent(final WebView webView, String content) {
        int pxVal = ScreenUtils.dpToPx(15.0f);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) webView.getLayoutParams();
        params.setMargins(pxVal, pxVal, pxVal, pxVal);
        webView.requestLayout();

        final WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(true);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(0);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                settings.setBlockNetworkImage(false);
                view.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
            }
        });
        // Exposes JavaScriptinterface to page scripts under the name "android"; this works only
        // because JavaScript is enabled above.
        webView.addJavascriptInterface(new JavaScriptinterface(context2), "android");
        webView.loadData(content, "text/html; charset=UTF-8", "utf-8");
    }

    /**
     * With a non-empty list it attaches the adapter and row clicks, shows the list and sets the
     * count from getTotalRow rather than the list size. An empty list only hides "more", and a
     * missing question page changes nothing.
     */
    private void bindQuestionSection(ExamPointPageBean bean) {
        QuestionAskPage questionAskPage = bean.getQuestionAskPage();
        if (questionAskPage != null) {
            final ArrayList<AskPage> list = (ArrayList<AskPage>) questionAskPage.getList();
            if (list != null && list.size() > 0) {
                AskPageAdapter adapter = new AskPageAdapter(getActivity(), list);
                adapter.setFragment(this);
                adapter.setSource(4);
                questionSection.listView.setAdapter(adapter);
                questionSection.listView.setOnItemClickListener((parent, view, position, id) -> {
                    ExamTracker.reportEvent("bkt_study_studytestingcentre_question_seemorecomment_click");
                    // Positions map straight into list, so a tap opens the question detail for
                    // that ask, with the id passed as a string.
                    int askId = list.get(position).getId();
                    Intent intent = new Intent(context2, QuestionDetailActivity.class);
                    intent.putExtra("testitemsId", testItemId);
                    intent.putExtra("askId", String.valueOf(askId));
                    startActivity(intent);
                });
                int question_size = questionAskPage.getTotalRow();
                questionSection.countText.setText("(" + question_size + ")");
                questionSection.emptyText.setVisibility(View.GONE);
                questionSection.listView.setVisibility(View.VISIBLE);
            } else {
                questionSection.moreText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Converts the note response to timeline items and, when both exist, refills noteList in
     * place. A non-empty result caches the response, shows the count, and switches the action to
     * edit when the shown note's user id equals the signed-in id. With no user id the action text
     * is left as it was.
     */
    private void bindNoteData(ExamPointNoteData data) {
        ArrayList<TimeLineNewDataBean.DataBean.ListBean> listBeans =
                TimelineConverter.toTimelineFromExamNotes(data);
        if (data != null && listBeans != null) {
            noteList.clear();
            noteList.addAll(listBeans);

            if (noteList != null && noteList.size() > 0) {
                ExamPointNoteData.DataBean dataBean = data.getData();
                if (dataBean != null) {
                    ExamPointCache.getInstance().putNote(testItemId, data);

                    int cnt = dataBean.getNote_count();
                    noteSection.countText.setText("(" + cnt + ")");
                    ExamPointNoteData.DataBean.ShowNoteBean noteBean = dataBean.getShow_note();

                    if (noteBean != null) {
                        int uid = noteBean.getUser_id();
                        int localUserId = BaseApplication.getInstance().getUserId();
                        if (localUserId > 0) {
                            if (uid == localUserId) {
                                hasOwnNote = true;
                                noteSection.actionText.setText("编辑笔记");
                            } else {
                                noteSection.actionText.setText("写笔记");
                            }
                        }
                    }
                }

                noteSection.emptyText.setVisibility(View.GONE);
                noteSection.listView.setVisibility(View.VISIBLE);
                noteSection.listView.setAdapter(noteAdapter);
                noteSection.listView.setOnItemClickListener(noteAdapter);
            } else {
                noteSection.actionText.setText("写笔记");
                noteSection.countText.setText("(0)");
                noteSection.listView.setVisibility(View.GONE);
                noteSection.moreText.setVisibility(View.GONE);
            }
        }
    }

    // ========== Collect ==========

    private void toggleCollect() {
        // The new state is computed up front, but collected and the button change only when the
        // server answers code 1; a non-1 code or a failed request keeps the old state and shows a
        // toast.
        final boolean newState = !collected;
        detailModel.collect(newState, testItemId, new ExamPointDetailModel.CollectListener() {
            @Override
            public void collectSuccess(Base result) {
                if (result.getCode() == 1) {
                    collected = newState;
                    updateCollectButton(newState);
                    ToastUtil.showCustomToast(context2, newState ? "已成功收藏" : "已取消收藏");
                } else {
                    ToastUtil.showCustomToast(getActivity(), "收藏失败,请稍后重试");
                }
            }

            @Override
            public void collectFailure() {
                ToastUtil.showCustomToast(getActivity(), "收藏失败,请检查网络");
            }
        });
    }

    /**
     * Swaps the top drawable and label together; the bounds are set from the drawable's own
     * minimum size because setCompoundDrawables does not size it.
     */
    private void updateCollectButton(boolean isCollected) {
        Drawable drawable = ResourceUtil.getDrawable(isCollected ? R.drawable.study_icon_collection2 : R.drawable.study_icon_collection);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        binding.collectText.setCompoundDrawables(null, drawable, null, null);
        binding.collectText.setText(isCollected ? "取消收藏" : "收藏");
    }

    // ========== Strengthen ==========

    private void setupStrengthenEntry(ExamPointPageBean bean) {
        // Shows the strengthen entry when role is 0 with display and exists both 1, or when role
        // is 1. The badge shows unless open_strengthen is 1. Otherwise visibility is untouched and
        // the bar is laid out for two buttons; e.g. role 0, display 1, exists 0 gives two buttons.
        int display_strengthen_role = bean.getDisplay_strengthen_role();
        int display_strengthen = bean.getDisplay_strengthen();
        int exists_strengthen = bean.getExists_strengthen();
        int openState = bean.getOpen_strengthen();

        boolean canStrengthen = display_strengthen_role == 0
                && display_strengthen == 1
                && exists_strengthen == 1;
        boolean isLeader = display_strengthen_role == 1;

        if (canStrengthen || isLeader) {
            binding.strengthenLayout.setVisibility(View.VISIBLE);
            binding.strengthenBadge.setVisibility(openState == 1 ? View.GONE : View.VISIBLE);
            strengthenOpen = openState != 1;
            adjustButtonWidths(true);
        } else {
            adjustButtonWidths(false);
        }
    }

    /**
     * When the bar width is still unknown, the layout is deferred to the next global layout pass
     * through a self-removing listener; otherwise margins are applied at once.
     */
    public void adjustButtonWidths(final boolean hasStrengthen) {
        if (contentWidth == 0) {
            binding.bottomBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    binding.bottomBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    applyButtonLayout(hasStrengthen);
                }
            });
        } else {
            applyButtonLayout(hasStrengthen);
        }
    }

    /**
     * Splits the free width into equal gaps, using the note button's width for every button. With
     * a 1080 bar and 200 buttons, three buttons give (1080 - 600) / 4 = 120 and two give (1080 -
     * 400) / 3 = 226.
     */
    private void applyButtonLayout(boolean hasStrengthen) {
        contentWidth = binding.bottomBar.getWidth();
        int subContentWidth = binding.noteText.getWidth();
        if (hasStrengthen) {
            int leftMargin = (contentWidth - 3 * subContentWidth) / 4;
            setLeftMargin(binding.collectText, leftMargin);
            setLeftMargin(binding.noteText, leftMargin);
            setLeftMargin(binding.strengthenLayout, leftMargin);
        } else {
            int leftMargin = (contentWidth - 2 * subContentWidth) / 3;
            setLeftMargin(binding.collectText, leftMargin);
            setLeftMargin(binding.noteText, leftMargin);
        }
    }

    /**
     * The view's parent must be a LinearLayout for the cast; requestLayout makes the new margin
     * take effect.
     */
    private void setLeftMargin(View view, int margin) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.leftMargin = margin;
        view.requestLayout();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written into the arguments rather than outState, so the flag is read back from
        // getArguments in onViewCreated.
        getArguments().putBoolean("strengthen", strengthenOpen);
    }

    // ========== Practice button ==========

    private void bindPracticeButton(ExamPointPageBean bean) {
        // No questions greys out the button and makes it non-clickable. Otherwise hasQuestions is
        // set and the guide may show. Signed-in users with a locked point only act on elite
        // points, opening BalanceQuintessenceExActivity; unlocked points start practice, and
        // signed-out users are sent to sign in.
        int size = bean.getQuestionSize();
        if (size <= 0) {
            binding.practiceButton.setClickable(false);
            binding.practiceButton.setBackgroundResource(R.drawable.new_button_common_gray);
            binding.practiceText.setText("暂无练习");
            binding.practiceText.setTextColor(-1);
            ResourceUtil.setRightDrawable(binding.practiceText, -1);
        } else {
            hasQuestions = true;
            showGuideIfVisible();

            binding.practiceButton.setClickable(true);
            ExamPointPage pageBeanData = bean.getData();
            int is_elite = pageBeanData == null ? 0 : pageBeanData.getIs_elite();

            if (BaseApplication.getInstance().getUserId() > 0) {
                if (!bean.isUnlock()) {
                    binding.practiceText.setText("考点练习");
                    final int isElite = is_elite;
                    binding.practiceButton.setOnClickListener(v -> {
                        if (isElite == 1) {
                            if (BaseApplication.getInstance().isLoggedIn()) {
                                Intent intent = new Intent(context2, BalanceQuintessenceExActivity.class);
                                intent.putExtra("testitems_id", testItemId);
                                startActivity(intent);
                            } else {
                                ToastUtil.showToastById(getActivity(), R.string.unlogin);
                                ActivityNavigator.startSignInActivity(getActivity());
                            }
                        }
                    });
                } else {
                    binding.practiceText.setText("考点练习");
                    ResourceUtil.setRightDrawable(binding.practiceText, R.drawable.icon_btn_next_white);
                    binding.practiceText.setCompoundDrawablePadding(0);
                    binding.practiceButton.setOnClickListener(v -> {
                        startPractice();
                        ExamTracker.reportEvent("bkt_study_studytestingcentre_practise_click");
                    });
                }
            } else {
                binding.practiceButton.setOnClickListener(v -> ActivityNavigator.startSignInActivity(context2));
            }
        }
    }

    /**
     * Passes the id as a string and adds the name and chapter title only when they are non-blank.
     */
    private void startPractice() {
        if (BaseApplication.getInstance().isLoggedIn()) {
            Intent intent = new Intent(getActivity(), ExamPointLearningActivity.class);
            intent.putExtra("id", String.valueOf(testItemId));
            if (!StringUtils2.isBlank(examPointName)) {
                intent.putExtra("titleName", examPointName);
            }
            if (!StringUtils2.isBlank(chapterTitle)) {
                intent.putExtra("chapterTitle", chapterTitle);
            }
            startActivity(intent);
        } else {
            ToastUtil.showToastById(getActivity(), R.string.unlogin);
            ActivityNavigator.startSignInActivity(getActivity());
        }
    }

    /**
     * Differs from setupStrengthenEntry: role is not required to be 0 here, and && binds before
     * ||, so the strengthening activity opens for role 1 or when display, exists and
     * open_strengthen are all 1. Everything else opens the study-plan web page for the user id,
     * and signed-out users go to sign in.
     */
    private void openStrengthen() {
        int uid = BaseApplication.getInstance().getUserId();
        if (uid > 0) {
            int display_strengthen_role = pageBean.getDisplay_strengthen_role();
            int display_strengthen = pageBean.getDisplay_strengthen();
            int exists_strengthen = pageBean.getExists_strengthen();
            int openState = pageBean.getOpen_strengthen();

            boolean canStrengthen = display_strengthen == 1
                    && exists_strengthen == 1;
            boolean isLeader = display_strengthen_role == 1;

            if (isLeader || canStrengthen && openState == 1) {
                Intent intent = new Intent(getActivity(), ExamPointStrengtheningActivity.class);
                ExamPointPage questionData = pageBean.getData();
                // Without page data nothing is started.
                if (questionData != null) {
                    intent.putExtra("chapterId", questionData.getId());
                    startActivity(intent);
                }
            } else {
                String url = ApiUrls.goldStudyPlanPageUrl + "?spitem_id=1&appKey=TQ&uid=" + uid + "&id=2&main=1";
                CommonWebViewActivity.start(context2, "", "", url);
            }
        } else {
            ActivityNavigator.startSignInActivity(getActivity());
        }
    }

    // ========== Note ==========

    private void openPublishNote() {
        Intent intent = new Intent(context2, PublishNoteDynamicActivity.class);
        intent.putExtra("testitems_id", testItemId);
        intent.putExtra("shareType", 1);
        if (!StringUtils2.isBlank(examPointName)) {
            intent.putExtra("shareTitle", examPointName);
        }
        intent.putExtra("isEditNote", hasOwnNote);
        if (hasOwnNote) {
            DeliverUpdateNote deliverUpdateNote = new DeliverUpdateNote();
            if (noteList != null && noteList.size() > 0) {
                TimeLineNewDataBean.DataBean.ListBean listBean = noteList.get(0);
                if (listBean != null) {
                    String demandThumbPic = listBean.getImg_info();
                    String demandTitle = listBean.getAsk_title();
                    int showStatus = listBean.getShowStatus();
                    int note_id = listBean.getId();
                    if (!StringUtils2.isBlank(demandThumbPic)) {
                        deliverUpdateNote.setImg(demandThumbPic);
                    }
                    if (!StringUtils2.isBlank(demandTitle)) {
                        deliverUpdateNote.setContent(demandTitle);
                    }
                    deliverUpdateNote.setShowStatus(showStatus);
                    deliverUpdateNote.setNote_id(note_id);
                    intent.putExtra("deliverUpdateNote", deliverUpdateNote);
                }
            }
        }
        startActivity(intent);
    }

    /**
     * Rebinds one row in place only when it is on screen. Adding the header count turns a data
     * index into a list position, e.g. header 1 and index 2 give 3; with first visible 1 the child
     * index is 2 and the adapter is asked for item 2.
     */
    private void refreshNoteItem(int position) {
        int start = noteSection.listView.getFirstVisiblePosition();
        int end = noteSection.listView.getLastVisiblePosition();
        int headerCount = noteSection.listView.getHeaderViewsCount();
        position += headerCount;
        if (position >= start && position <= end) {
            View view = noteSection.listView.getChildAt(position - start);
            noteAdapter.getView(position - headerCount, view, noteSection.listView);
        }
    }

    // ========== Event bus ==========

    public void onEventMainThread(EditQuestionSuccessEvent event) {
        if (event != null && isAdded() && isVisible()) {
            loadPageData(false);
            loadNotes(false);
        }
    }

    /**
     * Finds the changed note in noteList. The same object only needs a redraw, so the loop stops
     * there. An equal id copies follow, praise, non-blank comment count and top status into the
     * local entry and keeps scanning, so every entry with that id is updated.
     */
    public void onEventMainThread(TimelineUpdateItemEvent event) {
        TimeLineNewDataBean.DataBean.ListBean timeLineBean = event.timeNewLineBean;
        if (noteList != null && noteList.size() > 0) {
            int len = noteList.size();
            if (timeLineBean != null) {
                for (int i = 0; i < len; i++) {
                    TimeLineNewDataBean.DataBean.ListBean listBean = noteList.get(i);
                    if (listBean != null) {
                        if (listBean == timeLineBean) {
                            refreshNoteItem(i);
                            return;
                        }
                        if (listBean.getId() == timeLineBean.getId()) {
                            listBean.setIs_follow(timeLineBean.getIs_follow());
                            listBean.setPraiseCount(timeLineBean.getPraiseCount());
                            String commentCount = timeLineBean.getCommentCount();
                            if (!StringUtils2.isBlank(commentCount)) {
                                listBean.setCommentCount(commentCount);
                            }
                            listBean.setTop_status(timeLineBean.getTop_status());
                            refreshNoteItem(i);
                        }
                    }
                }
            }
        }
    }

    /**
     * Only notes for this test item trigger a reload, and only while the page is added and
     * visible.
     */
    public void onEventMainThread(AddNoteSuccessEvent event) {
        if (event != null && isAdded() && isVisible()) {
            if (event.testItemId == testItemId) {
                loadNotes(false);
            }
        }
    }

    /**
     * Clears hasOwnNote before reloading so the action falls back to writing a new note even if
     * the reload finds no notes.
     */
    public void onEventMainThread(DeleteNoteSuccessEvent event) {
        if (event != null && isAdded() && isVisible()) {
            if (event.testItemId == testItemId) {
                hasOwnNote = false;
                loadNotes(false);
            }
        }
    }

    /**
     * Login changes prices, locks and note ownership, so both the page data and the notes are
     * reloaded.
     */
    public void onEventMainThread(LoginSuccessEvent event) {
        if (event != null && isAdded() && isVisible()) {
            loadPageData(false);
            loadNotes(false);
        }
    }

    /**
     * The event carries the item id as a string, so it is compared with this page's id converted
     * to a string.
     */
    public void onEventMainThread(AddQuestionEvent event) {
        if (event != null && isAdded() && isVisible()) {
            if (event.testItemId.equals(String.valueOf(testItemId))) {
                loadPageData(false);
            }
        }
    }

    public void onEventMainThread(DeleteQuestionEvent event) {
        if (event != null && isAdded() && isVisible()) {
            if (event.testItemId == testItemId) {
                loadPageData(false);
            }
        }
    }

    /**
     * Drops every cached page and note before reloading, since a plan purchase can unlock more
     * than this item.
     */
    public void onEventMainThread(PlancePaySuccessEvent event) {
        if (event != null && isAdded() && isVisible()) {
            ExamPointCache.getInstance().evictAll();
            loadPageData(false);
        }
    }

    /**
     * Reloads only when this page is an elite point that is still locked, which is the case the
     * marrow purchase changes.
     */
    public void onEventMainThread(MarrowPaySuccessEvent event) {
        if (event != null && isAdded() && isVisible()) {
            if (pageBean != null && pageBean.getData() != null
                    && pageBean.getData().getIs_elite() == 1 && !pageBean.isUnlock()) {
                loadPageData(false);
            }
        }
    }

    public void onEventMainThread(GraspEvent event) {
        if (event != null && isAdded() && isVisible()) {
            if (event.testItemId == testItemId) {
                loadPageData(false);
            }
        }
    }

    /**
     * While playing, it saves the duration when positive and the position in seconds into the
     * shared cache, then stops the player. The timer is paused unless the state is already paused,
     * stopped or completed.
     */
    public void onEventMainThread(ScrollExamPointEvent event) {
        if (videoPlayerView == null) return;
        if (videoPlayerView.isPlaying()) {
            long duration = videoPlayerView.getDuration() / 1000;
            int time = videoPlayerView.getCurrentPosition() / 1000;
            if (saveBean != null) {
                if (duration > 0) {
                    this.saveBean.setVideoDuration(duration);
                }
                saveBean.setExaminationProgress(time);
                if (saveBeanCache != null) {
                    saveBeanCache.put(testItemId, saveBean);
                }
            }
            IAliyunVodPlayer.PlayerState playerState = videoPlayerView.getPlayerState();
            boolean isPlayComplete = playerState == IAliyunVodPlayer.PlayerState.Paused
                                  || playerState == IAliyunVodPlayer.PlayerState.Stopped
                                  || playerState == IAliyunVodPlayer.PlayerState.Completed;
            if (!isPlayComplete) {
                playDurationTimer.pause();
            }
            videoPlayerView.onStop();
        }
    }

    /**
     * Returns the player to small mode so it is not left full screen when the host asks.
     */
    public void onEventMainThread(FullToSmallEvent event) {
        if (event == null) return;
        if (videoPlayerView != null) {
            videoPlayerView.changeScreenMode(AliyunScreenMode.Small);
        }
    }

    // ========== Public helpers ==========

    public String getExamPointName() {
        return examPointName;
    }

    public int getFragmentIndex() {
        return fragmentIndex;
    }

    /**
     * Becoming visible reports this item as last studied and syncs the overlay with the player;
     * becoming hidden reports the played seconds. The guide is offered only while visible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            reportContinueTest();
            syncVideoState();
        } else {
            reportPlayDuration();
        }
        if (getUserVisibleHint()) {
            showGuideIfVisible();
        }
    }

    /**
     * The guide view passed on is null when the page has no questions.
     */
    private void showGuideIfVisible() {
        if (getUserVisibleHint()) {
            ExamPointActivity activity = (ExamPointActivity) getActivity();
            if (activity != null) {
                activity.showNewbieGuide(getGuideView());
            }
        }
    }

    /**
     * Maps the player state to the overlay: paused or stopped gives continue with the shadow,
     * completed gives replay, prepared gives start now. Other states and a null state leave the
     * overlay as is.
     */
    private void syncVideoState() {
        if (videoPlayerView == null || videoCoverLayout == null) return;
        IAliyunVodPlayer.PlayerState playerState = videoPlayerView.getPlayerState();
        if (playerState == null) return;
        if (playerState == IAliyunVodPlayer.PlayerState.Paused ||
            playerState == IAliyunVodPlayer.PlayerState.Stopped) {
            videoCoverLayout.setVisibility(View.VISIBLE);
            playLayout.setVisibility(View.VISIBLE);
            playButtonText.setText("继续学习");
            if (playShadow != null) {
                playShadow.setVisibility(View.VISIBLE);
            }
        } else if (playerState == IAliyunVodPlayer.PlayerState.Completed) {
            videoCoverLayout.setVisibility(View.VISIBLE);
            playLayout.setVisibility(View.VISIBLE);
            playButtonText.setText("重新播放");
            if (playShadow != null) {
                playShadow.setVisibility(View.GONE);
            }
        } else if (playerState == IAliyunVodPlayer.PlayerState.Prepared) {
            videoCoverLayout.setVisibility(View.VISIBLE);
            playLayout.setVisibility(View.VISIBLE);
            playButtonText.setText("即刻学习");
            if (playShadow != null) {
                playShadow.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reports only when the view is visible, a timer exists and a video id is known. It sends
     * elapsed seconds and total seconds, e.g. 42 of 120, under the current test item id, then
     * resets the timer so the same seconds are not sent twice. Zero elapsed sends nothing.
     */
    private void reportPlayDuration() {
        if (!isVisible()) return;
        if (playDurationTimer == null) return;
        if (StringUtils2.isBlank(videoId)) return;
        syncVideoState();
        if (playDurationTimer.getElapsedSeconds() > 0) {
            HashMap<String, String> paramsData = new HashMap<>();
            paramsData.put("videoId", videoId);
            paramsData.put("videoPlayDuration", String.valueOf(playDurationTimer.getElapsedSeconds()));
            paramsData.put("videoTotalDuration", String.valueOf(videoDuration));
            if ("TQ".equals("GSE")) {
                OrderTracker.reportEventWithParamsAndValueId("xiaoxi_duration_examination_video_play", paramsData, String.valueOf(testItemId));
            } else {
                OrderTracker.reportEventWithParamsAndValueId("kb_duration_examination_video_play", paramsData, String.valueOf(testItemId));
            }
            playDurationTimer.reset();
        }
    }

    /**
     * Orientation is recorded only while a controller exists, so after release screenOrientation
     * keeps its last value.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (videoManager != null) {
            videoManager.onOrientationChanged();
            screenOrientation = newConfig.orientation;
        }
    }

    public void pauseVideo() {
        if (videoManager != null) {
            videoManager.onOrientationChanged();
        }
    }

    /**
     * Portrait rebuilds the inline player inside videoRootLayout at 16:9 of the screen width minus
     * 30dp. For example, a 1080 px width and 30dp equal to 90 px gives (990 * 9) / 16 = 556.
     * Landscape moves the player into the activity's container and makes the cover and shadow fill
     * it. Both cases show the completed overlay when finished, re-add the cover on top, and
     * restart playback.
     */
    public void switchScreenMode() {
        if (getActivity() == null) return;
        RelativeLayout fullScreenContainer = ((ExamPointActivity) getActivity()).getVideoGroup();
        if (fullScreenContainer == null) return;
        if (videoPlayerView != null) {
            if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
                fullScreenContainer.setVisibility(View.GONE);
                fullScreenContainer.removeAllViews();
                // Clearing videoRootLayout also detaches the cover layout, which is added back
                // after the player so it is drawn above it.
                if (videoRootLayout != null) {
                    videoRootLayout.removeAllViews();
                }
                ViewGroup viewGroup = (ViewGroup) videoPlayerView.getParent();
                if (viewGroup != null) {
                    viewGroup.removeAllViews();
                }
                if (videoRootLayout != null) {
                    videoRootLayout.addView(videoPlayerView);
                }
                RelativeLayout.LayoutParams layoutParams =
                        (RelativeLayout.LayoutParams) videoPlayerView.getLayoutParams();
                int height = (int) ((com.aliyun.vodplayerview.utils.ScreenUtils.getWidth(getActivity())
                                     - ScreenUtils.dpToPx(30.0f)) * 9.0f / 16);
                int width = RelativeLayout.LayoutParams.MATCH_PARENT;
                layoutParams.height = height;
                layoutParams.width = width;
                if (coverImage != null) {
                    layoutParams = (RelativeLayout.LayoutParams) coverImage.getLayoutParams();
                    height = (int) ((com.aliyun.vodplayerview.utils.ScreenUtils.getWidth(getActivity())
                                     - ScreenUtils.dpToPx(30.0f)) * 9.0f / 16);
                    width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    layoutParams.height = height;
                    layoutParams.width = width;
                    layoutParams = (RelativeLayout.LayoutParams) videoShadowView.getLayoutParams();
                    height = (int) ((com.aliyun.vodplayerview.utils.ScreenUtils.getWidth(getActivity())
                                     - ScreenUtils.dpToPx(30.0f)) * 9.0f / 16);
                    width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    layoutParams.height = height;
                    layoutParams.width = width;
                }
                IAliyunVodPlayer.PlayerState playerState = videoPlayerView.getVodPlayer().getPlayerState();
                if (playerState == IAliyunVodPlayer.PlayerState.Completed) {
                    videoShadowView.setVisibility(View.VISIBLE);
                    coverImage.setVisibility(View.VISIBLE);
                    playLayout.setVisibility(View.VISIBLE);
                    // In both branches a completed video shows the cover with next or replay,
                    // using the same last-page test as onCompletion; any other state hides the
                    // cover and empties the label.
                    if (fragmentIndex == (totalFragments - 1)) {
                        playButtonText.setText("重新播放");
                    } else {
                        playButtonText.setText("下一个考点");
                    }
                } else {
                    videoShadowView.setVisibility(View.GONE);
                    coverImage.setVisibility(View.GONE);
                    playLayout.setVisibility(View.GONE);
                    playButtonText.setText("");
                }
                if (videoRootLayout != null) {
                    videoRootLayout.addView(videoCoverLayout);
                }
                fullScreenContainer.setSystemUiVisibility(1792);
                if (scrollOffset > 0) {
                    binding.recyclerView.scrollTo(0, scrollOffset);
                }
            } else {
                fullScreenContainer.setVisibility(View.VISIBLE);
                ViewGroup parent = (ViewGroup) videoPlayerView.getParent();
                // Without a parent the player is not attached anywhere, so the full-screen move is
                // abandoned after the container has been made visible.
                if (parent == null) return;
                RelativeLayout.LayoutParams layoutParams =
                        new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                RelativeLayout.LayoutParams.MATCH_PARENT);
                parent.removeAllViews();
                fullScreenContainer.addView(videoPlayerView);
                layoutParams.addRule(13);
                videoCoverLayout.setLayoutParams(layoutParams);
                layoutParams = (RelativeLayout.LayoutParams) coverImage.getLayoutParams();
                layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                layoutParams = (RelativeLayout.LayoutParams) videoShadowView.getLayoutParams();
                layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                IAliyunVodPlayer.PlayerState playerState = videoPlayerView.getVodPlayer().getPlayerState();
                if (playerState == IAliyunVodPlayer.PlayerState.Completed) {
                    videoShadowView.setVisibility(View.VISIBLE);
                    coverImage.setVisibility(View.VISIBLE);
                    playLayout.setVisibility(View.VISIBLE);
                    if (fragmentIndex == (totalFragments - 1)) {
                        playButtonText.setText("重新播放");
                    } else {
                        playButtonText.setText("下一个考点");
                    }
                } else {
                    videoShadowView.setVisibility(View.GONE);
                    coverImage.setVisibility(View.GONE);
                    playLayout.setVisibility(View.GONE);
                    playButtonText.setText("");
                }
                fullScreenContainer.addView(videoCoverLayout);
                fullScreenContainer.setVisibility(View.VISIBLE);
                fullScreenContainer.setSystemUiVisibility(3591);
            }
            if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                videoPlayerView.e();
            } else {
                videoPlayerView.d();
            }
            videoPlayerView.start();
        } else {
            fullScreenContainer.setVisibility(View.GONE);
        }
    }

    // ========== Guide ==========

    private int scrollOffset = 0;

    /**
     * Hands the activity its guide target only when the page has practice questions; null
     * otherwise.
     */
    public View getGuideView() {
        if (hasQuestions) {
            return binding.guideView;
        }
        return null;
    }
}
