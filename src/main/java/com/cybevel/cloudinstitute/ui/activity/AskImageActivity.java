/*
 * Shows one question image full screen, on a black background, in a zoomable view; tapping the
 * image or the back button closes the page. The address comes from the "img" extra (set by start)
 * or the "imgURL" extra, with "img" winning when both are present. Universal Image Loader loads it
 * once the posted runnable runs.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseActivity;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute.view.ZoomImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.umeng.analytics.MobclickAgent;

/**
 * 问答图片的放大显示页
 */
public class AskImageActivity extends BaseActivity {
    private ImageView backButton;
    private ZoomImageView zoomImage;
    private String imagePath;
    private String imageUrl;

    private void applyBlackBackground() {
        ((RelativeLayout) findViewById(R.id.tab1_main_anchor)).setBackgroundColor(getResources()
                .getColor(R.color.black));
    }

    /**
     * Only fills the "img" extra, so the value may be a full http address or a path relative to
     * ApiUrls.baseUrl.
     */
    public static void start(Context context, String imageUrl) {
        Intent intent = new Intent(context, AskImageActivity.class);
        intent.putExtra("img", imageUrl);
        context.startActivity(intent);
    }

    private void readExtras() {
        imagePath = getIntent().getStringExtra("img");
        imageUrl = getIntent().getStringExtra("imgURL");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.zhuce1_back:
                finish();
                break;
            case R.id.ask_img:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_layout);
        applyBlackBackground();
        backButton = (ImageView) findViewById(R.id.zhuce1_back);
        backButton.setOnClickListener(this);

        zoomImage = (ZoomImageView) findViewById(R.id.ask_img);
        zoomImage.setOnClickListener(this);
        readExtras();
        // Starting from an empty string means that when neither extra is set the loader gets an
        // empty URI and shows img_bg.
        String imgURL = "";
        if (!StringUtils2.isBlank(imageUrl)) {
            imgURL = imageUrl;
        }
        if (!StringUtils2.isBlank(imagePath)) {
            // A path such as "upload/a.jpg" becomes ApiUrls.baseUrl + "upload/a.jpg"; anything
            // beginning with "http", https included, is used unchanged.
            imgURL = imagePath.startsWith("http")?imagePath:(ApiUrls.baseUrl + imagePath);
        }
        final String imageURL = imgURL;

        // img_bg stands in while loading, on failure and for an empty address; the bitmap is kept
        // only in the disk cache, decoded as ARGB_8888, and NONE_SAFE scales it down only when it
        // is too large to draw.
        final DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.img_bg)
                .showImageOnFail(R.drawable.img_bg)
                .showImageOnLoading(R.drawable.img_bg)
                .imageScaleType(ImageScaleType.NONE_SAFE)
                .cacheInMemory(false).cacheOnDisc(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();
        // Posting to the view defers the load until the view's message queue runs it, after the
        // current setup in onCreate has finished.
        zoomImage.post(new Runnable() {
            @Override
            public void run() {
                ImageLoader.getInstance().displayImage(imageURL, zoomImage, options);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("问答图片页");
        MobclickAgent.onPause(mContext);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("问答图片页");
        MobclickAgent.onResume(mContext);
    }
}
