/*
 * Recharge screen: it loads the user's gold balance and the purchasable gold packages, lets the
 * user tap a package, and then offers Alipay or WeChat in a QuickPayDialog. onCreate registers
 * rechargeReceiver, checks login, builds the views and calls loadBalance, whose response goes to
 * bindBalance to fill the grid. A grid tap sets payReady, logs analytics, copies the package
 * fields through selectGoods and opens the dialog, and onPaymentClick sends the order to the
 * chosen channel. Alipay success broadcasts CHANGE_GOLD and UPDATA_GOLD, logs an event and closes
 * the page. onPause clears payReady, so a package must be tapped again after the screen was
 * paused.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.pay.demo.AliPayHandler;
import com.alipay.sdk.pay.demo.AliPayUtils;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.adapter.GoldGridAdapter;
import com.cybevel.cloudinstitute.base.BaseActivity;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.listener.OnResetListener;
import com.cybevel.cloudinstitute.network.GsonRequest;
import com.cybevel.cloudinstitute.data.BalanceGlod;
import com.cybevel.cloudinstitute.data.PageGold;
import com.cybevel.cloudinstitute.data.PayInfo;
import com.cybevel.cloudinstitute.event.WebViewRefreshEvent;
import com.cybevel.cloudinstitute.util.AlipayEnableChecker;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;
import com.cybevel.cloudinstitute2.util.Logger;
import com.cybevel.cloudinstitute2.util.SharedPrefUtils;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute.util.http.RequestRetryPolicy;
import com.cybevel.cloudinstitute.view.KJScrollView;
import com.cybevel.cloudinstitute.view.MyGridView;
import com.cybevel.cloudinstitute.view.dialog.QuickPayDialog;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.cybevel.cloudinstitute.wxapi.WXPayHelper;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 充值界面
 */
public class RechargeGoldCoin extends BaseActivity {
	private int userId;
	private String token;
	private List<PageGold> goodsList;
	private ImageView closeButton;
	private ImageView planImage;
	private String planPicUrl;
	private ImageView backButton;
	private QuickPayDialog quickPayDialog;
	private GoldGridAdapter goldAdapter;

	private MyGridView goldGrid;
	private TextView balanceText;
	private JeaEmptyLayout emptyLayout;
	private KJScrollView scrollView;

	/**
	 * True only after a grid tap; while false, onPaymentClick refuses both channels with a toast.
	 */
	private boolean payReady;// 已经设置充值金额
	private String orderId;
	/**
	 * Taken from the balance response in bindBalance and handed to AlipayEnableChecker.
	 */
	private int aliStatus;
	private String logTag = "RechargeGoldCoin";
	private String goldName;
	private String feeText;
	private String goodsId;
	private String giveGoldText;
	/**
	 * Filled on a grid tap from application state and preferences; until then both are null and
	 * left out of analytics maps.
	 */
	String category;
	String entrance;


	/**
	 * A close action finishes the screen; the other registered action switches emptyLayout to the
	 * recharge-failure state.
	 */
	private final BroadcastReceiver rechargeReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			final String action = intent.getAction();
			if (action.equals("RECHARGEGOLD_COLSE")) {
				finish();
			} else if (action.equals(" RECHARGE_FAILURE")) {
				emptyLayout.setErrorType(JeaEmptyLayout.RECHARGE_FAILURE);
			}
		}
	};

	/**
	 * onSuccess records the recharge and closes the page; onFail shows the failure state and keeps
	 * the page open so another attempt can be made; onChecking only shows a toast.
	 */
	AliPayHandler aliPayHandler = new AliPayHandler() {

		@Override
		protected void onSuccess(String orderNo) {
			ToastUtil.showSuccessToast(mContext, "支付成功");
			recordRechargeSuccess(orderNo);
			finish();
		}

		@Override
		protected void onFail(String orderNo) {
			emptyLayout.setErrorType(JeaEmptyLayout.RECHARGE_FAILURE);
			ToastUtil.showFailToast(mContext, "支付失败");


		}

		@Override
		protected void onChecking(String orderNo) {
			ToastUtil.showCustomToast(mContext, "支付确认中");
		}
	};

	/**
	 * The two broadcasts go out before analytics, and UPDATA_GOLD makes an open PersonalAccount
	 * refetch its balance. Category and entrance are added only when non-blank. The platform is
	 * fixed to Alipay because only aliPayHandler calls this.
	 */
	private void recordRechargeSuccess(String orderNo) {
		sendChangeGoldBroadcast();
		sendUpdateGoldBroadcast();

		Map<String,String> map=new HashMap<>();
		if (!StringUtils2.isBlank(category)){
			map.put("类目名称", category);
		}
		if (!StringUtils2.isBlank(entrance)){
			map.put("入口", entrance);
		}
		map.put("平台类型", String.valueOf("支付宝"));
		map.put("充值金额", feeText);
		MobclickAgent.onEvent(this, "action_recharge_successfully", map);
	}

	/**
	 * Requests the balance and the gold packages with type 0 and the current uid. Code 1 binds the
	 * result and sets error state 4; any other code sets state 1. A network error shows a toast
	 * and also sets state 1.
	 */
	private void loadBalance() {
		scrollView.setFocusable(true);
		scrollView.setFocusableInTouchMode(true);
		scrollView.requestFocus();
		// 获取余额信息
		RequestQueue mQueue = BaseApplication.getRequestQueue();
		HashMap<String, String> params1 = new HashMap<String, String>();
		params1.put("type", String.valueOf(0));
		params1.put("uid", String.valueOf(userId));

		// The POST body carries type and uid, and the response is parsed into BalanceGlod. Both
		// listeners hide the wait dialog first: code 1 binds the data and hides emptyLayout, and
		// anything else shows the network-error state.
		GsonRequest<BalanceGlod> request = new GsonRequest<BalanceGlod>(
				Request.Method.POST, ApiUrls.restIntegralUrl, BalanceGlod.class,
				params1, new Response.Listener<BalanceGlod>() {
					@Override
					public void onResponse(BalanceGlod balanceGlod) {
						hideWaitDialog();
						if (balanceGlod.getCode() == 1) {
							bindBalance(balanceGlod);
							emptyLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
						} else {
							emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						hideWaitDialog();
						Logger.logError(logTag,"onErrorResponse" + error.toString());
						ToastUtil.showCustomToast(mContext, "获取信息失败,请检查网络!");
						emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
					}
				}
		);
		request.setRetryPolicy(new RequestRetryPolicy());
		mQueue.add(request);
	}

	private void initViews(){
		scrollView = (KJScrollView) findViewById(R.id.kj_scoll);
		goldGrid = (MyGridView) findViewById(R.id.tab_gv);
		goldGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		balanceText = (TextView)findViewById(R.id.tv_menu2);
		emptyLayout = (JeaEmptyLayout) findViewById(R.id.error_layout);
		// The screen stays in the loading state until loadBalance gets an answer.
		emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
		emptyLayout.setOnClickListener(this);

		planImage = (ImageView) findViewById(R.id.iv_plance);
		planImage.setOnClickListener(this);

		closeButton = (ImageView) findViewById(R.id.iv_closed);
		closeButton.setOnClickListener(this);

		backButton = (ImageView) findViewById(R.id.login1_back);
		backButton.setOnClickListener(this);

		// Whatever isIs_Filuer returns, a reset puts the layout back into loading and calls
		// loadBalance again.
		emptyLayout.setOnRestListener(new OnResetListener() {
			@Override
			public void onReset() {
				emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
				if (emptyLayout.isIs_Filuer()) {
					emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
					loadBalance();
				} else {
					emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
					loadBalance();
				}
			}
		});
	}

	private void openPlanPage() {
		int uid = BaseApplication.getInstance().getUid();
		// Opens the study-plan page with spitem_id=1, the appKey and the current uid as the query,
		// and empty title strings.
		String url = ApiUrls.goldStudyPlanPageUrl + "?spitem_id=1" + "&appKey=TQ" + "&uid=" + uid;

		CommonWebViewActivity.start(mContext, "", "", url);
	}

	private void payByAlipay() {
		AliPayUtils aliPayUtils = new AliPayUtils(this, aliPayHandler);
		/* 购买充值币 */
		PayInfo payType = new PayInfo(String.valueOf(goodsId), 2, null, null);
		aliPayUtils.getCreatePayOrder(payType);
	}

	private void showQuickPayDialog() {
		// A new dialog is built on every tap, and its option clicks are routed by view id to
		// onPaymentClick.
		quickPayDialog = new QuickPayDialog(this);
		quickPayDialog.setCancelable(true);
		quickPayDialog.setCanceledOnTouchOutside(true);
		quickPayDialog.setOnQuickOptionformClickListener(new QuickPayDialog.OnQuickOptionFormClick() {
			@Override
			public void onQuickOptionClick(View v) {
				onPaymentClick(v);
			}
		});
		quickPayDialog.show();
	}

	protected void sendChangeGoldBroadcast() {
		Intent intent = new Intent();
		intent.setAction("CHANGE_GOLD");
		sendBroadcast(intent);
	}

	/**
	 * Copies the tapped package's fee, name, bonus text and id into fields that the payment calls
	 * and analytics read later; position must be a valid index into goodsList.
	 */
	public void selectGoods(int position) {
		feeText = String.valueOf(goodsList.get(position).getFee());
		goldName = goodsList.get(position).getName();
		int give_gold=goodsList.get(position).getGive_gold();
		giveGoldText = String.valueOf(goodsList.get(position).getGive_gold()+give_gold);
		goodsId = String.valueOf(goodsList.get(position).getId());

	}

	protected void onPaymentClick(View view) {
		switch (view.getId()) {
			case R.id.rl_payment_z:// 支付宝支付
				if (payReady) {
					// Built with aliStatus from the balance response. Its checkAlipayEnable body
					// logs the channel switch and then starts payByAlipay; when that body runs is
					// up to AlipayEnableChecker.
					AlipayEnableChecker checker = new AlipayEnableChecker(mContext, aliStatus) {
						@Override
						public void checkAlipayEnable() {
							Map<String,String> map=new HashMap<>();
							if (!StringUtils2.isBlank(category)){
								map.put("类目名称", category);
							}
							if (!StringUtils2.isBlank(entrance)){
								map.put("入口", entrance);
							}
							map.put("平台类型", String.valueOf("支付宝"));
							map.put("充值金额", feeText);
							MobclickAgent.onEvent(RechargeGoldCoin.this, "action_switch_recharge_channel", map);
								payByAlipay();
						}
					};
				} else {
					ToastUtil.showCustomToast(mContext, "获取订单失败!");
				}
				break;
			case R.id.rl_payment_w:// 微信支付
				if (payReady) {
					Map<String,String> map1=new HashMap<>();
					if (!StringUtils2.isBlank(category)){
						map1.put("类目名称", category);
					}
					if (!StringUtils2.isBlank(entrance)){
						map1.put("入口", entrance);
					}
					map1.put("平台类型", String.valueOf("微信"));
					map1.put("充值金额", feeText);
					MobclickAgent.onEvent(RechargeGoldCoin.this, "action_switch_recharge_channel", map1);
					SharedPrefUtils.putBoolean(this, "is_recharge", "is_recharge", false);
					WXPayHelper.getInstance(this).getWxOrederToPay(
							new PayInfo(goodsId, 2, null, null));
				} else {
					ToastUtil.showCustomToast(mContext, "获取订单失败!");
				}
				break;
		}
	}

	/**
	 * Works only when getPageGoldActivity is non-null; otherwise the balance, banner and grid stay
	 * as they were. The plan banner is hidden when android_show is 0 or the plan was already
	 * bought; for example, android_show 1 with isBuyStudyPlan 0 shows it and loads planPicUrl with
	 * a placeholder.
	 */
	protected void bindBalance(BalanceGlod balanceGlod) {
		if (balanceGlod.getPageGoldActivity() != null) {
			orderId = String.valueOf(balanceGlod.getOrderId());
			aliStatus = balanceGlod.getAliStatus();
			balanceText.setText(String.valueOf(balanceGlod.getUserGold()));

			int isBuyStudyPlan = balanceGlod.getIsBuyStudyPlan();
			planPicUrl = balanceGlod.getPlan_pic();
			if (balanceGlod.getAndroid_show() == 0 || isBuyStudyPlan == 1) {
				planImage.setVisibility(View.GONE);
				closeButton.setVisibility(View.GONE);

			} else {
				planImage.setVisibility(View.VISIBLE);
				closeButton.setVisibility(View.VISIBLE);

				ImageLoader.load(mContext, planPicUrl, planImage, R.drawable.topic_detail_background);
			}

			goodsList = balanceGlod.getPageGoldActivity().getList();

			// With a null or empty list the grid gets no adapter and no click listener, so
			// payReady can never become true.
			if (goodsList != null && goodsList.size() > 0) {
				goldAdapter = new GoldGridAdapter(mContext,goodsList,R.layout.item_gv_gold1);
				goldGrid.setAdapter(goldAdapter);
				goldGrid.setOnItemClickListener(new GoldItemClickListener());
			}
		}
	}

	// 格子点击响应
	public class GoldItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			payReady = true;
			Map<String,String> map=new HashMap<>();
			// Joins the main and sub category names with "、". The entrance is the value
			// PersonalAccount.openRecharge stored, or "" when another screen opened this one.
			category =BaseApplication.getInstance().getCategoryName()+"、"+BaseApplication.getInstance().getSubCategoryName();
			entrance=SharedPrefUtils.getString(RechargeGoldCoin.this, "recharge_amount", "recharge_amount", "");
			if (!StringUtils2.isBlank(category)){
				map.put("类目名称", category);
			}
			if (!StringUtils2.isBlank(entrance)){
				map.put("入口", entrance);
			}
			map.put("充值金额", String.valueOf(goodsList.get(position).getFee()));
			String amount = String.valueOf(goodsList.get(position).getFee());
			MobclickAgent.onEvent(RechargeGoldCoin.this, "action_switch_recharge_amount",map);
			selectGoods(position);
			// Highlights the tapped cell before the payment dialog opens.
			goldAdapter.setSelectedPosition(position);
			goldAdapter.notifyDataSetChanged();
			showQuickPayDialog();
		}

	}
	/**
	 * Picked up by PersonalAccount.goldReceiver, which refetches the balance there.
	 */
	protected void sendUpdateGoldBroadcast() {
		Intent intent = new Intent();
		intent.setAction("UPDATA_GOLD");
		sendBroadcast(intent);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.login1_back:
				finish();
				break;
			case R.id.iv_plance:
				openPlanPage();
				break;

			case R.id.iv_closed:
				// Hides the banner only until the next bindBalance, which decides visibility
				// again.
				planImage.setVisibility(View.GONE);
				closeButton.setVisibility(View.GONE);
				break;
		}

	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IntentFilter filter = new IntentFilter("RECHARGEGOLD_COLSE");
		filter.addAction(" RECHARGE_FAILURE");
		registerReceiver(rechargeReceiver, filter);

		setContentView(R.layout.activity_comm_order);

		userId = BaseApplication.getInstance().getUid();

			// When the user is not logged in, finish() is requested, but onCreate continues, so
			// initViews and loadBalance still run.
			if (BaseApplication.getInstance().isLoggedIn()) {
				token = BaseApplication.getInstance().getLoginUser().getCybevel_token();
			} else {
				finish();
			}

		initViews();

		loadBalance();
	}

	@Override
	public void onDestroy() {
		hideWaitDialog();
		super.onDestroy();
		// Subscribers to WebViewRefreshEvent are notified as this screen is destroyed, whether or
		// not a payment succeeded.
		EventBus.getDefault().post(new WebViewRefreshEvent());
		unregisterReceiver(rechargeReceiver);

	}


	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("充值页面");
		MobclickAgent.onPause(mContext);
		// Clearing this forces a fresh package tap before paying after any pause.
		payReady=false;
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("充值页面");
		MobclickAgent.onResume(mContext);
	}


}
