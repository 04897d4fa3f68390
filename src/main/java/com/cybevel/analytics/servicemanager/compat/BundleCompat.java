/*
 * Reads and writes binders and arbitrary objects in a Bundle across SDK levels. From API 18 the
 * public binder accessors are used; below that, hidden Bundle methods are reached by name through
 * ReflectUtil.
 */
package com.cybevel.analytics.servicemanager.compat;

import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.ArrayMap;

import com.cybevel.analytics.servicemanager.util.ReflectUtil;

import java.util.Map;

/**
 * Bundle兼容类
 */
public class BundleCompat {

	public static IBinder getBinder(Bundle bundle, String name) {
		if (Build.VERSION.SDK_INT >= 18) {
			return bundle.getBinder(name);
		} else {
			// ReflectUtil returns null on any reflection failure, so getBinder then returns null.
			return (IBinder) ReflectUtil.invokeMethod(bundle, Bundle.class, "getIBinder", new Class[]{String.class}, new Object[]{name});
		}
	}

	public static void putBinder(Bundle bundle, String name, IBinder binder) {
		if (Build.VERSION.SDK_INT >= 18) {
			bundle.putBinder(name, binder);
		} else {
			ReflectUtil.invokeMethod(bundle, Bundle.class, "putIBinder", new Class[]{String.class, IBinder.class}, new Object[]{name, binder});
		}
	}
	
	@SuppressWarnings("unchecked")
	public static void putObject(Bundle bundle, String key, Object object) {
		if(Build.VERSION.SDK_INT < 19) {
			// unparcel is invoked first so that mMap is filled before the key is inserted
			// directly, bypassing the typed put methods.
			ReflectUtil.invokeMethod(bundle, Bundle.class, "unparcel", (Class[])null, (Object[])null);
			// If the field lookup fails, getField returns null and the put below throws a
			// NullPointerException.
			Map<String, Object> mMap = (Map<String, Object>) ReflectUtil.getField(bundle, Bundle.class, "mMap");
			mMap.put(key, object);
		} else if (Build.VERSION.SDK_INT == 19)  {
			ReflectUtil.invokeMethod(bundle, Bundle.class, "unparcel", (Class[])null, (Object[])null);
			ArrayMap<String, Object> mMap = (ArrayMap<String, Object>) ReflectUtil.getField(bundle, Bundle.class, "mMap");
			mMap.put(key, object);
		} else if (Build.VERSION.SDK_INT > 19)  {
			// Above API 19 both unparcel and mMap are looked up on BaseBundle, because the
			// declared-member lookups do not search superclasses.
			ReflectUtil.invokeMethod(bundle, BaseBundle.class, "unparcel", (Class[])null, (Object[])null);
			ArrayMap<String, Object> mMap = (ArrayMap<String, Object>) ReflectUtil.getField(bundle, BaseBundle.class, "mMap");
			mMap.put(key, object);
		}
	}
}
