/*
 * Hosts a two-tab coaching screen: a VIP coaching page and a question page, both built from the
 * id, title name and index in the launching intent. onCreate reads those extras before initViews,
 * which creates the fragments with them and wires the indicator, pager and adapter together. The
 * page-change callback records the selected tab, and the right-hand title button acts on it. On
 * the first tab, the button opens the VIP question form or the VIP purchase page, depending on
 * isVip. On the second tab, it opens the ordinary question form. Both forms require a logged-in
 * user and send anyone else to sign-in.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Context;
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
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseFragmentActivity;
import com.cybevel.cloudinstitute.base.BaseTabFragment;
import com.cybevel.cloudinstitute.ui.fragment.CoachAskFragment;
import com.cybevel.cloudinstitute.ui.fragment.VipCoachFragment;
import com.cybevel.cloudinstitute2.util.Logger;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute.util.ActivityNavigator;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class VipPrivateCoach extends BaseFragmentActivity implements IndicatorViewPager.OnIndicatorPageChangeListener {
    private Context context;
    private ImageView backButton;
    private ViewPager viewPager;
    private Indicator indicator;
    private IndicatorViewPager pagerHelper;
    private LayoutInflater inflater;

    private CoachTabAdapter pagerAdapter;

    private String TAG = VipPrivateCoach.class.getSimpleName();
    private String[] tabTitles = new String[]{"VIP私教", "问答"};
    private List<BaseTabFragment> fragments = new ArrayList<>();
    /**
     * Starts false; onClick reads it on the first tab to choose between asking as VIP and buying
     * VIP.
     */
    private boolean isVip = false;
    private String titleName;
    private String id;
    private int index;
    //vip购买页地址
    private String vipBuyUrl;
    /**
     * Updated by the page-change callback; onClick uses it to pick the current tab's branch.
     */
    private int tabIndex = 0;

    private void initViews() {
        Resources resources = getResources();
        backButton = (ImageView) findViewById(R.id.login1_back);
        backButton.setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_right)).setOnClickListener(this);
        indicator = (Indicator) findViewById(R.id.fragment_tabmain_indicator);
        viewPager = (ViewPager) findViewById(R.id.vp_content_center);

        int indicatorColor = ResourceUtil.getColor(R.color.c_exampoint_indicator);
        indicator.setScrollBar(new com.selrovan.view.indicator.slidebar.ColorBar(context, indicatorColor, 5));
        // Order matters: position 0 must be the VIP page because onClick treats tabIndex 0 as the
        // VIP tab. Both fragments get the extras read in onCreate.
        fragments.add(new VipCoachFragment(id, titleName, index));
        fragments.add(new CoachAskFragment(id, titleName, index));

        // With two pages, a limit of 2 keeps both fragments alive while the user switches tabs.
        viewPager.setOffscreenPageLimit(2);
        int colorTextNormal = resources.getColor(R.color.c_ask_community_top);
        // Both colours come from the same resource, so selected and unselected tab text look alike
        // and only the scroll bar marks the current tab.
        int colorTextHighlight = resources.getColor(R.color.c_ask_community_top);
        indicator.setOnTransitionListener(new com.selrovan.view.indicator.transition.OnTransitionTextListener().setColor(
                colorTextNormal, colorTextHighlight).setSize(16.0F, 16.0F));

        pagerHelper = new IndicatorViewPager(indicator, viewPager);
        inflater = LayoutInflater.from(context);
        pagerAdapter = new CoachTabAdapter(getSupportFragmentManager());
        pagerHelper.setAdapter(pagerAdapter);
        // Registered after setAdapter; from then on onIndicatorPageChange keeps tabIndex in step
        // with the visible page.
        pagerHelper.setOnIndicatorPageChangeListener(this);
    }

    private class CoachTabAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        private BaseTabFragment cachedFragment;

        public CoachTabAdapter(FragmentManager fragmentManager) {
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
            // Reuses the cached tab view; the cast needs tab_top's root to be a TextView, and
            // position must stay below tabTitles' length of two.
            View v = cachedView;
            if (null == v) {
                v = inflater.inflate(R.layout.tab_top, container, false);
            }

            TextView title = (TextView) v;
            title.setText(tabTitles[position]);

            return v;
        }
    }

    private void openVipAddAsk() {
        // The login check comes first: a signed-out user gets the unlogin toast and the sign-in
        // screen instead of the form.
        if (BaseApplication.getInstance().isLogin()) {
            Intent intentAddAsk = new Intent(context, AddAnswerVipAsk.class);
            intentAddAsk.putExtra("id", String.valueOf(id));
            // The type of 1 and request code 1 set this launch apart from openAddAsk, which sends
            // no type and uses request code 0.
            intentAddAsk.putExtra("type", 1);
            Logger.logInfo(TAG, "onClick ---- enterVipAddAsk");
            startActivityForResult(intentAddAsk, 1);
            overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
        } else {
            ToastUtil.showToastById(context,
                    R.string.unlogin);
            ActivityNavigator.startSignInActivity(context);
        }
    }

    private void openAddAsk() {
        if (BaseApplication.getInstance().isLogin()) {
            Intent intentAddAsk = new Intent(context, AddAnswerAsk.class);
            intentAddAsk.putExtra("id", String.valueOf(id));
            Logger.logInfo(TAG, "onClick ---- enterAddAsk");
            startActivityForResult(intentAddAsk, 0);
            overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
        } else {
            ToastUtil.showToastById(context,
                    R.string.unlogin);
            ActivityNavigator.startSignInActivity(context);
        }
    }

    @Override
    public void onIndicatorPageChange(int state, int position) {
        // Stores the position before moving the pager, so a later click on the right button acts
        // on this tab.
        tabIndex = position;
        pagerHelper.setCurrentItem(position, true);
    }

    public void openVipBuyPage() {
        // Does nothing while vipBuyUrl is blank. Otherwise the user id and category id are added
        // as a query, so path P with uid 12 and category 3 becomes P?uid=12&category_id=3.
        if (!StringUtils2.isBlank(vipBuyUrl)) {
            String url = vipBuyUrl + "?uid=" + BaseApplication.getInstance().getUid() + "&category_id=" + BaseApplication.getInstance().getCategoryId();
            CommonWebViewActivity.start(context, "VIP购买页", "VIP特权说明", url);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login1_back:
                finish();
                break;
            case R.id.tv_right:
                if (tabIndex == 0) {
                    if (isVip)
                        openVipAddAsk();
                    else
                        openVipBuyPage();
                } else {
                    openAddAsk();
                }
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_private_coach);
        context = this;
        // The launching intent must carry id and titleName as Strings and index as an Integer;
        // index is unboxed to int, so it has to be present.
        Bundle intent = getIntent().getExtras();
        id = (String) intent.get("id");
        titleName = (String) intent.get("titleName");
        index = (Integer) intent.get("index");
        // A missing id or title ends the activity.
        if (titleName == null || id == null) {
            finish();
        }
        initViews();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Paired with MobclickAgent.onResume for the analytics session.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

}
