/*
 * Hosts two EssentialListFragment tabs in a ViewPager and keeps them in step with a two-button
 * radio header, where the first button maps to page 0 and the weekly button to page 1. selectTab
 * moves the pager, checks the matching button and bolds its label. It is reached both from page
 * swipes and from radio clicks. Entering page 1 posts an EssentialTabFreshEvent and may show a
 * one-time notice for five seconds. Publish-success and selected-to-essential events send the
 * pager back to page 0.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextPaint;
import android.view.View;
import android.widget.RadioGroup;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseDataBindingFragment;
import com.cybevel.cloudinstitute.callback.EmptyPageChangeListener;
import com.cybevel.cloudinstitute.databinding.TimelineContainerBaseBinding;
import com.cybevel.cloudinstitute.event.EssentialTabFreshEvent;
import com.cybevel.cloudinstitute.event.PublishEssentialSuccessEvent;
import com.cybevel.cloudinstitute.event.SelectedToEssentialEvent;
import com.cybevel.cloudinstitute.util.analysis.LoginTracker;
import com.cybevel.cloudinstitute2.util.CountDownHelper;
import com.cybevel.cloudinstitute2.util.SpUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class EssentialTabFragment extends BaseDataBindingFragment<TimelineContainerBaseBinding> {

    /**
     * Built in initViews; index i backs pager page i.
     */
    private ArrayList<EssentialListFragment> tabFragments;
    /**
     * The two radio labels' paints, toggled between fake bold and normal to mark the selected tab.
     */
    private TextPaint boldPaintAll;
    private TextPaint boldPaintWeek;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Registration is guarded because unregistering happens only in onDestroy, so a rebuilt
        // view would otherwise register the same instance twice.
        registerEventBus();
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tag_time_line_inner1;
    }

    @Override
    protected boolean isCustomInflate() {
        return true;
    }

    public static EssentialTabFragment newInstance() {
        return new EssentialTabFragment();
    }

    private void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void initViews() {
        tabFragments = new ArrayList<>();
        // Each list fragment receives its own tab index, 0 or 1.
        tabFragments.add(EssentialListFragment.newInstance(0));
        tabFragments.add(EssentialListFragment.newInstance(1));
        binding.vpContainer.setCurrentItem(0);
        binding.vpContainer.setAdapter(new EssentialPagerAdapter(getChildFragmentManager()));
        binding.vpContainer.addOnPageChangeListener(new EmptyPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                selectTab(position);
                // Page 1 is refreshed every time it is selected, and the tip check runs each time
                // as well.
                if (position == 1) {
                    EventBus.getDefault().post(new EssentialTabFreshEvent(position));
                    showFirstWeekTip();
                }
            }
        });

        boldPaintAll = binding.headerTimeLine.rbtAll.getPaint();
        boldPaintWeek = binding.headerTimeLine.rbtAttention.getPaint();
        binding.headerTimeLine.rbtAttention.setText("周榜");
        boldPaintAll.setFakeBoldText(true);
        boldPaintWeek.setFakeBoldText(false);
        binding.headerTimeLine.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A swipe reaches this listener too, because selectTab checks the button, so the
                // analytics event is reported then as well. The nested selectTab stops there
                // because the button is already checked and the pager is already on that page.
                switch (checkedId) {
                    case R.id.rbtAll:
                        LoginTracker.reportEvent("bkt_community_finequality_whole_click");
                        selectTab(0);
                        break;
                    case R.id.rbtAttention:
                        LoginTracker.reportEvent("bkt_community_finequality_weeklylist_click");
                        selectTab(1);
                        break;
                }
            }
        });
    }

    /**
     * Indexes other than 0 and 1 move the pager but leave the header unchanged.
     */
    public void selectTab(int index) {
        binding.vpContainer.setCurrentItem(index);
        switch (index) {
            case 0:
                binding.headerTimeLine.rbtAll.setChecked(true);
                boldPaintAll.setFakeBoldText(true);
                boldPaintWeek.setFakeBoldText(false);
                break;
            case 1:
                binding.headerTimeLine.rbtAttention.setChecked(true);
                boldPaintAll.setFakeBoldText(false);
                boldPaintWeek.setFakeBoldText(true);
                break;
        }
    }

    /**
     * Limits the tip to once per fragment instance; the preference flag limits it across launches.
     */
    private boolean weekTipShown = false;

    private void showFirstWeekTip() {
        // Defaults to true, so the tip keeps appearing until the delayed callback has written
        // false.
        boolean isFirstWeek = SpUtil.getBoolean(getActivity(), "isFirstWeekEssential", true);
        if (!weekTipShown) {
            if (isFirstWeek) {
                weekTipShown = true;
                binding.tvPublishSuccessIndicate.setVisibility(View.VISIBLE);
                binding.tvPublishSuccessIndicate.setText("每周一凌晨12:00更新榜单");
                // The binding and application context are captured now, so the callback five
                // seconds later does not depend on the fragment still being attached to an
                // activity.
                final TimelineContainerBaseBinding tipBinding = binding;
                final Context appContext = getActivity().getApplicationContext();
                new CountDownHelper().runAfterDelay(5 * 1000, new CountDownHelper.Callback() {
                    @Override
                    public void onFinished() {
                        tipBinding.tvPublishSuccessIndicate.setVisibility(View.GONE);
                        SpUtil.putBoolean(appContext, "isFirstWeekEssential", false);
                    }
                });

            } else {
                // Once the preference is false, the indicator is hidden instead.
                binding.tvPublishSuccessIndicate.setVisibility(View.GONE);
            }
        }
    }

    public void onEventMainThread(PublishEssentialSuccessEvent event) {
        binding.vpContainer.setCurrentItem(0);
    }

    public void onEventMainThread(SelectedToEssentialEvent event) {
        binding.vpContainer.setCurrentItem(0);
    }

    /**
     * getCount is fixed at 2, which must match the size of tabFragments.
     */
    public class EssentialPagerAdapter extends FragmentPagerAdapter {

        private EssentialPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when its FragmentManager holds no fragment
            // for the page, so after a restore the pager can show restored instances rather than
            // these.
            return tabFragments.get(position);
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
