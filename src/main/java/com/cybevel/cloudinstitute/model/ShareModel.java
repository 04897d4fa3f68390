/*
 * Runs the share flow for one Activity. A share popup, a dialog or an invite-code popup sends
 * button clicks to onClick, which posts a ShareClickEvent and calls startShare with a platform
 * key. startShare shares at once, or for a ShareBitmapBean waits behind a loading dialog until the
 * bitmap is built. shareNow then sends the share through ShareHelper to WeChat, QQ, QQ zone, Weibo
 * or the clipboard, and closes the share UI. QQ and Weibo results only come back if the host
 * forwards its onActivityResult here, and success ends in setSuccess.
 */
package com.cybevel.cloudinstitute.model;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.RewardData;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.data.ShareBitmapBean;
import com.cybevel.cloudinstitute.event.ShareClickEvent;
import com.cybevel.cloudinstitute.event.ShareDismissEvent;
import com.cybevel.cloudinstitute.event.ShareSuccessEvent;
import com.cybevel.cloudinstitute.ui.activity.WeiboShareActivity;
import com.cybevel.cloudinstitute.util.ShareHelper;
import com.cybevel.cloudinstitute.util.UpgradeDialogHelper;
import com.cybevel.cloudinstitute.util.analysis.ActivityTracker;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.view.ShareInviteCodePopWindow;
import com.cybevel.cloudinstitute.view.SharePopWindow;
import com.cybevel.cloudinstitute2.util.ContextUtil;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.view.dialog.LoadingDialog;
import com.cybevel.cloudinstitute2.view.dialog.WaitDialog;
import com.cybevel.yidian.data.ChiefData;
import com.cybevel.yidian.view.dialog.SharePopupDialog;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class ShareModel implements View.OnClickListener {
    /**
     * Bottom share sheet; null when the chosen constructor builds only a Dialog, and replaced
     * wholesale by resetsharePopuWindown.
     */
    protected PopupWindow sharePopuWindown;
    private ShareInviteCodePopWindow shareInviteCodePopWindow;
    protected ShareBean shareBean;
    protected Activity mActivity;
    protected ShareHelper shareUtil;
    protected Dialog shareDialog;
    private WaitDialog waitDialog;
    /**
     * Set when a QQ, QQ zone or Weibo share starts; onActivityResult ignores results unless it is
     * set, then clears it so one share handles at most one result.
     */
    protected boolean QQOrWeiboSharing;
    protected boolean mIsWeiBoOnlyPic;//微博是否只发送图
    /**
     * When false, dismiss() leaves the dialog and popup open after a share; the (ShareBean,
     * Activity) constructor sets it false.
     */
    private boolean dismissEnable = true;
    private boolean isShowWeiboTitle;
    /**
     * Cached cast of shareBean to the bitmap type; resetShareBean clears it so the next
     * getBitmapBean casts the new bean.
     */
    private ShareBitmapBean shareBitmapBean = null;

    protected int mShareUrlType = 1;
    /**
     * Both analytics fields must be non-empty for setAnalytics to send anything; analytics() sets
     * them together.
     */
    private String analyticsEventType;
    private String analyticsMainType;

    /**
     * Parameters of the previous requestShareData call, compared against the next call to decide
     * whether a new network request is needed.
     */
    private HashMap<String, String> mParams;
    /**
     * When true, each share reports a tracker event with mArticleId, and the popup is built in its
     * chief-commentaries variant.
     */
    private boolean isChiefCommentaries;//是否首席解读使用的

    /**
     * Builds both the invite-code popup and the standard popup, so either show or
     * showInvitePopuWindow works with this instance.
     */
    @Deprecated
    public ShareModel(Activity activity, ShareBean shareBean) {
        mActivity = activity;
        this.shareBean = shareBean;
        waitDialog = LoadingDialog.create(activity, mActivity.getResources().getString(R.string.loading));
        shareInviteCodePopWindow = new ShareInviteCodePopWindow(activity, this, shareBean);
        sharePopuWindown = new SharePopWindow(activity, this);
        shareUtil = new ShareHelper(activity);
    }

    public ShareModel(Activity activity, boolean showPopuWindow, ShareBean shareBean) {
        mActivity = activity;
        this.shareBean = shareBean;
        waitDialog = LoadingDialog.create(activity, mActivity.getResources().getString(R.string.loading));
        // The popup is built only when showPopuWindow is false; when it is true sharePopuWindown
        // stays null and show() displays no popup.
        if (!showPopuWindow)
            sharePopuWindown = new SharePopWindow(activity, this);

        shareUtil = new ShareHelper(activity);
    }

    public ShareModel(Activity activity, ShareBean shareBean, boolean isShowWeiboTitle) {
        mActivity = activity;
        this.shareBean = shareBean;
        // Forwarded to WeiboShareActivity as the "type" extra.
        this.isShowWeiboTitle = isShowWeiboTitle;
        waitDialog = LoadingDialog.create(activity, mActivity.getResources().getString(R.string.loading));
        sharePopuWindown = new SharePopWindow(activity, this);
        shareUtil = new ShareHelper(activity);
    }

    public ShareModel(Activity activity, ShareBean shareBean, boolean isShowWeiboTitle, boolean isChiefCommentaries) {
        mActivity = activity;
        this.shareBean = shareBean;
        this.isShowWeiboTitle = isShowWeiboTitle;
        this.isChiefCommentaries = isChiefCommentaries;
        waitDialog = LoadingDialog.create(activity, mActivity.getResources().getString(R.string.loading));
        sharePopuWindown = new SharePopWindow(activity, isChiefCommentaries, this);
        shareUtil = new ShareHelper(activity);
    }

    /**
     * Uses a Dialog supplied by the caller instead of a popup; show() and dismiss() operate on
     * that dialog.
     */
    public ShareModel(Activity activity, Dialog shareDialog, ShareBean shareBean) {
        mActivity = activity;
        this.shareBean = shareBean;
        waitDialog = LoadingDialog.create(activity, mActivity.getResources().getString(R.string.loading));
        this.shareDialog = shareDialog;
        shareUtil = new ShareHelper(activity);
    }

    /**
     * Builds a SharePopupDialog that sends its clicks here, makes Weibo shares image-only and
     * turns off auto-dismiss, so the dialog stays open after each share.
     */
    public ShareModel(ShareBean shareBean, Activity activity) {
        mActivity = activity;
        this.shareBean = shareBean;
        waitDialog = LoadingDialog.create(activity, mActivity.getResources().getString(R.string.loading));
        shareUtil = new ShareHelper(activity);
        shareInviteCodePopWindow = new ShareInviteCodePopWindow(activity, this, shareBean);
        shareDialog = new SharePopupDialog(activity);
        ((SharePopupDialog) shareDialog).setShareListener(this);
        setIsWeiBoOnlyPic(true);
        setDismiss(false);
    }

    public boolean ismIsWeiBoOnlyPic() {
        return mIsWeiBoOnlyPic;
    }

    public void setIsWeiBoOnlyPic(boolean isWeiBoOnlyPic) {
        mIsWeiBoOnlyPic = isWeiBoOnlyPic;
    }

    /**
     * Article id sent by agentEvent; 0 until setCardArticleId or setChiefData sets it.
     */
    private int mArticleId;

    public void setCardArticleId(int id) {
        mArticleId = id;
    }

    @Override
    public void onClick(View v) {
        // The click event is posted for every view id, including ids the switch below ignores.
        ShareClickEvent event = new ShareClickEvent();
        event.id = v.getId();
        EventBus.getDefault().post(event);
        // Several view ids map to one platform key, so any of the share layouts can use this
        // listener.
        switch (v.getId()) {
            // The report entry only posts the event above; no share starts.
            case R.id.linearReport: //举报
                break;
            case R.id.copy_link: //复制链接
                startShare(SHARE_COPY_CLICK);
                break;
            case R.id.img_share_qq_person:
            case R.id.share_qq:
            case R.id.share_qq1:
                startShare(SHARE_QQ);
                break;
            case R.id.img_share_weibo:
            case R.id.share_weibo:
            case R.id.share_weibo1:
                startShare(SHARE_WEIBO);
                break;
            case R.id.img_share_weixin_person:
            case R.id.share_weixin:
            case R.id.share_weixin1:
                startShare(SHARE_WECHAT);
                break;
            case R.id.img_share_weixin_circle:
            case R.id.share_timeline1:
            case R.id.share_timeline:
                startShare(SHARE_WECHAT_CIRCLE);
                break;
            case R.id.img_share_qq_zone:
            case R.id.share_qqzone1:
            case R.id.share_qqzone:
                startShare(SHARE_QQ_ZONE);
                break;

        }
    }

    /**
     * Does nothing without an Activity; otherwise the previous popup is dropped without being
     * dismissed and a new one is built for the given flag.
     */
    public void resetsharePopuWindown(boolean isChiefCommentaries) {
        if (mActivity == null) {
            return;
        }
        this.isChiefCommentaries = isChiefCommentaries;
        sharePopuWindown = new SharePopWindow(mActivity, isChiefCommentaries, this);
    }

    public void setReportShow(boolean visible) {
        // Only SharePopWindow has a report entry, so with no popup or another popup type this does
        // nothing.
        if (sharePopuWindown == null || !(sharePopuWindown instanceof SharePopWindow))
            return;
        ((SharePopWindow) sharePopuWindown).setShowReport(visible);
    }

    public void setChiefData(ChiefData chiefData) {
        // Null input changes nothing; otherwise the popup is rebuilt for the chief flag and the
        // article id is kept for click tracking.
        if (chiefData != null) {
            resetsharePopuWindown(chiefData.isChiefCommentaries());
            mArticleId = chiefData.getArticleId();
        }
    }

    public void resetShareBean(ShareBean bean) {
        shareBean = bean;
        // Without this, getBitmapBean would keep returning the bitmap bean of the previous share.
        shareBitmapBean = null;
    }

    public void showCopyLink() {
        // Has effect only when shareDialog is a SharePopupDialog.
        if (shareDialog != null && shareDialog instanceof SharePopupDialog) {
            ((SharePopupDialog) shareDialog).setCopyLinkVisibility(View.VISIBLE);
        }
    }

    public void showAppCircle() {
        // Has effect only when shareDialog is a SharePopupDialog.
        if (shareDialog != null && shareDialog instanceof SharePopupDialog) {
            ((SharePopupDialog) shareDialog).setShareCircleVisibility(View.VISIBLE);
        }
    }

    //微信分享
    protected static final String SHARE_WECHAT = "wechat";
    //朋友圈
    protected static final String SHARE_WECHAT_CIRCLE = "wcircle";
    //QQ好友分享
    protected static final String SHARE_QQ = "qq";
    //qq空间分享
    protected static final String SHARE_QQ_ZONE = "qzone";
    //微博分享
    protected static final String SHARE_WEIBO = "blog";
    //复制链接
    protected static final String SHARE_COPY_CLICK = "copyToClipboard";

    protected void shareNow(String type) {
        // The static holder is updated before the platform call, so it always names the share now
        // in progress.
        SaveShareWXInfo.shareId = shareBean.getShareId();
        SaveShareWXInfo.shareType = type;

        shareUtil.setShareBean(shareBean);
        agentEvent();
        switch (type) {
            // WeChat scene 0 is a chat and 1 the moments timeline; a bitmap bean sends its
            // compressed bitmap instead of a web page.
            case SHARE_WECHAT:
                if (isBitmapBean())
                    shareUtil.shareImageToWx(0, getBitmapBean().compressBitmap());
                else
                    shareUtil.shareWebpageToWx(0);
                // The stored share text is the platform key; BaseUiListener later passes it to
                // setSuccess as the platform code.
                shareUtil.setShareText(SHARE_WECHAT);
                setAnalytics("微信好友");
                break;
            case SHARE_WECHAT_CIRCLE:
                if (isBitmapBean())
                    shareUtil.shareImageToWx(1, getBitmapBean().compressBitmap());
                else
                    shareUtil.shareWebpageToWx(1);
                shareUtil.setShareText(SHARE_WECHAT_CIRCLE);
                setAnalytics("微信朋友圈");
                break;
            case SHARE_QQ:
                // runOnUiThread runs the block at once when already on the UI thread, otherwise it
                // posts it; the sharing flag is set inside the block, right before the SDK call.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        QQOrWeiboSharing = true;
                        if (isBitmapBean())
                            shareUtil.shareLocalImageToQQ(mActivity, new BaseUiListener(), getBitmapBean().getSaveBitmapPath(mActivity));
                        else
                            shareUtil.shareToQQ(mActivity, new BaseUiListener());
                        shareUtil.setShareText(SHARE_QQ);
                        setAnalytics("QQ好友");
                    }
                });
                break;
            case SHARE_QQ_ZONE:
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        QQOrWeiboSharing = true;
                        if (isBitmapBean())
                            shareUtil.shareLocalImageToQZone(mActivity, new BaseUiListener(), getBitmapBean().getSaveBitmapPath(mActivity));
                        else
                            shareUtil.shareToQZone(mActivity, new BaseUiListener());
                        shareUtil.setShareText(SHARE_QQ_ZONE);
                        setAnalytics("QQ空间");
                    }
                });
                break;
            case SHARE_WEIBO:
                // Weibo sets the flag directly; its result returns to onActivityResult with
                // request code 30001.
                QQOrWeiboSharing = true;
                shareUtil.setShareText(SHARE_WEIBO);
                shareWeibo();
                setAnalytics("微博");
                break;
            case SHARE_COPY_CLICK:
                shareUtil.copyShareLink();
                setAnalytics("复制链接");
                break;
        }

        // Runs for every key, including unknown ones that shared nothing; it has no effect while
        // dismissEnable is false.
        dismiss();
    }

    private void agentEvent() {
        // Reports only for chief commentaries, using the article id as the event value.
        if (isChiefCommentaries) {
            ActivityTracker.reportEventWithIntValue("bkt_commentofficer_invite_share_click", mArticleId);
        }
    }

    protected boolean isBitmapBean() {
        // A bitmap bean switches every platform to sharing a generated image instead of a link.
        return shareBean instanceof ShareBitmapBean;
    }

    protected ShareBitmapBean getBitmapBean() {
        // Lazy cast; every caller here checks isBitmapBean first, because a plain ShareBean would
        // throw ClassCastException.
        if (shareBitmapBean == null)
            shareBitmapBean = (ShareBitmapBean) shareBean;
        return shareBitmapBean;
    }

    /**
     * Process-wide holder of the id and platform key of the share started most recently; clear()
     * resets both to empty strings.
     */
    public static class SaveShareWXInfo {
        public static String shareId; //每次分享前需要更新它的值
        public static String shareType; //每次分享前需要更新它的值

        public static void clear() {
            shareId = "";
            shareType = "";
        }
    }

    public void setDismiss(boolean operation) {
        dismissEnable = operation;
    }

    public void setShareUrlType(int type) {
        mShareUrlType = type;
    }

    protected void dismiss() {
        if (!dismissEnable) {
            return;
        }
        // Both the dialog and the popup are closed if they exist.
        if (shareDialog != null)
            shareDialog.dismiss();
        if (sharePopuWindown != null)
            sharePopuWindown.dismiss();
    }

    protected void shareWeibo() {
        Intent intent = new Intent(mActivity, WeiboShareActivity.class);
        // Only the listed fields are copied into a fresh ShareBean for WeiboShareActivity, and a
        // bitmap bean adds its saved image path.
        ShareBean shareWeiboBean = new ShareBean();
        shareWeiboBean.setShareUrl(shareBean.getShareUrl());
        shareWeiboBean.setShareId(shareBean.getShareId());
        shareWeiboBean.setShowSubtitle(shareBean.getShowSubtitle());
        shareWeiboBean.setCode(shareBean.getCode());
        shareWeiboBean.setIconUrl(shareBean.getIconUrl());
        shareWeiboBean.setLinkShowTitle(shareBean.getLinkShowTitle());
        shareWeiboBean.setSinaIconUrl(shareBean.getSinaIconUrl());
        shareWeiboBean.setShowTitle(shareBean.getShowTitle());
        intent.putExtra("isWeiBoOnlyPic", mIsWeiBoOnlyPic);
        intent.putExtra("type", isShowWeiboTitle);
        intent.putExtra("intent_key_share_weibo", shareWeiboBean);
        if (isBitmapBean())
            intent.putExtra("intent_key_share_weibo_bitmap", getBitmapBean().getSaveBitmapPath(mActivity));
        // Request code 30001 is the code onActivityResult matches to close the wait dialog.
        mActivity.startActivityForResult(intent, 30001);
    }

    protected void setAnalytics(String type) {
        // For example, after analytics("article", "evt") a WeChat chat share sends event evt with
        // type=article and share_type set to the WeChat label.
        if (!TextUtils.isEmpty(analyticsEventType) && !TextUtils.isEmpty(analyticsMainType)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("type", analyticsMainType);
            params.put("share_type", type);
            MobclickAgent.onEvent(mActivity, analyticsEventType, params);
        }
    }

    public void startShare(final String type) {
        // A null shareBean makes the click do nothing.
        if (shareBean == null)
            return;
        // For a bitmap bean, the loading dialog shows while the bitmap is built. The listener
        // switches to the UI thread, hides the dialog, and shares only if a bitmap was produced,
        // so a failed build just closes the wait.
        if (isBitmapBean()) {
            waitDialog.show();
            getBitmapBean().setOnCreateBitmapListener(type, new ShareBitmapBean.OnCreateBitmapListener() {
                @Override
                public void ok() {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            waitDialog.dismiss();
                            if (getBitmapBean().getBitmap() != null) {
                                shareNow(type);
                            }
                        }
                    });
                }
            });
        } else
            shareNow(type);
    }

    public void show(View view) {
        // Skips when the Activity is no longer alive; an error while showing the popup at the
        // bottom of view's window is only printed.
        if (!ContextUtil.isContextAlive(mActivity)) {
            return;
        }
        if (shareDialog != null)
            shareDialog.show();
        if (sharePopuWindown != null && !sharePopuWindown.isShowing()) {
            try {
                sharePopuWindown.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                backgroundAlpha();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public void showInvitePopuWindow(View view) {
        if (!ContextUtil.isContextAlive(mActivity)) {
            return;
        }
        if (shareDialog != null)
            shareDialog.show();
        if (shareInviteCodePopWindow != null && !shareInviteCodePopWindow.isShowing()) {
            // The invite code is refreshed from the current shareBean before each showing.
            shareInviteCodePopWindow.setInviteCode(shareBean);
            try {
                shareInviteCodePopWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                backgroundAlpha();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 发送分享成功事件，已登录时向服务器上报分享记录
     */
    public static void setSuccess(final Context context, String shareId, String type) {
        ShareSuccessEvent event = new ShareSuccessEvent();
        event.shareType = type;
        EventBus.getDefault().post(event);
        // An empty or "0" share id has nothing to record, so only the success toast shows;
        // logged-out users also get just the toast.
        if (TextUtils.isEmpty(shareId) || shareId.equals("0")) {
            ToastUtil.showSuccessToast(context, "分享成功!");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        int uid = BaseApplication.getInstance().getUserId();
        if (!BaseApplication.getInstance().isLoggedIn()) {
            ToastUtil.showSuccessToast(context, "分享成功!");
            return;
        }
        params.put("uid", String.valueOf(uid));
        params.put("shareId", shareId);
        params.put("platformCode", type);
        // A reply with code 1 shows an experience toast built from the reward, and isUpgrade 1
        // also opens the level-up dialog. Any other reply, or a network error, still shows the
        // plain success toast.
        HttpClient.request(ApiUrls.baseUrl + ApiUrls.shareCallbackUrl, params, new HttpClient.ResponseListener<RewardData>() {
            @Override
            public void onResponse(RewardData response) {
                if (response == null || response.getCode() != 1) {
                    ToastUtil.showSuccessToast(context, "分享成功!");
                    return;
                }
                ToastUtil.showExperienceToast(context, "分享成功", response);
                if (response.getIsUpgrade() == 1) {
                    //等级升级提示
                    UpgradeDialogHelper.showUpgradeDialog(context, response);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.showSuccessToast(context, "分享成功!");
            }
        });
    }

    /**
     * Tencent SDK listener for QQ and QQ zone; completion reports success with the share id and
     * the platform key that shareNow stored.
     */
    public class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            setSuccess(mActivity, shareBean.getShareId(), shareUtil.getShareText());
        }

        @Override
        public void onError(UiError e) {
            ToastUtil.showFailToast(mActivity, e.errorMessage);
        }

        @Override
        public void onCancel() {
            ToastUtil.showFailToast(mActivity, "分享取消!");
        }
    }

    /**
     * The host Activity must call this from its own onActivityResult. 30001 is the Weibo screen
     * and only closes the wait dialog. The other listed codes go to Tencent.onActivityResultData
     * with a new listener.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!QQOrWeiboSharing) {
            return;
        }
        QQOrWeiboSharing = false;
        if (shareBean == null)
            return;
        if (requestCode == 30001) {
            waitDialog.dismiss();
        } else if (requestCode == 10103 ||
                requestCode == 10105 ||
                requestCode == 10104 ||
                requestCode == 11103 ||
                requestCode == 11104) {
            // QQ / QQ空间分享的回调
            shareUtil.getTencent();
            Tencent.onActivityResultData(requestCode, resultCode, data, new BaseUiListener());
        }
    }

    /**
     * Main type comes first and event type second; setAnalytics does nothing until both are
     * non-empty.
     */
    public void analytics(String mainType, String eventType) {
        analyticsMainType = mainType;
        analyticsEventType = eventType;
    }

    public void requestShareData(HashMap<String, String> params, final HttpClient.ResponseListener<ShareBean> responseListener) {
        // When logged in, uid and userId are added to the caller's map, so those values take part
        // in the comparison below.
        if (BaseApplication.getInstance().isLoggedIn()) {
            int uid = BaseApplication.getInstance().getUserId();
            params.put("uid", String.valueOf(uid));
            params.put("userId", String.valueOf(uid));
        }
        // A new request goes out if there is no previous map, any key is new or empty, any value
        // differs (null counts as empty), the sizes differ, or no shareBean is cached. For
        // example, previous {id=5} and now {id=5} with a cached bean returns that bean, while now
        // {id=6} requests again.
        boolean isChanged = false;
        if (mParams == null || params == null)
            isChanged = true;
        else {
            // appKey is removed from both maps, including the caller's, so it never counts as a
            // change.
            mParams.remove("appKey");
            params.remove("appKey");
            for (Map.Entry<String, String> param : params.entrySet()) {
                String k = param.getKey();
                String v = param.getValue();
                if (v == null)
                    v = "";
                if (!TextUtils.isEmpty(k)) {
                    if (!mParams.containsKey(k))
                        isChanged = true;
                    // Linear scan of the old entries: a different value under the same key marks a
                    // change and stops the scan, and an empty old key also marks a change.
                    for (Map.Entry<String, String> oldParam : mParams.entrySet()) {
                        String oldKey = oldParam.getKey();
                        String oldValue = oldParam.getValue();
                        if (oldValue == null)
                            oldValue = "";
                        if (!TextUtils.isEmpty(oldKey)) {
                            if (k.equals(oldKey)) {
                                if (!v.equals(oldValue)) {
                                    isChanged = true;
                                    break;
                                }
                            }
                        } else
                            isChanged = true;
                    }
                } else
                    isChanged = true;
            }
            // Catches old keys missing from the new map, which the loop above cannot detect.
            if (mParams.size() != params.size())
                isChanged = true;
        }

        // The caller's map is kept by reference, so later changes to it by the caller affect the
        // next comparison.
        mParams = params;

        if (shareBean == null || isChanged) {
            HttpClient.request(ApiUrls.baseUrl + ApiUrls.addShareUrl, params, responseListener);

        } else {
            // The cached bean is handed back synchronously, before this method returns.
            responseListener.onResponse(shareBean);
        }

    }

    public void backgroundAlpha() {

        // Changes no transparency; it only registers a listener that posts ShareDismissEvent when
        // the popup closes, and runs after each successful showAtLocation.
        sharePopuWindown.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                EventBus.getDefault().post(new ShareDismissEvent());
            }
        });
    }
}
