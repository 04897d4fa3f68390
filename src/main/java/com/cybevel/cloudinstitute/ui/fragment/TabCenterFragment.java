/*
 * Drives the personal-center tab: it shows the logged-in user's profile header and counters, an
 * unread-message badge, a version row and a set of entries that open other screens. On view
 * creation it subscribes to EventBus and a broadcast receiver, binds the three included sections,
 * builds its models and, when online, draws the login user and starts an update check whose result
 * arrives in update(). While logged in, user details are fetched again on every resume, and the
 * success callback stores them and redraws the header through refreshUserViews. Unread counts from
 * broadcasts and events all end in unreadCount and refreshUnreadBadge. Sign-in and sharing combine
 * cached sign-in data, one reused FlipSignInDialog and a ShareModel that onActivityResult forwards
 * results to.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseDataBindingFragment;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.databinding.StatisticsBinding;
import com.cybevel.cloudinstitute.databinding.TabCentreItemBinding;
import com.cybevel.cloudinstitute.databinding.TimelineTabBinding;
import com.cybevel.cloudinstitute.databinding.UserCenterBaseBinding;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.CheckInData;
import com.cybevel.cloudinstitute.data.PushBean;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.data.ShareBitmapBean;
import com.cybevel.cloudinstitute.data.SignInPictureData;
import com.cybevel.cloudinstitute.data.TotalCountBean;
import com.cybevel.cloudinstitute.data.UpdateBean;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.data.UserInfo;
import com.cybevel.cloudinstitute.event.AssociatedPhoneEvent;
import com.cybevel.cloudinstitute.event.ChangeDomainEvent;
import com.cybevel.cloudinstitute.event.InformationEvent;
import com.cybevel.cloudinstitute.event.LoginSuccessEvent;
import com.cybevel.cloudinstitute.event.LogoutSuccessEvent;
import com.cybevel.cloudinstitute.event.MessageCountEvent;
import com.cybevel.cloudinstitute.event.MessageRefreshEvent;
import com.cybevel.cloudinstitute.event.UpdateGoldEvent;
import com.cybevel.cloudinstitute.model.SaveUserInfoModel;
import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute.model.SignInModel;
import com.cybevel.cloudinstitute.model.UpdateModel;
import com.cybevel.cloudinstitute.model.UserInfoModel;
import com.cybevel.cloudinstitute.ui.activity.AppSettingActivity;
import com.cybevel.cloudinstitute.ui.activity.BoughtExamPointActivity;
import com.cybevel.cloudinstitute.ui.activity.ContactUsActivity;
import com.cybevel.cloudinstitute.ui.activity.CouponActivity;
import com.cybevel.cloudinstitute.ui.activity.ErrorExamActivity;
import com.cybevel.cloudinstitute.ui.activity.FeadActivity;
import com.cybevel.cloudinstitute.ui.activity.InformationActivity;
import com.cybevel.cloudinstitute.ui.activity.IntegrationMarketActivity;
import com.cybevel.cloudinstitute.ui.activity.KBMemberInfoActivity;
import com.cybevel.cloudinstitute.ui.activity.MyMembership;
import com.cybevel.cloudinstitute.ui.activity.MyNoteListActivity;
import com.cybevel.cloudinstitute.ui.activity.QRCodeActivity;
import com.cybevel.cloudinstitute.ui.activity.SharePrizeActivity;
import com.cybevel.cloudinstitute.ui.activity.UserCashActivity;
import com.cybevel.cloudinstitute.ui.activity.UserGoldActivity;
import com.cybevel.cloudinstitute.ui.activity.UserHomeActivity;
import com.cybevel.cloudinstitute.ui.activity.UserRelationActivity;
import com.cybevel.cloudinstitute.util.cache.CacheManager;
import com.cybevel.cloudinstitute.util.analysis.QuizTracker;
import com.cybevel.cloudinstitute.util.analysis.SearchTracker;
import com.cybevel.cloudinstitute.util.analysis.ShareTracker;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.ActivityNavigator;
import com.cybevel.cloudinstitute.view.TitleBar;
import com.cybevel.cloudinstitute.view.UpdatePopWindow;
import com.cybevel.cloudinstitute.view.flipview.FlipSignInDialog;
import com.cybevel.cloudinstitute2.util.ContextUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.SpUtil;
import com.cybevel.cloudinstitute2.util.NetworkUtils2;
import com.cybevel.yidian.event.SignInRefreshEvent;
import com.cybevel.yidian.event.StringEvent;
import com.cybevel.yidian.data.SignInDateObject;
import com.cybevel.yidian.ui.activity.AskManageActivity;
import com.cybevel.yidian.ui.activity.YDXXCollectActivity;
import com.cybevel.yidian.util.DateUtil;
import com.cybevel.yidian.view.dialog.SharePopupDialog;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;

/**
 * 个人中心
 */
public class TabCenterFragment extends BaseDataBindingFragment<UserCenterBaseBinding>
        implements SignInModel.NotLoginSignInListener, UpdateModel.OnUpdateListener, UserInfoModel.GetUserInfoListener, TitleBar.OnRightButtonListener {
    /**
     * 是否有新版本
     */
    private boolean hasNewVersion = false;
    /**
     * 检查更新的结果
     */
    private UpdateBean updateBean;
    /**
     * Filled only by applyUserInfo; refreshUserViews reads the nested User from it, so until the
     * first successful fetch the header falls back to its empty defaults.
     */
    private UserInfo userInfo;//个人信息
    /**
     * Numeric string copied from the user in applyUserInfo; refreshUserViews parses it and, when
     * it lies in 0..7, uses it as an index into the levelsName string array, otherwise hides the
     * level text.
     */
    private String levels;
    private int rewardsStatus;
    /**
     * Latest counts from the broadcast receiver or a MessageCountEvent; tapping the message row
     * hands it to InformationActivity as the "totalCountBean" extra, and the extra is left out
     * while this is still null.
     */
    private TotalCountBean totalCount;//统计对象
    private ShareBean shareBean;
    /**
     * Built in initModels and replaced by a fresh instance each time a sign-in share starts, so
     * onActivityResult forwards results to the most recently started share.
     */
    private ShareModel shareModel;
    /**
     * Pushes received through InformationEvent since the badge last dropped to zero;
     * refreshUnreadBadge empties it at zero, and the list goes to InformationActivity as
     * "pushbeans".
     */
    private ArrayList<PushBean> pushBeans = new ArrayList<>();
    /**
     * Number shown on the message badge; broadcasts and MessageRefreshEvent overwrite it, while
     * each push adds one.
     */
    private int unreadCount = 0;
    /**
     * Created lazily on the first sign-in tap and then reused, so refresh events and activity
     * results reach the same instance; it stays null until that first tap.
     */
    private FlipSignInDialog signInDialog;//签到弹框

    /**
     * Written by loadUserFromApp and by LoadUserTask when a cached user is found.
     */
    private User currentUser;
    /**
     * At most one cache read runs at a time; cancelLoadTask cancels and clears the previous task
     * before a new one starts.
     */
    private AsyncTask<String, Void, User> loadUserTask;

    private UserInfoModel userInfoModel;//用户信息模块
    private UpdateModel updateModel;//更新模块

    /**
     * Aliases for the included sub-layouts, assigned in initViews; they are null before
     * onViewCreated reaches initViews, so every method that touches them must run after that.
     */
    private TabCentreItemBinding updateSection;
    private TimelineTabBinding userSection;
    private StatisticsBinding statsSection;

    /**
     * Context.RECEIVER_NOT_EXPORTED，API 33 起可用
     */
    private static final int FLAG_RECEIVER_NOT_EXPORTED = 0x4;
    /**
     * API level from which registerReceiver is called with the export flag; older levels use the
     * two-argument overload, which has no flag parameter.
     */
    private static final int SDK_RECEIVER_EXPORT_FLAGS = 33;

    /**
     * 消息数量统计广播
     */
    private final BroadcastReceiver totalCountReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Both actions carry a TotalCountBean under an extra whose key equals the action name.
            // This branch only recomputes when some counter is positive, so an all-zero bean
            // updates totalCount but leaves the badge as it was, and it includes the VIP ask
            // count: system 2, attention 1, ask 0, test paper 3, VIP 4 gives 10.
            if (action.equals("APPWIDGET_UPDATE")) {
                TotalCountBean msgCount = (TotalCountBean) intent.getSerializableExtra("APPWIDGET_UPDATE");
                if (msgCount != null) {
                    totalCount = msgCount;
                    if (hasUnread(totalCount)) {
                        computeUnreadCount(totalCount, true);
                        refreshUnreadBadge();
                    }
                }
            } else if (action.equals("INTENT_ACTION_TOTALCOUNT")) {
                // This action always recomputes and redraws, without the VIP ask count, so the
                // same numbers give 6, and an all-zero bean hides the badge.
                TotalCountBean msgCount = (TotalCountBean) intent.getSerializableExtra("INTENT_ACTION_TOTALCOUNT");
                if (msgCount != null) {
                    totalCount = msgCount;
                    computeUnreadCount(totalCount, false);
                    refreshUnreadBadge();
                }
            }
        }
    };

    /**
     * Shows the badge with unreadCount when positive; at zero or below it hides the badge and
     * empties pushBeans, so the push list handed to InformationActivity starts over from the next
     * push.
     */
    private void refreshUnreadBadge() {
        if (unreadCount > 0) {
            binding.tvMessageNum.setVisibility(View.VISIBLE);
            binding.tvMessageNum.setText(String.valueOf(unreadCount));
        } else {
            binding.tvMessageNum.setVisibility(View.GONE);
            if (pushBeans != null) {
                pushBeans.clear();
            }
        }
    }

    /**
     * True when any of the five counters, the VIP ask count included, is positive; only the
     * widget-update branch of the receiver calls it.
     */
    private boolean hasUnread(TotalCountBean msgCount) {
        return msgCount.getSysMsgCount() > 0
                || msgCount.getAskAttentionCount() > 0
                || msgCount.getAskMsgCount() > 0
                || msgCount.getTestpaperMsgCount() > 0
                || msgCount.getVipAskMsgCount() > 0;
    }

    /**
     * Overwrites unreadCount with the sum of the system, ask-attention, ask and test-paper counts,
     * adding the VIP ask count only when the flag is true; the receiver passes true for the
     * widget-update action and false for the total-count action.
     */
    private void computeUnreadCount(TotalCountBean msgCount, boolean trialExpired) {
        unreadCount = msgCount.getSysMsgCount()
                + msgCount.getAskAttentionCount()
                + msgCount.getAskMsgCount()
                + msgCount.getTestpaperMsgCount();
        if (trialExpired) {
            unreadCount += msgCount.getVipAskMsgCount();
        }
    }

    /**
     * 通知推送信息统计
     *
     * @param informationEvent
     */
    public void onEventMainThread(InformationEvent informationEvent) {
        // Each push event appends its bean and raises the count by one, so 3 becomes 4 and the
        // badge reads 4; a null event changes nothing.
        if (informationEvent != null) {
            PushBean pushBean = informationEvent.getPushBean();
            pushBeans.add(pushBean);
            unreadCount = unreadCount + 1;
            refreshUnreadBadge();
        }
    }

    /**
     * 消息数量被重新刷新
     *
     * @param messageRefreshEvent
     */
    public void onEventMainThread(MessageRefreshEvent messageRefreshEvent) {
        if (messageRefreshEvent != null) {
            // Replaces the count outright with the event's value instead of adding to it; a value
            // of zero hides the badge and clears pushBeans.
            unreadCount = messageRefreshEvent.getMessage_count();
            refreshUnreadBadge();
        }
    }

    /**
     * 统计消息数量
     *
     * @param messageCountEvent
     */
    public void onEventMainThread(MessageCountEvent messageCountEvent) {
        if (messageCountEvent != null) {
            // Only stores the bean for the message screen; the badge is not redrawn here.
            totalCount = messageCountEvent.getTotalCountBean();
        }
    }

    private void registerTotalCountReceiver() {
        // One receiver listens for both actions, and onReceive tells them apart by action name;
        // onDestroy unregisters it.
        IntentFilter intentFilter = new IntentFilter("APPWIDGET_UPDATE");
        intentFilter.addAction("INTENT_ACTION_TOTALCOUNT");
        // From API 33 the receiver is registered as not exported, so broadcasts sent by other apps
        // do not reach it.
        if (Build.VERSION.SDK_INT >= SDK_RECEIVER_EXPORT_FLAGS) {
            getActivity().registerReceiver(totalCountReceiver, intentFilter, FLAG_RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(totalCountReceiver, intentFilter);
        }
    }

    /**
     * 注册EventBus
     */
    private void registerEventBus() {
        // The check avoids registering the same subscriber twice, which EventBus rejects with an
        // exception, for example when the view is recreated while this fragment instance lives on.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //解注册EventBus
        EventBus.getDefault().unregister(this);
        // The update model owns a receiver of its own, released together with the view; the null
        // check covers a teardown before initModels assigned the field.
        if (updateModel != null) {
            updateModel.unregisterReceiver();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Subscriptions come first so that events and broadcasts posted while the view is being
        // filled are delivered.
        registerEventBus();
        registerTotalCountReceiver();
        // initViews must run before any drawing because it assigns the section bindings used by
        // refreshUserViews and the offline branch, and initModels must run before
        // requestUpdateCheck, which calls updateModel.
        initViews();
        initModels();
        // Online, the login user held by the application is drawn at once (first is true, so the
        // cache path is skipped) and the version check starts. Offline, the logged-out panel is
        // reused to show a network error and no check is made.
        if (NetworkUtils.isConnected()) {
            loadLocalUser(true);
            requestUpdateCheck();
        } else {
            userSection.unloginLayout.setVisibility(View.VISIBLE);
            userSection.errorText.setText("请检查网络");//错误的txt
            userSection.normalInfoLayout.setVisibility(View.GONE);//正常的layout
            userSection.userInfoLayout.setVisibility(View.GONE);
        }
        View testTabCenter = view.findViewById(R.id.tvTestTabCenter);
        // This view is hidden on every creation.
        testTabCenter.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Releases the receiver registered in onViewCreated, here rather than in onDestroyView.
        getActivity().unregisterReceiver(totalCountReceiver);
    }

    private void requestUpdateCheck() {
        // The result comes back through update(), which sets hasNewVersion and the text of the
        // version row.
        updateModel.get(true, this);
    }

    /**
     * 刷新个人信息
     */
    protected void refreshUserInfo() {
        // Logged-out users trigger no request; otherwise the answer comes back through
        // getUserInfoSuccess or getUserInfoFailure, both of which dismiss any loading dialog
        // first.
        if (BaseApplication.getInstance().isLogin()) {
            userInfoModel.getUserInfo(1, this);
        }
    }

    protected void applyUserInfo(UserInfo result) {
        // Stores the fetched info, persists it through SaveUserInfoModel, then copies level and
        // rewards status from the nested user; when that user is null the header is not redrawn
        // and levels keeps its previous value.
        userInfo = result;
        //存储用户信息，用于显示封面、昵称等
        SaveUserInfoModel.saveUserInfo(result);

        User user = result.getUser();
        if (user != null) {
            levels = user.getLevels();
            rewardsStatus = user.getRewardsStatus();
            refreshUserViews();
        }
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        // The three sections are bindings of included layouts inside the root binding; later code
        // reaches them through either these fields or binding directly.
        updateSection = binding.tabCentreItem;
        userSection = binding.tabTimeline;
        statsSection = binding.tabUserInfo;

        userSection.avatarView.setClickable(false);
        // Four statistic tiles get a top icon and a label here; their taps go through onClick like
        // every other entry.
        ResourceUtil.setTopDrawable(binding.tabUserInfo.textTwo, R.drawable.ic_wrong1);
        ResourceUtil.setTopDrawable(binding.tabUserInfo.textOne, R.drawable.ic_notebook1);
        ResourceUtil.setTopDrawable(binding.tabUserInfo.textFive, R.drawable.icon_question1);
        ResourceUtil.setTopDrawable(binding.tabUserInfo.textFour, R.drawable.icon_collection1);
        binding.tabUserInfo.textTwo.setText("错题本");
        binding.tabUserInfo.textOne.setText("笔记本");
        binding.tabUserInfo.textFive.setText("问答");
        binding.tabUserInfo.textFour.setText("收藏");
        bindClickListeners();
    }

    private void bindClickListeners() {
        // Every listener is the fragment itself, so all taps land in onClick(View), which
        // dispatches by view id; statsSection and binding.tabUserInfo refer to the same included
        // binding.
        binding.tabCentreItem.relCash.setOnClickListener(this);
        binding.tabCentreItem.relGold.setOnClickListener(this);
        binding.tabCentreItem.relIntegral.setOnClickListener(this);
        binding.tabCentreItem.relDiscount.setOnClickListener(this);

        binding.tabUserInfo.textTwo.setOnClickListener(this);//统计
        binding.tabUserInfo.textOne.setOnClickListener(this);
        binding.tabUserInfo.textFour.setOnClickListener(this);
        binding.tabUserInfo.textFive.setOnClickListener(this);

        statsSection.textTwo.setOnClickListener(this);
        statsSection.textFive.setOnClickListener(this);
        statsSection.layoutThree.setOnClickListener(this);
        statsSection.layoutOne.setOnClickListener(this);
        statsSection.layoutTwo.setOnClickListener(this);

        userSection.normalInfoLayout.setOnClickListener(this);
        userSection.avatarView.setOnClickListener(this);//头像
        userSection.userInfoLayout.setOnClickListener(this);
        userSection.unloginLayout.setOnClickListener(this);//未登录
        userSection.levelText.setOnClickListener(this);//身份等级
        userSection.memberEntry.setOnClickListener(this);
        userSection.onlyNameText.setOnClickListener(this);
        userSection.simpleLevelText.setOnClickListener(this);

        updateSection.rlUpdate.setOnClickListener(this);
        updateSection.rlAttentionPrize.setOnClickListener(this);
        updateSection.rlContactUs.setOnClickListener(this);
        updateSection.rlSharePrize.setOnClickListener(this);
        updateSection.rlFeedback.setOnClickListener(this);
        updateSection.rlScanQRCode.setOnClickListener(this);
        updateSection.rlPurchaseHistory.setOnClickListener(this);
        updateSection.rlSetting.setOnClickListener(this);


        binding.rlCenterMsg.setOnClickListener(this);
        binding.imgSignIn.setOnClickListener(this);//签到中心
        binding.imgSignIn2.setOnClickListener(this);
        binding.imgSignIn2.setVisibility(View.GONE);
    }

    protected void refreshUserView() {
        // Protected entry point that redraws the header through refreshUserViews.
        refreshUserViews();
    }

    protected void resetUserView() {
        // refreshUserViews shows the VIP icon and the teacher label but has no path that hides
        // them again, so this reset is what clears them after logout; it also zeroes the same
        // three counters the logged-out branch zeroes.
        userSection.avatarView.setAvatarUrl("");//头像
        userSection.nickNameText.setText("");//昵称
        userSection.vipIcon.setVisibility(View.GONE);//Vip
        userSection.teacherLabel.setVisibility(View.GONE);
        userSection.studyPlanLabel.setVisibility(View.GONE);//学习计划
        userSection.userInfoLayout.setVisibility(View.GONE);
        userSection.unloginLayout.setVisibility(View.VISIBLE);
        statsSection.textSix.setText("0");
        statsSection.textThree.setText("0");
        statsSection.textSeven.setText("0");
    }

    /**
     * 实现接口中的方法
     */
    @Override
    public void onClick() {
        noop();
    }

    private void loadLocalUser(boolean first) {
        // Acts only while logged in. With first true, as onViewCreated passes, the user comes from
        // the application object; otherwise a connection plus a missing cache entry forces the
        // same, while a present entry or no connection means reading the cache in the background.
        if (BaseApplication.getInstance().isLogin()) {
            String cacheKey = buildCacheKey();
            if (shouldRefresh(first, cacheKey)) {
                loadUserFromApp();
            } else {
                loadFromCache(cacheKey);
            }
        }
    }

    private boolean shouldRefresh(boolean first, String key) {
        // && binds tighter than ||, so this is first || (network && entry missing). Example: first
        // false, network up, entry present gives false and the cache is read; first false with no
        // network also gives false.
        return first || NetworkUtils2.isNetworkAvailable() && CacheManager.get(getActivity()).getAsObject(key) == null;
    }

    private void loadUserFromApp() {
        // Synchronous path: takes the user held by the application and redraws at once.
        currentUser = BaseApplication.getInstance().getLoginUser();
        refreshUserViews();
    }

    private String buildCacheKey() {
        // One cache entry per user id, so after switching accounts the key never points at the
        // other account's entry.
        return "my_information" + BaseApplication.getInstance().getUserId();
    }

    private void loadFromCache(String key) {
        // Cancels any earlier read first so an older result cannot overwrite a newer one.
        cancelLoadTask();
        loadUserTask = new LoadUserTask(context2).execute(key);
    }

    private void cancelLoadTask() {
        if (loadUserTask != null) {
            // A cancelled AsyncTask gets onCancelled instead of onPostExecute, so its result is
            // never applied; cancel(true) may also interrupt the background read.
            loadUserTask.cancel(true);
            loadUserTask = null;
        }
    }

    private void initModels() {//初始化各种Model
        // Each model is bound to the host activity; updateModel and userInfoModel must exist
        // before requestUpdateCheck and refreshUserInfo run.
        userInfoModel = new UserInfoModel(getActivity());
        updateModel = new UpdateModel(getActivity());
        shareBean = new ShareBean();
        shareModel = new ShareModel(getActivity(), shareBean);
    }

    @Override
    public void onClick(View v) {
        // The base class sees the click first; the switch then dispatches by id, and ids with no
        // case do nothing.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.imgSignIn:
                onSignInClick();
                break;
            case R.id.rl_user_info:
            case R.id.iv_to_member:
            case R.id.tvOnlyName://昵称
                openMemberInfo();
                break;
            case R.id.rl_scan_QR_code://扫一扫
                openQRCode();
                break;
            case R.id.rl_setting:
                openSettings();
                break;
            case R.id.rl_center_msg:
                // The message screen needs a login; when logged in it receives the latest counts
                // if any are known, plus the accumulated push list.
                if (!BaseApplication.getInstance().isLogin()) {
                    ToastUtil.showToastById(getActivity(), R.string.unlogin);
                    ActivityNavigator.startSignInActivity(getActivity());
                } else {
                    Intent information = new Intent(getActivity(), InformationActivity.class);
                    if (totalCount != null) {
                        information.putExtra("totalCountBean", totalCount);
                    }
                    information.putExtra("pushbeans", pushBeans);
                    startActivity(information);
                }
                break;
            case R.id.rl_purchase_history://购买记录
                openPurchaseHistory();
                break;
            case R.id.rl_update:
                checkForUpdate();
                break;
            case R.id.rl_unlogin:
                openLogin();
                break;
            case R.id.rl_contact_us://联系我们
                openContactUs();
                break;
            case R.id.rl_feedback:
                openFeedback();
                break;
            case R.id.rl_share_prize:
                openSharePrize();
                break;
            case R.id.rl_attention_prize:
                openFollowReward();
                break;
            case R.id.relDiscount://优惠券
                openCoupon();
                break;
            case R.id.relIntegral://积分商城
                openPointMall();
                break;
            case R.id.relCash://现金
                openCash();
                break;
            case R.id.relGold://金币
                openGold();
                break;
            case R.id.tvCollect://问答
                openAskManage();
                break;
            case R.id.tvBuyRecord://收藏
                // When logged out this entry goes to sign-in without the toast the other guarded
                // entries show.
                if (!BaseApplication.getInstance().isLogin()) {
                    ActivityNavigator.startSignInActivity(context2);
                } else {
                    openCollect();
                }
                break;
            // Both level texts, the one in the simple layout and the one in the detailed layout,
            // open the membership screen.
            case R.id.tvLevel2:
            case R.id.tv_level:
                openMembership();
                break;
            case R.id.tvArticle:
                openErrorExam();
                break;
            case R.id.tvAnswer:
                openNoteList();
                break;
            case R.id.ll_attention_count:
                openFollowing();
                break;
            case R.id.ll_fans_count:
                openFans();
                break;
            case R.id.ll_timeline_count:
                openMoments();
                break;
        }
    }

    private void openSettings() {
        // Like most entries here, a logged-out user gets a toast and the sign-in screen instead of
        // the target.
        if (!BaseApplication.getInstance().isLogin()) {
            ToastUtil.showToastById(getActivity(), R.string.unlogin);
            ActivityNavigator.startSignInActivity(getActivity());
        } else {
            Intent appSettings = new Intent(context2, AppSettingActivity.class);
            startActivity(appSettings);
        }
    }

    private void onSignInClick() {
        // Needs a connection. Logged-out users (uid 0 or below) get only the picture through
        // onlyPunchRequest, answered by notLoginGetPic. Logged-in users see the dialog straight
        // from cache only when the cached check-in date is today, belongs to the same uid, and
        // both the picture and the check-in data are cached; every other case calls
        // signInSimple(true).
        if (!NetworkUtils.isConnected()) {
            ToastUtil.showCustomToast(getActivity(), "请检查网络！");
        } else {
            ShareTracker.reportEvent("bkt_interestlearning_mine_seedaysign_click");

            Date nowDate = TimeUtils.getNowDate();
            // Reused across taps; the source tag is set on every tap and is the same "tabCenter"
            // tag that the StringEvent handler below matches.
            if (signInDialog == null) {
                signInDialog = new FlipSignInDialog(getActivity());
            }
            signInDialog.setSendShareFrom("tabCenter");
            int uid = BaseApplication.getInstance().getUserId();
            if (uid <= 0) {
                // 用户未登录
                SignInModel signModel = new SignInModel(getActivity());
                signModel.setShareFrom("tabCenter");
                signModel.onlyPunchRequest(this);
            } else {
                // 当天同一用户有缓存时直接展示签到页面
                SignInDateObject object = (SignInDateObject) CacheManager.get(context2)
                        .getAsObject("checkDayDate");
                if (object != null) {
                    Date date = object.getDate();
                    int _userId = object.getUid();
                    // Example: a cached date from yesterday with the same uid still goes to
                    // signInSimple, and so does a date of today saved under another uid.
                    if (DateUtil.isSameDay(nowDate, date)) {
                        if (_userId == uid) {
                            SignInPictureData picData = (SignInPictureData) CacheManager.get(context2)
                                    .getAsObject("dayCheckPicData");
                            CheckInData signInDayData = (CheckInData) CacheManager.get(context2)
                                    .getAsObject("checkInData");
                            if (picData != null && signInDayData != null) {
                                signInDialog.setSignInDayData(signInDayData);
                                signInDialog.setPicData(picData);
                                signInDialog.show();
                            } else {
                                SignInModel signModel = new SignInModel(getActivity());
                                signModel.setShareFrom("tabCenter");
                                signModel.signInSimple(true);
                            }
                        } else {
                            SignInModel signModel = new SignInModel(getActivity());
                            signModel.setShareFrom("tabCenter");
                            signModel.signInSimple(true);
                        }
                    } else {
                        SignInModel signModel = new SignInModel(getActivity());
                        signModel.setShareFrom("tabCenter");
                        signModel.signInSimple(true);
                    }
                } else {
                    SignInModel signModel = new SignInModel(getActivity());
                    signModel.setShareFrom("tabCenter");
                    signModel.signInSimple(true);
                }
            }
        }
    }

    private void checkForUpdate() {
        // hasNewVersion is false until update() has run, so a tap before the check returns reports
        // the app as up to date.
        if (hasNewVersion) {
            UpdatePopWindow updatePopWindow = new UpdatePopWindow(context2, updateBean);
            updatePopWindow.showAtLocation(binding.tabUserInfo.getRoot(), Gravity.CENTER, 0, 0);
        } else ToastUtil.showCustomToast(getActivity(), "已是最新版本");
    }

    private void openContactUs() {
        QuizTracker.reportEvent("bkt_mine_contactus_click");//统计
        // The contact page URL gets a fixed query parameter appended before the web screen opens.
        String url = ApiUrls.userConnectUsUrl + "?isShareYidian=0";
        ContactUsActivity.start(context2, "", "联系我们", url, true);
    }

    private void openQRCode() {
        if (!BaseApplication.getInstance().isLogin()) {
            ToastUtil.showToastById(getActivity(), R.string.unlogin);
            ActivityNavigator.startSignInActivity(getActivity());
            return;
        }

        QuizTracker.reportEvent("bkt_mine_scan_click");//统计
        Intent intent = new Intent(context2, QRCodeActivity.class);
        startActivity(intent);
    }

    private void openAskManage() {
        if (!BaseApplication.getInstance().isLogin()) {
            ToastUtil.showToastById(getActivity(), R.string.unlogin);
            ActivityNavigator.startSignInActivity(getActivity());
            return;
        }

        SearchTracker.reportEvent("bkt_interestlearning_mine_qamanage_click");//统计

        Intent askManage = new Intent(context2, AskManageActivity.class);
        startActivity(askManage);
    }

    private void openFeedback() {
        QuizTracker.reportEvent("bkt_mine_userfeedback_click");//统计
        Intent intent = new Intent(getActivity(), FeadActivity.class);
        startActivity(intent);
    }

    private void openFollowReward() {
        QuizTracker.reportEvent("bkt_mine_follow_reward_click");//统计
    }

    private void openSharePrize() {//分享有奖
        QuizTracker.reportEvent("bkt_mine_share_reward_click");//统计
        int uid = BaseApplication.getInstance().getUserId();
        // The current user id is appended as the uid query parameter; this entry has no login
        // check, so whatever id the application returns is sent.
        String url = ApiUrls.baseUrl + ApiUrls.inviteShowCodeUrl + "?uid=" + String.valueOf(uid);
        SharePrizeActivity.start(context2, "", "分享有奖", url);
    }

    private void openPurchaseHistory() {//购买记录
        if (!BaseApplication.getInstance().isLogin()) {
            ToastUtil.showToastById(getActivity(), R.string.unlogin);
            ActivityNavigator.startSignInActivity(getActivity());
        } else {
            QuizTracker.reportEvent("bkt_mine_purchaserecord_click");//统计

            Intent purchaseHistory = new Intent(context2, BoughtExamPointActivity.class);
            startActivity(purchaseHistory);
        }
    }

    private void openCoupon() {//优惠券
        if (!BaseApplication.getInstance().isLogin()) {
            ToastUtil.showToastById(getActivity(), R.string.unlogin);
            ActivityNavigator.startSignInActivity(getActivity());
        } else {
            QuizTracker.reportEvent("bkt_mine_coupon_click");//统计
            int mUserId = BaseApplication.getInstance().getUserId();
            // The coupon page URL carries the current user id as the uid query parameter.
            String url = ApiUrls.couponAlipayGetUrl + "?uid=" + mUserId;
            CouponActivity.start(context2, "", "优惠券", url, true);
        }
    }

    private void openPointMall() {//积分商城
        if (!BaseApplication.getInstance().isLogin()) {
            ToastUtil.showToastById(getActivity(), R.string.unlogin);
            ActivityNavigator.startSignInActivity(getActivity());
        } else {
            QuizTracker.reportEvent("bkt_mine_pointsmall_click");//统计
            Intent intent = new Intent(getActivity(), IntegrationMarketActivity.class);
            startActivity(intent);
        }
    }

    private void openCash() {//现金
        if (!BaseApplication.getInstance().isLogin()) {
            ToastUtil.showToastById(getActivity(), R.string.unlogin);
            ActivityNavigator.startSignInActivity(getActivity());
        } else {
            QuizTracker.reportEvent("bkt_mine_cash_click");//统计
            Intent intent = new Intent(context2, UserCashActivity.class);
            startActivity(intent);
        }
    }

    private void openGold() {//金币
        if (!BaseApplication.getInstance().isLogin()) {
            ToastUtil.showToastById(getActivity(), R.string.unlogin);
            ActivityNavigator.startSignInActivity(getActivity());
        } else {
            QuizTracker.reportEvent("bkt_mine_coin_click");//统计
            Intent intent = new Intent(context2, UserGoldActivity.class);
            startActivity(intent);
        }
    }

    private void openMembership() {
        if (!BaseApplication.getInstance().isLogin()) {
            ToastUtil.showToastById(getActivity(), R.string.unlogin);
            ActivityNavigator.startSignInActivity(getActivity());
        } else {
            QuizTracker.reportEvent("bkt_mine_level_click");//统计
            Intent membership = new Intent(getActivity(), MyMembership.class);
            startActivity(membership);
        }
    }

    private void openMemberInfo() {
        QuizTracker.reportEvent("bkt_mine_info_click");//统计
        Intent memberInformaion = new Intent(getActivity(), KBMemberInfoActivity.class);
        startActivity(memberInformaion);
    }

    private void openNoteList() {
        if (!BaseApplication.getInstance().isLogin()) {
            ToastUtil.showToastById(getActivity(), R.string.unlogin);
            ActivityNavigator.startSignInActivity(getActivity());
        } else {
            QuizTracker.reportEvent("bkt_mine_note_click");//统计
            Intent intent = new Intent(getActivity(), MyNoteListActivity.class);
            intent.putExtra("title", "笔记本");
            startActivity(intent);
        }
    }

    private void openErrorExam() {//错题本
        if (!BaseApplication.getInstance().isLogin()) {
            ToastUtil.showToastById(getActivity(), R.string.unlogin);
            ActivityNavigator.startSignInActivity(getActivity());
        } else {
            QuizTracker.reportEvent("bkt_mine_errorexercises_notebook_click");//统计
            Intent errorExam = new Intent(getActivity(), ErrorExamActivity.class);
            // The error-exam screen is opened with exam_type 0.
            errorExam.putExtra("exam_type", 0);
            startActivity(errorExam);
        }
    }

    private void openCollect() {//收藏
        if (!BaseApplication.getInstance().isLogin()) {
            ToastUtil.showToastById(getActivity(), R.string.unlogin);
            ActivityNavigator.startSignInActivity(getActivity());
        } else {
            Intent collect = new Intent(getActivity(), YDXXCollectActivity.class);
            startActivity(collect);
        }
    }

    private void openLogin() {//登录
        // This entry checks for a connection, not the login state, before opening sign-in.
        if (NetworkUtils.isConnected()) {
            ActivityNavigator.startSignInActivity(context2);
        } else {
            ToastUtil.showCustomToast(getActivity(), "请检查网络！");
        }
    }

    private void openMoments() {//朋友圈
        if (!BaseApplication.getInstance().isLogin()) {
            ToastUtil.showToastById(getActivity(), R.string.unlogin);
            ActivityNavigator.startSignInActivity(getActivity());
        } else {
            QuizTracker.reportEvent("bkt_mine_moments_click");//统计
            int uid = BaseApplication.getInstance().getUserId();
            // Opens the home page of the current user by uid.
            UserHomeActivity.start(context2, uid);
        }
    }

    private void openFans() {//粉丝
        if (!BaseApplication.getInstance().isLogin()) {
            ToastUtil.showToastById(getActivity(), R.string.unlogin);
            ActivityNavigator.startSignInActivity(getActivity());
        } else {
            QuizTracker.reportEvent("bkt_mine_fans_click");//统计
            Intent intent = new Intent(getActivity(), UserRelationActivity.class);
            // The same activity serves both relation lists; this entry passes relation_type 0 and
            // openFollowing passes 1, each with the current uid.
            intent.putExtra("relation_type", 0);
            intent.putExtra("uid", BaseApplication.getInstance().getUserId());
            startActivity(intent);
        }
    }

    private void openFollowing() {//关注
        if (!BaseApplication.getInstance().isLogin()) {
            ToastUtil.showToastById(getActivity(), R.string.unlogin);
            ActivityNavigator.startSignInActivity(getActivity());
        } else {
            QuizTracker.reportEvent("bkt_mine_follow_click");//统计
            Intent intent = new Intent(getActivity(), UserRelationActivity.class);
            intent.putExtra("relation_type", 1);
            intent.putExtra("uid", BaseApplication.getInstance().getUserId());
            startActivity(intent);
        }
    }

    @Override
    public void update(UpdateBean updateBean, boolean isMigrationSuccess) {
        try {
            // Results that arrive after the host context is gone are dropped. The server's
            // QQ-login switch is saved as a string preference before the version comparison.
            if (ContextUtil.isContextAlive(context2)) {
                this.updateBean = updateBean;
                //记录控制qq登录隐藏
                SpUtil.putString(context2, "isShowQQLogin", String.valueOf(updateBean.getIsShowQQLogin()));
                // Example: installed versionCode 30 against a server versionCode 31 sets
                // hasNewVersion and shows the server's version name in the blue colour; 31 against
                // 31 clears it. NameNotFoundException from getPackageInfo is only logged, leaving
                // the previous state.
                int versionCode = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionCode;//当前版本号

                if (versionCode < updateBean.getVersionCode()) {//当前版本号小于服务端的版本号
                    hasNewVersion = true;
                    updateSection.versionText.setText("可更新至V" + updateBean.getVersionNum());
                    updateSection.versionText.setTextColor(ResourceUtil.getColor(R.color.y_bg_main_blue));
                } else {
                    hasNewVersion = false;
                    updateSection.versionText.setText("已是最新版V3.0");
                    updateSection.versionText.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_gray));
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getUserInfoSuccess(UserInfo userInfo) {
        // Dismisses the loading dialog that a LoginSuccessEvent may have opened, then applies the
        // result.
        dismissDialog();
        applyUserInfo(userInfo);
    }

    @Override
    public void getUserInfoFailure() {
        // On failure only the dialog goes away; the header keeps whatever it last showed.
        dismissDialog();
    }


    @Override
    public void notLoginGetPic(SignInPictureData picData) {
        // Logged-out sign-in: the dialog gets the picture and an empty CheckInData, so no earlier
        // user's day data appears; nothing happens if the dialog was never created.
        if (signInDialog != null) {
            signInDialog.setPicData(picData);
            CheckInData checkInData = new CheckInData();
            signInDialog.setSignInDayData(checkInData);
            signInDialog.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the tab refetches user info while logged in, so changes made on other
        // screens show up here; the analytics page timer for the tab starts too.
        refreshUserInfo();//刷新用户信息
        MobclickAgent.onPageStart("我的");
    }

    /**
     * 刷新用户名，头像，学科，认证信息等
     */
    private void refreshUserViews() {
        // Callbacks can arrive after the fragment is detached, when getResources below would
        // throw, so the method leaves early.
        if (!isAdded()) return;
        if (!BaseApplication.getInstance().isLogin()) {
            userSection.userInfoLayout.setVisibility(View.GONE);
            userSection.unloginLayout.setVisibility(View.VISIBLE);//未登录
            userSection.normalInfoLayout.setVisibility(View.GONE);//用户正常状态
            statsSection.textSix.setText("0");
            statsSection.textThree.setText("0");
            statsSection.textSeven.setText("0");

        } else {

            // These defaults apply when userInfo or its user is missing, so a logged-in user
            // without fetched info still gets the simple layout with zero counters.
            String avatar = "";
            String nick_name = "";
            String collegeName = "";
            String majorName = "";
            int isAssistant = 0;
            int isCertifiedTeacher = 0;
            int dynamicCount = 0;
            int fansCount = 0;
            int followerCount = 0;
            int isVip = 0;
            int isStudyPlanVip = 0;
            int isAssistantAndIsCertifiedTeacher = 0;
            User user = null;
            if (userInfo != null) {
                user = userInfo.getUser();
                if (user != null) {
                    isAssistant = user.getIsAssistant();
                    isCertifiedTeacher = user.getIsCertifiedTeacher();
                    dynamicCount = user.getDynamicCount();
                    fansCount = user.getFansCount();
                    followerCount = user.getFollowerCount();
                    avatar = user.getAvatar();
                    nick_name = user.getNick_name();
                    collegeName = user.getCollege_name();
                    majorName = user.getMajor_name();
                    user.getIntroduce();
                    // Any VIP value of 1 or more collapses to 1, so 3 becomes 1.
                    isVip = user.getIsVip() >= 1 ? 1 : 0;
                    User.StudyPlan studyPlan = user.getStudy_plan();
                    if (studyPlan != null) {
                        int planId = studyPlan.getId();
                        // Only plan ids 1 and 2 count as a plan when choosing the layout, matching
                        // the two labels drawn further down.
                        isStudyPlanVip = (planId == 1 || planId == 2) ? 1 : 0;
                    }
                    isAssistantAndIsCertifiedTeacher = (user.getIsCertifiedTeacher() == 1 || user.getIsAssistant() == 1) ? 1 : 0;
                }
            }

           // The simple layout, name plus short level text, is used only when college, major, plan
           // and teacher role are all absent; any one of them switches to the detailed layout.
           if (StringUtils2.isBlank(collegeName)
                    && StringUtils2.isBlank(majorName)
                    && isStudyPlanVip == 0
                    && isAssistantAndIsCertifiedTeacher == 0) {
               userSection.userInfoLayout.setVisibility(View.GONE);
               userSection.normalInfoLayout.setVisibility(View.VISIBLE);//用户一般信息
               userSection.unloginLayout.setVisibility(View.GONE);
               if (!StringUtils2.isBlank(nick_name)) userSection.onlyNameText.setText(nick_name);
               if (!StringUtils2.isBlank(levels)) {
                   // Example: levels "5" shows levelsName[5], while "9" or "-1" hides the text.
                   int index = Integer.valueOf(levels);
                   String[] levelsName = getResources().getStringArray(R.array.levelsName);
                   if (index >= 0 && index <= 7) {
                       userSection.simpleLevelText.setVisibility(View.VISIBLE);
                       userSection.simpleLevelText.setText(levelsName[index]);
                   } else {
                       userSection.simpleLevelText.setVisibility(View.GONE);
                   }
               } else {
                   userSection.simpleLevelText.setVisibility(View.GONE);
               }
           } else {
                userSection.userInfoLayout.setVisibility(View.VISIBLE);//其他信息部分
                userSection.normalInfoLayout.setVisibility(View.GONE);
                userSection.unloginLayout.setVisibility(View.GONE);
                if (!StringUtils2.isBlank(levels)) {
                    // The detailed layout uses levelText with the same 0..7 bound.
                    int index = Integer.valueOf(levels);
                    String[] levelsName = getResources().getStringArray(R.array.levelsName);
                    if (index >= 0 && index <= 7) {
                        userSection.levelText.setVisibility(View.VISIBLE);
                        userSection.levelText.setText(levelsName[index]);
                    } else {
                        userSection.levelText.setVisibility(View.GONE);
                    }
                } else {
                    userSection.levelText.setVisibility(View.GONE);
                }

               // College and major are joined by one space, so "A" and "B" give "A B"; a major
               // without a college is not shown.
               if (!StringUtils2.isBlank(collegeName)) {
                    userSection.collegeText.setVisibility(View.VISIBLE);
                    if (!StringUtils2.isBlank(majorName)) {
                        userSection.collegeText.setText(collegeName + " " + majorName);
                    } else {
                        userSection.collegeText.setText(collegeName);
                    }
                } else {
                    userSection.collegeText.setVisibility(View.GONE);
                }
                if (!StringUtils2.isBlank(nick_name)) userSection.nickNameText.setText(nick_name);//用户名
                // This branch is reached only with a non-null user, because with the defaults
                // alone the condition above always picks the simple layout, so user can be
                // dereferenced here.
                User.StudyPlan studyPlan = user.getStudy_plan();
                if (studyPlan != null) {
                    int planId = studyPlan.getId();
                    // Plan 1 gets the silver label, plan 2 the golden one, and any other id hides
                    // the label; a missing plan leaves the label as it was.
                    switch (planId) {
                        case 1:
                            userSection.studyPlanLabel.setVisibility(View.VISIBLE);
                            userSection.studyPlanLabel.setBackground(ResourceUtil.getDrawable(R.drawable.bg_silver_gradient));
                            userSection.studyPlanLabel.setText("普通月卡");
                            userSection.studyPlanLabel.setTextColor(ResourceUtil.getColor(R.color.white));
                            break;
                        case 2:
                            userSection.studyPlanLabel.setVisibility(View.VISIBLE);
                            userSection.studyPlanLabel.setBackground(ResourceUtil.getDrawable(R.drawable.bg_golden_gradient));
                            userSection.studyPlanLabel.setText("黄金月卡");
                            userSection.studyPlanLabel.setTextColor(ResourceUtil.getColor(R.color.white));
                            break;
                        default:
                            userSection.studyPlanLabel.setVisibility(View.GONE);
                            break;
                    }
                }

               // A certified teacher takes precedence over an assistant; with neither role the
               // label keeps its previous state.
               if (isCertifiedTeacher == 1) {
                    userSection.teacherLabel.setVisibility(View.VISIBLE);
                    userSection.teacherLabel.setBackgroundResource(R.drawable.bg_pink_gradient);
                    userSection.teacherLabel.setTextColor(ResourceUtil.getColor(R.color.white));
                    userSection.teacherLabel.setText("认证教师");
                } else if (isAssistant == 1) {
                    userSection.teacherLabel.setVisibility(View.VISIBLE);
                    userSection.teacherLabel.setBackgroundResource(R.drawable.bg_green_gradient);
                    userSection.teacherLabel.setTextColor(ResourceUtil.getColor(R.color.white));
                    userSection.teacherLabel.setText("助理教师");//助理教师
                }

                // The icon is only ever shown here; resetUserView is what hides it.
                if (isVip != 0) {
                    userSection.vipIcon.setVisibility(View.VISIBLE);
                    userSection.vipIcon.setBackgroundResource(R.drawable.icon_vip);
                }
            }
            // The counters are written in both layouts: dynamicCount to textSeven, followerCount
            // to textThree, fansCount to textSix, the same three views zeroed for logged-out
            // users.
            statsSection.textSeven.setText(dynamicCount + "");
            statsSection.textThree.setText(followerCount + "");
            statsSection.textSix.setText(fansCount + "");
            if (!StringUtils2.isBlank(avatar)) {
                // Paths that StringUtils2 reports as local API paths are prefixed with the base
                // URL; a blank avatar leaves the current image untouched.
                if (StringUtils2.isLocalApiPath(avatar)) {
                    avatar = ApiUrls.baseUrl + avatar;
                }
                userSection.avatarView.setAvatarUrl(avatar);
            }
        }
    }


    public void onEvent(UpdateGoldEvent event) {
        // Delivered on the posting thread, as this is onEvent rather than onEventMainThread; only
        // state 7005 triggers a refetch of user info.
        if (event.getState() == 7005) {
            refreshUserInfo();
        }
    }

    /**
     * 切换域名
     *
     * @param changeDomainEvent
     */
    public void onEventMainThread(ChangeDomainEvent changeDomainEvent) {
        // Shows the new domain followed by a second line inviting a tap to switch.
        userSection.domainText.setText(changeDomainEvent.domain + "\n(点击切换)");
    }

    /**
     * 退出登录
     *
     * @param logoutSuccessEvent
     */
    public void onEventMainThread(LogoutSuccessEvent logoutSuccessEvent) {
        if (logoutSuccessEvent != null) {
            // Redraws in logged-out form, clears the fields the logged-in branch never hides, and
            // drops the cached sign-in data.
            refreshUserView();
            resetUserView();
            clearSignInCache();
        }
    }

    /**
     * 清空签到数据
     */
    private void clearSignInCache() {
        CacheManager cacheManager = CacheManager.get(context2);
        // Removing these two entries is enough to stop onSignInClick from reusing the cache: the
        // "checkDayDate" entry stays, but the direct-show path needs both removed entries. An
        // existing dialog also gets an empty CheckInData.
        cacheManager.remove("checkInData");
        cacheManager.remove("dayCheckPicData");
        if (signInDialog != null) {
            CheckInData signInDayData = new CheckInData();
            signInDialog.setSignInDayData(signInDayData);
        }
    }

    /**
     * 刷新签到数据
     *
     * @param signInRefreshEvent
     */
    public void onEventMainThread(SignInRefreshEvent signInRefreshEvent) {
        if (signInDialog != null) {
            // The dialog's data is always updated, even when it will not be shown; showing also
            // needs a live activity, a dialog not already on screen and an event asking for it.
            // Events arriving before the first sign-in tap are ignored because the dialog is still
            // null.
            signInDialog.setPicData(signInRefreshEvent.getPicData());
            signInDialog.setSignInDayData(signInRefreshEvent.getCheckInData());
            if (!ContextUtil.isContextAlive(getActivity())) return;
            if (!signInDialog.isShowing() && signInRefreshEvent.isShowDialog()) {
                signInDialog.show();
            }
        }
    }

    public void onEventMainThread(final AssociatedPhoneEvent associatedPhoneEvent) {//手机号绑定
        refreshUserInfo();
    }

    public void onEventMainThread(final LoginSuccessEvent loginSuccessEvent) {//登录
        // Either user-info callback dismisses this loading dialog; a separate SignInModel then
        // fetches the day's sign-in data for the new user.
        showLoadingDialog();
        refreshUserInfo();
        SignInModel signModel = new SignInModel(getActivity());
        signModel.onlyGetDayData();
    }

    public void onEventMainThread(StringEvent stringEvent) {//分享
        // Only share requests tagged "tabCenter", the tag this fragment sets on its sign-in dialog
        // and models, are handled here.
        if ("tabCenter".equals(stringEvent.getText())) {
            String shareImgUrl = "";
            int id = 0;
            // The share key and image come from the cached sign-in picture; without that entry the
            // request goes out with keyId 0 and an empty image URL.
            SignInPictureData cacheSignInfo = (SignInPictureData) CacheManager.get(context2)
                    .getAsObject("dayCheckPicData");
            if (cacheSignInfo != null) {
                id = cacheSignInfo.getData().getId();
                shareImgUrl = cacheSignInfo.getData().getShareImgs();
            }
            HttpParamsMap hp = new HttpParamsMap();
            hp.put("keyId", String.valueOf(id));
            hp.put("type", "26");
            // The share card is inflated without a parent and never attached; it only serves as
            // the source of the shared bitmap.
            final View signInView = LayoutInflater.from(context2)
                    .inflate(R.layout.view_signin_share, null);
            final ImageView picImg = (ImageView) signInView.findViewById(R.id.imgTop);
            final ImageView bottomImg = (ImageView) signInView.findViewById(R.id.imgBottom);
            final ShareBitmapBean shareBitmap = new ShareBitmapBean();

            RequestOptions options = new RequestOptions();
            options.encodeFormat(Bitmap.CompressFormat.JPEG);
            options.encodeQuality(100);
            // Glide is bound to the application context, so the load is not tied to this
            // fragment's lifecycle; the image is encoded as JPEG at quality 100.
            Glide.with(BaseApplication.getContext())
                    .asBitmap()
                    .apply(options)
                    .load(shareImgUrl)
                    .into(new SimpleTarget() {
                        @Override
                        public void onResourceReady(@NonNull Object resource,
                                                    @Nullable Transition transition) {
                            // The raw SimpleTarget only receives this Object overload, so it casts
                            // and hands off to the typed overload below.
                            onResourceReady((Bitmap) resource, transition);
                        }

                        public void onResourceReady(@NonNull Bitmap
                                                            resource, @Nullable Transition<? super Bitmap> transition) {
                            // Success and failure both end in setBitmapThread on the same view, so
                            // the share bitmap is built with either the fetched picture or the
                            // default one.
                            picImg.setImageBitmap(resource);
                            shareBitmap.setBitmapThread(signInView);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            picImg.setImageResource(R.drawable.pic_default_singin);
                            shareBitmap.setBitmapThread(signInView);
                        }
                    });
            shareBitmap.setCode(1);
            // The share dialog is built now but shown only after the share request succeeds.
            final SharePopupDialog sharePopupDialog = new SharePopupDialog(context2);
            // Replaces the shareModel field that onActivityResult forwards to; Weibo sharing is
            // set to picture only.
            shareModel = new ShareModel(((Activity) context2), sharePopupDialog, shareBitmap);
            boolean isOnlyPic = true;
            shareModel.setIsWeiBoOnlyPic(isOnlyPic);
            shareModel.setDismiss(false);
            sharePopupDialog.setShareListener(shareModel);
            shareModel.requestShareData(hp, new HttpClient.ResponseListener<ShareBean>() {
                @Override
                public void onResponse(ShareBean o) {
                    handleShareBean((ShareBean) o);
                }

                @Override
                public void onErrorResponse(VolleyError error) {

                }

                public void handleShareBean(ShareBean shareBean) {
                    // Only a response code of 1 shows the dialog; a non-blank share id is attached
                    // to the bitmap first, and a dead context skips showing.
                    if (1 == shareBean.getCode()) {
                        String shareId = shareBean.getShareId();
                        if (!StringUtils2.isBlank(shareId)) {
                            shareBitmap.setShareId(shareId);
                        }
                        if (!ContextUtil.isContextAlive(context2)) return;
                        sharePopupDialog.show();
                    }
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to both the sign-in dialog's picture view and the current share model,
        // whichever exist, so both sharing flows receive them.
        if (signInDialog != null) {
            signInDialog.getPictureView().setShareActivityResult(requestCode, resultCode, data);
        }
        if (shareModel != null) {
            shareModel.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void noop(){

    }

    /**
     * Reads a cached User off the main thread and applies it on the main thread. The context is
     * held weakly so a pending read does not keep it alive, while the inner class still updates
     * this fragment's fields.
     */
    private class LoadUserTask extends AsyncTask<String, Void, User> {
        private final WeakReference<Context> contextRef;

        protected User loadUser(String... key) {
            // A missing entry yields null, and a null result is ignored on completion, leaving the
            // header as it was.
            Serializable s = (Serializable) CacheManager.get(contextRef.get()).getAsObject(key[0]);
            if (s == null)
                return null;
            else
                return (User) s;
        }

        protected void onUserLoaded(User user) {
            super.onPostExecute(user);
            // Only a found user replaces currentUser and triggers a redraw.
            if (user != null) {
                currentUser = user;
                refreshUserViews();
            }
        }

        private LoadUserTask(Context context) {
            contextRef = new WeakReference<>(context);
        }

        @Override
        protected User doInBackground(String... key) {
            return loadUser(key);
        }

        @Override
        protected void onPostExecute(User user) {
            onUserLoaded(user);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_centre;
    }

    @Override
    protected boolean isCustomInflate() {
        return true;
    }

    @Override
    protected boolean needsScrollWrap() {
        return true;
    }


}
