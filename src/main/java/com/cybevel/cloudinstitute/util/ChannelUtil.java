package com.cybevel.cloudinstitute.util;

import android.content.Context;

/**
 * 与渠道有关工具类
 */

public class ChannelUtil {
    /**
     * 获取渠道信息
     */
    public static String getChannel(Context context) {
        String channal = com.cybevel.cloudinstitute.config.channel.ChannelUtil.getInstance().getChannel(context);
        // If no channel is found, "channel_beta" is reported.
        return channal != null ? channal : "channel_beta"; // 为空时返回默认渠道
    }
}
