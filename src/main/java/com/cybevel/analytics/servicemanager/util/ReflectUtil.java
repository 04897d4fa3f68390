/*
 * Invokes a declared method or reads a declared field by name on a given class, forcing it
 * accessible first. When one of the caught exceptions is thrown, its stack trace is printed and
 * null is returned instead.
 */
package com.cybevel.analytics.servicemanager.util;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 反射工具类
 */
public class ReflectUtil {

    public static Object invokeMethod(Object object, Class clazz, String method, Class[] pt, Object[] args) {
        try {
            // getDeclaredMethod searches only the given class, not its superclasses, so callers
            // must pass the class that declares the method.
            Method m = clazz.getDeclaredMethod(method, pt);
            if (!m.isAccessible()) {
                m.setAccessible(true);
            }
            // A null object works for static methods; a method that returns null looks the same to
            // callers as a failure.
            return m.invoke(object, args);
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Object getField(Object object, Class clazz, String field) {
        try {
            Field f = clazz.getDeclaredField(field);
            if (!f.isAccessible()) {
                f.setAccessible(true);
            }
            // Primitive field values come back boxed.
            return f.get(object);
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }
}
