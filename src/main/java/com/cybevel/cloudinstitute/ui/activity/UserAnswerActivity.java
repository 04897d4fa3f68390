/*
 * Shows a person's answers and discussion posts as two swipeable tabs under one shared indicator.
 * onCreate reads an optional UserData from the launching intent and registers with EventBus before
 * building the views, so initViews can already use userData for the title. The inner adapter takes
 * pages from the activity's fragment list and labels each tab from tabTitles at the same position.
 * While registered, the activity shows an upgrade dialog for one kind of upgrade event.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrovan.view.indicator.Indicator;
import com.selrovan.view.indicator.IndicatorViewPager;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseFragment;
import com.cybevel.cloudinstitute.base.BaseFragmentActivity;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute.data.UserData;
import com.cybevel.cloudinstitute.event.AddQuestionMsgUpgradeEvent;
import com.cybevel.yidian.ui.ask.UserAnswerFragment;
import com.cybevel.cloudinstitute.ui.fragment.UserDiscussionFragment;
import com.cybevel.cloudinstitute.util.UpgradeDialogHelper;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class UserAnswerActivity extends BaseFragmentActivity implements View.OnClickListener {
    public String tag = UserAnswerActivity.class.getSimpleName();
    private ImageView backButton;
    private TextView titleView;
    private LayoutInflater inflater;
    private UserData userData;
    private ViewPager viewPager;
    private Indicator indicator;
    private IndicatorViewPager pagerHelper;
    /**
     * getViewForTab looks tabs up here by position, so this array needs at least as many entries
     * as fragments holds; both have two.
     */
    private String[] tabTitles = new String[]{"回答", "课间讨论"};
    /**
     * Filled once by initViews; the adapter reads it for both the page count and each page.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    private void loadUserData(Intent intent){
        // userData is null when the intent has no "userdata" extra; initViews then keeps the
        // layout's default title.
        userData = (UserData) intent.getSerializableExtra("userdata");
    }

    private void initViews() {
        Resources resources = getResources();
        titleView = (TextView) findViewById(R.id.tv_title);
        backButton = (ImageView) findViewById(R.id.login1_back);
        backButton.setOnClickListener(this);
        indicator = (Indicator) findViewById(R.id.fragment_tabmain_indicator);
        viewPager = (ViewPager) findViewById(R.id.vp_content_center);

        int indiColor = ResourceUtil.getColor(R.color.tab_main_text_orange);
        indicator.setScrollBar(new com.selrovan.view.indicator.slidebar.ColorBar(context, indiColor, 5));
        // Both branches add the same two fragments in the same order. A present userData only
        // changes the title, so nick name X becomes "X的回答".
        if(userData!=null){
            fragments.add(new UserAnswerFragment());
            fragments.add(new UserDiscussionFragment());
            titleView.setText(userData.getNick_name()+"的回答");
        }else{
            fragments.add(new UserAnswerFragment());
            fragments.add(new UserDiscussionFragment());
        }
        // A limit of 2 keeps both tabs' fragments alive while either is shown, so switching tabs
        // does not rebuild them.
        viewPager.setOffscreenPageLimit(2);
        int colorTextNormal = resources.getColor(R.color.tab_main_text1);
        int colorTextHighlight = resources.getColor(R.color.tab_top_text_1);

        indicator.setOnTransitionListener(new com.selrovan.view.indicator.transition.OnTransitionTextListener().setColor(
                colorTextNormal, colorTextHighlight).setSize(16.0F, 16.0F));

        pagerHelper = new IndicatorViewPager(indicator, viewPager);
        // Created before the adapter is attached because getViewForTab inflates tab views with it.
        inflater = LayoutInflater.from(context);
        UserAnswerTabAdapter tabtAdapter = new UserAnswerTabAdapter(getSupportFragmentManager());
        pagerHelper.setAdapter(tabtAdapter);
    }

    private class UserAnswerTabAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        private BaseFragment cachedFragment;

        public UserAnswerTabAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }


        @Override
        public Fragment getFragmentForPage(int position) {
            if (null == cachedFragment) {
                cachedFragment = fragments.get(position);
            }
            return (Fragment) fragments.get(position);
        }


        @Override
        public View getViewForTab(final int position, View cachedView, ViewGroup container) {
            // Reuses the indicator's cached tab view and inflates tab_top only when none is given;
            // the cast below needs that layout's root to be a TextView.
            View v = cachedView;
            if (null == v) {
                v = inflater.inflate(R.layout.tab_top, container, false);
            }

            TextView title = (TextView) v;
            title.setText(tabTitles[position]);

            return v;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login1_back:
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_answer);
        loadUserData(getIntent());
        // Matched by unregister in onDestroy; between the two, EventBus delivers
        // AddQuestionMsgUpgradeEvent to onEventMainThread on the main thread.
        de.greenrobot.event.EventBus.getDefault().register(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    /**
     * Only id 7 with a non-null Base opens the upgrade dialog; a null event or any other id is
     * ignored.
     */
    public void onEventMainThread(AddQuestionMsgUpgradeEvent event) {
        if (event == null) {
            return;
        }
        switch (event.getId()) {
            case 7:
                Base base1 = event.getBase();
                if(base1!=null){
                    UpgradeDialogHelper.showUpgradeDialog(this, base1);
                }
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with MobclickAgent.onResume so the analytics library can time this page.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
