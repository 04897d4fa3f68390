/*
 * Runs a screen where the user asks for an SMS verification code and then submits it, before
 * moving on to SetPassword. It has two modes: retrieval (serviceType 1, where the phone number is
 * typed in) and setting (any other value, where the logged-in user's number is used). The
 * send-code tap goes to model.verifyCode, then verifyPhoneBean, which on 10002 calls getPhoneCode;
 * getPhoneCodeSuccess then starts a 60-second countdown. The submit tap goes through validateInput
 * and checkCode to model.checkValidCode, and response opens SetPassword on state 1. The fields
 * serviceType, codeType, account and mobileValid are shared across these steps.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.blankj.utilcode.util.RegexUtils;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.databinding.ActivitySiginBinding;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.VerifyBean;
import com.cybevel.cloudinstitute.model.ForgetAndRegisterModel;
import com.cybevel.cloudinstitute.util.analysis.VideoTracker;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.view.TitleBar;
import com.cybevel.cloudinstitute2.util.SimpleTextWatcher;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ScreenUtils;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.NetworkUtils2;
import com.cybevel.cloudinstitute2.util.KeyboardUtils2;
import com.cybevel.cloudinstitute2.util.SpUtil;
import com.cybevel.cloudinstitute2.view.dialog.LoadingDialog;
import com.cybevel.cloudinstitute2.view.dialog.WaitDialog;
import com.umeng.analytics.MobclickAgent;

/**
 * 找回密码界面
 */

public class RetrievePassword extends DataBindingBaseActivity<ActivitySiginBinding> implements ForgetAndRegisterModel.ForgetGetCodeInter, ForgetAndRegisterModel.RegistInter, ForgetAndRegisterModel.VerifyPhoneListener {
    /**
     * Replaced by a fresh timer on each successful code request; resetTimerCount restarts
     * whichever timer was created last, and does nothing before the first one.
     */
    private CodeCountDownTimer countDownTimer;
    /**
     * Created in initModel before anything else runs; its results come back through this
     * activity's verifyPhoneBean, getPhoneCodeSuccess, dismissProgress, resetTimerCount and
     * response methods.
     */
    private ForgetAndRegisterModel model;
    /**
     * Shown only while a code is being requested. It is closed by the error branches of
     * verifyPhoneBean or by dismissProgress, and is separate from the waitDialog that submit shows
     * and response closes.
     */
    private WaitDialog loadingDialog;
    /**
     * The phone number sent with requests. sendVerifyCode and submit both overwrite it, from the
     * input in retrieval mode or from the logged-in user otherwise, and response passes it on to
     * SetPassword.
     */
    private String account;
    /**
     * Holds the typed verification code, not a password; it is read from the numeric code field.
     */
    private String password;
    /**
     * 1 means retrieval and any other value means setting; it stays 1 when the activity has no
     * intent.
     */
    private int serviceType = 1;
    private HttpParamsMap params = new HttpParamsMap();
    /**
     * Sent as the code type with verifyCode, getPhoneCode and checkValidCode; applyServiceType
     * switches it between 1 and 5.
     */
    private int codeType = 1;
    /**
     * Gates sendVerifyCode. It is set by initView from the stored number and recomputed by
     * phoneWatcher after every edit of the phone field.
     */
    private boolean mobileValid;

    /**
     * Supplies the layout resource the base activity binds to; initView hides the parts of it this
     * screen does not use.
     */
    @Override
    protected int getActivityName() {
        return R.layout.activity_sigin;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initModel();
        initIntent();
        initView();
        initListeners();
    }

    /**
     * Every click goes to onClick. The code field's own click listener exists only to report a
     * tracking event.
     */
    private void initListeners() {
        binding.tvSendCode.setOnClickListener(this);
        binding.btnLogin.setOnClickListener(this);
        binding.ivClearUsername.setOnClickListener(this);
        binding.ivClearPassword.setOnClickListener(this);
        binding.secondaryAction.setOnClickListener(this);
        binding.signInSwitch.setOnClickListener(this);
        binding.otherAction.setOnClickListener(this);
        binding.etUsername.addTextChangedListener(phoneWatcher);
        binding.etPassword.addTextChangedListener(passwordWatcher);
        binding.etPassword.setOnClickListener(this);
    }

    private void initModel() {
        model = new ForgetAndRegisterModel(this);
    }

    /**
     * With no intent, applyServiceType is never called, so no length filters are set and codeType
     * keeps its default of 1.
     */
    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            //1.密码找回操作，其他为密码设置操作
            serviceType = intent.getIntExtra("PasswordService", 1);
            applyServiceType(serviceType);
        }
    }

    /**
     * Retrieval gets codeType 1 with 5/11-character limits; any other mode gets codeType 5 with
     * 20/30-character limits.
     */
    private void applyServiceType(int serviceType) {
        setInputFilters(serviceType);
        if (serviceType == 1) {
            binding.tvTitle.setText("");
            codeType = 1;
        } else {
            binding.tvTitle.setText("");
            codeType = 5;
        }
    }

    private void initView() {
        TitleBar titleBar = getTitleBar();
        titleBar.getIndexView().setImageDrawable(ResourceUtil.getDrawable(R.drawable.icon_login_close));
        titleBar.setOnMenuButtonListener(new TitleBar.OnIndexButtonListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        titleBar.setVisibility(View.GONE, View.GONE, View.GONE, View.GONE);
        binding.etUsername.setFocusable(true);
        binding.etUsername.setFocusableInTouchMode(true);
        binding.etUsername.requestFocus();
        binding.etUsername.findFocus();
        binding.signInTips.setVisibility(View.GONE);
        binding.layoutSignInExtra.setVisibility(View.GONE);
        // The verification code is typed with a numeric keyboard.
        binding.etPassword.setInputType(InputType.TYPE_CLASS_NUMBER);
        //初始化各个UI界面组件的显示属性
        binding.signInOptions.setVisibility(View.GONE);
        binding.signInFooter.setVisibility(View.GONE);
        binding.btnLogin.setText("");
        binding.signInSwitch.setVisibility(View.GONE);
        String userMobile = SpUtil.getString(this, "user_mobile");
        // The masked, read-only number is used only when a stored number exists, the user is
        // logged in and the screen is in setting mode; every other case takes the else branch.
        if (!StringUtils2.isBlank(userMobile) && BaseApplication.getInstance().isLoggedIn() && serviceType != 1) {
            // 已登录设置密码时显示打码后的手机号，且不可编辑；找回密码时手机号由输入框读取，照常显示
            if (!TextUtils.isEmpty(userMobile) && userMobile.length() > 6) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < userMobile.length(); i++) {
                    char c = userMobile.charAt(i);
                    if (i >= 3 && i <= 6) {
                        sb.append('*');
                    } else {
                        sb.append(c);
                    }
                }
                binding.etUsername.setText(sb.toString());
                binding.etUsername.setSelection(sb.toString().length());
                binding.ivClearUsername.setVisibility(View.GONE);
                binding.tvSendCode.setTextColor(ResourceUtil.getColor(R.color.black));
                // The masked text cannot be edited, and it is never sent. sendVerifyCode and
                // submit take the real number from the login user in this mode, so mobileValid can
                // be set directly.
                binding.etUsername.setFocusable(false);
                binding.etUsername.setFocusableInTouchMode(false);
                mobileValid = true;
            }
        } else {
            // A stored number is prefilled and treated as valid without any regex check; with none
            // stored, the send-code text stays grey and disabled in effect.
            if (!StringUtils2.isBlank(userMobile)) {
                binding.etUsername.setText(userMobile);
                binding.etUsername.setSelection(userMobile.length());
                binding.ivClearUsername.setVisibility(View.VISIBLE);
                binding.tvSendCode.setTextColor(ResourceUtil.getColor(R.color.black));
                mobileValid = true;
            } else {
                binding.ivClearUsername.setVisibility(View.GONE);
                binding.tvSendCode.setTextColor(ResourceUtil.getColor(R.color.c_grey_4));
                mobileValid = false;
            }
        }
        binding.layoutSignInExtra.setBackgroundResource(R.drawable.ellplise_login_gray);
        // Pressing the keyboard's done key submits directly, even while the next button is greyed
        // out and not clickable.
        binding.etPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submit();
                    return true;
                }
                return false;
            }
        });

        // When the keyboard opens, the content slides up by roughly the header's height, and it
        // slides back when the keyboard closes.
        KeyboardUtils2.setKeyboardListener(this, new KeyboardUtils2.KeyboardListener() {
            @Override
            public void onKeyboardShow() {
                shakeView(binding.llHeader, true);
            }

            @Override
            public void onKeyboardHide() {
                shakeView(binding.llHeader, false);
            }
        });

    }

    /**
     * The 5-character code limit matches the exact length 5 that updateNextButton requires, and
     * the 11-character phone limit matches its exact length 11 in retrieval mode.
     */
    public void setInputFilters(int type) {
        if (type == 1) {
            binding.etPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
            binding.etUsername.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        } else {
            binding.etPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            binding.etUsername.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                submit();
                break;
            case R.id.tv_send_code:
                sendVerifyCode();
                break;
            // Clearing either field greys out and disables the next button immediately. The
            // matching watcher then recomputes the button state from the remaining text.
            case R.id.iv_clear_username:
                binding.etUsername.setText("");
                binding.llUsername.setBackgroundResource(R.drawable.ellplise_login_gray);
                binding.btnLogin.setBackgroundResource(R.drawable.ellplise_login_button_gray);
                binding.btnLogin.setClickable(false);
                binding.ivClearUsername.setVisibility(View.GONE);
                break;
            case R.id.iv_clear_password:
                binding.etPassword.setText("");
                binding.llPassword.setBackgroundResource(R.drawable.ellplise_login_gray);
                binding.btnLogin.setBackgroundResource(R.drawable.ellplise_login_button_gray);
                binding.btnLogin.setClickable(false);
                binding.ivClearPassword.setVisibility(View.GONE);
                break;
            // Taps on the input fields only report tracking events; the phone field reports only
            // in retrieval mode.
            case R.id.et_username:
                if (serviceType == 1) {
                    VideoTracker.reportEvent("bkt_retrievethepassword_mobilephonenumberinputbox_click");
                }
                break;
            case R.id.et_password:
                if (serviceType == 1) {
                    VideoTracker.reportEvent("bkt_retrievethepassword_verifyingcodeinputbox_click");
                } else {
                    VideoTracker.reportEvent("bkt_settingtheloginpassword_verifyingcodeinputbox_click");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reports the tap, then fills account and password, checks the network and the input, and
     * sends the check request. The request is skipped if the network is down or validation fails.
     */
    private void submit() {
        if (serviceType == 1) {
            VideoTracker.reportEvent("bkt_retrievethepassword_nextstepbutton_click");
        } else {
            VideoTracker.reportEvent("bkt_settingtheloginpassword_nextstepbutton_click");
        }
        if (serviceType == 1) {
            account = binding.etUsername.getText().toString().trim();
        } else {
            account = BaseApplication.getInstance().getLoginUser().getMobile();
        }
        password = binding.etPassword.getText().toString().trim();
        if (!NetworkUtils2.isNetworkAvailable()) {
            ToastUtil.showToastById(activity, R.string.tip_no_internet);
        } else {
            // validateInput reads the fields, not account. In setting mode the masked text passes
            // because its phone-format checks apply only when serviceType is 1; only the empty
            // check still applies.
            if (validateInput()) {
                if (!StringUtils2.isBlank(account)) {
                    params.put("account", account);
                }
                if (!StringUtils2.isBlank(password)) {
                    params.put("password", password);
                }
                // Stays open until response calls hideWaitDialog, whatever the returned state.
                waitDialog = LoadingDialog.create(this, "");
                waitDialog.show();
                checkCode(params);
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure, and each failure marks its field red. The
     * order is: empty phone, the simple mobile check (retrieval only), empty code, then the exact
     * mobile check (retrieval only).
     */
    public boolean validateInput() {
        String phone = binding.etUsername.getText().toString().trim();
        String password = binding.etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            binding.tvUsernameError.setVisibility(View.VISIBLE);
            binding.tvUsernameError.setText("手机号不能为空");
            binding.llUsername.setBackgroundResource(R.drawable.ellplise_login_red);
            return false;
        } else if (serviceType == 1 && !RegexUtils.isMobileSimple(phone)) {
            binding.tvUsernameError.setVisibility(View.VISIBLE);
            binding.tvUsernameError.setText("");
            binding.llUsername.setBackgroundResource(R.drawable.ellplise_login_red);
            return false;
        } else if (TextUtils.isEmpty(password)) {
            ToastUtil.showCustomToast(activity, "验证码不能为空!");
            binding.llPassword.setBackgroundResource(R.drawable.ellplise_login_red);
            binding.etPassword.requestFocus();
            return false;
        } else if (!StringUtils2.isBlank(phone) && serviceType == 1) {
            if (!RegexUtils.isMobileExact(phone)) {
                ToastUtil.showCustomToast(activity, "请输入正确的手机号");
                binding.tvUsernameError.setText("");
                binding.llUsername.setBackgroundResource(R.drawable.ellplise_login_red);
                return false;
            } else {
                return true;
            }
        }
        return true;
    }

    /**
     * onTextChanged toggles the clear icon and refreshes the next button. afterTextChanged sets
     * the error label, border colour, send-code colour and mobileValid according to the length: 0,
     * 1 to 10, or 11 and more.
     */
    private final TextWatcher phoneWatcher = new SimpleTextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            boolean isEmpty = TextUtils.isEmpty(s);
            if (serviceType == 1) {
                binding.ivClearUsername.setVisibility(isEmpty ? View.INVISIBLE : View.VISIBLE);
            } else {
                binding.ivClearUsername.setVisibility(View.GONE);
            }
            updateNextButton();
        }

        @Override
        public void afterTextChanged(Editable editable) {
            super.afterTextChanged(editable);
            if (editable.length() < 1) {
                binding.llUsername.setBackgroundResource(R.drawable.ellplise_login_gray);
                binding.tvUsernameError.setVisibility(View.INVISIBLE);
                mobileValid = false;
                binding.tvSendCode.setTextColor(ResourceUtil.getColor(R.color.c_grey_4));
            } else if (editable.length() >= 1 && editable.length() < 11) {
                // Partial input is checked only for a leading '1'. mobileValid stays false until
                // at least 11 characters are typed.
                if (editable.charAt(0) != '1') {
                    binding.tvUsernameError.setVisibility(View.VISIBLE);
                    binding.tvUsernameError.setText("");
                    binding.llUsername.setBackgroundResource(R.drawable.ellplise_login_red);
                } else {
                    binding.tvUsernameError.setVisibility(View.INVISIBLE);
                    binding.llUsername.setBackgroundResource(R.drawable.ellplise_login_gray);
                }
                mobileValid = false;
                binding.tvSendCode.setTextColor(ResourceUtil.getColor(R.color.c_grey_4));
            } else if (editable.length() >= 11) {
                if (!RegexUtils.isMobileExact(editable)) {
                    binding.tvUsernameError.setVisibility(View.VISIBLE);
                    binding.tvUsernameError.setText("");
                    mobileValid = false;
                    binding.tvSendCode.setTextColor(ResourceUtil.getColor(R.color.c_grey_4));
                    binding.llUsername.setBackgroundResource(R.drawable.ellplise_login_red);
                } else {
                    binding.tvUsernameError.setVisibility(View.INVISIBLE);
                    binding.tvSendCode.setTextColor(ResourceUtil.getColor(R.color.black));
                    mobileValid = true;
                    binding.llUsername.setBackgroundResource(R.drawable.ellplise_login_gray);
                }
            } else {
                binding.llUsername.setBackgroundResource(R.drawable.ellplise_login_gray);
            }
        }

    };

    /**
     * Emptying the code field also clears its red border and error label, which the validation and
     * response failures may have set.
     */
    private final TextWatcher passwordWatcher = new SimpleTextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            boolean isEmpty = TextUtils.isEmpty(s);
            binding.ivClearPassword.setVisibility(isEmpty ? View.INVISIBLE : View.VISIBLE);
            if (isEmpty) {
                binding.llPassword.setBackgroundResource(R.drawable.ellplise_login_gray);
                binding.tvPasswordError.setVisibility(View.INVISIBLE);
            }
            updateNextButton();
        }
    };

    /**
     * The button is enabled only when the code is exactly 5 characters and the phone field is
     * exactly 11 characters in retrieval mode, or non-blank in setting mode. Only lengths are
     * checked, not format. For example, phone 13812345678 with code 12345 turns orange and
     * clickable, while code 1234 stays grey.
     */
    private void updateNextButton() {
        String password = binding.etPassword.getText().toString().trim();
        String phone = binding.etUsername.getText().toString().trim();
        if (serviceType == 1) {
            if (!StringUtils2.isBlank(phone) && phone.length() == 11) {
                if (!StringUtils2.isBlank(password) && password.length() == 5) {
                    binding.btnLogin.setBackground(ResourceUtil.getDrawable(R.drawable.ellplise_login_button_orange));
                    binding.btnLogin.setClickable(true);
                    binding.btnLogin.setTextColor(ResourceUtil.getColor(R.color.white));
                } else {
                    binding.btnLogin.setBackground(ResourceUtil.getDrawable(R.drawable.ellplise_login_button_gray));
                    binding.btnLogin.setClickable(false);
                    binding.btnLogin.setTextColor(ResourceUtil.getColor(R.color.black));
                }
            } else {
                binding.btnLogin.setBackground(ResourceUtil.getDrawable(R.drawable.ellplise_login_button_gray));
                binding.btnLogin.setClickable(false);
                binding.btnLogin.setTextColor(ResourceUtil.getColor(R.color.black));
            }
        } else {
            if (!StringUtils2.isBlank(phone)) {
                if (!StringUtils2.isBlank(password) && password.length() == 5) {
                    binding.btnLogin.setBackground(ResourceUtil.getDrawable(R.drawable.ellplise_login_button_orange));
                    binding.btnLogin.setTextColor(ResourceUtil.getColor(R.color.white));
                    binding.btnLogin.setClickable(true);
                } else {
                    binding.btnLogin.setTextColor(ResourceUtil.getColor(R.color.black));
                    binding.btnLogin.setBackground(ResourceUtil.getDrawable(R.drawable.ellplise_login_button_gray));
                    binding.btnLogin.setClickable(false);
                }
            } else {
                binding.btnLogin.setTextColor(ResourceUtil.getColor(R.color.black));
                binding.btnLogin.setBackground(ResourceUtil.getDrawable(R.drawable.ellplise_login_button_gray));
                binding.btnLogin.setClickable(false);
            }
        }
    }

    /**
     * First asks the model to check the phone's status. The SMS itself is requested later, in
     * verifyPhoneBean, when that check returns 10002.
     */
    private void sendVerifyCode() {
        if (serviceType == 1) {
            VideoTracker.reportEvent("bkt_retrievethepassword_sendauthenticationcode_click");
        } else {
            VideoTracker.reportEvent("bkt_settingtheloginpassword_sendauthenticationcode_click");
        }
        if (mobileValid) {
            binding.tvUsernameError.setVisibility(View.INVISIBLE);
            if (serviceType == 1) {
                account = binding.etUsername.getText().toString().trim();
            } else {
                account = BaseApplication.getInstance().getLoginUser().getMobile();
            }
            // codeType is sent as a string here but as an int to getPhoneCode and checkValidCode.
            model.verifyCode(String.valueOf(codeType), account, "", this);
            MobclickAgent.onEvent(activity, "action_get_smscode", "");
            loadingDialog = LoadingDialog.create(this, "");
            loadingDialog.show();
        } else {
            binding.tvUsernameError.setVisibility(View.VISIBLE);
            binding.tvUsernameError.setText("");
        }
    }

    /**
     * Maps the status code to a result. -1 and 0 show a generic error, 1 means the number is not
     * registered, 10002 goes on to request the SMS with the returned key, and 10003 is a format
     * error. On 10002 the loading dialog stays open, and in this class only dismissProgress closes
     * it on that path. A null bean changes nothing.
     */
    @Override
    public void verifyPhoneBean(VerifyBean bean) {
        if (bean != null) {
            int code = bean.getCode();
            String data = bean.getKey();
            switch (code) {
                case -1:
                case 0:
                    if (null != loadingDialog && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    binding.tvPasswordError.setVisibility(View.VISIBLE);
                    binding.tvPasswordError.setText("");
                    break;
                case 1:
                    if (null != loadingDialog && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    binding.tvPasswordError.setVisibility(View.VISIBLE);
                    binding.tvPasswordError.setText("该手机号未注册!");
                    break;
                case 10002:
                    // If account is blank, no SMS request is made and the loading dialog stays
                    // open.
                    if (!StringUtils2.isBlank(account)) {
                        model.getPhoneCode(codeType, account, "", data, this);
                    }
                    break;
                case 10003:
                    if (null != loadingDialog && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    binding.tvPasswordError.setVisibility(View.VISIBLE);
                    binding.tvPasswordError.setText("手机号格式错误!");
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void getPhoneCodeSuccess(String msg, String key) {
        // Counts down 60 seconds in 1-second ticks; the timer's onTick keeps the send-code text
        // disabled until onFinish.
        countDownTimer = new CodeCountDownTimer(60 * 1000, 1000);
        countDownTimer.start();
    }

    @Override
    public void dismissProgress(boolean isDismiss) {
        if (isDismiss) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Cancelling and then starting again runs the full 60 seconds from the beginning; it does
     * nothing if no code has been sent yet.
     */
    @Override
    public void resetTimerCount(boolean isResetTimerCount) {
        if (isResetTimerCount) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer.start();
            }
        }
    }

    /**
     * Non-static, so it updates the activity's binding directly from its callbacks.
     */
    class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            binding.tvSendCode.setClickable(false);
            binding.tvSendCode.setTextColor(ResourceUtil.getColor(R.color.c_grey_4));
            // Integer division drops the fraction, so 45300 ms remaining shows 45.
            binding.tvSendCode.setText((millisUntilFinished / 1000) + "");
        }

        @Override
        public void onFinish() {
            // Restores the black, clickable send-code text, so another code can be requested.
            binding.tvSendCode.setTextColor(ResourceUtil.getColor(R.color.black));
            binding.tvSendCode.setText("");
            binding.tvSendCode.setClickable(true);
        }
    }

    /**
     * Sends account, the typed code and codeType to the model; the result arrives in response.
     */
    private void checkCode(HttpParamsMap params) {
        model.checkValidCode(account, password, codeType, this);
    }

    /**
     * 30006 means the code check failed and 30004 means the phone did not qualify. State 1 opens
     * SetPassword and finishes this screen, so back navigation does not return here. Each branch,
     * including the default toast, closes the wait dialog first.
     */
    @Override
    public void response(int state) {
        switch (state) {
            // 验证码校验失败
            case 30006:
                hideWaitDialog();
                binding.tvPasswordError.setVisibility(View.VISIBLE);
                binding.tvPasswordError.setText("");
                break;
            //手机号不满足
            case 30004:
                hideWaitDialog();
                binding.tvUsernameError.setVisibility(View.VISIBLE);
                binding.tvUsernameError.setText("");
                break;
            // 验证码验证成功
            case 1:
                hideWaitDialog();
                Intent intent = new Intent(this, SetPassword.class);
                // 1.密码找回操作，其他为密码设置操作，参数默认为1
                intent.putExtra("PasswordService", serviceType);
                intent.putExtra("UserPhone", account);
                startActivity(intent);
                finish();
                break;
            default:
                hideWaitDialog();
                ToastUtil.showCustomToast(activity, "");
                break;
        }
    }

    /**
     * Slides the content by 6dp minus the given view's height. For example, a 200px header with
     * 6dp = 18px gives -182, so the content moves from 0 to -182 when shown and back to 0 when
     * hidden, over 100 ms. Each run starts from a fixed value, not from the current offset.
     */
    private void shakeView(final View view, final boolean isshow) {
        int windowHeight = view.getHeight();
        int screenHeight = ScreenUtils.dpToPx(6.0F);
        int height = -windowHeight + screenHeight;

        float[] values = null;
        if (isshow) {
            values = new float[]{0, height};
        } else {
            values = new float[]{height, 0};
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(binding.llContent, "translationY", values);
        animator.setDuration(100);
        animator.start();
    }
}
