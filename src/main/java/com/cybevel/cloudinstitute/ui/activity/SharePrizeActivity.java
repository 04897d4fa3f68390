/*
 * Opens the shared web-page screen as its own class, passing the title, URL and agentName as
 * intent extras; unlike ContactUsActivity it sets no share-button flag.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Context;
import android.content.Intent;

/**
 * 分享有奖: 网页页面, 单独成类以便页面统计区分
 */
public class SharePrizeActivity extends CommonWebViewActivity {

    public static void start(Context context, String agentName, String title, String url) {
        Intent intent = new Intent(context, SharePrizeActivity.class);
        intent.putExtra("titleName", title);
        intent.putExtra("url", url);
        intent.putExtra("mobpathagent_name", agentName);
        context.startActivity(intent);
    }
}
