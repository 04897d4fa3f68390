/*
 * Shows four guide images in a full-screen banner and fades in an enter button as the user scrolls
 * onto the last page. Tapping either the enter button or the skip text logs analytics events,
 * opens SelectedCategory with "back" set to false, and finishes the guide so it is not on the back
 * stack.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.bgabanner.BGAViewPager;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class GuideActivity extends BaseActivity implements View.OnClickListener,
        BGABanner.Adapter<ImageView, Integer> {

    private TextView skipText;
    private Button enterButton;
    private BGABanner banner;

    private ViewPager.SimpleOnPageChangeListener pageChangeListener = new ViewPager
            .SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int
                                           positionOffsetPixels) {
            // Position is the page the scroll starts from. With a count of 4, position 2 means
            // moving from the third page toward the last: alpha follows the offset, and the button
            // appears past halfway, so at offset 0.7 it shows at alpha 0.7. On the last page it
            // stays fully opaque, and any earlier page hides it.
            if (position == banner.getItemCount() - 2) {
                enterButton.setAlpha(positionOffset);
                if (positionOffset > 0.5f) {
                    enterButton.setVisibility(View.VISIBLE);
                } else {
                    enterButton.setVisibility(View.GONE);
                }
            } else if (position == banner.getItemCount() - 1) {
                enterButton.setVisibility(View.VISIBLE);
                enterButton.setAlpha(1f);
            } else {
                enterButton.setVisibility(View.GONE);
            }
        }
    };

    @Override
    protected boolean needFullScreen() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before initViews calls setContentView, or Android
        // throws.
        setupWindow();
        initViews();
        needFullScreen();
        setListeners();
        setupBanner();
    }

    private void setupWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//透明状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);//透明导航栏
    }

    private void initViews() {
        setContentView(R.layout.activity_guide1);
        skipText = (TextView) findViewById(R.id.tv_guide_skip);
        enterButton = (Button) findViewById(R.id.btn_guide_enter);
        banner = (BGABanner) findViewById(R.id.bannerGuideContent);
    }

    private void setListeners() {
        skipText.setOnClickListener(this);
        enterButton.setOnClickListener(this);
    }

    private void setupBanner() {
        banner.setOnPageChangeListener(pageChangeListener);
        BGAViewPager viewPager = banner.getViewPager();
        if (viewPager != null) {
            // A limit of 7 is more than the four pages, so no page is torn down while swiping.
            viewPager.setOffscreenPageLimit(7);
        }
        banner.setAdapter(this);
        banner.setData(R.drawable.guide1, R.drawable.guide2,
                R.drawable.guide3, R.drawable.guide4);
    }

    @Override
    public void fillBannerItem(BGABanner bgaBanner, ImageView itemView, Integer model, int position) {
        // Each data item is a drawable resource id, set directly as the page image.
        if (itemView != null && model != null) {
            itemView.setImageResource(model);
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_guide_enter || v.getId() == R.id.tv_guide_skip) {
            HashMap<String, String> map = new HashMap<>();
            map.put("click", "进入APP");
            MobclickAgent.onEvent(this, "event_enter_app", map);
            putEvent(v);
            Intent intent = new Intent(this, SelectedCategory.class);
            intent.putExtra("back", false);
            startActivity(intent);
            finish();
        }
    }

    public void putEvent(View view) {
        HashMap<String, String> map = new HashMap<String, String>();
        // The enter button records one extra event before the event that both views record; the
        // same map is reused, so its click value is overwritten between the two calls.
        if (view.getId() == R.id.btn_guide_enter) {
            map.put("click", "引导页跳过");
            MobclickAgent.onEvent(this, "action_skip_guide_last", map);
        }
        map.put("click", "引导页立即体验");
        MobclickAgent.onEvent(this, "action_skip_guide", map);
    }

}
