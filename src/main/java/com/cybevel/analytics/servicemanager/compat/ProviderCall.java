/*
 * A thin guard in front of ServiceProvider.call. It does nothing and returns null when no context
 * is available.
 */
package com.cybevel.analytics.servicemanager.compat;

import android.content.Context;
import android.os.Bundle;

import com.cybevel.analytics.servicemanager.ServiceProvider;

/**
 * 调用服务登记处
 */
public class ProviderCall {

    /**
     * Null, and nothing is done, while there is no context, that is before
     * AnalyticsServiceManager.initialize.
     */
    public static Bundle call(Context context, String method, String arg, Bundle extras) {
        if (context == null) {
            return null;
        }
        // The method, arg and extras are passed on unchanged, and ServiceProvider's result is
        // returned as is.
        return ServiceProvider.call(context, method, arg, extras);
    }
}
