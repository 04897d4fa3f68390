/*
 * Builds a service object from the factory this process published under a name, and only if it
 * implements the named interface. It returns null in every failure case: no factory for the name,
 * the interface class cannot be loaded, or the created object does not implement it.
 */
package com.cybevel.analytics.servicemanager;

import com.cybevel.analytics.servicemanager.local.ServiceCache;

/**
 * 按登记处查到的接口名创建服务：用发布时留下的工厂创建，且必须实现该接口
 */
public class RemoteServiceFactory {

    public static Object create(String name, String interfaceName, ClassLoader classLoader) {
        ServiceCache.ServiceFactory factory = ServiceCache.getFactory(name);
        if (factory == null) {
            return null;
        }
        try {
            // The interface is loaded through the caller's class loader before the factory runs,
            // so an unknown interface name never creates a service.
            Class<?> anInterface = classLoader.loadClass(interfaceName);
            Object service = factory.create();
            // A service of the wrong type is dropped and null is returned, the same as a missing
            // factory.
            return anInterface.isInstance(service) ? service : null;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
}
