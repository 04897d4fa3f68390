package com.cybevel.analytics;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.cybevel.analytics.gen.AnalyticsDbManager;
import com.cybevel.analytics.sender.HttpAnalyticsSender;
import com.cybevel.analytics.servicemanager.AnalyticsServiceManager;

public class AnalyticsService extends Service {
    /**
     * Static and null until the service's onCreate has run.
     */
    public static String deviceId;

    @Override
    public void onCreate() {
        super.onCreate();
        deviceId = AnalyticsAgent.getDeviceId(this);
        AnalyticsDbManager.init(this);
        // AnalyticsReporter looks the sender up under this service's class name.
        AnalyticsServiceManager.publishService(AnalyticsService.class.getName(), HttpAnalyticsSender.class.getName());

        // On O and later the service is started with startForegroundService, so it must call
        // startForeground promptly or the system stops it. Its notification goes on the app's
        // channel (the package name, as UMMessageModel creates it); one without a channel is refused.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(new NotificationChannel(getPackageName(), "tag", NotificationManager.IMPORTANCE_DEFAULT));
            startForeground(1,new Notification.Builder(this, getPackageName()).build());
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
