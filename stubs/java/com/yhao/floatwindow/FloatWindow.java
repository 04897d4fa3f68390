/*
 * Stand-in for FloatWindow (com.yhao.floatwindow, JitPack only): get() gives the float window that
 * is shown (an IFloatWindow in the library; here a plain Object, as its callers only test it for
 * null), destroy() destroys it. Nothing here creates a float window, so there is none to give or
 * destroy.
 */
package com.yhao.floatwindow;

public class FloatWindow {

    public static Object get() {
        return null;
    }

    public static void destroy() {
    }
}
