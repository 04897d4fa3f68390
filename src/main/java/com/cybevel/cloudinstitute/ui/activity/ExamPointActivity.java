/*
 * Shows a swipeable series of exam-point detail pages, one ExamPointDetailFragment per test item
 * id taken from the launching intent, with a page counter in the title, a share button, an
 * error-report menu and a right-hand drawer. onCreate registers EventBus and a broadcast receiver,
 * then initView builds the id list and the pager. Page changes keep currentIndex and
 * currentFragment in step, and those two fields drive sharing, error reports, screen-mode switches
 * and video pausing. Fragments reach back through getVideoGroup and getExamSaveBeans, while
 * EventBus events or the broadcast advance the pager, remove the guide or show an upgrade dialog.
 * onDestroy unregisters both listeners, evicts ExamPointCache notes and drops the save-bean map.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.HighLight;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.databinding.ActivityMainDrawerBinding;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.DeliverShareCircle;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.data.examination.ExaminationVideoSaveBean;
import com.cybevel.cloudinstitute.event.AddQuestionMsgUpgradeEvent;
import com.cybevel.cloudinstitute.event.RemoveExamPointGuideEvent;
import com.cybevel.cloudinstitute.event.examvideo.FullToSmallEvent;
import com.cybevel.cloudinstitute.event.examvideo.NextExamPointEvent;
import com.cybevel.cloudinstitute.event.examvideo.ScrollExamPointEvent;
import com.cybevel.cloudinstitute.model.ShareCircleModel;
import com.cybevel.cloudinstitute.ui.fragment.ExamPointDetailFragment;
import com.cybevel.cloudinstitute.util.analysis.ExamTracker;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.ExamPointCache;
import com.cybevel.cloudinstitute.util.UpgradeDialogHelper;
import com.cybevel.cloudinstitute.view.ExamCorrectPopWindow;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.util.ScreenUtils;
import com.cybevel.cloudinstitute2.util.SharedPrefUtils;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 考点学习：学习考点页面
 */

public class ExamPointActivity extends DataBindingBaseActivity<ActivityMainDrawerBinding> {
    /**
     * Starting page index from the intent, also handed to every fragment as its default position.
     */
    private int defaultPosition;
    private ArrayList<Integer> testItemIds;
    private ExamPointDetailFragment currentFragment;
    /**
     * Compared with 2, the value of Configuration.ORIENTATION_LANDSCAPE, in onConfigurationChanged
     * and onKeyDown.
     */
    private int orientation = 1;    //1:竖屏 2:横屏
    /**
     * positionOffset from the previous onPageScrolled call; a value above 0 means a drag was
     * already under way.
     */
    private float lastScrollOffset;
    /**
     * Limits ScrollExamPointEvent to one post per drag and is re-armed when the pager goes idle.
     */
    private boolean scrollEventSent = false;
    private RelativeLayout videoGroup;
    private TextView titleTextView;
    private int examCount;
    private int packageId;
    private ShareCircleModel shareCircleModel;
    private ExamPointPagerAdapter pagerAdapter;
    /**
     * True until the adapter creates its first fragment, which then becomes currentFragment before
     * any onPageSelected call.
     */
    private boolean firstPageLoad = true;
    /**
     * Position of the page on screen, read by the share request, the last-page swipe check and
     * updateCurrentFragment.
     */
    private int currentIndex;
    private int screenWidth;
    /**
     * X positions of the last down and up touches, compared in dispatchTouchEvent to open or close
     * the drawer on the last page.
     */
    private float touchDownX;
    private float touchUpX;
    private ExamCorrectPopWindow correctPopWindow;
    private ShareBean shareBean;
    private Controller guideController;

    /**
     * One map per instance of this activity; onDestroy clears it and sets it to null, so
     * getExamSaveBeans returns null after this instance is destroyed.
     */
    private SparseArray<ExaminationVideoSaveBean> examSaveBeans = new SparseArray<>();

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected boolean isSwipeBack() {
        return false;
    }

    @Override
    protected int getActivityName() {
        // Supplies the layout resource id to the base class.
        return R.layout.activity_exam_point_wrap;
    }

    /**
     * Reads the binding and the title bar, so it must run after the base onCreate; onCreate calls
     * it last.
     */
    private void initView() {
        //获取控件
        videoGroup = (RelativeLayout) findViewById(R.id.relVideoGroup);
        titleTextView = getTitleBar().getTitleTextView();
        titleTextView.setVisibility(View.VISIBLE);

        //获取传递过来的数据
        packageId = getIntent().getIntExtra("packageId", -1);
        // Only used as the denominator of the subtitle; -1 when absent, and createFragmentAt shows
        // "/1" for any value below 1.
        examCount = getIntent().getIntExtra("examCount", -1);
        // -1 when the caller passes no index; setCurrentItem then clamps to page 0 and
        // currentIndex follows the page shown, but the subtitle may read "(0/…)" until the first page loads.
        defaultPosition = getIntent().getIntExtra("index", -1);
        currentIndex = defaultPosition;
        // A third of this width is the swipe distance dispatchTouchEvent uses for the drawer.
        screenWidth = ScreenUtils.getScreenWidth();

        testItemIds = getIntent().getIntegerArrayListExtra("testitemsIdList");
        // A missing list becomes empty so the single-id branch below applies.
        if (testItemIds == null) {
            testItemIds = new ArrayList<>();
        }

        //没有传入考点列表时，只显示单个id对应的考点
        if (testItemIds.size() == 0) {
            // The pager then has exactly one page, whose id is the "id" extra or -1 if that extra
            // is missing too.
            titleTextView.setText("");
            int testItemId = getIntent().getIntExtra("id", -1);
            testItemIds.add(testItemId);
        } else {
            // With index 2 and examCount 10 the title reads "考点学习 (3/10)".
            setSubtitle("(" + (currentIndex + 1) + "/" + examCount + ")");
        }

        //设置vp
        pagerAdapter = new ExamPointPagerAdapter(getSupportFragmentManager());
        // Keeps one page on each side alive, so the neighbouring fragments stay in the fragment
        // manager where updateCurrentFragment looks for them.
        binding.vpContent.setOffscreenPageLimit(1);
        binding.vpContent.setAdapter(pagerAdapter);
        // ViewPager clamps an out-of-range index such as -1 to a valid page, so reading it back
        // gives the real position.
        binding.vpContent.setCurrentItem(currentIndex);
        currentIndex = binding.vpContent.getCurrentItem();
        binding.vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                //下标从0开始,因此显示的时候+ 1
                setSubtitle("(" + (position + 1) + "/" + examCount + ")");
                currentIndex = position;
                // Flag and current fragment are refreshed only on selection, not during a drag.
                updateLastPageFlag(position);
                updateCurrentFragment(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                int currentPosition = binding.vpContent.getCurrentItem();
                // Acts only from the second callback of a drag; e.g. current item 3 and a previous
                // offset of 0.4 give 2.6, so ScrollExamPointEvent(position) is posted, while
                // current item 0 gives a negative value and posts position + 1.
                if (lastScrollOffset > 0) {
                    float scrollValue = currentPosition - lastScrollOffset;
                    boolean slideLeft = scrollValue > 0;

                    if (!scrollEventSent) {
                        if (slideLeft) {
                            EventBus.getDefault().post(new ScrollExamPointEvent(position));
                            scrollEventSent = true;
                        } else {//向右滑
                            EventBus.getDefault().post(new ScrollExamPointEvent(position + 1));
                            scrollEventSent = true;
                        }
                    }
                }
                lastScrollOffset = positionOffset;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // State 0 is ViewPager.SCROLL_STATE_IDLE; re-arms the one-event-per-drag guard.
                if (state == 0) scrollEventSent = false;
            }
        });

        //设置返回按钮
        binding.returnBack.setOnClickListener(view -> {
            finish();
        });

        //设置分享按钮
        getTitleBar().getShareButton().setImageResource(R.drawable.icon_share);
        getTitleBar().getShareButton().setVisibility(View.VISIBLE);
        getTitleBar().setOnShareButtonListener(() -> {
            shareCurrentPoint();
            return null;
        });

        //纠错
        View.OnClickListener correctListener = view -> {
            switch (view.getId()) {
                case R.id.tvCorrect:
                    //纠错
                    if (currentFragment == null) {
                        return;
                    }
                    if (correctPopWindow == null) {
                        return;
                    }
                    // The popup is closed before the feedback screen opens so it is not left over
                    // this activity.
                    if (correctPopWindow.isShowing()) {
                        correctPopWindow.dismiss();
                    }
                    Intent intent = new Intent(ExamPointActivity.this, ExamPointFeedBackActivity.class);
                    // The feedback screen gets the id of the page currently shown, under
                    // "testitemsId".
                    intent.putExtra("testitemsId", currentFragment.getTestItemId());
                    activity.startActivity(intent);
                    ExamTracker.reportEvent("bkt_study_studytestingcentre_errorrecovery_click");
                    break;
            }
        };
        getTitleBar().getIndexView().setVisibility(View.VISIBLE);
        getTitleBar().setOnMenuButtonListener(() -> {
            // Created on the first menu tap and reused afterwards, which also makes the listener
            // above able to dismiss it.
            if (correctPopWindow == null) {
                correctPopWindow = new ExamCorrectPopWindow(ExamPointActivity.this, correctListener);
            }
            // Shown at the top-right corner of the window, 150 pixels down.
            correctPopWindow.showAtLocation(getTitleBar().getIndexView(), Gravity.TOP | Gravity.RIGHT, 0, 150);
            return;
        });

        // The listener was added after setCurrentItem, so the starting page gets its flag here
        // instead of from onPageSelected.
        updateLastPageFlag(currentIndex);

        // shareBean is replaced later through resetShareBean once a share response arrives.
        shareCircleModel = new ShareCircleModel(shareBean, this);
        shareCircleModel.analytics("考点详情页", "action_share_examiPoint");
    }

    /**
     * 显示新手引导
     *
     * @param target 目标view
     */
    public void showNewbieGuide(View target) {
        // Nothing is shown without a current fragment that is visible to the user and a target
        // view.
        if (currentFragment == null) return;
        if (!currentFragment.getUserVisibleHint()) return;
        if (target == null) return;

        com.app.hubert.guide.model.HighlightOptions option = new com.app.hubert.guide.model.HighlightOptions.Builder()
                .setOnClickListener(view -> EventBus.getDefault().post(new RemoveExamPointGuideEvent())).build();

        com.app.hubert.guide.model.GuidePage buttonGuide = com.app.hubert.guide.model.GuidePage.newInstance()
                .addHighLightWithOptions(target, HighLight.Shape.ROUND_RECTANGLE, 10, 0, option).setLayoutRes(R.layout.view_guide_exam_point_detail);

        // The class-name label with setShowCounts(1) lets the guide library show this guide once
        // for that label.
        guideController = NewbieGuide.with(this).setLabel(ExamPointActivity.class.getName()).setShowCounts(1)
                .addGuidePage(buttonGuide)
                .build();
        guideController.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册事件
        EventBus.getDefault().register(this);

        //设置广播
        IntentFilter pageFilter = new IntentFilter("EXAMPOINT_NEXT_NOE");
        registerReceiver(pageReceiver, pageFilter);

        //初始化
        initView();
    }

    /**
     * 改变当前的fragment
     * 切换页面的时候调用,目的是同步当前的fragment
     */
    private void updateCurrentFragment(int currentIndex) {
        if (testItemIds == null) return;
        int size = testItemIds.size();
        if (size == 0) return;
        if (currentIndex >= size) return;

        //遍历,更新当前fragment
        int testItemId = testItemIds.get(currentIndex);
        FragmentManager fm = getSupportFragmentManager();
        if (fm == null) return;

        List<Fragment> fragmentList = fm.getFragments();
        if (fragmentList == null) return;

        int count = fragmentList.size();
        ExamPointDetailFragment tempFragment;
        for (int i = 0; i < count; i++) {
            Fragment fragment = fragmentList.get(i);
            if (fragment == null) continue;
            if (fragment instanceof ExamPointDetailFragment) {
                tempFragment = (ExamPointDetailFragment) fragment;
                if (tempFragment.getTestItemId() == testItemId) {
                    currentFragment = tempFragment;
                    return;
                }
            }
        }
    }

    private void setSubtitle(String pageSubtitle) {
        titleTextView.setText("考点学习 " + pageSubtitle);
    }

    /**
     * 记录当前是否为最后一个考点
     */
    private void updateLastPageFlag(int index) {
        // True only for the last index, or for an empty list; e.g. size 5 gives true for index 4
        // alone.
        int size = testItemIds.size();
        boolean isLast = index == (size - 1) || size == 0;
        SharedPrefUtils.putBoolean(activity, "isLast_Ponint", "isLast_Ponint", isLast);
    }

    //向后台请求分享数据
    private void shareCurrentPoint() {
        if (testItemIds.size() <= currentIndex) return;
        final int testItemId = testItemIds.get(currentIndex);
        HttpParamsMap params = new HttpParamsMap();
        params.put("type", "0");//分享类型：0.考点
        params.put("keyId", String.valueOf(testItemId));
        shareCircleModel.requestShareData(params, new HttpClient.ResponseListener<ShareBean>() {
            @Override
            public void onResponse(ShareBean responseObj) {
                ShareBean shareBean = (ShareBean) responseObj;
                handleShareResponse(shareBean);
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }

            public void handleShareResponse(ShareBean shareBean) {
                // Only a response code of 1 opens the share panel.
                if (shareBean.getCode() == 1) {
                    ExamPointActivity.this.shareBean = shareBean;
                    //创建一个分享bean
                    List<Fragment> fragments = getSupportFragmentManager().getFragments();
                    String content = "";
                    // Finds the shown page by its fragment index, not by test item id as
                    // updateCurrentFragment does, and stops without a panel if no page or no name
                    // is found.
                    for (Fragment fragment : fragments) {
                        if (fragment == null) continue;
                        if (fragment instanceof ExamPointDetailFragment) {
                            ExamPointDetailFragment fragment2 = (ExamPointDetailFragment) fragment;
                            if (currentIndex == ((ExamPointDetailFragment) fragment).getFragmentIndex()) {
                                content = fragment2.getExamPointName();
                                break;
                            }
                        }
                    }
                    if (TextUtils.isEmpty(content)) return;
                    DeliverShareCircle livemessage = DeliverShareCircle.createInstance(testItemId, 3, content, 0);
                    ExamPointActivity.this.shareBean.setDeliver(livemessage);
                    // The model gets the response bean with the deliver data attached before the
                    // copy-link option and the panel are shown over the drawer layout.
                    shareCircleModel.resetShareBean(shareBean);
                    shareCircleModel.showCopyLink();
                    shareCircleModel.show(binding.drawerLayout);
                }
            }
        });
    }

    /**
     * 升级信息
     */
    public void onEventMainThread(AddQuestionMsgUpgradeEvent event) {
        // Only id 2 with a non-null Base opens the upgrade dialog.
        if (event == null || event.getId() != 2) {
            return;
        }

        Base base = event.getBase();
        if (base == null) {
            return;
        }

        UpgradeDialogHelper.showUpgradeDialog(this, base);
    }

    /**
     * 滚动到下一题
     */
    public void onEventMainThread(NextExamPointEvent event) {
        if (event == null) return;
        int currentIndex = binding.vpContent.getCurrentItem();
        // ViewPager clamps the index, so on the last page this leaves the page unchanged.
        binding.vpContent.setCurrentItem(currentIndex + 1);
    }

    /**
     * 移除新手引导
     */
    public void onEventMainThread(RemoveExamPointGuideEvent event) {
        if (event == null) return;
        // Dismisses the guide built in showNewbieGuide.
        guideController.remove();
    }

    /**
     * Sees every touch before the children; on the last page only, a leftward swipe of at least a
     * third of the screen width opens the right drawer and a rightward one of more than a third
     * closes it, and the event always goes on to super so the pager still scrolls.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getX();
                break;

            case MotionEvent.ACTION_UP:
                touchUpX = event.getX();
                if (currentIndex == testItemIds.size() - 1) {
                    float offsetX = touchDownX - touchUpX;
                    // Integer division: width 1080 gives 360, so down at 900 and up at 500 (offset
                    // 400) opens the drawer.
                    float judgeValue = screenWidth / 3;
                    if (offsetX >= judgeValue) {//往左滑,即滑到滑动菜单列表
                        binding.drawerLayout.openDrawer(Gravity.RIGHT, true);
                    } else if (offsetX < 0 && offsetX < -judgeValue) {
                        binding.drawerLayout.closeDrawer(Gravity.RIGHT, true);
                    }
                }
                break;
        }

        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share flows started by shareCircleModel get their results through this call.
        shareCircleModel.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page statistics start here and end in onPause.
        MobclickAgent.onPageStart("考点详情");
        MobclickAgent.onResume(activity);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("考点详情");
        MobclickAgent.onPause(activity);
    }

    /**
     * Advances one page when the broadcast arrives, the same way the NextExamPointEvent handler
     * does.
     */
    private final BroadcastReceiver pageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("EXAMPOINT_NEXT_NOE")) {
                int currentPoint = binding.vpContent.getCurrentItem();
                binding.vpContent.setCurrentItem(currentPoint + 1);
            }
        }
    };


    @Override
    protected void onDestroy() {
        // The broadcast is sent before the receiver and EventBus are unregistered.
        Intent intent = new Intent("UPDATA_FAVORITE_CENTER");
        sendBroadcast(intent);
        unregisterReceiver(pageReceiver);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        // Notes in the shared ExamPointCache are evicted when this screen closes.
        ExamPointCache.getInstance().evictNotes();
        if (examSaveBeans != null) {
            examSaveBeans.clear();
            examSaveBeans = null;
        }
    }

    @Override
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, not just a background view.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        orientation = newConfig.orientation;
        // Landscape hides the title bar and locks the drawer closed; any other orientation
        // restores both before the fragment switches its own mode.
        if (orientation == 2) {
            getTitleBar().setVisibility(View.GONE);
            binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else {
            getTitleBar().setVisibility(View.VISIBLE);
            binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }

        if (currentFragment != null) {
            currentFragment.switchScreenMode();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Pauses the current video on every focus change, whether focus is gained or lost.
        super.onWindowFocusChanged(hasFocus);
        if (currentFragment != null) {
            currentFragment.pauseVideo();
        }
    }

    public RelativeLayout getVideoGroup() {
        return videoGroup;
    }

    /**
     * FragmentPagerAdapter keeps created fragments in the fragment manager and calls getItem only
     * for positions without one, so createFragmentAt runs once per page while it stays attached.
     */
    private class ExamPointPagerAdapter extends FragmentPagerAdapter {
        /**
         * Fixed when the adapter is built; later changes to testItemIds do not change the page
         * count.
         */
        private int itemCount = testItemIds.size();

        public ExamPointPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return createFragmentAt(position);
        }

        @Override
        public int getCount() {
            return itemCount;
        }

        public ExamPointDetailFragment createFragmentAt(int index) {
            int testItemId = testItemIds.get(index);
            Bundle bundle = new Bundle();
            bundle.putInt("fragment_index", index);
            bundle.putInt("DEFAULT_POSITION", defaultPosition);
            bundle.putInt("INTENT_KEY_TEST_ITEM_ID", testItemId);
            bundle.putInt("size", itemCount);
            bundle.putInt("packageId", packageId);

            // The fragment receives its index, the starting position, its id, the page count and
            // the package id.
            ExamPointDetailFragment fragment = ExamPointDetailFragment.newInstance(index, defaultPosition, testItemId, itemCount, packageId);
            // The first fragment the pager asks for becomes currentFragment and sets the subtitle
            // from currentIndex.
            if (firstPageLoad) {
                currentFragment = fragment;

                //更新第一次关联的值
                if (examCount < 1) {
                    setSubtitle("(" + (currentIndex + 1) + "/1)");
                } else {
                    setSubtitle("(" + (currentIndex + 1) + "/" + examCount + ")");
                }
            }
            firstPageLoad = false;

            return fragment;

        }
    }

    public SparseArray<ExaminationVideoSaveBean> getExamSaveBeans() {
        // Returns the live map, not a copy, so every caller sees changes made by the others.
        return examSaveBeans;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // In landscape any key posts FullToSmallEvent and returns false without calling super, so
        // the default back handling does not start.
        if (orientation == 2) {
            EventBus.getDefault().post(new FullToSmallEvent());
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
