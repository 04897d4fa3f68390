/*
 * Shares a text post, with an optional picture, to Sina Weibo through the Weibo SDK, and
 * authorizes first when no token is stored. share() reads the stored token from SpUtil. When the
 * token is empty it starts SSO authorization, and ShareWeiboAuthListener saves the new token and
 * then posts; otherwise it posts right away. The caller must pass the share result Intent to
 * doResultIntent, which makes the handler call back into the onWbShare methods, and these report
 * to the WeiboShareListener. The title and picture-only flags decide the post text, so they must
 * be set before share().
 */
package com.cybevel.cloudinstitute.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute2.util.SpUtil;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;

/**
 * @desc : 新浪微博
 */
public class ShareWeibo implements WbShareCallback {
    private Activity mActivity;

    private Bitmap mBitmap;
    private ShareBean mShareBean;

    /**
     * Created only by share() when no token is stored, so it stays null until authorization has
     * been started once.
     */
    private SsoHandler ssoHandler;

    private WbShareHandler wbShareHandler;
    /**
     * Holds the token from the last authorization callback and is written only on the UI thread.
     */
    private Oauth2AccessToken mAccessToken;

    private boolean isShowWeiboTitle;
    /**
     * When true, shareWeibo() sends an empty text, so the post carries only the bitmap, if there
     * is one.
     */
    private boolean isWeiBoOnlyPic;

    public boolean isShowWeiboTitle() {
        return isShowWeiboTitle;
    }

    public void setShowWeiboTitle(boolean showWeiboTitle) {
        isShowWeiboTitle = showWeiboTitle;
    }

    public void setWeiBoOnlyPic(boolean weiBoOnlyPic) {
        isWeiBoOnlyPic = weiBoOnlyPic;
    }

    /**
     * 微博是否只是图片
     */
    public boolean isWeiBoOnlyPic() {
        return isWeiBoOnlyPic;
    }

    public ShareWeibo(Activity activity, Bitmap bitmap, ShareBean shareBean) {
        this.mActivity = activity;
        this.mBitmap = bitmap;
        mShareBean = shareBean;

        wbShareHandler = new WbShareHandler(activity);
        // Registers the app with the SDK right after construction and before any share.
        wbShareHandler.registerApp();
    }

    /**
     * 分享新浪微博
     */
    public SsoHandler share() {
        // TextUtils.isEmpty treats a missing token and an empty one alike. clear() relies on this
        // by writing an empty string to force authorization on the next share.
        String oauthToken = SpUtil.getString(mActivity, "SHARE_WEIBO_TOKEN");
        if (TextUtils.isEmpty(oauthToken)) {
            ssoHandler = new SsoHandler(mActivity);
            ssoHandler.authorize(new ShareWeiboAuthListener());
        } else {
            shareWeibo();
        }

        // Returns null when a token already existed and no earlier call created a handler.
        return ssoHandler;
    }

    @Override
    public void onWbShareSuccess() {
        mWeiboShareListener.onComplete(true);
    }

    @Override
    public void onWbShareCancel() {
        mWeiboShareListener.onComplete(false);
        ToastUtil.showFailToast(mActivity, "分享取消！");
    }

    @Override
    public void onWbShareFail() {
        mWeiboShareListener.onComplete(false);
        ToastUtil.showFailToast(mActivity, "分享失败！");
    }

    /**
     * 分享文字和图片
     */
    private void shareWeibo() {
        if (mShareBean == null) {
            // Without share data there is nothing to post, so the hosting activity is closed and
            // no message is sent.
            mActivity.finish();
            return;
        }

        String shareContent = "";
        if (!isWeiBoOnlyPic) {
            // Both branches use the same template: tag, then the title (or the subtitle), then "
            // :", the share URL and the trailing attribution.
            if (isShowWeiboTitle()) {
                shareContent = "#示例课堂#" + mShareBean.getShowTitle() + " :" + mShareBean.getShareUrl() +  " (来自@示例课堂)";
            } else {
                shareContent = "#示例课堂#" + mShareBean.getShowSubtitle() + " :" + mShareBean.getShareUrl() +  " (来自@示例课堂)";
            }
        }

        TextObject textObject = new TextObject();
        textObject.text = shareContent;

        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        weiboMessage.textObject = textObject;

        // A null bitmap gives a message with text only.
        if (mBitmap != null) {
            ImageObject imageObject = new ImageObject();
            imageObject.setImageObject(mBitmap);
            weiboMessage.imageObject = imageObject;
        }

        // The outcome arrives later through doResultIntent and the WbShareCallback methods of this
        // class.
        wbShareHandler.shareMessage(weiboMessage, false);
    }

    private WeiboShareListener mWeiboShareListener;

    public interface WeiboShareListener {
        void onComplete(boolean isSuccess);
    }

    public void setOnWeiboShareListener(WeiboShareListener weiboShareListener) {
        mWeiboShareListener = weiboShareListener;
    }

    /**
     * 新浪微博授权回调监听
     */
    private class ShareWeiboAuthListener implements WbAuthListener {

        @Override
        public void onSuccess(final Oauth2AccessToken oauth2AccessToken) {
            // Each auth callback moves its work to the UI thread, because it shows toasts and may
            // start the share.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAccessToken = oauth2AccessToken;

                    // Only a valid session is saved. An invalid one ends the flow as a failure and
                    // nothing is shared.
                    if (mAccessToken.isSessionValid()) {
                        SpUtil.putString(mActivity, "SHARE_WEIBO_TOKEN", mAccessToken.getToken());
                        shareWeibo();
                    } else {
                        mWeiboShareListener.onComplete(false);
                    }
                }
            });
        }

        @Override
        public void cancel() {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showFailToast(mActivity, "分享取消！");
                    mWeiboShareListener.onComplete(false);
                }
            });
        }

        @Override
        public void onFailure(WbConnectErrorMessage error) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mWeiboShareListener.onComplete(false);
                    // A failed authorization also wipes the stored token, so the next share()
                    // authorizes again.
                    clear(mActivity);
                }
            });
        }
    }

    /**
     * 清除微博登录token
     */
    public static void clear(Context context) {
        // Writes an empty string instead of removing the key; share() treats the two cases the
        // same through TextUtils.isEmpty.
        SpUtil.putString(context, "SHARE_WEIBO_TOKEN", "");
    }

    /**
     * 将分享结果的 Intent 交给分享处理器，结果回调到本类。
     */
    public void doResultIntent(Intent data) {
        wbShareHandler.doResultIntent(data, this);
    }

}
