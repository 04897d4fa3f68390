/*
 * Lets a process find and publish services through provider calls made on
 * ServiceProvider.getContext(). initialize reports a binder for this process and registers a
 * receiver that evicts names from ServiceCache. getService checks ServiceCache first; on a miss it
 * asks the provider for an implementation class name, builds the service with RemoteServiceFactory
 * and caches any non-null result. Publishing stores a factory in ServiceCache and then registers
 * the interface with the provider, while unpublishService and shutdown send only this process's
 * pid.
 */
package com.cybevel.analytics.servicemanager;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Process;

import com.cybevel.analytics.servicemanager.compat.BundleCompat;
import com.cybevel.analytics.servicemanager.compat.ProviderCall;
import com.cybevel.analytics.servicemanager.local.ServiceCache;

/**
 * 外部获取服务的入口类
 */
public class AnalyticsServiceManager {

    /**
     * Set by initialize and used there to register the receiver; it stays null until initialize
     * runs.
     */
    public static Application application;

    public static void initialize(Application app) {
        application = app;
        Bundle extras = new Bundle();
        int myPid = Process.myPid();
        extras.putInt("pid", myPid);
        // The binder name joins the class name with the pid, so pid 1234 gives
        // "…ServiceBinder_1234" and each process reports a distinct name.
        BundleCompat.putBinder(extras, "binder", new ServiceBinder(ServiceBinder.class.getName() + "_" + myPid));
        ProviderCall.call(ServiceProvider.getContext(), "report_binder", null, extras);
        application.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Dropping the cached entry makes the next getService for that name query the
                // provider again.
                ServiceCache.remove(intent.getStringExtra("name"));
            }
        }, new IntentFilter("com.limpoxe.support.action.SERVICE_DIE_OR_CLEAR"));
    }

    /**
     * Uses this class's own loader to build the service.
     */
    public static Object getService(String interfaceName) {
        return getService(interfaceName, AnalyticsServiceManager.class.getClassLoader());
    }

    /**
     * 获取mainprocess提供的service, 不要缓存获取到的服务，如果存在缓存自行做好失效处理
     *
     * @param interfaceName 接口名字, 必须是接口类的完整名字, 不能是类名或简单类名
     * @return 获取到的服务，可直接强制转换成接口使用。
     */
    public static Object getService(String interfaceName, ClassLoader classLoader) {
        //优先从缓存获取
        Object service = ServiceCache.get(interfaceName);
        // The provider is queried only on a cache miss; a null bundle or a missing result key
        // makes the method return null.
        if (service == null) {
            Bundle bundle = ProviderCall.call(ServiceProvider.getContext(), "query_interface", interfaceName, null);
            if (bundle != null) {
                String implClassName = bundle.getString("query_interface_result");
                if (implClassName != null) {
                    service = RemoteServiceFactory.create(interfaceName, implClassName, classLoader);
                    // Null results are not cached, so a later call tries the provider again.
                    if (service != null) {
                        ServiceCache.put(interfaceName, service);
                    }
                }
            }
        }
        return service;
    }

    /**
     * 发布服务实现类的完整类名，注意要求实现类必须要有默认的无参构造方法。
     * 内部实现为将实现类用的ClassLoader加载实现类作为默认的工厂类发布。
     *
     * @param interfaceName 接口类名
     * @param implClassName 实现类名
     */
    public static void publishService(String interfaceName, final String implClassName) {
        publishServiceByClassName(interfaceName, implClassName, AnalyticsServiceManager.class.getClassLoader());
    }

    /**
     * 发布服务实现类的完整类名，注意要求实现类必须要有默认的无参构造方法。
     * 内部实现为将实现类用传入的ClassLoader加载实现类作为默认的工厂类发布。
     *
     * @param interfaceName 接口类名
     * @param implClassName 实现类名
     * @param classLoader   加载实现类用的classLoader
     */
    public static void publishServiceByClassName(String interfaceName, final String implClassName, final ClassLoader classLoader) {
        // The factory loads the implementation class again on each call to create or
        // interfaceName, using the given loader.
        publishServiceWithFactory(interfaceName, new ServiceCache.ServiceFactory() {
            @Override
            public Object create() {
                try {
                    Class<?> aClass = classLoader.loadClass(implClassName);
                    // newInstance needs an accessible no-arg constructor; any of the three caught
                    // exceptions makes create return null.
                    return aClass.newInstance();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public String interfaceName() {
                try {
                    Class<?> aClass = classLoader.loadClass(implClassName);
                    // Reports the first interface the class declares, which need not equal the
                    // interfaceName argument; a class declaring no interfaces makes this index
                    // throw, and that exception is not caught.
                    return aClass.getInterfaces()[0].getName();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                return null;
            }
        });

    }

    /**
     * 使用服务工厂类来发布一个service
     *
     * @param interfaceName 接口名字
     * @param factory       服务工厂类
     */
    public static void publishServiceWithFactory(String interfaceName, ServiceCache.ServiceFactory factory) {
        //缓存服务
        ServiceCache.putFactory(interfaceName, factory);
        //向主进程登记本进程提供的服务接口名
        int myPid = Process.myPid();
        Bundle bundle = new Bundle();
        bundle.putInt("pid", myPid);
        // interfaceName() runs now, so for class-name factories the implementation class is loaded
        // at publish time.
        bundle.putString("interface", factory.interfaceName());
        ProviderCall.call(ServiceProvider.getContext(), "publish_service", interfaceName, bundle);
    }


    /**
     * 清理掉在mainprocess中本进程的服务映射关系
     */
    public static void unpublishService() {
        // Only the pid is sent, without interface names.
        int myPid = Process.myPid();
        Bundle bundle = new Bundle();
        bundle.putInt("pid", myPid);
        ProviderCall.call(ServiceProvider.getContext(), "unpublish_service", null, bundle);
    }

    /**
     * 退出应用时撤下本进程发布的服务
     */
    public static void shutdown() {
        // Shutdown does nothing beyond unpublishing.
        unpublishService();
    }

}
