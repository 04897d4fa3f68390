/*
 * Opens the shared web-page screen as its own class, passing the title, URL, agentName and whether
 * the right-hand share button shows as intent extras.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Context;
import android.content.Intent;

/**
 * 联系我们: 网页页面, 单独成类以便页面统计区分
 */
public class ContactUsActivity extends CommonWebViewActivity {

    public static void start(Context context, String agentName, String title, String url, boolean rightShareVisible) {
        Intent intent = new Intent(context, ContactUsActivity.class);
        intent.putExtra("titleName", title);
        intent.putExtra("url", url);
        intent.putExtra("mobpathagent_name", agentName);
        intent.putExtra("right_share_visible", rightShareVisible);
        context.startActivity(intent);
    }
}
