/*
 * Shows a web page in a WebView and registers a JavaScript bridge so the page can call back into
 * the activity for group-buy payment, voting and sharing. Payment starts in onPay, which remembers
 * the groupBuyingId and shows a QuickPayDialog. The chosen option requests an order from the
 * server and then hands the returned order to AliPayUtils or WXPayHelper2. The order callbacks
 * store orderId and isHandouts in fields that later steps read: the Alipay result is posted back
 * with that orderId. A successful report, or the UPDATA_WEBVIEW_PAY broadcast, opens address
 * selection when isHandouts is 1.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.pay.demo.AliPayHandler;
import com.alipay.sdk.pay.demo.AliPayUtils;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseActivity;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.callback.OnIndexSelectedCallback;
import com.cybevel.cloudinstitute.callback.PayCallback;
import com.cybevel.cloudinstitute.callback.ShareCallback;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute.data.BulkPurchasing;
import com.cybevel.cloudinstitute.data.PayInfo;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.wxapi.WxOrderBean;
import com.cybevel.cloudinstitute.network.GsonRequest;
import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute.util.JavaScriptinterface;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.DateUtils;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.Logger;
import com.cybevel.cloudinstitute2.util.NetworkUtils2;
import com.cybevel.cloudinstitute.util.http.RequestRetryPolicy;
import com.cybevel.cloudinstitute.util.statusbar.FlymeUtils;
import com.cybevel.cloudinstitute.util.statusbar.MiuiUtils;
import com.cybevel.cloudinstitute.util.statusbar.StatusBarUtils;
import com.cybevel.cloudinstitute.util.AlipayEnableChecker;
import com.cybevel.cloudinstitute.util.ActivityNavigator;
import com.cybevel.cloudinstitute.view.dialog.DialogHelper;
import com.cybevel.cloudinstitute.view.dialog.QuickPayDialog;
import com.cybevel.cloudinstitute.wxapi.PayConfig;
import com.cybevel.cloudinstitute.wxapi.WXPayHelper2;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class AdvertStatements3 extends BaseActivity implements PayCallback,OnIndexSelectedCallback,ShareCallback{
	/**
	 * Page address taken from the launch intent; it is reloaded after a successful vote, and its
	 * host decides which links stay inside the WebView.
	 */
	private String url = "";
	private ImageView back_iv;
	private WebView wv_statements;
	private TextView tv_title;
	/**
	 * Set by onPay and read by requestWxPay; requestAliPay uses its own parameter instead of this
	 * field.
	 */
	private int groupBuyingId;
	private String titleName;
	/**
	 * Null until an order response arrives; onAliOrder or onWxOrder sets it, and submitAliResult
	 * and openAddressSelect read it afterwards.
	 */
	private String orderId;
	/**
	 * Assigned only through onWxOrder, right before startWxPay reads it.
	 */
	private PayConfig payConfig;
	/**
	 * Computed once in onCreate and sent as spbillCreateIp with the WX order request.
	 */
	private String localIp;
	/**
	 * Read once in onCreate and never refreshed here, so a sign-in finished later is not seen by
	 * this instance; a value of 0 or less sends voting to the sign-in screen.
	 */
	private int userId;
	private String groupName;
	private float price;
	private int groupType;
	/**
	 * A value of 1 means the purchase continues to address selection; it is overwritten by
	 * whichever order callback ran last.
	 */
	private int isHandouts;
	private QuickPayDialog quickPayDialog;
	private ShareModel shareModel;
	/**
	 * Null when ShareModel is built in onCreate; onShareWithMessage replaces it.
	 */
	private ShareBean shareBean;

	private void setPayConfig(PayConfig payConfig){
		this.payConfig = payConfig;
	}

	/**
	 * 提交支付信息
	 */
	private void submitPayCallback(HashMap<String,String> parameters){
		RequestQueue queue = BaseApplication.getRequestQueue();
		// Reports a payment result to the server. Code 1 counts as accepted and opens address
		// selection when isHandouts is 1. Any other code shows a failure toast, and a network
		// error is only logged.
		GsonRequest request=new GsonRequest<Base>(Request.Method.POST, "http://service.example/api/recharge/payback",  Base.class,parameters,new Response.Listener<Base>() {
			@Override
			public void onResponse(Base response) {
				if(response.getCode() == 1){
					Logger.logInfo(TAG,"onResponse----payCall---OK");
					if(isHandouts == 1){
						openAddressSelect();
					}
				}else{
					ToastUtil.showSignToast(mContext,false,"支付失败!",null,null,null);
					Logger.logInfo(TAG,"onResponse------payCall--BAD");
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Logger.logInfo(TAG,"onErrorResponse"+ error.toString());
			}
		});
		request.setRetryPolicy(new RequestRetryPolicy());
		queue.add(request);
	}
	/**----------------------微信支付------------------------------*/
	/**
	 * 微信支付--请求微信订单
	 */
	private void requestWxPay(){
		// The wait dialog is shown before the request and hidden in both listeners, so every
		// outcome dismisses it.
		_waitDialog = DialogHelper.getWaitDialog(this,"去微信付款...");
		_waitDialog.show();
		RequestQueue queue = BaseApplication.getRequestQueue();
		HashMap<String,String> parameters = new HashMap<>();
		parameters.put("groupBuyingId",String.valueOf(groupBuyingId));
		parameters.put("uid",String.valueOf(userId));
		parameters.put("unitType",String.valueOf(1));
		// String.valueOf turns a null localIp into the text "null" rather than throwing.
		parameters.put("spbillCreateIp",String.valueOf(localIp));
		Logger.logInfo(TAG,"groupBuyingId="+groupBuyingId);
		GsonRequest request=new GsonRequest<WxOrderBean>(Request.Method.POST, "http://service.example/api/wxpay/pay_group",  WxOrderBean.class,parameters,new Response.Listener<WxOrderBean>() {
			@Override
			public void onResponse(WxOrderBean response) {
				hideWaitDialog();
				// Only code 1 passes the response on; onWxOrder then reads the pay configuration
				// from its result map.
				if(response.getCode() == 1){//订单请求成功
					Logger.logInfo(TAG,"onResponse----OK");
					onWxOrder(response);
				}else{
					Logger.logInfo(TAG,"onResponse----BAD");
					ToastUtil.showCustomToast(mContext,"网络连接失败，请重试!");
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				hideWaitDialog();
				Logger.logInfo(TAG,"onErrorResponse"+ error.toString());
				ToastUtil.showCustomToast(mContext,"获取信息失败,请检查网络!");
			}
		});
		request.setRetryPolicy(new RequestRetryPolicy());
		queue.add(request);
	}
	/**
	 * 开始微信支付
	 */
	private void startWxPay(){
		// payConfig stays null until onWxOrder sets it, so a call before any WX order only shows a
		// toast.
		if(payConfig != null){
			WXPayHelper2 payHepler = new WXPayHelper2(this);
			payHepler.doPay(payConfig);
		}else{
			ToastUtil.showCustomToast(mContext,"请检查网络，稍后重试！");
		}
	}
	/**-----------------支付宝支付-------------------------------*/
	/**
	 * 请求阿里订单信息
	 * @param groupBuyingId
	 */
	private void requestAliPay(final int groupBuyingId){
		RequestQueue queue = BaseApplication.getRequestQueue();
		HashMap<String,String> parameters = new HashMap<>();
		parameters.put("uid",String.valueOf(userId));
		parameters.put("unitType",String.valueOf(1));
		parameters.put("groupBuyingId",String.valueOf(groupBuyingId));
		Logger.logInfo(TAG,"groupBuyingId="+groupBuyingId);
		GsonRequest request=new GsonRequest<BulkPurchasing>(Request.Method.POST, "http://service.example/api/aliopen/alipay/getCreatePayOrder",  BulkPurchasing.class,parameters,new Response.Listener<BulkPurchasing>() {
			@Override
			public void onResponse(final BulkPurchasing response) {
				// Both checks are needed because onAliOrder dereferences getGroupBuying() without
				// a null test.
				if(response.getCode() == 1&&response.getGroupBuying() != null){//订单请求成功
					Logger.logInfo(TAG,"getCreatePayOrder---onResponse----OK");
					// The anonymous checker is built with the server's aliStatus; the order
					// proceeds only when the checker calls the checkAlipayEnable override, which
					// then runs onAliOrder.
					new AlipayEnableChecker(mContext,response.getAliStatus()) {
						@Override
						public void checkAlipayEnable() {
							onAliOrder(response);
						}
					};
				}else{
					Logger.logInfo(TAG,"getCreatePayOrder-----onResponse----BAD");
					ToastUtil.showCustomToast(mContext,"获取订单失败!");
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				ToastUtil.showCustomToast(mContext,"获取订单失败!");
				Logger.logInfo(TAG,"getCreatePayOrder----onErrorResponse"+ error.toString());
			}
		});
		request.setRetryPolicy(new RequestRetryPolicy());
		queue.add(request);
	}
	/**
	 * 开始支付宝支付
	 */
	private void startAliPay(BulkPurchasing response){
		// aliPayHandler receives the asynchronous pay result and routes it to submitAliResult.
		AliPayUtils payUtils = new AliPayUtils(this,aliPayHandler);
		Logger.logInfo(TAG,"orderId="+orderId+"----subject="+groupName+"-----price="+price);
		payUtils.pay(response);
	}
	/**
	 * 打开地址选择
	 */
	private void openAddressSelect(){
		Intent intent = new Intent(mContext,SelectAddress.class);
		// getLocalClassName passes this activity's class name, relative to the package, as the
		// type extra.
		intent.putExtra("type",getLocalClassName());
		intent.putExtra("orderId",orderId);
		startActivity(intent);
	}
	/**
	 * Reached from payReceiver when a pay-update broadcast arrives; it reuses the isHandouts value
	 * stored by the last order callback.
	 */
	protected void onPayUpdated() {
		if(isHandouts == 1){
			openAddressSelect();
		}
	}
	@Override
	protected int setTranslucentColor() {
		// MIUI, Flyme and API 23 or later get status bar modes 1, 2 and 3 and keep white. Any
		// other older device skips the mode call and returns linchartset instead; for example, a
		// stock API 21 device takes the last branch.
		int color = R.color.white;
		if (MiuiUtils.isMiui()) {
			StatusBarUtils.setStatusBarMode(AdvertStatements3.this, 1);
		} else if (FlymeUtils.isFlyme()) {
			StatusBarUtils.setStatusBarMode(AdvertStatements3.this, 2);
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			StatusBarUtils.setStatusBarMode(AdvertStatements3.this, 3);
		} else {
			color = R.color.linchartset;
		}
		return color;
	}

	/**
	 * Registered in onCreate and unregistered in onDestroy; it only acts on the UPDATA_WEBVIEW_PAY
	 * action.
	 */
	private final BroadcastReceiver payReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent arg1) {
			if (arg1.getAction().equals("UPDATA_WEBVIEW_PAY")) {
				Logger.logInfo("WebViewAvtivity","JeaCommon.INTENT_ACTION_UPDATA_WEBVIEW_PAY");
				onPayUpdated();
			}
		}
	};
	/**
	 * Success and failure both report the status through submitAliResult; the checking state only
	 * shows a toast and reports nothing to the server.
	 */
	AliPayHandler aliPayHandler = new AliPayHandler() {
		@Override
		protected void onSuccess(String resultStatus) {
			ToastUtil.showCustomToast(mContext, "支付成功");
			submitAliResult(resultStatus);
		}
		@Override
		protected void onFail(String resultStatus) {
			submitAliResult(resultStatus);
			ToastUtil.showCustomToast(mContext, "支付失败");
		}
		@Override
		protected void onChecking(String resultStatus) {
			ToastUtil.showCustomToast(mContext, "支付确认中");
		}
	};
	/**
	 * 弹出快速支付
	 * @param payInfo
	 */
	@Override
	public void onPay(PayInfo payInfo) {
		// A missing or non-numeric id becomes 0, which later makes the Alipay option show a
		// failure toast instead of requesting an order.
		final int groupBuyingId = StringUtils2.parseIntOrDefault(payInfo.getId(), 0);
		Logger.logVerbose(TAG,"-----onPay------>"+groupBuyingId);
		// Stored in the field because requestWxPay reads the field rather than taking a parameter.
		this.groupBuyingId = groupBuyingId;
		// A new dialog is built on every call, and its click listener captures this call's local
		// groupBuyingId.
		quickPayDialog = new QuickPayDialog(AdvertStatements3.this);
		quickPayDialog.setCancelable(true);
		quickPayDialog.setCanceledOnTouchOutside(true);
		quickPayDialog.setOnQuickOptionformClickListener(new QuickPayDialog.OnQuickOptionFormClick() {
			@Override
			public void onQuickOptionClick(View view) {
				handleQuickPayClick(view,groupBuyingId);
			}
		});
		quickPayDialog.show();
	}
	/**
	 * 处理快速支付按钮点击
	 * @param view
	 * @param groupBuyingId
	 */
	protected void handleQuickPayClick(View view, int groupBuyingId) {
		// Dispatches on the clicked row's view id; any other id is ignored.
		switch (view.getId()) {
			case R.id.rl_payment_z:
				if(groupBuyingId>0){
					requestAliPay(groupBuyingId);
				}else{
					ToastUtil.showCustomToast(mContext, "获取订单失败!");
				}
				break;
			case R.id.rl_payment_w:
				requestWxPay();
				break;
			default:
				break;
		}
	}
	/**
	 * 阿里订单返回
	 * @param response
	 */
	protected void onAliOrder(BulkPurchasing response) {
		// Order details are stored before startAliPay so the asynchronous result handlers can
		// still read orderId and isHandouts.
		orderId = response.getOrderId();
		groupName = response.getGroupBuying().getGroup_name();
		price = response.getGroupBuying().getSelling_price();
		groupType = response.getGroupBuying().getGroup_type();
		isHandouts = response.getGroupBuying().getIs_handouts();
		startAliPay(response);
	}
	/**
	 * 微信订单返回
	 * @param response
	 */
	protected void onWxOrder(WxOrderBean response) {
		// A null result map ends the flow silently, with no toast and the wait dialog already
		// hidden.
		PayConfig payConfig = response.getResultMap();
		if(payConfig != null){
			isHandouts = payConfig.getIsHandouts();
			orderId = payConfig.getOrderId();
			setPayConfig(payConfig);
			startWxPay();
		}
	}
	/**
	 * 支付宝支付结果返回
	 * @param resultStatus
	 */
	protected void submitAliResult(String resultStatus) {
		HashMap<String,String> map = new HashMap<String,String>();
		map.put("resultStatus",resultStatus);
		// payTime is the current time from DateUtils, and transaction_id is the orderId stored by
		// onAliOrder.
		map.put("payTime",String.valueOf(DateUtils.getCurrentTimeNumber()));//获取当前时间
		map.put("transaction_id",orderId);//订单号
		map.put("type","alipay");
		map.put("isCashBuy",String.valueOf(1));
		map.put("uid",String.valueOf(userId));//用户id
		Logger.logInfo(TAG,"resultStatus="+resultStatus+"------orderId="+orderId+"goldActivityId-----="+String.valueOf(-1));
		submitPayCallback(map);
	}
	@Override
	public void onShareWithMessage(String shareType, ShareBean shareBean) {
		// The model is reset with the new bean before startShare, so the share uses this message
		// rather than the bean given at construction.
		this.shareBean = shareBean;
		shareModel.resetShareBean(shareBean);
		shareModel.startShare(shareType);
	}
	/**
	 * 网络投票处理
	 * @param id
	 */
	@Override
	public void onIndexSelected(final int id) {
		// Without a signed-in user, the user is sent to sign in and no vote request is made.
		if (userId <= 0) {
			ActivityNavigator.startSignInActivity(AdvertStatements3.this);
		} else {
			RequestQueue queue = BaseApplication.getRequestQueue();
			HashMap<String, String> hashMap = new HashMap<>();
			hashMap.put("uid", String.valueOf(userId));
			hashMap.put("pollId", String.valueOf(id));
			Logger.logVerbose(TAG,"--------hashMap--------->"+hashMap.toString());
			queue.add(new GsonRequest<>(Request.Method.POST, "http://service.example/api/user/vote/callback",
					Base.class, hashMap, new Response.Listener<Base>() {
				@Override
				public void onResponse(Base response) {
					// Code 1 shows the rewards and reloads the page; reward values of 0 are passed
					// as null so the toast leaves them out. Codes 10001 and 10002 each show their
					// own toast, and any other code or network error shows nothing.
					if(response.getCode() == 1){
						ToastUtil.showSignToast(AdvertStatements3.this,true,"投票成功",response.getAddGoldValue() == 0?null:String.valueOf(response.getAddGoldValue()),response.getAddExperienceValue() == 0?null:String.valueOf(response.getAddExperienceValue()),response.getAddIntegralValue() == 0?null:String.valueOf(response.getAddIntegralValue()));
						//如果投票成功，需要刷新webView
						wv_statements.loadUrl(url);
					}else if(response.getCode() == 10001){
						ToastUtil.showSignToast(AdvertStatements3.this,true,"投票已截止",null,null,null);
					}else if(response.getCode() == 10002){
						ToastUtil.showSignToast(AdvertStatements3.this,true,"每个用户仅能投票一次",null,null,null);
					}
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
				}
			}));
		}
	}
	// The page uses only voting, sharing with a message and the group-buy pay; the other callbacks do nothing here.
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
	public void onGetAuthCode(int type) {
	}

	@Override
	public void vipToBuying(PayInfo payInfo) {
	}

	@Override
	public void onHwPay(HashMap<String, String> param) {
	}

	@Override
	public void onCommonPay(HashMap<String, String> param) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			// The back image ends the activity.
			case R.id.login1_back:
				finish();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Assumes the launch intent carries extras; getExtras() returning null would throw on the
		// next line.
		Bundle bundle = getIntent().getExtras();
		titleName = bundle.getString("titleName");
		url = bundle.getString("url");

		// Registered here and released in onDestroy, so the receiver lives for the whole activity
		// lifetime.
		IntentFilter payFilter = new IntentFilter("UPDATA_WEBVIEW_PAY");
		registerReceiver(payReceiver, payFilter);

		setContentView(R.layout.activity_degree_statements);
		// shareBean is still null at this point on first creation.
		shareModel = new ShareModel(this,shareBean);
		localIp = NetworkUtils2.getLocalIpAddress(mContext);
		Logger.logInfo(TAG,"------localIpAddress="+localIp );
		Logger.logInfo(TAG,"------url="+url );
		userId = BaseApplication.getInstance().getUserId();
		back_iv = (ImageView)findViewById(R.id.login1_back);
		back_iv.setOnClickListener(this);
		tv_title = (TextView)findViewById(R.id.tv_title);
		tv_title.setText(StringUtils2.isBlank(titleName)?"":titleName);
		wv_statements = (WebView)findViewById(R.id.wv_statements);
		wv_statements.loadUrl(url);
		wv_statements.getSettings().setJavaScriptEnabled(true);
		// The activity serves as all four callbacks of JavaScriptinterface, exposed to page
		// scripts under the name "android".
		wv_statements.addJavascriptInterface(new JavaScriptinterface(this,this,this,this), "android");//添加js监听 这样html就能调用客户端
		wv_statements.getSettings().setDomStorageEnabled(true);
		wv_statements.getSettings().setAppCacheEnabled(true);
		wv_statements.setWebViewClient(new WebViewClient(){

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Links whose host matches the start url's host load inside the WebView; any other
				// link, including one with no host, goes to an external app via ACTION_VIEW. For
				// example, with a start url on a.example, a link to b.example opens externally.
				// Returning true means the WebView never loads a link by itself, so the same-host
				// branch must call loadUrl explicitly.
				String host = Uri.parse(url).getHost();
				if (host != null && host.equalsIgnoreCase(Uri.parse(AdvertStatements3.this.url).getHost())) {
					view.loadUrl(url);
				} else {
					try {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					} catch (ActivityNotFoundException e) {
						Logger.logInfo(TAG, "no activity for " + url);
					}
				}
				return true;
			}
		});
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Matches the registerReceiver call in onCreate; skipping it would leak the receiver after
		// the activity is gone.
		unregisterReceiver(payReceiver);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Ends the analytics page timing begun under the same page name in onResume.
		MobclickAgent.onPageEnd("首页轮播广告页");
		MobclickAgent.onPause(mContext);
		// The activity finishes whenever it is paused, so it is never resumed from the back stack.
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The page name must match the one passed to onPageEnd in onPause for the timing to pair
		// up.
		MobclickAgent.onPageStart("首页轮播广告页");
		MobclickAgent.onResume(mContext);
	}
}
