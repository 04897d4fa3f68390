/*
 * Shares the current ShareBean as a web page to a WeChat chat from a WeChatShareDialog. The dialog
 * sends its clicks to onClick, and any of three view ids triggers shareNow through ShareHelper.
 */
package com.cybevel.cloudinstitute.model;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.event.ShareDismissEvent;
import com.cybevel.cloudinstitute.util.ShareHelper;
import com.cybevel.cloudinstitute.view.ShareWechatPopWindow;
import com.cybevel.yidian.view.dialog.WeChatShareDialog;

import de.greenrobot.event.EventBus;

public class ShareWechatModel implements View.OnClickListener {
    protected Activity mActivity;
    private ShareBean shareBean;
    private WeChatShareDialog mShareDialog;
    private ShareWechatPopWindow shareWechatPopWindow;
    private ShareHelper shareUtil;


    public ShareWechatModel(ShareBean shareBean, Activity activity) {
        this.shareBean = shareBean;
        mActivity = activity;
        // The dialog is created once here and reused by every show().
        mShareDialog = new WeChatShareDialog(activity);
        mShareDialog.setClickListener(this);
        shareUtil = new ShareHelper(activity);
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        // Other ids are ignored, and the dialog is not dismissed after a share.
        switch (id) {
            case R.id.ll_content:
            case R.id.iv_wechat:
            case R.id.share_wechat_layout:
                shareNow();
                break;
        }
    }

    public void shareNow() {
        // Mirrors the WeChat chat branch of ShareModel.shareNow, without bitmap support, analytics
        // or SaveShareWXInfo updates.
        shareUtil.setShareBean(shareBean);
        shareUtil.shareWebpageToWx(0);
        shareUtil.setShareText(ShareModel.SHARE_WECHAT);
    }

    public void show() {
        mShareDialog.show();
    }

    public void resetShareBean(ShareBean bean) {
        // Takes effect on the next shareNow; the dialog itself is not rebuilt.
        shareBean = bean;
    }

    /**
     * Despite the name, this changes no transparency. It only posts ShareDismissEvent when the
     * share dialog made with this model closes.
     */
    public void backgroundAlpha() {
        mShareDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                EventBus.getDefault().post(new ShareDismissEvent());
            }
        });
    }
}
