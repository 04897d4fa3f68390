/*
 * Inflates a header that pairs a comment-and-like list with a ProgressWebView, passes count and
 * list updates on to CommentUpVoteListView, and runs purchase flows for the page. initView
 * registers a JavaScriptinterface that receives this view as its callback. setWebViewActivity must
 * then be called with a live Activity, because setWebViewSetting reads its Window for fullscreen
 * video and is where JavaScript, storage and the chrome client are switched on. vipToBuying opens
 * a QuickPayDialog whose clicks go to clickQuickOption, which starts an order through WXPayHelper,
 * CommonWebViewAliPayModel or HuaWeiPayModel. Those helpers report back through aliPayDeliverTo
 * and wxPayHelperDeliverTo, which write the same mIsHandouts and mOrderId pair, and releaseWebView
 * tears the page down.
 */
package com.cybevel.cloudinstitute.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.huawei.hms.api.HuaweiApiClient;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.callback.PayCallback;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.PayInfo;
import com.cybevel.cloudinstitute.data.TimelineLikeUserBean;
import com.cybevel.cloudinstitute.event.UpdateTitleBarEvent;
import com.cybevel.cloudinstitute.model.CommonWebViewAliPayModel;
import com.cybevel.cloudinstitute.model.HuaWeiPayModel.HuaWeiPayModel;
import com.cybevel.cloudinstitute.util.JavaScriptinterface;
import com.cybevel.cloudinstitute.util.UrlParamBuilder;
import com.cybevel.cloudinstitute.util.analysis.MessageTracker;
import com.cybevel.cloudinstitute.view.comment.CommentUpVoteListView;
import com.cybevel.cloudinstitute.view.dialog.QuickPayDialog;
import com.cybevel.cloudinstitute.view.webview.VideoEnabledWebChromeClient;
import com.cybevel.cloudinstitute.wxapi.WXPayHelper;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.SharedPrefUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

/**
 * 描述:评论及点赞列表
 */

public class CommonDetailHeaderView extends LinearLayout implements View.OnClickListener, PayCallback, CommonWebViewAliPayModel.AliPayModelListener,
        WXPayHelper.WxPayHelperListener {
    private RelativeLayout mRelEmpty;
    private CommentUpVoteListView mCommentUpVoteList;
    private View mRootView;
    private ProgressWebView mWebView;
    private Activity mWebViewActivity;
    private Context mContext;
    /**
     * Handed to HuaWeiPayModel on the tv_buy path; it is set only through setHuaweiApiClient, so
     * it stays null until that call.
     */
    private HuaweiApiClient mClient;
    /**
     * Set true by CheckPayInfo for group type -1 with pay type 1; nothing in this class sets it
     * back to false.
     */
    private boolean isNewGroupPay;
    /**
     * Selects the tv_buy branch in clickQuickOption (0, 1 or 2); this class only ever assigns 2,
     * here and in vipToBuying.
     */
    private int mQuickPayType = 2;
    /**
     * This field and mOrderId hold the values from whichever pay helper called back most recently.
     */
    private int mIsHandouts;
    private String mOrderId;

    public CommonDetailHeaderView(Context context) {
        this(context, null);
    }

    public CommonDetailHeaderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonDetailHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        // Passing this as root attaches the layout's children directly to this LinearLayout, so
        // the lookups below search the inflated content.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.header_notice_comment_layout, this);
        mRelEmpty = (RelativeLayout) mRootView.findViewById(R.id.relEmpty);
        mCommentUpVoteList = (CommentUpVoteListView) mRootView.findViewById(R.id.commentUpVoteNotice);
        mWebView = (ProgressWebView) mRootView.findViewById(R.id.webview_common);
        // The interface is registered here, but page scripts can only reach it after
        // setWebViewSetting has enabled JavaScript.
        mWebView.addJavascriptInterface(new JavaScriptinterface(mContext, this), "android");
    }

    public void hideLikeAll() {
        mCommentUpVoteList.hideLikeAll();
    }

    public void showCommentMargin(boolean isShow) {
        mCommentUpVoteList.showCommentMargin(isShow);
    }

    public void hideLikeView() {
        mCommentUpVoteList.hideLikeList();
    }

    /**
     * Calling this before loadWebViewUrl makes the first page load with JavaScript and storage
     * enabled; the activity must be non-null because its Window is read straight away.
     */
    public void setWebViewActivity(Activity activity) {
        mWebViewActivity = activity;
        setWebViewSetting(mRootView);
    }

    public void setHuaweiApiClient(HuaweiApiClient huaweiApiClient) {
        mClient = huaweiApiClient;
    }

    @Override
    public void onClick(View v) {

    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setWebViewSetting(View mRootView) {

        final View nonVideoLayout = mRootView.findViewById(R.id.nonVideoLayout);
        final ViewGroup videoLayout = (ViewGroup) mRootView.findViewById(R.id.videoLayout);
        View loadingView = LayoutInflater.from(mContext).inflate(R.layout.view_loading_video, null);
        VideoEnabledWebChromeClient webChromeClient = new VideoEnabledWebChromeClient(nonVideoLayout, videoLayout, loadingView, mWebView)
        {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Blank titles post nothing; any other title is broadcast through EventBus as an
                // UpdateTitleBarEvent.
                if (!StringUtils2.isBlank(title)) {
                    EventBus.getDefault().post(new UpdateTitleBarEvent(title));
                }
            }

            @Override
            public void onCompletion(MediaPlayer mp) {
                super.onCompletion(mp);
            }

            // Drives the web view's own progress bar rather than calling super. At 100 the bar is
            // hidden. At, say, 40 the bar is made visible again if it was GONE and set to 40. With
            // no bar the callback does nothing.
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (mWebView.mProgressBar == null) {
                    return;
                }
                if (newProgress == 100) {
                    mWebView.mProgressBar.setVisibility(GONE);
                } else {
                    if (mWebView.mProgressBar.getVisibility() == GONE) {
                        mWebView.mProgressBar.setVisibility(VISIBLE);
                    }
                    mWebView.mProgressBar.setProgress(newProgress);
                }
            }
        };
        // The Window is captured once at setup, so each toggle acts on the activity given when
        // this client was built.
        final Window window = mWebViewActivity.getWindow();
        webChromeClient.setOnToggledFullscreen(new VideoEnabledWebChromeClient.ToggledFullscreenCallback() {
            @Override
            public void toggledFullscreen(boolean fullscreen) {
                // A null or finishing activity is left untouched.
                if (mWebViewActivity == null || mWebViewActivity.isFinishing()) {
                    return;
                }
                // Entering fullscreen lets the sensor pick the orientation and ORs in the
                // fullscreen and keep-screen-on flags. Leaving clears just those two bits with
                // AND-NOT and locks portrait, so any other window flags keep their values.
                if (fullscreen) {
                    mWebViewActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                    WindowManager.LayoutParams attrs = window.getAttributes();
                    attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    window.setAttributes(attrs);
                    // The low-profile system UI flag exists from API 14, so older devices only get
                    // the window flags.
                    if (Build.VERSION.SDK_INT >= 14) {
                        //noinspection all
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
                    }
                } else {
                    mWebViewActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    WindowManager.LayoutParams attrs = window.getAttributes();
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    window.setAttributes(attrs);
                    if (Build.VERSION.SDK_INT >= 14) {
                        //noinspection all
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    }
                }
            }
        });
        final WebSettings webSettings = mWebView.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDatabaseEnabled(true);

        // Mixed-content mode exists from Lollipop on, and in compatibility mode some HTTP content
        // may load on HTTPS pages.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Appends to the default agent rather than replacing it, so the WebView's own
        // identification stays in the string.
        resetAgentString(webSettings);
        mWebView.setWebChromeClient(webChromeClient);

        // From API 17, where this setting exists, page media may start without a tap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }
    }

    private void resetAgentString(WebSettings webSettings) {

        String agentString = webSettings.getUserAgentString();

        agentString += "| cybevel " + "|{biuVersion=3.0}";

        webSettings.setUserAgentString(agentString);
    }

    /**
     * Null or blank URLs are ignored; otherwise the URL and the web view go to
     * UrlParamBuilder.buildUrl, the only load path in this class.
     */
    public void loadWebViewUrl(String webViewUrl) {
        if (StringUtils2.isBlank(webViewUrl)) {
            return;
        }
        if (mWebView != null) {
            UrlParamBuilder.buildUrl(webViewUrl, mWebView);
        }
    }

    /**
     * 资源回收
     */
    public void releaseWebView() {
        // Loads a blank page to drop the current content, then pauses, stops loading and destroys
        // the view, swallowing any Throwable from destroy. mWebView keeps its reference afterward,
        // so the destroyed view must not be loaded again.
        if (mWebView != null) {
            mWebView.loadUrl("about:blank");
            mWebView.onPause();
            mWebView.stopLoading();
            try {
                mWebView.destroy();
            } catch (Throwable e) {
            }
        }
    }

    public void setCommentCount(int count) {
        // A positive count calls hideCommentEmpty(true) and shows mRelEmpty; zero or negative
        // calls hideCommentEmpty(false) and hides it. The count is passed on in every case, e.g. 3
        // shows mRelEmpty and updates the list to 3.
        if (count > 0) {
            mCommentUpVoteList.hideCommentEmpty(true);
            mRelEmpty.setVisibility(VISIBLE);
        } else {
            mCommentUpVoteList.hideCommentEmpty(false);
            mRelEmpty.setVisibility(GONE);
        }
        mCommentUpVoteList.updateCommentCount(count);
    }

    public void setLikeList(List<TimelineLikeUserBean> likeList) {
        mCommentUpVoteList.updateStretchListView(likeList);

    }

    public void setLikeCount(int count) {
        mCommentUpVoteList.setLikeCount(count);
    }

    public void setLikeListId(int likeListId) {
        mCommentUpVoteList.setLikeListId(likeListId);
    }

    @Override
    public void onPay(PayInfo payInfo) {

    }

    @Override
    public void onHwPay(HashMap<String, String> hashMap) {

    }

    @Override
    public void onCommonPay(HashMap<String, String> hashMap) {

    }

    @Override
    public void onGetAuthCode(int i) {

    }

    /**
     * 购买时弹出快捷支付方式弹窗
     */
    @Override
    public void vipToBuying(final PayInfo payInfo) {
        // A null payInfo shows nothing. Otherwise mQuickPayType is reset to 2, so a later tv_buy
        // tap goes to the HuaWeiPayModel branch. CheckPayInfo runs before setData so the group
        // flag reflects this order.
        if (null != payInfo) {
            QuickPayDialog usuallyDialog = new QuickPayDialog(mContext,
                    2);
            mQuickPayType = 2;
            usuallyDialog.setCancelable(true);
            CheckPayInfo(payInfo);
            usuallyDialog.setData(payInfo);
            usuallyDialog.setCanceledOnTouchOutside(true);

            // Check events are ignored, so mQuickPayType stays 2 whichever option is checked.
            usuallyDialog
                    .setOnQuickOptionformCheckListener(new QuickPayDialog.OnQuickOptionFormCheck() {
                        @Override
                        public void onQuickOptionCheck(int type) {
                        }
                    });
            usuallyDialog
                    .setOnQuickOptionformClickListener(new QuickPayDialog.OnQuickOptionFormClick() {
                        @Override
                        public void onQuickOptionClick(View view) {
                            // storePayBuyOrder is passed as null, so only the payInfo branches of
                            // clickQuickOption run from this dialog.
                            clickQuickOption(view, payInfo, null);
                        }
                    });
            usuallyDialog.show();
        }
    }

    private void CheckPayInfo(PayInfo payInfo) {
        if (payInfo == null) {
            return;
        }
        // Only this exact pair sets the flag; e.g. group type 0 with pay type 1 leaves it
        // unchanged.
        if (payInfo.getGroupType() == -1 && payInfo.getPayType() == 1) {
            isNewGroupPay = true;
        }
    }

    /**
     * 快捷支付 点击事件
     */
    protected void clickQuickOption(View v, PayInfo payInfo, HashMap<String, String> storePayBuyOrder) {
        // Each branch logs a tracker event first, then prefers payInfo over storePayBuyOrder. When
        // both are null, the WXPayHelper branches do nothing, while the others show an
        // order-failure toast.
        switch (v.getId()) {
            case R.id.rl_payment_w:
                MessageTracker.reportEvent("bkt_purchaseimmediately_confirmthewindow_wechatpayment_click");
                if (payInfo != null) {
                    WXPayHelper.getInstance(mContext).getWxOrederToPay(payInfo);
                } else {
                    if (storePayBuyOrder != null) {
                        WXPayHelper.getInstance(mContext).getWxOrederToPay(storePayBuyOrder);
                    }
                }
                break;
            case R.id.rl_payment_z:
                MessageTracker.reportEvent("bkt_purchaseimmediately_confirmthewindow_alipay_click");
                if (payInfo != null) {
                    new CommonWebViewAliPayModel(mContext, payInfo, CommonDetailHeaderView.this)
                            .getCreatePayOrder(payInfo);
                } else {
                    if (storePayBuyOrder != null) {
                        new CommonWebViewAliPayModel(mContext, storePayBuyOrder, CommonDetailHeaderView.this)
                                .getCreatePayOrder(storePayBuyOrder);
                    } else {
                        ToastUtil.showCustomToast(mContext, "获取订单失败!");
                    }
                }
                break;
            case R.id.tv_buy:
                MessageTracker.reportEvent("bkt_purchaseimmediately_confirmthewindow_confirmpaymentbutton_click");
                // mQuickPayType picks the provider for the confirm button; any value other than 0,
                // 1 or 2 only logs the event.
                if (mQuickPayType == 0) {//微信
                    if (payInfo != null) {
                        WXPayHelper.getInstance(mContext).getWxOrederToPay(payInfo);
                    } else {
                        if (storePayBuyOrder != null) {
                            WXPayHelper.getInstance(mContext).getWxOrederToPay(storePayBuyOrder);
                        }
                    }
                } else if (mQuickPayType == 1) {//支付宝
                    if (payInfo != null) {
                        new CommonWebViewAliPayModel(mContext, payInfo, CommonDetailHeaderView.this)
                                .getCreatePayOrder(payInfo);
                    } else {
                        if (storePayBuyOrder != null) {
                            new CommonWebViewAliPayModel(mContext, storePayBuyOrder, CommonDetailHeaderView.this)
                                    .getCreatePayOrder(storePayBuyOrder);
                        } else {
                            ToastUtil.showCustomToast(mContext, "获取订单失败!");
                        }
                    }
                } else if (mQuickPayType == 2) {//华为
                    if (payInfo != null) {
                        //普通商品标识
                        SharedPrefUtils.putBoolean(mContext, "is_recharge", "is_recharge", false);
                        // The preference write above comes before the order is created, so the
                        // flag is already false when HuaWeiPayModel runs. The order id is
                        // payInfo.getId() as a string, this branch never uses storePayBuyOrder,
                        // and it needs mWebViewActivity to be set.
                        new HuaWeiPayModel(mWebViewActivity, ApiUrls.hwpayGroupBuyingUrl, mClient).getCreatePayOrder(String.valueOf(payInfo.getId()));
                    } else {
                        ToastUtil.showCustomToast(mContext, "获取订单失败!");
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void aliPayDeliverTo(int mIsHandouts, String mOrderId) {
        // This callback and wxPayHelperDeliverTo overwrite the same two fields, so the latest
        // callback decides what is stored.
        this.mIsHandouts = mIsHandouts;
        this.mOrderId = mOrderId;
    }

    @Override
    public void wxPayHelperDeliverTo(int mIsHandouts, String mOrderId) {
        this.mIsHandouts = mIsHandouts;
        this.mOrderId = mOrderId;
    }

}
