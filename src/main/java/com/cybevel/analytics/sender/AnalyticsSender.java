/*
 * Defines the contract between AnalyticsReporter and the transport that delivers events and page
 * timings. Every method except uploadPageStats may throw, and the reporter catches whatever they
 * throw.
 */
package com.cybevel.analytics.sender;

import com.cybevel.analytics.info.AnalyticsHeaderInfo;

import java.util.HashMap;

public interface AnalyticsSender {
    void reportEvent(AnalyticsHeaderInfo headerInfo, String eventId, HashMap<String, String> valueMap) throws Exception;

    void reportEventWithDuration(AnalyticsHeaderInfo headerInfo, String eventId, HashMap<String, String> valueMap, long duration) throws Exception;

    void startPage(AnalyticsHeaderInfo headerInfo, String pageId, String value) throws Exception;

    void endPage(AnalyticsHeaderInfo headerInfo, String pageId, String value) throws Exception;

    void uploadPageStats(AnalyticsHeaderInfo headerInfo);
}
