/*
 * Settings screen that shows the cipher status and the user's mobile number, with entries for the
 * about page, cipher setup and logout. onCreate takes the stored login user for the cipher status,
 * then loads the profile through UserInfoModel. A successful load with a mobile number shows it
 * and sets userInfoLoaded; onDestroy then writes the displayed number back into the stored user.
 * Logout asks for confirmation, posts the signout request and clears local login state when that
 * request ends.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.databinding.ActivityAppSettingBinding;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.data.UserInfo;
import com.cybevel.cloudinstitute.model.ShareWeibo;
import com.cybevel.cloudinstitute.model.UserInfoModel;
import com.cybevel.cloudinstitute.util.analysis.QuizTracker;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.yidian.view.dialog.DeleteSubjectDialog;
import com.umeng.analytics.MobclickAgent;

/**
 * 应用设置界面
 */
public class AppSettingActivity extends DataBindingBaseActivity<ActivityAppSettingBinding> {
    /**
     * True only after a successful profile load that gave a mobile number; it decides whether
     * onDestroy writes the shown mobile number back to the stored user.
     */
    private boolean userInfoLoaded;
    /**
     * Snapshot of the stored login user, read only in initViews. Other methods fetch the login
     * user again when they need it.
     */
    private User user;
    private UserInfoModel userInfoModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();
        initModel();
        loadUserInfo();
        bindClicks();

    }


    private void bindClicks() {
        binding.aboutUsLayout.setOnClickListener(this);
        binding.cipherLayout.setOnClickListener(this);
        binding.logoutLayout.setOnClickListener(this);
        binding.mobileLayout.setOnClickListener(this);
    }

    private void initViews() {
        getTitleBar().setTitle("设置");
        user = BaseApplication.getInstance().getLoginUser();

        // The user's isIs_phd flag picks which cipher status text is shown.
        boolean hasCipher = user.isIs_phd();
        binding.cipherStatusText.setText(hasCipher ? "已设置" : "未设置");
    }

    private void initModel() {
        userInfoModel = new UserInfoModel(this);
    }

    private void loadUserInfo() {
        //获取个人信息
        userInfoModel.getUserInfo(0, TAG, userInfoListener);
    }

    /**
     * 显示用户手机号
     */
    protected void showMobile(User user) {
        String mobile = user.getMobile();
        // A null or empty mobile leaves the text view as the layout set it.
        if (!TextUtils.isEmpty(mobile)) {
            binding.mobileText.setText(mobile.toString());
        }
    }

    private UserInfoModel.GetUserInfoListener userInfoListener = new UserInfoModel.GetUserInfoListener() {
        @Override
        public void getUserInfoSuccess(UserInfo userInfo) {
            User user = userInfo.getUser();
            // A profile without a mobile number, or a failed load, keeps onDestroy from
            // overwriting the stored number.
            userInfoLoaded = user != null && !TextUtils.isEmpty(user.getMobile());
            if (user != null) {
                showMobile(user);
            }
        }

        @Override
        public void getUserInfoFailure() {
            userInfoLoaded = false;
        }
    };

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.rl_about_us:
                openAboutUs();
                break;
            case R.id.rl_memberinfo_cipher:
                openCipherSettings();
                break;
            case R.id.rl_memberinfo_logout:
                showLogoutDialog();
                break;
        }
    }

    private void openAboutUs() {
        QuizTracker.reportEvent("bkt_mine_aboutus_click");
        Intent intent = new Intent(this, AboutUs.class);
        startActivity(intent);
    }

    /**
     * 密码设置
     */
    private void openCipherSettings() {
        // When the stored user has a non-blank mobile, RetrievePassword opens with PasswordService
        // 0 and this screen closes. Otherwise AssociatedPhoneActivity opens with type 5 and this
        // screen stays.
        if (!StringUtils2.isBlank(BaseApplication.getInstance().getLoginUser().getMobile())) {
            Intent intent = new Intent(activity, RetrievePassword.class);
            intent.putExtra("PasswordService", 0);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(activity, AssociatedPhoneActivity.class);
            intent.putExtra("type", 5);
            startActivity(intent);
        }
    }

    private void showLogoutDialog() {
        DeleteSubjectDialog subjectDialog = new DeleteSubjectDialog(activity);
        subjectDialog.setTexts("你确定要退出账户吗？", "取消", "确定");
        subjectDialog.setEnsureTextColor(R.color.black);
        subjectDialog.setCancelTextColor(R.color.y_bg_main_blue);
        subjectDialog.setCancelBackgroundResource(R.drawable.shape_big_white_blue);
        subjectDialog.setEnsureBackgroundResource(R.drawable.shape_big_white_black);
        // bindRight on the cancel listener is the callback that runs logout here.
        subjectDialog.setCancelListener(new DeleteSubjectDialog.CancelListener() {
            @Override
            public void bindRight() {
                logout();
            }
        });
        subjectDialog.show();
    }

    private void logout() {
        showWaitDialog("正在退出...");
        HttpParamsMap params = new HttpParamsMap();
        int userId = BaseApplication.getInstance().getUserId();
        params.put("uid", String.valueOf(userId));
        params.put("cybevel_token", BaseApplication.getInstance().getLoginUser().getCybevel_token());
        // Cleanup is done in onAfter, not in onResponse or onErrorResponse, which are both empty.
        // The server's answer therefore does not change what happens locally.
        HttpClient.post(ApiUrls.signinAppSignoutUrl, params, new HttpClient.ResponseListener<Base>() {
            @Override
            public void onResponse(Base base) {

            }

            @Override
            public void onAfter() {
                super.onAfter();
                onLogoutFinished();
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    private void onLogoutFinished() {
        // Order: hide the dialog, clear the stored Weibo share data, clear the app login state,
        // sign the analytics profile off, then close.
        hideWaitDialog();
        ShareWeibo.clear(this);
        BaseApplication.getInstance().logout();
        MobclickAgent.onProfileSignOff();
        finish();
    }

    @Override
    protected void onDestroy() {
        // The mobile number is saved before pending requests are cancelled and before the base
        // class tears down.
        if (userInfoLoaded) {
            saveSettings();
        }

        HttpClient.cancelRequests(TAG);
        super.onDestroy();
    }

    private void saveSettings() {
        saveMobile();
    }

    private void saveMobile() {
        User user = BaseApplication.getInstance().getLoginUser();
        // The trimmed text of the mobile view replaces the stored user's mobile number, and the
        // user is saved again. Nothing is saved when there is no login user.
        if (user != null) {
            user.setMobile(binding.mobileText.getText().toString().trim());
            BaseApplication.getInstance().saveUser(user);
        }
    }
}
