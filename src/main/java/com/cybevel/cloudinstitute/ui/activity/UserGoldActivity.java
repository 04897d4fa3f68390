/*
 * Shows the user's gold coin balance with income and expense tabs and a recharge button. The
 * balance is fetched through UserInfoModel on every onResume and whenever an "UPDATA_GOLD"
 * broadcast arrives; the receiver is registered in onCreate and unregistered in onDestroy. On such
 * a broadcast the activity also posts an AnyEventType(5000) to the event bus. Results come back
 * through the GetUserInfoListener callbacks, which write the balance or fall back to 0.0 with a
 * toast.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseFragment;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.UserInfo;
import com.cybevel.cloudinstitute.databinding.ActivityGoldLayoutBinding;
import com.cybevel.cloudinstitute.event.AnyEventType;
import com.cybevel.cloudinstitute.model.UserInfoModel;
import com.cybevel.cloudinstitute.ui.fragment.EarningsLogFragment;
import com.cybevel.cloudinstitute.ui.fragment.OrderHistoryFragment;
import com.cybevel.cloudinstitute.util.analysis.QuizTracker;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.ScreenUtils;
import com.cybevel.cloudinstitute2.util.SharedPrefUtils;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute.util.statusbar.StatusBarUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class UserGoldActivity extends DataBindingBaseActivity<ActivityGoldLayoutBinding> implements UserInfoModel.GetUserInfoListener {

    private LayoutInflater layoutInflater;
    private UserInfoModel userInfoModel;
    private String[] tabTitles = new String[]{"收入", "支出"}; // 头部两个呢标签
    /**
     * Filled once in initTabs; the adapter reads its count and pages from this list.
     */
    private List<BaseFragment> tabFragments = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarStyle(this, false, true);
        // On API 23 and above the content is laid out behind the status bar and the bar mode is
        // set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtils.setStatusBarMode(this, 3);
        }
        // The receiver is registered before the model exists, but onReceive runs on the main
        // thread only after onCreate returns, so loadUserGold finds userInfoModel set.
        IntentFilter intentFilter = new IntentFilter("UPDATA_GOLD");
        registerReceiver(updateGoldReceiver, intentFilter);
        initTabs();
        needFullScreen();
        createUserInfoModel(); // 模型初始化
    }

    /**
     * 初始化tabs等控件
     */
    private void initTabs() {
        binding.imgBack.setOnClickListener(this); // 返回
        binding.tvRecharge.setOnClickListener(this); // 充值

        // Indicator bar 2 dp thick and 12 dp wide; tab text changes only in colour, both sizes
        // being 16.
        int commonColor = ResourceUtil.getColor(R.color.indicator_color_main);
        com.selrovan.view.indicator.slidebar.ColorBar slideBar = new com.selrovan.view.indicator.slidebar.ColorBar(activity, commonColor, ScreenUtils.dpToPx(2));
        slideBar.setWidth(ScreenUtils.dpToPx(12));
        binding.indicator.setScrollBar(slideBar);
        tabFragments.add(new EarningsLogFragment());
        tabFragments.add(new OrderHistoryFragment());
        int selectedTextColor = ResourceUtil.getColor(R.color.tab_main_text1);
        int deselectedTextColor = ResourceUtil.getColor(R.color.tab_top_text_1);
        binding.indicator.setOnTransitionListener(new com.selrovan.view.indicator.transition.OnTransitionTextListener().setColor(selectedTextColor,
                deselectedTextColor).setSize(16.0F, 16.0F));
        // A limit of 2 with two pages keeps both fragments alive across tab switches.
        binding.viewPager.setOffscreenPageLimit(2);
        com.selrovan.view.indicator.IndicatorViewPager indicatorViewPager = new com.selrovan.view.indicator.IndicatorViewPager(binding.indicator, binding.viewPager);
        layoutInflater = LayoutInflater.from(activity);
        indicatorViewPager.setAdapter(new GoldPagerAdapter(getSupportFragmentManager()));
        indicatorViewPager.setOnIndicatorPageChangeListener(new com.selrovan.view.indicator.IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                // Reports one tracking event for each selected tab; other positions report
                // nothing.
                switch (currentItem) {
                    case 0:
                        QuizTracker.reportEvent("bkt_mine_coin_income_click");
                        break;
                    case 1:
                        QuizTracker.reportEvent("bkt_mine_coin_expend_click");
                        break;
                }
            }
        });
    }

    @Override
    protected int getActivityName() {
        return R.layout.activity_gold_layout;
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected boolean needFullScreen() {
        return true;
    }

    /**
     * 初始化用户数据模型
     */
    private void createUserInfoModel() {
        // Must exist before onResume calls loadUserGold; onCreate always runs first, so that order
        // holds.
        userInfoModel = new UserInfoModel(activity);
    }


    protected void postGoldUpdate() {
        // Posts AnyEventType with code 5000 to the default bus each time a gold update broadcast
        // is handled.
        EventBus.getDefault().post(new AnyEventType(5000));
    }


    /**
     * 获取个人信息 包括金币 接口请求
     */
    private void loadUserGold() {
        // Passes 0 and this activity as listener; the result lands in getUserInfoSuccess or
        // getUserInfoFailure.
        userInfoModel.getUserInfo(0, this);
    }

    //接口回调
    @Override
    public void getUserInfoSuccess(UserInfo userInfo) {
        // Reads the balance from the nested user object, replacing the shown text on each success.
        binding.tvGold.setText(String.valueOf(userInfo.getUser().getUserGold()));
    }

    @Override
    public void getUserInfoFailure() {
        // On failure the display shows 0.0 instead of the last known balance, along with a network
        // toast.
        binding.tvGold.setText(String.valueOf(0.0d));
        ToastUtil.showCustomToast(activity, "获取信息失败,请检查网络!");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every return to this screen, for example after the recharge screen closes.
        loadUserGold();//获取个人信息
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate.
        unregisterReceiver(updateGoldReceiver);
    }

    /**
     * 广播接收器 用于刷新金币
     */
    private final BroadcastReceiver updateGoldReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Blank or other actions are ignored; a matching action reloads the balance and then
            // notifies bus listeners.
            if (!StringUtils2.isBlank(action)) {
                if (action.equals("UPDATA_GOLD")) {
                    loadUserGold();
                    postGoldUpdate();
                }
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();//返回按钮
                break;
            case R.id.tv_recharge:
                openRecharge();//充值
                break;
        }
    }

    /**
     * 金币充值页面,页面交互
     */
    private void openRecharge() {
        QuizTracker.reportEvent("bkt_mine_coin_pay_click");
        // Stores "我的账户" under the "recharge_amount" names before opening the recharge screen.
        SharedPrefUtils.putString(activity, "recharge_amount", "recharge_amount", "我的账户");
        Intent i = new Intent(activity, RechargeGoldCoinActivity.class);
        // The recharge screen receives an empty extras bundle.
        i.putExtras(new Bundle());
        startActivity(i);
    }

    /*收入支出tab切换*/
    private class GoldPagerAdapter extends com.selrovan.view.indicator.IndicatorViewPager.IndicatorFragmentPagerAdapter {

        private BaseFragment baseFragment;

        public GoldPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return tabFragments.size();
        }

        @Override
        public View getViewForTab(int position, View view, ViewGroup viewGroup) {
            // A recycled tab view is reused when given; the root of tab_top must be a TextView
            // because of the cast below.
            if (view == null) {
                view = layoutInflater.inflate(R.layout.tab_top, viewGroup, false);
            }
            TextView textView = (TextView) view;
            textView.setText(tabTitles[position]);
            return view;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            if (baseFragment == null) {
                baseFragment = tabFragments.get(position);
            }
            // Returns the prebuilt fragment for the page from tabFragments.
            return tabFragments.get(position);
        }
    }

}
