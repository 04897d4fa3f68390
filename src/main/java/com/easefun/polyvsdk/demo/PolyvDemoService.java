/*
 * A service that refuses binding: onBind returns null, and no other behaviour is defined.
 */
package com.easefun.polyvsdk.demo;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 交给PolyvSDKClient的下载通知服务
 */
public class PolyvDemoService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
