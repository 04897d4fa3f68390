/*
 * Hosts a Weibo share. onCreate reads the share data and an optional image file path from the
 * intent, configures ShareWeibo and starts sharing at once. Results that the Weibo client sends
 * back arrive through onNewIntent. onComplete ends the screen with RESULT_OK or RESULT_CANCELED
 * for the calling page.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.cybevel.cloudinstitute.base.BaseActivity;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.model.ShareWeibo;
import com.cybevel.cloudinstitute2.util.StringUtils2;

/**
 * 新浪微博分享的承载页: 授权后分享, 结果返回给发起分享的页面(请求码30001)
 */
public class WeiboShareActivity extends BaseActivity implements ShareWeibo.WeiboShareListener {
    private ShareWeibo shareWeibo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        ShareBean shareBean = (ShareBean) intent.getSerializableExtra("intent_key_share_weibo");
        String bitmapPath = intent.getStringExtra("intent_key_share_weibo_bitmap");
        // A blank path shares with no image; decodeFile also gives null for a file it cannot
        // decode.
        Bitmap bitmap = StringUtils2.isBlank(bitmapPath) ? null : BitmapFactory.decodeFile(bitmapPath);
        shareWeibo = new ShareWeibo(this, bitmap, shareBean);
        // Both flags default to false when their extras are absent; the "type" extra controls
        // whether the title is shown.
        shareWeibo.setWeiBoOnlyPic(intent.getBooleanExtra("isWeiBoOnlyPic", false));
        shareWeibo.setShowWeiboTitle(intent.getBooleanExtra("type", false));
        shareWeibo.setOnWeiboShareListener(this);
        // Called last, so the listener is in place before sharing starts.
        shareWeibo.share();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 微博客户端分享完成后把结果带回本页
        shareWeibo.doResultIntent(intent);
    }

    @Override
    public void onComplete(boolean isSuccess) {
        setResult(isSuccess ? RESULT_OK : RESULT_CANCELED);
        finish();
    }
}
