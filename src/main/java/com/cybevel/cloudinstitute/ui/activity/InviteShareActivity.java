/*
 * Shows the invite page for the signed-in user in a web view and offers five share buttons, all
 * handled by one ShareModel. The page URL is built from the base URL, the invite path and the
 * current uid, and it is loaded again on every onResume so it follows the latest user id. Links on
 * the base host stay in the web view, while other links go to an outside app. Share data of type 4
 * is requested once the views exist and is handed to the ShareModel on success; activity results
 * are forwarded to the model as well.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseFragmentActivity;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute.util.JavaScriptinterface;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute2.util.KeyboardUtils2;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.statusbar.EmuiChecker;
import com.cybevel.cloudinstitute.util.statusbar.MiuiUtils;
import com.cybevel.cloudinstitute.util.statusbar.StatusBarUtils;

import java.util.HashMap;

public class InviteShareActivity extends BaseFragmentActivity {

    private TextView titleView;
    private WebView webView;
    private ImageView backButton, backIcon;
    private ShareBean shareBean;
    private LinearLayout weixinLayout, timelineLayout, qqLayout, qqZoneLayout, weiboLayout;

    private ShareModel shareModel;

    private int userId;

    private RelativeLayout rootLayout;

    private String pageIdentifier;

    @Override
    protected int setTranslucentColor() {
        // On MIUI, EMUI, or API 23 and later, the status bar mode is set to 1, 2 or 3 and white is
        // returned. On other systems no mode is set and linchartset is returned instead.
        if (MiuiUtils.isMiui()) {
            StatusBarUtils.setStatusBarMode(this, 1);
        } else if (EmuiChecker.isEmui()) {
            StatusBarUtils.setStatusBarMode(this, 2);
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            StatusBarUtils.setStatusBarMode(this, 3);
        } else {
            return R.color.linchartset;
        }
        return R.color.white;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_share);
        userId = BaseApplication.getInstance().getUserId();
        initViews();

        final View llView = findViewById(R.id.ll_view);
        KeyboardUtils2.setKeyboardListener(this, new KeyboardUtils2.KeyboardListener() {
            @Override
            public void onKeyboardHide() {
                llView.setVisibility(View.GONE);
            }

            @Override
            public void onKeyboardShow() {
                llView.setVisibility(View.VISIBLE);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The user id is read again here, so a user change made elsewhere shows up when the page
        // reloads on return.
        userId = BaseApplication.getInstance().getUserId();
        webView.loadUrl(ApiUrls.baseUrl + ApiUrls.inviteShowCodeUrl + "?uid=" + userId);
    }

    private void initViews() {
        backIcon = (ImageView) findViewById(R.id.zhuce1_back);
        backIcon.setImageResource(R.drawable.icon_btn_back1);
        rootLayout = (RelativeLayout) findViewById(R.id.tab1_main_anchor);
        rootLayout.setBackgroundColor(ResourceUtil.getColor(R.color.white));

        webView = (WebView) findViewById(R.id.webview);
        webView.loadUrl(ApiUrls.baseUrl + ApiUrls.inviteShowCodeUrl + "?uid=" + userId);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        // Scripts in the page can call JavaScriptinterface methods through the name "android";
        // JavaScript was enabled just above so that the page can run them.
        webView.addJavascriptInterface(new JavaScriptinterface(this), "android");
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true for every URL means the WebView never navigates by itself.
                // Same-host http or https links are loaded explicitly, anything else is offered to
                // another app through ACTION_VIEW, and the tap is ignored when no app can open it.
                // Example: a tel: link fails the scheme check and goes to ACTION_VIEW.
                if (isBaseUrlHost(url)) {
                    view.loadUrl(url);
                } else {
                    try {
                        InviteShareActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        // 无可处理该链接的应用
                    }
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });

        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setTextColor(ResourceUtil.getColor(R.color.black));
        titleView.setText("分享有奖");

        // This looks up the same zhuce1_back view as backIcon, so both fields refer to one view.
        backButton = (ImageView) findViewById(R.id.zhuce1_back);
        backButton.setOnClickListener(this);
        weixinLayout = (LinearLayout) findViewById(R.id.share_weixin);
        timelineLayout = (LinearLayout) findViewById(R.id.share_timeline);
        qqLayout = (LinearLayout) findViewById(R.id.share_qq);
        qqZoneLayout = (LinearLayout) findViewById(R.id.share_qqzone);
        weiboLayout = (LinearLayout) findViewById(R.id.share_weibo);
        // shareBean is still null when the model is built; handleShareResponse supplies it later
        // through resetShareBean. The five share layouts send their clicks straight to the model.
        shareModel = new ShareModel(this, true, shareBean);
        weixinLayout.setOnClickListener(shareModel);
        timelineLayout.setOnClickListener(shareModel);
        qqLayout.setOnClickListener(shareModel);
        qqZoneLayout.setOnClickListener(shareModel);
        weiboLayout.setOnClickListener(shareModel);
        // The request needs shareModel, so it can only run after the model exists.
        requestShareData();
    }

    /**
     * A URL counts as same-host only when its scheme is http or https and its host equals the host
     * of ApiUrls.baseUrl, both compared ignoring case. A null URL, or a base URL without a host,
     * gives false. Example: an HTTPS scheme with the base host in capitals still gives true.
     */
    private boolean isBaseUrlHost(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            return false;
        }
        String baseHost = Uri.parse(ApiUrls.baseUrl).getHost();
        return baseHost != null && baseHost.equalsIgnoreCase(uri.getHost());
    }

    @Override
    public void onClick(View v) {
        // The back id closes the page, while share_weixin records "wechat" as pageIdentifier and
        // requests the share data again.
        switch (v.getId()) {
            case R.id.zhuce1_back:
                finish();
                break;
            case R.id.share_weixin:
                pageIdentifier = "wechat";
                requestShareData();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also passed to shareModel, whatever its request code.
        shareModel.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 获取分享数据
     */
    private void requestShareData() {
        HashMap<String, String> params = new HashMap<>();
        // Type "4" is the only parameter. Request errors are ignored, which leaves the earlier
        // shareBean in place.
        params.put("type", "4");
        shareModel.requestShareData(params, new HttpClient.ResponseListener<ShareBean>() {
            @Override
            public void onResponse(ShareBean response) {
                handleShareResponse(response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    public void handleShareResponse(ShareBean response) {
        // Only code 1 replaces shareBean and refreshes the model; any other code keeps the
        // previous data.
        if (response.getCode() == 1) {
            shareBean = response;
            shareModel.resetShareBean(shareBean);
        }
    }
}
