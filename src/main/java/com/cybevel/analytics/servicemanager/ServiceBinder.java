/*
 * A Binder whose descriptor is the given name, with no local interface attached.
 */
package com.cybevel.analytics.servicemanager;

import android.os.Binder;

/**
 * 本进程交给服务登记处的binder，以名字区分
 */
public class ServiceBinder extends Binder {

    public ServiceBinder(String name) {
        attachInterface(null, name);
    }
}
