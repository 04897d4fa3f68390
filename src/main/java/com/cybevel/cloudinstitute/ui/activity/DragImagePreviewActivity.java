/*
 * Shows one or more images full screen in a swipeable pager of zoomable pages that close on a tap.
 * Callers start it through startPreview for one URL or startPreviewList for a list plus a starting
 * index. readIntentExtras turns those extras into ZoomImageView pages, prefixing API-relative
 * paths with the base URL, and then builds a pager adapter over the shared imageViews list.
 * Closing goes through onBackPressed, which plays either a drag-dismiss exit or the shared-element
 * return transition. finish itself waits for the transition helper's exit animation before the
 * activity really ends.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.databinding.DragPagerBaseBinding;
import com.cybevel.cloudinstitute.util.transition.ActivityTransitionHelper;
import com.cybevel.cloudinstitute.view.ZoomImageView;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute.callback.OnFinishCallback;
import com.cybevel.cloudinstitute2.util.drag.DragDismissHelper;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

import java.util.ArrayList;

/**
 * @desc: 大图模式浏览
 */

public class DragImagePreviewActivity extends DataBindingBaseActivity<DragPagerBaseBinding> {

    /**
     * Pages in pager order. The adapter adds and removes these same view instances, so each page
     * view is created once and reused rather than built per position.
     */
    private ArrayList<View> imageViews = new ArrayList<>();

    private String imageUrl ;

    /**
     * Static, so the value outlives a single instance; an intent without a position extra keeps
     * whatever index the previous preview left here.
     */
    private static int currentPosition ;

    private boolean dragEnabled = false;

    @Override
    protected int getActivityName() {

        return R.layout.activity_image_layout;
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected boolean needFullScreen() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before any content view is set, so the window setup
        // comes ahead of super.onCreate, which creates the binding used below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            enableTranslucentStatusBar();
        }

        super.onCreate(savedInstanceState);

        // Has to follow super.onCreate because it builds the pager through binding.
        readIntentExtras();

        needFullScreen();

    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void enableTranslucentStatusBar() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }

    @Override
    protected int setTranslucentColor() {
        return R.color.black;
    }

    /**
     * Adds a page for the single-image extra. A blank or missing URL adds nothing. When
     * StringUtils2.isLocalApiPath accepts the value, ApiUrls.baseUrl is prepended and the field
     * keeps the full URL.
     */
    private void addSingleImageView() {

        if (!StringUtils2.isBlank(imageUrl)) {
            ZoomImageView imageView = new ZoomImageView(this);
            imageView.setOnPhotoTapListener(
                    new ZoomImageView.OnPhotoTapListener() {
                        @Override
                        public void onPhotoTap(View view, float x, float y) {
                            // A tap on the photo closes the preview through the same path as the
                            // back key.
                            onBackPressed();
                        }
                    });
            imageView.setMaxScale(20f);
            if (!StringUtils2.isBlank(imageUrl)) {

                if (StringUtils2.isLocalApiPath(imageUrl)) {
                    imageUrl = ApiUrls.baseUrl + imageUrl;
                }

                ImageLoader.load(this, imageUrl, imageView,
                        R.drawable.img_bg);
            }

            imageViews.add(imageView);
        }

    }

    @Override
    public void onBackPressed() {
        // If the visible page differs from the starting index, the decor view is animated out by
        // DragDismissHelper and finish runs when that animation ends. Otherwise
        // ActivityCompat.finishAfterTransition plays the return transition.
        if (binding.contentPager.getCurrentItem() != currentPosition) {
            DragDismissHelper.animateExit(getWindow().getDecorView(), new com.nineoldandroids.animation.AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
                    finish();
                }
            });

            // setStatusBarColor exists only from API 21, hence the guard.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
        } else {
            ActivityCompat.finishAfterTransition(this);
        }

    }

    /**
     * Appends one page per URL after any single-image page. A null list adds nothing. A blank
     * entry still gets a page with no image loaded, so page positions stay aligned with the list's
     * indices.
     */
    private void addImageViews(ArrayList<String> urlList) {

        if (urlList != null) {
            int size = urlList.size();

            for (int i = 0 ; i < size ; i++) {

                ZoomImageView imageView = new ZoomImageView(this);
                imageView.setMaxScale(20f);

                imageView.setOnPhotoTapListener(
                        new ZoomImageView.OnPhotoTapListener() {
                            @Override
                            public void onPhotoTap(View view, float x, float y) {
                                onBackPressed();
                            }
                        });

                String url = urlList.get(i);
                if (!StringUtils2.isBlank(url)) {

                    if (StringUtils2.isLocalApiPath(url)) {
                        url = ApiUrls.baseUrl + url;
                    }

                    ImageLoader.load(this, url, imageView,
                            R.drawable.img_bg);
                }

                imageViews.add(imageView);

            }

        }

    }

    /**
     * The adapter serves views straight from imageViews, so the list must be complete before this
     * runs. setCurrentItem with smoothScroll false jumps straight to the start page. Example:
     * startPreviewList with position 2 and three URLs adds no single-image page and opens on the
     * third image.
     */
    private void setupViewPager() {

        binding.contentPager
                .setAdapter(new PagerAdapter() {
                    @Override
                    public int getCount() {
                        return imageViews.size();
                    }

                    @Override
                    public void destroyItem(ViewGroup container, int position, Object object) {
                        // Only detaches the view from the pager; it stays in imageViews so
                        // instantiateItem can add it again when the page comes back.
                        container.removeView(imageViews.get(position));
                    }

                    @Override
                    public Object instantiateItem(ViewGroup container, int position) {
                        container.addView(imageViews.get(position));

                        return imageViews.get(position);
                    }

                    @Override
                    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                        // instantiateItem returns the page view itself as the key, so an identity
                        // check is enough.
                        return view == object;
                    }
                });

        binding.contentPager.addOnPageChangeListener(
                new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {

                        binding.dragLayout.setDragScale(true);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });

        binding.contentPager.setCurrentItem(currentPosition, false);
    }

    /**
     * Builds pages in a fixed order: single image first, then the list, then the pager. A position
     * below zero, including the -1 default when the extra is absent, leaves currentPosition
     * unchanged.
     */
    private void readIntentExtras() {

        Intent intent = getIntent();
        if (intent != null) {

            int position = intent.getIntExtra("position", -1);
            if (position > -1)
                currentPosition = position;

            imageUrl = intent.getStringExtra("img");
            ArrayList<String> urlList = intent.getStringArrayListExtra("urlList");

            addSingleImageView();
            addImageViews(urlList);

            setupViewPager();

        }
    }

    /**
     * Sends only the URL; with no position extra, the pager opens at the stored currentPosition.
     */
    public static void startPreview(Context activity, String url) {

        Intent intent = new Intent(activity, DragImagePreviewActivity.class);
        intent.putExtra("img", url);

        activity.startActivity(intent);
    }

    public static void startPreviewList(Context activity, int position, ArrayList<String> urlList) {

        Intent intent = new Intent(activity, DragImagePreviewActivity.class);
        intent.putExtra("urlList", urlList);
        intent.putExtra("position", position);

        activity.startActivity(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The enter animation is started on every onStart and is driven by the launching intent.
        ActivityTransitionHelper.runEnterAnimation(this, getIntent());

    }

    @Override
    public void finish() {
        // Deferred finish: the exit animation runs first, and only its callback calls
        // Activity.finish and sets the custom pending transition. Every caller of finish here,
        // including the drag-dismiss path, therefore goes through the animation.
        ActivityTransitionHelper.runExitAnimation(
                DragImagePreviewActivity.this, new OnFinishCallback() {
                    @Override
                    public void onFinish() {
                        DragImagePreviewActivity.super.finish();
                        overridePendingTransition(R.anim.anim_drag_preview_enter,
                                R.anim.anim_drag_preview_out);
                    }
                });

    }

    public void setDragEnabled(boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
    }
}
