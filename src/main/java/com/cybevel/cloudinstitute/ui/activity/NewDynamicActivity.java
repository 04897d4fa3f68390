/*
 * Drives a screen for composing a post from text, @-mentions, topics and either images or one
 * video, then publishing it. onCreate reads the launch intent, builds the header, the media grid
 * and the rich editor, and sets the video cache path. Picked media and search results return
 * through onActivityResult, and every text or media change recomputes whether the send button is
 * enabled. Sending uploads local media through UploadUtil first, whose callback stores the
 * returned URLs and video info and then calls submitContent to send the post through DynamicModel.
 * On success, events are posted on EventBus and the screen closes after a short countdown.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.RequestOptions;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.FullyGridLayoutManager;
import com.cybevel.cloudinstitute.adapter.UploadImageAdapter;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.databinding.DynamicPublishBinding;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.DeliverDynamic;
import com.cybevel.cloudinstitute.data.DynamicData;
import com.cybevel.cloudinstitute.data.TopicListBean;
import com.cybevel.cloudinstitute.data.TopicModelTemp;
import com.cybevel.cloudinstitute.event.DynamicSendSuccessEvent;
import com.cybevel.cloudinstitute.event.GridImageDeleteEvent;
import com.cybevel.cloudinstitute.event.TimelineRefreshEvent;
import com.cybevel.cloudinstitute.event.TopicListUpdateItemEvent;
import com.cybevel.cloudinstitute.model.DynamicModel;
import com.cybevel.cloudinstitute.model.UserInfoModel;
import com.cybevel.cloudinstitute.util.UploadUtil;
import com.cybevel.cloudinstitute.util.analysis.SettingsTracker;
import com.cybevel.cloudinstitute.util.StudyEventTracker;
import com.cybevel.cloudinstitute.util.img_preview.PreviewLauncher;
import com.cybevel.cloudinstitute.util.img_preview.UserViewInfo;
import com.cybevel.cloudinstitute.util.ActivityNavigator;
import com.cybevel.cloudinstitute.view.decoration.SpacesItemDecoration;
import com.cybevel.cloudinstitute.view.dialog.QuickOptionDialog1;
import com.cybevel.cloudinstitute2.data.ImageSizeInfo;
import com.cybevel.cloudinstitute2.gson.GsonUtil;
import com.cybevel.cloudinstitute2.util.ContentEncoder;
import com.cybevel.cloudinstitute2.util.FastClickUtil;
import com.cybevel.cloudinstitute2.util.ImageTransform;
import com.cybevel.cloudinstitute2.util.ImageUtil;
import com.cybevel.cloudinstitute2.util.MediaPickerUtils;
import com.cybevel.cloudinstitute2.util.NetworkUtils2;
import com.cybevel.cloudinstitute2.util.PlayCoverTransform;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.ScreenUtils;
import com.cybevel.cloudinstitute2.util.SimpleTextWatcher;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.mabeijianxi.smallvideorecord2.DeviceUtils;
import com.mabeijianxi.smallvideorecord2.JianXiCamera;
import com.shuyu.textutillib.listener.OnEditTextUtilJumpListener;
import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;

/**
 * Dynamic publishing screen
 */
public class NewDynamicActivity extends DataBindingBaseActivity<DynamicPublishBinding> implements DynamicModel.SendDynamicListener, UploadUtil.UploadCallback {
    /**
     * 最多可选的图片数量
     */
    private static int maxSelectNum = 9;

    /**
     * Set once in onCreate from getDynamicType; it chooses which analytics events are reported for
     * the add-image, @, topic and publish actions.
     */
    protected int dynamicType;
    /**
     * Current picked media, shared by the grid adapter, the picker, the upload call and the
     * publish-state check; onMediaSelected replaces its contents and clearMedia empties it.
     */
    protected ArrayList<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Uploaded media URLs from onUploadSuccess; stays empty for a text-only post and is one of the
     * three values submitContent checks before sending.
     */
    protected String coverUrl = "";
    /**
     * Video metadata from onUploadSuccess, attached to the post and to the success event only when
     * not blank.
     */
    protected String videoInfo = "";
    /**
     * Keeps the raw intent value, still including the first and last characters that parseIntent
     * strips from topicName.
     */
    protected String originalTopicName = "";// 原话题（跳出去那个）
    /**
     * Created in initModel and used by submitContent to send the post, with this activity as the
     * listener.
     */
    protected DynamicModel dynamicModel;
    /**
     * Built only in setupMediaGrid when shouldShowMedia returns true, so it is null otherwise.
     */
    protected UploadImageAdapter mediaAdapter;

    /**
     * Empty list handed to the rich editor builder; initLists must run before setupEditor so that
     * it is not null there.
     */
    private ArrayList<UserModel> userList;
    /**
     * Empty list handed to the rich editor builder together with userList.
     */
    private ArrayList<TopicModel> topicList;
    /**
     * Assigned only in startFinishCountdown; onFinish checks it before closing the screen.
     */
    private CountDownTimer countDownTimer;
    /**
     * Intent topic name with its first and last characters removed when a positive topicId came
     * with it; a blank value makes setDefaultHint show the default hint.
     */
    private String topicName;
    /**
     * Set only when the intent carries a positive topicId and a non-blank topic name; setupEditor
     * then inserts it into the editor.
     */
    private TopicModel defaultTopic;
    /**
     * Topic list item passed in the intent; after a successful post made with the title 参与话题 its
     * message count is incremented and posted back.
     */
    private TopicListBean.TopicListBeanInner topicListBean;
    /**
     * Optional title from the intent; a non-blank value replaces the header title, hides the @ and
     * topic buttons and, with the value 参与话题, changes how the post is sent and which toast is
     * shown.
     */
    private String titleName;
    /**
     * Alias of binding.rightText, assigned in setupHeader; setPublishEnabled dereferences it, so
     * it must be set before the first updatePublishState call.
     */
    private TextView publishView;
    /**
     * When true, submitContent always uses the sendDynamic overload with the value 6, whatever the
     * title is.
     */
    private boolean isMoments = false;

    /**
     * The order of these steps matters: parseIntent must run before initViews, because
     * hideTitleViews and getDisplayTitle read titleName; initLists must run before setupEditor,
     * which hands both lists to the editor; and setupEditor reads the topicName and defaultTopic
     * that parseIntent sets.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Drops the window background drawable.
        getWindow().setBackgroundDrawable(null);
        dynamicType = getDynamicType();
        // Registered before any views exist so that GridImageDeleteEvent posts reach
        // onEventMainThread; onDestroy unregisters.
        registerEventBus();
        parseIntent();
        initModel();
        initViews();
        // Opens the camera/photo option dialog as soon as the screen is created.
        showOptionDialog();
        initLists();
        setupEditor();
        initCacheDir();
    }

    /**
     * Returns 1 here; it is protected so that a subclass can return a different type, and the
     * analytics branches compare the result with 1 and 2.
     */
    protected int getDynamicType() {
        return 1;
    }

    /**
     * Sets the small-video recorder's cache path under the app cache directory and then calls
     * JianXiCamera.initialize, so the path is already in place when recording starts.
     */
    private void initCacheDir() {
        File vecordDir = getCacheDir();
        // When the check passes and the cache dir is missing, the path is retried with
        // "/sdcard-ext/" in place of "/sdcard/"; in every other case the plain cache dir is used
        // with a "/cybevel/" suffix.
        if (DeviceUtils.isZte()) {
            boolean exists = vecordDir.exists();

            if (exists) {
                JianXiCamera.setVideoCachePath(vecordDir + "/cybevel/");
            } else {
                JianXiCamera.setVideoCachePath(vecordDir.getPath().replace("/sdcard/", "/sdcard-ext/")
                        + "/cybevel/");
            }
        } else {
            JianXiCamera.setVideoCachePath(vecordDir + "/cybevel/");
        }
        // Called after the path is set so that the recorder starts with this cache location.
        JianXiCamera.initialize(false, null);
    }

    /**
     * Requests started by UploadUtil.uploadMediaFiles carry the tag "NewDynamicActivity", so the
     * cancelTag call below stops any upload still running when the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
        OkGo.getInstance().cancelTag((Object) "NewDynamicActivity");
    }

    /**
     * Despite the method name, returns the layout resource that the base class inflates for the
     * binding.
     */
    @Override
    protected int getActivityName() {
        return R.layout.activity_new_dynamic;
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    /**
     * The isRegistered check makes a repeated call harmless, because EventBus refuses to register
     * the same subscriber twice.
     */
    private void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Every extra is optional; with a null intent all fields keep their defaults and the screen
     * opens as a plain new post.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            titleName = intent.getStringExtra("titleName");
            topicName = intent.getStringExtra("topicName");
            topicListBean = (TopicListBean.TopicListBeanInner) intent.getSerializableExtra("topicListBeanItem");
            originalTopicName = topicName;// 不发生变化的话题名称
            int topicId = intent.getIntExtra("topicId", 0);
            // For example, topicName "#Java#" with topicId 12 becomes "Java" and defaultTopic
            // becomes TopicModel("Java", "12"); with topicId 0 the name stays unstripped and no
            // default topic is created.
            if (topicId > 0 && !StringUtils2.isBlank(topicName)) {
                // 去掉首尾字符
                topicName = topicName.substring(1, topicName.length() - 1);
                defaultTopic = new TopicModel(topicName, String.valueOf(topicId));
            }
            // Defaults to false when the extra is missing.
            isMoments = intent.getBooleanExtra("isMoments", false);
        }
    }

    /**
     * The two colours passed to the builder go to its a and b setters, next to the topic list and
     * the user list.
     */
    private void setupEditor() {
        // The request codes 1111 and 4444 must match the cases in onActivityResult, which insert
        // the returned user or topic with resolveAtResultByEnterAt and resolveTopicResultByEnter.
        new com.shuyu.textutillib.RichEditBuilder()
                .setEditText(binding.richEditText)
                .setTopicModels(topicList)
                .a("#71c3EB")
                .setUserModels(userList)
                .b("#79adea")
                .setEditTextAtUtilJumpListener(new OnEditTextUtilJumpListener() {
                    @Override
                    public void notifyAt() {
                        //点击@跳转搜索
                        SearchUserActivity.start(NewDynamicActivity.this, 1111);
                    }

                    @Override
                    public void notifyTopic() {
                        //点击话题跳转搜索
                        SearchUserActivity.start(NewDynamicActivity.this, 4444);
                    }
                })
                .builder();

        // 是否应该跳出一个默认话题
        if (!StringUtils2.isBlank(topicName) && defaultTopic != null) {
            // Inserts the launch topic into the editor as a tagged topic rather than as plain
            // text.
            binding.richEditText.resolveTopicResult(defaultTopic);
        }

        // The watcher is added after the default topic is inserted, so inserting that topic does
        // not trigger it; the publish state was already computed in setupHeader.
        setDefaultHint();
        addTextWatcher();

        // Opens the soft keyboard on the editor once the screen is ready.
        ScreenUtils.setKeyboardVisible(this, binding.richEditText, true);
    }

    /**
     * Sizes binding.videoImage to the proportions of the compressed cover image; any missing path
     * or an undecodable file returns early and leaves the layout unchanged.
     */
    private void showMediaPreview(LocalMedia localMedia) {
        if (localMedia == null) {
            return;
        }

        String coverPath = localMedia.getCompressPath();
        if (StringUtils2.isBlank(coverPath)) {
            return;
        }

        File coverFile = new File(coverPath);
        String coverFilePath = coverFile.getAbsolutePath();
        if (StringUtils2.isBlank(coverFilePath)) {
            return;
        }

        // The full bitmap is decoded only to read its width and height.
        Bitmap bitmap = BitmapFactory.decodeFile(coverFilePath);
        if (bitmap == null) {
            return;
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.videoImage.getLayoutParams();
        // The height is passed before the width, following the parameter order of
        // ImageSizeInfo.create.
        ImageSizeInfo imageSizeInfo = ImageSizeInfo.create(height, width, layoutParams, binding.videoImage);
        ImageUtil.applyImageSize(imageSizeInfo);
    }

    /**
     * When shouldShowMedia is false, no adapter is created and the picture grid is hidden.
     */
    private void setupMediaGrid() {
        /**
         * If media IS needed in this Activity
         * Use it to enable video upload
         */
        if (shouldShowMedia()) {
            // 设置视频点击事件
            binding.videoLayout.setOnClickListener(this);
            binding.videoDelImage.setOnClickListener(this);

            // 设置图片上传界面
            binding.includeAddPicture.recyclerView.setVisibility(View.VISIBLE);
            // layoutManager is also used inside the item click listener to find which grid cells
            // are visible for the preview animation.
            FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(this, 4, 1, false);
            binding.includeAddPicture.recyclerView.setLayoutManager(layoutManager);
            // mediaAddListener is an instance field, so it is already initialised by construction
            // time even though it is declared at the end of the class.
            mediaAdapter = new UploadImageAdapter(this, mediaAddListener);
            // The adapter is given the same selectedMedia list that onMediaSelected later refills.
            mediaAdapter.setMediaList(selectedMedia);
            mediaAdapter.setMaxCount(maxSelectNum);
            binding.includeAddPicture.recyclerView.addItemDecoration(new SpacesItemDecoration(10, 10));
            binding.includeAddPicture.recyclerView.setAdapter(mediaAdapter);
            mediaAdapter.setOnItemClickListener(new UploadImageAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, View v) {
                    // Each preview path prefers the compressed path and falls back to the original
                    // path; items where both are blank are left out of the preview list.
                    if (selectedMedia.size() > 0) {
                        ArrayList<String> originUrlList = new ArrayList<>();
                        for (LocalMedia localMedia : selectedMedia) {
                            String coverPath = localMedia.getCompressPath();
                            if (StringUtils2.isBlank(coverPath)) {
                                coverPath = localMedia.getPath();
                            }
                            if (!StringUtils2.isBlank(coverPath)) {
                                originUrlList.add(coverPath);
                            }
                        }
                        LocalMedia localMedia = selectedMedia.get(position);
                        // The switch handles the converted type: 1 opens the image preview at the
                        // tapped position, 2 plays that item as a video, and any other value does
                        // nothing.
                        int mediaType = PictureMimeType.pictureToVideo(localMedia.getPictureType());
                        switch (mediaType) {
                            case 1:
                                // 预览图片
                                ArrayList<UserViewInfo> userViewInfoList = PreviewLauncher.toUserViewInfoList(originUrlList);
                                // The bounds of the visible cells, counted from the first visible
                                // one, are copied onto the preview items so that the preview opens
                                // from the tapped thumbnail.
                                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                                PreviewLauncher.updateBoundsFromLayoutManager(layoutManager, userViewInfoList, firstVisibleItemPosition, R.id.img_dynamic_upload);
                                PreviewLauncher.showPreviewInActivity(NewDynamicActivity.this, userViewInfoList, position);
                                break;
                            case 2:
                                // 预览视频
                                playVideo(localMedia);
                                break;
                            default:
                                break;
                        }
                    }
                }
            });


        } else {
            // Reached only when a subclass returns false from shouldShowMedia.
            binding.includeAddPicture.recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Passes the original path as the video and the compressed path as its cover; the last
     * argument is always -1 here.
     */
    private void playVideo(LocalMedia localMedia) {
        if (localMedia == null) {
            return;
        }
        String videoPath = localMedia.getPath();
        String videoCoverPath = localMedia.getCompressPath();
        VideoPlayingActivity.launch(activity, videoCoverPath, videoPath, -1);
    }

    /**
     * 自定义删除事件
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(GridImageDeleteEvent gridImageDeleteEvent) {
        // Only rechecks the send button; the adapter handles removing the item itself.
        if (gridImageDeleteEvent != null) {
            updatePublishState();
        }
    }

    private void addTextWatcher() {
        binding.richEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {

                // Runs after every edit, so the send button follows the text in real time.
                updatePublishState();
            }
        });
    }

    /**
     * 有标题时隐藏@和话题按钮
     */
    protected void hideTitleViews() {
        // With a title set, only the buttons are hidden; typing @ or # in the editor still opens
        // the search screens through the editor's own listener.
        if (!StringUtils2.isBlank(titleName)) {
            binding.indicateSomeoneText.setVisibility(View.GONE);
            binding.topicText.setVisibility(View.GONE);
        }
    }


    /**
     * The send button goes through a click throttle and a bound-phone check before submitDynamic
     * runs.
     */
    private void setupHeader() {
        binding.backImage.setOnClickListener(this);
        binding.rightText.setText(getSendButtonText());
        binding.titleText.setText(getDisplayTitle());
        binding.rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap within the 3000L window tracked for the send button's id shows a
                // warning toast instead of sending.
                if (!FastClickUtil.isFastClick(R.id.tvDynamicRight, 3000L)) {
                    //判断用户是否绑定手机，如果绑定手机正常发送，否则跳转绑定手机界面
                    if (UserInfoModel.isBindedMobile()) {
                        submitDynamic();

                    } else {
                        ActivityNavigator.startAssociatedPhoneActivity(activity);
                    }
                } else {
                    ToastUtil.showCustomToast(NewDynamicActivity.this, "请求太频繁了哦！");
                }

            }
        });
        // publishView must be assigned here, before the first updatePublishState call, because
        // setPublishEnabled dereferences it.
        publishView = binding.rightText;
        updatePublishState();
    }

    /**
     * 提交动态
     */
    private void submitDynamic() {
        // With only local media, that media is uploaded first and submitContent runs from
        // onUploadSuccess; otherwise submitContent runs at once with the current coverUrl and
        // videoInfo.
        boolean hasMedia = hasValidMedia(selectedMedia);
        if (hasMedia) {

            // 图片、视频
            if (dynamicType == 1) {
                SettingsTracker.reportEvent("bkt_community_Publishingdynamics_Publish_click");
            }

            showWaitDialog("正在提交...");

            // If the selection holds a video with an existing compressed cover file, two extra
            // images are built from it before the upload; otherwise the media is uploaded without
            // extra images.
            String firstVideoCompressPath = UploadUtil.getFirstVideoCompressPath(selectedMedia);
            if (!TextUtils.isEmpty(firstVideoCompressPath)) {
                File coverFile = new File(firstVideoCompressPath);
                if (!coverFile.exists()) {
                    UploadUtil.uploadMediaFiles(selectedMedia, null, "NewDynamicActivity", this);
                } else {
                    // Caching is turned off so that each load decodes the file again and applies
                    // its transform, instead of returning a bitmap cached from an earlier load.
                    RequestOptions requestOptions = new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .transform(new PlayCoverTransform());
                    Glide.with(BaseApplication.getAppContext())
                            .asBitmap()
                            .apply(requestOptions)
                            .load(firstVideoCompressPath)
                            .into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {

                                @Override
                                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> glideAnimation) {
                                    // Slot 0 receives the play-style cover and slot 1 the icon
                                    // cover; both must be saved before the upload starts.
                                    final File[] imageFiles = new File[2];
                                    // Both covers are written into the same directory as the
                                    // compressed cover file, under fixed names, so a later post
                                    // overwrites them.
                                    String playCoverPath = coverFile.getParent() + "/cover_play.jpg";
                                    imageFiles[0] = new File(playCoverPath);
                                    ImageUtils.save(bitmap, imageFiles[0], Bitmap.CompressFormat.JPEG);

                                    RequestOptions requestOptions2 = new RequestOptions()
                                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                                            .skipMemoryCache(true)
                                            .transform(new ImageTransform());
                                    // The second load is nested inside the first callback so that
                                    // slot 0 is already saved when the upload uses the array.
                                    Glide.with(BaseApplication.getAppContext())
                                            .asBitmap()
                                            .apply(requestOptions2)
                                            .load(firstVideoCompressPath)
                                            .into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {

                                                @Override
                                                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> glideAnimation) {
                                                    String iconCoverPath = coverFile.getParent() + "/cover_icon.jpg";
                                                    imageFiles[1] = new File(iconCoverPath);
                                                    ImageUtils.save(bitmap, imageFiles[1], Bitmap.CompressFormat.JPEG);

                                                    // The wait dialog stays up until onUploadSuccess or
                                                    // onUploadFailure hides it.
                                                    UploadUtil.uploadMediaFiles(selectedMedia, imageFiles, "NewDynamicActivity", NewDynamicActivity.this);
                                                }
                                            });
                                }
                            });
                }
            } else {
                // A selection with no video compressed path is uploaded without extra cover
                // images.
                UploadUtil.uploadMediaFiles(selectedMedia, null, "NewDynamicActivity", this);
            }
        } else {

            // 纯文字
            if (dynamicType == 2) {
                SettingsTracker.reportEvent("bkt_community_Publishingdynamics_Publish_click");
            }

            // Text-only path; coverUrl and videoInfo keep whatever they last held.
            submitContent();
        }
    }

    /**
     * 是否包含有效图片 进行status判断，判断是否需要发送图片
     */
    public boolean hasValidMedia(ArrayList<LocalMedia> previewMedia) {

        // Returns true only for a non-empty list in which no path is a URL or API path; for
        // example, two local files give true, while a list holding one remote URL gives false,
        // which sends submitDynamic down the text-only path.
        if (previewMedia != null) {
            if (previewMedia.size() > 0) {
                for (LocalMedia localMedia : previewMedia) {
                    String mPath = localMedia.getPath();
                    // A blank path never counts as remote, so such an item does not block the
                    // upload path.
                    if (!StringUtils2.isBlank(mPath) && StringUtils2.isUrlOrApi(mPath)) {
                        return false;
                    }
                }
                return true;
            }
        }

        return false;
    }

    /**
     * 更新发送按钮状态，返回是否可发送
     */
    protected boolean updatePublishState() {
        // Uses the editor's real text, trimmed, so an edit holding only whitespace does not enable
        // sending unless media is selected.
        String content = binding.richEditText.getRealText().trim();
        boolean hasContent = !StringUtils2.isBlank(content);
        if (hasContent) {
            setPublishEnabled(true);
            return true;
        }

        // Any selected item enables sending even when the text is empty.
        if (selectedMedia != null && selectedMedia.size() > 0) {
            setPublishEnabled(true);
            return true;
        }

        setPublishEnabled(false);
        return false;
    }

    /**
     * Besides the colour change, turning clickable off keeps the send click listener from firing.
     */
    private void setPublishEnabled(boolean enabled) {
        if (enabled) {
            publishView.setClickable(true);
            publishView.setTextColor(ResourceUtil.getColor(R.color.black));
        } else {
            publishView.setClickable(false);
            publishView.setTextColor(ResourceUtil.getColor(R.color.gray));
        }
    }

    /**
     * Protected so that a subclass can change the label; the default is 发送.
     */
    protected String getSendButtonText() {
        return "发送";
    }

    /**
     * Returns 新动态 unless the intent supplied a non-blank titleName.
     */
    protected String getDisplayTitle() {
        String title = "新动态";
        if (!StringUtils2.isBlank(titleName)) {
            title = titleName;
        }
        return title;
    }

    /**
     * 提交文本内容
     */

    protected void submitContent() {
        // Also called from onUploadSuccess right after that method hides the dialog, so the dialog
        // shows again for the send itself.
        showWaitDialog("正在提交...");
        // The trimmed full text is used for the guard below, while the body sent uses the editor's
        // real text with mentions rewritten.
        String editTextStr = binding.richEditText.getText().toString().trim();
        // When encoding leaves a non-empty text blank, the guard below shows a toast instead of
        // sending.
        String safeEdit = ContentEncoder.encode(editTextStr);
        String userId = "";
        // The mention list drives both the comma-joined id field and the rewriting of mentions in
        // the body.
        ArrayList<UserModel> tempUserList = (ArrayList<UserModel>) binding.richEditText.getRealUserList();
        if (tempUserList != null) {
            userId = joinUserIds(tempUserList);
        }
        String tempTopicStr = "";
        ArrayList<TopicModel> tempTopicList = (ArrayList<TopicModel>) binding.richEditText.getRealTopicList();
        if (tempTopicList != null) {
            tempTopicStr = serializeTopics(tempTopicList);
        }

        // 内容或图片为空
        if (StringUtils2.isBlank(safeEdit) && StringUtils2.isBlank(coverUrl) && StringUtils2.isBlank(videoInfo)) {
            // Sending stops when the encoded text, the URLs and the video info are all blank.
            hideWaitDialog();
            // The toast appears only when something was typed but the encoding reduced it to
            // blank; an empty draft closes the dialog silently.
            if (!StringUtils2.isBlank(editTextStr)) {
                ToastUtil.showCustomToast(this, "暂不支持表情！");
            }
        } else {
            // Without a network the dialog is closed and an error toast is shown; nothing is sent
            // and the draft is kept.
            if (NetworkUtils2.isNetworkAvailable()) {
                // When the mention list is non-null, the body is the real text with each "@name"
                // replaced by "[@id]" and then encoded; otherwise it is the encoded trimmed text.
                DeliverDynamic deliverDynamic = DeliverDynamic.createInstance(ContentEncoder.encode(tempUserList != null ? buildRealText(tempUserList) : safeEdit), coverUrl, userId, tempTopicStr);

                // add video information
                if (!StringUtils2.isBlank(videoInfo)) {
                    deliverDynamic.setVideoInfo(videoInfo);
                }

                // With the title 参与话题, the three-argument overload is used with 6 for moments and
                // 5 otherwise; with any other title only moments uses that overload, and all other
                // posts go through the two-argument overload.
                if (!StringUtils2.isBlank(titleName) && titleName.equals("参与话题")) {
                    if (isMoments) {
                        dynamicModel.sendDynamic(titleName, 6, deliverDynamic, this);
                    } else {
                        dynamicModel.sendDynamic(titleName, 5, deliverDynamic, this);
                    }
                } else {
                    if (isMoments) {
                        dynamicModel.sendDynamic(titleName, 6, deliverDynamic, this);
                    } else {
                        // The only case that does not pass titleName or a numeric type.
                        dynamicModel.sendDynamic(deliverDynamic, this);
                    }
                }
            } else {
                hideWaitDialog();
                ToastUtil.showShortToast(this, this.getResources().getString(R.string.error_network_request));
            }
        }
    }

    /**
     * The default hint is set only when there is no launch topic.
     */
    protected void setDefaultHint() {
        if (StringUtils2.isBlank(topicName)) {
            binding.richEditText.setHint("一起聊聊学习吧~");
        }
    }

    /**
     * 实际发送的字符串
     */
    protected String buildRealText(ArrayList<UserModel> tempUserList) {
        // Starts from the editor's real text; for example, "hi @Ann" with Ann's id 7 becomes "hi
        // [@7]".
        String safeEdit = binding.richEditText.getRealText();

        if (tempUserList != null && tempUserList.size() > 0) {
            int userLen = tempUserList.size();
            UserModel user = null;
            for (int i = 0; i < userLen; i++) {
                user = tempUserList.get(i);
                String userModelName = user.getUser_name();
                String userModelId = user.getUser_id();
                // String.replace replaces every occurrence, so a name that is a prefix of another
                // mentioned name also rewrites part of that longer mention.
                safeEdit = safeEdit.replace("@" + userModelName, "[@" + userModelId + "]");
            }
        }
        return safeEdit;
    }

    /**
     * 序列化话题列表
     */
    protected String serializeTopics(ArrayList<TopicModel> tempTopicList) {
        // Returns "" for a null list; otherwise a JSON array of name and id pairs in list order,
        // so an empty list yields "[]".
        ArrayList<TopicModelTemp> tempList = new ArrayList<>();
        String models = "";
        if (tempTopicList != null) {
            int topicLen = tempTopicList.size();
            TopicModel topicModel = null;
            for (int i = 0; i < topicLen; i++) {
                topicModel = tempTopicList.get(i);
                String topicModelName = topicModel.getTopicName();
                String topicModelId = topicModel.getTopicId();
                TopicModelTemp topicModelTemp = new TopicModelTemp(topicModelName, topicModelId);
                tempList.add(topicModelTemp);
            }
            // Gson writes every TopicModelTemp in the list as one JSON string.
            models = GsonUtil.getGson().toJson(tempList);
        }
        return models;
    }

    /**
     * 序列化用户Id列表
     */
    protected String joinUserIds(ArrayList<UserModel> tempUserList) {

        // Joins the user ids with commas in list order; for example, ids 7 and 9 give "7,9", while
        // a null or empty list gives "".
        StringBuilder sb = new StringBuilder();
        // userLen stays 0 for a null list, so the loop below never reads from it.
        int userLen = 0;
        if (tempUserList != null) {
            if (tempUserList.size() > 0) {
                userLen = tempUserList.size();
            }
        }
        for (int i = 0; i < userLen; i++) {
            UserModel user = tempUserList.get(i);
            String userModelId = user.getUser_id();
            // Only the first id is written without a leading comma.
            if (i == 0) {
                sb.append(userModelId);
            } else {
                sb.append(",");
                sb.append(userModelId);
            }
        }
        return sb.toString();
    }

    /**
     * The model receives this activity as its context and is reused for every send.
     */
    private void initModel() {
        dynamicModel = new DynamicModel(this);
    }

    /**
     * hideTitleViews and setupHeader depend on titleName, which parseIntent has already set.
     */
    private void initViews() {
        hideTitleViews();
        setupHeader();
        setupClickListeners();
        setupMediaGrid();
    }

    /**
     * Both buttons are handled in onClick, which launches the search screens with request codes
     * 2222 and 3333.
     */
    private void setupClickListeners() {
        binding.indicateSomeoneText.setOnClickListener(this);
        binding.topicText.setOnClickListener(this);
    }

    /**
     * 判断话题是否有效
     */
    protected boolean isTopicValid(String topicName) {
        // 是否为主题动态跳转的，动态内容是否修改，动态内容是否为空
        return (!StringUtils2.isBlank(originalTopicName) && !StringUtils2.isBlank(topicName) && originalTopicName.equals(topicName))
                || !StringUtils2.isBlank(topicName);
    }

    /**
     * initCameraAndPhoto receives this activity and true.
     */
    private void showOptionDialog() {
        new QuickOptionDialog1(this).initCameraAndPhoto(this, true);
    }

    /**
     * Must run before setupEditor, which hands both lists to the editor builder.
     */
    private void initLists() {
        userList = new ArrayList<>();
        topicList = new ArrayList<>();
    }

    /**
     * The ids handled below belong to the views that got this listener in setupMediaGrid,
     * setupHeader and setupClickListeners.
     */
    @Override
    public void onClick(View v) {
        // The base class handles the click first.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.imgVideoDel:
                clearMedia();
                break;
            case R.id.relVideo:
                // The video area plays only the first selected item, which is the video after
                // onMediaSelected switches the layout to it.
                if (binding.videoLayout.getVisibility() == View.VISIBLE) {
                    if (selectedMedia.size() > 0) {
                        playVideo(selectedMedia.get(0));
                    }
                }
                break;
            case R.id.imgDynamicBack:
                finish();
                break;
            case R.id.tv_indicate_someone:
                if (dynamicType == 1) {
                    SettingsTracker.reportEvent("bkt_community_Publishingdynamics_at_remind_click");
                }
                // The button-launched @ search uses 2222, so its result goes through
                // resolveAtResult and not the editor-triggered 1111 path.
                SearchUserActivity.start(this, 2222);
                break;
            case R.id.tv_topic_dynamic:
                if (dynamicType == 1) {
                    SettingsTracker.reportEvent("bkt_community_Publishingdynamics_topic_click");
                }
                // The button-launched topic search uses 3333.
                SearchUserActivity.start(this, 3333);
                break;
        }
    }

    /**
     * Empties the selection and returns the layout from video mode to the picture grid.
     */
    private void clearMedia() {
        selectedMedia.clear();
        binding.videoImage.setImageResource(R.drawable.icon_add);
        binding.videoLayout.setVisibility(View.GONE);
        binding.includeAddPicture.recyclerView.setVisibility(View.VISIBLE);
        mediaAdapter.notifyDataSetChanged();
        updatePublishState();
    }

    /**
     * The first item's type decides the layout: an image shows the grid, while a video hides the
     * grid and shows the sized cover with its delete button.
     */
    private void onMediaSelected(ArrayList<LocalMedia> mediaList) {
        if (mediaList == null) {
            return;
        }

        // An empty list changes neither the layout nor the selection; only the send state is
        // rechecked.
        if (mediaList.size() > 0) {
            LocalMedia localMedia = mediaList.get(0);
            String pictureType = localMedia.getPictureType();
            if (!StringUtils2.isBlank(pictureType)) {
                // Any non-empty type for which isPictureType does not return 1 is treated as a
                // video.
                boolean isPicture = PictureMimeType.isPictureType(pictureType) == 1;
                if (isPicture) {
                    binding.includeAddPicture.recyclerView.setVisibility(View.VISIBLE);
                    binding.videoLayout.setVisibility(View.GONE);
                } else {
                    binding.includeAddPicture.recyclerView.setVisibility(View.GONE);
                    binding.videoLayout.setVisibility(View.VISIBLE);
                    binding.videoDelImage.setVisibility(View.VISIBLE);
                    showMediaPreview(localMedia);

                    String videoCoverPath = localMedia.getCompressPath();
                    // A cover given as a server API path is prefixed with ApiUrls.baseUrl so that
                    // the image loader receives a full address.
                    if (StringUtils2.isLocalApiPath(videoCoverPath)) {
                        videoCoverPath = ApiUrls.baseUrl + videoCoverPath;
                    }

                    ImageLoader.load(activity, videoCoverPath, binding.videoImage);
                }
            }
            // The new result replaces the whole selection instead of being appended to it.
            selectedMedia.clear();
            selectedMedia.addAll(mediaList);
            mediaAdapter.setMediaList(selectedMedia);
            mediaAdapter.notifyDataSetChanged();
        }
        updatePublishState();
    }

    /**
     * 图片、视频、@、话题、等点击结果回调处理
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are not RESULT_OK, and request codes not listed here, are ignored.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:// 图片、视频选择的回传
                    // 188 is matched as the code of the media picker's result.
                    ArrayList<LocalMedia> list = (ArrayList) PictureSelector.obtainMultipleResult(data);
                    onMediaSelected(list);
                    break;
                // 1111 and 4444 come from the rich editor's own @ and # triggers and use
                // resolveAtResultByEnterAt and resolveTopicResultByEnter.
                // 2222 and 3333 come from the buttons and use resolveAtResult and resolveTopicResult.
                case 1111:
                    // After every mention or topic result the keyboard is reopened on the editor.
                    UserModel userModel = (UserModel) data.getSerializableExtra("data");
                    binding.richEditText.resolveAtResultByEnterAt(userModel);
                    ScreenUtils.setKeyboardVisible(this, binding.richEditText, true);
                    break;
                case 2222:
                    UserModel userModel2 = (UserModel) data.getSerializableExtra("data");
                    binding.richEditText.resolveAtResult(userModel2);
                    ScreenUtils.setKeyboardVisible(this, binding.richEditText, true);
                    break;
                case 3333:
                    TopicModel topicModel = (TopicModel) data.getSerializableExtra("data");
                    if (topicModel != null) {
                        binding.richEditText.resolveTopicResult(topicModel);
                    }
                    ScreenUtils.setKeyboardVisible(this, binding.richEditText, true);

                    break;
                case 4444:
                    TopicModel topicModel2 = (TopicModel) data.getSerializableExtra("data");
                    if (topicModel2 != null) {
                        binding.richEditText.resolveTopicResultByEnter(topicModel2);
                    }
                    ScreenUtils.setKeyboardVisible(this, binding.richEditText, true);
                    break;
            }
        }
    }

    /**
     * The success event carries the video info only when this post uploaded one.
     */
    @Override
    public void sendDynamicSuccess(DynamicData data) {
        showSendSuccess(data);
        DynamicSendSuccessEvent sendSuccessEvent = new DynamicSendSuccessEvent();
        // videoInfo still holds the value from onUploadSuccess at this point.
        if (!StringUtils2.isBlank(videoInfo)) {
            sendSuccessEvent.setVideoPath(videoInfo);
        }
        EventBus.getDefault().post(sendSuccessEvent);
    }

    /**
     * Hides the dialog, shows the success toast, posts the refresh events and then starts the
     * close countdown.
     */
    private void showSendSuccess(final DynamicData data) {
        StudyEventTracker.trackCategoryEvent(activity, "action_newDynamic_success");
        // With a delay of 0 the runnable is queued on the main thread and runs after the current
        // callback returns.
        binding.topicText.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideWaitDialog();
                // The experience toast needs the returned data; without data, or with another
                // title, a plain success toast is shown.
                if (data != null && !StringUtils2.isBlank(titleName) && titleName.equals("参与话题")) {
                    ToastUtil.showExperienceToast(NewDynamicActivity.this, "发送成功", data);
                } else {
                    ToastUtil.showSuccessToast(NewDynamicActivity.this, "发送成功");
                }
                EventBus.getDefault().post(new TimelineRefreshEvent());
                // For example, a count of 4 becomes 5 on the shared bean before the update event
                // is posted, so listeners receive the new count.
                if (!StringUtils2.isBlank(titleName) && titleName.equals("参与话题") && topicListBean != null) {
                    TopicListUpdateItemEvent topicListUpdateItemEvent = new TopicListUpdateItemEvent();
                    int msgCount = topicListBean.getMsg_count();
                    topicListBean.setMsg_count(++msgCount);
                    topicListUpdateItemEvent.topicListBeanItem = topicListBean;
                    EventBus.getDefault().post(topicListUpdateItemEvent);
                }
                // The screen closes only when the countdown ends, not right away.
                startFinishCountdown();

            }
        }, 0);
    }

    /**
     * A 2000 ms timer with 1000 ms ticks; the ticks do nothing, and onFinish closes the screen
     * unless it is already finishing.
     */
    private void startFinishCountdown() {
        countDownTimer = new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Skips finish when the screen is already closing, for example after the back
                // button was pressed during the countdown.
                if (!isFinishing() && countDownTimer != null) {
                    finish();
                }
            }
        };
        countDownTimer.start();
    }

    /**
     * Only the dialog is closed; the draft and the selection are kept, so the user can send again.
     */
    @Override
    public void sendDynamicFailure() {
        hideWaitDialog();
        ToastUtil.showNetworkErrorToast("发送失败", "请检查网络后重新发送");
    }

    /**
     * Second step of a media post: it stores the upload results in the fields that submitContent
     * reads and then sends the post.
     */
    @Override
    public void onUploadSuccess(String strUrls, String videoInfo) {
        hideWaitDialog();
        // strUrls goes into coverUrl as returned by the upload.
        coverUrl = strUrls;
        this.videoInfo = videoInfo;
        // submitContent now sees a non-blank coverUrl or videoInfo, so it sends even when the text
        // is empty.
        submitContent();
    }

    /**
     * As on a send failure, the draft and the selection are kept.
     */
    @Override
    public void onUploadFailure() {
        hideWaitDialog();
        ToastUtil.showNetworkErrorToast("发送失败", "请检查网络后重新发送");
    }

    /**
     * Override to control media section visibility.
     * Called from setupMediaGrid() — child classes that don't need media
     * should override to return false, which will GONE the media section.
     */
    protected boolean shouldShowMedia() {
        // Returns true here, so the media grid is always built in this class.
        return true;
    }

    /**
     * Returns true here, so the picker is opened without the maxSelectNum limit; a subclass
     * returning false gets the limit of 9.
     */
    protected boolean isUnlimitedSelect() {
        return true;
    }

    /**
     * 图片选择、拍照
     */
    private UploadImageAdapter.OnAddClickListener mediaAddListener = new UploadImageAdapter.OnAddClickListener() {
        // Reports the add-image event for dynamic type 1 or 2 only, then opens the picker with the
        // current selection so that it is shown as already chosen.
        @Override
        public void onAddClick() {

            if (dynamicType == 1) {
                SettingsTracker.reportEvent("bkt_community_Publishingdynamics_addimage_click");
            } else if (dynamicType == 2) {
                SettingsTracker.reportEvent("bkt_community_releasenote_addimage_click");
            }

            // The picker result returns through onActivityResult with request code 188.
            if (isUnlimitedSelect()) {
                // publish activity DO NOT have restriction in media count
                MediaPickerUtils.pickMedia(NewDynamicActivity.this, selectedMedia);
            } else {
                MediaPickerUtils.pickMedia(NewDynamicActivity.this, maxSelectNum, selectedMedia);
            }
        }
    };
}
