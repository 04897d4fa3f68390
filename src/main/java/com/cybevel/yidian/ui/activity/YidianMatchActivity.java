/*
 * Shows a web page inside CommonWebViewActivity and adds invite-code sharing and custom back
 * handling. Non-local pages draw full screen under a transparent title bar with white controls.
 * Share callbacks from the base post to a Handler: a successful share refreshes the WeChat model
 * and posts what=2 to show it, while a cancel posts what=1 for the invite-code dialog when the
 * share bean has a non-blank icode, or otherwise shows the share panel directly. Both the back key
 * and the title-bar back button go through handleBack. For three answer-activity URLs, handleBack
 * calls the page's javascript back() or uses web history, depending on isResumed, which the
 * recharge-failure and pay-success hooks set. closeActivity also destroys any floating window.
 */
package com.cybevel.yidian.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.view.KeyEvent;
import android.view.View;

import com.google.zxing.R;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute.model.ShareWechatModel;
import com.cybevel.cloudinstitute.ui.activity.CommonWebViewActivity;
import com.cybevel.cloudinstitute.util.TitleBarUtil;
import com.cybevel.cloudinstitute.view.TitleBar;
import com.cybevel.cloudinstitute2.util.ContextUtil;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute.util.statusbar.StatusBarUtils;
import com.cybevel.yidian.view.dialog.InviteCodeShareDialog;

public class YidianMatchActivity extends CommonWebViewActivity{

    private ShareWechatModel shareWechatModel;
    private TitleBar titleBar12;
    private ShareModel shareModel2;
    private InviteCodeShareDialog shareDialog;

    //打开h5页面
    public static void launch(Context context, String mobpathagentname , String title, String url) {
        Intent intent = new Intent(context, YidianMatchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("titleName", title);
        bundle.putString("url", url);
        bundle.putString("mobpathagent_name", mobpathagentname);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Created with the no-argument Handler constructor, so it uses the looper of the thread that
     * builds the activity. what=1 shows the invite-code dialog with the current shareBean, what=2
     * shows the WeChat share model, and other values are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Relies on shareDialog having been created in onCreate before any what=1 message
                // is posted.
                shareDialog.setInviteCode(shareBean);
                shareDialog.show();
            } else if (msg.what == 2){
                if (shareWechatModel == null) {
                    return;
                }
                shareWechatModel.show();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only non-local pages get the transparent, full-screen title-bar styling below; local
        // pages keep the base look.
        if (!isLocalPage()) {
            StatusBarUtils.setStatusBarStyle(this, false, true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The full-screen layout flag is applied only on Android M and later.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
            // Turning off fitsSystemWindows lets the web content extend under the status bar
            // behind the overlaid title bar.
            binding.rootLayout.setFitsSystemWindows(false);
            getTitleBar().setViewLineVisible(View.GONE);
            getTitleBar().setBackgroundResource(R.color.transparent);
            getTitleBar().getBackButton().setColorFilter(ResourceUtil.getColor(R.color.white));
            getTitleBar().getWebCloseView().setBackgroundResource(com.cybevel.teacher.R.drawable.icon_close);
            getTitleBar().getTitleTextView().setTextColor(Color.WHITE);
        }

        // The two calls differ only in the fourth visibility argument, which follows
        // rightShareVisible.
        if (rightShareVisible) {
            getTitleBar().setVisibility(View.VISIBLE,View.VISIBLE,View.GONE,View.VISIBLE);
        } else {
            getTitleBar().setVisibility(View.VISIBLE,View.VISIBLE,View.GONE,View.GONE);
        }

        // Built from the shareBean present at creation; onShareSuccess later swaps in a newer
        // bean.
        shareWechatModel = new ShareWechatModel(shareBean,this);
        titleBar12 = getTitleBar();
        titleBar12.setOnBackListener(new TitleBar.OnBackButtonListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public boolean onBack() {
                // Returning true after handleBack means this listener handles the back press
                // itself.
                handleBack();
                return true;
            }
        });

        //带邀请码分享
        shareDialog = new InviteCodeShareDialog(this);
        // The share model is tied to the dialog and then registered as the dialog's share
        // listener.
        shareModel2 = new ShareModel(this, shareDialog, shareBean);
        shareModel2.setDismiss(true);
        shareDialog.setShareListener(shareModel2);
    }

    /**
     * Starts false, becomes true after a recharge failure and false again after a pay success;
     * handleBack reads it only on the answer-activity pages.
     */
    private boolean isResumed;

    @Override
    public void onShareSuccess(ShareBean shareBean) {
        if (shareBean != null) {
            this.shareBean = shareBean;
            // The WeChat model gets the new bean before the what=2 message, so the handler shows
            // updated content.
            shareWechatModel.resetShareBean(shareBean);
            Message msg = new Message();
            msg.what = 2;
            handler.sendMessage(msg);
        }
    }

    @Override
    public void onShareCancel(ShareBean shareBean) {
        // Stops before any dialog or panel is shown when ContextUtil reports the activity is no
        // longer alive.
        if (!ContextUtil.isContextAlive(this)) {
            return;
        }
        if (shareBean != null) {
            shareModel2.resetShareBean(shareBean);
            this.shareBean = shareBean;

            shareModel2.resetShareBean(shareBean);
            // A non-blank invite code goes through the handler to the invite-code dialog; a blank
            // one shows the share model's panel anchored on the decor view.
            if (!StringUtils2.isBlank(shareBean.getIcode())) {
                Message msg = new Message();
                msg.what = 1;
                handler.sendMessage(msg);
            } else {
                shareModel2.show(this.getWindow().getDecorView());
            }
        }
    }

    @Override
    protected boolean needFullScreen() {
        // Non-local pages always run full screen; local pages take the base decision.
        return isLocalPage() ? super.needFullScreen() : true;
    }

    @Override
    public void setContentView(View view) {
        if (isLocalPage()) {
            super.setContentView(view);
        } else {
            // Non-local content is wrapped so the title bar overlays it instead of sitting above
            // it.
            super.setContentView(TitleBarUtil.wrapWithTitleBarOverlay(view));
        }
    }

    @Override
    protected boolean isDirectContentView() {
        // Non-local pages use a direct content view; local pages defer to the base.
        return isLocalPage() ? super.isDirectContentView() : true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void closeActivity() {
        super.closeActivity();
        // FloatWindow.destroy is called only when FloatWindow.get() returns a window.
        if (com.yhao.floatwindow.FloatWindow.get() != null) {
            com.yhao.floatwindow.FloatWindow.destroy();
        }
        this.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here; any other key goes to the base.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    // 处理返回
    private void handleBack() {
        String curUrl = binding.webView.getUrl();
        // getUrl can return null before a page loads, so a blank URL skips to plain history
        // navigation.
        if (!StringUtils2.isBlank(curUrl)) {
            // Matching is by substring, so any URL containing one of these three paths, whatever
            // its host or query, takes this branch.
            if (curUrl.contains("api/answer/activity/answer_index") ||
                    curUrl.contains("api/answer/activity/qlist") ||
                    curUrl.contains("api/answer/activity/submit")) {
                // For example, on a qlist page with isResumed false the page's own back() script
                // runs and no native navigation happens; after a recharge failure the web history
                // is used instead.
                if (!isResumed) {
                    binding.webView.loadUrl("javascript:back()");
                } else {
                    if (binding.webView.canGoBack()) {
                        binding.webView.goBack();
                    } else {
                        finish();
                    }
                }
                // Returning here stops the answer pages from also reaching the plain history
                // navigation below.
                return;
            }
        }
        // Other pages step back through web history and finish the activity once there is none
        // left.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void sendRechargeFailure() {
        super.sendRechargeFailure();
        // Set after the base failure handling so the next back on an answer page uses web history
        // instead of the page script.
        isResumed = true;
    }

    @Override
    protected void sendPaySuccessBroadcasts() {
        super.sendPaySuccessBroadcasts();
        // Cleared after a pay success so the answer pages go back through javascript back() again.
        isResumed = false;
    }
}
