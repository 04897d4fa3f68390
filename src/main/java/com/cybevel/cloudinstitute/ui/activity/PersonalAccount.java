/*
 * Shows the user's gold balance above a two-tab pager of earnings records and consumption records,
 * with a back button and a link to the recharge screen. onCreate registers goldReceiver, sets the
 * layout, creates the UserInfoModel and then wires the views. The model must exist before onResume
 * calls requestUserInfo, whose answer comes back through getUserInfoSuccess or getUserInfoFailure
 * and updates balanceText. An "UPDATA_GOLD" broadcast, which RechargeGoldCoin sends after a
 * successful Alipay payment, triggers a fresh fetch and posts AnyEventType(5000) on the default
 * EventBus. The receiver is unregistered in onDestroy.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.cybevel.cloudinstitute.data.UserInfo;
import com.cybevel.cloudinstitute.event.AnyEventType;
import com.cybevel.cloudinstitute.model.UserInfoModel;
import com.cybevel.cloudinstitute.ui.fragment.EarningsLogFragment;
import com.cybevel.cloudinstitute.ui.fragment.OrderHistoryFragment;
import com.cybevel.cloudinstitute2.util.SharedPrefUtils;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class PersonalAccount extends BaseFragmentActivity implements View.OnClickListener, UserInfoModel.GetUserInfoListener {
    /**
     * Tab labels, read by position in getViewForTab; their order must match the fragments list,
     * with earnings first and consumption second.
     */
    private String[] tabTitles = { "收益记录", "消费记录"};
    /**
     * Filled in initViews and read by TabPagerAdapter for both the page count and the pages. It
     * must stay the same length as tabTitles, or getViewForTab indexes past the end of the titles.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    private UserInfoModel userInfoModel;
    private TextView balanceText;
    private LayoutInflater inflater;

    /**
     * A blank action is skipped before equals is called, so only a non-blank "UPDATA_GOLD"
     * refreshes the balance and notifies EventBus subscribers.
     */
    private final BroadcastReceiver goldReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (!StringUtils2.isBlank(action)) {
                if (action.equals("UPDATA_GOLD")) {
                    requestUserInfo();
                    postGoldUpdateEvent();
                }
            }
        }
    };

    /**
     * Must run before requestUserInfo; onCreate calls it before the first onResume can use
     * userInfoModel.
     */
    private void initModel(){
        userInfoModel = new UserInfoModel(this);
    }

    /**
     * Passes this activity as the listener, so the result lands in getUserInfoSuccess or
     * getUserInfoFailure.
     */
    private void requestUserInfo() {
        userInfoModel.getUserInfo(0, this);
    }


    /**
     * 初始化界面
     */
    private void initViews() {
        Resources resources = getResources();

        ImageView backView = (ImageView) findViewById(R.id.login1_back);
        backView.setOnClickListener(this);

        //显示花币数量
        balanceText = (TextView) findViewById(R.id.tv_conins);
        TextView rechargeView = (TextView) findViewById(R.id.tv_recharge);
        rechargeView.setOnClickListener(this);

        //tab栏
        Indicator indicator = (Indicator) findViewById(R.id.fragment_tabmain_indicator);
        ViewPager pager = (ViewPager) findViewById(R.id.vp_content_center);
        final int selectedColor = ResourceUtil.getColor(R.color.tab_main_text_orange);

        indicator.setScrollBar(new com.selrovan.view.indicator.slidebar.ColorBar(context, selectedColor, 5));
        //注意这里的fragment为v4包下的
        //将fragment加入ViewPager管理
        fragments.add(new EarningsLogFragment());
        fragments.add(new OrderHistoryFragment());

        // Both sizes are 16, so tab text keeps its size and only its color changes with selection.
        final float unselectedSize = 16;
        final float selectedSize = 16;

        int tabTextColor2 = resources.getColor(R.color.tab_main_text1);
        int tabSelectedTextColor2 = resources.getColor(R.color.tab_top_text_1);

        indicator.setOnTransitionListener(new com.selrovan.view.indicator.transition.OnTransitionTextListener().setColor(tabTextColor2, tabSelectedTextColor2).setSize(unselectedSize, selectedSize));
        // With exactly two pages, a limit of 2 keeps both fragments alive while switching tabs.
        pager.setOffscreenPageLimit(2);

        IndicatorViewPager helper = new IndicatorViewPager(indicator, pager);
        // Set before setAdapter, because the adapter inflates every tab view through this field.
        inflater = LayoutInflater.from(context);
        helper.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login1_back:
                finish();
                break;
            case R.id.tv_recharge:
                openRecharge();
                break;
        }
    }

    private void openRecharge(){
        // Stores "我的账户" under the recharge_amount key; RechargeGoldCoin reads that key as the
        // entrance value for its analytics when a package is tapped.
        SharedPrefUtils.putString(context, "recharge_amount", "recharge_amount", "我的账户");
        Intent intent = new Intent(context, RechargeGoldCoin.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Each page and each tab label is served by position from the activity's fragments and
     * tabTitles.
     */
    private class TabPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        private BaseFragment currentFragment;

        public TabPagerAdapter(FragmentManager fragment) {
            super(fragment);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // currentFragment is recorded only on the first call, while the fragment for the
            // requested position is returned every time.
            if (currentFragment == null) {
                currentFragment = fragments.get(position);
            }

            return fragments.get(position);
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                // The root of tab_top is cast to TextView below, so that layout's root must be a
                // TextView.
                convertView = inflater.inflate(R.layout.tab_top, container, false);
            }

            TextView topTabView = (TextView) convertView;
            topTabView.setText(tabTitles[position]);
            return convertView;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //添加广播接收器
        IntentFilter filter2 = new IntentFilter("UPDATA_GOLD");
        registerReceiver(goldReceiver, filter2);

        setContentView(R.layout.fragment_personal_account);
        getWindow().setBackgroundDrawable(null);
        initModel();
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //取消广播
        unregisterReceiver(goldReceiver);
    }

    @Override
    protected void onResume() {
        // Refetched on every resume, so the balance reflects a recharge made while another screen
        // was in front.
        requestUserInfo();
        super.onResume();
    }

    @Override
    public void getUserInfoFailure() {
        // On failure the balance reads 0.0 instead of keeping an older value.
        balanceText.setText(String.valueOf(0.0));
        ToastUtil.showCustomToast(context, "获取信息失败,请检查网络!");
    }

    @Override
    public void getUserInfoSuccess(UserInfo userInfo) {
        balanceText.setText(String.valueOf(userInfo.getUser().getUserGold()));
    }

    protected void postGoldUpdateEvent() {
        de.greenrobot.event.EventBus.getDefault().post(new AnyEventType(5000));
    }
}
