/*
 * Keeps the Application and the startup argument array in static fields so any code can reach them
 * without being handed a Context. init must run before any getter, because each getter throws a
 * RuntimeException while the field it reads is still null; getContext returns the
 * application-level Context instead of the Application itself.
 */
package com.cybevel.cloudinstitute2.common;

import android.app.Application;
import android.content.Context;

public class CommonModule {
    private static Application application;
    private static String[] appArgs;

    //获取application和appArgs
    public static void init(Application application, String[] appArgs) {
        CommonModule.application = application;
        CommonModule.appArgs = appArgs;
    }


    public static Application getApplication() {
        if (application == null) {
            throw new RuntimeException("CommonModule未初始化init()");
        }
        return application;
    }

    public static Context getContext() {
        if (application == null) {
            throw new RuntimeException("CommonModule未初始化init()");
        }
        return application.getApplicationContext();
    }

    public static String[] getAppArgs() {
        if (appArgs == null) {
            throw new RuntimeException("CommonModule未初始化init()");
        }
        return appArgs;
    }
}
