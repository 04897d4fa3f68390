/*
 * Couples an Indicator and a ViewPager in both directions. The constructor installs an item
 * listener that turns tab taps into animated page changes. It also installs a page listener that
 * forwards scroll offsets to the indicator, moves the indicator's selection when a page is
 * selected, and then reports the previous and new item to the OnIndicatorPageChangeListener.
 * IndicatorFragmentPagerAdapter feeds both sides from one count, so tabs and pages match.
 * setAdapter installs both halves and aligns the indicator with the pager's current page.
 */
package com.selrovan.view.indicator;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

/**
 * 把指示器和ViewPager连在一起：点击Tab切换页面，页面切换时指示器跟随
 */
public class IndicatorViewPager {
    private final Indicator indicatorView;
    private final ViewPager viewPager;
    private OnIndicatorPageChangeListener onIndicatorPageChangeListener;

    public IndicatorViewPager(Indicator indicator, ViewPager viewPager) {
        this.indicatorView = indicator;
        this.viewPager = viewPager;
        // A caller that sets its own item listener on the indicator replaces this one and
        // switches the page itself.
        indicator.setOnItemSelectListener(new Indicator.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View selectItemView, int select, int preSelect) {
                // Animated change. The resulting onPageSelected calls setCurrentItem on the
                // indicator again, which ignores it because the tab is already current.
                IndicatorViewPager.this.viewPager.setCurrentItem(select, true);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicatorView.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // After a tab tap the indicator already holds this position and ignores the call.
                // getPreSelectItem therefore still gives the tab left by the tap.
                indicatorView.setCurrentItem(position);
                if (onIndicatorPageChangeListener != null) {
                    onIndicatorPageChangeListener.onIndicatorPageChange(indicatorView.getPreSelectItem(), position);
                }
            }
        });
    }

    public void setAdapter(IndicatorFragmentPagerAdapter adapter) {
        // Pager first, then indicator. setCurrentItem then brings the indicator to the pager's
        // page, and is ignored when the two already agree.
        viewPager.setAdapter(adapter.pagerAdapter);
        indicatorView.setAdapter(adapter.indicatorAdapter);
        indicatorView.setCurrentItem(viewPager.getCurrentItem());
    }

    public void setCurrentItem(int item, boolean anim) {
        viewPager.setCurrentItem(item, anim);
        // The indicator is set directly as well, so it does not wait for the pager; a later
        // onPageSelected for the same item then finds nothing to change.
        indicatorView.setCurrentItem(item);
    }

    public int getCurrentItem() {
        // Reads the indicator's selection, not the pager's.
        return indicatorView.getCurrentItem();
    }

    public Indicator getIndicatorView() {
        return indicatorView;
    }

    public void setPageOffscreenLimit(int limit) {
        viewPager.setOffscreenPageLimit(limit);
    }

    public void setOnIndicatorPageChangeListener(OnIndicatorPageChangeListener listener) {
        this.onIndicatorPageChangeListener = listener;
    }

    public interface OnIndicatorPageChangeListener {
        void onIndicatorPageChange(int preItem, int currentItem);
    }

    /**
     * 页面为Fragment的适配器：同一份数据提供Tab的view和页面的Fragment
     */
    public static abstract class IndicatorFragmentPagerAdapter {
        private final PagerAdapter pagerAdapter;
        /**
         * Both inner adapters call the same getCount, so the indicator and the pager see the same
         * number of items.
         */
        private final Indicator.IndicatorAdapter indicatorAdapter = new Indicator.IndicatorAdapter() {
            @Override
            public int getCount() {
                return IndicatorFragmentPagerAdapter.this.getCount();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup container) {
                return getViewForTab(position, convertView, container);
            }
        };

        public IndicatorFragmentPagerAdapter(FragmentManager fragmentManager) {
            // FragmentPagerAdapter calls getItem only when the manager holds no fragment for that
            // position yet, so getFragmentForPage should return a new fragment.
            pagerAdapter = new FragmentPagerAdapter(fragmentManager) {
                @Override
                public Fragment getItem(int position) {
                    return getFragmentForPage(position);
                }

                @Override
                public int getCount() {
                    return IndicatorFragmentPagerAdapter.this.getCount();
                }

                @Override
                public int getItemPosition(Object object) {
                    // An override returning POSITION_NONE makes the pager treat that page as
                    // removed.
                    return IndicatorFragmentPagerAdapter.this.getItemPosition(object);
                }
            };
        }

        public abstract int getCount();

        public abstract View getViewForTab(int position, View convertView, ViewGroup container);

        public abstract Fragment getFragmentForPage(int position);

        /**
         * The page's PagerAdapter.getItemPosition: unchanged unless overridden.
         */
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_UNCHANGED;
        }
    }
}
