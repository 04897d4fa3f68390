/*
 * Shows the VIP question-and-answer area: a paged pull-to-refresh list of questions, two fragment
 * tabs, and prompts that lead non-VIP users to the purchase page. onCreate creates the model
 * first, then binds listeners and the list. Only then does it call setLoginState, which loads page
 * 1 into the ask layout when the app-wide flag says the user is not VIP, and otherwise shows the
 * VIP layout. VipPrivateZoneModel reports back through loadDataSuccess or loadDataFailure. Success
 * copies the VIP flag, intro path and teacher flag from the response and replaces or extends the
 * list. pageIndex and beginTime are shared by the refresh callbacks and every request.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.selrovan.view.indicator.IndicatorViewPager;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.AskAnswerAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.AskContentData;
import com.cybevel.cloudinstitute.data.AskIndexData;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute.databinding.ActivityAnswerVipZoneLayoutBinding;
import com.cybevel.cloudinstitute.event.AddQuestionMsgUpgradeEvent;
import com.cybevel.cloudinstitute.listener.OnResetListener;
import com.cybevel.cloudinstitute.model.VipPrivateZoneModel;
import com.cybevel.cloudinstitute.ui.fragment.VipAllAskFragment;
import com.cybevel.cloudinstitute.ui.fragment.VipMyAskFragment;
import com.cybevel.cloudinstitute2.util.ScreenUtils;
import com.cybevel.cloudinstitute.util.UpgradeDialogHelper;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute.util.ActivityNavigator;
import com.cybevel.cloudinstitute.view.dialog.CustomDialog;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class VipPrivateZone extends DataBindingBaseActivity<ActivityAnswerVipZoneLayoutBinding> implements AdapterView.OnItemClickListener,
        IndicatorViewPager.OnIndicatorPageChangeListener, VipPrivateZoneModel.LoadDataListener, PullToRefreshBase.OnRefreshListener<ListView> {
    public static String TAG = VipPrivateZone.class.getSimpleName();
    private VipPrivateZoneModel model;
    private Context context;
    /**
     * Empty until the first response that has rows sets it; every later request sends it back to
     * the model.
     */
    private String beginTime;
    private ListView listView;
    private AskAnswerAdapter adapter;

    private boolean isCertifiedTeacher = false;
    private boolean isTeacher;
    /**
     * One-based page number sent with each request. It is reset to 1 on pull-down or reset, raised
     * by scroll loading, and lowered again when a later-page load fails.
     */
    private int pageIndex = 1;

    /**
     * Holds only the latest page from the server; the list view shows contentList, which collects
     * the pages.
     */
    private ArrayList<AskContentData> askList = new ArrayList<>();
    /**
     * Handed to AskAnswerAdapter once, so it is only ever cleared and extended in place and then
     * the adapter is notified.
     */
    private ArrayList<AskContentData> contentList = new ArrayList<>();
    /**
     * Gives month-day hour:minute with no year, used for the list's last-updated label.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");

    private IndicatorViewPager pagerHelper;
    private String[] tabTitles = new String[]{"全部", "我的"};
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ZoneTabAdapter pagerAdapter;
    private LayoutInflater inflater;
    private String vipIntroUrl;
    private CustomDialog.Builder buyDialogBuilder;

    /**
     * Set from each response's myIsVip field, where only 1 means VIP; setEmptyState reads it to
     * hide or show the purchase prompt.
     */
    private boolean isVip = false;

    private String formatTime(long timestamp) {
        // A zero timestamp gives an empty label instead of a formatted epoch start.
        return 0 == timestamp ? "" : dateFormat.format(new Date(timestamp));
    }

    private void showList(List<AskContentData> list, boolean isRefresh) {
        // A null list switches to the empty view and leaves contentList as it was.
        if (list == null) {
            setEmptyState(true);
            return;
        }
        // A refresh replaces the rows and a load-more appends to them. With 10 rows shown, a
        // second page of 10 gives 20, while a refresh bringing 10 leaves 10.
        if (isRefresh) {
            contentList.clear();
        }
        contentList.addAll(list);
        // The adapter is created on the first non-null list; after that it keeps reading
        // contentList, so later calls only notify it.
        if (adapter == null) {
            adapter = new AskAnswerAdapter(context, contentList);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        //修改lastupdatetime
        updateRefreshTime();
    }

    /**
     * 根据是否为空页显示空视图或列表，VIP 用户隐藏购买提示
     */
    private void setEmptyState(boolean isEmptyPage) {
        if (isVip)
            binding.vipPrompt.buyVipLayout.setVisibility(View.GONE);
        else {
            binding.vipPrompt.buyVipLayout.setVisibility(View.VISIBLE);
        }
        // The two states are exact opposites for the empty view, the list and the status layout.
        if (isEmptyPage) {
            binding.emptyView.setVisibility(View.VISIBLE);
            binding.refreshListView.setVisibility(View.GONE);
            binding.emptyLayout.setVisibility(View.GONE);
        } else {
            binding.emptyView.setVisibility(View.GONE);
            binding.refreshListView.setVisibility(View.VISIBLE);
            binding.emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    private void bindListeners() {
        binding.backButton.setOnClickListener(this);
        binding.rightButton.setOnClickListener(this);
        binding.vipPrompt.buyVipButton.setOnClickListener(this);
        binding.addAskButton.setOnClickListener(this);
        binding.emptyText.setText("暂时没有问答");
        binding.emptyLayout.setOnClickListener(this);
        // Starts in the loading state so the first load shows progress; showAskIndex and
        // loadDataSuccess switch it to hidden.
        binding.emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
        // Fired from the status layout, for example after loadDataFailure has put it into the
        // network error state.
        binding.emptyLayout.setOnRestListener(new OnResetListener() {
            @Override
            public void onReset() {
                binding.emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
                // A reset always reloads from the start.
                pageIndex = 1;
                loadData(true);
            }
        });
    }

    private void initListView() {
        // Scroll-to-bottom loading replaces pull-up loading; both routes call onPullUpToRefresh(), which requests
        // the next page.
        listView = binding.refreshListView.getRefreshableView();
        binding.refreshListView.setPullLoadEnabled(false);
        binding.refreshListView.setScrollLoadEnabled(true);
        listView = binding.refreshListView.getRefreshableView();
        listView.setDivider(ResourceUtil.getDrawable(R.drawable.list_divider));
        listView.setMinimumHeight(ScreenUtils.dpToPx(20));
        listView.setSelector(new ColorDrawable(0x00000000));// 去除点击高亮
        listView.setVerticalScrollBarEnabled(false);
        listView.setFooterDividersEnabled(false);
        binding.refreshListView.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
    }

    private void initModel() {
        // Must run before setLoginState in onCreate, since that may call loadData, which uses
        // model.
        this.model = new VipPrivateZoneModel(this);
    }

    private void initTabs() {
        Resources resources = getResources();
        int indicatorColor = ResourceUtil.getColor(R.color.c_exampoint_indicator);
        binding.tabIndicator.setScrollBar(new com.selrovan.view.indicator.slidebar.ColorBar(context, indicatorColor, 5));
        fragments.add(new VipAllAskFragment());
        fragments.add(new VipMyAskFragment());

        int colorTextNormal = resources.getColor(R.color.c_ask_community_top);
        int colorTextHighlight = resources.getColor(R.color.c_ask_community_top);
        binding.tabIndicator.setOnTransitionListener(new com.selrovan.view.indicator.transition.OnTransitionTextListener().setColor(
                colorTextNormal, colorTextHighlight).setSize(16.0F, 16.0F));
        // A limit of 3 is more than the two tabs, so both fragments stay alive.
        binding.viewPager.setOffscreenPageLimit(3);

        pagerHelper = new IndicatorViewPager(binding.tabIndicator, binding.viewPager);
        // Tab changes come back through onIndicatorPageChange(state, position) below.
        pagerHelper.setOnIndicatorPageChangeListener(this);

        inflater = LayoutInflater.from(context);
        pagerAdapter = new ZoneTabAdapter(getSupportFragmentManager());
        pagerHelper.setAdapter(pagerAdapter);
    }


    @Override
    public void onIndicatorPageChange(int state, int position) {
        pagerHelper.setCurrentItem(position, true);
    }

    private class ZoneTabAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        private Fragment cachedFragment;

        public ZoneTabAdapter(FragmentManager fragmentManager) {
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
        public int getItemPosition(Object object) {
            // -2 is PagerAdapter.POSITION_NONE, which makes the ViewPager treat every page as gone
            // and rebuild it when the adapter reports a data change.
            return -2;
        }

        @Override
        public View getViewForTab(final int position, View cachedView, ViewGroup container) {
            View v = cachedView;
            if (null == v) {
                v = inflater.inflate(R.layout.information_tab_top, container, false);
            }

            // The tab layout is not a bare TextView, so the title is looked up by tab_text inside
            // it.
            TextView title = (TextView) v.findViewById(R.id.tab_text);
            title.setText(tabTitles[position]);

            return v;
        }
    }

    private void onAskClick() {
        // The click is reported to analytics before the login check, so clicks by signed-out users
        // count too.
        HashMap<String, String> customParams = new HashMap<>();
        customParams.put("click-ask", "点击提问按钮");
        MobclickAgent.onEvent(this, "event_selected_ask_button", customParams);
        // A uid above zero is taken as signed in; otherwise the user sees the unlogin toast and
        // the sign-in screen.
        if (BaseApplication.getInstance().getUid() > 0) {
            // This VIP check reads the app-wide flag, not the isVip field that responses update.
            if (BaseApplication.getInstance().isVip())
                startActivity(new Intent(this, AddQuestionVipActivity.class));
            else
                showBuyVipDialog();
        } else {
            ToastUtil.showToastById(this,
                    R.string.unlogin);
            ActivityNavigator.startSignInActivity(this);
        }
    }

    private void showBuyVipDialog() {
        buyDialogBuilder = new CustomDialog.Builder(context);
        buyDialogBuilder.setTitle("温馨提示");
        buyDialogBuilder.setMessage("您需要申请成为vip后才可以提问哦");
        // The positive button only dismisses; the negative button opens the purchase page and then
        // dismisses.
        buyDialogBuilder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        buyDialogBuilder.setNegativeButton("成为VIP", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                openVipBuyPage();
                dialogInterface.dismiss();
            }
        });
        buyDialogBuilder.create().show();
    }

    //更新刷新时间
    private void updateRefreshTime() {
        String label = formatTime(System.currentTimeMillis());
        binding.refreshListView.setLastUpdatedLabel(label);
    }

    protected void showAskIndex(AskIndexData askIndexData, boolean isRefresh) {
        // Only called from the success branch of loadDataSuccess, after the page was checked to
        // have rows.
        binding.emptyLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
        // The server sends these flags as ints, and only 1 counts as true.
        setVip(askIndexData.getMyIsVip() == 1);
        setVipIntroducePath(askIndexData.getVipIntroducePath());
        setCertifiedTeacher(askIndexData.getMyIsCertifiedTeacher() == 1);
        askList = askIndexData.getAskPage().getList();
        if (askList == null || askList.size() < 0) {
            return;
        }
        showList(askList, isRefresh);
        adapter.notifyDataSetChanged();
        // Both indicators are ended because one handler serves both pull-down and scroll loading.
        binding.refreshListView.onPullDownRefreshComplete();
        binding.refreshListView.onPullUpRefreshComplete();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down always restarts at page 1 and replaces the rows.
        pageIndex = 1;
        loadData(true);
    }

    public void setCertifiedTeacher(boolean isCertifiedTeacher) {
        this.isCertifiedTeacher = isCertifiedTeacher;
    }


    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Raised before the request; if that request fails, loadDataFailure steps it back. A
        // failed load of page 3 returns pageIndex to 2, so the next scroll asks for page 3 again.
        pageIndex += 1;
        loadData(false);
    }

    public void setVipIntroducePath(String path) {
        this.vipIntroUrl = path;
    }

    public void setTeacher(boolean isTeacher) {
        this.isTeacher = isTeacher;
    }

    public void setVip(boolean isVip) {
        this.isVip = isVip;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_answer_vip_zone_layout;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zhuce2_back:
                finish();
                break;
            case R.id.tv_right:
                onAskClick();
                break;

            // The title's right button and the add button share the same ask flow.
            case R.id.btn_add_ask1:
                onAskClick();
                break;
            case R.id.tv_buy_vip:
                openVipBuyPage();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        de.greenrobot.event.EventBus.getDefault().register(this);
        initModel();
        bindListeners();
        initListView();
        // True for non-VIP users by the app-wide flag; that branch loads the first page at once.
        setLoginState(!BaseApplication.getInstance().isVip());
        initTabs();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(AddQuestionMsgUpgradeEvent event) {
        if (event == null) {
            return;
        }
        switch (event.getId()) {
            case 5:
                Base base1 = event.getBase();
                if (base1 != null) {
                    UpgradeDialogHelper.showUpgradeDialog(this, base1);
                }
                break;
        }
    }

    public void setLoginState(boolean state) {
        // True shows the ask layout and starts a refresh load; false shows the VIP layout and
        // loads nothing.
        if (state) {
            binding.askLayout.setVisibility(View.VISIBLE);
            binding.vipLayout.setVisibility(View.GONE);
            loadData(true);
        } else {
            binding.askLayout.setVisibility(View.GONE);
            binding.vipLayout.setVisibility(View.VISIBLE);
        }
    }

    public void loadData(boolean isRefresh) {
        // Reads pageIndex and beginTime at call time, so callers set pageIndex first; the result
        // arrives through loadDataSuccess or loadDataFailure.
        model.loadData(isRefresh, pageIndex, beginTime, this);
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    public void loadDataFailure() {
        // Shows the list and status layout again so the network error state is visible instead of
        // the empty view.
        setEmptyState(false);
        binding.emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
        // Page 1 is never stepped below; only later pages roll back, so a retry asks for the same
        // page.
        if (pageIndex > 1) {
            pageIndex -= 1;
        }
        binding.refreshListView.onPullDownRefreshComplete();
        binding.refreshListView.onPullUpRefreshComplete();
    }

    @Override
    public void loadDataSuccess(AskIndexData askIndexData, boolean isRefresh) {
        binding.emptyLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
        // Success needs code 1 and a non-empty page.
        if (askIndexData.getCode() == 1 && askIndexData.getAskPage() != null
                && askIndexData.getAskPage().getList() != null
                && askIndexData.getAskPage().getList().size() > 0) {
            // Kept only from a response that has rows, then sent with every later request.
            beginTime = askIndexData.getBeginTime();
            setEmptyState(false);
            showAskIndex(askIndexData, isRefresh);
        } else {
            // An empty refresh still copies the VIP, intro path and teacher flags, so the empty
            // screen and purchase prompt follow the server. An empty load-more leaves the list
            // unchanged.
            if (isRefresh) {
                setEmptyState(true);
                setVip(askIndexData.getMyIsVip() == 1);
                setVipIntroducePath(askIndexData.getVipIntroducePath());
                setCertifiedTeacher(askIndexData.getMyIsCertifiedTeacher() == 1);
            }
            binding.refreshListView.onPullDownRefreshComplete();
            binding.refreshListView.onPullUpRefreshComplete();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The row position goes straight to the adapter, and the chosen item is passed to the
        // detail screen under the "AskContentData" extra.
        AskContentData data = adapter.getAskContent(i);
        Intent intentQuestionDetailActivity = new Intent(context, QuestionDetailVipActivity.class);
        intentQuestionDetailActivity.putExtra("AskContentData", data);
        startActivity(intentQuestionDetailActivity);
    }

    public void openVipBuyPage() {
        // Does nothing until a response has supplied vipIntroUrl. Otherwise uid and category_id
        // are appended, so path P with uid 12 and category 3 becomes P?uid=12&category_id=3.
        if (!StringUtils2.isBlank(vipIntroUrl)) {
            String url = vipIntroUrl + "?uid=" + BaseApplication.getInstance().getUid() + "&category_id=" + BaseApplication.getInstance().getCategoryId();
            CommonWebViewActivity.start(context, "VIP购买页", "VIP特权说明", url);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the app-wide VIP flag on every return, so a change made while away switches the
        // layout; non-VIP users get another page-1 load.
        setLoginState(!BaseApplication.getInstance().isVip());
        // Broadcasts the ERROETEXT_CHANGED action to any receivers registered for it.
        sendBroadcast(new Intent("ERROETEXT_CHANGED"));
        MobclickAgent.onResume(this);
        // Also asks the list to run a pull-down refresh on every resume.
        binding.refreshListView.doPullRefreshing(true, 500L);
    }
}
