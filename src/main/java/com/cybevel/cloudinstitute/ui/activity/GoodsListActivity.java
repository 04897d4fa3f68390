/*
 * Goods market screen with five tabbed pages and a title-bar menu. onCreate builds the title bar
 * and then wires the tab indicator and the pager to a TabPagerAdapter that serves the fragments
 * list by position. The menu button opens a GoodsListPopupWindow that also receives this activity,
 * and onClick handles the popup's sold, bought and publish ids while dismissing that popup. The
 * backButton binding opens PostTradeActivity for a logged-in user and the sign-in screen
 * otherwise, and bottomLayout opens GoodsSearchActivity.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrovan.view.indicator.IndicatorViewPager;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseFragment;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.databinding.SearchPagerBaseBinding;
import com.cybevel.cloudinstitute.ui.fragment.GoodsListFragment;
import com.cybevel.cloudinstitute.ui.fragment.LabelListFragment;
import com.cybevel.cloudinstitute.ui.fragment.LabelTypeRequestFragment;
import com.cybevel.cloudinstitute.ui.fragment.MajorSelectFragment;
import com.cybevel.cloudinstitute.ui.fragment.TestLabelFragment;
import com.cybevel.cloudinstitute.view.GoodsListPopupWindow;
import com.cybevel.cloudinstitute.view.TitleBar;
import com.cybevel.cloudinstitute.util.ActivityNavigator;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.ScreenUtils;
import com.cybevel.cloudinstitute2.util.ToastUtil;

import java.util.ArrayList;

public class GoodsListActivity extends DataBindingBaseActivity<SearchPagerBaseBinding> implements IndicatorViewPager.OnIndicatorPageChangeListener {
    /**
     * Tab order is list order. The adapter's count comes from the list's size, and each position
     * also indexes tabTitles, so tabTitles needs at least as many entries as this list.
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<>();
    private TabPagerAdapter pagerAdapter;
    private LayoutInflater inflater;
    private TitleBar titleBar4;
    /**
     * Assigned only when the menu button is tapped, replacing any earlier popup. The popup cases
     * in onClick call dismiss on it, so they rely on the menu having been opened first.
     */
    private GoodsListPopupWindow popupWindow;
    /**
     * One title per tab, all empty strings here; getViewForTab reads the entry at each position.
     */
    private String[] tabTitles = new String[]{"", "", "", "", ""};
    private IndicatorViewPager tabNavigator;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_list_new;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        initTitleBar();
        initIndicator();
    }

    /**
     * 初始化TitleBar
     */
    private void initTitleBar() {
        titleBar4 = getTitleBar();
        titleBar4.setTitle("");
        titleBar4.setVisibility(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
        titleBar4.getIndexView().setVisibility(View.VISIBLE);
        titleBar4.setOnMenuButtonListener(new TitleBar.OnIndexButtonListener() {
            @Override
            public void onClick() {
                // Each tap builds a new popup, passing this activity for both constructor
                // arguments, and anchors it at the right-top of the index view, 120 down; that
                // offset is in raw pixels, not converted from dp.
                popupWindow = new GoodsListPopupWindow(GoodsListActivity.this, GoodsListActivity.this);
                popupWindow.showAtLocation(titleBar4.getIndexView(),
                        Gravity.RIGHT|Gravity.TOP,
                        0, 120);
            }
        });

        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Login is checked at tap time, so a user who signs in and returns reaches the
                // post screen on the next tap.
                if (BaseApplication.getInstance().isLoggedIn()) {
                    Intent intent = new Intent(GoodsListActivity.this, PostTradeActivity.class);
                    startActivity(intent);
                } else {
                    ActivityNavigator.startSignInActivity(GoodsListActivity.this);
                }
            }
        });
        binding.bottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(GoodsListActivity.this, GoodsSearchActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 初始化指示器
     */
    private void initIndicator() {
        int activeColor = ResourceUtil.getColor(R.color.y_bg_main_blue);
        // The selected-tab bar uses the main blue, and dpToPx converts 2 dp and 12 dp into pixels
        // for the bar.
        com.selrovan.view.indicator.slidebar.ColorBar scrollBar = new com.selrovan.view.indicator.slidebar.ColorBar(activity, activeColor, ScreenUtils.dpToPx(2.0F));
        scrollBar.setWidth(ScreenUtils.dpToPx(12.0F));
        binding.indicatorView.setScrollBar(scrollBar);

        //TextView颜色渐变动画
        int textFocusedColor = ResourceUtil.getColor(R.color.black);
        // The focused and unfocused colours are the same black, so the transition changes only the
        // text size, between 17 and 16.
        int textUnFocusedColor = ResourceUtil.getColor(R.color.black);
        binding.indicatorView.setOnTransitionListener(new com.selrovan.view.indicator.transition.OnTransitionTextListener().setColor(textFocusedColor, textUnFocusedColor).setSize(17.0F, 16.0F));

        // Set before the adapter is attached, because getViewForTab inflates each tab view with
        // it.
        inflater = LayoutInflater.from(activity);
        fragments.add(new GoodsListFragment());
        fragments.add(new TestLabelFragment());
        fragments.add(new LabelTypeRequestFragment());
        fragments.add(new LabelListFragment());
        fragments.add(new MajorSelectFragment());

        // fragments is filled before the adapter is attached, so getCount reports five from the
        // start.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        tabNavigator = new IndicatorViewPager(binding.indicatorView, binding.contentPager);
        tabNavigator.setAdapter(pagerAdapter);
        tabNavigator.setOnIndicatorPageChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first; this switch then handles the back id and the popup item
        // ids.
        super.onClick(v);

        // Read once per click and shared by all cases.
        boolean isLogin = BaseApplication.getInstance().isLoggedIn();
        switch (v.getId()) {
            case R.id.zhuce1_back:
                finish();
                break;
            case R.id.tv_soldgoods:
                // Logged-out path: toast, sign-in screen, dismiss the popup, and return before any
                // target screen opens.
                if (!isLogin) {
                    ToastUtil.showToastById(activity, R.string.unlogin);
                    ActivityNavigator.startSignInActivity(activity);
                    popupWindow.dismiss();
                    return;
                }
                Intent intent = new Intent(activity, SoldGoodsActivity.class);
                // The popup is dismissed before the new screen starts.
                popupWindow.dismiss();
                startActivity(intent);
                break;
            case R.id.tv_bought:
                if (!isLogin) {
                    ToastUtil.showToastById(activity, R.string.unlogin);
                    ActivityNavigator.startSignInActivity(activity);
                    popupWindow.dismiss();
                    return;
                }
                Intent intent1 = new Intent(activity, BoughtGoodsListActivity.class);
                popupWindow.dismiss();
                startActivity(intent1);
                break;
            case R.id.tv_publish_data_list:
                if (!isLogin) {
                    ToastUtil.showToastById(activity, R.string.unlogin);
                    ActivityNavigator.startSignInActivity(activity);
                    popupWindow.dismiss();
                    return;
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onIndicatorPageChange(int position, int positionOffset) {

    }

    /**
     * 资料购买tab的pager适配器
     */
    private class TabPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        private BaseFragment cachedFragment;

        public TabPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // A recycled convertView is reused; otherwise the tab layout is inflated without
            // attaching it to the container.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.information_tab_top, container, false);
            }
            TextView textView = (TextView) convertView.findViewById(R.id.tab_text);
            // The text colour is set to black on every bind, matching the transition colours.
            textView.setTextColor(ResourceUtil.getColor(R.color.black));
            textView.setText(tabTitles[position]);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            if (cachedFragment == null) {
                cachedFragment = fragments.get(position);
            }
            // Returns the list's fragment at position, the same instance on every call for that
            // position.
            return fragments.get(position);
        }
    }
}
