/*
 * Shows a book introduction as HTML in a WebView, or an empty-state layout with "暂无介绍" when there
 * is none. onCreate reads two intent extras, configures the WebView, and then chooses which of the
 * two views is visible.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.databinding.ActivityWebBinding;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.util.JavaScriptinterface;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.cybevel.cloudinstitute2.util.StringUtils2;

/**
 * 书本介绍
 */

public class ExamPointIntrodutionActivity extends DataBindingBaseActivity<ActivityWebBinding> {
    /**
     * HTML loaded into the WebView, read from the "introdution" extra.
     */
    private String introduction;
    /**
     * Read from the "intro" extra and used only to decide whether the WebView or the empty layout
     * is shown.
     */
    private String intro;

    @Override protected int getActivityName() {
        return R.layout.activity_exampoint_introdution;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("书本介绍");

        readIntentExtras();

        configureWebView(binding.nsWebview);

        // Visibility depends on intro, while the content that is loaded is introduction; with a
        // null base URL the page gets the default about:blank base.
        if (!StringUtils2.isBlank(intro)) {
            binding.nsWebview.setVisibility(View.VISIBLE);
            binding.emptyLayout.setVisibility(View.GONE);
            binding.nsWebview.loadDataWithBaseURL(null, introduction, "text/html", "utf-8", null);
        } else {
            binding.nsWebview.setVisibility(View.GONE);
            binding.emptyLayout.setVisibility(View.VISIBLE);
            binding.emptyLayout.setErrorType(JeaEmptyLayout.NODATA);
            binding.emptyLayout.setErrorMessage("暂无介绍");
        }
    }

    private void readIntentExtras() {
        introduction = getIntent().getStringExtra("introdution");
        intro = getIntent().getStringExtra("intro");
    }

    /**
     * Turns on JavaScript, DOM storage, the database and app caches, file access, wide viewport
     * and overview mode, and exposes a JavaScriptinterface object to page scripts under the name
     * "android".
     */
    private void configureWebView(WebView webView) {
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setBlockNetworkImage(false);
        webView.setWebChromeClient(new WebChromeClient());
        //如果不设置WebViewClient，请求会跳转系统浏览器
        webView.setWebViewClient(new WebViewClient());
        // LOAD_CACHE_ELSE_NETWORK uses a cached copy even when it has expired and goes to the
        // network only when nothing is cached.
        webView.getSettings().setCacheMode(webView.getSettings().LOAD_CACHE_ELSE_NETWORK);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        //允许访问文件
        webView.getSettings().setAllowFileAccess(true);
        webView.setDrawingCacheEnabled(false);
        //设置此属性，可任意比例缩放
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.addJavascriptInterface(new JavaScriptinterface(this), "android");
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        // Software layer rendering is requested only on API 11 and up, where setLayerType exists.
        if (Build.VERSION.SDK_INT >= 11) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        //适应https和http混合模式
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // The default zoom depends on screen density: 120 dpi gets CLOSE, 160 dpi and any unlisted
        // density get MEDIUM, and 213, 240 and 320 dpi get FAR. For example, a 480 dpi screen
        // falls to the else branch and gets MEDIUM.
        final DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        final int mDensity = metrics.densityDpi;
        if (mDensity == 240) {
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == 160) {
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (mDensity == 120) {
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (mDensity == 320) {
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == 213) {
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }
    }
}
