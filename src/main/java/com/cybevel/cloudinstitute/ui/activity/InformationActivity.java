/*
 * Builds the message centre as five tabs in a view pager with an indicator bar. The first four
 * tabs are InformationListFragment instances created with types 1 to 4 in tab order, and the fifth
 * is the system-notice list. All pages are kept alive off screen. An intent carrying a "PushBean"
 * extra opens on the last tab.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.os.Bundle;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.InformationTabAdapter;
import com.cybevel.cloudinstitute.base.BaseFragment;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.databinding.MainIndicatorBaseBinding;
import com.cybevel.cloudinstitute.ui.fragment.InformationListFragment;
import com.cybevel.cloudinstitute.ui.fragment.SystemInformationFragment;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.selrovan.view.indicator.IndicatorViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心: 消息, 评论, 回答, 私教通知和系统通知; 从推送打开时显示系统通知
 */
public class InformationActivity extends DataBindingBaseActivity<MainIndicatorBaseBinding> {
    /**
     * Each title sits at the same index as its fragment built in onCreate, e.g. index 1 "评论" goes
     * with type 2.
     */
    private String[] tabTitles = {"消息", "评论", "回答", "私教", "通知"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_goods;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("消息中心");
        List<BaseFragment> fragments = new ArrayList<>();
        // type runs from 1 to 4, so tab index i holds type i + 1.
        for (int type = 1; type <= 4; type++) {
            fragments.add(new InformationListFragment(type));
        }
        fragments.add(new SystemInformationFragment());
        binding.indicator.setScrollBar(new com.selrovan.view.indicator.slidebar.ColorBar(this, ResourceUtil.getColor(R.color.tab_main_text_orange), 5));
        binding.indicator.setOnTransitionListener(new com.selrovan.view.indicator.transition.OnTransitionTextListener()
                .setColor(ResourceUtil.getColor(R.color.tab_main_text1), ResourceUtil.getColor(R.color.tab_top_text_1)).setSize(16.0F, 16.0F));
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(binding.indicator, binding.viewPager);
        // A limit equal to the tab count keeps all five pages loaded.
        indicatorViewPager.setPageOffscreenLimit(tabTitles.length);
        indicatorViewPager.setAdapter(new InformationTabAdapter(getSupportFragmentManager(), this, tabTitles, fragments));
        if (getIntent().getSerializableExtra("PushBean") != null) {
            // tabTitles.length - 1 = 4, the system-notice tab; false switches without animation.
            indicatorViewPager.setCurrentItem(tabTitles.length - 1, false);
        }
    }
}
