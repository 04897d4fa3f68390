/*
 * Lets the user set a new login password, or recover a forgotten one, for the phone number passed
 * in the launching Intent. A TextWatcher on the password field keeps inputEmpty and passwordValid
 * up to date and recolours the save button. Tapping the button, or pressing Done on the keyboard,
 * sends the trimmed password to ForgetAndRegisterModel. When the model calls response with 1, the
 * screen runs the post-login steps: it stores the encrypted password, binds the push alias, saves
 * the cached categories, posts EventBus events and updates the user profile. It then finishes with
 * RESULT_OK.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.databinding.ActivitySetPasswordBinding;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.CategoryChild;
import com.cybevel.cloudinstitute.data.DeliverUpdateUser;
import com.cybevel.cloudinstitute.event.ChangedStateEvent;
import com.cybevel.cloudinstitute.event.ExamOverYearsRefreshEvent;
import com.cybevel.cloudinstitute.event.ExamPointEven;
import com.cybevel.cloudinstitute.event.ExamPointRefreshEvent;
import com.cybevel.cloudinstitute.event.LoginSuccessEvent;
import com.cybevel.cloudinstitute.event.UpdateExamPointHeaderEvent;
import com.cybevel.cloudinstitute.event.WebViewRefreshEvent;
import com.cybevel.cloudinstitute.model.ForgetAndRegisterModel;
import com.cybevel.cloudinstitute.model.MemberInfoModel;
import com.cybevel.cloudinstitute.model.SaveUsuallyModel;
import com.cybevel.cloudinstitute.model.UMAliasAndTagModel;
import com.cybevel.cloudinstitute.util.cache.CacheManager;
import com.cybevel.cloudinstitute.util.analysis.VideoTracker;
import com.cybevel.cloudinstitute.util.ActivityNavigator;
import com.cybevel.cloudinstitute.view.TitleBar;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.util.DesUtil;
import com.cybevel.cloudinstitute2.util.SimpleTextWatcher;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ScreenUtils;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.NetworkUtils2;
import com.cybevel.cloudinstitute2.util.KeyboardUtils2;
import com.cybevel.cloudinstitute2.util.SpUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 设置，找回密码界面
 */

public class SetPassword extends DataBindingBaseActivity<ActivitySetPasswordBinding> implements ForgetAndRegisterModel.RegistInter, MemberInfoModel.UpdateUserListener, SaveUsuallyModel.SaveUsuallyListener {
    /**
     * Mode value read from the "PasswordService" extra. Other code in this class also compares
     * against the literal 1 for the same mode.
     */
    private static final int TYPE_FIND_PASSWORD = 1;

    /**
     * Created in initModel before readIntent runs, so it exists before any submit can happen.
     */
    private ForgetAndRegisterModel model;
    /**
     * Any value other than TYPE_FIND_PASSWORD gets the "set login password" titles and analytics
     * events.
     */
    private int passwordType = TYPE_FIND_PASSWORD;
    /**
     * Read from the "UserPhone" extra; it is the account passed to the password request.
     */
    private String phone;
    private String password;
    //密码明文可见状态
    private boolean passwordVisible;
    /**
     * True once the field holds at least 6 characters. Both the Done key and updateSaveButton use
     * it to gate submission.
     */
    private boolean passwordValid;
    /**
     * Starts true so the first updateSaveButton call shows a gray, disabled button until text is
     * entered.
     */
    private boolean inputEmpty = true;

    /**
     * Every edit updates both flags and then the button. For example, "abcde" (5 chars) sets
     * passwordValid false and leaves the button gray. "abcdef" sets it true and turns the button
     * orange.
     */
    private final TextWatcher textWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            inputEmpty = TextUtils.isEmpty(s);
            binding.ivClearPassword.setVisibility(inputEmpty ? View.INVISIBLE : View.VISIBLE);
            binding.ivDisplayPassword.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
        }

        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            //密码
            if (s.length() < 6) {
                passwordValid = false;
            } else {
                passwordValid = true;
            }
            updateSaveButton();
        }
    };

    @Override
    protected int getActivityName() {
        return R.layout.activity_setpassword;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the model must exist and passwordType and phone must be read before the
        // title bar and listeners can trigger a submit.
        super.onCreate(savedInstanceState);
        initModel();
        readIntent();
        initTitleBar();
        setListeners();
    }

    private void setListeners() {
        binding.ivClearPassword.setOnClickListener(this);
        binding.ivDisplayPassword.setOnClickListener(this);
        binding.btnLogin.setOnClickListener(this);
        binding.etPassword.addTextChangedListener(textWatcher);
        binding.etPassword.setOnClickListener(this);
    }

    private void setTitleByType(int type) {
        if (type == TYPE_FIND_PASSWORD) {
            binding.tvTitle.setText("找回密码");
            binding.btnLogin.setText("保存新密码");
        } else {
            binding.tvTitle.setText("设置登录密码");
            binding.btnLogin.setText("保存密码");
        }
    }

    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // Falls back to find-password mode when the extra is missing.
            passwordType = intent.getIntExtra("PasswordService", TYPE_FIND_PASSWORD);
            phone = intent.getStringExtra("UserPhone");
            if (StringUtils2.isBlank(phone)) {
                // finish() only schedules the close, so the title below and the rest of onCreate
                // still run.
                finish();
            }
            setTitleByType(passwordType);
        }
    }

    private void initTitleBar() {
        TitleBar titleBar = getTitleBar();
        titleBar.getIndexView().setImageDrawable(ResourceUtil.getDrawable(R.drawable.icon_login_close));
        titleBar.setOnMenuButtonListener(new TitleBar.OnIndexButtonListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        titleBar.setVisibility(View.GONE, View.GONE, View.GONE, View.GONE);
        //获取焦点
        binding.etPassword.setFocusable(true);
        binding.etPassword.setFocusableInTouchMode(true);
        binding.etPassword.requestFocus();
        binding.etPassword.findFocus();
        // Limits input to 30 characters, so valid passwords are 6 to 30 characters long.
        binding.etPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        binding.etPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The Done action is always consumed, even when the password is too short. In that
                // case nothing is submitted and the keyboard action does nothing visible.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (passwordValid) {
                        submitPassword();
                    }
                    return true;
                }

                return false;
            }
        });
        // Calls animateSlide on the bottom layout whenever the soft keyboard shows or hides.
        KeyboardUtils2.setKeyboardListener(this, new KeyboardUtils2.KeyboardListener() {
            @Override
            public void onKeyboardShow() {
                animateSlide(binding.llBottom, true);
            }

            @Override
            public void onKeyboardHide() {
                animateSlide(binding.llBottom, false);
            }
        });
    }

    private void initModel() {
        model = new ForgetAndRegisterModel(this);
    }

    private void updateSaveButton() {
        if (inputEmpty || !passwordValid) {
            binding.btnLogin.setBackground(ResourceUtil.getDrawable(R.drawable.ellplise_login_button_gray));
            // Turning off clickability makes the gray button ignore taps, so onClick is not
            // reached for btn_login while the input is invalid.
            binding.btnLogin.setClickable(false);
        } else {
            binding.btnLogin.setBackground(ResourceUtil.getDrawable(R.drawable.ellplise_login_button_orange));
            binding.btnLogin.setClickable(true);
        }
    }

    private void submitPassword() {
        // 1 is TYPE_FIND_PASSWORD. The reported event name depends on the mode.
        if (passwordType == 1) {
            VideoTracker.reportEvent("bkt_retrievethepassword_cipherinputbox_click");
        } else {
            VideoTracker.reportEvent("bkt_settingtheloginpassword_savepasswordbutton_click");
        }
        password = binding.etPassword.getText().toString().trim();
        // An empty or all-whitespace password after trimming is dropped silently, with no toast.
        if (StringUtils2.isBlank(password))
            return;
        // With no network the user sees a toast, and no request is sent.
        if (!NetworkUtils2.isNetworkAvailable()) {
            ToastUtil.showToastById(activity, R.string.tip_no_internet);
            return;
        }
        requestPasswordReset();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.btn_login) {
            submitPassword();

        } else if (i == R.id.et_password) {
            if (passwordType == 1) {
                VideoTracker.reportEvent("bkt_retrievethepassword_cipherinputbox_click");
            } else {
                VideoTracker.reportEvent("bkt_settingtheloginpassword_cipherinputbox_click");
            }

        } else if (i == R.id.iv_clear_password) {
            binding.etPassword.getText().clear();
            binding.etPassword.requestFocus();

        } else if (i == R.id.iv_display_password) {
            // Toggles between plain and masked display, and swaps the eye icon to match
            // passwordVisible.
            if (!passwordVisible) {
                binding.etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                binding.ivDisplayPassword.setBackground(ResourceUtil.getDrawable(R.drawable.login_open_your_eyes));
                passwordVisible = true;

            } else {
                binding.etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                binding.ivDisplayPassword.setBackground(ResourceUtil.getDrawable(R.drawable.login_close_your_eyes));
                passwordVisible = false;

            }

            Editable editable = binding.etPassword.getText();
            if (editable instanceof Spannable) {
                // Puts the cursor back at the end of the text after the display mode changes.
                Selection.setSelection((Spannable) editable, editable.length());
            }

        }


    }

    private void requestPasswordReset() {
        // The result comes back asynchronously through response(int), since this activity is
        // passed as the RegistInter callback.
        model.retrievePassword(phone, password, 5, this);
    }

    @Override
    public void response(int result) {
        // Only a result of 1 is handled; any other value leaves the screen open with no feedback
        // from this method.
        if (result == 1) {
            // The password is saved to shared preferences under "userPassWordAccount", encrypted
            // with DesUtil, rather than as plain text.
            SpUtil.putString(this, "userPassWordAccount", DesUtil.encryptDes("DES_KEY_PLACEHOLDER", password));
            bindPushAlias();
            saveUsuallyData();
            postLoginEvents();
            updateUserInfo();
            MobclickAgent.onEvent(activity, "action_successfully_login", "登录成功");
            // postStateEvents may open the phone-association screen and calls finish itself.
            // finishWithResult then sets the RESULT_OK result and calls finish again.
            postStateEvents();

            hideWaitDialog();
            finishWithResult();
        }
    }

    private void bindPushAlias() {
        PushAgent mPushAgent = PushAgent.getInstance(activity);
        // The push alias is the current user id from BaseApplication, added under the "ALL" type.
        int userId = BaseApplication.getInstance().getUserId();
        UMAliasAndTagModel aliasAndTagModel = new UMAliasAndTagModel(mPushAgent);
        aliasAndTagModel.addAlias(String.valueOf(userId), "ALL");
    }

    private void finishWithResult() {
        Intent intent = new Intent();
        // The result carries BUNDLE_KEY_REQUEST_CODE set to 0, so the caller can read it along
        // with RESULT_OK.
        intent.putExtra("BUNDLE_KEY_REQUEST_CODE", 0);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void postStateEvents() {
        EventBus.getDefault().post(new ChangedStateEvent(9001));
        EventBus.getDefault().post(new WebViewRefreshEvent());
        String mobile = BaseApplication.getInstance().getLoginUser().getMobile();
        // A logged-in user with no mobile number on record is sent to the phone-association screen
        // before this one closes.
        if (StringUtils2.isBlank(mobile)) {
            ActivityNavigator.startAssociatedPhoneActivity(activity);
        }
        finish();
    }

    /**
     * Tells other screens that a login happened. The exam-point refresh and header events carry
     * login=true, and the exam-over-years refresh carries change code 10.
     */
    private void postLoginEvents() {
        EventBus.getDefault().post(new LoginSuccessEvent());
        ExamOverYearsRefreshEvent refreshEvent = new ExamOverYearsRefreshEvent();
        refreshEvent.setCategoryChangeCode(10);
        EventBus.getDefault().post(refreshEvent);
        ExamPointRefreshEvent examPointRefEvent = new ExamPointRefreshEvent();
        examPointRefEvent.setLogin(true);
        EventBus.getDefault().post(examPointRefEvent);
        UpdateExamPointHeaderEvent headerEvent = new UpdateExamPointHeaderEvent();
        headerEvent.setLogin(true);
        EventBus.getDefault().post(headerEvent);
        EventBus.getDefault().post(new ExamPointEven());
        EventBus.getDefault().post(new WebViewRefreshEvent());
    }

    private void saveUsuallyData() {
        SaveUsuallyModel model = new SaveUsuallyModel(this);
        // Each cached list, multi-select and single-select, is uploaded separately, and only if it
        // is present in the cache. The results arrive at the empty callbacks below, so failures
        // are ignored.
        ArrayList<CategoryChild> selectArr = (ArrayList<CategoryChild>) CacheManager.get(this).getAsObject("selectedCategoryList");
        if (selectArr != null) {
            model.saveUsually(selectArr, this);
        }

        ArrayList<CategoryChild> selectSingleArr = (ArrayList<CategoryChild>) CacheManager.get(this).getAsObject("selectedSingleCategory");
        if (selectSingleArr != null) {
            model.saveUsually(selectSingleArr, this);
        }
    }

    @Override
    public void saveUsuallySuccess() {

    }

    @Override
    public void saveUsuallyFailure() {

    }

    private void updateUserInfo() {
        MemberInfoModel model = new MemberInfoModel();
        DeliverUpdateUser deliver = new DeliverUpdateUser();
        // Identity type and sex are sent as -1. College and major names are copied from
        // preferences only when they are not blank.
        deliver.setIdentityType(-1);
        deliver.setSex(-1);
        String collegeName = SpUtil.getString(activity, "college_name");
        String majorName = SpUtil.getString(activity, "majorName");
        if (!StringUtils2.isBlank(collegeName))
            deliver.setCollegeName(collegeName);
        if (!StringUtils2.isBlank(majorName))
            deliver.setMajorName(majorName);

        model.updateUser(deliver, this);
    }

    @Override
    public void updateUserSuccess(Base base) {

    }

    @Override
    public void updateUserFailure() {

    }

    // 键盘弹出/收起时计算底部视图的位移区间
    private void animateSlide(final View bottomView, boolean appear) {
        // Gives the negative height of the bottom view plus 6dp. For example, a 100px view at a
        // density where 6dp equals 12px gives -88.
        int keyBoardHeight = -bottomView.getHeight() + ScreenUtils.dpToPx(6.0F);
        // When the keyboard shows, the range goes from 0 to the offset (0 to -88 in the example).
        // When it hides, the range runs the other way, from -88 back to 0.
        if (appear) {
            float[] values = new float[]{0F, keyBoardHeight};
        } else {
            float[] values = new float[]{keyBoardHeight, 0F};
        }
    }
}
