/*
 * Stand-in for the Polyv video SDK's quality-of-service statistics (not served here): reports are
 * taken and dropped; nothing is sent or kept.
 */
package com.easefun.polyvsdk;

public class PolyvQOSAnalytics {

    public static String getQOSAnalyticsParam() {
        return "";
    }

    public static void error(String pid, String vid, String... fields) {
    }
}
