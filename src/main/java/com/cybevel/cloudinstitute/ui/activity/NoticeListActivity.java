/*
 * Shows notices in swipeable tabs, with one NoticeListFragment for each category id passed in the
 * intent and a tab label taken from the same position in the category-name list. initTabs builds
 * every fragment up front, styles the indicator bar and tab text, and opens the pager on the page
 * given by the index extra. When the screen pauses, the current page number is posted on EventBus
 * as a MainTabIndexEvent.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrovan.view.indicator.IndicatorViewPager;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseFragment;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.databinding.TabMainBinding;
import com.cybevel.cloudinstitute.event.MainTabIndexEvent;
import com.cybevel.cloudinstitute.ui.fragment.NoticeListFragment;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.ScreenUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class NoticeListActivity extends DataBindingBaseActivity<TabMainBinding> {
    /**
     * Built once in initTabs, one per category id; the adapter's page count is this list's size.
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<>();
    /**
     * Replaced by the classify_name extra, which is null when absent; it must hold a name for
     * every position that has a fragment.
     */
    private ArrayList<String> classifyNames = new ArrayList<>();
    /**
     * Replaced by the classify_id extra; a null or empty list leaves the pager with no pages.
     */
    private ArrayList<Integer> classifyIds = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Page to open first, from the index extra, defaulting to 0.
     */
    private int index;

    private NoticePagerAdapter pagerAdapter;

    @Override
    protected int getActivityName() {
        return R.layout.activity_notice_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntent();
        initTabs();
        getWindow().setBackgroundDrawable(null);
    }

    private void readIntent() {
        index = getIntent().getIntExtra("index", 0);
        classifyNames = getIntent().getStringArrayListExtra("classify_name");
        classifyIds = getIntent().getIntegerArrayListExtra("classify_id");
    }

    private void initTabs() {
        setTitle(getResources().getString(R.string.columnTitle));
        int indicatorColor = ResourceUtil.getColor(R.color.y_bg_main_blue);
        // The indicator bar is 2 dp thick and 12 dp wide.
        com.selrovan.view.indicator.slidebar.ColorBar slideBar = new com.selrovan.view.indicator.slidebar.ColorBar(activity, indicatorColor, ScreenUtils.dpToPx(2.0F));
        slideBar.setWidth(ScreenUtils.dpToPx(12.0F));
        binding.indicator.setScrollBar(slideBar);
        //初始化fragment
        if (classifyIds != null && classifyIds.size() > 0) {
            for (int i = 0; i < classifyIds.size(); i++) {
                fragments.add(NoticeListFragment.newInstance(classifyIds.get(i)));
            }
        }
        int colorNormal = ResourceUtil.getColor(R.color.tab_main_text1);
        int colorSelect = ResourceUtil.getColor(R.color.tab_top_text_1);
        binding.indicator.setOnTransitionListener(new com.selrovan.view.indicator.transition.OnTransitionTextListener()
                .setColor(colorNormal, colorSelect).setSize(16.0F, 16.0F));
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(binding.indicator,
                binding.viewPager);
        // The inflater must exist before the adapter asks for tab views.
        inflater = LayoutInflater.from(this);
        // The fragments are already built, so getCount sees the full list once the adapter is
        // attached.
        pagerAdapter = new NoticePagerAdapter(getSupportFragmentManager());
        indicatorViewPager.setAdapter(pagerAdapter);
        // Jumps to the starting page without a scroll animation.
        indicatorViewPager.setCurrentItem(index, false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports the visible page each time the screen pauses.
        EventBus.getDefault().post(new MainTabIndexEvent(binding.viewPager.getCurrentItem()));
    }

    /**
     * viewpager adapter
     */
    private class NoticePagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        private BaseFragment currentFragment;

        public NoticePagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public View getViewForTab(int position, View convertView,
                      ViewGroup container) {
            // A view passed in for reuse is kept; a new one is inflated only when none is given.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.notice_tab_top, container, false);
            }
            TextView textView = (TextView) convertView.findViewById(R.id.tab_text);
            // Requires a name at this position in classifyNames.
            textView.setText(classifyNames.get(position));
            textView.setTextColor(ResourceUtil.getColor(R.color.black));
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Only the first requested fragment is kept here; the returned page is always the
            // prebuilt fragment for that position, so each page reuses its instance.
            if (currentFragment == null) {
                currentFragment = fragments.get(position);
            }
            return fragments.get(position);
        }
    }
}
