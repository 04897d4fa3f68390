/*
 * Binds one order-history row: a title chosen from the detail type, a price text, the payment
 * time, and one line per purchased detail. bindPriceView shows the first non-zero amount in a
 * fixed order. The detail container is emptied and refilled on each bind, so a recycled row never
 * keeps lines from another order.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonListAdapter;
import com.cybevel.cloudinstitute.base.adapter.CommonViewHolder;
import com.cybevel.cloudinstitute.data.OrderDetailList;
import com.cybevel.cloudinstitute.data.OrderPageBean;
import com.cybevel.cloudinstitute2.util.ScreenUtils;
import com.cybevel.cloudinstitute2.util.ResourceUtil;

import java.util.List;

public class OrderDetailAdapter extends CommonListAdapter<OrderPageBean>  {

	public OrderDetailAdapter(Context context, List<OrderPageBean> list, int layoutId, int pageSource) {
		super(context, list, layoutId);
	}

	@Override
	public void convert(CommonViewHolder holder, OrderPageBean bean) {
		bindOrderItem(holder, bean);
	}

	private void bindOrderItem(CommonViewHolder holder, OrderPageBean bean) {
		TextView timeView = (TextView) holder.findView(R.id.tv_menu2);
		LinearLayout detailLayout = (LinearLayout) holder.findView(R.id.ll_menu3);
		bindPriceView(holder, bean);
		timeView.setText(bean.getPay_time());
		List<OrderDetailList> detailList = bean.getOrderDetailList();
		//新建textView，校准点
		TextView mNewTextView ;
		LinearLayout.LayoutParams mTextParams;
		int padding = ScreenUtils.dpToPx(5);

		// Recycled rows still hold the previous order's lines, so they are removed before new ones
		// are added.
		if (detailLayout.getChildCount() != 0) {
			detailLayout.removeAllViews();
		}

		//绑定校准点名称
		if (detailList != null ){
			int cnt = detailList.size();
			for (int i = 0; i < cnt; i++) {
				mNewTextView = new TextView(mContext);
				// Height 0 with weight 1 shares the container's height equally among the lines,
				// each with a 5dp top margin.
				mTextParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1);
				mTextParams.setMargins(0, padding, 0, 0);
				mNewTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
				mNewTextView.setTextColor(ResourceUtil.getColor(R.color.text_0));
				mNewTextView.setLayoutParams(mTextParams);
				mNewTextView.setText(detailList.get(i).getDetail_name());
				detailLayout.addView(mNewTextView);
			}

		}
	}

	private void bindPriceView(CommonViewHolder holder, OrderPageBean bean) {
		TextView titleView = (TextView) holder.findView(R.id.tv_menu1);
		TextView priceView = (TextView) holder.findView(R.id.tv_icons);
		String title = "";
		// Codes 1 and 6 map to the same label; an unknown code leaves the title empty.
		switch (bean.getDetail_type()) {
		case 1:// 购买考点
			title = "购买考点";
			break;
		case 2:// 购买真题
			title = "购买真题";
			break;
		case 3:// 购买书本
			title = "购买书本";
			break;
		case 4:// 团购
			title = "团购";
			break;
		case 5: //购买视频
			title = "购买视频";
			break;
		case 6: //购买考点
			title = "购买考点";
			break;
		default:
			break;
		}
		titleView.setText(title);
		int mIntegral = bean.getIntegral();

		float mPrice = bean.getPrice();
		int mInviteCount = bean.getInvite_count();

		// The first positive amount wins: gold, then yuan, then invites. For example, gold 0 with
		// price 12.5 shows "-12.5元", and all three at zero shows "-0学金币".
		if(mIntegral > 0){
			priceView.setText("-" + mIntegral + "学金币");
		}else if(mPrice > 0.f){
			priceView.setText("-" + mPrice + "元");
		}else if(mInviteCount > 0){
			priceView.setText("-" + mInviteCount + "邀请数");
		}else {
			priceView.setText("-" + mIntegral + "学金币");
		}

	}

}
