/*
 * Gives app code one static entry point for analytics. startAnalyticsService starts the background
 * service, whose onCreate registers the sender; every other method then looks that sender up under
 * the service's class name and forwards the call. If no sender is registered yet, a forwarding
 * method does nothing, and it prints and swallows any exception the sender throws, so callers
 * never see a failure. Callers should start the service before reporting, pair startPage and
 * endPage by the same page id, and call uploadPageStats later to send the stored page records.
 */
package com.cybevel.analytics;

import android.app.Application;
import android.content.Intent;
import android.os.Build;

import com.cybevel.analytics.sender.AnalyticsSender;
import com.cybevel.analytics.info.AnalyticsHeaderInfo;
import com.cybevel.analytics.servicemanager.AnalyticsServiceManager;

import java.util.HashMap;

public class AnalyticsReporter {
    /**
     * 启动AnalyticsService
     */
    public static void startAnalyticsService(Application application) {
        Intent startIntent = new Intent(application, AnalyticsService.class);
        // On Android O and later the service is started as a foreground service, so the service
        // must call startForeground itself soon after starting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            application.startForegroundService(startIntent);
        } else {
            application.startService(startIntent);
        }
    }

    /**
     * 上传带时长的事件
     *
     * @param headerInfo 请求头信息
     * @param pageId     页面id
     * @param time       时长
     */
    public static void reportEventWithDuration(AnalyticsHeaderInfo headerInfo, String pageId, long time) {
        // An empty map is passed, so only the event id and the duration are sent; a time of 0 or
        // less falls through to the plain event path in reportEvent.
        reportEvent(headerInfo, pageId, new HashMap<String, String>(), time);
    }

    /**
     * 页面内事件统计
     *
     * @param headerInfo 请求头信息
     * @param eventId    事件id
     * @param valueMap   页面统计需要上传的值
     * @param time       时长，大于0时随事件一起上传
     */
    public static void reportEvent(AnalyticsHeaderInfo headerInfo, String eventId, HashMap<String, String> valueMap, long time) {
        // This returns null until AnalyticsService.onCreate has published the sender under this
        // key, so events reported before then are dropped without notice.
        AnalyticsSender sender = (AnalyticsSender) AnalyticsServiceManager.getService(AnalyticsService.class.getName());
        if (sender != null) {
            try {
                // Example: a time of 1500 calls reportEventWithDuration with duration 1500, while
                // a time of 0 or -1 sends the event with no duration.
                if (time > 0) {
                    sender.reportEventWithDuration(headerInfo, eventId, valueMap, time);
                } else {
                    sender.reportEvent(headerInfo, eventId, valueMap);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 启动页面统计
     *
     * @param headerInfo 请求头信息
     * @param pageId     页面id
     * @param value      页面统计需要上传的值
     */
    public static void startPage(AnalyticsHeaderInfo headerInfo, String pageId, String value) {
        AnalyticsSender sender = (AnalyticsSender) AnalyticsServiceManager.getService(AnalyticsService.class.getName());
        if (sender != null) {
            try {
                sender.startPage(headerInfo, pageId, value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Ends the visit started with the same pageId. The HTTP sender uses only pageId here and
     * stores the finished record locally, so the record reaches the server only on a later
     * uploadPageStats.
     */
    public static void endPage(AnalyticsHeaderInfo headerInfo, String pageId, String value) {
        AnalyticsSender sender = (AnalyticsSender) AnalyticsServiceManager.getService(AnalyticsService.class.getName());
        if (sender != null) {
            try {
                sender.endPage(headerInfo, pageId, value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 批量上传数据
     *
     * @param headerInfo 请求头信息
     */
    public static void uploadPageStats(AnalyticsHeaderInfo headerInfo) {
        AnalyticsSender sender = (AnalyticsSender) AnalyticsServiceManager.getService(AnalyticsService.class.getName());
        if (sender != null) {
            try {
                sender.uploadPageStats(headerInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
