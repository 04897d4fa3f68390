/*
 * Shows the user's cash earnings with two tabs, earnings and withdrawal records, plus a withdraw
 * button. Balances and the Alipay binding flag arrive through UpdateCashEvent on the event bus,
 * which the activity joins in onCreate and leaves in onDestroy. The withdraw button opens
 * WithdrawActivity only when hasAlipayBinding is true; otherwise a dialog offers Alipay
 * authorization through AuthUtils, and the AuthCodeCallback results set the same flag.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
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
import com.cybevel.cloudinstitute.callback.AuthCodeCallback;
import com.cybevel.cloudinstitute.databinding.ActivityUserCashBinding;
import com.cybevel.cloudinstitute.event.UpdateCashEvent;
import com.cybevel.cloudinstitute.ui.fragment.CashProfitFragment;
import com.cybevel.cloudinstitute.ui.fragment.WithdrawListFragment;
import com.cybevel.cloudinstitute.util.analysis.QuizTracker;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.ScreenUtils;
import com.alipay.sdk.pay.demo.AuthUtils;
import com.cybevel.cloudinstitute.util.statusbar.StatusBarUtils;
import com.cybevel.yidian.view.dialog.DeleteSubjectDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户的现金收益页面
 */
public class UserCashActivity extends DataBindingBaseActivity<ActivityUserCashBinding> implements AuthCodeCallback {

    /**
     * Set in initTabs before the adapter is attached, so getViewForTab can inflate tab views.
     */
    private LayoutInflater layoutInflater;
    /**
     * Looked up by tab position in getViewForTab, so its order and count must match tabFragments.
     */
    private String[] tabTitles = new String[]{"现金收益", "提现记录"};
    private List<BaseFragment> tabFragments = new ArrayList<>();
    /**
     * False until an UpdateCashEvent or an authorization callback sets it; it decides where the
     * withdraw button leads.
     */
    private boolean hasAlipayBinding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarStyle(this, false, true);
        // On API 23 and above the content is laid out behind the status bar and the bar mode is
        // set; older versions keep only the style set above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtils.setStatusBarMode(this, 3);
        }
        EventBus.getDefault().register(this);
        initTabs();
        needFullScreen();
    }

    /**
     * 初始化tabs等控件
     */
    private void initTabs() {
        binding.imgBack.setOnClickListener(this);
        // The layout's action button is relabelled "提现" (withdraw) here, and its clicks go to
        // onClick.
        binding.tvRecharge.setText("提现");
        binding.tvRecharge.setOnClickListener(this);

        int scrollColor = ResourceUtil.getColor(R.color.indicator_color_main);
        // Indicator bar 2 dp thick and 12 dp wide, in the main indicator colour.
        com.selrovan.view.indicator.slidebar.ColorBar slideBar = new com.selrovan.view.indicator.slidebar.ColorBar(activity, scrollColor, ScreenUtils.dpToPx(2));
        slideBar.setWidth(ScreenUtils.dpToPx(12));
        binding.indicator.setScrollBar(slideBar);
        tabFragments.add(new CashProfitFragment());
        tabFragments.add(new WithdrawListFragment());
        int selectColor = ResourceUtil.getColor(R.color.tab_main_text1);
        int unSelectColor = ResourceUtil.getColor(R.color.tab_top_text_1);
        // Selected and unselected tabs differ only in colour, since both sizes are 16.
        binding.indicator.setOnTransitionListener(new com.selrovan.view.indicator.transition.OnTransitionTextListener().setColor(selectColor,
                unSelectColor).setSize(16.0F, 16.0F));
        // A limit of 2 with only two pages keeps both fragments alive, so switching tabs does not
        // recreate either one.
        binding.viewPager.setOffscreenPageLimit(2);
        com.selrovan.view.indicator.IndicatorViewPager indicatorViewPager = new com.selrovan.view.indicator.IndicatorViewPager(binding.indicator, binding.viewPager);
        layoutInflater = LayoutInflater.from(activity);
        indicatorViewPager.setAdapter(new CashPagerAdapter(getSupportFragmentManager()));
        indicatorViewPager.setOnIndicatorPageChangeListener(new com.selrovan.view.indicator.IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                // Reports one tracking event for each selected tab; positions other than 0 and 1
                // report nothing.
                switch (currentItem) {
                    case 0:
                        QuizTracker.reportEvent("bkt_mine_cash_income_click");
                        break;
                    case 1:
                        QuizTracker.reportEvent("bkt_mine_cash_expend_click");
                        break;
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getActivityName() {
        return R.layout.activity_user_cash;
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected boolean needFullScreen() {
        return true;
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(UpdateCashEvent updateCashEvent) {
        if (updateCashEvent != null) {
            // Concatenating with "" turns each amount into text. The same event also replaces
            // hasAlipayBinding, so later withdraw clicks follow the event's latest value.
            binding.tvMoney.setText("" + updateCashEvent.getMoney());
            binding.tvFrozenBalance.setText("" + updateCashEvent.getBalanceFrozen());//冻结余额
            hasAlipayBinding = updateCashEvent.isHas_authorization_binding();
        }
    }

    @Override
    public void onShowAuthCode(String authStatus) {
        // Only the status string "200" counts as bound; any other status, including null, clears
        // the flag.
        if ("200".equals(authStatus)) {//如果授权成功
            hasAlipayBinding = true;
        } else {//如果授权失败
            hasAlipayBinding = false;
        }
    }

    @Override
    public void onFailed() {
        // A failed authorization also clears the flag, so the next withdraw click shows the
        // binding dialog again.
        hasAlipayBinding = false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.tv_recharge:
                // Tracking is reported only on the path that opens the withdraw screen.
                if (hasAlipayBinding) {//如果绑定了支付宝 跳到提现页面
                    QuizTracker.reportEvent("bkt_mine_cash_withdraw_click");
                    startActivity(new Intent(activity, WithdrawActivity.class));
                } else {//如果没有绑定支付宝跳到绑定支付宝
                    showBindAlipayDialog();
                }
                break;
        }
    }

    private void showBindAlipayDialog() {
        DeleteSubjectDialog bindAlipayDialog = new DeleteSubjectDialog(activity);
        bindAlipayDialog.setTexts("你还未绑定支付宝，请绑定后再提现", "绑定支付宝", "取消");
        // Only the confirm action is wired here, and it starts the Alipay binding.
        bindAlipayDialog.setEnsureListener(new DeleteSubjectDialog.EnsureListener() {
            @Override
            public void onEnsure() {
                bindAlipay();
            }
        });
        bindAlipayDialog.show();
    }

    /**
     * 绑定支付宝
     */
    private void bindAlipay() {
        // AuthUtils is set to type 1 and authV2 receives this activity, which implements
        // AuthCodeCallback, so the outcome reaches onShowAuthCode or onFailed.
        AuthUtils alipayAuthHelper = new AuthUtils(this, true);
        alipayAuthHelper.setType(1);//绑定支付宝
        alipayAuthHelper.authV2(this);//绑定支付宝
    }

    /**
     * 现金收益适配器
     */
    private class CashPagerAdapter extends com.selrovan.view.indicator.IndicatorViewPager.IndicatorFragmentPagerAdapter {
        private BaseFragment baseFragment;

        public CashPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return tabFragments.size();
        }

        @Override
        public View getViewForTab(int position, View view, ViewGroup viewGroup) {
            // A recycled tab view is reused when given. The root of tab_top is cast to TextView,
            // so that layout's root must stay a TextView.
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
            // Returns the prebuilt fragment for the page; the same instances stay in tabFragments
            // for the activity's life.
            return tabFragments.get(position);
        }
    }

}
