/*
 * Popup with put-on/take-off-shelf, delete and cancel actions for a published good, all routed to
 * one caller-supplied click listener that must tell them apart by view id. Constructing it dims
 * the host activity window to 60% alpha, and the dismiss listener set in init restores full alpha.
 */
package com.cybevel.cloudinstitute.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

public class MyPublishGoodsPopupWindow extends PopupWindow {
	private TextView tv_delete,tv_putaway,tv_cancel;
	private View rootView;
	public MyPublishGoodsPopupWindow(final Activity activity,final View.OnClickListener listener,boolean putaway) {
		super(activity);
		LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.my_publish_goods_popupwindow, null);
		tv_putaway = (TextView) rootView.findViewById(R.id.tv_putaway);
		tv_delete = (TextView) rootView.findViewById(R.id.tv_delete);
		tv_cancel = (TextView) rootView.findViewById(R.id.tv_cancel);
		// putaway true labels the toggle "上架", false labels it "下架".
		if(putaway){
			tv_putaway.setText("上架");
		}else{
			tv_putaway.setText("下架");
		}
        // 弹出时降低背景透明度
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		// The dimming is applied in the constructor, not when shown, so the window stays dimmed
		// from construction until the popup is dismissed.
		lp.alpha = 0.6f;
		activity.getWindow().setAttributes(lp);
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        
        this.setContentView(rootView);
        // Full-width, content-height popup; outside touches are enabled so tapping elsewhere can
        // close it.
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        
        this.setFocusable(true);
        this.setBackgroundDrawable(null);
        this.setOutsideTouchable(true);
        this.setTouchable(true);
        this.setFocusable(true);
        init(listener,activity);
	}
	
	private void init(View.OnClickListener listener,final Activity activity) {
		tv_putaway.setOnClickListener(listener);
		tv_delete.setOnClickListener(listener);
		tv_cancel.setOnClickListener(listener);
        setOnDismissListener(new OnDismissListener() {
            
            @Override
            public void onDismiss() {
            	// Resets the window alpha to 1 so the activity is no longer dimmed after
            	// dismissal.
            	WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        		lp.alpha = 1f;
        		activity.getWindow().setAttributes(lp);
        		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        });
    }
	
}
