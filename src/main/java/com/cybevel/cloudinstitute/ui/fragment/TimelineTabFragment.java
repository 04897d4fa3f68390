/*
 * Hosts the dynamic feed as a two-page ViewPager, an "all" feed at index 0 and a "follow" feed at
 * index 1, with a radio-group header kept in step with it. Swipes and radio checks both go to
 * showWholeTab or showAttentionTab. Each calls selectTab to align the pager, the checked button
 * and the bold label, then reads the stored currentNewTimeTag to decide how to call
 * TimelineDataConverter.checkSessionTimeout and whether to post a refresh. EventBus delivers
 * SelectedToDynamicEvent, which returns the view to the "all" feed, and DynamicSendSuccessEvent,
 * which briefly shows a publish notice; registration runs from onViewCreated until onDestroy.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.view.View;
import android.widget.RadioGroup;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseDataBindingFragment;
import com.cybevel.cloudinstitute.databinding.TimelineContainerBaseBinding;
import com.cybevel.cloudinstitute.event.DynamicSendSuccessEvent;
import com.cybevel.cloudinstitute.event.SelectedToDynamicEvent;
import com.cybevel.cloudinstitute.event.TimeLineNewFragmentFreshEvent;
import com.cybevel.cloudinstitute.util.TimelineDataConverter;
import com.cybevel.cloudinstitute.util.analysis.SettingsTracker;
import com.cybevel.cloudinstitute2.util.CountDownHelper;
import com.cybevel.cloudinstitute2.util.SpUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * @Description: 动态页面,一个包含全部和关注的ViewPager
 *
 */

public class TimelineTabFragment extends BaseDataBindingFragment<TimelineContainerBaseBinding> {
    /**
     * Page index equals list index: 0 is the "all" feed and 1 the "follow" feed.
     */
    protected ArrayList<Fragment> fragments;
    /**
     * The text paints of the two header buttons; setting fake bold on them marks which sub-tab is
     * active.
     */
    protected TextPaint allTextPaint;
    protected TextPaint followTextPaint;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tag_time_line_inner1;
    }

    @Override
    protected boolean isCustomInflate() {
        return true;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        registerEventBus();

        initViewPager();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        unregisterEventBus();
    }

    //初始化viewpager
    private void initViewPager() {
        allTextPaint = binding.headerTimeLine.rbtAll.getPaint();
        followTextPaint = binding.headerTimeLine.rbtAttention.getPaint();
        fragments = new ArrayList<>();
        //全部
        fragments.add(TimelineFragment.newInstance("0"));
        //关注
        fragments.add(TimelineFragment.newInstance("1"));
        // Pages come from the child fragment manager, so they belong to this fragment.
        binding.vpContainer.setAdapter(new TimelinePagerAdapter(getChildFragmentManager()));
        binding.vpContainer.setCurrentItem(0);
        binding.vpContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Swipes reach the same handlers as the radio buttons, so the header follows the
                // pager.
                switch (i) {
                    case 0:
                        showWholeTab();
                        break;
                    case 1:
                        showAttentionTab();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

        });
        //标签加粗
        allTextPaint.setFakeBoldText(true);
        // Initial bold state matches page 0, which is selected above.
        followTextPaint.setFakeBoldText(false);
        binding.headerTimeLine.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rbtAll:
                        showWholeTab();
                        break;
                    case R.id.rbtAttention:
                        showAttentionTab();
                        break;
                    default:
                        break;
                }

            }
        });

    }

    //选中关注子tab
    protected void showAttentionTab() {
        // Stored tag 0: checkSessionTimeout is called with false, and a true result posts a
        // refresh carrying "1". Stored tag 1: it is called with true and the result is ignored.
        // Any other value, including the default -1, makes no call.
        SettingsTracker.reportEvent("bkt_community_dynamic_followtab_click");
        selectTab(1);

        int currentNewTimeTag = SpUtil.getInt(context2, "currentNewTimeTag", -1);
        if (currentNewTimeTag == 0) {
            boolean refresh = TimelineDataConverter.checkSessionTimeout(false, true);
            if (refresh) {
                EventBus.getDefault().post(new TimeLineNewFragmentFreshEvent("1"));
            }
        } else if (currentNewTimeTag == 1) {
            TimelineDataConverter.checkSessionTimeout(true, true);
        }

    }

    //全部子tab
    protected void showWholeTab() {
        SettingsTracker.reportEvent("bkt_community_dynamic_wholetab_click");
        // Mirrors showAttentionTab: stored tag 1 calls with true and posts a "0" refresh on a true
        // result, while tag 0 calls with true and ignores the result.
        selectTab(0);
        int currentNewTimeTag = SpUtil.getInt(context2, "currentNewTimeTag", -1);
        if (currentNewTimeTag == 1) {
            boolean refresh = TimelineDataConverter.checkSessionTimeout(true, true);
            if (refresh) {
                EventBus.getDefault().post(new TimeLineNewFragmentFreshEvent("0"));
            }
        } else if (currentNewTimeTag == 0) {
            TimelineDataConverter.checkSessionTimeout(true, true);
        }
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

    /**
     * Index 0 or 1 updates the pager, the checked button and both paints together; any other index
     * moves only the pager.
     */
    public void selectTab(int i) {
        binding.vpContainer.setCurrentItem(i);
        switch (i) {
            case 0:
                binding.headerTimeLine.rbtAll.setChecked(true);
                allTextPaint.setFakeBoldText(true);
                followTextPaint.setFakeBoldText(false);
                break;
            case 1:
                binding.headerTimeLine.rbtAttention.setChecked(true);
                allTextPaint.setFakeBoldText(false);
                followTextPaint.setFakeBoldText(true);
                break;
            default:
                break;
        }
    }


    /**
     * 显示动态已发布成功的提示
     */
    public void onEventMainThread(DynamicSendSuccessEvent event) {
        // The notice appears only for an event that carries a non-blank video path, and
        // CountDownHelper hides it again after a delay of 6.
        if (event != null && !StringUtils2.isBlank(event.getVideoPath())) {
            binding.tvPublishSuccessIndicate.setVisibility(View.VISIBLE);
            new CountDownHelper().hideViewAfterDelay(binding.tvPublishSuccessIndicate, 6);
        }

    }

    /**
     * 选中动态tab
     */
    public void onEventMainThread(SelectedToDynamicEvent event) {
        // Posted by the community screen when its dynamic tab is chosen, so that tab always
        // reopens on the "all" feed.
        if (event != null) {
            selectTab(0);
        }
    }


    /**
     * Serves the two feed fragments built in initViewPager.
     */
    public class TimelinePagerAdapter extends FragmentPagerAdapter {

        public TimelinePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // Fixed at 2, which matches the two fragments added in initViewPager.
            return 2;
        }
    }
}
