/*
 * Hosts the app's main screen: a five-tab bottom bar where tabs 1 to 4 swap fragments inside
 * R.id.content and tab 5 leads to VipPrivateZone through an EventBus event. Creation registers
 * EventBus and a broadcast receiver, builds several models, then picks the starting tab from the
 * launch intent and any saved state. switchTab is the single path that hides, adds and shows the
 * tab fragments, and it records currentIndex and currentChildIndex for onSaveInstanceState.
 * Listener callbacks and onEventMainThread handlers drive the message red dot, tab switches, the
 * upgrade and logout dialogs, the sign-in share popup and a guide overlay. Preference tags written
 * by the tab listener remember the last tab for timeline session checks.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.RelativeGuide;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.reflect.TypeToken;
import com.cybevel.analytics.AnalyticsAgent;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.databinding.MainActivityBinding;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.data.ShareBitmapBean;
import com.cybevel.cloudinstitute.data.SignInPictureData;
import com.cybevel.cloudinstitute.data.UserInfo;
import com.cybevel.cloudinstitute.data.UserLinkBean;
import com.cybevel.cloudinstitute.event.AddQuestionMsgUpgradeEvent;
import com.cybevel.cloudinstitute.event.LoginSuccessEvent;
import com.cybevel.cloudinstitute.event.LogoutEvent;
import com.cybevel.cloudinstitute.event.LogoutSuccessEvent;
import com.cybevel.cloudinstitute.event.MainIndexEvent;
import com.cybevel.cloudinstitute.event.RemoveGuideEvent;
import com.cybevel.cloudinstitute.event.SelectTabExamEvent;
import com.cybevel.cloudinstitute.event.ShowMainGuideEvent;
import com.cybevel.cloudinstitute.event.TabVipFragmentRefreshEvent;
import com.cybevel.cloudinstitute.event.UpdateHomeTabEvent;
import com.cybevel.cloudinstitute.event.UpdateMainTabDotEvent;
import com.cybevel.cloudinstitute.model.BigPackageModel;
import com.cybevel.cloudinstitute.model.EssentialModel;
import com.cybevel.cloudinstitute.model.HomeCountDownModel;
import com.cybevel.cloudinstitute.model.LoadTotalCountModel;
import com.cybevel.cloudinstitute.model.MainBktDialogModel;
import com.cybevel.cloudinstitute.model.SaveUserInfoModel;
import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute.model.SignInModel;
import com.cybevel.cloudinstitute.model.UpdateModel;
import com.cybevel.cloudinstitute.model.UserInfoModel;
import com.cybevel.cloudinstitute.model.UserLinkModel;

import com.cybevel.cloudinstitute.receiver.HomeMessageReceiver;
import com.cybevel.cloudinstitute.ui.fragment.HomeFragment;
import com.cybevel.cloudinstitute.ui.fragment.TabCenterFragment;
import com.cybevel.cloudinstitute.ui.fragment.ExamPointContentFragment;
import com.cybevel.cloudinstitute.ui.fragment.CommunityFragment;
import com.cybevel.cloudinstitute.util.ExamPointCache;
import com.cybevel.cloudinstitute.util.TimelineDataConverter;
import com.cybevel.cloudinstitute.util.UpgradeDialogHelper;
import com.cybevel.cloudinstitute.util.cache.CacheManager;
import com.cybevel.cloudinstitute.util.analysis.AppStartTracker;
import com.cybevel.cloudinstitute.util.analysis.RankingTracker;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.ActivityNavigator;
import com.cybevel.cloudinstitute.view.flipview.FlipSignInDialog;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.gson.GsonUtil;
import com.cybevel.cloudinstitute2.util.ContextUtil;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.Logger;
import com.cybevel.cloudinstitute2.util.SpUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.yidian.event.SignInRefreshEvent;
import com.cybevel.yidian.event.StringEvent;
import com.cybevel.cloudinstitute.util.statusbar.StatusBarUtils;
import com.cybevel.yidian.view.dialog.DeleteSubjectDialog;
import com.cybevel.yidian.view.dialog.SharePopupDialog;
import com.umeng.analytics.MobclickAgent;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TimerTask;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 主页面
 * Tab有5个, 只有前4个Tab对应Fragment
 */
public class MainActivity extends DataBindingBaseActivity<MainActivityBinding> implements LoadTotalCountModel
        .LoadTotalCountListener, UserInfoModel.GetUserInfoListener, HomeMessageReceiver.MessageCountListener {

    /**
     * Log tag, used by the tab listener's fallback branch.
     */
    private static String TAG = MainActivity.class.getSimpleName();
    /**
     * Static, so every instance of this activity shares the double-back window; the task scheduled
     * in onKeyDown clears it 2000 ms after the first press.
     */
    private static Boolean isBackPressed = false;
    /**
     * 主界面是否在前台, 推送的自定义消息只在前台时转发
     */
    public static boolean isAppForeground = false;
    /**
     * Last unread state from the total-count load or the message receiver; refreshRedDot reapplies
     * it after user info loads. The logout-success handler hides the dot without clearing this
     * flag.
     */
    private boolean isRedDotVisible = false;        // 红点
    /**
     * Assigned in restoreState, and switchTab needs it, so switchTab cannot run before
     * restoreState has run in onCreate.
     */
    private FragmentManager fragmentManager;
    /**
     * The four tab fragments are created lazily by switchTab or captured in onAttachFragment when
     * the framework restores them; once set, each instance is reused and only shown or hidden.
     */
    private HomeFragment homeFragment;
    private ExamPointContentFragment studyFragment;       // 学习界面
    private TabCenterFragment mineFragment;
    private CommunityFragment communityFragment;
    private UserInfoModel userInfoModel;
    private LoadTotalCountModel totalCountModel;
    private UpdateModel updateModel;
    private HomeCountDownModel homeCountDownModel;
    private MainBktDialogModel bktDialogModel;
    private ShareModel shareModel;
    private Controller guideController;
    /**
     * Set only by a confirmed double back press, then handed to exitApp in onDestroy.
     */
    private boolean isExiting;
    private boolean isInitialized = false;
    /**
     * Starts at 0, so the first logout event after launch always passes the one-hour check.
     */
    private long lastLogoutTime;                    // 最后被挤下线的时间
    /**
     * One listener instance serves all five tabs and branches on the clicked view id.
     */
    private TabClickListener tabClickListener = new TabClickListener();
    /**
     * Receives this activity, which implements its MessageCountListener through onUnreadChanged.
     */
    private HomeMessageReceiver messageReceiver = new HomeMessageReceiver(this);
    /**
     * Tab (1 to 4) and ViewPager child last passed to switchTab; saved in onSaveInstanceState and
     * read back in restoreState with the same defaults.
     */
    private int currentIndex = 1;
    private int currentChildIndex = 0;

    @Override
    protected int getActivityName() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected boolean isSwipeBack() {
        return false;
    }

    /**
     * Order matters: super.onCreate restores any saved fragments, which reach onAttachFragment
     * before restoreState calls switchTab, so they are reused instead of added again; initModels
     * must precede loadUserInfo and initHomeCountDown, which use the models it creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarStyle(this, false, true);
        new AnalyticsAgent(this);
        // Unregistered in onDestroy; every onEventMainThread method below is delivered on the main
        // thread while registered.
        EventBus.getDefault().register(this);
        // Clears the three tab tags to -1 so the tab listener starts with no previous tab;
        // onDestroy clears them again.
        resetTabTags();
        registerMessageReceiver();
        initModels();
        loadUserInfo();
        bindTabClicks();
        restoreState(savedInstanceState);
        initHomeCountDown();
        checkEssentialModule();
        loadUserLinks();
        initBktDialog();
    }

    /**
     * 显示主页面新手指引
     */
    private void showMainGuide() {
        // Clicking the highlighted area posts RemoveGuideEvent, whose handler removes this guide
        // through guideController.
        com.app.hubert.guide.model.HighlightOptions options = new com.app.hubert.guide.model.HighlightOptions.Builder()
                .setOnClickListener(view -> EventBus.getDefault().post(new RemoveGuideEvent()))
                .setRelativeGuide(new RelativeGuide(R.layout.view_guide_simple, Gravity.CENTER) {
                    @Override
                    protected void offsetMargin(RelativeGuide.MarginInfo marginInfo, ViewGroup parent, View view) {
                        // Adds half of tab1's width to the left margin and tab1's full height to
                        // the bottom margin, so the tip's placement follows the tab size.
                        marginInfo.leftMargin += binding.tab1.getWidth() / 2;
                        marginInfo.bottomMargin += binding.tab1.getHeight();
                    }
                })
                .build();
        com.app.hubert.guide.model.GuidePage guidePage = com.app.hubert.guide.model.GuidePage.newInstance()
                .addHighLightWithOptions(binding.tab2,
                        HighLight.Shape.ROUND_RECTANGLE, 10, 0, options);
        // The label plus setShowCounts(1) ask the guide library to show this guide once under this
        // class name.
        guideController = NewbieGuide.with(MainActivity.this)
                .setLabel(MainActivity.class.getName())
                .setShowCounts(1).addGuidePage(guidePage)
                .build();
        // guideController is assigned only here, and the RemoveGuideEvent handler uses it.
        guideController.show();
    }

    private void initBktDialog() {
        // Kept in a field because onActivityResult and the sign-in refresh handler read its flip
        // dialog.
        bktDialogModel = new MainBktDialogModel(this);
        bktDialogModel.init();
    }

    public void loadUserLinks() {
        // Reads the JSON list cached under USER_LINK_STRING; with nothing stored, the default
        // empty string is handed to Gson as is.
        String userLink = SpUtil.getString(this, "USER_LINK_STRING", "");
        ArrayList<UserLinkBean> userLinks = GsonUtil.getGson().fromJson(userLink, new TypeToken<ArrayList<UserLinkBean>>() {
        }.getType());
        // The parsed list goes to UserLinkModel without a null or empty check.
        UserLinkModel.addUserLinks(userLinks);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isAppForeground = true;
        MobclickAgent.onResume(this);
        // The unread total is reloaded on every resume; the result arrives in
        // loadTotalCountSuccess.
        loadTotalCount();
        // Runs on every resume, so while the activity's intent still carries type 0, each return
        // to this page switches back to tab 1.
        handleTypeIntent();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isAppForeground = false;
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Teardown mirrors onCreate: the broadcast receiver, the tab tags, the exam point cache,
        // EventBus, then the update model's receiver if it was created.
        unregisterReceiver(messageReceiver);
        resetTabTags();
        ExamPointCache.getInstance().evictAll();
        EventBus.getDefault().unregister(this);
        if (updateModel != null) {
            updateModel.unregisterReceiver();
        }
        // isExiting is true only when a double back press finished the page; any other destroy
        // passes false.
        exitApp(isExiting);
        super.onDestroy();
    }

    private void checkEssentialModule() {
        EssentialModel.hasEssentialModule();
    }

    private void resetTabTags() {
        SpUtil.putInt(activity, "currentNewTimeTag", -1);
        SpUtil.putInt(activity, "currentTimeLineTag", -1);
        SpUtil.putInt(activity, "currentHomeTag", -1);
    }

    private void initHomeCountDown() {
        // homeCountDownModel comes from initModels, which onCreate calls first.
        homeCountDownModel.init();
    }

    /**
     * 更新消息红点的显示状态。
     */
    private void setRedDotVisible(boolean visible) {
        // Keeps isRedDotVisible in step with the view so refreshRedDot can reapply it; the hidden
        // state here is GONE.
        if (visible) {
            isRedDotVisible = true;
            binding.messageDot.setVisibility(View.VISIBLE);
        } else {
            isRedDotVisible = false;
            binding.messageDot.setVisibility(View.GONE);
        }
    }

    private void restoreState(Bundle savedInstanceState) {
        fragmentManager = getSupportFragmentManager();
        // Tab 1 is always shown first, then launch extras may override it: fragment 3 opens the
        // community tab and type 0 forces tab 1. Saved state is applied last and wins. Example:
        // fragment 3 with saved index 2 and child 1 calls switchTab(1,0), (3,0), then (2,1),
        // ending on tab 2.
        switchTab(1, 0);
        if (getIntent().getIntExtra("fragment", 1) == 3) {
            switchTab(3, 0);
        }
        // The default here is 1 and in handleTypeIntent it is -1, but both only react to 0, so a
        // missing extra changes nothing.
        if (getIntent().getIntExtra("type", 1) == 0) {
            switchTab(1, 0);
        }
        // 如果Activity销毁之前有保存过状态, 尤其是在内存不足需要销毁重启的时候, 回复原先状态
        if (savedInstanceState != null) {
            currentIndex = savedInstanceState.getInt("index", 1);
            currentChildIndex = savedInstanceState.getInt("child_index", 0);
            switchTab(currentIndex, currentChildIndex);
        }
    }

    private void initModels() {
        userInfoModel = new UserInfoModel(this);
        // updateModel is the only model released in onDestroy, through unregisterReceiver.
        updateModel = new UpdateModel(activity);
        totalCountModel = new LoadTotalCountModel(this);
        homeCountDownModel = new HomeCountDownModel(this);
    }

    private void handleTypeIntent() {
        if (getIntent().getIntExtra("type", -1) == 0) {
            switchTab(1, 0);
        }
    }

    private void registerMessageReceiver() {
        //注册广播
        IntentFilter filter = new IntentFilter();
        // These three actions reach messageReceiver until onDestroy unregisters it.
        filter.addAction("MESSAGE_COUNT");
        filter.addAction("INDEX_COUNT_CHANGE");
        filter.addAction("INTENT_ACTION_INDEX_TOTALCOUNT_CHANGE");
        this.registerReceiver(messageReceiver, filter);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs each time the window attaches, reporting an app open and an app start once the
        // views exist.
        BigPackageModel model = new BigPackageModel(this);
        model.app_open();
        AppStartTracker.reportAppStart();
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // When the framework recreates the activity, restored fragments arrive here during
        // super.onCreate; keeping the first one of each type lets switchTab reuse it instead of
        // adding a second copy to R.id.content.
        if (homeFragment == null && fragment instanceof HomeFragment) {
            homeFragment = (HomeFragment) fragment;
        } else if (studyFragment == null && fragment instanceof ExamPointContentFragment) {
            studyFragment = (ExamPointContentFragment) fragment;
        } else if (communityFragment == null && fragment instanceof CommunityFragment) {
            communityFragment = (CommunityFragment) fragment;
        } else if (mineFragment == null && fragment instanceof TabCenterFragment) {
            mineFragment = (TabCenterFragment) fragment;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The first back press shows a toast and opens a 2000 ms window; a second press inside it
        // marks the first page visited, sets isExiting and finishes. Example: presses at 0 ms and
        // 1500 ms exit, while presses at 0 ms and 2500 ms show the toast twice.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isBackPressed) {
                isBackPressed = true;
                Toast.makeText(getBaseContext(), R.string.back_more_quit, Toast.LENGTH_LONG).show();
                //订阅一个延迟执行的任务。
                TimerTask task = new TimerTask() {
                    public void run() {
                        isBackPressed = false;
                    }
                };
                // Each first press creates its own one-thread executor to run the reset task after
                // the delay.
                ScheduledThreadPoolExecutor exec = new ScheduledThreadPoolExecutor(1);
                exec.schedule(task, 2000, TimeUnit.MILLISECONDS);
            } else {
                markFirstPageVisited();
                isExiting = true;
                finish();
            }
        }
        // super.onKeyDown is not called, and false is returned for every key.
        return false;
    }

    private void markFirstPageVisited() {
        // Flips is_first_page from its default true to false once; later calls find false and
        // write nothing.
        if (SpUtil.getBoolean(this, "is_first_page", true)) {
            SpUtil.putBoolean(this, "is_first_page", false);
        }
    }

    /**
     * 修改Tab图标和文字颜色
     */
    protected void updateTabIcons(int currentTab) {
        // Every icon is first reset to its _sel drawable and every label to black_c, then only the
        // current tab's icon is swapped to its _pre drawable; the switch sets the current label to
        // that same black_c.
        binding.tabIcon1.setImageResource(R.drawable.tab_icon1_sel);
        binding.tabIcon2.setImageResource(R.drawable.tab_icon2_sel);
        binding.tabIcon3.setImageResource(R.drawable.tab_icon3_sel);
        binding.tabIcon4.setImageResource(R.drawable.tab_icon4_sel);
        binding.tabIcon5.setImageResource(R.drawable.tab_icon5_sel);
        int textNormalColor = ResourceUtil.getColor(R.color.black_c);
        binding.tabText1.setTextColor(textNormalColor);
        binding.tabText2.setTextColor(textNormalColor);
        binding.tabText3.setTextColor(textNormalColor);
        binding.tabText4.setTextColor(textNormalColor);
        binding.tabText5.setTextColor(textNormalColor);
        // Values outside 1 to 5 leave every tab in the reset look.
        switch (currentTab) {
            case 1:
                binding.tabIcon1.setImageResource(R.drawable.tab_icon1_pre);
                binding.tabText1.setTextColor(textNormalColor);
                break;
            case 2:
                binding.tabIcon2.setImageResource(R.drawable.tab_icon2_pre);
                binding.tabText2.setTextColor(textNormalColor);
                break;
            case 3:
                binding.tabIcon3.setImageResource(R.drawable.tab_icon3_pre);
                binding.tabText3.setTextColor(textNormalColor);
                break;
            case 4:
                binding.tabIcon4.setImageResource(R.drawable.tab_icon4_pre);
                binding.tabText4.setTextColor(textNormalColor);
                break;
            case 5:
                binding.tabIcon5.setImageResource(R.drawable.tab_icon5_pre);
                binding.tabText5.setTextColor(textNormalColor);
                break;
            default:
                break;
        }
    }

    protected void loadUserInfo() {
        // Results come back through getUserInfoSuccess or getUserInfoFailure, and both hide the
        // wait dialog.
        userInfoModel.getUserInfo(1, this);
    }

    private void loadTotalCount() {
        totalCountModel.loadTotalCount(this);
    }

    private void bindTabClicks() {
        binding.tab1.setOnClickListener(tabClickListener);
        binding.tab2.setOnClickListener(tabClickListener);
        binding.tab3.setOnClickListener(tabClickListener);
        binding.tab4.setOnClickListener(tabClickListener);
        binding.tab5.setOnClickListener(tabClickListener);
    }

    public void onEventMainThread(MainIndexEvent event) {
        // Only indices 1 to 4 reach switchTab; 5 and any other value are ignored.
        switch (event.index) {
            case 1:
            case 2:
            case 3:
            case 4:
                switchTab(event.index, event.childIndex);
                break;
            default:
                break;
        }
    }

    /**
     * The VIP tab's content: the VIP zone with its lists.
     */
    public void onEventMainThread(TabVipFragmentRefreshEvent event) {
        // Posted by the fifth tab's click; each event starts a new VipPrivateZone activity.
        startActivity(new Intent(this, VipPrivateZone.class));
    }

    public void onEventMainThread(LogoutSuccessEvent event) {
        // Hides the dot directly without clearing isRedDotVisible, so a later refreshRedDot can
        // show it again until a new count or unread update arrives.
        binding.messageDot.setVisibility(View.GONE);
    }

    public void onEventMainThread(AddQuestionMsgUpgradeEvent event) {
        if (event == null) {
            return;
        }
        // Only ids 6 and 9 with a non-null Base open the upgrade dialog; any other id is dropped.
        int status = event.getId();
        if (status == 6 || status == 9) {
            Base base = event.getBase();
            if (base != null) {
                UpgradeDialogHelper.showUpgradeDialog(this, base);
            }
        }
    }

    public void onEventMainThread(LoginSuccessEvent event) {
        if (event == null) {
            return;
        }
        // Repeats the app-open report from onAttachedToWindow after login, then fetches only the
        // day's sign-in data, tagged bktHome, the same text the StringEvent handler checks.
        BigPackageModel model = new BigPackageModel(this);
        model.app_open();

        SignInModel signInModel = new SignInModel(this);
        signInModel.setShareFrom("bktHome");
        signInModel.onlyGetDayData();
    }

    public void onEventMainThread(UpdateHomeTabEvent event) {
        if (event == null) {
            return;
        }
        // Always lands on the community tab with child index 0.
        switchTab(3, 0);
    }

    public void onEventMainThread(UpdateMainTabDotEvent event) {
        if (event == null) {
            return;
        }
        // tabDot is separate from messageDot, and only this event drives it.
        if (event.isShow()) {
            binding.tabDot.setVisibility(View.VISIBLE);
        } else {
            binding.tabDot.setVisibility(View.GONE);
        }
    }

    public void onEventMainThread(LogoutEvent event) {
        // The dialog shows only when more than 3,600,000 ms (one hour) have passed since the
        // previous logout event, but lastLogoutTime is updated on every event. Example: events at
        // 0, 40 and 90 minutes show the dialog only for the first, because the gap before the
        // third is 50 minutes.
        if (System.currentTimeMillis() - lastLogoutTime > 1000 * 60 * 60) {
            DeleteSubjectDialog dialog = new DeleteSubjectDialog(this);
            dialog.setEnsureTextColor(R.color.y_bg_main_blue);
            dialog.setCancelTextColor(R.color.black);
            dialog.setCancelBackgroundResource(R.drawable.shape_big_white_black);
            dialog.setEnsureBackgroundResource(R.drawable.shape_big_white_blue);
            dialog.setTexts("您的账号已在另一设备登录", "重新登录", "我知道了");
            dialog.setEnsureListener(new DeleteSubjectDialog.EnsureListener() {

                @Override
                public void onEnsure() {
                    ActivityNavigator.startSignInActivity(activity);
                }
            });
            dialog.show();
        }
        lastLogoutTime = System.currentTimeMillis();
    }

    public void onEventMainThread(SelectTabExamEvent event) {
        if (event == null) {
            return;
        }
        // Selects the study tab at child index 0.
        switchTab(2, 0);
    }

    /**
     * 切换到选定的Tab。通过该方法把四个Tab对应的页面
     * 构造出来或者显示出来，并更新Tab的状态和布局
     */
    public void switchTab(final int currentTab, final int childIndex) {
        // Index and child are stored before the switch, so values with no matching case are still
        // remembered and saved by onSaveInstanceState.
        currentIndex = currentTab;
        currentChildIndex = childIndex;
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Every fragment is hidden first, so after a committed switch exactly one tab fragment is
        // visible.
        hideAllFragments(fragmentTransaction);
        switch (currentTab) {
            case 1:
                // 首页
                updateTabIcons(1);
                // Added only on first use; later switches show the same instance and keep its
                // state.
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    fragmentTransaction.add(R.id.content, homeFragment);
                }
                fragmentTransaction.show(homeFragment);
                RankingTracker.reportEvent("bkt_bottomnavigationbar_homeicon_click");
                // Each committed switch pushes a back-stack entry; commitAllowingStateLoss lets
                // switches from event handlers run after onSaveInstanceState without an exception,
                // at the cost of that transaction not being saved.
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commitAllowingStateLoss();
                break;
            case 2:
                // 学习
                updateTabIcons(2);
                if (studyFragment == null) {
                    studyFragment = new ExamPointContentFragment();
                    fragmentTransaction.add(R.id.content, studyFragment);
                } else if (studyFragment.viewPager != null) {
                    studyFragment.viewPager.setCurrentItem(childIndex - 1);
                }
                fragmentTransaction.show(studyFragment);
                RankingTracker.reportEvent("bkt_bottomnavigationbar_studyicon_click");
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commitAllowingStateLoss();
                break;
            case 3:
                // 考友圈
                updateTabIcons(3);
                if (communityFragment == null) {
                    communityFragment = new CommunityFragment();
                    fragmentTransaction.add(R.id.content, communityFragment);
                } else if (communityFragment.viewPager != null) {
                    communityFragment.viewPager.setCurrentItem(childIndex - 1);
                }
                fragmentTransaction.show(communityFragment);
                RankingTracker.reportEvent("bkt_bottomnavigationbar_community_click");

                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commitAllowingStateLoss();
                // The commit runs asynchronously, so a community fragment added in this call has
                // no viewPager yet; this retry after 100 ms applies the child page if the
                // viewPager exists by then, and does nothing otherwise.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (communityFragment.viewPager != null) {
                            communityFragment.viewPager.setCurrentItem(childIndex - 1);
                        }
                    }
                }, 100);
                break;
            case 4:
                // 个人中心
                updateTabIcons(4);
                if (mineFragment == null) {
                    mineFragment = new TabCenterFragment();
                    fragmentTransaction.add(R.id.content, mineFragment);
                }
                fragmentTransaction.show(mineFragment);
                RankingTracker.reportEvent("bkt_bottomnavigationbar_mine_click");
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commitAllowingStateLoss();
                break;
            // Other indices, including 5 from the VIP tab, never commit, so the hides queued above
            // are not applied and the visible fragment stays as it was.
            default:
                break;
        }
    }

    private void hideAllFragments(FragmentTransaction fragmentTransaction) {
        // Null checks skip tabs that have not been created or restored yet.
        if (homeFragment != null) {
            fragmentTransaction.hide(homeFragment);
        }
        if (studyFragment != null) {
            fragmentTransaction.hide(studyFragment);
        }
        if (communityFragment != null) {
            fragmentTransaction.hide(communityFragment);
        }
        if (mineFragment != null) {
            fragmentTransaction.hide(mineFragment);
        }
    }

    @Override
    public void loadTotalCountSuccess(int totalCount) {
        // The dot is shown only when the loaded total is above 0.
        setRedDotVisible(totalCount > 0);
    }

    @Override
    public void getUserInfoSuccess(UserInfo userInfo) {
        // Saves the user info before refreshing the dot; the dot state comes from isRedDotVisible,
        // not from userInfo.
        hideWaitDialog();
        SaveUserInfoModel.saveUserInfo(userInfo);
        refreshRedDot();
    }

    /**
     * 获取完userInfo后刷新消息红点的显示状态
     */
    private void refreshRedDot() {
        // Unlike setRedDotVisible, the hidden state here is INVISIBLE, which keeps the dot's
        // layout space.
        if (isRedDotVisible) {
            binding.messageDot.setVisibility(View.VISIBLE);
        } else {
            binding.messageDot.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void getUserInfoFailure() {
        hideWaitDialog();
    }

    @Override
    public void onUnreadChanged(boolean isUnread) {
        // Unread broadcasts and the total-count load share one setter, so whichever reports last
        // decides the dot.
        setRedDotVisible(isUnread);
    }

    //签到分享事件
    public void onEventMainThread(StringEvent event) {
        // Reacts only to the bktHome text; any other StringEvent text is ignored.
        if ("bktHome".equals(event.getText())) {
            SignInPictureData data = (SignInPictureData) CacheManager.get(activity).getAsObject("dayCheckPicData");
            String shareImgs = "";
            int keyId = 0;
            // Without cached sign-in picture data, keyId stays 0 and shareImgs stays empty; the
            // share request and image load still run.
            if (data != null) {
                keyId = data.getData().getId();
                shareImgs = data.getData().getShareImgs();
            }
            HttpParamsMap params = new HttpParamsMap();
            params.put("keyId", String.valueOf(keyId));
            //签到分享标记为26
            params.put("type", "26");
            // The share card is inflated without a parent; both image callbacks fill imgTop and
            // then call setBitmapThread, so the bitmap is built whether the picture loads or falls
            // back to pic_default_singin.
            final View shareView = LayoutInflater.from(activity).inflate(R.layout.view_signin_share, null);
            final ImageView imageTop = (ImageView) shareView.findViewById(R.id.imgTop);
            final ImageView imageBottom = (ImageView) shareView.findViewById(R.id.imgBottom);
            final ShareBitmapBean shareBitmap = new ShareBitmapBean();
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.encodeFormat(Bitmap.CompressFormat.JPEG);
            requestOptions.encodeQuality(100);
            Glide.with(BaseApplication.getAppContext()).asBitmap().apply
                    (requestOptions).load(shareImgs).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    imageTop.setImageBitmap(resource);
                    shareBitmap.setBitmapThread(shareView);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    imageTop.setImageResource(R.drawable.pic_default_singin);
                    shareBitmap.setBitmapThread(shareView);
                }
            });
            shareBitmap.setCode(1);
            final SharePopupDialog sharePopupDialog = new SharePopupDialog(activity);
            // A new ShareModel replaces the field on every bktHome event and becomes the popup's
            // share listener.
            shareModel = new ShareModel(this, sharePopupDialog, shareBitmap);
            shareModel.setIsWeiBoOnlyPic(true);
            shareModel.setDismiss(false);
            sharePopupDialog.setShareListener(shareModel);
            shareModel.requestShareData(params, new HttpClient.ResponseListener<ShareBean>() {
                @Override
                public void onResponse(ShareBean response) {
                    // Only code 1 continues: a non-blank shareId is stored on the bitmap bean,
                    // then the popup shows unless the activity is gone or it is already showing.
                    // Error responses are ignored, so no popup appears.
                    int code = response.getCode();
                    if (1 == code) {
                        String shareId = response.getShareId();
                        if (!StringUtils2.isBlank(shareId)) shareBitmap.setShareId(shareId);
                        if (!ContextUtil.isContextAlive(MainActivity.this)) return;
                        if (sharePopupDialog.isShowing()) {
                            return;
                        }
                        sharePopupDialog.show();
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                }
            });
        }
    }

    // 更换签到翻牌页面的数据
    public void onEventMainThread(SignInRefreshEvent event) {
        // Stops if the activity is no longer alive or no flip dialog exists; otherwise the
        // dialog's picture and day data are replaced from the event.
        if (!ContextUtil.isContextAlive(this)) {
            return;
        }
        if (bktDialogModel != null) {
            FlipSignInDialog dialog = bktDialogModel.getFlipDialog();
            if (dialog == null) {
                return;
            }
            dialog.setPicData(event.getPicData());
            dialog.setSignInDayData(event.getCheckInData());
        }
    }

    public void onEventMainThread(ShowMainGuideEvent event) {
        // The guide is built anew for each event.
        if (event != null) {
            showMainGuide();
        }
    }

    public void onEventMainThread(RemoveGuideEvent event) {
        if (event != null) {
            guideController.remove();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys match those read in restoreState, which reapplies them through switchTab.
        outState.putInt("index", currentIndex);
        outState.putInt("child_index", currentChildIndex);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the picture view inside the flip dialog when one exists;
        // bktDialogModel is set in onCreate.
        FlipSignInDialog flipDialog = bktDialogModel.getFlipDialog();
        if (flipDialog != null) {
            flipDialog.getPictureView().setShareActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Each tab click switches tabs, then treats the currentHomeTag preference as the previously
     * clicked tab (0 home, 1 study, 2 community, 3 mine) to call
     * TimelineDataConverter.checkSessionTimeout when leaving or entering the community tab, stores
     * the new tag, and sets status bar mode 3 on Android M and later. Every path ends with one
     * analytics event carrying the tab name.
     */
    private class TabClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            HashMap<String, String> map = new HashMap<String, String>();
            switch (view.getId()) {
                case R.id.tab_1:
                    map.put("Tab菜单", "首页");
                    switchTab(1, 0);
                    // Leaving the community tab: timeline tag 0 passes true and tag 1 passes
                    // false, with false as the second argument; the -1 set by resetTabTags makes
                    // no call.
                    if (SpUtil.getInt(activity, "currentHomeTag") == 2) {
                        int timeLineTag = SpUtil.getInt(activity, "currentTimeLineTag", -1);
                        if (timeLineTag == 0) {
                            TimelineDataConverter.checkSessionTimeout(true, false);
                        } else if (timeLineTag == 1) {
                            TimelineDataConverter.checkSessionTimeout(false, false);
                        }
                    }
                    SpUtil.putInt(activity, "currentHomeTag", 0);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Home changes the status bar mode only while HomeFragment.firstLoad is
                        // set; tabs 2 to 4 always do.
                        if (HomeFragment.firstLoad) {
                            StatusBarUtils.setStatusBarMode(MainActivity.this, 3);
                        }
                    }
                    break;
                case R.id.tab_2:
                    map.put("Tab菜单", "学习");
                    switchTab(2, 0);
                    if (SpUtil.getInt(activity, "currentHomeTag") == 2) {
                        int timeLineTag = SpUtil.getInt(activity, "currentTimeLineTag", -1);
                        if (timeLineTag == 0) {
                            TimelineDataConverter.checkSessionTimeout(true, false);
                        } else if (timeLineTag == 1) {
                            TimelineDataConverter.checkSessionTimeout(false, false);
                        }
                    }
                    SpUtil.putInt(activity, "currentHomeTag", 1);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        StatusBarUtils.setStatusBarMode(MainActivity.this, 3);
                    }
                    break;
                case R.id.tab_3:
                    map.put("Tab菜单", "考友圈");
                    switchTab(3, 0);
                    // Entering from any other tab passes true as the second argument. Example:
                    // community, then mine, then community, with timeline tag 0, calls
                    // checkSessionTimeout(true, false) on leaving and (true, true) on returning;
                    // tapping community while already on it makes no call.
                    if (SpUtil.getInt(activity, "currentHomeTag") != 2) {
                        int timeLineTag = SpUtil.getInt(activity, "currentTimeLineTag", -1);
                        if (timeLineTag == 0) {
                            TimelineDataConverter.checkSessionTimeout(true, true);
                        } else if (timeLineTag == 1) {
                            TimelineDataConverter.checkSessionTimeout(false, true);
                        }
                    }
                    // The timeline tag is reset to 0 on each community tap, then the home tag is
                    // recorded as 2.
                    SpUtil.putInt(activity, "currentTimeLineTag", 0);
                    SpUtil.putInt(activity, "currentHomeTag", 2);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        StatusBarUtils.setStatusBarMode(MainActivity.this, 3);
                    }
                    break;
                case R.id.tab_4:
                    map.put("Tab菜单", "我的");
                    switchTab(4, 0);
                    if (SpUtil.getInt(activity, "currentHomeTag") == 2) {
                        int timeLineTag = SpUtil.getInt(activity, "currentTimeLineTag", -1);
                        if (timeLineTag == 0) {
                            TimelineDataConverter.checkSessionTimeout(true, false);
                        } else if (timeLineTag == 1) {
                            TimelineDataConverter.checkSessionTimeout(false, false);
                        }
                    }
                    SpUtil.putInt(activity, "currentHomeTag", 3);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        StatusBarUtils.setStatusBarMode(MainActivity.this, 3);
                    }
                    break;
                case R.id.tab_5:
                    map.put("Tab菜单", "VIP");
                    // Index 5 hides all four fragments. The VIP content is the VIP zone, opened
                    // by the refresh event posted next.
                    switchTab(5, 0);
                    // The VIP tab leaves currentHomeTag and the status bar untouched, so the next
                    // tab's session check still sees the tag from before.
                    EventBus.getDefault().post(new TabVipFragmentRefreshEvent());
                    break;
                default:
                    // Reached only if this listener is attached to a view outside the five tab
                    // ids.
                    Logger.logError(TAG, "tabs 5 or -1");
                    break;
            }
            // Sent for every click, including the default branch, which sends an empty map.
            MobclickAgent.onEvent(MainActivity.this, "action_selected_tab_menu", map);
        }
    }
}
