/*
 * Exposes one lazily created ChannelUtil and a static getChannel that reads the channel name
 * through the inherited getChannelName, returning channel_beta whenever that name is null.
 */
package com.cybevel.cloudinstitute.util;

import android.content.Context;

import com.cybevel.cloudinstitute.channel.ChannelHelper;

/**
 * 与渠道有关工具类
 */

public class ChannelUtil extends ChannelHelper {

    private static ChannelUtil instance;

    public static ChannelUtil getInstance() {
        if (instance == null) {
            instance = new ChannelUtil();
        }
        return instance;
    }

    /**
     * 获取渠道信息
     */
    public static String getChannel(Context context) {
        String channal = getInstance().getChannelName(context);
        return channal != null ? channal : "channel_beta"; // 为空时返回默认渠道
    }
}
