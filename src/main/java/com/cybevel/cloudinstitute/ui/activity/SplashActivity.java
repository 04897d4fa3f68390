/*
 * Shows the launch screen and leaves it for the screen chosen by LaunchHelper once a countdown
 * ends or the user taps. If READ_PHONE_STATE is already held, or once a permission callback
 * arrives, a positive category id starts a start-page ad request with a 3-second fallback timer.
 * Otherwise the channel's default image shows for 4 seconds. A loaded ad, from the network or from
 * the CacheManager entry "adStartCache", starts a visible 4-second countdown and shows loadAd.jpg
 * from the cache dir, refreshing that file in the background when the ad's id or version changes.
 * The three timer fields are shared: jumpToMain and an ad tap cancel and clear them, and onDestroy
 * cancels them.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cybevel.analytics.AnalyticsAgent;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseActivity;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.util.ChannelUtil;
import com.cybevel.cloudinstitute.data.AdvertisementBean;
import com.cybevel.cloudinstitute.data.Category;
import com.cybevel.cloudinstitute.data.CategoryChild;
import com.cybevel.cloudinstitute.data.CategoryChildList;
import com.cybevel.cloudinstitute.data.CategoryData;
import com.cybevel.cloudinstitute.model.ActivateModel;
import com.cybevel.cloudinstitute.model.AdModel;
import com.cybevel.cloudinstitute.model.CategoryModel;
import com.cybevel.cloudinstitute.util.cache.CacheManager;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute2.permission.PermissionDialogUtils;
import com.cybevel.cloudinstitute2.util.DownloadUtil;
import com.cybevel.cloudinstitute2.util.SpUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.yidian.util.LaunchHelper;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 启动页
 */
public class SplashActivity extends BaseActivity {
    private ImageView splashImage;
    private TextView timerText;
    /**
     * Set once in onCreate, before this launch can download anything, so it reports only a file
     * left by an earlier launch; showAd uses it to choose between the ad image and the default
     * image.
     */
    private boolean hasCachedAdFile;
    /**
     * Cache dir path plus "/loadAd.jpg", filled by hasCachedAd during onCreate, so it is set
     * before any download or Glide load reads it.
     */
    private String adCachePath;
    // 广告倒计时，结束后进入主页面
    private CountDownTimer adCountDownTimer;
    // 未选择分类时展示默认启动图的倒计时
    private CountDownTimer skipTimer;
    // 等待广告加载的计时器，超时仍未加载则直接进入主页面
    private CountDownTimer delayTimer;
    /**
     * Cleared only by onAdLoaded; the fallback timer reads it to decide whether to jump.
     */
    private boolean waitingForAd = true;
    private AdModel adModel;

    /**
     * Whatever "adStartCache" held when the ad request was issued; checkAdImageUpdate compares the
     * fresh ad against it, and showAdImage takes its click target from it.
     */
    private AdvertisementBean startAdBean;
    private ActivateModel activateModel;
    /**
     * Filled from TelephonyManager only on paths where READ_PHONE_STATE is held, then passed to
     * ActivateModel reports.
     */
    private String imei;
    private String androidId;

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        preInit();
        AnalyticsAgent.onActivityCreate(this);
        // Runs before super.onCreate and before initViews calls setContentView, because
        // requestWindowFeature must come before any content is added.
        setupWindowFlags();
        super.onCreate(savedInstanceState);
        // May replace the app's category id with a parent id, so it runs before initViews reads
        // getCategoryId to choose between the ad path and the default path.
        cacheCategoryIds();
        // Also sets adCachePath as a side effect, which later downloads and Glide loads depend on.
        hasCachedAdFile = hasCachedAd();
        initModels();
        loadCategoryData();
        initViews();
        needFullScreen();
    }

    private void requestAppPermissions() {
        // Both requests use code 124; whatever the outcome, onEasyPermissionGranted or
        // onEasyPermissionDenied runs the splash flow that initViews skipped.
        requestPermission(124, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_STATE}, this.getString(R.string.rationale_location_contacts), this
        );
        requestPermission(124, new String[]{Manifest.permission.READ_PHONE_STATE}, this.getString(R.string.phone_state), this);
    }

    /**
     * Only for a positive user id; when CategoryModel's fetch calls back, applyMainCategory runs
     * whether or not it succeeded.
     */
    private void loadCategoryData() {
        if (BaseApplication.getInstance().getUserId() > 0) {
            new CategoryModel(this, true).get(new CategoryModel.CallBack() {
                @Override
                public void onResponse(boolean success, CategoryData response) {
                    applyMainCategory();
                }
            });
        }
    }

    /**
     * Finds the top-level entry whose id equals the "main_category_id" preference and sets the
     * app's multiple-choice flag from its is_multiple_choice: 1 gives true, any other value gives
     * false. Null entries are skipped; missing data, a missing list or no match leaves the flag
     * untouched. E.g. stored id 7 and entry {id 7, is_multiple_choice 0} gives setMultiple(false).
     */
    private void applyMainCategory() {
        CategoryData categoryData = CategoryModel.getCategoryData(this);
        int mainCategoryId = SpUtil.getInt(this, "main_category_id");
        if (categoryData == null) {
            return;
        }
        List<CategoryChildList> categoryList = categoryData.getCategoryList();
        if (categoryList == null) {
            return;
        }

        for (CategoryChildList childList : categoryList) {
            if (childList == null) {
                continue;
            }
            int id = childList.getId();
            int is_multiple_choice = childList.getIs_multiple_choice();
            if (mainCategoryId == id) {
                if (is_multiple_choice == 1) {
                    BaseApplication.getInstance().setMultiple(true);
                } else {
                    BaseApplication.getInstance().setMultiple(false);
                }
                return;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd/onPause in onPause so the analytics page and session cover only
        // the time this screen is visible.
        MobclickAgent.onPageStart("");
        MobclickAgent.onResume(mContext);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("");
        MobclickAgent.onPause(mContext);
    }

    private boolean hasCachedAd() {
        buildAdCachePath();
        File adFile = new File(adCachePath);
        return adFile.exists();
    }

    /**
     * 获取广告图片的缓存地址
     */
    private void buildAdCachePath() {
        String cachePath = getCacheDir().getPath() + "/";
        adCachePath = cachePath + "loadAd.jpg";
    }

    private void startDelayTimer() {
        // Gives the ad request 3000 ms; onTick is empty, so only onFinish matters, and it jumps
        // only if onAdLoaded has not yet cleared waitingForAd.
        delayTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                if (waitingForAd) {
                    jumpToMain();
                }
                // jumpToMain has already nulled delayTimer by this point, so the null check is
                // what keeps this line from throwing.
                if (delayTimer != null) {
                    delayTimer.cancel();
                }
            }
        };
        delayTimer.start();
    }

    /**
     * 开启功能性的定时器
     * 用来在显示广告界面后，用户不点击广告则倒计时结束后进入main界面
     */
    private void startCountdown() {
        // startCountdown can run twice in one launch (see onAdLoadFailed); cancelling first keeps
        // only one countdown alive.
        if (adCountDownTimer != null) { //再次开启时先停止上一个计时器
            adCountDownTimer.cancel();
        }
        adCountDownTimer = new CountDownTimer(4000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division shows whole seconds left, e.g. 3650 ms remaining displays "3".
                timerText.setText(millisUntilFinished / 1000 + "");
            }

            @Override
            public void onFinish() {
                timerText.setText("");
                jumpToMain();
            }
        };
        adCountDownTimer.start();
    }

    @SuppressLint("MissingPermission")
    private void initViews() {
        // mContext becomes the application context here, and the later permission check and
        // TelephonyManager lookups use it.
        mContext = BaseApplication.getInstance().getApplicationContext();
        View view = View.inflate(this, R.layout.splash, null);
        setContentView(view);

        RelativeLayout relSplash = findViewById(R.id.relSplash);
        splashImage = findViewById(R.id.imgStart);
        timerText = findViewById(R.id.tvTimer);

        relSplash.setBackgroundResource(R.drawable.start_);
        // Skip button: stops the ad countdown first so its onFinish cannot trigger a second jump;
        // jumpToMain cancels the other timers.
        timerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 如果正在倒计时，那么点击之后要先结束倒计时再进入
                if (adCountDownTimer != null) {
                    adCountDownTimer.cancel();
                }
                jumpToMain();
            }
        });
        int categoryId = BaseApplication.getInstance().getCategoryId();
        String[] premissions = {Manifest.permission.READ_PHONE_STATE};
        boolean startupStatus = PermissionDialogUtils.hasPermissions(mContext, premissions);
        // The splash flow starts here only when READ_PHONE_STATE is already held; otherwise it
        // waits for the permission callbacks, which repeat the same branches.
        if (startupStatus) {
            if (categoryId > 0) {
                // Tagged "SplashActivity" so onDestroy can cancel the request through
                // HttpClient.cancelRequests.
                adModel.loadStartPage(startPageListener, "SplashActivity");
                startAdBean = (AdvertisementBean) CacheManager.get(this).getAsObject("adStartCache");
                startDelayTimer();
            } else {
                //加载默认的图片后开始倒计时
                showDefaultSplash();
                // No category: the default image stays for 4000 ms, then jumpToMain; a tap on the
                // timer text can leave sooner.
                skipTimer = new CountDownTimer(4000, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        jumpToMain();
                    }
                };
                skipTimer.start();
            }
            // getImei exists from API O on; older devices use getDeviceId. Lint is suppressed
            // because this branch only runs with READ_PHONE_STATE granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService
                        (Context.TELEPHONY_SERVICE);
                imei = telephonyManager.getImei();
            } else {
                TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService
                        (Context.TELEPHONY_SERVICE);
                imei = telephonyManager.getDeviceId();
            }
            androidId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure
                    .ANDROID_ID);
            // The channel string reported by ChannelUtil decides which ActivateModel activation
            // reports are sent with the identifiers just read.
            if (ChannelUtil.getInstance().getChannel(mContext).contains("weibo")) {
                activateModel.sendWbActivateInfo(imei);
            }
            if (ChannelUtil.getInstance().getChannel(mContext).contains("toutiao")) {
                activateModel.sendTtActivateInfo(imei, 2, 0);
            }
            if (ChannelUtil.getInstance().getChannel(mContext).contains("")) {
                activateModel.sendTtActivateInfo(imei, 1, 0);
            }
            if (ChannelUtil.getInstance().getChannel(mContext).contains("")) {
                activateModel.sendZHActivateInfo(imei, androidId, 0);
            }

        } else {
            requestAppPermissions();
        }

    }


    private void downloadImage(final Context context, final String imageUrl) {
        // Runs on a plain thread and nobody waits for it; the file it writes is only shown on a
        // later launch, because hasCachedAdFile was fixed in onCreate.
        new Thread() {
            @Override
            public void run() {
                super.run();
                DownloadUtil.downloadToFile(context, imageUrl, adCachePath);
            }
        }.start();
    }

    private void showAdImage() {
        // DiskCacheStrategy.NONE stops Glide from serving an old copy after loadAd.jpg is
        // overwritten under the same path.
        RequestOptions requestOptions = new RequestOptions().centerCrop().placeholder(R.color.bg_comment_layout).diskCacheStrategy
                (DiskCacheStrategy.NONE);
        Glide.with(this).load(adCachePath).apply(requestOptions).into(splashImage);
        // The click target comes from startAdBean, the previously cached ad, not from the bean
        // just loaded; without a first image that has a non-blank url, the image gets no click
        // handler.
        if (startAdBean == null) {
            return;
        }

        ArrayList<AdvertisementBean.ImageBean> adImgList = (ArrayList<AdvertisementBean.ImageBean>) startAdBean.getAdImgList();
        if (adImgList == null || adImgList.size() <= 0) {
            return;
        }

        AdvertisementBean.ImageBean imageBean = adImgList.get(0);
        if (imageBean == null) {
            return;
        }

        final String url = imageBean.getUrl();
        final String title = imageBean.getTitle();
        if (StringUtils2.isBlank(url)) {
            return;
        }

        splashImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling and nulling all three timers keeps any of them from launching the
                // next screen after the user has moved to the ad page.
                if (adCountDownTimer != null) { //点击后停止倒计时 进入客户展示的页面
                    adCountDownTimer.cancel();
                    adCountDownTimer = null;
                }
                if (delayTimer != null) {
                    delayTimer.cancel();
                    delayTimer = null;
                }
                if (skipTimer != null) {
                    skipTimer.cancel();
                    skipTimer = null;
                }
                finish();
                // Set before start so the web page finishes on back; because this screen is
                // already finished, back does not return to the splash.
                CommonWebViewActivity.setFinishOnBack(true);
                CommonWebViewActivity.start(SplashActivity.this, "", title, url);
            }
        });
    }

    /**
     * Compares the fresh ad's first image with startAdBean's first image. A different id, or the
     * same id with a higher version_value, downloads baseUrl + path. E.g. local {id 5, v 2}
     * against new {id 5, v 3} downloads; new {id 6, v 1} downloads; new {id 5, v 2} does not. An
     * empty local list or a null first entry returns without downloading.
     */
    private void checkAdImageUpdate(AdvertisementBean.ImageBean imageBean) {
        int id = imageBean.getId();
        int version_value = imageBean.getVersion_value();
        String imagePath = ApiUrls.baseUrl + imageBean.getPath();

        ArrayList<AdvertisementBean.ImageBean> adImgList = (ArrayList<AdvertisementBean.ImageBean>) startAdBean.getAdImgList();
        if (adImgList == null || adImgList.size() <= 0) {
            return;
        }

        AdvertisementBean.ImageBean localBean = adImgList.get(0);
        if (localBean == null) {
            return;
        }

        int localId = localBean.getId();
        int localVersion = localBean.getVersion_value();
        if (localId == id) {
            if (localVersion < version_value) {
                //应该更新图片
                downloadImage(this, imagePath);
            }
        } else {
            downloadImage(this, imagePath);
        }
    }

    private void showAd(AdvertisementBean advertisementBean) {
        // A missing, empty or null-first image list falls back to the default splash and starts no
        // download.
        ArrayList<AdvertisementBean.ImageBean> adImageList = (ArrayList<AdvertisementBean.ImageBean>) advertisementBean.getAdImgList();
        if (adImageList == null || adImageList.size() <= 0) {
            showDefaultSplash();
            return;
        }

        AdvertisementBean.ImageBean imageBean = adImageList.get(0);
        if (imageBean == null) {
            showDefaultSplash();
            return;
        }

        String imgPath = imageBean.getPath();
        String imageUrl = ApiUrls.baseUrl + imgPath;
        // The choice rests only on whether a file existed at launch; the download below comes
        // after it, so a new image appears only on a later launch.
        if (hasCachedAdFile) { //如果有广告图片的本地缓存 ，则直接显示广告图片
            showAdImage();
        } else {  //否则显示默认的开屏图片
            showDefaultSplash();
        }

        //更新广告图片
        if (startAdBean != null) {
            // Without an earlier cached bean there is nothing to compare, so the else branch
            // fetches the image unconditionally.
            checkAdImageUpdate(imageBean);
        } else {
            downloadImage(this, imageUrl); //下载广告图片
        }
    }

    /**
     * 设置Flags使得软件全屏显示
     */
    private void setupWindowFlags() {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Fullscreen plus translucent status and navigation bars let the splash image cover the
        // whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //沉浸式状态栏设置
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

    }

    private void initModels() {
        // The AdModel is built with mContext; initViews later assigns mContext the application
        // context.
        adModel = new AdModel(mContext);
        activateModel = new ActivateModel();
    }

    /**
     * 跳转至主页面并取消所有计时器
     */
    private void jumpToMain() {
        // Every path leaves through here: the fallback timer, the default timer, the ad countdown
        // and the skip button. Cancelling and nulling all three timers after finish keeps any of
        // them from firing a second jump.
        LaunchHelper.startAppropriateScreen(this, false);
        finish();
        if (adCountDownTimer != null) {
            adCountDownTimer.cancel();
            adCountDownTimer = null;
        }
        if (skipTimer != null) {
            skipTimer.cancel();
            skipTimer = null;
        }
        if (delayTimer != null) {
            delayTimer.cancel();
            delayTimer = null;
        }
    }


    /**
     * 获取缓存的目录科三分类id，
     */
    public void cacheCategoryIds() {
        if ("".equals("ALL")) {
            return;
        }

        // Searches a three-level tree, top entries then children then grandchildren, for a
        // grandchild whose id equals the current category id. On a match it stores that
        // grandchild's parent id as the category id and the top entry's id as the main category
        // id. E.g. top 1 → child 10 → grandchild 100 with categoryId 100 stores categoryId 10 and
        // main 1.
        int categoryId = BaseApplication.getInstance().getCategoryId();
        CategoryData categoryData = CategoryModel.getCategoryData(this);
        if (categoryData == null) {
            return;
        }

        ArrayList<CategoryChildList> categoryList = (ArrayList<CategoryChildList>) categoryData.getCategoryList();
        if (categoryList == null) {
            return;
        }

        if (categoryList.size() > 0) {
            CategoryChildList child;
            int mainId;
            ArrayList<CategoryChild> categoryChildList;
            CategoryChild category;
            int childId;
            ArrayList<Category> childList;

            int len1 = categoryList.size();
            for (int i = 0; i < len1; i++) {
                child = categoryList.get(i);
                if (child == null) {
                    // A null entry or null child list at any level ends the whole search through
                    // return, not just the current loop.
                    return;
                }

                mainId = child.getId();
                categoryChildList = (ArrayList<CategoryChild>) child.getChildList();
                if (categoryChildList == null) {
                    return;
                }

                int len2 = categoryChildList.size();
                for (int j = 0; j < len2; j++) {
                    category = categoryChildList.get(j);
                    if (category == null) {
                        return;
                    }

                    childId = category.getId();
                    childList = (ArrayList<Category>) category.getChildList();
                    if (childList == null) {
                        return;
                    }

                    int len3 = childList.size();
                    for (int k = 0; k < len3; k++) {
                        Category temp = childList.get(k);
                        if (temp == null) {
                            return;
                        }

                        if (categoryId == temp.getId()) {
                            BaseApplication.getInstance().setCategoryId(childId);
                            BaseApplication.getInstance().setMainCategoryId(mainId);
                            // break leaves only the innermost loop, so the outer loops keep
                            // scanning but still compare against the original local categoryId.
                            break;
                        }
                    }
                }
            }
        }
    }

    private void onAdLoaded(AdvertisementBean bean) { //加载广告成功
        // From here on, the 3-second fallback timer no longer jumps; the 4-second countdown
        // started below decides when to leave.
        waitingForAd = false; //不必再等待广告的加载了
        if (startAdBean != null) {
            // Shows the counter only when an earlier ad was cached; showAd may hide it again
            // through showDefaultSplash.
            timerText.setVisibility(View.VISIBLE);
        }
        startCountdown();
        showAd(bean);
        // Kept for 24*60*60 = 86400 seconds, one day, for the next launch's startAdBean and for
        // onAdLoadFailed.
        CacheManager.get(this).put("adStartCache", bean, 24 * 60 * 60); //保存一天
    }

    private void onAdLoadFailed() {
        // Starting the countdown first means the screen still leaves after 4 s even when no cached
        // ad exists.
        startCountdown(); //加载广告失败，优先启动计时器,在这个时间段内去获取本地存储
        AdvertisementBean localAdBean = (AdvertisementBean) CacheManager.get(this).getAsObject("adStartCache");
        if (localAdBean != null) {
            timerText.setVisibility(View.VISIBLE); //显示倒计时数字
            // Restarts the countdown so the cached ad gets the full 4 s; startCountdown cancels
            // the first timer.
            startCountdown();
            showAd(localAdBean);
        } else {
            showDefaultSplash();
        }
    }

    //网络请求回调部分
    private AdModel.LoadStartPageListener startPageListener = new AdModel.LoadStartPageListener() {
        @Override
        public void loadStartPageSuccess(AdvertisementBean advertisementBean) {
            // isDestroyed needs API 17; below that the callback runs with no destroyed check.
            if (Build.VERSION.SDK_INT >= 17) {
                if (isDestroyed()) { //如果页面已经销毁直接拦截
                    return;
                }
                onAdLoaded(advertisementBean);
            } else {
                onAdLoaded(advertisementBean);
            }
        }

        @Override
        public void loadStartPageFailure() {
            if (Build.VERSION.SDK_INT >= 17) {
                if (isDestroyed()) {
                    return;
                }
                onAdLoadFailed();
            } else {
                onAdLoadFailed();
            }
        }
    };


    @Override
    protected void onDestroy() {
        // Runs the request cancel and timer cancels even when jumpToMain has already nulled the
        // timers, hence the null checks.
        super.onDestroy();

        // 终止并移除请求
        HttpClient.cancelRequests("SplashActivity");
        // 离开页面后停止计时器，不再进入主页面
        if (adCountDownTimer != null) {
            adCountDownTimer.cancel();
        }
        if (skipTimer != null) {
            skipTimer.cancel();
        }
        if (delayTimer != null) {
            delayTimer.cancel();
        }
    }

    private void showDefaultSplash() {
        // The image resource depends on the channel; hiding the counter keeps stale countdown
        // digits off the default image.
        int splashRes = ChannelUtil.getInstance().getStartImageRes(this);
        splashImage.setBackgroundResource(splashRes);
        timerText.setVisibility(View.GONE);
    }

    @SuppressLint("MissingPermission")
    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void onEasyPermissionGranted(int requestCode, String... perms) {
        // Runs the same ad or default branch that initViews runs when the permission is already
        // held.
        if (BaseApplication.getInstance().getCategoryId() > 0) {
            adModel.loadStartPage(startPageListener, "SplashActivity");
            startAdBean = (AdvertisementBean) CacheManager.get(this).getAsObject("adStartCache");
            startDelayTimer();
        } else {
            //加载默认的图片后开始倒计时
            showDefaultSplash();
            skipTimer = new CountDownTimer(4000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    jumpToMain();
                }
            };
            skipTimer.start();
        }

        if (PermissionDialogUtils.hasPermissions(mContext, new String[]{})) {
            // Same identifier reads and channel-dependent activation reports as in initViews.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService
                        (Context.TELEPHONY_SERVICE);
                imei = telephonyManager.getImei();
            } else {
                TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService
                        (Context.TELEPHONY_SERVICE);
                imei = telephonyManager.getDeviceId();
            }
            androidId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure
                    .ANDROID_ID);
            if (ChannelUtil.getInstance().getChannel(mContext).contains("weibo")) {
                activateModel.sendWbActivateInfo(imei);
            }
            if (ChannelUtil.getInstance().getChannel(mContext).contains("toutiao")) {
                activateModel.sendTtActivateInfo(imei, 2, 0);
            }
            if (ChannelUtil.getInstance().getChannel(mContext).contains("")) {
                activateModel.sendTtActivateInfo(imei, 1, 0);
            }
            if (ChannelUtil.getInstance().getChannel(mContext).contains("")) {
                activateModel.sendZHActivateInfo(imei, androidId, 0);
            }
        }

    }

    @Override
    public void onEasyPermissionDenied(int requestCode, String... perms) {
        // Starts the same splash flow as the granted path, but reads no device identifiers and
        // sends no activation reports.
        if (BaseApplication.getInstance().getCategoryId() > 0) {
            adModel.loadStartPage(startPageListener, "SplashActivity");
            startAdBean = (AdvertisementBean) CacheManager.get(this).getAsObject("adStartCache");
            startDelayTimer();
        } else {
            //加载默认的图片后开始倒计时
            showDefaultSplash();
            skipTimer = new CountDownTimer(4000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    jumpToMain();
                }
            };
            skipTimer.start();
        }
    }

    @Override
    protected boolean isSwipeBack() {
        return false;
    }

    @Override
    protected boolean needFullScreen() {
        return true;
    }

    private void preInit(){
    }
}
