/*
 * Shows a static about page with a fixed version label and a back control that closes the screen,
 * and reports page views to Umeng analytics while it is visible.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 关于我们
 */
public class AboutUs extends BaseActivity {
    private TextView versionView;
    private ImageView backView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        backView = (ImageView) this.findViewById(R.id.zhuce1_back);
        versionView = (TextView) this.findViewById(R.id.tv_qq);
        // The version label is a literal here, so it has to be edited by hand whenever the release
        // changes.
        versionView.setText("V3.0");
        backView.setOnClickListener(this);


    }

    @Override
    public void onResume() {
        super.onResume();
        /**
         * 页面统计
         */
        MobclickAgent.onPageStart("关于我们");//手动页面统计
        MobclickAgent.onResume(mContext);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name must match the one passed to onPageStart in onResume so the analytics
        // start and end events pair up.
        MobclickAgent.onPageEnd("关于我们");//手动页面统计
        MobclickAgent.onPause(mContext);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zhuce1_back:
                finish();
                break;
        }
    }
}
