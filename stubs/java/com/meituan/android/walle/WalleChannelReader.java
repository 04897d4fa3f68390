/*
 * Stand-in for Walle's channel reader (com.meituan.android.walle:library, not served here): an APK
 * built here carries no Walle channel block, so the channel is always the caller's default.
 */
package com.meituan.android.walle;

import android.content.Context;

public class WalleChannelReader {

    public static String getChannel(Context context, String defaultChannel) {
        return defaultChannel;
    }
}
