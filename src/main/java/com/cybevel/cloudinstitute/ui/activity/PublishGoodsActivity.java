/*
 * Shows the user's published items in three tabs, each a PublishGoodsFragment created with its tab
 * index. The indicator bar and view pager are set up the same way as in the message centre. All
 * pages stay loaded, and the "position" extra picks the opening tab.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.os.Bundle;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.InformationTabAdapter;
import com.cybevel.cloudinstitute.base.BaseFragment;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.databinding.MainIndicatorBaseBinding;
import com.cybevel.cloudinstitute.ui.fragment.PublishGoodsFragment;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.selrovan.view.indicator.IndicatorViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 我发布的资料: 按状态分标签显示, "position"指定打开的标签
 */
public class PublishGoodsActivity extends DataBindingBaseActivity<MainIndicatorBaseBinding> {
    /**
     * The index of each title is the argument passed to PublishGoodsFragment.newInstance for that
     * tab.
     */
    private String[] tabTitles = {"全部", "出售中", "已下架"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_goods;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("我发布的资料");
        List<BaseFragment> fragments = new ArrayList<>();
        for (int i = 0; i < tabTitles.length; i++) {
            fragments.add(PublishGoodsFragment.newInstance(i));
        }
        binding.indicator.setScrollBar(new com.selrovan.view.indicator.slidebar.ColorBar(this, ResourceUtil.getColor(R.color.tab_main_text_orange), 5));
        binding.indicator.setOnTransitionListener(new com.selrovan.view.indicator.transition.OnTransitionTextListener()
                .setColor(ResourceUtil.getColor(R.color.tab_main_text1), ResourceUtil.getColor(R.color.tab_top_text_1)).setSize(16.0F, 16.0F));
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(binding.indicator, binding.viewPager);
        // A limit equal to the tab count keeps every page loaded.
        indicatorViewPager.setPageOffscreenLimit(tabTitles.length);
        indicatorViewPager.setAdapter(new InformationTabAdapter(getSupportFragmentManager(), this, tabTitles, fragments));
        // Defaults to 0, the first tab; false skips the page animation.
        indicatorViewPager.setCurrentItem(getIntent().getIntExtra("position", 0), false);
    }
}
