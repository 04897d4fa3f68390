/*
 * Shows and edits the logged-in user's profile. On create the screen registers with EventBus,
 * builds its models and the avatar dialog, shows the phone number from the stored login user and
 * asks the server for the rest through UserInfoModel, whose listener fills the labels. Row taps
 * open edit screens whose results come back through onActivityResult under request code 0, or send
 * a change straight to MemberInfoModel.updateUser, as the birthday picker and the avatar upload
 * do. On destroy the label texts are copied back into the saved login user if the server data
 * arrived. Logout clears the local session after a server sign-out call.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.hwid.handler.SignOutHandler;
import com.huawei.hms.support.api.hwid.SignOutResult;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.HuaWeiBaseActivity;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.DeliverUpdateUser;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.data.UserInfo;
import com.cybevel.cloudinstitute.event.AssociatedPhoneEvent;
import com.cybevel.cloudinstitute.event.ModifyUserHeaderSuccessEvent;
import com.cybevel.cloudinstitute.model.MemberInfoModel;
import com.cybevel.cloudinstitute.model.ShareWeibo;
import com.cybevel.cloudinstitute.model.UploadImgModel;
import com.cybevel.cloudinstitute.model.UserInfoModel;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.UpgradeDialogHelper;
import com.cybevel.cloudinstitute.view.dialog.QuickOptionDialog1;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.SpUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;
import com.cybevel.yidian.view.dialog.DeleteSubjectDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * 用户信息
 */
public class MemberInfoActivity extends HuaWeiBaseActivity {


    /**
     * Profile labels. They are filled by showUserInfo and onActivityResult, and updateLocalUser
     * reads them back when the screen closes.
     */
    private TextView nameView;
    private TextView genderView;
    private TextView phoneView;
    private TextView birthdayView;
    private TextView identityView;
    private TextView introductionView;

    // 上传图片相关
    private UploadImgModel uploadImgModel;
    /**
     * Fetches the profile in loadUserInfo and reports to getUserInfoListener.
     */
    private UserInfoModel userInfoModel;
    private ImageView avatarView;

    /**
     * Avatar address kept for saving. showUserInfo sets it to the full URL, and saveAvatarUrl sets
     * it to the path without ApiUrls.baseUrl. updateLocalUser writes it to the saved user only
     * when it is not blank.
     */
    private String avatarUrl;

    /**
     * Camera and photo dialog opened from the avatar image and the avatar row. It is built once in
     * sendRechargeClosed.
     */
    private QuickOptionDialog1 optionDialog;
    //记录哪个类跳转来的
    private final int defaultType = 0;
    /**
     * Caller type read from the intent by restoreOrder. It stays 0 when the extra is absent.
     */
    private int type = defaultType;

    /**
     * Sends profile changes (birthday, avatar) to the server. Replies arrive at
     * updateUserListener.
     */
    private MemberInfoModel memberInfoModel;
    private User infoUser;
    private User currentUser;
    /**
     * Set true only by a successful profile load. onDestroy saves the labels only when it is true,
     * so a failed load does not copy today's placeholder date or empty labels into the saved user.
     */
    private boolean userInfoLoaded;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. The layout must be set before initViews looks up views, and
        // initModels must run before initViews because initViews ends with loadUserInfo, which
        // uses userInfoModel.
        super.onCreate(savedInstanceState);
        // Registers this activity with the default EventBus, which is what lets onEventMainThread
        // receive AssociatedPhoneEvent. The matching unregister is in onDestroy.
        sendPaySuccessBroadcasts();
        restoreOrder();
        setContentView(R.layout.activity_memberinfo);
        getWindow().setBackgroundDrawable(null);
        initModels();
        sendRechargeClosed();
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng analytics. Page start and resume here are paired with page end and pause in
        // onPause under the same page name.
        MobclickAgent.onPageStart("MemberInfoActivity"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MemberInfoActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Saving happens before the EventBus unregister and the request cancel. The save only
        // reads the labels and the stored login user.
        if (userInfoLoaded) {
            saveUser();

        }
        sendRechargeFailure();
        // Cancels pending HTTP requests made under this tag, which the profile load and the
        // profile updates use.
        HttpClient.cancelRequests("MemberInfoActivity");
        super.onDestroy();
    }

    private void sendPaySuccessBroadcasts() {
        EventBus.getDefault().register(this);
    }

    private void sendRechargeFailure() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds the avatar option dialog and prepares its camera and photo-crop handling with this
     * activity. Picked images come back through onActivityResult as PictureConfig.CHOOSE_REQUEST.
     */
    private void sendRechargeClosed() {
        optionDialog = new QuickOptionDialog1(this);
        optionDialog.initCameraAndPhotoCrop(this);
    }

    private void initModels() {
        uploadImgModel = new UploadImgModel(this);
        memberInfoModel = new MemberInfoModel();
        userInfoModel = new UserInfoModel(this);
    }

    /**
     * Wires the back button, the avatar image and the editable rows to onClick. It then shows a
     * placeholder birthday and the stored phone number and starts the server load.
     */
    private void initViews() {
        ImageView loginBack = findViewById(R.id.login1_back);
        loginBack.setOnClickListener(this);

        final Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int monthOfYear = calendar.get(Calendar.MONTH);
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        avatarView = (ImageView) findViewById(R.id.av_memberinfo);
        avatarView.setOnClickListener(this);
        nameView = (TextView) findViewById(R.id.tv_memberinfo_name);
        genderView = (TextView) findViewById(R.id.tv_memberinfo_gender);
        phoneView = (TextView) findViewById(R.id.tv_memberinfo_phone);
        birthdayView = (TextView) findViewById(R.id.tv_memberinfo_brithday);
        identityView = (TextView) findViewById(R.id.tv_memberinfo_identity);
        introductionView = (TextView) findViewById(R.id.tv_memberinfo_introduction);

        RelativeLayout rlHeader = (RelativeLayout) findViewById(R.id.rl_memberinfo_avater);
        RelativeLayout rlName = (RelativeLayout) findViewById(R.id.rl_memberinfo_name);
        RelativeLayout rlGender = (RelativeLayout) findViewById(R.id.rl_memberinfo_gender);
        RelativeLayout rlBrithday = (RelativeLayout) findViewById(R.id.rl_memberinfo_brithday);
        RelativeLayout rlIdentity = (RelativeLayout) findViewById(R.id.rl_memberinfo_identity);
        RelativeLayout rlIntroduction = (RelativeLayout) findViewById(R.id.rl_memberinfo_introduction);

        rlName.setOnClickListener(this);
        rlGender.setOnClickListener(this);
        rlBrithday.setOnClickListener(this);
        rlHeader.setOnClickListener(this);
        rlIdentity.setOnClickListener(this);
        rlIntroduction.setOnClickListener(this);

        // The stored login user is read directly here. Its mobile becomes the phone label, which
        // showUserInfo never changes; only a result with code 100 replaces it.
        currentUser = BaseApplication.getInstance().getLoginUser();
        // Calendar.MONTH counts from 0, hence the + 1; month index 0 is shown as 1. The parts are
        // not zero-padded, so a single-digit month or day appears as one digit. This text stays
        // until showUserInfo replaces it with the stored birthday, or with the prompt when none is set.
        String birthday = String.format("%d-%d-%d", year, monthOfYear + 1, dayOfMonth);
        birthdayView.setText(birthday);

        boolean isPhd = currentUser.isIs_phd();
        String phone = BaseApplication.getInstance().getLoginUser().getMobile();
        phoneView.setText(phone);

        loadUserInfo();

    }

    private void loadUserInfo() {
        // Asynchronous request. Its result reaches getUserInfoListener, and the request carries
        // the tag that onDestroy cancels.
        userInfoModel.getUserInfo(0, "MemberInfoActivity", getUserInfoListener);
    }

    private UserInfoModel.GetUserInfoListener getUserInfoListener = new UserInfoModel.GetUserInfoListener() {
        @Override
        public void getUserInfoSuccess(UserInfo userInfo) {
            // The load counts as successful even before the user is checked. A null user simply
            // leaves the placeholder labels in place.
            userInfoLoaded = true;
            infoUser = userInfo.getUser();
            if (infoUser != null) {
                showUserInfo(infoUser);
            }
        }

        @Override
        public void getUserInfoFailure() {
            userInfoLoaded = false;
        }
    };

    /**
     * Maps server values to label text and colour. Set values are shown in grey, and prompts for
     * unset values in timeline_blue. A blank avatar or nickname leaves that view as it was.
     */
    protected void showUserInfo(User user) {
        String avatar = user.getAvatar();
        if (!StringUtils2.isBlank(avatar)) {
            if (StringUtils2.isLocalApiPath(avatar)) {
                avatarUrl = ApiUrls.baseUrl + avatar;
            } else {
                avatarUrl = avatar;
            }
            ImageLoader.loadWithDface(this, avatarUrl, avatarView);
        }

        String nickName = user.getNick_name();
        if (!StringUtils2.isBlank(nickName)) {
            nameView.setText(nickName);
        }

        int gender = user.getSex();
        genderView.setTextColor(ResourceUtil.getColor(R.color.c_grey_16));
        // Sex 0 shows "女" and 1 shows "男". Any other value, such as the -1 that updateLocalUser
        // saves for unset, shows the "请选择" prompt in blue.
        switch (gender) {
            case 0:
                genderView.setText("女");
                break;
            case 1:
                genderView.setText("男");
                break;
            default:
                genderView.setText("请选择");
                genderView.setTextColor(ResourceUtil.getColor(R.color.timeline_blue));
                break;
        }

        //1学生、2老师、3上班族、4自由职业
        int identityType = user.getIdentity_type();
        identityView.setTextColor(ResourceUtil.getColor(R.color.c_grey_16));
        // Values 1 to 4 get a label and 5 gets the blue prompt. Any other value keeps the label's
        // previous text, though its colour has already been set to grey.
        switch (identityType) {
            case 1:
                identityView.setText("学生");
                break;
            case 2:
                identityView.setText("老师");
                break;
            case 3:
                identityView.setText("上班族");
                break;
            case 4:
                identityView.setText("自由职业");
                break;
            case 5:
                identityView.setText("请选择");
                identityView.setTextColor(ResourceUtil.getColor(R.color.timeline_blue));
                break;
            default:
                break;
        }


        // 用户生日处理
        String birthday = user.getBirthday();
        if (!StringUtils2.isBlank(birthday)) {
            if (!birthday.equals("1111-11-11")) {
                // Only the part before the first space is kept, so a stored value such as
                // "1990-05-01 00:00:00" shows as "1990-05-01".
                String[] birthdays = birthday.split(" ");
                birthdayView.setText(birthdays[0]);
                birthdayView.setTextColor(ResourceUtil.getColor(R.color.c_grey_16));
            } else {
                birthdayView.setText("请选择");
                birthdayView.setTextColor(ResourceUtil.getColor(R.color.timeline_blue));
            }
        } else {
            // A blank birthday is not set either: the prompt replaces today's placeholder date.
            birthdayView.setText("请选择");
            birthdayView.setTextColor(ResourceUtil.getColor(R.color.timeline_blue));
        }

        // 用户简介处理
        String introduce = user.getIntroduce();
        if (!StringUtils2.isBlank(introduce)) {
            introductionView.setText(introduce);
            introductionView.setTextColor(ResourceUtil.getColor(R.color.c_grey_16));
        } else {
            introductionView.setText("请填写");
            introductionView.setTextColor(ResourceUtil.getColor(R.color.timeline_blue));
        }


    }

    @Override
    public void onClick(View view) {
        // The avatar image and the avatar row both open the same option dialog. The gender and
        // identity rows share ModifyGenderActivity and differ only in the titleName passed to it.
        switch (view.getId()) {

            case R.id.login1_back:
                finish();
                break;
            case R.id.av_memberinfo:
                optionDialog.show();
                break;

            case R.id.rl_memberinfo_brithday:
                showBirthdayPicker();
                break;

            case R.id.rl_memberinfo_name:
                modifyName();
                break;

            case R.id.rl_memberinfo_gender:
                String modifyGender = "modifyGender";
                openModifyPage(modifyGender);
                break;
            case R.id.rl_memberinfo_identity:
                String identity = "modifyIdentity";
                openModifyPage(identity);
                break;
            case R.id.rl_memberinfo_avater:
                optionDialog.show();
                break;
            // Routes to modifyPhone, which picks between linking a phone and resetting the
            // password.
            case R.id.rl_memberinfo_cipher:
                // 验证手机号或者修改密码
                modifyPhone();
                break;
            case R.id.rl_memberinfo_logout:
                showLogoutDialog();
                break;
            default:
                break;

        }
    }


    /**
     * Date wheel limited to 1900-01-01 through 2110-12-31 and opening on 2018-09-20, whatever the
     * label shows. Tapping outside dismisses it without a change.
     */
    private void showBirthdayPicker() {
        cn.qqtheme.framework.picker.DatePicker picker = new cn.qqtheme.framework.picker.DatePicker(this);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setTopPadding(cn.qqtheme.framework.util.ConvertUtils.toPx(this, 10.0F));
        picker.setRangeEnd(2110, 12, 31);
        picker.setRangeStart(1900, 1, 1);
        picker.setSelectedItem(2018, 9, 20);
        picker.setResetWhileWheel(false);
        picker.setOnDatePickListener(new cn.qqtheme.framework.picker.DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String date) {
                // Builds "year-month-date" from the strings the picker supplies, in whatever
                // padding the picker uses.
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(year);
                stringBuilder.append("-");
                stringBuilder.append(month);
                stringBuilder.append("-");
                stringBuilder.append(date);

                String selectDate = stringBuilder.toString();
                DeliverUpdateUser deliverUpdateUser = new DeliverUpdateUser();
                deliverUpdateUser.setBirthday(selectDate);

                // 当更新生日时，传递-1标记性别和身份类型都不做修改
                deliverUpdateUser.setSex(-1);
                deliverUpdateUser.setIdentityType(-1);
                memberInfoModel.updateUser(deliverUpdateUser, "MemberInfoActivity", updateUserListener);
                // The label is updated right away rather than in updateUserListener. The success
                // or failure toast comes later, and onDestroy saves whatever the label then shows.
                birthdayView.setText(selectDate);
            }
        });
        picker.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from the edit screens, all started with request code 0. The result code tells
        // which screen answered: 100 phone, 200 gender, 300 name, 400 identity. A blank value
        // leaves the label unchanged.
        if (requestCode == 0 && data != null) {
            Bundle extras = data.getExtras();
            if (extras != null) {
                switch (resultCode) {
                    case 100:
                        String modifyPhone = (String) extras.get("modifyPhone");
                        if (!StringUtils2.isBlank(modifyPhone)) {
                            phoneView.setText(modifyPhone);
                        }
                        break;
                    case 200:
                        String modifyGender = (String) extras.get("modifyGender");
                        if (!StringUtils2.isBlank(modifyGender)) {
                            genderView.setText(modifyGender);
                        }
                        break;
                    case 300:
                        String modifyName = (String) extras.get("name");
                        Base base = (Base) extras.getSerializable("Base");
                        if (base != null) {
                            // Here the upgrade dialog is shown whenever a Base object is returned,
                            // without the getIsUpgrade check that updateUserListener makes.
                            UpgradeDialogHelper.showUpgradeDialog(mContext, base);
                        }
                        if (!StringUtils2.isBlank(modifyName)) {
                            nameView.setText(modifyName);
                        }
                        break;
                    case 400:
                        String modifyIdentity = (String) extras.get("modifyGender");
                        if (!StringUtils2.isBlank(modifyIdentity)) {
                            identityView.setText(modifyIdentity);
                        }
                        break;
                    default:
                        break;
                }
            }
        }

        // Checked separately from the block above, so a picture result is handled only when it
        // reports RESULT_OK.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    ArrayList<LocalMedia> selectList = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() > 0) {
                        // Only the first chosen image is used. Its compressed file is shown as a
                        // preview at once, before the upload finishes.
                        LocalMedia media = selectList.get(0);
                        ImageLoader.loadWithDface(this, media.getCompressPath(), avatarView);
                        uploadHeaderImage(media);
                    }
                    break;
                default:
                    break;
            }
        }

    }


    /**
     * Called on the main thread by EventBus for AssociatedPhoneEvent. Type 5 matches the type that
     * modifyPhone passes to AssociatedPhoneActivity. It then opens the password screen and closes
     * this one, the same as modifyPhone's else branch.
     */
    public void onEventMainThread(AssociatedPhoneEvent event) {
        if (event == null) {
            return;
        }
        int type = event.getType();
        if (5 == type) {
            Intent retrieveIntent = new Intent(mContext, RetrievePassword.class);
            retrieveIntent.putExtra("PasswordService", 0);
            startActivity(retrieveIntent);
            finish();
        }
    }

    /**
     * 更新头像
     */
    private void uploadHeaderImage(LocalMedia media) {
        showWaitDialog("正在修改头像...");
        // First of two server steps: upload the file, then save the returned path as the avatar in
        // updateAvatar. Each step shows its own wait dialog.
        File imgFile = UploadImgModel.createImgFile(media);
        uploadImgModel.uploadHeaderImg(imgFile, uploadImgListener);
    }

    /**
     * Sends the new avatar path through the same update call the birthday picker uses.
     * updateUserListener hides the wait dialog shown here.
     */
    protected void updateAvatar(String url) {
        showWaitDialog("正在修改头像...");
        DeliverUpdateUser deliverUpdateUser = new DeliverUpdateUser();
        deliverUpdateUser.setAvatar(url);

        // 当更新头像的时候传递-1标记性别和身份不做处理
        deliverUpdateUser.setSex(-1);
        deliverUpdateUser.setIdentityType(-1);
        memberInfoModel.updateUser(deliverUpdateUser, "MemberInfoActivity", updateUserListener);
    }

    private UploadImgModel.UploadImgListener uploadImgListener = new UploadImgModel.UploadImgListener() {
        @Override
        public void uploadImgSuccess(String imgPath, String data) {
            // The upload's wait dialog is hidden first because updateAvatar shows a new one.
            // saveAvatarUrl must run before updateAvatar because it sets the avatarUrl passed on.
            hideWaitDialog();
            saveAvatarUrl(data);
            updateAvatar(avatarUrl);
        }

        @Override
        public void uploadImgFailure() {
            // The local preview loaded in onActivityResult stays on screen after a failed upload.
            hideWaitDialog();
            ToastUtil.showFailToast(mContext, "修改失败，请稍后重试！");
        }
    };

    private MemberInfoModel.UpdateUserListener updateUserListener = new MemberInfoModel.UpdateUserListener() {
        @Override
        public void updateUserSuccess(Base base) {
            hideWaitDialog();
            ToastUtil.showExperienceToast(mContext, "修改成功！", base);
            // Posted after every successful update, including birthday-only changes, not just
            // avatar changes.
            EventBus.getDefault().post(new ModifyUserHeaderSuccessEvent());
            if (base.getIsUpgrade() == 1) {
                UpgradeDialogHelper.showUpgradeDialog(MemberInfoActivity.this, base);
            }
        }

        @Override
        public void updateUserFailure() {
            hideWaitDialog();
            ToastUtil.showFailToast(mContext, "修改失败，请稍后重试！");
        }
    };

    private void modifyName() {
        // Passes the current name shown on screen to the edit screen. Its answer arrives in
        // onActivityResult under request code 0 with result code 300.
        Intent modifyNameIntent = new Intent(mContext, ModifyNameActivity.class);
        modifyNameIntent.putExtra("name", nameView.getText().toString().trim());
        startActivityForResult(modifyNameIntent, 0);
    }

    private void openModifyPage(String titleName) {
        Intent modifyGenderIntent = new Intent(mContext, ModifyGenderActivity.class);
        if (titleName.equals("modifyGender")) {
            modifyGenderIntent.putExtra("gender", genderView.getText().toString().trim());
        } else if (titleName.equals("modifyIdentity")) {
            // The identity label is also sent under the "gender" key. Only titleName tells the
            // edit screen which field it is editing.
            modifyGenderIntent.putExtra("gender", identityView.getText().toString().trim());
        }
        modifyGenderIntent.putExtra("titleName", titleName);
        startActivityForResult(modifyGenderIntent, 0);
    }

    private void modifyPhone() {
        String phone = BaseApplication.getInstance().getLoginUser().getMobile();
        // A blank mobile, or one containing "hw", goes to AssociatedPhoneActivity with type 5.
        // That screen's event of type 5 later leads to the password screen through
        // onEventMainThread. Any other mobile goes straight to the password screen.
        if (StringUtils2.isBlank(phone) || phone.contains("hw")) {
            Intent associatedPhoneIntent = new Intent(mContext, AssociatedPhoneActivity.class);
            associatedPhoneIntent.putExtra("type", 5);
            startActivity(associatedPhoneIntent);
        } else {
            Intent retrieveIntent = new Intent(mContext, RetrievePassword.class);
            retrieveIntent.putExtra("PasswordService", 0);
            startActivity(retrieveIntent);
            finish();
        }

    }

    private void showLogoutDialog() {
        DeleteSubjectDialog dialog = new DeleteSubjectDialog(mContext);
        dialog.setTexts("你确定要退出账户吗？", "取消", "确定");
        dialog.setEnsureTextColor(R.color.black);
        dialog.setCancelTextColor(R.color.y_bg_main_blue);
        dialog.setCancelBackgroundResource(R.drawable.shape_big_white_blue);
        dialog.setEnsureBackgroundResource(R.drawable.shape_big_white_black);
        dialog.setCancelListener(new DeleteSubjectDialog.CancelListener() {
            @Override
            public void bindRight() {

                int userHwType = BaseApplication.getInstance().getLoginUser().getHw_type();

                // 当用户之前登录使用华为登录时退出账户需要做处理
                if (userHwType == 1) {
                    // 处理退华为账户需要的逻辑
                    signOutHuawei();
                }

                // 请求退出账户
                requestLogout();
            }
        });
        dialog.show();
    }

    /**
     * 退出华为登录
     */
    private void signOutHuawei() {
        HMSAgent.Hwid.signOut(new SignOutHandler() {
            @Override
            public void onResult(int resultCode, SignOutResult signOutResult) {
                // Only a result code of 0 with a result object counts as success. Either way the
                // result is only logged, and logout continues.
                if (resultCode == 0 && signOutResult != null) {
                    Log.i("MemberInfoActivity", "退出登录成功");
                } else {
                    Log.i("MemberInfoActivity", "退出登录失败");
                }
            }
        });
    }

    /**
     * 请求退出
     */
    private void requestLogout() {
        showWaitDialog("正在退出...");
        HttpParamsMap params = new HttpParamsMap();
        // The server identifies the session by uid together with cybevel_token.
        params.put("uid", String.valueOf((BaseApplication.getInstance().getUserId())));
        params.put("cybevel_token", BaseApplication.getInstance().getLoginUser().getCybevel_token());
        // The response body and errors are ignored. Local sign-out is driven from onAfter, so
        // onLogoutFinished runs once the request completes.
        HttpClient.request(ApiUrls.signinAppSignoutUrl, params, new HttpClient.ResponseListener<Base>() {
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

    /**
     * 退出登录
     */
    private void onLogoutFinished() {
        // Clears shared Weibo data, logs out in the app, ends the Umeng profile and closes the
        // screen. Closing triggers onDestroy, which may still save the labels into whatever login
        // user then exists.
        hideWaitDialog();
        ShareWeibo.clear(this);
        BaseApplication.getInstance().logout();
        MobclickAgent.onProfileSignOff();
        finish();
    }


    private void saveUser() {
        updateLocalUser();
    }

    /**
     * Copies what the labels currently show back into the saved user. Sex becomes 1 when the
     * label reads "男" and 0 when it reads "女"; any other text, including the prompt, becomes -1
     * (unset). The avatar is kept unless a new URL was set on this screen.
     */
    private void updateLocalUser() {
        // Nothing is saved when there is no login user. Identity and introduction are not copied
        // back from their labels.
        User user = BaseApplication.getInstance().getLoginUser();
        if (user != null) {
            user.setNick_name(nameView.getText().toString().trim());
            // The "请选择" prompt is saved as the unset birthday "1111-11-11", not as a date.
            user.setBirthday("请选择".equals(birthdayView.getText().toString().trim()) ? "1111-11-11" : birthdayView.getText().toString().trim());
            user.setMobile(phoneView.getText().toString().trim());
            if (!StringUtils2.isBlank(avatarUrl)) {
                user.setAvatar(avatarUrl);
            }
            user.setSex("男".equals(genderView.getText().toString().trim()) ? 1 : "女".equals(genderView.getText().toString().trim()) ? 0 : -1);
            BaseApplication.getInstance().saveUser(user);
        }
    }

    /**
     * Builds two forms of the uploaded file's path from ApiUrls parts plus the server's data
     * value. The full URL, including baseUrl, goes to preferences under "dataImagUrl". The form
     * without baseUrl becomes avatarUrl, which is then sent to the server and saved on close.
     */
    private void saveAvatarUrl(String data) {
        String fullPath = ApiUrls.baseUrl + ApiUrls.wxReviewUrl + ApiUrls.pathQueryParam + data;
        String urlPath = ApiUrls.wxReviewUrl + ApiUrls.pathQueryParam + data;
        avatarUrl = urlPath;
        SpUtil.putString(mContext, "dataImagUrl", fullPath);
    }

    /**
     * 获取上个页面的type值
     */
    public void restoreOrder() {
        type = getIntent().getIntExtra("type", defaultType);
    }

}
