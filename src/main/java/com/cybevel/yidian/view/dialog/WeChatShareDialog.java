/*
 * Builds a bottom sheet dialog for sharing to WeChat from the share_wechat_pop_window layout,
 * docked full-width at the bottom with a slide animation. initViews runs from the constructor,
 * inflates the layout and finds the icon and the two layouts. setClickListener then hands one
 * caller-supplied listener to those three views. The class adds no dismiss to these clicks, so
 * closing the dialog after a tap is left to that listener.
 */
package com.cybevel.yidian.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cybevel.teacher.R;

/**
 * 微信分享弹窗
 */

public class WeChatShareDialog extends Dialog {

    private ImageView wechatIcon;
    private LinearLayout wechatLayout;
    private LinearLayout contentLayout;
    private View emptyView;
    private View contentView;

    private Context context;
    public View.OnClickListener clickListener;

    public WeChatShareDialog(@NonNull Context context) {
        this(context, R.style.MyDialogStyle);
    }

    public WeChatShareDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initViews();
    }

    /**
     * A null listener is ignored, and the earlier one, also kept in the public clickListener
     * field, stays attached.
     */
    public void setClickListener(View.OnClickListener mClickListener) {
        if (mClickListener == null) {
            return;
        }
        this.clickListener = mClickListener;
        wechatIcon.setOnClickListener(clickListener);
        wechatLayout.setOnClickListener(clickListener);
        contentLayout.setOnClickListener(clickListener);
    }

    /**
     * initViews is public, and calling it again inflates new views and replaces the content, so
     * listeners set before are no longer on screen and setClickListener must run again.
     */
    public void initViews() {
        LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (mLayoutInflater == null) {
            return;
        }
        contentView = mLayoutInflater.inflate(R.layout.share_wechat_pop_window, null);
        setContentView(contentView);
        setCancelable(false);
        setCanceledOnTouchOutside(true);

        if (getWindow() == null) {
            return;
        }

        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.width = WindowManager.LayoutParams.MATCH_PARENT;
        attrs.gravity = Gravity.BOTTOM;// 设置在底部
        getWindow().setAttributes(attrs);
        getWindow().setWindowAnimations(com.google.zxing.R.style.AnimBottom); // 添加动画

        wechatLayout = (LinearLayout) contentView.findViewById(R.id.share_wechat_layout);
        wechatIcon = (ImageView) contentView.findViewById(R.id.iv_wechat);
        contentLayout = (LinearLayout) contentView.findViewById(R.id.ll_content);
        emptyView = contentView.findViewById(R.id.viewEmpty);
    }
}
