/*
 * Dispatches JPush broadcasts by action. Custom messages are rebroadcast inside the app only while
 * MainActivity reports the app in the foreground. A received notification's extra JSON becomes a
 * PushBean announced through an ordered MESSAGE_COUNT broadcast and two EventBus events. For a
 * tapped notification, the PushBean type picks the activity to open. Each path that needs the
 * extra returns quietly when it is blank, is not valid JSON for PushBean, or parses to null.
 */
package com.cybevel.cloudinstitute.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.cybevel.cloudinstitute.data.PushBean;
import com.cybevel.cloudinstitute.event.InformationEvent;
import com.cybevel.cloudinstitute.event.UpdateGoldEvent;
import com.cybevel.cloudinstitute.ui.activity.CommentListActivity;
import com.cybevel.cloudinstitute.ui.activity.GoodsListActivity;
import com.cybevel.cloudinstitute.ui.activity.GoodsOrderDetailActivity;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.ui.activity.MerchandiseDetailActivity;
import com.cybevel.cloudinstitute.ui.activity.QuestionDetailActivity;
import com.cybevel.cloudinstitute.ui.activity.QuestionDetailVipActivity;
import com.cybevel.cloudinstitute.ui.activity.TimelineDetailActivity;
import com.cybevel.cloudinstitute2.util.StringUtils2;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";


    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // An intent without extras is ignored for every action.
        if (bundle != null) {

            if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
                bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);

            } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
                //接收到自定义消息，也就是无通知栏样式消息
                sendMessageBroadcast(context, bundle);

            } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {

                bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
                Gson gson = new Gson();
                // A blank payload ends handling before any broadcast or event is sent.
                String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
                if (StringUtils2.isBlank(extra)) {
                    return;
                }
                PushBean pushBean;
                try {
                    // Malformed JSON throws a JsonParseException subtype, which is caught and ends
                    // handling silently. Input such as "null" yields a null bean, which is checked
                    // next.
                    pushBean = gson.fromJson(extra, PushBean.class);
                } catch (JsonParseException e) {
                    return;
                }
                if (pushBean == null) {
                    return;
                }
                // The bean goes out twice: as the PushBean extra of an ordered MESSAGE_COUNT
                // broadcast that requires no receiver permission, and as an InformationEvent on
                // the default EventBus.
                Intent intent1 = new Intent();
                intent1.setAction("MESSAGE_COUNT");
                intent1.putExtra("PushBean", pushBean);
                context.sendOrderedBroadcast(intent1, null);
                EventBus.getDefault().post(new InformationEvent(pushBean));

                // Posted on every parsed notification, whatever the bean's type.
                EventBus.getDefault().post(new UpdateGoldEvent(7005));
            } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
                Gson gson = new Gson();
                String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
                if (StringUtils2.isBlank(extra)) {
                    return;
                }
                PushBean pushBean;
                try {
                    pushBean = gson.fromJson(extra, PushBean.class);
                } catch (JsonParseException e) {
                    return;
                }
                if (pushBean == null) {
                    return;
                }
                // The type is matched as a string against "0" to "7". Any other value, such as "8"
                // or " 1", opens nothing.
                String type = pushBean.getType();
                if (StringUtils2.isBlank(type)) {
                    return;
                }
                Intent intent1;
                String mYkeyid;
                // Type "0" wraps the single bean in an ArrayList under "pushbeans" with int type
                // 0. Each launch here adds FLAG_ACTIVITY_NEW_TASK, which Android requires when
                // starting an activity from a non-activity context such as a receiver, plus
                // FLAG_ACTIVITY_CLEAR_TOP.
                if (type.equals("0")) {
                    ArrayList<PushBean> pushbeans = new ArrayList<>();
                    pushbeans.add(pushBean);
                    intent1 = new Intent(context, MainActivity.class);
                    intent1.putExtra("pushbeans", pushbeans);
                    intent1.putExtra("type", 0);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent1);
                } else if (type.equals("1")) {
                    intent1 = new Intent(context, QuestionDetailActivity.class);
                    intent1.putExtra("PushBean", pushBean);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent1);
                } else if (type.equals("2")) {
                    // isDynamic "0" opens the comment list with the bean, and "1" opens the
                    // timeline detail with only an askId. A missing or non-numeric value parses to
                    // -1 and, like any other number, opens nothing.
                    int isDynamic = StringUtils2.parseIntOrDefault(pushBean.getIsDynamic(), -1);
                    if (isDynamic == 0) {
                        intent1 = new Intent(context, CommentListActivity.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent1.putExtra("PushBean", pushBean);
                        context.startActivity(intent1);
                    } else if (isDynamic == 1) {
                        intent1 = new Intent(context, TimelineDetailActivity.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // When key_id is empty or not a plain integer, "askId" is not set and the
                        // detail screen starts without it.
                        mYkeyid = pushBean.getKey_id();
                        if (!StringUtils2.isBlank(mYkeyid)) {
                            try {
                                intent1.putExtra("askId", Integer.valueOf(mYkeyid));
                            } catch (NumberFormatException exception) {
                                exception.printStackTrace();
                            }
                        }
                        context.startActivity(intent1);
                    }
                } else if (type.equals("3")) {
                    intent1 = new Intent(context, QuestionDetailActivity.class);
                    intent1.putExtra("PushBean", pushBean);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent1);
                } else if (type.equals("4")) {
                    intent1 = new Intent(context, QuestionDetailVipActivity.class);
                    intent1.putExtra("PushBean", pushBean);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent1);
                } else if (type.equals("5")) {
                    //跳转到兑换物品详情
                    mYkeyid = pushBean.getKey_id();
                    // Types "5" and "6" pass key_id as a String extra (order_id or goods_id), and
                    // they start the screen even when key_id is blank.
                    intent1 = new Intent(context, GoodsOrderDetailActivity.class);
                    if (!StringUtils2.isBlank(mYkeyid)) {
                        intent1.putExtra("order_id", mYkeyid);
                    }
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent1);
                } else if (type.equals("6")) {
                    //跳转到商品详情
                    intent1 = new Intent(context, MerchandiseDetailActivity.class);
                    mYkeyid = pushBean.getKey_id();
                    if (!StringUtils2.isBlank(mYkeyid)) {
                        intent1.putExtra("goods_id", mYkeyid);
                    }
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent1);
                } else if (type.equals("7")) {
                    //跳转到兑换物品列表
                    intent1 = new Intent(context, GoodsListActivity.class);
                    // Type "7" opens the goods list and passes no bean or id.
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent1);
                }

            } else if (!JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())
                    && JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
                // An action equal to ACTION_CONNECTION_CHANGE always passes the rich-push test, so
                // this branch runs for connection changes only.
                intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            }
        }
    }

    /**
     * Forwards a custom message as a MESSAGE_RECEIVED_ACTION broadcast only while
     * MainActivity.isAppForeground is set; otherwise the message is dropped here. Non-blank text
     * goes in "message". The raw extras string goes in "extras" only if it parses as a non-empty
     * JSON object: "{}" is left out, while {"a":1} is sent as the original string.
     */
    private void sendMessageBroadcast(Context context, Bundle bundle) {
        if (MainActivity.isAppForeground && bundle != null) {
            String title = bundle.getString(JPushInterface.EXTRA_MESSAGE);
            String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
            Intent msgIntent = new Intent("com.cybevel.cloudinstitute.MESSAGE_RECEIVED_ACTION");
            if (!StringUtils2.isBlank(title)) {
                msgIntent.putExtra("message", title);
            }
            if (!StringUtils2.isBlank(extras)) {
                try {
                    JSONObject extrasJson = new JSONObject(extras);
                    if (extrasJson != null && extrasJson.length() > 0) {
                        msgIntent.putExtra("extras", extras);
                    }
                } catch (JSONException e) {
                    // extras that are not valid JSON are not forwarded
                }
            }
            // The broadcast is sent even when neither extra was attached.
            context.sendBroadcast(msgIntent);
        }
    }
}
