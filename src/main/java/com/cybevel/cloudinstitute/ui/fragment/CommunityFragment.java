/*
 * Builds the community screen: a tab strip bound to a ViewPager of three or four child fragments,
 * chosen by the stored "hasEssential" flag when the view is created and rebuilt whenever a
 * ChangeEssentialTabEvent arrives. Indicator clicks and page swipes run the same switch, which
 * maps the position to a tab handler, shifted by one when the essential tab is first. Each handler
 * shows or hides the floating publish button and the rank icon and may set currentTab, which
 * onClick then uses to choose what the publish button opens. The dynamic, question and square
 * handlers also read stored timeline tags and call TimelineDataConverter.checkSessionTimeout. The
 * fragment registers on the default EventBus in onViewCreated and unregisters in onDestroy.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrovan.view.indicator.Indicator;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseDataBindingFragment;
import com.cybevel.cloudinstitute.databinding.TimelineBaseBinding;
import com.cybevel.cloudinstitute.event.ChangeEssentialTabEvent;
import com.cybevel.cloudinstitute.event.SelectedToDynamicEvent;
import com.cybevel.cloudinstitute.event.SelectedToEssentialEvent;
import com.cybevel.cloudinstitute.event.TimeLineNewFragmentFreshEvent;
import com.cybevel.cloudinstitute.ui.activity.AddQuestionActivity;
import com.cybevel.cloudinstitute.ui.activity.NewDynamicActivity;
import com.cybevel.cloudinstitute.ui.activity.PublishEssentialActivity;
import com.cybevel.cloudinstitute.ui.activity.RankingActivity;
import com.cybevel.cloudinstitute.util.StudyEventTracker;
import com.cybevel.cloudinstitute.util.TimelineDataConverter;
import com.cybevel.cloudinstitute.util.analysis.LoginTracker;
import com.cybevel.cloudinstitute.util.analysis.NoteTracker;
import com.cybevel.cloudinstitute.util.analysis.SettingsTracker;
import com.cybevel.cloudinstitute.util.ActivityNavigator;
import com.cybevel.cloudinstitute2.util.CountDownHelper;
import com.cybevel.cloudinstitute2.util.ScreenUtils;
import com.cybevel.cloudinstitute2.util.SpUtil;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.ResourceUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * @Description: 社区页面
 */

public class CommunityFragment extends BaseDataBindingFragment<TimelineBaseBinding>
        implements ViewPager.OnPageChangeListener, Indicator.OnItemSelectedListener {
    /**
     * The pager bound in setupTabs; it stays null until the view has been created.
     */
    public ViewPager viewPager;
    /**
     * A publish-action code, not a pager index: 0 publishes a dynamic, 1 asks a question and 2
     * publishes essential content; onClick branches on it, and the square tab leaves it unchanged.
     */
    public int currentTab = 0;
    /**
     * When true, publishDynamic passes the isMoments extra and reports an extra event. This class
     * only reads it.
     */
    public boolean momentsMode = false;

    /**
     * Set in setupTabs before the adapter is attached, because the adapter's getViewForTab
     * inflates every tab view with it.
     */
    private LayoutInflater inflater;
    /**
     * Parallel to tabFragments: the title at index i labels the fragment at index i. Both lists
     * are cleared and refilled on every setupTabs call.
     */
    protected ArrayList<String> tabTitles = new ArrayList<>();
    protected ArrayList<Fragment> tabFragments = new ArrayList<>();

    @Override
    protected boolean needsScrollWrap() {

        return true;
    }

    @Override
    protected boolean isCustomInflate() {

        return true;
    }

    @Override
    protected int getLayoutId() {

        return R.layout.fragment_tab_timeline;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The isRegistered guard in registerEventBus keeps a repeated onViewCreated from
        // registering twice, which greenrobot EventBus rejects with an exception.
        registerEventBus();

        // The flag defaults to false, so the three-tab layout is used until it has been stored as
        // true.
        if (SpUtil.getBoolean(getActivity(), "hasEssential", false)) {
            setupTabs(4);
        } else {
            setupTabs(3);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in onViewCreated, so a destroyed fragment stops receiving
        // tab-change events.
        unregisterEventBus();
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
     * Rebuilds titles, pages, indicator and adapter from scratch. It runs from onViewCreated and
     * from the ChangeEssentialTabEvent handler, and the lists are cleared first so a rebuild never
     * appends a second set of tabs. Any count of 4 or more adds the essential tab in front.
     */
    private void setupTabs(int tabCount) {
        tabTitles.clear();
        if (tabCount >= 4) {
            tabTitles.add("干货");
            tabTitles.add("动态");
            tabTitles.add("问答");
            tabTitles.add("话题广场");
            // The essential tab is page 0 and the pager is set to page 0 below, so currentTab 2
            // makes the publish button open essential publishing first.
            currentTab = 2;
        } else {
            tabTitles.add("动态");
            tabTitles.add("问答");
            tabTitles.add("话题广场");
            // Without the essential tab page 0 is the dynamic feed, which matches currentTab 0.
            currentTab = 0;
        }

        // Clicks on the publish button go to onClick below, which chooses the action from
        // currentTab.
        binding.fbTimeline.setOnClickListener(this);

        viewPager = binding.vpTimeline;
        int normalColor = ResourceUtil.getColor(R.color.indicator_color_main);
        // The slider under the selected tab is a 2 dp bar in the indicator color, narrowed to 12
        // dp on the next line.
        com.selrovan.view.indicator.slidebar.ColorBar slidebar = new com.selrovan.view.indicator.slidebar.ColorBar(context2, normalColor, ScreenUtils.dpToPx(2.0F));

        slidebar.setWidth(ScreenUtils.dpToPx(12.0F));
        binding.tabTimeline.setScrollBar(slidebar);
        int selectColor = ResourceUtil.getColor(R.color.black);
        // Both text colors are black, so a tab change alters only the text size, which moves
        // between 23 and 18.
        binding.tabTimeline.setOnTransitionListener(new com.selrovan.view.indicator.transition.OnTransitionTextListener().setColor(selectColor, selectColor).setSize(23.0F, 18.0F));
        // Swipes reach onPageSelected, which runs the same tab handlers as an indicator click.
        binding.vpTimeline.addOnPageChangeListener(this);
        com.selrovan.view.indicator.IndicatorViewPager indicatorViewPager = new com.selrovan.view.indicator.IndicatorViewPager(binding.tabTimeline, binding.vpTimeline);

        inflater = LayoutInflater.from(context2);

        // The pages are added in the same order as tabTitles: essential when present, then the
        // dynamic container, questions, and the topic square.
        tabFragments.clear();
        if (tabCount >= 4) {
            tabFragments.add(EssentialTabFragment.newInstance());
        }
        tabFragments.add(new TimelineTabFragment());
        tabFragments.add(new KnowledgeAskFragment());
        tabFragments.add(TopicListFragment.newInstance(false));

        // A new adapter is created on every rebuild and uses the child fragment manager, so the
        // pages belong to this fragment.
        TabIndicatorAdapter adapter = new TabIndicatorAdapter(getChildFragmentManager());

        binding.tabTimeline.setOnItemSelectListener(this);
        indicatorViewPager.setAdapter(adapter);
        indicatorViewPager.setCurrentItem(0, true);
        // A limit of 4 covers every page of the three- or four-page layout, so no page is torn
        // down and rebuilt while switching tabs.
        indicatorViewPager.setPageOffscreenLimit(4);
        binding.imgRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A user id above zero counts as signed in; anyone else is sent to the sign-in
                // screen instead of the ranking.
                if (BaseApplication.getInstance().getUserId() > 0) {
                    StudyEventTracker.trackButtonClick(context2, "action_timeline_button", "排行榜");
                    Intent intent = new Intent(getActivity(), RankingActivity.class);
                    intent.putExtra("index", 1);
                    startActivity(intent);
                } else {
                    ActivityNavigator.startSignInActivity(getActivity());
                }
            }
        });

        //首次出现干货tab时显示发干货奖励提示，5秒后隐藏
        if (tabCount >= 4) {
            // The flag defaults to true, so the hint shows the first time the essential tab
            // appears. It is stored as false right away, so leaving before the 5-second timer
            // fires still counts as shown.
            if (SpUtil.getBoolean(getActivity(), "isFirstEssential", true)) {
                binding.tvTenSecondIndicate.setVisibility(View.VISIBLE);
                binding.tvTenSecondIndicate.setText("发干货，最高奖励1000学金币");
                new CountDownHelper().runAfterDelay(5000L, new CountDownHelper.Callback() {
                    @Override
                    public void onFinished() {
                        binding.tvTenSecondIndicate.setVisibility(View.GONE);
                    }
                });

                SpUtil.putBoolean(getActivity(), "isFirstEssential", false);
            } else {
                // The hint is hidden in every other case, so rebuilding from four tabs to three
                // also removes any hint still on screen.
                binding.tvTenSecondIndicate.setVisibility(View.GONE);
            }
        } else {
            binding.tvTenSecondIndicate.setVisibility(View.GONE);
        }

    }

    /**
     * Feeds the indicator and pager from tabFragments and tabTitles, so it reflects whatever
     * setupTabs last filled in.
     */
    private class TabIndicatorAdapter extends com.selrovan.view.indicator.IndicatorViewPager.IndicatorFragmentPagerAdapter {
        private Fragment cachedFragment;

        public TabIndicatorAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return tabFragments.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // A recycled tab view is reused; only a missing one is inflated from the tab layout.
            convertView = (convertView == null) ? inflater.inflate(R.layout.notice_tab_top,
                    container, false) : convertView;
            TextView textView = (TextView) convertView.findViewById(R.id.tab_text);
            textView.setTextColor(ResourceUtil.getColor(R.color.black));
            // If titles are fewer than pages, the extra tabs keep the text they already had
            // instead of throwing.
            if (position < tabTitles.size()) {
                textView.setText(tabTitles.get(position));
            }
            textView.setTextSize(18);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            if (cachedFragment == null) {
                cachedFragment = tabFragments.get(position);
            }
            // Returns the instance created in setupTabs, so each page is exactly the fragment
            // stored at that index.
            return tabFragments.get(position);
        }
    }

    private void publishDynamic() {
        if (BaseApplication.getInstance().getUserId() > 0) {
            // Only the moments path adds the isMoments extra and reports the click event; the
            // plain path opens the same screen with no extras.
            if (momentsMode) {
                Intent intent = new Intent(getActivity(), NewDynamicActivity.class);
                intent.putExtra("isMoments", true);
                NoteTracker.reportEvent("bkt_interestlearning_community_dynamic_publishdynamicbuttons_click");
                startActivity(intent);
            } else {
                startActivity(new Intent(getActivity(), NewDynamicActivity.class));
            }
        } else {
            ActivityNavigator.startSignInActivity(getActivity());
        }
    }

    /**
     * Unlike publishDynamic, this starts both screens through context2 and shows the not-logged-in
     * toast before opening sign-in.
     */
    private void publishQuestion() {
        if (BaseApplication.getInstance().getUserId() > 0) {
            StudyEventTracker.trackCategoryEvent(context2, "action_putQuestions_answerCommunity");
            Intent intent = new Intent(context2, AddQuestionActivity.class);
            context2.startActivity(intent);

        } else {
            ToastUtil.showToastById(context2, R.string.unlogin);
            ActivityNavigator.startSignInActivity(context2);
        }
    }


    @Override
    public void onItemSelected(View indicatorView, int currentItem, int prevItem) {
        boolean hasEssential = SpUtil.getBoolean(context2, "hasEssential", false);
        // Moves the pager as well, so an indicator click and a swipe end on the same page.
        binding.vpTimeline.setCurrentItem(currentItem);
        //有干货tab时，其余tab的下标后移一位
        switch (currentItem) {
            case 0:
                // The handler is chosen from the stored flag, not from the page count. For
                // example, item 1 opens the dynamic handler when the flag is true and the question
                // handler when it is false; case 3 exists only in the four-tab layout.
                if (hasEssential) {
                    selectEssentialTab();
                } else {
                    showDynamicTab();
                }
                break;
            case 1:

                if (hasEssential) {
                    showDynamicTab();
                } else {
                    showQuestionTab();
                }

                break;
            case 2:
                if (hasEssential) {
                    showQuestionTab();
                } else {
                    showSquareTab();
                }
                break;
            case 3:
                showSquareTab();
                break;
            default:
                break;
        }

    }

    /**
     * Essential tab: publish button shown, rank icon hidden, and currentTab 2 so the button opens
     * essential publishing.
     */
    private void selectEssentialTab() {
        EventBus.getDefault().post(new SelectedToEssentialEvent());
        binding.fbTimeline.setVisibility(View.VISIBLE);
        binding.imgRank.setVisibility(View.GONE);
        currentTab = 2;
    }

    public void showDynamicTab() {
        binding.fbTimeline.setVisibility(View.VISIBLE);
        binding.imgRank.setVisibility(View.GONE);
        currentTab = 0;

        // TimelineTabFragment handles this event by switching back to its first sub-tab.
        EventBus.getDefault().post(new SelectedToDynamicEvent());
        SettingsTracker.reportEvent("bkt_community_Topnavigationbar_dynamics_click");

        int currentTimeLineTag = SpUtil.getInt(context2, "currentTimeLineTag", -1);
        //-1 表示该字段尚未被赋值
        if (currentTimeLineTag != -1) {
            // Tag 0: checkSessionTimeout is called with first argument true when the new-time tag
            // is 0 and false when it is 1, and the result is ignored. Any other set value: the
            // same calls are made, but a true result posts a refresh event carrying "0" or "1" to
            // match the new-time tag. A new-time tag of -1 makes no call.
            if (currentTimeLineTag == 0) {
                int currentNewTimeTag = SpUtil.getInt(context2, "currentNewTimeTag", -1);
                if (currentNewTimeTag == 0) {
                    TimelineDataConverter.checkSessionTimeout(true, true);
                } else if (currentNewTimeTag == 1) {
                    TimelineDataConverter.checkSessionTimeout(false, true);
                }
            } else {
                int currentNewTimeTag = SpUtil.getInt(context2, "currentNewTimeTag", -1);
                if (currentNewTimeTag == 0) {
                    boolean refresh = TimelineDataConverter.checkSessionTimeout(true, true);
                    if (refresh) {
                        EventBus.getDefault().post(new TimeLineNewFragmentFreshEvent("0"));
                    }
                } else if (currentNewTimeTag == 1) {
                    boolean refresh = TimelineDataConverter.checkSessionTimeout(false, true);
                    if (refresh) {
                        EventBus.getDefault().post(new TimeLineNewFragmentFreshEvent("1"));
                    }

                }
            }
        }

    }

    /**
     * Questions: both the publish button and the rank icon are shown, and currentTab 1 makes the
     * button ask a question.
     */
    private void showQuestionTab() {
        binding.fbTimeline.setVisibility(View.VISIBLE);
        binding.imgRank.setVisibility(View.VISIBLE);
        currentTab = 1;
        SettingsTracker.reportEvent("bkt_community_Topnavigationbar_Q_A_click");

        int currentTimeLineTag = SpUtil.getInt(context2, "currentTimeLineTag", -1);
        // Only timeline tag 0 triggers a check here, and the second argument is false, unlike the
        // dynamic tab; the result is not used.
        if (currentTimeLineTag == 0) {
            int currentNewTimeTag = SpUtil.getInt(context2, "currentNewTimeTag", -1);
            if (currentNewTimeTag == 0) {
                TimelineDataConverter.checkSessionTimeout(true, false);
            } else if (currentNewTimeTag == 1) {
                TimelineDataConverter.checkSessionTimeout(false, false);
            }
        }
    }

    public void showSquareTab() {
        // Both buttons are hidden on the topic square; currentTab keeps its previous value.
        binding.fbTimeline.setVisibility(View.GONE);
        binding.imgRank.setVisibility(View.GONE);
        SettingsTracker.reportEvent("bkt_community_Topnavigationbar_topicsquare_click");

        int currentTimeLineTag = SpUtil.getInt(context2, "currentTimeLineTag", -1);
        if (currentTimeLineTag == 0) {
            int currentNewTimeTag = SpUtil.getInt(context2, "currentNewTimeTag", -1);
            if (currentNewTimeTag == 0) {
                TimelineDataConverter.checkSessionTimeout(true, false);
            } else if (currentNewTimeTag == 1) {
                TimelineDataConverter.checkSessionTimeout(false, false);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int usePosition) {
    }

    @Override
    public void onPageSelected(int position) {
        // Mirrors onItemSelected, so a swipe updates buttons, currentTab and tracking in the same
        // way as an indicator click.
        boolean hasEssential = SpUtil.getBoolean(context2, "hasEssential", false);
        binding.vpTimeline.setCurrentItem(position);
        switch (position) {
            case 0:
                if (hasEssential) {
                    selectEssentialTab();
                } else {
                    showDynamicTab();
                }
                break;
            case 1:
                if (hasEssential) {
                    showDynamicTab();
                } else {
                    showQuestionTab();
                }
                break;
            case 2:

                if (hasEssential) {
                    showQuestionTab();
                } else {
                    showSquareTab();
                }

                break;
            case 3:
                showSquareTab();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        boolean hasEssential = SpUtil.getBoolean(context2, "hasEssential", false);
        switch (v.getId()) {
            // Only the publish button is handled here; currentTab, set by the tab handlers,
            // chooses which publishing flow it starts.
            case R.id.fb_timeline:
                switch (currentTab) {
                    case 0:

                        SettingsTracker.reportEvent("bkt_community_dynamic_Publishingdynamics_click");
                        StudyEventTracker.trackButtonClick(context2, "action_timeline_button", "发动态");
                        publishDynamic();
                        break;

                    case 1:
                        StudyEventTracker.trackButtonClick(context2, "action_timeline_button", "知识问答");
                        publishQuestion();
                        break;

                    case 2:
                        // This branch checks sign-in through isLoggedIn, while the other branches
                        // compare the user id with zero.
                        boolean isLoggedIn = BaseApplication.getInstance().isLoggedIn();
                        LoginTracker.reportEvent("bkt_community_finequality_whole_publishabutton_click");
                        if (isLoggedIn) {
                            startActivity(new Intent(getActivity(), PublishEssentialActivity.class));
                        } else {
                            ActivityNavigator.startSignInActivity(getActivity());
                        }
                        break;

                    default:
                        break;
                }
                break;
        }
    }

    /**
     * 有无干货的切换
     */
    public void onEventMainThread(ChangeEssentialTabEvent event) {
        // Runs on the main thread, so setupTabs can touch the views directly; each rebuild returns
        // the pager to its first page.
        if (event.isShowEssential() == true) {
            //有干货
            setupTabs(4);
        } else {
            //无干货
            setupTabs(3);
        }

    }

}
