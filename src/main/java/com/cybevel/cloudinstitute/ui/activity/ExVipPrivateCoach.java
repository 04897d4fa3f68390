/*
 * Hosts a one-page indicator pager whose only page is an ExamPointVipAnswerFragment built from the
 * "id", "titleName" and "index" extras, and turns the header's right button into a question entry
 * point. onCreate reads the extras before building views because both the fragment and the start
 * page come from them. The shared currentTab field is seeded from the "type" extra and updated on
 * page changes. It decides whether a click goes to the VIP ask screen, which needs a login and the
 * vip flag, or to the ordinary ask screen. Other code supplies the vip flag and the purchase URL
 * through setters, and an EventBus event with id 10 opens an upgrade dialog.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrovan.view.indicator.IndicatorViewPager;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.databinding.ActivityVipPrivateCoachBinding;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.base.BaseDataBindingFragment;
import com.cybevel.cloudinstitute.event.AddQuestionMsgUpgradeEvent;
import com.cybevel.cloudinstitute.ui.fragment.ExamPointVipAnswerFragment;
import com.cybevel.cloudinstitute.util.UpgradeDialogHelper;
import com.cybevel.cloudinstitute.util.ActivityNavigator;
import com.cybevel.cloudinstitute.view.dialog.CustomDialog;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Activity showing a single "VIP私教" tab backed by an ExamPointVipAnswerFragment. It implements
 * IndicatorViewPager.OnIndicatorPageChangeListener so the indicator can report tab changes back through
 * onIndicatorPageChange(int, int).
 */
public class ExVipPrivateCoach extends DataBindingBaseActivity<ActivityVipPrivateCoachBinding> implements IndicatorViewPager.OnIndicatorPageChangeListener {
    /**
     * Set to the activity itself in onCreate before initViews, which needs it for the scroll bar,
     * the inflater and the started intents.
     */
    private Context context;
    /**
     * Read by askVipQuestion; it stays false until setVip(true) is called, so until then a VIP
     * question shows the become-VIP dialog instead.
     */
    private boolean vip = false;
    private boolean vipChecked = false;
    /**
     * 0 sends a tv_right click down the VIP question path; any other value sends it down the
     * ordinary question path.
     */
    private int currentTab = 0;

    private int tabIndex;
    private int entryType;

    private int pageIndex;
    /**
     * Base purchase address; openVipPurchasePage does nothing while this is blank.
     */
    private String webUrl;

    private CustomDialog.Builder vipDialogBuilder;

    private IndicatorViewPager indicator;
    private LayoutInflater inflater;
    private TabPagerAdapter pagerAdapter;

    private String itemId;
    private String titleName;

    /**
     * Indexed by the same position as tabFragments; getViewForTab reads tabTitles[position] for
     * every position below getCount, so both must keep the same length.
     */
    private String[] tabTitles = new String[]{"VIP私教"};
    private List<BaseDataBindingFragment> tabFragments = new ArrayList<>();

    @Override
    protected int getActivityName() {
        return R.layout.activity_vip_private_coach;
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;

        // Must run first: initViews hands itemId, titleName and tabIndex to the fragment and uses
        // entryType as the start page.
        readIntentExtras();
        initViews();
    }

    /**
     * 读取Intent参数
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            itemId = intent.getStringExtra("id");
            entryType = intent.getIntExtra("type", 0);
            titleName = intent.getStringExtra("titleName");
            tabIndex = intent.getIntExtra("index", 0);
            // Both extras are required; without either the activity asks to close.
            if (titleName == null || itemId == null) {
                finish();
            }
            // Keeps the click handler in step with the page that initViews selects from the same
            // entryType.
            currentTab = entryType;
        }
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public void setVipChecked(boolean vipChecked) {
        this.vipChecked = vipChecked;
    }

    private void initViews() {
        Resources resources = getResources();

        // Both listeners are this activity; onClick below tells them apart by view id.
        binding.login1Back.setOnClickListener(this);
        binding.tvRight.setOnClickListener(this);

        // init indicator
        int slideBarColor = ResourceUtil.getColor(R.color.transparent);
        // The bar colour is transparent, so the selected tab gets no visible underline.
        binding.tabIndicator.setScrollBar(new com.selrovan.view.indicator.slidebar.ColorBar(
                context, slideBarColor, 5));

        // The only fragment added, so the adapter reports a count of 1.
        tabFragments.add(ExamPointVipAnswerFragment.newInstance(itemId, titleName, tabIndex));


        int textColorSelectedDefault = resources.getColor(R.color.white);
        int textColorDefault = resources.getColor(R.color.white);
        // Selected and unselected tabs share white text at size 16, so selection causes no visual
        // change.
        binding.tabIndicator.setOnTransitionListener(new com.selrovan.view.indicator.transition.OnTransitionTextListener().setColor
                (textColorSelectedDefault, textColorDefault).setSize(16.0F, 16.0F));
        binding.viewPager.setOffscreenPageLimit(2);
        indicator = new IndicatorViewPager(binding.tabIndicator, binding.viewPager);
        inflater = LayoutInflater.from(context);
        pagerAdapter = new TabPagerAdapter(this.getSupportFragmentManager());
        indicator.setAdapter(pagerAdapter);

        // entryType doubles as the starting page index.
        indicator.setCurrentItem(entryType, true);
        indicator.setOnIndicatorPageChangeListener(this);
    }


    //=========加入提示问题升级事件===========// eventBus
    public void onEventMainThread(AddQuestionMsgUpgradeEvent event) {
        // Only events with id 10 that carry a non-null Base open the upgrade dialog; all others
        // are ignored.
        if (event != null && event.getId() == 10) {
            Base base = event.getBase();
            if (base != null) {
                UpgradeDialogHelper.showUpgradeDialog(this, base);
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login1_back:
                finish();
                break;
            case R.id.tv_right:
                Map<String, String> keyValues = new HashMap<>();
                // String.valueOf gives "null" text if itemId is null.
                keyValues.put("testitem_id", String.valueOf(itemId));
                // Both branches log the same analytics event, told apart only by the ask_type
                // value.
                if (currentTab == 0) {
                    keyValues.put("ask_type", "VIP私教");
                    MobclickAgent.onEvent(this, "action_putQuestions_examiPoint", keyValues);
                    askVipQuestion();
                } else {
                    keyValues.put("ask_type", "考点问答");
                    MobclickAgent.onEvent(this, "action_putQuestions_examiPoint", keyValues);

                    askQuestion();
                }
                break;
            default:
                break;

        }
    }


    /**
     * Adds the user and category as query parameters. For example, with uid 7 and category 3 the
     * link is webUrl + "?uid=7&category_id=3".
     */
    public void openVipPurchasePage() {
        if (!StringUtils2.isBlank(webUrl)) {
            String link = webUrl + "?uid=" + BaseApplication.getInstance().getUserId() + "&category_id=" + BaseApplication.getInstance().getCategoryId();
            CommonWebViewActivity.start(context, "VIP购买页", "VIP特权说明", link);
        }
    }

    private void askVipQuestion() {
        if (BaseApplication.getInstance().isLoggedIn()) {
            // Re-reads the field through its getter, so the result is whatever setVip last stored.
            vip = isVip();
            if (vip) {
                Intent intent = new Intent(context, AddAnswerVipAsk.class);
                intent.putExtra("id", String.valueOf(itemId));
                intent.putExtra("type", 1);
                // Request code 1 separates the VIP ask screen from the ordinary one, which
                // askQuestion starts with code 0.
                ExVipPrivateCoach.this.startActivityForResult(intent, 1);
            } else {
                showBecomeVipDialog();
            }
        } else {
            ToastUtil.showToastById(context, R.string.unlogin);
            ActivityNavigator.startSignInActivity(context);
        }

    }

    private void askQuestion() {
        if (BaseApplication.getInstance().isLoggedIn()) {
            Intent intent = new Intent(context, AddAnswerAsk.class);
            intent.putExtra("id", String.valueOf(itemId));
            ExVipPrivateCoach.this.startActivityForResult(intent, 0);
        } else {
            ToastUtil.showToastById(context, R.string.unlogin);
            ActivityNavigator.startSignInActivity(context);
        }
    }

    /**
     * 显示成为vip的提示
     */
    private void showBecomeVipDialog() {
        // Builds a new dialog on every call; the field keeps only the latest builder.
        vipDialogBuilder = new CustomDialog.Builder(context);
        vipDialogBuilder.setTitle("温馨提示");
        vipDialogBuilder.setMessage("您需要申请成为vip后才可以提问哦");
        // The positive button, labelled cancel, only dismisses; the negative button opens the
        // purchase page first and then dismisses.
        vipDialogBuilder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        vipDialogBuilder.setNegativeButton("成为VIP", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                openVipPurchasePage();
                dialog.dismiss();
            }
        });
        vipDialogBuilder.create().show();
    }


    @Override
    public void onIndicatorPageChange(int previousIndex, int fragmentIndex) {
        indicator.setCurrentItem(fragmentIndex, true);
        currentTab = fragmentIndex;
    }

    /**
     * Reads the outer tabFragments, tabTitles and inflater, so it must only be created after
     * initViews has filled them.
     */
    private class TabPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        private BaseDataBindingFragment cachedFragment;

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabFragments.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Reuses a recycled tab view when one is given; the cast below assumes the root of
            // tab_top is a TextView.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.tab_top, container, false);
            }

            TextView textView = (TextView) convertView;
            textView.setText(tabTitles[position]);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            if (cachedFragment == null) {
                cachedFragment = tabFragments.get(position);
            }
            // Returns the instances held in tabFragments, so the list owns each page's fragment
            // for the activity's lifetime.
            return tabFragments.get(position);
        }
    }
}
