/*
 * Sends a Umeng analytics event that carries the current category pair, a count and a payment type
 * as string attributes.
 */
package com.cybevel.cloudinstitute.util;

import android.content.Context;

import com.cybevel.cloudinstitute.base.BaseApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 购买相关统计事件
 */
public class EventUtils {

    /**
     * 带类目、数量和支付方式的事件
     */
    public static void onEvent(Context context, String eventId, String count, String payType) {
        Map<String, String> map = new HashMap<>();
        // Joins the first and second category with "、", so A and B give "A、B"; a null category
        // appears as the text "null".
        map.put("category", BaseApplication.getInstance().getFirstCategory() + "、" + BaseApplication.getInstance().getSecondCategory());
        map.put("count", count);
        map.put("payType", payType);
        MobclickAgent.onEvent(context, eventId, map);
    }
}
