/*
 * Hosts an introduction page that shows either a web page from the server or a RecyclerView
 * holding one placeholder row. The fragment registers on the default EventBus when its view is
 * created. A GroupBuyEvnet of type 1 with a non-blank URL, or a direct showUrl call, loads baseUrl
 * plus that path into the WebView and hides the list, while a blank URL brings the list back.
 * initWebView prepares the WebView before anything loads, and onDestroy unregisters the fragment
 * and tears the WebView down.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseFragment;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.event.GroupBuyEvnet;
import com.cybevel.cloudinstitute.util.JavaScriptinterface;
import com.cybevel.cloudinstitute2.util.StringUtils2;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class IntroductionFragment extends BaseFragment {
    private RecyclerView recyclerView;
    /**
     * Backing data for IntroAdapter; it holds a single "1" entry, so exactly one row is rendered.
     */
    private List<String> items;
    private IntroAdapter adapter;
    private WebView webView;
    private View rootView;
    /**
     * Last path passed to showUrl, relative to ApiUrls.baseUrl.
     */
    private String currentUrl;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //注册事件总线
        if (!EventBus.getDefault().isRegistered(this)) {
            // The check avoids registering the same instance twice when the view is built again.
            EventBus.getDefault().register(this);
        }
        rootView = inflater.inflate(R.layout.fragment_exampoint_introduction, null);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rl_content);
        webView = (WebView) rootView.findViewById(R.id.ns_webview);
        // Configured before any page loads; loading happens only later, through showUrl or an
        // event.
        initWebView(webView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new IntroAdapter();
        recyclerView.setAdapter(adapter);
        items = new ArrayList<>();
        items.clear();
        items.add("1");
        ViewCompat.setNestedScrollingEnabled(rootView, true);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // 停止继续加载
        if (webView != null) {
            // Pausing and stopping before destroy halts pending work in the WebView. Any Throwable
            // from destroy is swallowed, so teardown still finishes.
            webView.onPause();
            webView.stopLoading();
            try {
                webView.destroy();
            } catch (Throwable e) {
            }
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Clears the cache on every setup, then turns on JavaScript, DOM storage, the database and app
     * cache, file access, and wide-viewport overview layout.
     */
    private void initWebView(WebView webView) {
        webView.clearCache(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setBlockNetworkImage(false);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient());
        // Uses any cached copy, expired or not, and goes to the network only when nothing is
        // cached.
        webView.getSettings().setCacheMode(webView.getSettings().LOAD_CACHE_ELSE_NETWORK);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.setDrawingCacheEnabled(false);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // Pages can reach a JavaScriptinterface built for the hosting activity under the global
        // name "android".
        webView.addJavascriptInterface(new JavaScriptinterface(getActivity()), "android");
        webView.getSettings().setDefaultTextEncodingName("UTF-8");

        // The mixed HTTP/HTTPS setting exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Default zoom follows screen density: 120 dpi gets CLOSE, 160 MEDIUM, and 240, xhigh and
        // TV densities FAR. Any other density, such as 480, falls back to MEDIUM.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int densityDpi = dm.densityDpi;
        if (densityDpi == 240) {
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (densityDpi == 160) {
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (densityDpi == 120) {
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (densityDpi == DisplayMetrics.DENSITY_XHIGH) {
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (densityDpi == DisplayMetrics.DENSITY_TV) {
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }
    }

    /**
     * Requires onCreateView to have run, because webView and recyclerView are assigned there.
     */
    public void showUrl(String url) {
        currentUrl = url;
        webView.setVisibility(View.VISIBLE);
        webView.loadUrl(ApiUrls.baseUrl + url);
        recyclerView.setVisibility(View.GONE);
    }

    public void onEventMainThread(GroupBuyEvnet event) {
            // Only type 1 is handled; events of any other type are ignored.
            switch (event.getType()) {
            case 1://介绍
                // A non-blank group URL swaps in the web page. A blank one brings the list back
                // and leaves the WebView's current page loaded but hidden.
                if (!StringUtils2.isBlank(event.getGroupUrl())) {
                    if (event != null) {
                        webView.setVisibility(View.VISIBLE);
                        webView.loadUrl(ApiUrls.baseUrl + event.getGroupUrl());
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        webView.setVisibility(View.VISIBLE);
                        webView.loadUrl(ApiUrls.baseUrl + currentUrl);
                        recyclerView.setVisibility(View.GONE);
                    }
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Renders items.size() rows from item_introduction_layout and binds nothing, so the list is a
     * static placeholder.
     */
    private class IntroAdapter extends RecyclerView.Adapter {
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItemViewHolder((IntroViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        public IntroViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            return new IntroViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_introduction_layout, parent, false));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public void bindItemViewHolder(IntroViewHolder holder, int position) {

        }
    }

    private class IntroViewHolder extends RecyclerView.ViewHolder {

        public IntroViewHolder(View itemView) {
            super(itemView);
        }
    }
}
