/*
 * Receives the WeChat payment result delivered to the app through the intent that starts or
 * re-delivers this screen, and spreads it to the rest of the app. Both onCreate and onNewIntent
 * hand the intent to the SDK, which calls back into onResp. For pay responses, success shows a
 * toast and fires several broadcast actions and EventBus events; for group buys it also logs an
 * analytics event and queries the order so the payment success screen can open. Failure and cancel
 * only show toasts, with failure also broadcasting a recharge-failure action, and every pay
 * response ends in finish().
 */
package com.cybevel.cloudinstitute.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseActivity;
import com.cybevel.cloudinstitute.data.OrderData;
import com.cybevel.cloudinstitute.event.ExamOverYearsRefreshEvent;
import com.cybevel.cloudinstitute.event.ExamPointEven;
import com.cybevel.cloudinstitute.event.GoodsPaySuccedEvent;
import com.cybevel.cloudinstitute.event.GroupPayEvent;
import com.cybevel.cloudinstitute.event.PlancePaySuccessEvent;
import com.cybevel.cloudinstitute.event.RefreshSmartLearningSettingEvevt;
import com.cybevel.cloudinstitute.event.WxGroupPayEvnet;
import com.cybevel.cloudinstitute.model.UserOrderModel;
import com.cybevel.cloudinstitute.ui.activity.PaymentSuecssltActivity;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.Logger;
import com.cybevel.cloudinstitute2.util.SharedPrefUtils;
import com.cybevel.cloudinstitute2.util.SpUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

	private static final String TAG = "WXPayEntryActivity";

	/**
	 * Set in onCreate; onNewIntent depends on that, since it reuses this instance to handle the
	 * new intent.
	 */
	private IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result);

		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		// handleIntent parses the intent and dispatches to onResp or onReq on this handler.
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent makes later getIntent() calls return this delivery instead
		// of the launching one.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onResp(BaseResp resp) {
		// Logged for every response type, before the pay-type check.
		Logger.logWarn(TAG, "onPayFinish, errCode = " + resp.errCode);

		// 5: 微信支付的回调
		if (resp.getType() == 5) {

			// Per the toasts, 0 is success, -1 failure and -2 user cancel; any other code shows
			// nothing but still reaches finish().
			switch (resp.errCode) {
				case 0:
					//支付成功了
					sendCloseGold();//关闭 充值金币的一些动作
					ToastUtil.showSuccessToast(mContext, "支付成功");
					sendUpdataGold();//更新金币
					sendUpVipdata();
					//支付成功的通知
					EventBus.getDefault().post(new GroupPayEvent());
					EventBus.getDefault().post(new PlancePaySuccessEvent());
					EventBus.getDefault().post(new GoodsPaySuccedEvent());
					EventBus.getDefault().post(new GroupPayEvent());
					EventBus.getDefault().post(new RefreshSmartLearningSettingEvevt());
					ExamPointEven eventMessage = new ExamPointEven();
					eventMessage.setRefresh(true);
					EventBus.getDefault().post(eventMessage);
					// The empty default keeps the analytics value non-null when no group name was
					// stored.
					String group_name = SharedPrefUtils.getString(this,"group_name","group_name","");
					// Defaults to false, so only flows that stored true get the analytics event
					// and the order lookup.
					boolean isGroupBuy = SharedPrefUtils.getBoolean(mContext, "isGroupBuy", "isGroupBuy", false);
					if (isGroupBuy){
						HashMap<String,String> map = new HashMap<>();
						map.put("type","团购");
						map.put("payType","微信");
						map.put("category", SpUtil.getString(WXPayEntryActivity.this,"seletecd_category"));
						map.put("GroupPurchase",group_name);
						MobclickAgent.onEvent(this,"action_sucePurchase_examiPoint",map);
						getUserOrder();
					}
					break;
				case -1:
					ToastUtil.showFailToast(this, "支付失败");
					sendRechargeFailure();
					break;
				case -2:
					ToastUtil.showFailToast(this, "支付取消");
					break;
				default:
					break;
			}
			finish();
		}
	}
//查询订单，已支付则跳转到支付成功界面
	private void getUserOrder() {
		// The order id and is_handouts are read from the same "order_id" preference store under
		// different keys.
		final String orderId = SharedPrefUtils.getString(mContext, "order_id", "order_id");
		final int is_handouts = SharedPrefUtils.getInt(mContext, "order_id", "is_handouts");
		final String group_name = SharedPrefUtils.getString(mContext, "group_name", "group_name");
		UserOrderModel userOrderModel = new UserOrderModel(orderId);
		// Runs when the model answers; the success screen opens only if data is non-null, code is
		// 1 and the order's pay_status is 1, otherwise nothing happens.
		userOrderModel.setOnRestOrder(new UserOrderModel.OnRestOrder() {
			@Override
			public void onRestOrder(OrderData data) {
				if (data != null) {
					if (data.getCode() == 1) {
						if (data.getOrder().getPay_status()==1){
							Intent intent = new Intent(mContext, PaymentSuecssltActivity.class);
							Bundle bundle = new Bundle();
							// The int is sent as text, so 1 becomes "1".
							bundle.putString("is_handouts", String.valueOf(is_handouts));
							bundle.putString("orderId", orderId);
							bundle.putString("group_name", group_name);
							bundle.putSerializable("orderData",data.getOrder());
							intent.putExtras(bundle);
							startActivity(intent);
							finish();
						}
					}
				}
			}
		});
	}

	private void sendUpVipdata(){
		sendBroadcast(new Intent("UPDATA_VIDEO_BLANCE"));
		//是否充值
		boolean isRecharge = SharedPrefUtils.getBoolean(this, "is_recharge", "is_recharge", true);
		if (isRecharge){
			//充值
			sendBroadcast(new Intent(" UPDATA_BLANCE"));
			EventBus.getDefault().post(new WxGroupPayEvnet());
		}else {
			//支付
			sendBroadcast(new Intent("CHANGE_GOLD"));
		}
		//购买试题本
		sendBroadcast(new Intent(" UPDATA_BUYBOOKS"));
		//webView 的数据更新
		sendBroadcast(new Intent("UPDATA_WEBVIEW_PAY"));
		// Posted on both branches, after the shared broadcasts.
		EventBus.getDefault().post(new ExamOverYearsRefreshEvent());
	}
	//通知充值失败
	private void sendRechargeFailure(){
		sendBroadcast(new Intent(" RECHARGE_FAILURE"));
	}
	//关闭充值金币的一些动作
	private void sendCloseGold(){
		sendBroadcast(new Intent("RECHARGEGOLD_COLSE"));
	}
    //支付完成更新用户金币
    protected void sendUpdataGold(){
        Intent intent=new Intent("UPDATA_GOLD");
        sendBroadcast(intent);
    }

	/**
	 * Requests from WeChat are ignored; only responses are handled.
	 */
	@Override
	public void onReq(BaseReq req) {

	}
}
