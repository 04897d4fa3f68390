/*
 * Shows two ranking boards, study and Q&A, as fragment pages in a ViewPager linked to a tab
 * indicator strip. onCreate adds both fragments to tabFragments. That order fixes page positions 0
 * and 1 and must match tabTitles, because the inner adapter reads both lists by position. The
 * title bar's share button asks the fragment on the current page for its share bitmap, and
 * onDestroy frees both fragments' bitmaps. Activity results go to the study fragment and then to
 * the title bar, so a share flow started from either one can complete.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrovan.view.indicator.IndicatorViewPager;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.databinding.TitleBarPagerBaseBinding;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.base.BaseFragment;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.data.ShareBitmapBean;
import com.cybevel.cloudinstitute.ui.fragment.RankingLearnFragment;
import com.cybevel.cloudinstitute.ui.fragment.RankingKnowFragment;
import com.cybevel.cloudinstitute.util.StudyEventTracker;
import com.cybevel.cloudinstitute.view.TitleBar;
import com.cybevel.cloudinstitute2.util.ScreenUtils;
import com.cybevel.cloudinstitute2.util.ResourceUtil;

import java.util.ArrayList;

public class RankingActivity extends DataBindingBaseActivity<TitleBarPagerBaseBinding> {
    private LayoutInflater inflater;
    /**
     * Starting page, read from the "index" extra before the pager is built; 0 opens the study
     * board and 1 opens the Q&A board.
     */
    private int initialIndex = 0;
    private RankingLearnFragment studyFragment;
    private RankingKnowFragment questionFragment;
    private ShareBitmapBean studyShareBean;
    private ShareBitmapBean questionShareBean;
    /**
     * Page fragments in tab order. getCount takes its value from this list's size, so tabTitles
     * needs an entry for every fragment added here.
     */
    private ArrayList<BaseFragment> tabFragments = new ArrayList<>();
    private String[] tabTitles = {"学习榜", "问答榜"};

    @Override
    protected int getActivityName() {
        return R.layout.activity_ranking;
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIndexFromIntent();
        studyFragment = RankingLearnFragment.newInstance();
        questionFragment = RankingKnowFragment.newInstance();
        // The study fragment is added first so it sits at position 0, which both the share
        // listener and the page-change listener assume.
        tabFragments.add(studyFragment);
        tabFragments.add(questionFragment);
        getTitleBar().setIsCircle(false);
        getTitleBar().setVisibility(View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE);
        getTitleBar().setOnShareButtonListener(new TitleBar.OnShareButtonListener() {
            @Override
            public ShareBean onClick() {
                // Page 0 counts as the study board and any other page as Q&A. The same test below
                // picks which fragment supplies the share bitmap.
                String type = binding.viewPager.getCurrentItem() == 0 ? "学习榜" : "问答榜";
                StudyEventTracker.trackRankingType(activity, "action_raking_shareing", type);
                return binding.viewPager.getCurrentItem() == 0 ?
                        studyFragment.getShareBitmap() : questionFragment.getShareBitmap();
            }
        });

        // Selected and unselected tab text get the same color, so only the size marks the
        // selection: 23 for the selected tab and 16 for the rest.
        int textWhite = ResourceUtil.getColor(R.color.black);
        binding.indicator.setOnTransitionListener(
                new com.selrovan.view.indicator.transition.OnTransitionTextListener().setColor(textWhite, textWhite).setSize(23.0F, 16.0F));
        int textBlue = ResourceUtil.getColor(R.color.y_bg_main_blue);
        // The bar under the selected tab is 2dp thick and 12dp wide, in the main blue color.
        com.selrovan.view.indicator.slidebar.ColorBar slidebar = new com.selrovan.view.indicator.slidebar.ColorBar
                (activity, textBlue, ScreenUtils.dpToPx(2.0F));
        slidebar.setWidth(ScreenUtils.dpToPx(12.0F));
        binding.indicator.setScrollBar(slidebar);

        inflater = LayoutInflater.from(activity);
        IndicatorViewPager indicator = new IndicatorViewPager(binding.indicator, binding.viewPager);
        indicator.setCurrentItem(0, true);
        indicator.setAdapter(new RankingPagerAdapter(getSupportFragmentManager()));
        indicator.setPageOffscreenLimit(3);
        indicator.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                // On each tab switch this logs the tab name and refreshes the cached share bitmap
                // of the page now shown.
                if (currentItem == 0) {
                    //切换成学习榜
                    StudyEventTracker.trackMenuItem(activity, "action_raking_tab", "学习榜");
                    studyShareBean = studyFragment.getShareBitmap();
                } else {
                    //切换成问题榜
                    StudyEventTracker.trackMenuItem(activity, "action_raking_tab", "问题榜");
                    questionShareBean = questionFragment.getShareBitmap();
                }
            }
        });
        binding.viewPager.setOffscreenPageLimit(2);
        // This runs last, after the adapter is attached, so the pager already has pages when it
        // moves to the page from the Intent.
        binding.viewPager.setCurrentItem(initialIndex);
    }


    /**
     * 读取传递进来的index
     */
    private void readIndexFromIntent() {
        // Without the extra, the default is 0, so the study board opens.
        initialIndex = getIntent().getIntExtra("index", 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each fragment releases the share bitmap it holds when the activity goes away.
        if (studyFragment != null) {
            studyFragment.recycleShareBitmap();
        }
        if (questionFragment != null) {
            questionFragment.recycleShareBitmap();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the study fragment receives share results here. The title bar then handles the same
        // result for the share flow it started itself.
        if (studyFragment != null) {
            studyFragment.onShareActivityResult(requestCode, resultCode, data);
        }
        getTitleBar().setShareActivityResult(requestCode, resultCode, data);
    }

    private class RankingPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        public RankingPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabFragments.size();
        }

        @Override
        public View getViewForTab(int position, View cachedView, ViewGroup container) {
            // The indicator may hand back a view it inflated earlier. Only a missing view is
            // inflated, and the title is always reset from tabTitles for the given position.
            if (cachedView == null) {
                cachedView = inflater.inflate(R.layout.information_tab_top, container, false);
            }
            TextView tabTitleView = (TextView) cachedView.findViewById(R.id.tab_text);
            tabTitleView.setText(tabTitles[position]);
            return cachedView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // tabFragments holds BaseFragment, so each entry is cast to the support Fragment that
            // the pager adapter needs.
            return (Fragment) tabFragments.get(position);
        }
    }

}
