/*
 * Static entry point to the in-house analytics. Callers pass an AnalyticsHeaderInfo with each
 * event or page call, and the agent forwards it to AnalyticsReporter, which does the recording and
 * uploading. onActivityCreate, or the constructor, starts the analytics service on the application
 * object, and onAppStart uploads the stored page stats. getDeviceId keeps one random UUID per
 * installation in a private SharedPreferences file.
 */
package com.cybevel.analytics;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.cybevel.analytics.info.AnalyticsHeaderInfo;

import java.util.HashMap;
import java.util.UUID;

/**
 * 自有统计的入口：启动统计服务，把事件和页面统计交给AnalyticsReporter，提供本机的设备id
 */
public class AnalyticsAgent {

    /**
     * Creating the agent with an activity starts the analytics service, as onActivityCreate does.
     */
    public AnalyticsAgent(Activity activity) {
        onActivityCreate(activity);
    }

    /**
     * 启动页创建时启动统计服务
     */
    public static void onActivityCreate(Activity activity) {
        AnalyticsReporter.startAnalyticsService(activity.getApplication());
    }

    /**
     * App start uploads the page stats stored since the last upload.
     */
    public static void onAppStart(AnalyticsHeaderInfo headerInfo) {
        AnalyticsReporter.uploadPageStats(headerInfo);
    }

    public static void onEvent(AnalyticsHeaderInfo headerInfo, String eventId, long time) {
        // A plain event is the same report with null params.
        AnalyticsReporter.reportEvent(headerInfo, eventId, null, time);
    }

    public static void onEventWithParams(AnalyticsHeaderInfo headerInfo, String eventId, HashMap<String, String> params, long time) {
        AnalyticsReporter.reportEvent(headerInfo, eventId, params, time);
    }

    public static void onPageStart(AnalyticsHeaderInfo headerInfo, String pageId, String value) {
        AnalyticsReporter.startPage(headerInfo, pageId, value);
    }

    public static void onPageEnd(AnalyticsHeaderInfo headerInfo, String pageId, String value) {
        AnalyticsReporter.endPage(headerInfo, pageId, value);
    }

    /**
     * 本机的设备id：第一次取时生成，之后一直相同
     */
    public static synchronized String getDeviceId(Context context) {
        // The id is kept under "device_id" in the "analytics_agent" preferences file, so it lasts
        // across restarts but not after the app's data is cleared.
        SharedPreferences sp = context.getSharedPreferences("analytics_agent", Context.MODE_PRIVATE);
        String deviceId = sp.getString("device_id", null);
        // The method is synchronized on the class, so two first calls cannot create two different
        // UUIDs; apply() writes to disk later, but the in-memory preferences already hold the new
        // value.
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            sp.edit().putString("device_id", deviceId).apply();
        }
        return deviceId;
    }

    /**
     * The uuid web pages ask for is the device id.
     */
    public static String getUuid(Context context) {
        return getDeviceId(context);
    }
}
