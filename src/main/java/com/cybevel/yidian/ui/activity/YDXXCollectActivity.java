/*
 * Shows the user's favourites as tabs whose presence depends on a status fetched for the current
 * user. onCreate registers with EventBus, creates a presenter bound to this view and asks it to
 * load the status; the result comes back through onTagStatusLoaded into showTabs. A null status
 * shows the empty layout with a network or no-data error. Otherwise a tab is added for each flag
 * equal to 1, and if no tab results the empty layout shows no-data. A CollectRefreshEvent reloads
 * the status for the current user; onDestroy unregisters the subscription made in onCreate.
 */
package com.cybevel.yidian.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.blankj.utilcode.util.NetworkUtils;
import com.selrovan.view.indicator.Indicator;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseFragment;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.databinding.YdxxCollectBinding;
import com.cybevel.cloudinstitute.view.TitleBar;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.ScreenUtils;
import com.cybevel.teacher.R;
import com.cybevel.yidian.adapter.TabIndicatorAdapter;
import com.cybevel.yidian.data.CollectTagStatusBean;
import com.cybevel.yidian.event.CollectRefreshEvent;
import com.cybevel.yidian.network.CollectTagPresenter;
import com.cybevel.yidian.network.callback.CollectContract;
import com.cybevel.yidian.ui.ask.FavoriteExamPointFragment;
import com.cybevel.yidian.ui.ask.FavoritePointFragment;

import java.util.ArrayList;

/**
 * 收藏夹
 */

public class YDXXCollectActivity extends DataBindingBaseActivity<YdxxCollectBinding> implements ViewPager.OnPageChangeListener,
        Indicator.OnItemSelectedListener, CollectContract.CollectTagView {

    /**
     * Built in onCreate with this activity as its view and reused by refresh events to reload the
     * status.
     */
    private CollectTagPresenter presenter;

    /**
     * Rebuilt on each status load, parallel to tabTitles.
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<>();
    private TitleBar titleBar11;

    @Override
    protected int getActivityName() {
        return R.layout.activity_ydxx_collect_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribes so onEventMainThread receives refresh events; onDestroy undoes this.
        de.greenrobot.event.EventBus.getDefault().register(this);
        presenter = new CollectTagPresenter(this);
        int userid = BaseApplication.getInstance().getUserId();
        // The numeric user id is sent as a string; the presenter answers through
        // onTagStatusLoaded.
        presenter.loadTagStatus(String.valueOf(userid));
        titleBar11 = getTitleBar();
        titleBar11.setTitle("我的收藏");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    /**
     * Tab labels kept in the same order as fragments and turned into an array for the adapter.
     */
    private ArrayList<String> tabTitles = new ArrayList<>();

    @Override
    public void onTagStatusLoaded(CollectTagStatusBean.CollectTagStatus tagStatus) {
        showTabs(tagStatus);
    }

    private void showTabs(CollectTagStatusBean.CollectTagStatus tagStatus) {
        // A null status hides pager and indicator and picks the error type by connectivity: no
        // connection gives NETWORK_ERROR, otherwise NODATA.
        if (tagStatus == null) {
            binding.emptyLayout.setVisibility(View.VISIBLE);
            if (!NetworkUtils.isConnected()) {
                binding.emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
            } else {
                binding.emptyLayout.setErrorType(JeaEmptyLayout.NODATA);
            }
            binding.vpContent.setVisibility(View.GONE);
            binding.indicator.setVisibility(View.GONE);
        } else {
            int ask = tagStatus.getAsks();
            int questions = tagStatus.getQuestions();
            int substances = tagStatus.getSubstances();
            int testitems = tagStatus.getTestitems();

            // Both lists are cleared together so a reload replaces the tabs instead of appending
            // to them.
            fragments.clear();
            tabTitles.clear();
            // Only the value 1 adds a tab; for example questions=0 and testitems=1 gives one tab,
            // 考点, backed by FavoriteExamPointFragment, while both equal to 1 gives 考题 then 考点.
            if (questions == 1) {
                fragments.add(new FavoritePointFragment());
                tabTitles.add("考题");
            }
            if (testitems == 1) {
                fragments.add(new FavoriteExamPointFragment());
                tabTitles.add("考点");
            }

            // An empty list means neither flag was 1, handled by the no-data branch below.
            if (fragments.size() > 0) {
                binding.emptyLayout.setVisibility(View.GONE);
                binding.vpContent.setVisibility(View.VISIBLE);
                binding.indicator.setVisibility(View.VISIBLE);

                //滚动条&颜色渐变
                int indicatorcolor = ResourceUtil.getColor(R.color.indicator_color_main);
                com.selrovan.view.indicator.slidebar.ColorBar scrollBar = new com.selrovan.view.indicator.slidebar.ColorBar(activity, indicatorcolor,
                        ScreenUtils.dpToPx(2.0F));
                scrollBar.setWidth(ScreenUtils.dpToPx(12.0F));   //如果设置，则滚动条就长度，每个条目都一样
                binding.indicator.setScrollBar(scrollBar);

                int selectColor = ResourceUtil.getColor(com.google.zxing.R.color.black);
                // Selected and unselected colours are both black, so only the sizes 18 and 17
                // distinguish the selected tab.
                binding.indicator.setOnTransitionListener(new com.selrovan.view.indicator.transition.OnTransitionTextListener()
                        .setColor(selectColor, selectColor).setSize(18.0F, 17.0F));
                // Array sized to the list so the adapter receives exactly one title per fragment.
                String[] titles = tabTitles.toArray(new String[tabTitles.size()]);
                binding.vpContent.addOnPageChangeListener(this);
                // A new IndicatorViewPager and adapter are built on every non-empty load, binding
                // the current lists to the existing indicator and pager.
                com.selrovan.view.indicator.IndicatorViewPager indicatorViewPager = new com.selrovan.view.indicator.IndicatorViewPager(binding.indicator, binding.vpContent);
                TabIndicatorAdapter adapter = new TabIndicatorAdapter(activity, getSupportFragmentManager(),
                        fragments, titles);
                adapter.setTextColor(com.google.zxing.R.color.black);

                binding.indicator.setOnItemSelectListener(this);

                indicatorViewPager.setAdapter(adapter);
                // Each rebuild returns to the first tab present, which is 考题 when questions is 1
                // and 考点 otherwise.
                indicatorViewPager.setCurrentItem(0, true);
                indicatorViewPager.setPageOffscreenLimit(4);
                binding.layTabs.setVisibility(View.VISIBLE);
            } else {
                // layTabs is changed only on a non-null status; the null branch above leaves it as
                // it was.
                binding.layTabs.setVisibility(View.GONE);
                binding.emptyLayout.setVisibility(View.VISIBLE);
                binding.emptyLayout.setErrorType(JeaEmptyLayout.NODATA);
                binding.vpContent.setVisibility(View.GONE);
                binding.indicator.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the pager on the page reported as selected.
        binding.vpContent.setCurrentItem(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    public void onItemSelected(View selectItemView, int select, int preselect) {
        // An indicator tap moves the pager to the tapped index.
        binding.vpContent.setCurrentItem(select);
    }

    /**
     * 收藏的刷新
     */
    public void onEventMainThread(CollectRefreshEvent collectRefreshEvent) {
        // Any non-null event triggers a reload for the user id current at that moment, which in
        // turn rebuilds the tabs.
        if (collectRefreshEvent != null) {
            int userid = BaseApplication.getInstance().getUserId();
            presenter.loadTagStatus(String.valueOf(userid));
        }
    }
}
