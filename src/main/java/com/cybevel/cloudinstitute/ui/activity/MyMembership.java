/*
 * Shows the member's level and experience header plus a list of growth tasks. Two model requests
 * fill the screen on create and again on restart, and their listener callbacks switch the empty
 * layout between loaded and error. Tasks are split into a top and a bottom list, and some task
 * types get navigation events attached. A sign-in event from EventBus reloads the level info and,
 * when it carries check-in data, fetches share data to show a sign-in dialog; activity results are
 * forwarded to that dialog and the share model. The title bar's right button opens the level rules
 * in a web view.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.config.GradeResources;
import com.cybevel.cloudinstitute.adapter.MemberShipAdapter;
import com.cybevel.cloudinstitute.databinding.MembershipBindingBase;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.CheckInData;
import com.cybevel.cloudinstitute.data.MissionListData;
import com.cybevel.cloudinstitute.data.MyMemberShipItemData;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.data.UserLevelData;
import com.cybevel.cloudinstitute.event.MainIndexEvent;
import com.cybevel.cloudinstitute.event.MemberShipSignInEvent;
import com.cybevel.cloudinstitute.model.MemberShipModel;
import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.view.TitleBar;
import com.cybevel.cloudinstitute.view.dialog.SignInDialog;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute2.util.ContextUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.SpUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我的学分、经验
 */
public class MyMembership extends DataBindingBaseActivity<MembershipBindingBase> implements MemberShipModel.GetTaskListListener,
        MemberShipModel.GetUserLevelInfoListener, TitleBar.OnRightButtonListener {
    private MemberShipModel memberShipModel;// 请求数据实体类
    private ShareModel shareModel;
    private SignInDialog signInDialog;
    /**
     * Still null when initModels() hands it to ShareModel; it is set only after a successful share
     * request and then passed to shareModel through resetShareBean().
     */
    private ShareBean shareBean;
    /**
     * showUserLevelInfo() indexes 6 and 7 of this array, so the resource needs at least eight
     * entries.
     */
    private String[] levelNames;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(null);

        // Registered here and unregistered in onDestroy(), so onEventMainThread() receives sign-in
        // events for the activity's whole lifetime.
        registerEventBus();

        // The models must exist before the loads below, and levelNames must be loaded before any
        // level info is displayed.
        initModels();
        loadLevelNames();

        initTitleBar();

        // Two independent requests. Each success hides the empty layout and each failure shows the
        // error state, so whichever response arrives last decides what is visible.
        loadLevelInfo();
        loadTaskList();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refreshes both parts when the user comes back to this screen, for example from a task it
        // navigated to.
        loadLevelInfo();
        loadTaskList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }

    @Override
    protected int getActivityName() {
        return R.layout.activity_my_membership;
    }

    private void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    private void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    private void initModels() {
        memberShipModel = new MemberShipModel(this);
        shareModel = new ShareModel(this, shareBean);
    }

    @Override
    public void onClick(View v) {
    }

    private void initTitleBar() {
        TitleBar titleBar = getTitleBar();
        titleBar.setVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE);
        titleBar.setRight("规则");
        titleBar.setOnRightButtonListener(this);
        titleBar.setTitle("我的会员");

        // Starts in the loading state. A reset retries only the task list; the level info is not
        // requested again from here.
        binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
        binding.emptyLayout.setOnResetListener(new JeaLightEmptyLayout.OnResetListener() {
            @Override
            public void onReset() {
                binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
                loadTaskList();
            }
        });
        binding.emptyLayout.setOnClickListener(this);

        // Whether the level card starts visible depends on the application's guide flag, but
        // showUserLevelInfo() makes it visible again whenever the level id is non-zero.
        if (BaseApplication.getInstance().isGuideShown()) {
            binding.membershipHeader.levelCard.setVisibility(View.VISIBLE);
            binding.membershipHeader.levelCard.setOnClickListener(this);
        } else {
            binding.membershipHeader.levelCard.setVisibility(View.GONE);
            binding.membershipHeader.levelCard.setOnClickListener(null);
        }
    }

    private void loadLevelNames() {
        levelNames = getResources().getStringArray(R.array.levelsName);
    }

    /**
     * 显示成长奖励
     */
    protected void showUserLevelInfo(UserLevelData userLevelData) {
        // With null data the header is left unchanged, but the empty layout is still hidden at the
        // end.
        if (userLevelData != null) {// 显示经验奖励
            String nextLevel = "";
            if (userLevelData.getNextLevelName() != null) {
                nextLevel = userLevelData.getNextLevelName();
            }

            int experience = 0;// 当前经验
            int maxExperience = 0;// 最大经验值
            experience = (int) (userLevelData.getTotalExperience() * 1.0f);
            maxExperience = (int) (userLevelData.getNextExperience() * 1.0f);

            binding.membershipHeader.experienceText.setText(String.valueOf(experience));// 显示现有经验值

            // Level id 7 is treated as the top level: the "/max" experience text and the level tip
            // are hidden.
            if (userLevelData.getCurrentLevelId() != 7) {// 当前等级是否为最高级
                binding.membershipHeader.experienceMaxText.setVisibility(View.VISIBLE);
                binding.membershipHeader.experienceMaxText.setText(String.valueOf("/" + maxExperience));// 显示升级经验
            } else {
                binding.membershipHeader.experienceMaxText.setVisibility(View.GONE);
                binding.membershipHeader.levelTip.setVisibility(View.GONE);
            }
            // The percentage comes straight from the server and is passed to the progress bar as
            // is.
            int progress = userLevelData.getCurrentPercentAndroid();
            binding.membershipHeader.experienceProgress.setProgress(progress); // 进度条显示

            // A zero isMaxLevel uses the server's level names, keeping the previous current name
            // if the new one is blank. Otherwise the local names at indexes 6 and 7 are used.
            if (userLevelData.getIsMaxLevel() == 0) {// 是否为最高等级
                String levelName = userLevelData.getCurrentLevelName();
                if (!StringUtils2.isBlank(levelName)) {
                    binding.membershipHeader.currentLevelName.setText(levelName);// 显示当前等级
                }
                binding.membershipHeader.nextLevelName.setText(nextLevel);// 显示升级等级
            } else {
                binding.membershipHeader.currentLevelName.setText(levelNames[6]);// 显示当前等级
                binding.membershipHeader.nextLevelName.setText(levelNames[7]);// 显示升级等级
            }

            int levelId = userLevelData.getCurrentLevelId();
            if (levelId != 0) {
                // Scales the discount by ten and truncates it, so a value of 0.8 shows as 8 in the
                // "折" text.
                int discountPercent = (int) (userLevelData.getDiscountGold() * 10.0f);

                binding.membershipHeader.levelCard.setVisibility(View.VISIBLE);
                // levelId indexes GradeResources arrays directly, so each array must have an entry
                // for every id the server can return. Id 0 skips the card.
                binding.membershipHeader.levelIcon.setImageResource(GradeResources.gradeIcons[levelId]);
                binding.membershipHeader.privilegeText.setText(GradeResources.gradeNames[levelId] + "特权");
                binding.membershipHeader.goldDiscountText.setText("学金币购买考点享" + discountPercent + "折");
                binding.membershipHeader.experienceBonusText.setText("经验加成" + userLevelData.getAdditionExperience() + "倍");
            }
        }

        // Runs on both the null and non-null paths, so a successful response always removes the
        // loading or error overlay.
        binding.emptyLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
    }

    private void loadTaskList() {
        memberShipModel.loadTaskList(this);
    }

    /**
     * 成长任务
     */
    protected void showTaskList(MissionListData missionListData) {
        // When the list is null, the existing adapters are left in place.
        ArrayList<MyMemberShipItemData> mySList = missionListData.getData();
        if (mySList != null) {
            // 根据id分类点击跳转事件
            int mySLSize = mySList.size();// 任务条目

            // One event instance per destination, shared by every task of that type: type 3 goes
            // to index 2 / child 1, type 4 to index 2 / child 2, and type 11 to index 3 with child
            // 3 if the stored hasEssential flag is true, else child 2.
            MainIndexEvent event1 = new MainIndexEvent();
            event1.index = 2;
            event1.childIndex = 1;
            MainIndexEvent event2 = new MainIndexEvent();
            event2.index = 2;
            event2.childIndex = 2;

            boolean hasEssential = SpUtil.getBoolean(activity, "hasEssential", false);
            MainIndexEvent event3 = new MainIndexEvent();
            event3.index = 3;
            if (hasEssential) {
                event3.childIndex = 3;
            } else {
                event3.childIndex = 2;
            }

            ArrayList<MyMemberShipItemData> topList = new ArrayList<MyMemberShipItemData>();
            ArrayList<MyMemberShipItemData> bottomList = new ArrayList<MyMemberShipItemData>();
            // Partitions the tasks in server order: types 8 and 9 go to the bottom list and all
            // others to the top list, while null entries are dropped.
            for (int i = 0; i < mySLSize; i++) {// 逐条判断任务ID
                MyMemberShipItemData data = mySList.get(i);
                if (data != null) {
                    int taskId = data.getMissionType();
                    if (taskId == 8 || taskId == 9) {
                        bottomList.add(data);
                    } else {
                        switch (taskId) {
                            case 3:
                                data.setMyMemberShipBaseEvent(event1);
                                break;
                            case 4:
                                data.setMyMemberShipBaseEvent(event2);
                                break;
                            case 11:
                                data.setMyMemberShipBaseEvent(event3);
                                break;
                            default:
                                break;
                        }
                        topList.add(data);
                    }
                }
            }

            // Fresh adapters are built on every load, replacing whatever the lists showed before.
            MemberShipAdapter topAdapter = new MemberShipAdapter(this, topList, R.layout.item_membership_view);
            binding.topList.setAdapter(topAdapter);
            ResourceUtil.setListDivider(binding.topList);

            MemberShipAdapter bottomAdapter = new MemberShipAdapter(this, bottomList, R.layout.item_membership_view);
            binding.bottomList.setAdapter(bottomAdapter);
            ResourceUtil.setListDivider(binding.bottomList);
        }
    }

    // 读取等级信息
    private void loadLevelInfo() {
        memberShipModel.getLevelInfo(this);
    }

    @Override
    public void getUserLevelInfoSuccess(UserLevelData userLevelData) {
        showContent();
        showUserLevelInfo(userLevelData);
    }

    @Override
    public void getUserLevelInfoFailure() {
        // On failure the experience counter is reset to 0 while the rest of the header keeps its
        // previous values.
        binding.membershipHeader.experienceText.setText(String.valueOf(0));
        showError();
    }

    @Override
    public void getTaskListSuccess(MissionListData missionListData) {
        showContent();
        showTaskList(missionListData);
    }

    @Override
    public void getTaskListFailure() {
        showError();
    }

    private void showContent() {
        binding.emptyLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
    }

    private void showError() {
        binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
    }

    /**
     * EventBus delivers this on the main thread. The level info is always reloaded, while the
     * share dialog is requested only when the event carries check-in data.
     */
    public void onEventMainThread(MemberShipSignInEvent event) {
        if (event != null) {
            if (event.getCheckInData() != null) {
                requestShareAfterSignIn(event.getCheckInData());
            }

            loadLevelInfo();
        }
    }

    private void requestShareAfterSignIn(final CheckInData checkInData) {
        int userId = BaseApplication.getInstance().getUserId();
        HashMap<String, String> params = new HashMap<>();
        // Share type "12" keyed by the current user id.
        params.put("type", "12");
        params.put("keyId", String.valueOf(userId));

        shareModel.requestShareData(params, new HttpClient.ResponseListener<ShareBean>() {
            @Override
            public void onResponse(ShareBean response) {
                // The dialog appears only for response code 1 while the activity is still alive.
                if (response.getCode() == 1 && ContextUtil.isContextAlive(MyMembership.this)) {
                    shareBean = response;
                    shareModel.resetShareBean(shareBean);
                    signInDialog = new SignInDialog(activity, shareBean, checkInData);
                    signInDialog.show();
                }
            }

            // Errors are ignored, so no dialog is shown and nothing is retried.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Share results go to the share model and, once a sign-in dialog has been created, to that
        // dialog as well.
        super.onActivityResult(requestCode, resultCode, data);
        shareModel.onActivityResult(requestCode, resultCode, data);
        if (signInDialog != null) {
            signInDialog.setShareActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Right title-bar button: opens the level-rules page in CommonWebViewActivity.
     */
    @Override
    public void onClick() {
        int userId = BaseApplication.getInstance().getUserId();
        int categoryId = BaseApplication.getInstance().getCategoryId();
        // Query string built from the user id, category id and the fixed appKey "TQ"; both ids are
        // ints, so they need no encoding.
        String url = ApiUrls.baseUrl + ApiUrls.userLevelIndex2Url + "?uid=" + userId + "&categoryId=" + categoryId + "&appKey=TQ";

        CommonWebViewActivity.start(activity, "", "会员等级说明", url);
    }
}
