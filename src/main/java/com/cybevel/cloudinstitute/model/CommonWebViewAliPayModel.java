/*
 * Runs an Alipay payment and handles what follows. getCreatePayOrder passes a PayInfo or a
 * parameter map to AliPayUtils together with aliPayHandler. On success the handler reads the order
 * id and handout flag from SharedPreferences, calls the listener, then shows a toast, posts
 * events, sends broadcasts and logs an analytics event. When payType is 1 it also fetches the
 * order and opens the payment success screen. The context must be an Activity, because it is cast
 * for AliPayUtils and finished after navigation.
 */
package com.cybevel.cloudinstitute.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cybevel.cloudinstitute.data.OrderData;
import com.cybevel.cloudinstitute.data.PayInfo;
import com.cybevel.cloudinstitute.event.ALiPaySuccessEvent;
import com.cybevel.cloudinstitute.event.ExamPointEven;
import com.cybevel.cloudinstitute.event.GroupPayEvent;
import com.cybevel.cloudinstitute.event.PlancePaySuccessEvent;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.ui.activity.PaymentSuecssltActivity;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.SharedPrefUtils;
import com.cybevel.cloudinstitute2.util.SpUtil;
import com.alipay.sdk.pay.demo.AliPayHandler;
import com.alipay.sdk.pay.demo.AliPayUtils;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

public class CommonWebViewAliPayModel {

	private String mOrderId;
	private Context mContext;
	// 判断是否有讲义
	private int mIsHandouts = -1;
	private AliPayModelListener mAliPayModelListener;
	/**
	 * The map constructor leaves these defaults (payType 1, groupType 0), so that path behaves
	 * like a VIP purchase with order lookup.
	 */
	private int payType = 1;
	private int groupType = 0;

	public CommonWebViewAliPayModel(Context context, PayInfo payinfo, AliPayModelListener listener) {
		this.mContext = context;
		this.mAliPayModelListener = listener;
		this.payType = payinfo.getPayType();
		this.groupType = payinfo.getGroupType();

	}

	public CommonWebViewAliPayModel(Context context, HashMap<String, String> map, AliPayModelListener listener) {
		this.mContext = context;
		this.mAliPayModelListener = listener;

	}

	/**
	 * 支付宝创建支付订单和订单
	 */
	public void getCreatePayOrder(PayInfo payinfo) {
		// A context that is not an Activity fails at this cast.
		AliPayUtils orderCreator = new AliPayUtils((Activity) mContext, aliPayHandler);
		orderCreator.getCreatePayOrder(payinfo);
	}

	public void getCreatePayOrder(HashMap<String, String> map) {
		AliPayUtils orderCreator = new AliPayUtils((Activity) mContext, aliPayHandler);
		orderCreator.getCreatePayOrder(map);
	}

	AliPayHandler aliPayHandler = new AliPayHandler() {
		@Override
		protected void onSuccess(String result) {
			// The order id comes from preferences rather than from result, and defaults to an
			// empty string.
			mOrderId =  SharedPrefUtils.getString(mContext, "apliy_orderId", "apliy_orderId", "");
			// The listener receives mIsHandouts as currently stored for this order.
			if (groupType == 0) {
				mIsHandouts = SharedPrefUtils.getInt(mContext, "apliy_is_handouts", "apliy_is_handouts", -1);
			}
			mAliPayModelListener.aliPayDeliverTo(mIsHandouts, mOrderId);
			ToastUtil.showSuccessToast(mContext, "支付成功");
			EventBus.getDefault().post(new ALiPaySuccessEvent());
			// 支付成功的统计
			HashMap<String, String> map = new HashMap<String, String>();
			// The analytics event is labelled with the first string when payType is 1 and with the
			// second for any other value.
			if (payType == 1) {
				map.put("type", "团购");
			} else {
				map.put("type", "答辩");
			}
			map.put("payType", "支付宝");
			map.put("category", SpUtil.getString(mContext, "seletecd_category"));
			map.put("GroupPurchase", "购买VIP");
			MobclickAgent.onEvent(mContext, "action_sucePurchase_examiPoint", map);
			// These broadcasts carry only an action string and no extras.
			mContext.sendBroadcast(new Intent(
					"UPDATA_WEBVIEW_PAY"));

			mContext.sendBroadcast(new Intent(
					"CHANGE_GOLD_VIDEOBALANCE"));

			mContext.sendBroadcast(new Intent(
					"CHANGE_GOLD"));

			mContext.sendBroadcast(new Intent(
					"UPDATA_EXAMPOINT_INDEX"));

			EventBus.getDefault().post(new ExamPointEven());

			// groupType 0 re-reads the handout flag. groupType -1 sends the balance broadcasts and
			// a GroupPayEvent. Any other value does neither.
			if (groupType == 0) {
				mIsHandouts = SharedPrefUtils.getInt(mContext, "apliy_is_handouts", "apliy_is_handouts", -1);
			} else if (groupType == -1) {
				mContext.sendBroadcast(new Intent(" UPDATA_BLANCE"));
				mContext.sendBroadcast(new Intent("UPDATA_VIDEO_BLANCE"));
				mContext.sendBroadcast(new Intent(" UPDATA_BLANCE"));
				EventBus.getDefault().post(new GroupPayEvent());
			}
			EventBus.getDefault().post(new PlancePaySuccessEvent());
			// Only payType 1 looks up the order and opens the success page.
			if (payType == 1) {
				getUserOrder(mOrderId);
			}
		}

		@Override
		protected void onFail(String result) {
			// A failure only shows a toast; the listener is not called.
			ToastUtil.showFailToast(mContext, "支付失败");
		}

		@Override
		protected void onChecking(String result) {
			ToastUtil.showBlueToast( "支付确认中");
		}
	};

	/**
	 * 支付成功之后通过调用UserOrderModel跳转到自定义的支付成功页面
	 */
	private void getUserOrder(String orderId) {

		// The success page opens only when the order is present, the code is 1 and pay_status is
		// 1. The bundle carries is_handouts as a string, the order id, a group name chosen by
		// groupType (0 gives the VIP label) and the serialized order. The current activity is then
		// finished unless it is MainActivity.
		new UserOrderModel(String.valueOf(orderId)).setOnRestOrder(new UserOrderModel.OnRestOrder() {
			@Override
			public void onRestOrder(OrderData orderData) {
				if (orderData.getOrder() != null && orderData.getCode() == 1
						&& orderData.getOrder().getPay_status() == 1) {
					Intent payInTent = new Intent(mContext, PaymentSuecssltActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("is_handouts",
							String.valueOf(mIsHandouts));
					bundle.putString("orderId", mOrderId);
					if (groupType == 0) {
						bundle.putString("group_name", "购买VIP");
					} else {
						bundle.putString("group_name", "团购");
					}
					bundle.putSerializable("orderData", orderData.getOrder());
					payInTent.putExtras(bundle);
					mContext.startActivity(payInTent);
					if (mContext instanceof MainActivity) {
					} else {
						((Activity) mContext).finish();
					}
				}
			}
		});
	}
	/**
	 * 监听类
	 */
	public interface AliPayModelListener {
		void aliPayDeliverTo(int is_handouts, String orderId);
	}
}
