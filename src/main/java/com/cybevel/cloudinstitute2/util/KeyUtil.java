/*
 * Returns true unless the device has both a back key and a home key, so a device missing either
 * key counts as lacking physical keys.
 */
package com.cybevel.cloudinstitute2.util;

import android.view.KeyCharacterMap;
import android.view.KeyEvent;

/**
 * 操作系统key相关工具
 */

public class KeyUtil {
    /**
     *检测手机虚拟键是否存在
     */
    public static boolean lacksPhysicalKeys() {
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        boolean hasHomeKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_HOME);
        return !(hasBackKey && hasHomeKey);
    }
}
