/*
 * In-process registry of published services, driven by call with a method string. publish_service
 * stores the extras bundle under the name given in arg. query_interface returns that bundle's
 * "interface" string in a new bundle under "query_interface_result". unpublish_service removes
 * every entry whose "pid" matches and sends a clear broadcast for each one. The map is static and
 * call is synchronized on the class, so every caller shares one registry.
 */
package com.cybevel.analytics.servicemanager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 服务登记处：记录各进程发布的服务名、接口名和进程id，供getService查询
 */
public class ServiceProvider {
    /**
     * Service name to the bundle it was published with (its "pid" and "interface").
     */
    private static final HashMap<String, Bundle> services = new HashMap<>();

    public static Context getContext() {
        return AnalyticsServiceManager.application;
    }

    /**
     * extras must be non-null for unpublish_service, because the pid is read from it.
     */
    public static synchronized Bundle call(Context context, String method, String arg, Bundle extras) {
        switch (method) {
            case "publish_service":
                // A second publish under the same name replaces the earlier bundle.
                services.put(arg, extras);
                return null;
            case "query_interface":
                Bundle published = services.get(arg);
                // An unknown name, like an unknown method, yields null.
                if (published == null) {
                    return null;
                }
                Bundle result = new Bundle();
                result.putString("query_interface_result", published.getString("interface"));
                return result;
            case "unpublish_service":
                // Every service of the pid is dropped, and the processes are told to forget their
                // cached instances.
                int pid = extras.getInt("pid");
                Iterator<Map.Entry<String, Bundle>> it = services.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, Bundle> entry = it.next();
                    if (entry.getValue().getInt("pid") == pid) {
                        it.remove();
                        // Only this app's package receives the broadcast, one for each removed
                        // name.
                        Intent intent = new Intent("com.limpoxe.support.action.SERVICE_DIE_OR_CLEAR");
                        intent.setPackage(context.getPackageName());
                        intent.putExtra("name", entry.getKey());
                        context.sendBroadcast(intent);
                    }
                }
                return null;
            default:
                return null;
        }
    }
}
