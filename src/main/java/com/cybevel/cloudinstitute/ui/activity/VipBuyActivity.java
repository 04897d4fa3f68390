/*
 * Opens the VIP group-buying web page through CommonWebViewActivity, passing the title, the url
 * and a page-statistics name as intent extras.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute2.util.StringUtils2;

/**
 * VIP拼团购买页: 网页页面(页面地址已带拼团id), 单独成类以便页面统计区分
 */
public class VipBuyActivity extends CommonWebViewActivity {

    public static void start(Context context, int groupBuyingId, String url) {
        // A url that isLocalApiPath accepts gets ApiUrls.baseUrl put in front; any other url
        // passes through unchanged.
        if (StringUtils2.isLocalApiPath(url)) {
            url = ApiUrls.baseUrl + url;
        }
        Intent intent = new Intent(context, VipBuyActivity.class);
        intent.putExtra("titleName", "VIP特权说明");
        intent.putExtra("url", url);
        intent.putExtra("mobpathagent_name", "VIP购买页");
        context.startActivity(intent);
    }
}
