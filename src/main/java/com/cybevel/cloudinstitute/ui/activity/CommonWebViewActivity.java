/*
 * Hosts a web page in a WebView and configures the title bar, status bar, progress bar and loading
 * overlay from parameters that onCreate parses out of the page URL. Page scripts reach the
 * activity through a JavaScriptinterface object that receives this activity for each of its
 * callback arguments. That object is attached only when the starting URL's host matches
 * ApiUrls.baseUrl. The callbacks open payment dialogs, drive sharing through ShareModel, post data
 * to the server and write results back into the page by loading "javascript:" URLs. Payment fields
 * filled by the pay callbacks are read later by the broadcast receiver and the EventBus handlers,
 * while back navigation goes through handleBack and the static finishOnBack flag.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.SPUtils;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingHwBaseActivity;
import com.cybevel.cloudinstitute.callback.WebJsCallback;
import com.cybevel.cloudinstitute.callback.OnCompleteCallback;
import com.cybevel.cloudinstitute.callback.AuthCodeCallback;
import com.cybevel.cloudinstitute.callback.PayCallback;
import com.cybevel.cloudinstitute.callback.OnIndexSelectedCallback;
import com.cybevel.cloudinstitute.callback.ShareCallback;
import com.cybevel.cloudinstitute.callback.OnFinishCallback;
import com.cybevel.cloudinstitute.callback.WebPayCallback;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.PayInfo;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.databinding.WebviewBinding;
import com.cybevel.cloudinstitute.event.GroupPayEvent;
import com.cybevel.cloudinstitute.event.PermissionEvent;
import com.cybevel.cloudinstitute.event.PlancePaySuccessEvent;
import com.cybevel.cloudinstitute.event.RefreshSmartLearningSettingEvevt;
import com.cybevel.cloudinstitute.event.ShareSuccessEvent;
import com.cybevel.cloudinstitute.event.UpdateRechargeEvent;
import com.cybevel.cloudinstitute.event.WebViewRefreshEvent;
import com.cybevel.cloudinstitute.model.CommonWebViewAliPayModel;
import com.cybevel.cloudinstitute.model.CommonWebViewPostModel;
import com.cybevel.cloudinstitute.model.CommonWebViewVoteModel;
import com.cybevel.cloudinstitute.model.HuaWeiPayModel.HuaWeiPayModel;
import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute.util.JavaScriptinterface;
import com.cybevel.cloudinstitute.util.UrlParamBuilder;
import com.cybevel.cloudinstitute.util.analysis.MessageTracker;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.TitleBarUtil;
import com.cybevel.cloudinstitute.view.TitleBar;
import com.cybevel.cloudinstitute.view.dialog.PlanceSuccesDialog;
import com.cybevel.cloudinstitute.view.dialog.QuickPayDialog;
import com.cybevel.cloudinstitute.view.dialog.WeedlyDialog;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.cybevel.cloudinstitute.view.webview.VideoEnabledWebChromeClient;
import com.cybevel.cloudinstitute.wxapi.WXPayHelper;
import com.cybevel.cloudinstitute2.permission.PermissionDialogUtils;
import com.cybevel.cloudinstitute2.util.ContextUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.DateUtils;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.WebUrlParamUtil;
import com.cybevel.cloudinstitute2.util.SharedPrefUtils;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;
import com.cybevel.cloudinstitute.util.statusbar.MiuiUtils;
import com.cybevel.cloudinstitute2.util.statusbar.EmuiChecker;
import com.alipay.sdk.pay.demo.AuthUtils;
import com.cybevel.yidian.util.LaunchHelper;
import com.cybevel.cloudinstitute.util.statusbar.StatusBarUtils;
import com.umeng.analytics.MobclickAgent;
import de.greenrobot.event.EventBus;

import org.json.JSONObject;

import java.util.Date;
import java.util.HashMap;

/**
 * 公用WebViewActivity，主要负责加载页面
 */
public class CommonWebViewActivity extends DataBindingHwBaseActivity<WebviewBinding> implements WebJsCallback,
        OnCompleteCallback, PayCallback, OnIndexSelectedCallback, ShareCallback, WebPayCallback,
        CommonWebViewAliPayModel.AliPayModelListener, WXPayHelper.WxPayHelperListener {

    /**
     * Created in initShare during onCreate; each share callback swaps its ShareBean through
     * resetShareBean before showing a panel.
     */
    private ShareModel shareModel;
    /**
     * Cached title bar, assigned in initWebView; the listeners and callbacks that use it expect
     * initWebView to have run.
     */
    private TitleBar titleBar3;

    /**
     * Set true only by the legacy onReceivedError and cleared on init and on retry; while it is
     * true, onPageFinished leaves the error overlay in place.
     */
    public boolean loadFailed;
    /**
     * Static, so it is shared by every instance: setFinishOnBack turns it on, and onDestroy of any
     * instance turns it off again.
     */
    private static boolean finishOnBack;

    /**
     * Script set by onShareError; when the WebView has no history, handleBack runs it as
     * JavaScript unless it equals "finish".
     */
    private String backScript;

    /**
     * Puts the title, URL and analytics page name into the extras that onCreate reads;
     * right_share_visible is absent, so getBoolean in onCreate yields false and the share button
     * stays hidden.
     */
    public static void start(Context context, String agentName, String title, String url) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("titleName", title);
        bundle.putString("url", url);
        bundle.putString("mobpathagent_name", agentName);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * @param rightShareVisible 设置右边是否显示分享键
     */
    public static void start(Context context, String agentName, String title, String url, boolean rightShareVisible) {
        // Same extras as the shorter overload plus right_share_visible, which onCreate copies into
        // rightShareVisible and initWebView uses to show or hide the share button.
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("titleName", title);
        bundle.putString("url", url);
        bundle.putString("mobpathagent_name", agentName);
        bundle.putBoolean("right_share_visible", rightShareVisible);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Registered in registerPayReceiver and unregistered in onDestroy; the "UPDATA_WEBVIEW_PAY"
     * action calls onFailure, which opens address selection when the last payment reported
     * deliveryType 1.
     */
    private final BroadcastReceiver payReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // A null or blank action returns early, so the equals call below never runs on null.
            if (StringUtils2.isBlank(action)) {
                return;
            }
            if (action.equals("UPDATA_WEBVIEW_PAY")) {
                onFailure();
            }
        }
    };

    /**
     * Current page URL; onCreate, onPayError and the WebViewRefreshEvent handler rewrite it, and
     * the retry button and vote callback reload whatever it holds at that moment.
     */
    protected String url;
    private String titleName;
    private String agentName;

    /**
     * Assigned only when the weekly share dialog is shown; onActivityResult forwards share results
     * to it only when it is non-null.
     */
    private WeedlyDialog weeklyDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Reads the extras written by start. urlConfig is built before super.onCreate, so
        // needFullScreen, setContentView and isDirectContentView, which all read it, already see
        // it if the base class calls them during creation.
        Bundle bundle = getIntent().getExtras();
        url = bundle.getString("url");
        titleName = bundle.getString("titleName");
        rightShareVisible = bundle.getBoolean("right_share_visible");
        agentName = bundle.getString("mobpathagent_name");

        // Passes null for the WebView here; the WebViewRefreshEvent handler calls the same builder
        // with the live WebView.
        url = UrlParamBuilder.buildUrlWithOptions(url, isStandalone(), null);

        urlConfig = WebUrlParamUtil.parseWebParams(url);
        // Any titleType other than 1 clears the extras title; with titleType 2, onReceivedTitle
        // later fills titleName from the page itself.
        if (urlConfig.titleType != 1) { titleName = ""; }

        super.onCreate(savedInstanceState);
        // With the title overlay on, the layout extends under the status bar (fitsSystemWindows
        // off, plus the fullscreen layout flag on API 23+). Transparent navigation then restyles
        // the bar as white on transparent; otherwise the title bar is hidden completely.
        if (WebUrlParamUtil.isTitleVisible(urlConfig)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
            binding.rootLayout.setFitsSystemWindows(false);
            if (WebUrlParamUtil.isNavigationTransparent(urlConfig)) {
                StatusBarUtils.setStatusBarStyle(this, false, true);
                getTitleBar().setViewLineVisible(View.GONE);
                getTitleBar().setBackgroundResource(R.color.transparent);
                getTitleBar().getBackButton().setColorFilter(ResourceUtil.getColor(R.color.white));
                getTitleBar().getWebCloseView().setBackgroundResource(R.drawable.icon_close);
                getTitleBar().getTitleTextView().setTextColor(Color.WHITE);
            } else {
                StatusBarUtils.setStatusBarStyle(this, false, false);
                getTitleBar().setVisibility(View.GONE);
            }
        }
        // Hides the close button; onPageFinished checks the same parameter before it shows the
        // button again.
        if (WebUrlParamUtil.isBackBarHidden(urlConfig)) {
            getTitleBar().getWebCloseView().setVisibility(View.GONE);
        }

        // The load is requested before initWebView applies the settings, the clients and the
        // JavaScript bridge; those are set later in this same onCreate call.
        binding.webView.loadUrl(url);
        // Matched by the unregister in onDestroy; from here on the onEventMainThread methods below
        // receive events.
        EventBus.getDefault().register(this);
        // Runs before initWebView because the share-button listener installed there calls
        // shareModel.
        initShare();
        registerPayReceiver();
        initWebView();
    }

    /**
     * Parsed parameters from url; onCreate, the layout overrides, the progress and title handlers,
     * handleBack and onPageFinished all read it.
     */
    private WebUrlParamUtil.WebParams urlConfig;

    @Override
    protected boolean needFullScreen() {
        // Same test as the title overlay in onCreate, so full-screen mode and the overlay layout
        // always go together.
        return WebUrlParamUtil.isTitleVisible(urlConfig);
    }

    @Override
    public void setContentView(View view) {
        // Wraps the content in a title-bar overlay only when the URL asks for the visible title,
        // matching the layout flags set in onCreate.
        view = WebUrlParamUtil.isTitleVisible(urlConfig) ? TitleBarUtil.wrapWithTitleBarOverlay(view) : view;
        super.setContentView(view);
    }

    @Override
    protected boolean isDirectContentView() {
        // Uses the same condition as needFullScreen and setContentView, so all three layout
        // decisions agree.
        return WebUrlParamUtil.isTitleVisible(urlConfig);
    }

    @Override
    protected void onResume() {
        // Analytics page tracking runs only for a non-blank agentName. Links opened from
        // shouldOverrideUrlLoading pass "" as the agent name, so those pages are not tracked.
        super.onResume();
        if (!StringUtils2.isBlank(agentName)) {
            MobclickAgent.onPageStart(agentName);
            MobclickAgent.onResume(activity);
        }
    }

    @Override
    protected void onPause() {
        // Mirrors onResume: the page end and pause are reported under the same non-blank agentName
        // condition.
        super.onPause();
        if (!StringUtils2.isBlank(agentName)) {
            MobclickAgent.onPageEnd(agentName);
            MobclickAgent.onPause(activity);
        }
    }

    /**
     * Does nothing here; PageWebViewClient calls it at the start of every page load.
     */
    protected void sendPaySuccessBroadcasts() {

    }

    /**
     * Title shareButton是否可见
     */
    protected boolean rightShareVisible;
    /**
     * webView javascript callback shareBean
     */
    public ShareBean shareBean;

    /**
     * Returns false here. When it is true, the back key skips handleBack, progress updates skip
     * the bar logic, every non-image link opens in a new activity, and onPageFinished hides the
     * close button.
     */
    public boolean isStandalone() {
        return false;
    }

    @Override
    protected void onDestroy() {
        // Clears the static finishOnBack so a later instance does not inherit it, and posts
        // UpdateRechargeEvent before unregistering from EventBus. The WebView is then paused,
        // stopped and destroyed; any Throwable from destroy is caught so the rest of teardown is
        // not cut short.
        super.onDestroy();
        finishOnBack = false;
        unregisterReceiver(payReceiver);
        EventBus.getDefault().post(new UpdateRechargeEvent());
        EventBus.getDefault().unregister(this);
        if (binding.webView != null) {
            binding.webView.onPause();
            binding.webView.stopLoading();
            try {
                binding.webView.destroy();
            } catch (Throwable e) {
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key, handleBack consumes the press when it can navigate. Otherwise, when
        // finishOnBack is set, the activity opens the app's next screen and finishes, and the key
        // still goes on to super.
        if (isStandalone()) {
            return super.onKeyDown(keyCode, event);
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (handleBack()) {
                return true;
            }
            if (finishOnBack) {
                LaunchHelper.startAppropriateScreen(this, false);
                this.finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Checks run in a fixed order: backBarStyle 1 hands back to the page's own back() function,
     * then the WebView history, then backScript. Returning false lets the caller apply default
     * back handling. For example, with no history and backScript "finish", the method returns
     * false.
     */
    private boolean handleBack() {
        if (urlConfig.backBarStyle == 1) {
            binding.webView.loadUrl("javascript:back()");
            return true;
        } else if (binding.webView.canGoBack()) {
            binding.webView.goBack();
            if (!TextUtils.isEmpty(titleName)) {
                // Puts titleName back on the bar after going back, but only when a title is set;
                // with titleType 2, titleName holds the last title the page reported.
                titleBar3.setTitle(titleName);
            }
            return true;
        } else if (!TextUtils.isEmpty(backScript) && !backScript.equals("finish")) {
            binding.webView.loadUrl("javascript:" + backScript);
            return true;
        }
        return false;
    }

    /**
     * 根据系统设置状态栏样式，返回状态栏颜色
     */
    @Override
    protected int setTranslucentColor() {
        if (MiuiUtils.isMiui()) {
            StatusBarUtils.setStatusBarMode(this, 1);
        } else if (EmuiChecker.isEmui()) {
            StatusBarUtils.setStatusBarMode(this, 2);
        } else if (Build.VERSION.SDK_INT >= 23) {
            StatusBarUtils.setStatusBarMode(this, 3);
        } else {
            return R.color.linchartset;
        }
        return R.color.white;
    }

    private void registerPayReceiver() {
        // Only the "UPDATA_WEBVIEW_PAY" action is registered, which is the one payReceiver acts
        // on.
        IntentFilter intentFilter = new IntentFilter("UPDATA_WEBVIEW_PAY");
        registerReceiver(payReceiver, intentFilter);
    }

    private void initShare() {
        // shareBean is still null on a fresh creation; later callbacks supply the real data
        // through resetShareBean.
        shareModel = new ShareModel(shareBean, this);
        shareModel.showCopyLink();
    }

    private void initWebView() {
        // Starts with no error and the overlay hidden; the progress handler and the error callback
        // change it from here.
        loadFailed = false;
        binding.emptyLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);

        // Retry clears the failure flag and reloads the current url, which onPayError may have
        // replaced since creation.
        binding.emptyLayout.setOnResetListener((OnFinishCallback) () -> {
            loadFailed = false;
            binding.webView.loadUrl(url);
        });

        titleBar3 = getTitleBar();
        titleBar3.getWebCloseView().setBackgroundResource(R.drawable.icon_html_delete);
        titleBar3.setTitle(titleName);
        titleBar3.setRight("分享");
        // This listener runs the page's weekShareDialog() script; the block below replaces it
        // whenever url is non-null and does not contain the marker string.
        titleBar3.setOnShareButtonListener(() -> {
            binding.webView.loadUrl("javascript:weekShareDialog()");
            return null;
        });

        // For other pages, the share button shares a ShareBean built from the title and the
        // current URL, and the visibility follows rightShareVisible.
        if (titleBar3 != null && url != null && !url.contains("acmeapp.example")) {

            final ShareBean data = new ShareBean();
            data.setCode(1);
            data.setShowTitle(titleName);
            data.setShowSubtitle(titleName);
            data.setShareUrl(url);
            data.setLinkShowTitle(titleName);

            if (rightShareVisible) {
                setShareVisible(true);
            } else {
                setShareVisible(false);
            }

            titleBar3.setIsCircle(false);
            titleBar3.setOnShareButtonListener(() -> {
                shareModel.resetShareBean(data);
                shareModel.show(titleBar3);
                return null;
            });
        }

        // With finishOnBack set, the title-bar back opens the next screen and finishes but still
        // runs handleBack; its result is returned to the title bar. onShareError may later replace
        // this listener.
        titleBar3.setOnBackListener(() -> {
            if (finishOnBack) {
                LaunchHelper.startAppropriateScreen(activity, false);
                CommonWebViewActivity.this.finish();
            }
            return handleBack();
        });
        // The close button finishes the activity whatever the page history holds.
        titleBar3.getWebCloseView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonWebViewActivity.this.finish();
            }
        });

        // Also covers URLs that skipped the block above, where share visibility was not set.
        if (!rightShareVisible) {
            setShareVisible(false);
        }

        // The chrome client receives both layouts from the activity layout and a freshly inflated
        // loading view, and handles progress, title and full-screen video.
        View nonVideoLayout = findViewById(R.id.nonVideoLayout);
        ViewGroup videoLayout = (ViewGroup) findViewById(R.id.videoLayout);
        View loadingView = getLayoutInflater().inflate(R.layout.view_loading_video, null);
        VideoEnabledWebChromeClient webChromeClient = new VideoEnabledWebChromeClient(nonVideoLayout, videoLayout, loadingView, binding.webView) {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The onProgress hook runs on every update, even in standalone mode, before the
                // early return.
                onProgress(view, newProgress);
                if (isStandalone()) {
                    return;
                }
                // The bar hides when it is missing or the WebView reports it GONE. Otherwise, with
                // progress parameter 1 it shows until 100; for example, 45 makes it visible at 45
                // and 100 hides it. Any other value keeps it hidden.
                if (binding.webView.mProgressBar == null
                        || binding.webView.getProgressBarVisibility() == View.GONE) {
                    if (binding.webView.mProgressBar != null) {
                        binding.webView.mProgressBar.setVisibility(View.GONE);
                    }
                } else {
                    if (urlConfig.progress == 1) {
                        if (newProgress == 100) {
                            binding.webView.mProgressBar.setVisibility(View.GONE);
                        } else {
                            if (binding.webView.mProgressBar.getVisibility() == View.GONE) {
                                binding.webView.mProgressBar.setVisibility(View.VISIBLE);
                            }
                            binding.webView.mProgressBar.setProgress(newProgress);
                        }
                    } else {
                        binding.webView.mProgressBar.setVisibility(View.GONE);
                    }

                    // With loadingAnimation 1, the overlay shows loading at 20 or below and hides
                    // at 90 or above, and between 21 and 89 it keeps its state; for example, 10
                    // shows it, 50 keeps it, 95 hides it. Other values hide it at once.
                    if (urlConfig.loadingAnimation == 1) {
                        if (newProgress <= 20) {
                            binding.emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
                        } else if (newProgress >= 90) {
                            binding.emptyLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
                        }
                    } else {
                        binding.emptyLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Only titleType 2 follows the page title, also updating titleName, which
                // handleBack restores after going back.
                if (urlConfig.titleType == 2) {
                    titleName = title;
                    titleBar3.setTitle(title);
                }
            }

        };
        // Entering full screen lets the sensor rotate the screen and sets the fullscreen,
        // keep-screen-on and low-profile flags. Leaving it locks portrait and clears those flags
        // again.
        webChromeClient.setOnToggledFullscreen(new VideoEnabledWebChromeClient.ToggledFullscreenCallback() {
            @Override
            public void toggledFullscreen(boolean fullscreen) {
                if (fullscreen) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                    WindowManager.LayoutParams attrs = getWindow().getAttributes();
                    attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    getWindow().setAttributes(attrs);
                    if (android.os.Build.VERSION.SDK_INT >= 14) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
                    }
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    WindowManager.LayoutParams attrs = getWindow().getAttributes();
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    getWindow().setAttributes(attrs);
                    if (android.os.Build.VERSION.SDK_INT >= 14) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    }
                }
            }
        });
        // clearCache(true) empties the WebView cache every time this runs; then JavaScript, DOM
        // storage, database and app cache are enabled, with mixed content in compatibility mode on
        // API 21+.
        WebSettings webSetting = binding.webView.getSettings();
        binding.webView.clearCache(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSetting.setDatabaseEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);

        // Keeps the default user agent and appends a fixed suffix, so requests from this WebView
        // carry it in the User-Agent header.
        webSetting.setUserAgentString(webSetting.getUserAgentString() + "| acmeapp |{biuVersion=3.0}");

        // This activity implements every callback the interface needs, so it is passed for each
        // argument. The object is exposed as "android" only when the host of url at this moment
        // matches ApiUrls.baseUrl.
        JavaScriptinterface javaScriptInterface = new JavaScriptinterface(this, this,
                this, this, this, this, this);
        if (isOwnHost(url)) {
            binding.webView.addJavascriptInterface(javaScriptInterface, "android");
        }
        binding.webView.setWebViewClient(new PageWebViewClient());
        binding.webView.setWebChromeClient(webChromeClient);

        // Lets media play without a user tap on API 17 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webSetting.setMediaPlaybackRequiresUserGesture(false);
        }
    }

    /**
     * 为true时，返回会打开相应页面并结束当前页面
     */
    public static void setFinishOnBack(boolean finish) {
        // Static, so it affects back handling in every instance until some instance is destroyed.
        CommonWebViewActivity.finishOnBack = finish;
    }

    /**
     * 回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // shareModel exists from onCreate and always gets the result; the weekly dialog gets it
        // only when one has been created.
        super.onActivityResult(requestCode, resultCode, data);

        shareModel.onActivityResult(requestCode, resultCode, data);
        if (weeklyDialog != null) {
            weeklyDialog.setShareActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onPay(final PayInfo info) {
        if (info != null) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    final QuickPayDialog dialog = new QuickPayDialog(CommonWebViewActivity.this);
                    dialog.setCancelable(true);
                    checkGroupPay(info);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.setOnQuickOptionformClickListener(new QuickPayDialog.OnQuickOptionFormClick() {
                        @Override
                        public void onQuickOptionClick(View view) {
                            dispatchPay(view, info, null);
                        }
                    });
                    dialog.show();
                }
            });
        }
    }

    /**
     * 通用的支付
     */
    @Override
    public void onCommonPay(HashMap<String, String> params) {
        // Null or empty params do nothing. parsePayParams records payType and gmoney for the
        // PlancePaySuccessEvent handler, and a click dispatches with null info so only the params
        // branches apply.
        if (params != null && params.size() > 0) {
            parsePayParams(params);

            final QuickPayDialog dialog = new QuickPayDialog(CommonWebViewActivity.this);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setOnQuickOptionformClickListener(view -> dispatchPay(view, null, params));
            dialog.show();
        }
    }

    @Override
    public void onGetAuthCode(int from) {
        AuthUtils authHelper = new AuthUtils(activity);
        authHelper.authV2(new AuthCodeCallback() {

            @Override
            public void onShowAuthCode(String authCode) {
                pushAuthCode(authCode);
            }

            @Override
            public void onFailed() {
            }
        });
    }

    @Override
    public void onHwPay(HashMap<String, String> params) {
        // Same flow as onCommonPay, but uses the QuickPayDialog variant created with the true
        // flag.
        if (params != null && params.size() > 0) {
            parsePayParams(params);

            final QuickPayDialog dialog = new QuickPayDialog(CommonWebViewActivity.this, true);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setOnQuickOptionformClickListener(new QuickPayDialog.OnQuickOptionFormClick() {
                @Override
                public void onQuickOptionClick(View view) {
                    dispatchPay(view, null, params);
                }
            });
            dialog.show();
        }
    }

    private void pushAuthCode(final String authCode) {
        // The code is placed inside single quotes in a getAuthCode call and loaded on the UI
        // thread.
        runOnUiThread(() -> {
            String url = "javascript:getAuthCode('" + authCode + "')";
            binding.webView.loadUrl(url);
        });
    }

    /**
     * 商品支付
     */
    protected void dispatchPay(View view, PayInfo info, HashMap<String, String> params) {
        // The clicked view picks the channel: rl_payment_z goes to CommonWebViewAliPayModel,
        // rl_payment_w to WXPayHelper, rl_payment_h to HuaWeiPayModel (params only), and tv_buy
        // follows payChannel (0 WeChat helper, 1 Alipay model, 2 HuaWei). info takes precedence
        // over params. For example, onCommonPay params with tv_buy and the default payChannel 0 go
        // to getWxOrederToPay(params).
        switch (view.getId()) {
            case R.id.rl_payment_z:
                MessageTracker.reportEvent("bkt_purchaseimmediately_confirmthewindow_alipay_click");
                if (info != null) {
                    new CommonWebViewAliPayModel(this, info, this).getCreatePayOrder(info);
                } else if (params != null) {
                    new CommonWebViewAliPayModel(this, params, this).getCreatePayOrder(params);
                } else {
                    ToastUtil.showCustomToast(activity, "获取订单失败!");
                }
                break;
            case R.id.rl_payment_w:
                MessageTracker.reportEvent("bkt_purchaseimmediately_confirmthewindow_wechatpayment_click");
                if (info != null) {
                    WXPayHelper.getInstance(this).getWxOrederToPay(info);
                } else if (params != null) {
                    WXPayHelper.getInstance(this).getWxOrederToPay(params);
                }
                break;
            case R.id.rl_payment_h:
                if (params != null) {
                    // Stores is_recharge as false before creating the HuaWei order; the
                    // confirm-button branch below does the same.
                    SharedPrefUtils.putBoolean(this, "is_recharge", "is_recharge", false);
                    new HuaWeiPayModel(this, ApiUrls.hwpayStudyPlanUrl, apiClient).getCreatePayOrder(params);
                } else {
                    ToastUtil.showCustomToast(activity, "获取订单失败!");
                }
                break;
            case R.id.tv_buy:
                MessageTracker.reportEvent("bkt_purchaseimmediately_confirmthewindow_confirmpaymentbutton_click");
                if (payChannel == 0) {
                    if (info != null) {
                        WXPayHelper.getInstance(this).getWxOrederToPay(info);
                    } else if (params != null) {
                        WXPayHelper.getInstance(this).getWxOrederToPay(params);
                    }
                } else if (payChannel == 1) {
                    if (info != null) {
                        new CommonWebViewAliPayModel(this, info, this).getCreatePayOrder(info);
                    } else if (params != null) {
                        new CommonWebViewAliPayModel(this, params, this).getCreatePayOrder(params);
                    } else {
                        ToastUtil.showCustomToast(activity, "获取订单失败!");
                    }

                } else if (payChannel == 2) {
                    if (params != null) {
                        SharedPrefUtils.putBoolean(this, "is_recharge", "is_recharge", false);
                        new HuaWeiPayModel(this, ApiUrls.hwpayStudyPlanUrl, apiClient).getCreatePayOrder(params);
                    } else {
                        ToastUtil.showCustomToast(activity, "获取订单失败!");
                    }
                }
                break;
        }
    }

    /**
     * Empty hook called first on every progress change from the chrome client.
     */
    public void onProgress(WebView view, int progress) {

    }

    /**
     * 是否是localPage
     */
    public boolean isLocalPage() {
        // True when url carries parameters that WebUrlParamUtil recognises.
        return WebUrlParamUtil.hasWebParams(url);
    }

    /**
     * 是否本应用服务器(ApiUrls.baseUrl)的网页，只有这些网页可调用android接口
     */
    private static boolean isOwnHost(String pageUrl) {
        String host = Uri.parse(pageUrl).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(ApiUrls.baseUrl).getHost());
    }

    /**
     * Set by the Alipay and WeChat deliver callbacks, whichever ran last, and read when the pay
     * broadcast arrives.
     */
    private int deliveryType;
    private String orderId;

    /**
     * 收到支付更新广播后，需要收货地址时打开地址选择
     */
    protected void onFailure() {
        // Only deliveryType 1 opens address selection; any other value, including the default 0,
        // does nothing.
        if (deliveryType == 1) {
            openAddressSelect();
        }
    }

    private void openAddressSelect() {
        // Passes this activity's local class name as "type" together with the stored orderId.
        Intent intent = new Intent(activity, SelectAddress.class);
        intent.putExtra("type", getLocalClassName());
        intent.putExtra("orderId", orderId);
        startActivity(intent);
    }

    @Override
    public void aliPayDeliverTo(int deliveryType, String orderId) {
        // Overwrites whatever the WeChat callback stored, and the reverse holds below.
        this.deliveryType = deliveryType;
        this.orderId = orderId;
    }

    @Override
    public void wxPayHelperDeliverTo(int deliveryType, String orderId) {
        this.deliveryType = deliveryType;
        this.orderId = orderId;
    }

    @Override
    public void onIndexSelected(int index) {
        // An index of zero or below is ignored; after voting, the delivery callback reloads url
        // whatever deliveryType it receives.
        if (index > 0) {
            CommonWebViewVoteModel.VOTE_DELIVERY delivery = new CommonWebViewVoteModel.VOTE_DELIVERY() {
                @Override
                public void delivery(int deliveryType) {
                    binding.webView.loadUrl(url);
                }
            };
            new CommonWebViewVoteModel(this).voteTo(index, delivery);
        }
    }

    @Override
    public void onShareSuccess(ShareBean shareBean) {

    }

    @Override
    public void onShareWithMessage(String type, ShareBean shareBean) {
        // A blank type or a null bean is ignored; otherwise the bean becomes current and sharing
        // starts on the UI thread.
        if (!StringUtils2.isBlank(type) && shareBean != null) {
            this.shareBean = shareBean;
            shareModel.resetShareBean(shareBean);
            runOnUiThread(() -> shareModel.startShare(type));
        }
    }

    @Override
    public void onShareCancel(final ShareBean shareBean) {
        // Stores the bean, then shows the invite popup when getIcode is non-blank and the normal
        // share panel otherwise, both anchored on the decor view.
        if (shareBean != null) {
            this.shareBean = shareBean;
            shareModel.resetShareBean(shareBean);

            runOnUiThread(() -> {
                if (!StringUtils2.isBlank(shareBean.getIcode())) {
                    shareModel.showInvitePopuWindow(getWindow().getDecorView());
                } else {
                    shareModel.show(getWindow().getDecorView());
                }


            });
        }
    }

    @Override
    public void onShareUrlWithMessage(String type, ShareBean shareBean) {
        if (shareBean != null) {
            this.shareBean = shareBean;
            shareModel.resetShareBean(shareBean);

            // "0" and "1" set the popup flag to false and true; any other type leaves it unchanged
            // before the panel is shown.
            switch (type) {
                case "0":
                    shareModel.resetsharePopuWindown(false);
                    break;
                case "1":
                    shareModel.resetsharePopuWindown(true);
                    break;
            }

            runOnUiThread(() -> shareModel.show(getWindow().getDecorView()));
        }
    }

    @Override
    public void onShareEnabled(boolean isShare) {
        // Calls that arrive before initWebView has set titleBar3 are ignored.
        if (titleBar3 == null) {
            return;
        }
        setShareVisible(isShare);
    }

    private void setShareVisible(boolean show) {
        // Posts to the UI thread, so the visibility can be changed from bridge threads.
        runOnUiThread(() -> {
            if (show) {
                titleBar3.getShareButton().setVisibility(View.VISIBLE);
            } else {
                titleBar3.getShareButton().setVisibility(View.GONE);
            }
            titleBar3.getBackgroundColor();
            ResourceUtil.getColor(R.color.white);
        });
    }

    @Override
    public void onShareError(final String script) {
        // "finish" ends the activity at once. Any other script becomes the hardware-back fallback
        // and replaces the title-bar back listener; the new listener runs a non-empty script on
        // every tap, bypassing handleBack and finishOnBack, and returns false for an empty one.
        backScript = script;
        if (script != null && script.equals("finish")) {
            finish();
            return;
        }
        titleBar3.setOnBackListener(() -> {
            if (!TextUtils.isEmpty(script)) {
                binding.webView.loadUrl("javascript:" + script);
                return true;
            }
            return false;
        });
    }

    @Override
    public void onShareUrl(String pageUrl) {
        // Loads the page on the UI thread when the WebView exists.
        if (binding.webView != null) {
            runOnUiThread(() -> binding.webView.loadUrl(pageUrl));
        }
    }

    @Override
    public void openNewBrowser(String pageUrl) {
        // Loads in this same WebView rather than in a separate browser.
        binding.webView.loadUrl(pageUrl);
    }

    /**
     * 一些通用的WebViewClient
     */
    private class PageWebViewClient extends WebViewClient {

        // 设置跳转由自己处理
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // In standalone mode every link is consumed, and links that do not end in .jpg, .jpeg
            // or .png open a new activity; "a/B.PNG" is lowercased first and so is ignored.
            // Otherwise only http, https and acmeapp-prefixed URLs are acted on: acmeapp ones and
            // own-host pages load here, and other sites open in a new activity. Any other scheme
            // is consumed with no action.
            if (isStandalone()) {
                if (!url.toLowerCase().endsWith(".jpg")
                        && !url.toLowerCase().endsWith(".jpeg")
                        && !url.toLowerCase().endsWith(".png")) {
                    CommonWebViewActivity.start(activity, "", "", url);
                }
                return true;
            } else {
                if (url.startsWith("http://") || url.startsWith("https://")
                        || url.startsWith("acmeapp")) {

                    if (url.startsWith("acmeapp") || isOwnHost(url)) {
                        view.loadUrl(url);
                    } else {
                        // 站外网页另开页面，不带android接口
                        CommonWebViewActivity.start(activity, "", "", url);
                    }
                }
                return true;
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // After a failure the error overlay stays visible.
            if (!loadFailed) {
                binding.emptyLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
            }
            super.onPageFinished(view, url);
            // Close shows only when there is history, standalone mode is off, the URL matches none
            // of the three listed paths and the back-bar parameter is not hidden. Otherwise it
            // hides, and the sendRechargeClosed hook runs last.
            if (binding.webView.canGoBack() && !isStandalone()) {
                if (url.contains("/api/answer/activity") || url.contains("/frontEnd/LimitActivities/AnswerCompetition/rule.html") || url.contains("/api/substance/ask/myComments")) {
                    titleBar3.getWebCloseView().setVisibility(View.GONE);
                } else {
                    if (!WebUrlParamUtil.isBackBarHidden(urlConfig)) {
                        titleBar3.getWebCloseView().setVisibility(View.VISIBLE);
                    }
                }
            } else {
                titleBar3.getWebCloseView().setVisibility(View.GONE);
            }
            sendRechargeClosed();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // The newer overload below calls super, which in the framework forwards main-frame
            // errors here, so this is where the failure flag and the error overlay get set.
            super.onReceivedError(view, errorCode, description, failingUrl);
            loadFailed = true;
            binding.emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
            sendRechargeFailure();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Runs the sendPaySuccessBroadcasts hook on every page start.
            super.onPageStarted(view, url, favicon);
            sendPaySuccessBroadcasts();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
        }
    }

    /**
     * Empty hook called after each error reported through the legacy onReceivedError.
     */
    protected void sendRechargeFailure() {

    }

    /**
     * Empty hook called at the end of every onPageFinished.
     */
    protected void sendRechargeClosed() {

    }

    public void onEventMainThread(WebViewRefreshEvent event) {
        if (event != null) {
            // Only reassigns url using the live WebView; the retry button and the vote callback
            // load the new value later.
            url = UrlParamBuilder.buildUrlWithOptions(url, isStandalone(), binding.webView);
        }
    }

    /**
     * Set by checkGroupPay when groupType is -1 and payType is 1; only then does GroupPayEvent
     * finish the activity.
     */
    private boolean groupPayDone;

    public void onEventMainThread(GroupPayEvent event) {
        if (event != null && groupPayDone) {
            finish();
        }
    }

    public void onEventMainThread(ShareSuccessEvent event) {
        // The event type is inserted without quotes, so a type of 2 runs
        // javascript:shareCallback(2).
        binding.webView.loadUrl("javascript:shareCallback(" + event.getType() + ")");
    }


    /**
     * This method and the five below are interface methods that do nothing in this activity.
     */
    @Override
    public void commentOrReply(String s) {

    }

    @Override
    public void explore(String s, String s2) {

    }

    @Override
    public void subCountAndCollect(String s) {

    }

    @Override
    public void doExplore(int i) {

    }

    @Override
    public void closeActivity() {

    }

    @Override
    public void getArticleHeight(String s, String s2) {

    }

    public void onEventMainThread(PlancePaySuccessEvent event) {

        // planceEnabled comes from parsePayParams; for example, payType "5" with gmoney "30"
        // enables it and the dialog gets "30". Confirming posts RefreshSmartLearningSettingEvevt
        // and finishes. Nothing happens when the activity's context is no longer alive.
        if (event != null && planceEnabled && ContextUtil.isContextAlive(this)) {
            PlanceSuccesDialog dialog = new PlanceSuccesDialog(activity, money, new PlanceSuccesDialog.PlanceSucessListener() {

                @Override
                public void onPlanceSucessListener() {
                    //智能学习页面刷新
                    EventBus.getDefault().post(new RefreshSmartLearningSettingEvevt());
                    finish();
                }

            });
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            } else {
                dialog.dismiss();
            }
        }

    }

    @Override
    public void onPayError(String url) {
        int userId = BaseApplication.getInstance().getUserId();
        this.url = url;

        runOnUiThread(() -> {
            if (StringUtils2.isBlank(this.url)) {
                return;
            }
            binding.webView.loadUrl(this.url);
            titleBar3.setVisibility(View.VISIBLE, View.VISIBLE, View.GONE, View.VISIBLE);
            titleBar3.setTitle("学习周报");
            final String strFirst = SPUtils.getInstance().getString("weekly");
            if (!StringUtils2.isBlank(strFirst)) {
                if (!DateUtils.isThisWeek(strFirst)) {
                    final Date now = new Date(System.currentTimeMillis());
                    SPUtils.getInstance().put("weekly", now.toString());
                    loadWeeklyShare(String.valueOf(userId), "14");
                }
            } else {
                final Date now = new Date(System.currentTimeMillis());
                SPUtils.getInstance().put("weekly", now.toString());
                loadWeeklyShare(String.valueOf(userId), "14");
            }
        });
    }

    /**
     * 加载周报
     */
    private void loadWeeklyShare(String keyId, String type) {
        // Requests share data for the user id and type; an error response is ignored.
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("type", type);
        requestMap.put("keyId", keyId);
        shareModel.requestShareData(requestMap, new HttpClient.ResponseListener<ShareBean>() {
            @Override
            public void onResponse(ShareBean response) {
                showWeeklyDialog((ShareBean) response);
            }

            public void showWeeklyDialog(ShareBean shareBean) {
                // Shows the dialog only for code 1 while the activity's context is still alive,
                // and makes the bean current for sharing.
                if (shareBean.getCode() == 1 && ContextUtil.isContextAlive(CommonWebViewActivity.this)) {
                    CommonWebViewActivity.this.shareBean = shareBean;
                    shareModel.resetShareBean(shareBean);
                    weeklyDialog = new WeedlyDialog(activity, shareBean);
                    weeklyDialog.show();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    @Override
    public void onPayParams(HashMap<String, String> params) {
        CommonWebViewPostModel.POST_APP post_app = new CommonWebViewPostModel.POST_APP() {

            @Override
            public void getJsonString(String url, String jsonString) {
                postCallback(url, jsonString);
            }
        };

        new CommonWebViewPostModel(this).postApp(params, post_app);
    }

    private void postCallback(final String url, final String jsonString) {
        // A blank url or JSON shows a failure toast. Otherwise JSONObject.quote turns "url|json"
        // into one escaped JavaScript string; for example, url "a" and {"k":1} produce
        // postCallbackAndroid("a|{\"k\":1}").
        runOnUiThread(() -> {
            if (StringUtils2.isBlank(url) || StringUtils2.isBlank(jsonString)) {
                ToastUtil.showCustomToast(activity, "页面请求失败,请稍后重试!");
                return;
            }
            String jsurl = "javascript:postCallbackAndroid(" + JSONObject.quote(url + "|" + jsonString) + ")";
            binding.webView.loadUrl(jsurl);
        });
    }

    @Override
    public void onComplete() {
        startActivity(new Intent(activity, RechargeGoldCoinActivity.class));
    }

    /**
     * Filled by parsePayParams and kept across payments; each call overwrites only the keys its
     * params contain.
     */
    String payType = "";
    String money = "";
    boolean planceEnabled = false;

    private void parsePayParams(HashMap<String, String> params) {
        // payType "5" with a non-blank gmoney enables the success dialog. A different payType does
        // not clear a flag set by an earlier payment.
        if (params.containsKey("payType")) {
            payType = params.get("payType").toString();
        }
        if (params.containsKey("gmoney")) {
            money = params.get("gmoney").toString();
        }
        if (!StringUtils2.isBlank(payType) && "5".equals(payType)) {
            if (!StringUtils2.isBlank(money)) {
                planceEnabled = true;
            }

        }
    }

    private void checkGroupPay(PayInfo info) {
        // Null info is ignored; only groupType -1 with payType 1 sets the flag, and nothing here
        // clears it.
        if (info == null) {
            return;
        }
        if (info.getGroupType() == -1 && info.getPayType() == 1) {
            groupPayDone = true;
        }
    }

    /**
     * Defaults to 0 (WeChat); vipToBuying sets 2, and dispatchPay reads it only for the tv_buy
     * button.
     */
    private int payChannel = 0;

    @Override
    public void vipToBuying(PayInfo mVipInfo) {

        // Uses the QuickPayDialog(this, 1) variant with the VIP data and sets payChannel to 2, so
        // tv_buy goes to the HuaWei branch. The check listener is empty, so picking an option in
        // the dialog does not change payChannel.
        if (mVipInfo != null) {
            final QuickPayDialog dialog = new QuickPayDialog(this, 1);
            payChannel = 2;
            dialog.setCancelable(true);
            checkGroupPay(mVipInfo);
            dialog.setData(mVipInfo);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setOnQuickOptionformCheckListener(new QuickPayDialog.OnQuickOptionFormCheck() {
                @Override
                public void onQuickOptionCheck(int mPayChannel) {
                }
            });

            dialog.setOnQuickOptionformClickListener(new QuickPayDialog.OnQuickOptionFormClick() {
                @Override
                public void onQuickOptionClick(View view) {
                    dispatchPay(view, mVipInfo, null);
                }
            });
            dialog.show();
        }
    }

    /**
     * Image URL from the last PermissionEvent, read after storage permission is granted.
     */
    String permissionUrl = "";

    public void onEventMainThread(PermissionEvent permissionEvent) {
        // Asks for external storage read and write with request code 124 and passes this activity
        // as the result receiver.
        if (permissionEvent != null) {
            permissionUrl = permissionEvent.getUrl();
            requestPermission(124, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"},
                    getString(R.string.rationale_location_contacts), this);
        }
    }

    @Override
    public void onEasyPermissionGranted(final int requestCode, String... perms) {
        // The request code is not checked; a non-blank permissionUrl is saved on a background
        // thread, and the result toast is posted back through showOnUiThread.
        if (!StringUtils2.isBlank(permissionUrl)) {
            Thread thread = new Thread(new Runnable() {

                @Override
                public void run() {
                    if (ImageLoader.saveImage(activity, permissionUrl)) {
                        ToastUtil.showOnUiThread(activity, "二维码已保存");
                    } else {
                        ToastUtil.showOnUiThread(activity, "二维码保存失败");
                    }
                }
            });
            thread.start();
        }

    }

    @Override
    public void onEasyPermissionDenied(int requestCode, String... perms) {
        // Shows a dialog explaining that local files cannot be reached, listing the denied
        // permissions.
        PermissionDialogUtils.showPermissionDeniedDialog(this, "没有权限访问本地文件，请在设置权限页面设置权限", perms);
    }

    @Override
    protected int getActivityName() {
        // Returns the activity_webview_common layout resource for the base class.
        return R.layout.activity_webview_common;
    }
}
