package com.cybevel.analytics.util;

/**
 * 统计上报地址
 */
public class RequestUrlBuilder {

    /**
     * Events go to baseUrl/api/analytics/event, a batch type such as "pagemain" to
     * baseUrl/api/analytics/pagemain. Debug reports carry debug=1.
     */
    public static String build(boolean debug, String baseUrl, String type) {
        // baseUrl is used as given, so a trailing '/' yields "//api".
        String url = baseUrl + "/api/analytics/" + (type == null ? "event" : type);
        return debug ? url + "?debug=1" : url;
    }
}
