/*
 * Shows a web page in a WebView under a title bar, with both the address and the title taken from
 * the starting intent's extras. The page reaches this activity through a JavaScript bridge
 * registered as "android", which the activity drives as a ShareCallback. Only onShareWithMessage
 * acts: it hands the page's share data to a ShareModel. The bridge stays registered only while
 * navigation stays on the starting page's scheme and host. Activity results are passed on to the
 * same ShareModel.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseActivity;
import com.cybevel.cloudinstitute.callback.ShareCallback;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute.util.JavaScriptinterface;
import com.cybevel.cloudinstitute2.util.Logger;
import com.cybevel.cloudinstitute.util.statusbar.FlymeUtils;
import com.cybevel.cloudinstitute.util.statusbar.MiuiUtils;
import com.cybevel.cloudinstitute.util.statusbar.StatusBarUtils;

public class HomePromotion extends BaseActivity implements ShareCallback
{
	private ImageView homePromotionBack;
	private TextView tvTitle;
	private String title;
	private String url;
	private ShareModel shareModel;
	private ShareBean shareBean;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// shareBean is still null at this point; the real bean is only supplied later through
		// resetShareBean in onShareWithMessage.
		shareModel = new ShareModel(this, shareBean);
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();

		// The starting intent must carry extras, since bundle is used without a null check;
		// "titleName" and "url" may each be missing and then read as null.
		title = bundle.getString("titleName");
		url = bundle.getString("url");

		setContentView(R.layout.activity_degree_statements);
		homePromotionBack = (ImageView) findViewById(R.id.login1_back);
		homePromotionBack.setImageResource(R.drawable.icon_btn_back1);
		// The back arrow routes to onClick below, which finishes the activity.
		homePromotionBack.setOnClickListener(this);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText(title);

		WebView wvStatement = (WebView) findViewById(R.id.wv_statements);
		wvStatement.getSettings().setJavaScriptEnabled(true);
		//设置自适应屏幕
		WebSettings webSettings = wvStatement.getSettings();
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		//支持js
		webSettings.setJavaScriptEnabled(true);

		//配置是否使用缓存
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

		//支持DomStorage
		webSettings.setDomStorageEnabled(true);
		webSettings.setDatabaseEnabled(true);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0以上混合模式只加载图片等，不加载http脚本
			webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		//支持缓存
		webSettings.setAppCacheEnabled(true);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			webSettings.setMediaPlaybackRequiresUserGesture(false);
		}
		// Registered before the first load so the initial page can already call the share
		// callbacks.
		wvStatement.addJavascriptInterface(new JavaScriptinterface(mContext, this), "android");
		wvStatement.loadUrl(url);
		Logger.logInfo("HomePromotion", "url="+url);
		// 设置拦截打开页面的方法
		wvStatement.setWebViewClient(new WebViewClient()
		{
			// 拦截loadurl方法
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String loadurl)
			{
				// Each navigation re-checks the target against the starting url, so the bridge
				// follows the page the user actually lands on.
				if (isSameOrigin(loadurl)) {
					view.addJavascriptInterface(new JavaScriptinterface(mContext, HomePromotion.this), "android");
				} else {
					view.removeJavascriptInterface("android");
				}
				view.loadUrl(loadurl);
				// Returning true stops the WebView from loading by itself; the loadUrl call above
				// does the load instead, after the bridge has been added or removed.
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url)
			{
				super.onPageFinished(view, url);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
			{
				super.onReceivedError(view, errorCode, description, failingUrl);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.login1_back:
				finish();
				break;
		}
	}

	private boolean isSameOrigin(String target)
	{
		if (url == null || target == null) return false;
		Uri origin = Uri.parse(url);
		Uri dest = Uri.parse(target);
		return origin.getHost() != null && origin.getHost().equalsIgnoreCase(dest.getHost())
				&& origin.getScheme() != null && origin.getScheme().equalsIgnoreCase(dest.getScheme());
	}

	@Override
	protected int setTranslucentColor()
	{
		// White is returned when one of the branches below sets the status bar mode; otherwise
		// linchartset is returned and no mode is set.
		int color = R.color.white;
		if (MiuiUtils.isMiui()) {
			StatusBarUtils.setStatusBarMode(this, 1);
		} else if (FlymeUtils.isFlyme()) {
			StatusBarUtils.setStatusBarMode(this, 2);
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
			StatusBarUtils.setStatusBarMode(this, 3);
		}else
			color = R.color.linchartset;
		return color;
	}

	@Override
	public void onShareWithMessage(String path,ShareBean shareBean){
		// The bean is kept and pushed into shareModel before startShare, so sharing uses the
		// page's latest data.
		this.shareBean = shareBean;
		shareModel.resetShareBean(shareBean);
		shareModel.startShare(path);
	}

	// The page only shares with a message; the other share callbacks do nothing here.
	@Override
	public void onShareEnabled(boolean result) {
	}

	@Override
	public void onShareUrl(String webUrl) {
	}

	@Override
	public void onShareUrlWithMessage(String webUrl, ShareBean bean) {
	}

	@Override
	public void onShareSuccess(ShareBean bean) {
	}

	@Override
	public void onShareCancel(ShareBean bean) {
	}

	@Override
	public void onShareError(String message) {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is forwarded whatever its requestCode, so shareModel must ignore the ones
		// it did not start.
		shareModel.onActivityResult(requestCode,resultCode,data);
	}
}
