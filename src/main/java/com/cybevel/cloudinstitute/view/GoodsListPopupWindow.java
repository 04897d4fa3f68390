/*
 * Builds a focusable popup from a layout and gives its three entries the caller's one click
 * listener, so the caller tells them apart by view id. It sizes to its content.
 */
package com.cybevel.cloudinstitute.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.cybevel.cloudinstitute.R;

/**
 * 二手市场右上角菜单：我卖出的、我买到的、我发布的；点击交给调用方的listener，按view id区分
 */
public class GoodsListPopupWindow extends PopupWindow {

    public GoodsListPopupWindow(Activity activity, View.OnClickListener listener) {
        super(activity);
        View rootView = LayoutInflater.from(activity).inflate(R.layout.goods_list_popupwindow, null);
        rootView.findViewById(R.id.tv_soldgoods).setOnClickListener(listener);
        rootView.findViewById(R.id.tv_bought).setOnClickListener(listener);
        rootView.findViewById(R.id.tv_publish_data_list).setOnClickListener(listener);
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background is set so that an outside tap dismisses the popup on older platforms; color
        // 0 is fully transparent and keeps the layout's own look.
        setBackgroundDrawable(new ColorDrawable(0));
    }
}
