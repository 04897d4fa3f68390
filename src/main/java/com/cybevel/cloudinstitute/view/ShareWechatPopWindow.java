package com.cybevel.cloudinstitute.view;

import android.widget.PopupWindow;

/**
 * 分享到微信好友的弹窗
 */
public class ShareWechatPopWindow extends PopupWindow {
}
