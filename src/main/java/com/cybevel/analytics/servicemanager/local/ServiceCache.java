/*
 * Two static, process-wide maps keyed by service name: one for service objects already obtained,
 * one for the factories this process publishes. Every accessor is synchronized on the class, so
 * calls from different threads are serialized.
 */
package com.cybevel.analytics.servicemanager.local;

import java.util.HashMap;

/**
 * 本进程的服务缓存：已取到的服务，和本进程发布服务用的工厂
 */
public class ServiceCache {
    /**
     * Keys and values may be null because HashMap allows it. A get on an unknown name returns
     * null, the same as a stored null.
     */
    private static final HashMap<String, Object> services = new HashMap<>();
    private static final HashMap<String, ServiceFactory> factories = new HashMap<>();

    public static synchronized Object get(String name) {
        return services.get(name);
    }

    public static synchronized void put(String name, Object service) {
        services.put(name, service);
    }

    public static synchronized void remove(String name) {
        services.remove(name);
    }

    public static synchronized ServiceFactory getFactory(String name) {
        return factories.get(name);
    }

    public static synchronized void putFactory(String name, ServiceFactory factory) {
        // A second putFactory under the same name replaces the earlier factory.
        factories.put(name, factory);
    }

    public interface ServiceFactory {
        Object create();

        /**
         * The name of the interface the created service implements.
         */
        String interfaceName();
    }
}
