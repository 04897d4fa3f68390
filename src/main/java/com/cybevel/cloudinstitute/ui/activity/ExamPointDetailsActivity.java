/*
 * Shows one point package's study progress and three tabbed lists of its exam points, and launches
 * chapter practice, error review and sharing from it. onCreate registers a broadcast receiver,
 * builds the share and head models, reads the title and package id, creates one ExamPointFragment
 * per tab and then wires the views, so packageId is set before the fragments and the pager adapter
 * exist. The package head is fetched on create and again on every resume to refresh the progress
 * ring and mastered counts. The first time a package reaches 100% it is recorded in preferences
 * and announced on EventBus.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.SPUtils;
import com.selrovan.view.indicator.Indicator;
import com.selrovan.view.indicator.IndicatorViewPager;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseFragment;
import com.cybevel.cloudinstitute.base.BaseFragmentActivity;
import com.cybevel.cloudinstitute.data.DeliverShareCircle;
import com.cybevel.cloudinstitute.data.PackageHeadData;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.event.AnyEventType;
import com.cybevel.cloudinstitute.event.GraspExamPointEvent;
import com.cybevel.cloudinstitute.model.PackageHeadModel;
import com.cybevel.cloudinstitute.model.ShareCircleModel;
import com.cybevel.cloudinstitute.ui.fragment.ExamPointFragment;
import com.cybevel.cloudinstitute.util.analysis.ExamTracker;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.ActivityNavigator;
import com.cybevel.cloudinstitute.view.CircleProgressView;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.ScreenUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ExamPointDetailsActivity extends BaseFragmentActivity implements View.OnClickListener , Indicator.OnItemSelectedListener{
    private ImageView backButton;
    private TextView graspCountView;
    private TextView totalCountView;
    private TextView examButton;
    private TextView errorExamButton;
    private CircleProgressView progressView;
    private TextView titleView;
    private String titleName;
    private ViewPager viewPager;
    private Indicator indicator;
    private String[] tabTitles = {"全部考点", "未掌握", "已掌握"};
    // 各标签页对应的fragment
    private List<BaseFragment> fragments = new ArrayList();
    private int packageId;
    /**
     * Last chapter-practice count from the package head; it stays 0 until a head response with
     * code 1 arrives, and it is passed into the share payload.
     */
    private int chapterPracticeCount;
    private LayoutInflater inflater;
    private ShareBean shareBean;
    private PackageHeadModel packageHeadModel;
    private ShareCircleModel shareCircleModel;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        registerShareReceiver();
        setContentView(R.layout.activity_exam_point_details_new);
        initShareModel();
        readIntentExtras();
        // Must run after readIntentExtras, because each fragment is created with packageId, and
        // before initViews, whose adapter sizes the pager from this list.
        initFragments();
        initViews();
        loadPackageHead();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so progress reflects practice done in screens opened
        // from here.
        loadPackageHead();
    }

    /**
     * 注销广播
     */
    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate; the receiver is registered against this
        // activity and must be released with it.
        unregisterReceiver(shareReceiver);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        shareCircleModel.onActivityResult(requestCode, resultCode, data);
    }

    private void initShareModel() {
        // shareBean is still null at this point; the share model is given a real bean through
        // resetShareBean after requestShare succeeds.
        shareCircleModel = new ShareCircleModel(shareBean,this);
        shareCircleModel.showCopyLink();
        packageHeadModel = new PackageHeadModel();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                titleName = bundle.getString("titleName");
                // The id extra must be a String: for "42" packageId becomes 42, while a missing id
                // or a non-String or non-numeric value throws, is caught and leaves packageId at
                // 0.
                try {
                    Object obj = bundle.get("id");
                    packageId = Integer.valueOf((String) obj);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.zhuce1_back);
        backButton.setOnClickListener(this);

        findViewById(R.id.imgSignUp).setOnClickListener(this);

        graspCountView = (TextView) findViewById(R.id.tv_grasp_exampoint_count);
        totalCountView = (TextView) findViewById(R.id.tv_all_exampoint_count);

        examButton = (TextView) findViewById(R.id.btn_exam);
        errorExamButton = (TextView) findViewById(R.id.btn_error_exam);
        examButton.setOnClickListener(this);
        errorExamButton.setOnClickListener(this);

        progressView = (CircleProgressView) findViewById(R.id.circleProgressbar);
        // Starts at 0 until the package head supplies the real study schedule.
        progressView.setProgress(0);

        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(titleName);

        viewPager = (ViewPager) findViewById(R.id.vp_content_center);
        indicator = (Indicator) findViewById(R.id.fragment_tabmain_indicator);
        initIndicator();
    }

    private void initIndicator() {
        int indicatorNormalColor = ResourceUtil.getColor(R.color.indicator_color_main);
        // The slide bar under the selected tab is 2dp tall and 12dp wide.
        com.selrovan.view.indicator.slidebar.ColorBar slideBar = new com.selrovan
                .view.indicator.slidebar.ColorBar(activity, indicatorNormalColor, ScreenUtils.dpToPx(2.0F));
        slideBar.setWidth(ScreenUtils.dpToPx(12.0F));
        indicator.setScrollBar(slideBar);

        int fontSizeNormal = 16;
        int fontSizeSelected = 17;
        int indicatorSelectColor = ResourceUtil.getColor(R.color.black);
        int indicatorNormalColor2 = ResourceUtil.getColor(R.color.black);
        // Selected tab text grows to 17 from 16; both colour arguments are black, so only the size
        // marks the selection.
        indicator.setOnTransitionListener(new com.selrovan.view.indicator.transition.OnTransitionTextListener().setColor(indicatorSelectColor,
                indicatorNormalColor2).setSize(fontSizeSelected, fontSizeNormal));

        // Kept in a field because getViewForTab inflates every tab view with it.
        inflater = LayoutInflater.from(activity);
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(indicator, viewPager);
        indicatorViewPager.setCurrentItem(0, true);
        indicatorViewPager.setPageOffscreenLimit(3);
        indicatorViewPager.setAdapter(new TabAdapter(getSupportFragmentManager()));
        // Tab taps arrive in onItemSelected, which moves the pager and records analytics.
        indicator.setOnItemSelectListener(this);
    }

    private void initFragments() {
        // Order matches tabTitles: index 0 pairs the first title with type 2, index 1 with type 0,
        // and index 2 with type 1.
        fragments.add(ExamPointFragment.newInstance(packageId, 2));
        fragments.add(ExamPointFragment.newInstance(packageId, 0));
        fragments.add(ExamPointFragment.newInstance(packageId, 1));
    }

    /**
     * 注册考点详情更新广播接收者
     */
    private void registerShareReceiver() {
        final String intentFilter = "UPDATA_EXAMPOINT_DETAILS";
        IntentFilter filter = new IntentFilter(intentFilter);//根据action过到接收者的回调广播
        registerReceiver(shareReceiver, filter);
    }

    /**
     * 考点详情更新广播
     */
    private final BroadcastReceiver shareReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            // The matching update action posts AnyEventType 6000 to EventBus subscribers through
            // getActivityName.
            if (intent.getAction().equals("UPDATA_EXAMPOINT_DETAILS")) {
                getActivityName();
            }
        }
    };

    private void requestShare() {
        int uid = BaseApplication.getInstance().getUserId();
        HttpParamsMap param = new HttpParamsMap();
        // Share request for this package: type 10, with the package id sent as keyId.
        param.put("uid", String.valueOf(uid));
        param.put("type", "10");
        param.put("keyId", String.valueOf(packageId));

        // Captured once, before the request, as the anchor the share panel is shown against.
        final View rootView=findViewById(R.id.linearChapterRoot);
        shareCircleModel.requestShareData(param, new HttpClient.ResponseListener<ShareBean>() {
            @Override
            public void onResponse(ShareBean result) {
                onShareDataLoaded(result);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
            }

            public void onShareDataLoaded(ShareBean result) {
                // Only code 1 shows the panel; other codes and network errors are dropped
                // silently.
                if (result.getCode() == 1) {
                    // The returned bean replaces the stored one and is given a DeliverShareCircle
                    // built from the package id, title and chapterPracticeCount before the panel
                    // opens.
                    shareBean = result;
                    DeliverShareCircle deliver = DeliverShareCircle.createInstance(packageId, 2, titleName,chapterPracticeCount);
                    shareBean.setDeliver(deliver);
                    shareCircleModel.resetShareBean(shareBean);
                    shareCircleModel.show(rootView);
                }
            }

        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zhuce1_back:
                finish();
                break;
            case R.id.btn_exam:
                ExamTracker.reportEvent("bkt_study_chapterslist_practise_click");
                // Both practice buttons require a signed-in user; otherwise they open sign-in
                // instead and pass nothing.
                if (BaseApplication.getInstance().isLoggedIn()) {
                    Intent intent = new Intent(this, ExamPointChapterActivity.class);
                    intent.putExtra("intent_key_point_package_id", packageId);
                    startActivity(intent);
                } else {
                    ActivityNavigator.startSignInActivity(this);
                }
                break;
            case R.id.btn_error_exam:
                ExamTracker.reportEvent("bkt_study_consolidateerror_click");
                if (BaseApplication.getInstance().isLoggedIn()) {
                    Intent intent = new Intent(this, ExamPointConsolidateActivity.class);
                    intent.putExtra("intent_key_point_package_id", packageId);
                    startActivity(intent);
                } else {
                    ActivityNavigator.startSignInActivity(this);
                }
                break;
            case R.id.imgSignUp:
                // Each tap on share fetches fresh share data rather than reusing an earlier
                // shareBean.
                requestShare();
                ExamTracker.reportEvent("bkt_study_chapterslist_share_click");
                break;
        }
    }

    protected void getActivityName() {
        de.greenrobot.event.EventBus.getDefault().post(new AnyEventType(6000));
    }

    private void loadPackageHead() {
        int uid = BaseApplication.getInstance().getUserId();
        packageHeadModel.getPackageHead(String.valueOf(uid), String.valueOf(packageId), new HttpClient.ResponseListener<PackageHeadData>() {

            @Override
            public void onResponse(PackageHeadData result) {
                onPackageHeadLoaded(result);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
            }

            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            public void onPackageHeadLoaded(PackageHeadData headData) {
                // Null or non-1 responses leave the previous counts and progress untouched.
                if (headData == null || headData.getCode() != 1) {
                    return;
                }
                chapterPracticeCount = headData.getChapterPracticeCount();

                // The ring shows the study schedule as a percentage, where 100 means every point
                // is mastered.
                progressView.setProgress(headData.getStudySchedule());
                int studySchedule = headData.getStudySchedule();//学习进度
                int itemsTotalCount = headData.getItemsTotalCount();
                int itemGetCount = headData.getItemGetCount();

                // For 7 mastered of 20 points the views read "7" and "/20".
                graspCountView.setText("" + itemGetCount);
                totalCountView.setText("/" + itemsTotalCount);

                // A fully mastered package is announced once: its id goes into the
                // "graspExampoint" string set stored through SPUtils, and GraspExamPointEvent is
                // posted only when the id was not already stored.
                if (studySchedule == 100) {//已掌握所有试题
                    Set<String> packageIdSet = SPUtils.getInstance().getStringSet("graspExampoint");
                    Set<String> packageIdSet2 = new HashSet<>();

                    // With nothing stored yet, the new set holds just this package id.
                    if (packageIdSet == null || packageIdSet.isEmpty()) {
                        packageIdSet2.add(String.valueOf(packageId));
                        SPUtils.getInstance().put("graspExampoint", packageIdSet2);

                        GraspExamPointEvent event = new GraspExamPointEvent();
                        event.setPackageId(packageId);
                        event.setPackageName(titleName);
                        de.greenrobot.event.EventBus.getDefault().post(event);
                    } else {
                        // Example: with {"3"} stored and package 5, it writes {"3","5"} and posts
                        // the event; a later resume finds "5" and does nothing.
                        packageIdSet2.addAll(packageIdSet);
                        if (!packageIdSet.contains(String.valueOf(packageId))) {
                            // 写入副本，保存的集合不能原地修改
                            packageIdSet2.add(String.valueOf(packageId));
                            SPUtils.getInstance().put("graspExampoint", packageIdSet2);

                            de.greenrobot.event.EventBus.getDefault().post(new GraspExamPointEvent(packageId, titleName));
                        }
                    }

                }
            }
        });
    }


    @Override
    public void onItemSelected(View selectItemView, int selectIndex, int preSelectIndex) {
        // Keeps the pager in step with the tapped tab, then reports which tab it was.
        viewPager.setCurrentItem(selectIndex);
        // Indexes 0, 1 and 2 report the all, not-mastered and mastered tab clicks respectively.
        switch (selectIndex){
            case 0:
                ExamTracker.reportEvent("bkt_study_alltestingcentre_tab_click");
                break;
            case 1:
                ExamTracker.reportEvent("bkt_study_notmasteredtestingcentre_tab_click");
                break;
            case 2:
                ExamTracker.reportEvent("bkt_study_masteredtestingcentre_tab_click");
                break;
        }
    }

    /**
     * Supplies the tab labels and their fragments to the indicator pager from the activity's
     * lists.
     */
    private class TabAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        private BaseFragment cachedFragment;

        public TabAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.tab_top, container, false);
            }

            // The cast requires the root of tab_top to be a TextView.
            TextView text = (TextView) convertView;
            text.setText(tabTitles[position]);
            text.setTextColor(ResourceUtil.getColor(R.color.black));

            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            if (cachedFragment == null) {
                cachedFragment = fragments.get(position);
            }
            // Pages come straight from the prebuilt list, so each position always gets the same
            // fragment instance.
            return (Fragment) fragments.get(position);
        }
    }

}
