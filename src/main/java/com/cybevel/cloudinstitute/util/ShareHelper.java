/*
 * Sends share content from a ShareBean to WeChat, QQ and QZone through the Tencent SDKs, or copies
 * a share link to the clipboard. The constructor runs initSdks, which creates the WeChat API, the
 * Tencent instance and the clipboard manager that the later calls use. Callers set a ShareBean
 * before calling the webpage, QQ, QZone or copy methods, because those call its getters directly;
 * the image methods take their data as arguments instead. Every shared link is built by
 * buildShareUrl, and each WeChat request gets a timestamped transaction id from appendTimestamp.
 */
package com.cybevel.cloudinstitute.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Toast;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute2.util.ImageTransform;
import com.cybevel.cloudinstitute2.util.Logger;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.pay.wxpay.BitmapUtils;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

public class ShareHelper {

    private Context context;
    /**
     * Source of titles, subtitles, icons and the share URL. It stays null until setShareBean is
     * called, and shareWebpageToWx, shareToQQ, shareToQZone and copyShareLink call its getters
     * without a null check.
     */
    private ShareBean shareBean;
    private IWXAPI wxApi;
    private Tencent tencent;
    private ClipboardManager clipboardManager;
    private String shareText; //分享文本

    public ShareHelper(Context context) {
        this.context = context;
        initSdks();
    }

    public void setShareBean(ShareBean shareBean) {
        this.shareBean = shareBean;
    }

    public String getShareText() {
        return shareText;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    public Tencent getTencent() {
        return tencent;
    }

    /**
     * Can be called again to rebuild the handles. The WeChat API is created and then registered
     * with the same app id, and the clipboard manager comes from the context passed to the
     * constructor.
     */
    public void initSdks() {
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true);
        wxApi.registerApp("YOUR_WX_APP_ID");

        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);
        clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /**
     * Wraps a prepared message in a send request for the given scene. Every message sent through
     * here gets a transaction id with the "webpage" prefix, e.g. "webpage" followed by the current
     * milliseconds.
     */
    private void sendWxMessage(WXMediaMessage mediaMessage, int scene) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = appendTimestamp("webpage");
        req.message = mediaMessage;
        req.scene = scene;
        wxApi.sendReq(req);
    }

    public void shareWebpageToWx(final int scene) {
        // The request goes out only when the WeChat app is installed and its supported API level
        // is at least Build.MIN_SDK_INT. Otherwise a short toast is shown and nothing is sent.
        if (wxApi.isWXAppInstalled()) {
            if (wxApi.getWXAppSupportAPI() >= Build.MIN_SDK_INT) {
                String url = buildShareUrl(shareBean);
                WXWebpageObject webpageObject = new WXWebpageObject();
                webpageObject.webpageUrl = url;
                final WXMediaMessage mediaMessage = new WXMediaMessage(webpageObject);
                // A non-empty timeline title wins, otherwise the display title is used; the
                // display subtitle always becomes the description.
                String shareTitle = shareBean.getWxTimelineTitle();
                if (TextUtils.isEmpty(shareTitle)) {
                    shareTitle = shareBean.getShowTitle();
                }

                mediaMessage.title = shareTitle;
                mediaMessage.description = shareBean.getShowSubtitle();
                String iconUrl = shareBean.getWxCoverPath();
                // With no cover path, the bundled share icon is turned into a Bitmap and then PNG
                // bytes, and the message is sent at once on this thread.
                if (TextUtils.isEmpty(iconUrl)) {
                    Drawable iconDrawable = ResourceUtil.getDrawable(R.drawable.icon_share_base);
                    Bitmap iconBitmap = ConvertUtils.drawable2Bitmap(iconDrawable);
                    int byteCount = iconBitmap.getByteCount();
                    mediaMessage.thumbData = BitmapUtils.bitmapToPngBytes(iconBitmap, true);
                    sendWxMessage(mediaMessage,scene);
                } else {
                    // With a cover path, Glide loads the image asynchronously with ImageTransform
                    // applied, so the request is sent later from the target callbacks. A failed
                    // load still sends the message, just without thumbData.
                    ImageTransform imgTransform = new ImageTransform();
                    final RequestOptions options = new RequestOptions().transform(imgTransform);
                    Glide.with(BaseApplication.getContext()).asBitmap().apply(options).load(iconUrl)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    mediaMessage.thumbData = BitmapUtils.bitmapToPngBytes(resource, true);
                                    sendWxMessage(mediaMessage,scene);
                                }

                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    super.onLoadFailed(errorDrawable);
                                    sendWxMessage(mediaMessage,scene);
                                }
                            });
                }
            } else {
                Toast.makeText(context, "您的微信暂时不支持分享", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context, "您还没安装微信", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uses the same install and API-level checks as shareWebpageToWx, but the caller supplies the
     * raw image bytes and shareBean is not read. The transaction id uses the "img" prefix.
     */
    public void shareImageToWx(int scene, byte[] imgData) {
        if (wxApi.isWXAppInstalled()) {
            if (wxApi.getWXAppSupportAPI() >= Build.MIN_SDK_INT) {
                WXImageObject imageObject = new WXImageObject(imgData);
                WXMediaMessage mediaMessage = new WXMediaMessage(imageObject);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = appendTimestamp("img");
                req.message = mediaMessage;
                req.scene = scene;
                wxApi.sendReq(req);
            } else {
                Toast.makeText(context, "您的微信暂时不支持分享", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context, "您还没安装微信", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Builds a transaction id as the prefix followed by System.currentTimeMillis(): "img" at 1234
     * ms gives "img1234", and a null prefix gives just the digits. Two calls with the same prefix
     * in the same millisecond produce equal ids.
     */
    private String appendTimestamp(String preffix) {
        if (preffix == null) {
            return String.valueOf(System.currentTimeMillis());
        }
        StringBuilder sb = new StringBuilder(preffix);
        sb.append(System.currentTimeMillis());
        return sb.toString();
    }

    /**
     * Shares a default link card to QQ made of title, subtitle, target URL and image URL. The SDK
     * reports the outcome to shareListener.
     */
    public void shareToQQ(Activity activity, IUiListener shareListener) {
        Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);

        String url = buildShareUrl(shareBean);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, shareBean.getShowTitle());
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, shareBean.getShowSubtitle());//分享的消息摘要

        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, url);  //这条分享消息被好友点击后的跳转URL。
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, shareBean.getIconUrl());
        tencent.shareToQQ(activity, params, shareListener);
    }

    public void shareToQZone(Activity activity, IUiListener shareListener) {
        // QQ空间
        Bundle params = new Bundle();
        // Builds the same parameters as shareToQQ, then adds the QZone auto-open flag through
        // SHARE_TO_QQ_EXT_INT, so the same shareToQQ call goes to QZone.
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);

        String url = buildShareUrl(shareBean);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, shareBean.getShowTitle());
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, shareBean.getShowSubtitle());//分享的消息摘要
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, url);  //这条分享消息被好友点击后的跳转URL。
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, shareBean.getIconUrl());
        params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, QQShare.SHARE_TO_QQ_FLAG_QZONE_AUTO_OPEN);

        tencent.shareToQQ(activity, params, shareListener);
    }

    /**
     * Shares a local image file by path as an image-type QQ message with an app-name parameter.
     * The path is logged first.
     */
    public void shareLocalImageToQQ(Activity activity, IUiListener shareListener, String imagePath) {
        Logger.logInfo("ShareUtil", imagePath + "------------->");
        Bundle params = new Bundle();
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, imagePath);
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "示例应用");
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE);
        tencent.shareToQQ(activity, params, shareListener);
    }

    /**
     * Same request as shareLocalImageToQQ, with the QZone auto-open flag added.
     */
    public void shareLocalImageToQZone(Activity activity, IUiListener shareListener, String imagePath) {
        Logger.logInfo("ShareUtil", imagePath + "------------->");
        Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE);
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, imagePath);
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "样本软件");
        params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, QQShare.SHARE_TO_QQ_FLAG_QZONE_AUTO_OPEN);
        tencent.shareToQQ(activity, params, shareListener);
    }

    public void copyShareLink() {
        // The clipboard text is the subtitle, " :", the built URL, then a fixed source suffix. For
        // example, subtitle "Intro" with share URL "/p" gives "Intro :/p?&isShareYidian=0"
        // followed by the suffix.
        ClipData shareUrlClip = ClipData.newPlainText("text", shareBean.getShowSubtitle() + " :" + buildShareUrl(shareBean) + " (来自@演示平台)");
        clipboardManager.setPrimaryClip(shareUrlClip);
        ToastUtil.showSuccessToast(context, "复制成功");
    }

    //构建分享URL(ShareBean字段shareUrl需提前赋值)
    private String buildShareUrl(ShareBean shareBean) {
        // A null bean or a blank shareUrl gives "", so callers always get a non-null string.
        // Otherwise "?" is appended when the URL has none, and "&isShareYidian=0" is appended when
        // that name is absent: "/p" becomes "/p?&isShareYidian=0" and "/p?a=1" becomes
        // "/p?a=1&isShareYidian=0". A URL that already contains isShareYidian only goes through
        // the "?" check.
        if (shareBean == null)
            return "";
        String shareUrl = shareBean.getShareUrl();
        if (StringUtils2.isBlank(shareUrl)) {
            return "";
        }
        if (!shareUrl.contains("?")) {
            shareUrl += "?";
        }
        if (!shareUrl.contains("isShareYidian")) {
            shareUrl += "&isShareYidian=0";
        }
        return shareUrl;
    }
}
