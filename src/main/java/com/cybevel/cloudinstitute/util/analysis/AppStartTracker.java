/*
 * Sends an app-start report to AnalyticsAgent with a freshly built header; MobclickAgent is not
 * called.
 */
package com.cybevel.cloudinstitute.util.analysis;

import com.cybevel.analytics.AnalyticsAgent;
import com.cybevel.analytics.info.AnalyticsHeaderInfo;

public class AppStartTracker extends AnalyticsReporter {

    public static void reportAppStart() {
        AnalyticsHeaderInfo headerInfo = buildHeaderInfo();
        AnalyticsAgent.onAppStart(headerInfo);
    }
}
