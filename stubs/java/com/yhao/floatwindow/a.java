/*
 * Stand-in for FloatWindow (com.yhao.floatwindow, JitPack only), under the short names its callers
 * use: a() gives the float window that is shown, b() destroys it. Nothing here creates a float
 * window, so there is none to give or destroy.
 */
package com.yhao.floatwindow;

public class a {

    public static Object a() {
        return null;
    }

    public static void b() {
    }
}
