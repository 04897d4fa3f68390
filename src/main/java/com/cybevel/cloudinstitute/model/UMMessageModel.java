/*
 * Sets up Umeng push and turns each custom push message into effects inside the app. init
 * registers the device, stores its token and installs mMessageHandler, which hands each custom
 * message to dealCustomMessage. That method parses the message extras into a PushBean, broadcasts
 * and posts refresh events, and, when the bean asks for it, builds a system notification whose tap
 * target getClickIntent picks from the bean's type. init must run first, because mContext and
 * mHandler are assigned only there and every later step reads them.
 */
package com.cybevel.cloudinstitute.model;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;

import com.blankj.utilcode.util.ImageUtils;
import com.google.gson.Gson;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.util.ChannelUtil;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.PushBean;
import com.cybevel.cloudinstitute.event.InformationEvent;
import com.cybevel.cloudinstitute.event.UpdateGoldEvent;
import com.cybevel.cloudinstitute.ui.activity.CommentListActivity;
import com.cybevel.cloudinstitute.ui.activity.CommonWebViewActivity;
import com.cybevel.cloudinstitute.ui.activity.GoodsListActivity;
import com.cybevel.cloudinstitute.ui.activity.GoodsOrderDetailActivity;
import com.cybevel.cloudinstitute.ui.activity.InformationActivity;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.ui.activity.MerchandiseDetailActivity;
import com.cybevel.cloudinstitute.ui.activity.QuestionDetailActivity;
import com.cybevel.cloudinstitute.ui.activity.QuestionDetailVipActivity;
import com.cybevel.cloudinstitute.ui.activity.TimelineDetailActivity;
import com.cybevel.cloudinstitute.ui.activity.UserCashActivity;
import com.cybevel.cloudinstitute2.gson.GsonUtil;
import com.cybevel.cloudinstitute2.util.Logger;
import com.cybevel.cloudinstitute2.util.SpUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.yidian.config.ApiUrls;
import com.cybevel.yidian.ui.activity.YidianMatchActivity;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

public class UMMessageModel {

    /**
     * Assigned in init and bound to the looper of the thread that called init; each custom message
     * is handled through it.
     */
    private Handler mHandler;

    /**
     * Assigned in init; getClickIntent builds each Intent with it, so it is null until init has
     * run.
     */
    private Context mContext;

    /**
     * Values of PushBean.getIsDynamic(): "1" sends a comment-timeline push to
     * TimelineDetailActivity and "0" sends it to CommentListActivity.
     */
    private static final String IS_DYNAMIC_TRUE = "1";
    private static final String IS_DYNAMIC_FALSE = "0";
    /**
     * A push becomes a notification only when PushBean.isMessage() equals this "0"; any other or
     * blank value only refreshes counts.
     */
    private static final String IS_SHOW_NOTIFICATION = "0";

    /**
     * Values of PushBean.getType() matched in getClickIntent; they are strings, so "0" and "00"
     * are different types.
     */
    private static final String FLAG_MAIN_ACTIVITY = "0";               // 主界面
    private static final String FLAG_QUESTION_FIRST_ACTIVITY = "1";    // 提问一级界面
    private static final String FLAG_QUESTION_SECOND_ACTIVITY = "3";   // 提问二级界面
    private static final String FLAG_QUESTION_VIP_ACTIVITY = "4";      // VIP提问界面
    private static final String FLAG_COMMENT_TIMELINE_ACTIVITY = "2";  // 评论动态界面
    // 问答详情界面
    private static final String FLAG_ASKANSWER_ACTIVITY = "9";
    // 文章详情界面
    private static final String FLAG_ARTICLE_ACTIVITY = "10";
    // 资讯界面
    private static final String FLAG_INFORMATION_ACTIVITY = "11";
    // 商品订单详情界面
    private static final String FLAG_GOODS_ORDER_DETAIL_ACTIVITY = "5";
    // 商品详情界面
    private static final String FLAG_GOODS_DETAIL_ACTIVITY = "6";
    // 商品列表界面
    private static final String FLAG_GOODS_LIST_ACTIVITY = "7";
    // 首席审题官界面
    private static final String FLAG_CHIEF_CRITIC = "12";
    /**
     * Type "13" opens UserCashActivity with no extras.
     */
    private static final String FLAG_CASH_ACTIVITY = "13";

    // 通知栏自定义消息回调
    private UmengMessageHandler mMessageHandler = new UmengMessageHandler() {
        @Override
        public void dealWithCustomMessage(final Context context, final UMessage uMessage) {
            // The context Umeng passes is not used; later steps rely on mContext from init.
            dealCustomMessage(uMessage);
        }
    };

    /**
     * 初始化UMENG
     */
    public void init() {
        mContext = BaseApplication.getAppContext();
        // A Handler built without a looper binds to the calling thread's looper, so init must be
        // called on a thread that has one, such as the main thread.
        mHandler = new Handler();
        // 初始化友盟消息推送SDK
        PushAgent mPushAgent = PushAgent.getInstance(mContext);
        // 指定资源所在的包名
        mPushAgent.setResourcePackageName("com.cybevel.cloudinstitute");
        // app调试的时候调用true,上线正式版时候调用false
        mPushAgent.setDebugMode(false);
        mPushAgent.setNotificationPlaySound(1);
        // 注册回调
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回device token
                if (!StringUtils2.isBlank(deviceToken)) {
                    // Only a non-blank token is saved under "deviceToken"; a blank token leaves
                    // any earlier saved value in place.
                    SpUtil.putString(mContext, "deviceToken", deviceToken);
                    Logger.logWarn("------deviceToken-------->" + deviceToken);
                }
            }

            @Override
            public void onFailure(String s, String s1) {
                // Registration failure is only logged, so no token is stored and no retry happens
                // here.
                Logger.logWarn("------s-------->" + s + "------s1------>" + s1);
            }
        });
        // 设置推送渠道
        mPushAgent.setMessageChannel(ChannelUtil.getInstance().getChannel(mContext));
        // 通知栏自定义消息回调
        mPushAgent.setMessageHandler(mMessageHandler);
    }

    /**
     * 处理推送消息
     *
     * @param uMessage
     */
    private void dealCustomMessage(final UMessage uMessage) {
        // All work is posted to mHandler, so parsing, broadcasting and notification building run
        // on the looper thread chosen in init, not on the SDK's callback thread.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // 统计消息打开率
                UTrack.getInstance(BaseApplication.getInstance()).trackMsgClick(uMessage);
                if (uMessage != null) {
                    Gson gson = GsonUtil.getGson();
                    // The extras map is serialized back to JSON and parsed into PushBean, so each
                    // extra key fills the bean field Gson maps to that name, and keys with no
                    // matching field are dropped.
                    HashMap<String, String> hashMap = (HashMap<String, String>) uMessage.extra;
                    if (hashMap != null) {
                        String json = gson.toJson(hashMap);
                        if (!StringUtils2.isBlank(json)) {
                            PushBean pushBean = gson.fromJson(json, PushBean.class);
                            if (pushBean != null) {
                                // Counts are refreshed for every parsed push whether or not a
                                // notification follows; for example, a push with isMessage "1"
                                // updates counts but shows nothing.
                                reFreshMessages(mContext, pushBean);
                                String isMessage = pushBean.isMessage();
                                if (!StringUtils2.isBlank(isMessage) && isMessage.equals(IS_SHOW_NOTIFICATION)) {
                                    dealMessageWithNotification(pushBean, uMessage);
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 刷新消息
     *
     * @param context
     * @param pushBean
     */
    private void reFreshMessages(Context context, PushBean pushBean) {
        if (pushBean != null) {
            Intent intent = new Intent();
            intent.setAction("MESSAGE_COUNT");
            intent.putExtra("PushBean", pushBean);
            // The ordered broadcast with action MESSAGE_COUNT carries the bean to receivers one at
            // a time by priority, and any of them may abort it; the EventBus posts then reach
            // in-process subscribers.
            context.sendOrderedBroadcast(intent, null);
            EventBus.getDefault().post(new InformationEvent(pushBean));
            EventBus.getDefault().post(new UpdateGoldEvent(7005));
        }
    }

    /**
     * 显示Notification
     *
     * @param pushBean
     */
    private void dealMessageWithNotification(PushBean pushBean, UMessage uMessage) {
        Context context = BaseApplication.getInstance();
        Intent intent = getClickIntent(pushBean);
        PendingIntent pendingIntent = null;
        if (intent != null) {
            // The current time narrowed to int is the request code, so successive notifications
            // usually get separate PendingIntents instead of FLAG_UPDATE_CURRENT overwriting the
            // extras of one shared intent.
            pendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        String title = pushBean.getTitle();
        // The body text comes from the UMessage's custom field, while the title comes from the
        // parsed PushBean.
        String text = uMessage.custom;
        String ticker = uMessage.ticker;
        // The launcher icon is scaled to 64 by 64 for the large icon and is skipped if decoding
        // returns null.
        Bitmap largeIcon = ImageUtils.getBitmap(R.drawable.ic_launcher, 64, 64);
        // Android O版本适配
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, context.getPackageName());
        notificationBuilder.setSmallIcon(R.drawable.ic_launcher).setAutoCancel(true);
        // 显示时间
        if (Build.VERSION.SDK_INT >= 17) {
            notificationBuilder.setShowWhen(true);
        }
        if (largeIcon != null) {
            notificationBuilder.setLargeIcon(largeIcon);
        }
        if (!StringUtils2.isBlank(title))
            notificationBuilder.setContentTitle(title);
        if (!StringUtils2.isBlank(text))
            notificationBuilder.setContentText(text);
        if (!StringUtils2.isBlank(ticker))
            notificationBuilder.setTicker(ticker);
        // With a null intent (blank or unknown type) the notification is still posted, but tapping
        // it opens nothing.
        if (pendingIntent != null) {
            notificationBuilder.setContentIntent(pendingIntent);
        }
        notificationBuilder.setChannelId(context.getPackageName());
        Notification notification = notificationBuilder.build();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The id also comes from the narrowed clock, so each push usually adds a new notification
        // instead of replacing the previous one.
        int id = (int) System.currentTimeMillis();
        // Android O版本适配
        if (Build.VERSION.SDK_INT >= 26) {// 重要性等级为默认
            // On API 26 and later the channel must exist before notify or the notification is not
            // shown; creating a channel that already exists is harmless.
            NotificationChannel channel = new NotificationChannel(context.getPackageName(), "tag", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }
        if (notificationManager != null)
            notificationManager.notify(id, notification);
    }

    /**
     * 点击通知栏后的意图
     *
     * @param pushBean
     * @return
     */
    private Intent getClickIntent(PushBean pushBean) {
        if (pushBean == null) {
            return null;
        }
        Intent intent = null;
        String type = pushBean.getType();
        if (!StringUtils2.isBlank(type)) {
            // A blank type, or one with no case here, returns null.
            switch (type) {
                case FLAG_MAIN_ACTIVITY:   //打开主界面
                    String url = pushBean.getUrl();
                    // Type "0" without a url opens MainActivity with the bean wrapped in a
                    // one-element list under "pushbeans" and "type" set to 0; with a url it opens
                    // the web view instead.
                    if (StringUtils2.isBlank(url)) {
                        ArrayList<PushBean> pushbeans = new ArrayList<>();
                        pushbeans.add(pushBean);
                        intent = new Intent(mContext, MainActivity.class);
                        intent.putExtra("pushbeans", pushbeans);
                        intent.putExtra("type", 0);
                    } else {
                        // 打开webview界面
                        intent = new Intent(mContext, CommonWebViewActivity.class);
                        Bundle bundle = new Bundle();
                        // 相对路径拼接接口地址
                        if (StringUtils2.isLocalApiPath(url)) {
                            bundle.putString("url", ApiUrls.baseUrl + url);
                        } else {
                            bundle.putString("url", url);
                        }
                        bundle.putBoolean("right_share_visible", true);
                        bundle.putString("titleName", "系统通知");
                        intent.putExtras(bundle);
                    }
                    break;
                case FLAG_QUESTION_FIRST_ACTIVITY:   //打开提问一级界面
                    intent = new Intent(mContext, QuestionDetailActivity.class);
                    intent.putExtra("PushBean", pushBean);
                    break;
                case FLAG_COMMENT_TIMELINE_ACTIVITY:   //打开评论动态界面
                    // 根据动态的类型进行跳转，如果是0则跳转到评论列表界面，如果是动态则跳转到动态详情界面
                    String isDynamic = pushBean.getIsDynamic();
                    // An isDynamic that is blank, or neither "0" nor "1", leaves intent null, so
                    // the notification has no tap action.
                    if (!StringUtils2.isBlank(isDynamic)) {
                        if (isDynamic.equals(IS_DYNAMIC_FALSE)) {   // 跳转评论列表界面
                            intent = new Intent(mContext, CommentListActivity.class);
                            intent.putExtra("PushBean", pushBean);
                        } else if (isDynamic.equals(IS_DYNAMIC_TRUE)) { // 跳转动态详情界面
                            intent = new Intent(mContext, TimelineDetailActivity.class);
                            String key_id = pushBean.getKey_id();
                            if (!StringUtils2.isBlank(key_id)) {
                                // A non-numeric key_id leaves "askId" unset.
                                try {
                                    // The id goes in as an int extra; for example, key_id "42"
                                    // becomes askId 42.
                                    intent.putExtra("askId", Integer.valueOf(key_id));
                                } catch (NumberFormatException exception) {
                                    exception.printStackTrace();
                                }
                            }
                        }
                    }
                    break;
                case FLAG_QUESTION_SECOND_ACTIVITY:   //打开提问二级界面
                    intent = new Intent(mContext, QuestionDetailActivity.class);
                    intent.putExtra("PushBean", pushBean);
                    break;
                case FLAG_QUESTION_VIP_ACTIVITY:    //打开提问VIP界面
                    intent = new Intent(mContext, QuestionDetailVipActivity.class);
                    intent.putExtra("PushBean", pushBean);
                    break;
                case FLAG_GOODS_ORDER_DETAIL_ACTIVITY: // 打开商品订单详情界面
                    intent = new Intent(mContext, GoodsOrderDetailActivity.class);
                    // key_id serves as the order id here and as the goods id in the next case,
                    // passed on as a string without parsing.
                    String order_id = pushBean.getKey_id();
                    if (!StringUtils2.isBlank(order_id))
                        intent.putExtra("order_id", order_id);
                    break;
                case FLAG_GOODS_DETAIL_ACTIVITY:   // 打开商品详情界面
                    intent = new Intent(mContext, MerchandiseDetailActivity.class);
                    String goods_id = pushBean.getKey_id();
                    if (!StringUtils2.isBlank(goods_id))
                        intent.putExtra("goods_id", goods_id);
                    break;
                case FLAG_GOODS_LIST_ACTIVITY: // 打开商品列表界面
                    intent = new Intent(mContext, GoodsListActivity.class);
                    break;
                case FLAG_INFORMATION_ACTIVITY:          // 打开资讯界面
                    intent = new Intent(mContext, InformationActivity.class);
                    intent.putExtra("PushBean", pushBean);
                    break;
                case FLAG_CHIEF_CRITIC:   // 打开首席审题官界面
                    intent = new Intent(mContext, YidianMatchActivity.class);
                    Bundle theBundle = new Bundle();
                    theBundle.putString("titleName", "");
                    // Unlike type "0", the url here is always prefixed with baseUrl, and the title
                    // and mobpathagent_name extras are empty.
                    theBundle.putString("url", ApiUrls.baseUrl + pushBean.getUrl());
                    theBundle.putString("mobpathagent_name", "");
                    intent.putExtras(theBundle);
                    break;
                case FLAG_CASH_ACTIVITY:
                    intent = new Intent(mContext, UserCashActivity.class);
                    break;
                default:
                    break;
            }
        }
        if (intent != null) {
            // 设置跳转界面的标记
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        return intent;
    }
}
