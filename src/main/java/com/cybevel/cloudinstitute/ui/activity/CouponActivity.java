/*
 * Starts a CommonWebViewActivity subclass, passing a title, a URL, a mobpathagent name and a flag
 * for showing the share button as Bundle extras in the Intent; it adds nothing else to its parent.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class CouponActivity extends CommonWebViewActivity {
    public static void start(Context context, String mobPathAgentName, String titleName, String url, boolean rightShareVisible) {
        Intent intent = new Intent(context, CouponActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("titleName", titleName);
        bundle.putString("url", url);
        bundle.putString("mobpathagent_name", mobPathAgentName);
        bundle.putBoolean("right_share_visible", rightShareVisible);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
