/*
 * Times page visits in memory and saves each finished visit to the local database. startPage keeps
 * a record keyed by page id, holding the header's user and category and the start time. endPage
 * looks that record up, fills in the duration and the formatted start and end times, and inserts
 * it through the DAO, where the upload later reads it. The map is static and unsynchronized and is
 * shared by all callers.
 */
package com.cybevel.analytics;

import com.cybevel.analytics.gen.AnalyticsDbManager;
import com.cybevel.analytics.info.AnalyticsHeaderInfo;
import com.cybevel.analytics.info.PageStatRecord;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class PageStatTracker {
    /**
     * Holds one record per page id; a second startPage for the same id replaces the earlier
     * record, so only the latest start is timed.
     */
    private static HashMap<String, PageStatRecord> pageStats = new HashMap<>();

    public static void startPage(AnalyticsHeaderInfo headerInfo, String pageId, String value) {
        PageStatRecord statRecord = new PageStatRecord();
        statRecord.setPageId(pageId);
        statRecord.setValue(value);
        statRecord.setValueId(null);
        statRecord.setUserId(headerInfo.getUser_id());
        statRecord.setCategoryId(headerInfo.getCategory_id());
        long startTime = System.currentTimeMillis();
        statRecord.setStartTimestamp(startTime);
        pageStats.put(pageId, statRecord);
    }

    public static void endPage(String pageId) {
        PageStatRecord statRecord = pageStats.get(pageId);
        // An endPage with no matching startPage is ignored.
        if (statRecord == null) return;
        long endTime = System.currentTimeMillis();
        long startTime = statRecord.getStartTimestamp();
        // Example: a start of 10000 ms and an end of 12500 ms give a duration of 2500 ms.
        long duration = endTime - startTime;
        statRecord.setDuration(duration);
        statRecord.setStartTime(formatTime(startTime));
        statRecord.setEndTime(formatTime(endTime));
        AnalyticsDbManager analyticsDbManager = AnalyticsDbManager.getInstance();
        // If the database manager was never initialized, the record is timed but not stored.
        if (analyticsDbManager != null) {
            analyticsDbManager.getDaoSession().getPageStatRecordDao().insert(statRecord);
        }
    }

    /**
     * Formats in local time as "yyyy-MM-dd HH:mm:ss" and returns an empty string if formatting
     * throws. A new formatter is made on each call, so no SimpleDateFormat state is shared between
     * threads.
     */
    private static String formatTime(long millis) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return dateFormat.format(new Date(millis));
        } catch (Exception e) {

        }
        return "";
    }
}
