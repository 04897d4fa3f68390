/*
 * Shows an exam point's introduction as HTML in a nested-scroll WebView, and falls back to a
 * RecyclerView of placeholder rows when the text is blank. onCreateView builds both views and
 * registers for EventBus. ExamPointEven events then decide which of the two views is visible and
 * what HTML the WebView loads. The adapter reads the fragment's items list, which holds one entry,
 * so the fallback always shows exactly one item_introduction_layout row with no bound data.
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
import com.cybevel.cloudinstitute.event.ExamPointEven;
import com.cybevel.cloudinstitute.util.JavaScriptinterface;
import com.cybevel.cloudinstitute.view.NestedScrollWebView;
import com.cybevel.cloudinstitute2.util.StringUtils2;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ExamPointIntroductionFragment extends BaseFragment {
    private View rootView;
    private RecyclerView contentRecyclerView;
    private List<String> items;
    private IntroductionAdapter adapter;

    private int sourceType;
    private String introduction;
    private NestedScrollWebView webView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // onCreateView can run again when the view is recreated, but onDestroy unregisters only
        // once, so the check avoids registering the same instance twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        rootView = inflater.inflate(R.layout.fragment_exampoint_introduction, null);
        contentRecyclerView = (RecyclerView) rootView.findViewById(R.id.rl_content);
        webView = (NestedScrollWebView) rootView.findViewById(R.id.ns_webview);
        configureWebView(webView);
        contentRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new IntroductionAdapter();
        // The adapter reads items only through getItemCount, so items must be assigned before the
        // first layout pass even though it is filled after setAdapter.
        contentRecyclerView.setAdapter(adapter);

        items = new ArrayList<>();
        items.clear();
        // The single entry's value is never read; it only makes the list count one row.
        items.add("1");

        ViewCompat.setNestedScrollingEnabled(rootView, true);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Enables JavaScript, DOM storage and caching (cache first, then network) and exposes
     * JavaScriptinterface to page scripts under the name "android".
     */
    private void configureWebView(final WebView webView) {
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setBlockNetworkImage(false);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setCacheMode(webView.getSettings().LOAD_CACHE_ELSE_NETWORK);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        //设置可以访问文件
        webView.getSettings().setAllowFileAccess(true);
        webView.setDrawingCacheEnabled(false);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.addJavascriptInterface(new JavaScriptinterface(getActivity()), "android");
        // 设置默认显示编码
        webView.getSettings().setDefaultTextEncodingName("UTF-8");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Makes the WebView draw in software on API 11 and above.
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above, a secure page may load some insecure content in compatibility
            // mode.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // 根据屏幕密度设置缩放
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int densityDpi = metrics.densityDpi;
        // The zoom is chosen by exact densityDpi: 240, 320 (XHIGH) and 213 (TV) get FAR, 120 gets
        // CLOSE, and 160 or any other value, such as 480, gets MEDIUM.
        if (densityDpi == 240) {
            // 設置縮放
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

    public void onEventMainThread(ExamPointEven event) {
        // Non-blank text shows the WebView and hides the list; blank text shows the single
        // placeholder row instead.
        if (!StringUtils2.isBlank(event.getIntroduction())) {
            if (sourceType == 0) {
                webView.setVisibility(View.VISIBLE);
                // With sourceType 0, the event's HTML is loaded with a null base URL; the other
                // branch loads the introduction field.
                webView.loadDataWithBaseURL(null, event.getIntroduction(), "text/html", "utf-8", null);
                contentRecyclerView.setVisibility(View.GONE);
            } else {
                webView.setVisibility(View.VISIBLE);
                webView.loadData(introduction, "text/html; charset=UTF-8", "utf-8");
                contentRecyclerView.setVisibility(View.GONE);
            }
        } else {
            contentRecyclerView.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        }
    }

    /**
     * Serves one row per entry in items and binds nothing to it.
     */
    private class IntroductionAdapter extends RecyclerView.Adapter {
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            IntroductionViewHolder targetViewHolder = (IntroductionViewHolder) holder;
            bindHolder(targetViewHolder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = createHolder(parent, viewType);
            return holder;
        }

        public IntroductionViewHolder createHolder(ViewGroup parent, int viewType) {
            return new IntroductionViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_introduction_layout, parent, false));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Left empty, so each row shows only its static layout.
         */
        public void bindHolder(IntroductionViewHolder holder, int position) {

        }
    }

    private class IntroductionViewHolder extends RecyclerView.ViewHolder {
        public IntroductionViewHolder(View itemView) {
            super(itemView);
        }
    }
}
