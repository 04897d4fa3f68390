/*
 * Shows a three-tab pager (question, answer, follow) by linking an indicator strip to a ViewPager
 * through a shared fragment list and a title array. onCreate calls initIndicator, which clears the
 * list, refills it through initFragments and hands both list and titles to one adapter, so the
 * fragment order must match the title order. Swipes arrive in onPageSelected and indicator taps in
 * onItemSelected. Both report an analytics event chosen by position and then move the pager to
 * that position. A click on the view with id zhuce1_back closes the activity.
 */
package com.cybevel.yidian.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.selrovan.view.indicator.Indicator;
import com.selrovan.view.indicator.IndicatorViewPager;
import com.cybevel.cloudinstitute.base.BaseFragment;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.databinding.AskManageBinding;
import com.cybevel.cloudinstitute.util.analysis.ClickTracker;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.ScreenUtils;
import com.cybevel.teacher.R;
import com.cybevel.yidian.adapter.TabIndicatorAdapter;
import com.cybevel.yidian.ui.ask.AskManageFragment;
import com.cybevel.yidian.ui.ask.UserAnswerFragment;
import com.cybevel.yidian.ui.ask.UserAttentionFragment;

import java.util.ArrayList;

public class AskManageActivity extends DataBindingBaseActivity<AskManageBinding> implements ViewPager.OnPageChangeListener,
        Indicator.OnItemSelectedListener{

    /**
     * Filled by initFragments and passed to the adapter; the fragment at index i appears under
     * tabTitles[i].
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<>();

    /**
     * Three labels whose order must match the order of fragments added in initFragments.
     */
    private String[] tabTitles = new String[]{"提问", "回答", "关注"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds the tabs before the title is set.
        initIndicator();
        setTitle("提问");
    }


    protected void initFragments() {
        // The order of these adds decides the tab each fragment appears under; this first one sits
        // under the question tab and is the page selected at start.
        fragments.add(AskManageFragment.newInstance(1));
        fragments.add(new UserAnswerFragment());
        fragments.add(new UserAttentionFragment());
    }

    protected void initIndicator() {
        //滚动条&颜色渐变
        int indicatorcolor = ResourceUtil.getColor(R.color.indicator_color_main);
        com.selrovan.view.indicator.slidebar.ColorBar scrollBar = new com.selrovan.view.indicator.slidebar.ColorBar(activity, indicatorcolor, ScreenUtils.dpToPx(2.0F));
        scrollBar.setWidth(ScreenUtils.dpToPx(12.0F));   //如果设置，则滚动条就长度，每个条目都一样
        binding.indicator.setScrollBar(scrollBar);

        int selectColor = ResourceUtil.getColor(com.google.zxing.R.color.black);
        int unSelectColor = ResourceUtil.getColor(R.color.c_grey_16);
        // Selected text is black and unselected text is grey, with sizes 19 and 18 given in the
        // same selected-then-unselected order as the colours.
        binding.indicator.setOnTransitionListener(new com.selrovan.view.indicator.transition.OnTransitionTextListener()
                .setColor(selectColor, unSelectColor).setSize(19.0F, 18.0F));

        // Clearing first keeps the list at three entries if initIndicator runs again; without it a
        // second call would leave six fragments against three titles.
        fragments.clear();
        initFragments();
        // Registers this activity so a swipe lands in onPageSelected and reports the matching tab
        // event.
        binding.vpContent.addOnPageChangeListener(this);

        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(binding.indicator, binding.vpContent);
        TabIndicatorAdapter adapter = new TabIndicatorAdapter(activity, getSupportFragmentManager(), fragments, tabTitles);

        // Indicator taps reach onItemSelected, which reports the same events as swipes.
        binding.indicator.setOnItemSelectListener(this);

        indicatorViewPager.setAdapter(adapter);
        // Opens on index 0, the question tab.
        indicatorViewPager.setCurrentItem(0, true);
        // The limit of 4 is above the page count of three.
        indicatorViewPager.setPageOffscreenLimit(4);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Positions 0, 1 and 2 map to the question, answer and follow events; any other position
        // reports nothing but still moves the pager.
        switch (position) {
            case 0:
                ClickTracker.reportEvent("bkt_interestlearning_qamanage_questiontab_click");
                break;
            case 1:
                ClickTracker.reportEvent("bkt_interestlearning_qamanage_answertab_click");
                break;
            case 2:
                ClickTracker.reportEvent("bkt_interestlearning_qamanage_followtab_click");
                break;
            default:
                break;
        }
        binding.vpContent.setCurrentItem(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onItemSelected(View selectItemView, int select, int preselect) {
        // Same position-to-event mapping as onPageSelected, applied to the tapped index before the
        // pager is moved.
        switch (select) {
            case 0:
                ClickTracker.reportEvent("bkt_interestlearning_qamanage_questiontab_click");
                break;
            case 1:
                ClickTracker.reportEvent("bkt_interestlearning_qamanage_answertab_click");
                break;
            case 2:
                ClickTracker.reportEvent("bkt_interestlearning_qamanage_followtab_click");
                break;
            default:
                break;
        }
        binding.vpContent.setCurrentItem(select);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Only the back view finishes the activity; every other click is left to the base handling
        // above.
        if (view.getId() == R.id.zhuce1_back) {
            this.finish();
        }
    }

    @Override
    protected int getActivityName() {
        // Supplies the layout resource the base activity inflates for this screen.
        return R.layout.activity_ask_manager_layout;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean isSwipeBack() {
        return false;
    }
}
