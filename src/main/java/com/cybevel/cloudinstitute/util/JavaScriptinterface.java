/*
 * Bridges JavaScript in a WebView to the app: each @JavascriptInterface method takes strings or
 * numbers from page script, often parses JSON into beans or maps with Gson or org.json, and hands
 * the result to a callback supplied at construction or starts an activity directly. Which
 * callbacks are set depends on the constructor used, and most methods that use a callback skip
 * silently when it is null. Share methods keep the last parsed ShareBean in a shared field.
 * WebView calls bridge methods on a background thread, so the WebJsCallback methods repost to
 * mainListener through a main-looper Handler.
 */
package com.cybevel.cloudinstitute.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.webkit.JavascriptInterface;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.cybevel.analytics.AnalyticsAgent;
import com.cybevel.cloudinstitute.callback.OnCompleteCallback;
import com.cybevel.cloudinstitute.callback.OnIndexSelectedCallback;
import com.cybevel.cloudinstitute.callback.OnScrollOffsetCallback;
import com.cybevel.cloudinstitute.callback.PayCallback;
import com.cybevel.cloudinstitute.callback.ShareCallback;
import com.cybevel.cloudinstitute.callback.WebJsCallback;
import com.cybevel.cloudinstitute.callback.WebPayCallback;
import com.cybevel.cloudinstitute.data.EssentialWebImgData;
import com.cybevel.cloudinstitute.data.PayInfo;
import com.cybevel.cloudinstitute.data.PreGroupPurchaseBean;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.data.TimelineDataBean;
import com.cybevel.cloudinstitute.event.PermissionEvent;
import com.cybevel.cloudinstitute.ui.activity.DragImagePreviewActivity;
import com.cybevel.cloudinstitute.ui.activity.MyMembership;
import com.cybevel.cloudinstitute.util.analysis.AnalyticsReporter;
import com.cybevel.cloudinstitute.util.analysis.SearchTracker;
import com.cybevel.cloudinstitute2.gson.GsonUtil;
import com.cybevel.cloudinstitute2.permission.PermissionDialogUtils;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JavaScriptinterface implements WebJsCallback{
    /**
     * Used for system services, toasts and starting activities; goTaskList also casts it to
     * AppCompatActivity to finish it.
     */
    private Context mContext;
    private ShareCallback webShareCallBack;
    /**
     * Last ShareBean built by a share call; shareDialog(String) reads it again 100 ms later, so a
     * newer share call in between changes what is delivered.
     */
    private ShareBean shareBean;
    private OnIndexSelectedCallback listener;
    private PayCallback payListener;
    private WebPayCallback weeklyBack;
    private OnCompleteCallback rechargeListener;
    private OnScrollOffsetCallback webContentHeightBack;
    /**
     * Set only by the OnScrollOffsetCallback constructor and read only by fetchHeight.
     */
    private OnScrollOffsetCallback mContentHeightBack;
    private WebJsCallback mainListener;
    /**
     * Main-thread handler used by the WebJsCallback methods; only the seven-argument constructor
     * creates it.
     */
    private Handler mHandler;

    /**
     * The only constructor that sets weeklyBack, rechargeListener, mainListener and mHandler, so
     * the weekly, recharge and WebJsCallback methods need an instance built with it.
     */
    public JavaScriptinterface(Context context,ShareCallback callback,OnIndexSelectedCallback backListener,PayCallback listener,WebPayCallback weeklyBack,
                               OnCompleteCallback rechargeListener,WebJsCallback mainListener){
        this.mContext = context;
        this.webShareCallBack = callback;
        this.listener = backListener;
        this.payListener = listener;
        this.weeklyBack = weeklyBack;
        this.rechargeListener = rechargeListener;
        this.mainListener = mainListener;
        mHandler = new Handler(Looper.getMainLooper());
    }



    /**
     * Sets only the share, index and pay callbacks; the other callback fields and mHandler stay
     * null.
     */
    public JavaScriptinterface(Context context,ShareCallback callback,OnIndexSelectedCallback backListener,PayCallback listener){
        this.mContext = context;
        this.webShareCallBack = callback;
        this.listener = backListener;
         this.payListener = listener;
    }
    public JavaScriptinterface(Context context, PayCallback listener){
        this.mContext = context;
        this.payListener = listener;
    }
    public JavaScriptinterface(Context mContext,ShareCallback shareCallBack) {
        this.mContext = mContext;
        this.webShareCallBack = shareCallBack;
    }

    public JavaScriptinterface(Context mContext,OnScrollOffsetCallback webContentHeightBack) {
        this.mContext = mContext;
        this.mContentHeightBack = webContentHeightBack;
    }

    public JavaScriptinterface(Context mContext) {
        this.mContext = mContext;
    }

    @JavascriptInterface
    public void copyToClipboard(String text){
        // Puts the text on the system clipboard as plain text with the label "text", then shows a
        // toast.
        ClipData clipData = ClipData.newPlainText("text", text);
        ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setPrimaryClip(clipData);
        ToastUtil.showCustomToast(mContext, "");
    }

    @JavascriptInterface
    public void login(int type) {
        // Only type 0 opens the sign-in screen; other values are ignored.
        if (type == 0) {  //跳转到登录
            ActivityNavigator.startSignInActivity(mContext);
        }
    }

    @JavascriptInterface
    public void clickWebPic(int position, String jsonStr) {
        // Blank JSON opens nothing. Otherwise the array is read as EssentialWebImgData items, null
        // entries and blank img fields are dropped, and position is passed unchanged, so it
        // indexes the filtered list; for example [a, null, c] yields [a, c].
        if (!StringUtils2.isBlank(jsonStr)) {
            ArrayList<EssentialWebImgData> res = (ArrayList<EssentialWebImgData>) GsonUtil.getGson().fromJson(jsonStr, new TypeToken<List<EssentialWebImgData>>(){}.getType());
            ArrayList<String> urls = new ArrayList<>();
            for (EssentialWebImgData webImgData : res) {
                if (webImgData != null) {
                    String img = webImgData.getImg();
                    if (!StringUtils2.isBlank(img)) {
                        urls.add(img);
                    }
                }
            }
            DragImagePreviewActivity.startPreviewList(mContext, position, urls);
        }
    }

    @JavascriptInterface
    public void voteTo(int userId) {
        listener.onIndexSelected(userId);
    }

    @JavascriptInterface
    public void vote_share(String title, String content, String url) {
        // content is JSON for the ShareBean; the separate url argument replaces its shareUrl
        // before the title and bean go to onShareWithMessage.
        shareBean = GsonUtil.getGson().fromJson(content,ShareBean.class);
        shareBean.setShareUrl(url);
        if (webShareCallBack != null)
            webShareCallBack.onShareWithMessage(title,shareBean);
    }

    @JavascriptInterface
    public void shareDialog(String shareStr) {
        try {
            // Each key is read with getString, so a missing key throws and stops the filling; the
            // exception is only printed, leaving shareBean partly filled, or unchanged from the
            // last call if the JSON itself fails to parse.
            JSONObject shareJson = new JSONObject(shareStr);
            shareBean = new ShareBean();
            shareBean.setIconUrl(shareJson.getString("iconUrl"));
            shareBean.setLinkShowTitle(shareJson.getString("title"));
            shareBean.setShareUrl(shareJson.getString("link"));
            shareBean.setShowSubtitle(shareJson.getString("subtitle"));
            shareBean.setShowTitle(shareJson.getString("title"));
            shareBean.setSinaIconUrl(shareJson.getString("sinaIconUrl"));

        } catch (Exception e) {
            e.printStackTrace();
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
            }
        });
        // Delivers shareBean to onShareCancel after 100 ms rather than at once; the field is read
        // when the runnable runs, not when it is scheduled.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null != webShareCallBack) {
                    webShareCallBack.onShareCancel(shareBean);
                }
            }
        }, 100l);
    }

    @JavascriptInterface
    public String getUuid() {
        // Returns the analytics id to page script as a string.
        return AnalyticsAgent.getUuid(mContext);
    }

    @JavascriptInterface
    public void share(String content) {
        // Parses the whole bean from JSON and hands it to onShareCancel at once, unlike the
        // delayed shareDialog(String).
        shareBean = GsonUtil.getGson().fromJson(content,ShareBean.class);
        if (webShareCallBack != null)
            webShareCallBack.onShareCancel(shareBean);
    }

    @JavascriptInterface
    public void shareWechat(String shareStr) {
        // Parses the bean from JSON and hands it to onShareSuccess.
        shareBean = GsonUtil.getGson().fromJson(shareStr, ShareBean.class);
        if (null != webShareCallBack)
            webShareCallBack.onShareSuccess(shareBean);
    }

    @JavascriptInterface
    public void shareDialog(String title, String shareStr) {
        try {
            // Same parsing and failure handling as shareDialog(String), but it forwards at once,
            // with the title, to onShareUrlWithMessage.
            JSONObject shareJson = new JSONObject(shareStr);
            shareBean = new ShareBean();
            shareBean.setIconUrl(shareJson.getString("iconUrl"));
            shareBean.setLinkShowTitle(shareJson.getString("title"));
            shareBean.setShareUrl(shareJson.getString("link"));
            shareBean.setShowSubtitle(shareJson.getString("subtitle"));
            shareBean.setShowTitle(shareJson.getString("title"));
            shareBean.setSinaIconUrl(shareJson.getString("sinaIconUrl"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null != webShareCallBack)
            webShareCallBack.onShareUrlWithMessage(title, shareBean);
    }

    @JavascriptInterface
    public void share(String title, String iconUrl, String linkTitle, String shareUrl, String summary, String showTitle, String sinaIconUrl, String templateId) {
        // Builds a fresh bean from the separate arguments, including templateId; title is passed
        // beside the bean, not stored in it.
        setShareBean(iconUrl, linkTitle, shareUrl, summary, showTitle, sinaIconUrl, templateId);
        if (null != webShareCallBack)
            webShareCallBack.onShareWithMessage(title, shareBean);
    }

    @JavascriptInterface
    public void setShareButton(boolean enable) {
        if (null != webShareCallBack)
            webShareCallBack.onShareEnabled(enable);
    }

    @JavascriptInterface
    public void onBackPressed(String msg) {
        // The message goes to onShareError; this method does not close the page itself.
        if (null != webShareCallBack)
            webShareCallBack.onShareError(msg);
    }


    private void setShareBean(String iconUrl, String linkTitle, String shareUrl, String summary, String showTitle,
                              String sinaIconUrl, String templateId) {
        shareBean = new ShareBean(iconUrl, linkTitle, shareUrl, summary,
                showTitle, sinaIconUrl, templateId);
    }


    @JavascriptInterface
    public void vipBuyingNow(int groupbuyingId) {
        if (payListener != null) {
            // Builds PayInfo from the id as a string with a fixed 1 and two empty strings; nothing
            // is parsed from JSON here.
            PayInfo payInfo = new PayInfo(groupbuyingId+"", 1, "", "");
            payListener.onPay(payInfo);
        }
    }

    @JavascriptInterface
    public void buyingNow(String jsonInfo) {
        if (payListener != null) {
            PayInfo payInfo = GsonUtil.getGson().fromJson(jsonInfo, PayInfo.class);
            // The id is copied from groupBuyingId, and payType 1 and groupType -1 override
            // whatever the JSON held.
            payInfo.setId(String.valueOf(payInfo.getGroupBuyingId()));
            payInfo.setPayType(1);
            payInfo.setGroupType(-1);
            payListener.onPay(payInfo);
        }
    }

    @JavascriptInterface
    public void showImg(String url) {
        DragImagePreviewActivity.startPreview(mContext, url);
    }

    @JavascriptInterface
    public void perparePayActivity(String payInfoStr) {
        if (payListener != null) {
            PayInfo payInfo = GsonUtil.getGson().fromJson(payInfoStr, PayInfo.class);
            // Everything comes from the JSON except payType, which is forced to 3.
            payInfo.setPayType(3);
            payListener.onPay(payInfo);
        }
    }

    @JavascriptInterface
    public void commonPay(String jasonString) throws JSONException {
        if (payListener != null) {

            // The JSON becomes a map of strings, every entry is printed to standard output, and
            // unitType "1" is added, replacing any value from the page. Malformed JSON throws
            // JSONException out of this method instead of being caught.
            JSONObject jsonObject = new JSONObject(jasonString);
            HashMap<String, Object> map = StringUtils2.jsonToMap(jsonObject);
            for (Map.Entry entry : map.entrySet()) {
                System.out.println("Key = " + entry.getKey() + ", Value = " + entry.getValue());
            }
            HashMap<String, String> jasonMap = StringUtils2.mapToStringMap(map);
            jasonMap.put("unitType", String.valueOf(1));
            payListener.onCommonPay(jasonMap);
        }
    }

    @JavascriptInterface
    public void hwPay(String jasonString) throws JSONException {
        if (payListener != null) {
            // Same conversion as commonPay, including unitType "1", forwarded to onHwPay.
            JSONObject jsonObject = new JSONObject(jasonString);
            HashMap<String, Object> map = StringUtils2.jsonToMap(jsonObject);
            for (Map.Entry entry : map.entrySet()) {
                System.out.println("Key = " + entry.getKey() + ", Value = " + entry.getValue());
            }
            HashMap<String, String> jasonMap = StringUtils2.mapToStringMap(map);
            jasonMap.put("unitType", String.valueOf(1));
            payListener.onHwPay(jasonMap);
        }
    }

    @JavascriptInterface
    public void getAuthCode(int type) {
        if (payListener != null)
            payListener.onGetAuthCode(type);
    }

    @JavascriptInterface
    public void appPost(String jasonString) throws JSONException {
        if (weeklyBack != null) {
            // Same conversion without adding unitType; the raw string and each entry are printed
            // before the map goes to onPayParams.
            System.out.println("jasonString = " + jasonString);
            JSONObject jsonObject = new JSONObject(jasonString);
            HashMap<String, Object> map = StringUtils2.jsonToMap(jsonObject);
            for (Map.Entry entry : map.entrySet()) {
                System.out.println("Key = " + entry.getKey() + ", Value = " + entry.getValue());
            }

            HashMap<String, String> jasonMap = StringUtils2.mapToStringMap(map);
            weeklyBack.onPayParams(jasonMap);
        }
    }

    @JavascriptInterface
    public void goTaskList(int flag){
        // Opens MyMembership, records the tracking event only for flag 1, then finishes the
        // current screen, which needs mContext to be an AppCompatActivity.
        Intent intent = new Intent(mContext, MyMembership.class);
        mContext.startActivity(intent);
        if (flag == 1) {
            StudyEventTracker.sendPlainEvent(mContext, "action_member_to_misssion");
        }
        ((AppCompatActivity)mContext).finish();
    }

    @JavascriptInterface
    public void weekReport(String json) {
        if (weeklyBack != null) {
            // The JSON string goes to onPayError unparsed.
            weeklyBack.onPayError(json);
        }
    }

    @JavascriptInterface
    public void savePhotoToLocal(String QRUrl) {
        // 保存二维码图片
        if (!StringUtils2.isBlank(QRUrl)) {
            String [] perms = {};
            // With permission the image is saved and a toast reports the result; without it, a
            // PermissionEvent carrying the URL is posted on EventBus for its subscribers.
            if (PermissionDialogUtils.hasPermissions(mContext, perms)) {
                if (ImageLoader.saveImage(mContext, QRUrl)) {
                    ToastUtil.showCustomToast(mContext, "二维码已保存");
                } else {
                    ToastUtil.showCustomToast(mContext, "");
                }
            } else {
               EventBus.getDefault().post(new PermissionEvent(QRUrl));
            }
        }
    }

    @JavascriptInterface
    public void gotoRecharge() {
        if (rechargeListener != null) {
            rechargeListener.onComplete();
        }
    }

    @JavascriptInterface
    public void jumpPage(String jsonObject) {
        // Uses a local bean, so the shareBean field is left unchanged; TimelineActionHelper
        // decides where to go.
        TimelineDataBean.ShareInfoBean shareBean = GsonUtil.getGson().fromJson(jsonObject, TimelineDataBean.ShareInfoBean.class);
        TimelineActionHelper.handleShareClick(mContext, shareBean);
    }

    @JavascriptInterface
    public void loadingUrl(String url) {
        if (null != webShareCallBack) {
            // The URL goes to onShareUrl; nothing is loaded here.
            webShareCallBack.onShareUrl(url);
        }
    }

    @JavascriptInterface
    public void vipToBuying(String jsonStr) throws JSONException {
        if (payListener != null) {
            // Copies id, selling price, group name and discount from the JSON into a new PayInfo
            // with the same fixed arguments as vipBuyingNow, then calls vipToBuying.
            PreGroupPurchaseBean preGroupPurchaseBean = GsonUtil.getGson().fromJson(jsonStr, PreGroupPurchaseBean.class);
            PayInfo payInfo = new PayInfo(preGroupPurchaseBean.getGroupBuyingId()+"", 1, "", "");
            payInfo.setSellingPrice(preGroupPurchaseBean.getSellingPrice());
            payInfo.setGroupName(preGroupPurchaseBean.getGroupName());
            payInfo.setDiscount(preGroupPurchaseBean.getDiscount());
            payListener.vipToBuying(payInfo);
        }
    }

    @JavascriptInterface
    public void analytics(String pageEvent,String params) {

        try {
            // params must be a JSON object of string values. A non-empty map reports the event
            // with parameters and an empty one reports the bare event. Any failure, including a
            // null result from Gson for null input, also reports the bare event.
            HashMap<String,String> paramsMap = new GsonBuilder()
                    .enableComplexMapKeySerialization()
                    .create()
                    .fromJson(params,  new TypeToken<HashMap<String,String>>(){}.getType());
            if(paramsMap.size()>0)
                AnalyticsReporter.reportEventWithParams(pageEvent,paramsMap);
            else
                AnalyticsReporter.reportEvent(pageEvent);
        } catch (Exception e) {
            AnalyticsReporter.reportEvent(pageEvent);
        }


    }

    @JavascriptInterface
    public void analytics(String pageEvent,String params,String valueId) {

        try {
            // A non-empty map reports with parameters and ignores valueId; only an empty map uses
            // valueId. On failure the raw params string, not valueId, is passed as the second
            // argument of reportEventWithValueId.
            HashMap<String,String> paramsMap = new GsonBuilder()
                    .enableComplexMapKeySerialization()
                    .create()
                    .fromJson(params,  new TypeToken<HashMap<String,String>>(){}.getType());
            if(paramsMap.size()>0)
                AnalyticsReporter.reportEventWithParams(pageEvent,paramsMap);
            else
                AnalyticsReporter.reportEventWithParamsAndValueId(pageEvent,paramsMap,valueId);
        } catch (Exception e) {
            AnalyticsReporter.reportEventWithValueId(pageEvent,params);
        }

    }


    @Override
    @JavascriptInterface
    public void closeActivity() {
        // Posted to the main thread because WebView calls bridge methods on a background thread.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                JavaScriptinterface.this.mainListener.closeActivity();
            }
        });
    }

    @Override
    @JavascriptInterface
    public void getArticleHeight(final String height, final String ratio) {
        // Height and ratio strings are forwarded unchanged on the main thread.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                JavaScriptinterface.this.mainListener.getArticleHeight(height, ratio);
            }
        });
    }

    @Override
    @JavascriptInterface
    public void commentOrReply(final String articleId) {
        // From here through doExplore, each method posts only when mainListener is set; otherwise
        // the call is dropped.
        if (mainListener != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    JavaScriptinterface.this.mainListener.commentOrReply(articleId);
                }
            });
        }
    }

    @Override
    @JavascriptInterface
    public void subCountAndCollect(final String articleId) {
        if (mainListener != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    JavaScriptinterface.this.mainListener.subCountAndCollect(articleId);
                }
            });
        }
    }

    @Override
    @JavascriptInterface
    public void openNewBrowser(final String url) {
        if (mainListener != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    JavaScriptinterface.this.mainListener.openNewBrowser(url);
                }
            });
        }
    }

    @Override
    @JavascriptInterface
    public void explore(final String url, final String title) {
        if (mainListener != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The search event is reported on the main thread just before forwarding.
                    SearchTracker.reportEvent("bkt_interestlearning_detailsofthearticle_explore_click");
                    JavaScriptinterface.this.mainListener.explore(url, title);
                }
            });
        }
    }

    @Override
    @JavascriptInterface
    public void doExplore(final int type) {
        if (mainListener != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    JavaScriptinterface.this.mainListener.doExplore(type);
                }
            });
        }
    }
    @JavascriptInterface
    public void fetchHeight(float height) {
        // Unlike the WebJsCallback methods, this calls back directly on the calling thread with no
        // handler post; mContentHeightBack is set only by its own constructor.
        mContentHeightBack.onScrollOffset(height);
    }

}
