/*
 * Base for channel-specific helpers: getChannelName reads the channel that Walle wrote into the
 * APK, returning the given fallback name when none is present, and getStartImageRes returns one
 * drawable for every channel.
 */
package com.cybevel.cloudinstitute.channel;

import android.content.Context;

import com.cybevel.cloudinstitute.R;
import com.meituan.android.walle.WalleChannelReader;

/**
 * Desc:   各个渠道专属辅助类
 */

public abstract class ChannelHelper {

    /*获取当前渠道名称*/
    public String getChannelName(Context context) {
        return WalleChannelReader.getChannel(context.getApplicationContext(), "channel_beta_3.0");
    }

    /*获取启动图片资源*/
    public int getStartImageRes(Context context) {
        final String channelName = getChannelName(context);
        return R.drawable.start_;

    }
}
