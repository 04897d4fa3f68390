/*
 * Runs a sign-in screen with two modes, picked by the "logintype" intent extra: 0 is phone number
 * plus SMS code, and 1 is account plus password. Switching modes relaunches the activity with the
 * other value. Text watchers check the input as it is typed and turn the login button on or off.
 * Sending a code goes in three steps: a verify request, then an SMS request using the returned
 * key, then a 60-second countdown. Logins that succeed through the models, WeChat, QQ or Huawei
 * sign-in store the user, start a background thread for the push alias, cached categories, refresh
 * events and member update, and finish with RESULT_OK. EventBus is registered in onCreate and
 * unregistered in onDestroy, and that window is when the SMS-error and WeChat-code events can
 * arrive.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.RegexUtils;
import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.hwid.handler.SignInHandler;
import com.huawei.hms.support.api.hwid.HuaweiId;
import com.huawei.hms.support.api.hwid.SignInHuaweiId;
import com.huawei.hms.support.api.hwid.SignInResult;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingHwBaseActivity;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.DeliverUpdateUser;
import com.cybevel.cloudinstitute.data.LoginData;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.data.VerifyBean;
import com.cybevel.cloudinstitute.databinding.ActivitySiginBinding;
import com.cybevel.cloudinstitute.event.ChangedStateEvent;
import com.cybevel.cloudinstitute.event.ExamOverYearsRefreshEvent;
import com.cybevel.cloudinstitute.event.ExamPointEven;
import com.cybevel.cloudinstitute.event.ExamPointRefreshEvent;
import com.cybevel.cloudinstitute.event.LoginSuccessEvent;
import com.cybevel.cloudinstitute.event.SMSErrorEvent;
import com.cybevel.cloudinstitute.event.UpdateExamPointHeaderEvent;
import com.cybevel.cloudinstitute.event.WebViewRefreshEvent;
import com.cybevel.cloudinstitute.model.ActivateModel;
import com.cybevel.cloudinstitute.model.ForgetAndRegisterModel;
import com.cybevel.cloudinstitute.model.LoginModel;
import com.cybevel.cloudinstitute.model.MemberInfoModel;
import com.cybevel.cloudinstitute.model.SaveUsuallyModel;
import com.cybevel.cloudinstitute.model.UMAliasAndTagModel;
import com.cybevel.cloudinstitute.model.UserInfoModel;
import com.cybevel.cloudinstitute.model.WxOAuthModel;
import com.cybevel.cloudinstitute.network.RequestManager;
import com.cybevel.cloudinstitute.util.ChannelUtil;
import com.cybevel.cloudinstitute.util.analysis.DownloadTracker;
import com.cybevel.cloudinstitute.util.cache.CacheManager;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.ActivityNavigator;
import com.cybevel.cloudinstitute.view.TitleBar;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.permission.PermissionDialogUtils;
import com.cybevel.cloudinstitute2.util.DesUtil;
import com.cybevel.cloudinstitute2.util.KeyboardUtils2;
import com.cybevel.cloudinstitute2.util.Logger;
import com.cybevel.cloudinstitute2.util.NetworkUtils2;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.ScreenUtils;
import com.cybevel.cloudinstitute2.util.SimpleTextWatcher;
import com.cybevel.cloudinstitute2.util.SpUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.view.dialog.LoadingDialog;
import com.cybevel.cloudinstitute2.view.dialog.WaitDialog;
import com.cybevel.yidian.event.StringValue;
import com.cybevel.yidian.login.WeixinLoginHelper;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录界面，
 * 1.快速登录
 * 2.账号密码登录
 */

public class SigInActivity extends DataBindingHwBaseActivity<ActivitySiginBinding> implements LoginModel.LoginListener,
                                                                            ForgetAndRegisterModel.ForgetGetCodeInter, ForgetAndRegisterModel.VerifyPhoneListener,
                                                                            ForgetAndRegisterModel.ShowInviteCodeListener, ForgetAndRegisterModel.RegistInter,
                                                                            SaveUsuallyModel.SaveUsuallyListener, WeixinLoginHelper.LoginCallback, MemberInfoModel.UpdateUserListener, ForgetAndRegisterModel.BindMobileListener {
    /**
     * Starts true. While it is true and a saved password was prefilled, the first keyboard show,
     * password-field tap or eye toggle in account mode wipes the field once and sets this false,
     * so later input is never wiped. The clear-password icon also sets it false.
     */
    private boolean passwordCleared = true; //是否清除
    /**
     * Tracks the eye toggle: true means the password is shown in plain text
     * (HideReturnsTransformationMethod), false means it is masked.
     */
    private boolean passwordVisible;
    /**
     * Gates sendVerifyCode. In quick-login mode phoneWatcher sets it true only for 11+ characters
     * that pass RegexUtils.isMobileSimple. initViews also sets it true whenever a stored mobile
     * exists, in either mode.
     */
    private boolean phoneValid;
    /**
     * Whether the invite code layout is expanded; flipped by each tv_forget_password tap in
     * quick-login mode.
     */
    private boolean inviteCodeVisible;
    /**
     * Read once from the intent. It never changes within an instance; the mode switch starts a
     * fresh activity instead.
     */
    private int loginType = 0;//0快速登录1账号密码登录
    /**
     * Decrypted from preferences in initViews on every start, but only shown in account mode. If
     * it is non-blank, the passwordCleared one-time wipe can happen.
     */
    private String savedPassword;//保存的密码
    /**
     * Reused across Huawei attempts; each attempt overwrites its "openId" entry.
     */
    private HttpParamsMap loginParams = new HttpParamsMap();
    /**
     * Reused across account/password attempts. attemptLogin puts account, password and channel
     * only after validation has passed.
     */
    private HttpParamsMap requestParams = new HttpParamsMap();
    /**
     * Loaded from the "isShowQQLogin" preference in onCreate. initViews shows tv_wechat_login only
     * when the value is exactly "1".
     */
    private String showQqLogin = "0";
    //倒计时
    private CodeCountDownTimer timer;
    /**
     * Created in initModels before any listener is attached. Every watcher, send-code and
     * invite-code call goes through it.
     */
    private ForgetAndRegisterModel forgetAndRegisterModel;
    //激活统计
    private ActivateModel mActivateModel;


    /**
     * Snapshot of the username field, taken in attemptLogin, in the quick-login submit and in
     * sendVerifyCode. handleLoginData and response later save it under "user_mobile".
     */
    private String mobile;
    /**
     * Assigned only in attemptLogin. handleLoginData encrypts it into preferences, and the Huawei
     * path copies it into the User object.
     */
    private String password;
    /**
     * Loading dialog for the send-code request, kept separate from the inherited waitDialog used
     * by login. It is dismissed by dismissProgress(true) or by the failing branches of
     * verifyPhoneBean.
     */
    private WaitDialog progressDialog;
    /**
     * Read from the invite field only when the login button is pressed in quick-login mode.
     * sendVerifyCode passes whatever value is stored here at that moment.
     */
    private String inviteCode;

    /**
     * Recreated and re-registered on every loginWithWechat call.
     */
    private IWXAPI wxApi;
    /**
     * A new helper is built for each non-blank WeChat code event.
     */
    private WeixinLoginHelper yidianHelper;
    //imei和Android_ID
    private String imei;
    /**
     * Filled only when the activation-report branch in handleLoginData or response runs.
     */
    private String androidId;
    //QQ登录
    private Tencent qqTencent;
    /**
     * Also given to Tencent.onActivityResultData in onActivityResult. It stays null until
     * loginWithQq has run once.
     */
    private QqLoginListener qqListener;
    /**
     * Static, so its value outlives this activity instance. When a QQ session is still valid,
     * loginWithQq uses it to choose between logout-then-login and logout only.
     */
    private static boolean qqLoginPending;
    /**
     * Access token from the QQ login response, later sent to WxOAuthModel.accessWxOAuth.
     */
    private String qqAccessToken;

    /**
     * 手机号输入监听器
     */
    private final TextWatcher phoneWatcher = new SimpleTextWatcher() {

        // Runs in both modes: shows the clear icon for non-empty text, then recomputes the login
        // button from both fields.
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            boolean empty = TextUtils.isEmpty(s);
            binding.ivClearUsername.setVisibility(empty ? View.GONE : View.VISIBLE);
            updateLoginButton();
        }

        // In quick-login mode, classifies the text by length. Empty gives neutral styling. One to
        // ten characters stay invalid and turn red only if the first digit is not '1'. Eleven or
        // more depend on the regex. Example: "2" turns red, "138" stays grey but invalid, and
        // "13800138000" becomes valid with a black send-code label if isMobileSimple accepts it.
        // Account mode only resets styling once the field is blank.
        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            String value = s.toString();
            if (loginType == 0) {
                if (s.length() < 1) {
                    binding.layoutUsername.setBackgroundResource(R.drawable.ellplise_login_gray);
                    binding.tvUsernameError.setVisibility(View.INVISIBLE);
                    phoneValid = false;
                    binding.tvSendCode.setTextColor(ResourceUtil.getColor(R.color.c_grey_4));
                } else if (s.length() >= 1 && s.length() < 11) {
                    // A partial number is flagged as soon as its first character is not '1',
                    // before it is complete.
                    if (s.charAt(0) != '1') {
                        binding.tvUsernameError.setVisibility(View.VISIBLE);
                        binding.tvUsernameError.setText("");
                        binding.layoutUsername.setBackgroundResource(R.drawable.ellplise_login_red);
                    } else {
                        binding.tvUsernameError.setVisibility(View.INVISIBLE);
                        binding.layoutUsername.setBackgroundResource(R.drawable.ellplise_login_gray);
                    }
                    phoneValid = false;
                    binding.tvSendCode.setTextColor(ResourceUtil.getColor(R.color.c_grey_4));
                } else if (s.length() >= 11) {
                    // The 11-character LengthFilter from applyInputFilters caps quick-login input,
                    // so this branch sees exactly 11 characters there.
                    if (!RegexUtils.isMobileSimple(s)) {
                        binding.tvUsernameError.setVisibility(View.VISIBLE);
                        binding.tvUsernameError.setText("");
                        phoneValid = false;
                        binding.tvSendCode.setTextColor(ResourceUtil.getColor(R.color.c_grey_4));
                        binding.layoutUsername.setBackgroundResource(R.drawable.ellplise_login_red);
                    } else {
                        binding.tvUsernameError.setVisibility(View.INVISIBLE);
                        binding.tvSendCode.setTextColor(ResourceUtil.getColor(R.color.black));
                        phoneValid = true;
                        binding.layoutUsername.setBackgroundResource(R.drawable.ellplise_login_gray);
                    }
                } else {
                    binding.layoutUsername.setBackgroundResource(R.drawable.ellplise_login_gray);
                }
            } else if (loginType == 1) {
                // In account mode, error styling set by a failed submit is only cleared here, once
                // the field is blanked.
                if (StringUtils2.isBlank(value)) {
                    binding.layoutUsername.setBackgroundResource(R.drawable.ellplise_login_gray);
                    binding.tvUsernameError.setVisibility(View.INVISIBLE);
                }
            }
        }
    };

    /**
     * Shows the clear icon for non-empty text, and the eye icon only in account mode. Clears red
     * error styling when the field empties, then recomputes the login button.
     */
    private final TextWatcher passwordWatcher = new SimpleTextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            boolean empty = TextUtils.isEmpty(s);
            binding.ivClearPassword.setVisibility(empty ? View.GONE : View.VISIBLE);
            if (loginType == 1) {
                // INVISIBLE rather than GONE, so the row keeps its width while the password is
                // empty.
                binding.ivDisplayPassword.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
            } else {
                binding.ivDisplayPassword.setVisibility(View.GONE);
            }
            if (empty) {
                binding.layoutPassword.setBackgroundResource(R.drawable.ellplise_login_gray);
                binding.tvPasswordError.setVisibility(View.INVISIBLE);
            }
            updateLoginButton();
        }
    };
    /**
     * Active only in quick-login mode. It shows the clear icon and sends one server check once the
     * code reaches 4 characters. Example: typing "ABCD" checks once, adding "E" sends nothing, and
     * deleting back to "ABC" resets inviteCodeChecked so the next 4-character value is checked
     * again.
     */
    private final TextWatcher inviteCodeWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            String value = s.toString();
            if (loginType == 0) {
                if (StringUtils2.isBlank(value)) {
                    binding.ivClearInviteCode.setVisibility(View.GONE);
                } else {
                    binding.ivClearInviteCode.setVisibility(View.VISIBLE);
                }
                if (s.length() < 4) {
                    binding.layoutInviteCode.setBackgroundResource(R.drawable.ellplise_login_gray);
                    binding.tvInviteCodeError.setVisibility(View.GONE);
                    // Re-arms the check whenever the code drops below 4 characters.
                    inviteCodeChecked = false;
                } else if (s.length() >= 4 && !inviteCodeChecked) {
                    // Called before the flag is set, with the full current text; the activity is
                    // passed as the listener.
                    forgetAndRegisterModel.checkExtendInviteCode(s.toString(), SigInActivity.this);
                    inviteCodeChecked = true;
                }
            }
        }
    };
    /**
     * A field, not a local, so it keeps its value between keystrokes; the invite watcher is its
     * only user.
     */
    private boolean inviteCodeChecked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Step order matters. Models must exist before loadInviteCodeVisibility. The intent mode
        // must be known before initViews picks the prefills. initViews fills text before
        // initListeners attaches the watchers, so the prefill does not fire them.
        super.onCreate(savedInstanceState);
        // The guard avoids registering twice with EventBus; onDestroy undoes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Must be read before initViews, which decides from it whether tv_wechat_login is visible.
        showQqLogin = SpUtil.getString(activity, "isShowQQLogin");
        initModels();
        initIntentData();
        initViews();
        initListeners();
        loadInviteCodeVisibility();
    }

    private void loadInviteCodeVisibility() {
        // The answer comes back later through showInviteCodeCallBack.
        forgetAndRegisterModel.showInviteCode(this);
    }

    private void initModels() {
        // Gets this activity as its constructor argument.
        forgetAndRegisterModel = new ForgetAndRegisterModel(this);
        mActivateModel = new ActivateModel();
    }

    private void initIntentData() {
        // Without the extra, the mode defaults to quick login (0). Mode views are set up only when
        // an intent is present.
        Intent intent = getIntent();
        if (intent != null) {
            loginType = intent.getIntExtra("logintype", 0);
            initLoginTypeViews();
        }
    }

    //设置输入最大长度
    public void applyInputFilters(int loginType) {
        // Quick login caps the code at 5 digits, matching updateLoginButton's exact-5 test, and
        // the phone at 11. Account mode allows a 30-character account and a 20-character password.
        // Any other mode value leaves the existing filters in place.
        if (loginType == 0) {
            binding.etPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
            binding.etUsername.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        } else if (loginType == 1) {
            binding.etPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            binding.etUsername.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        }
    }

    private void initLoginTypeViews() {
        // Filters are applied first, so the later prefill text in initViews is already
        // length-limited.
        applyInputFilters(loginType);
        SpannableString accountHint = null;
        SpannableString passwordHint = null;
        if (loginType == 0) {
            binding.tvLoginTitle.setText("");
            binding.tvForgetPassword.setText("");
            // Quick login uses number-only keyboards for phone, code and invite code, shows the
            // send-code row and hides the eye icon.
            binding.etUsername.setInputType(InputType.TYPE_CLASS_NUMBER);
            binding.etPassword.setInputType(InputType.TYPE_CLASS_NUMBER);
            binding.etInvitationCode.setInputType(InputType.TYPE_CLASS_NUMBER);
            binding.layoutSendCode.setVisibility(View.VISIBLE);
            binding.ivDisplayPassword.setVisibility(View.GONE);
            binding.tvQuickLogin.setText("");
            accountHint = new SpannableString("");
            passwordHint = new SpannableString("");
            ResourceUtil.setLeftDrawable(binding.etUsername, R.drawable.icon_login_phone);
            ResourceUtil.setTopDrawable(binding.tvQuickLogin, R.drawable.icon_login_account);
            ResourceUtil.setMargins2(binding.ivClearUsername, 0, 0, 0, 0);
            ResourceUtil.setMargins2(binding.ivClearPassword, 0, 0, ScreenUtils.dpToPx(17.0F), 0);
        } else if (loginType == 1) {
            binding.tvLoginTitle.setText("");
            // Account mode drops the number-only restriction because the account may be an email
            // address.
            binding.etUsername.setInputType(InputType.TYPE_TEXT_VARIATION_URI);
            binding.etInvitationCode.setInputType(InputType.TYPE_TEXT_VARIATION_URI);
            binding.etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_URI);
            // Re-applies masking after the input type change, so the password starts hidden with
            // the eye set to closed.
            binding.etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            binding.tvForgetPassword.setText("");
            accountHint = new SpannableString("");
            passwordHint = new SpannableString("");
            binding.layoutSendCode.setVisibility(View.GONE);
            binding.ivDisplayPassword.setVisibility(View.INVISIBLE);
            binding.tvQuickLogin.setText("");
            ResourceUtil.setLeftDrawable(binding.etUsername, R.drawable.icon_login_emial);
            ResourceUtil.setTopDrawable(binding.tvQuickLogin, R.drawable.icon_login_quick);
            ResourceUtil.setMargins2(binding.ivClearUsername, 0, 0, ScreenUtils.dpToPx(17.0F), 0);
            ResourceUtil.setMargins2(binding.ivClearPassword, 0, 0, ScreenUtils.dpToPx(10.0F), 0);
        }
        binding.etPassword.setHint(new SpannedString(accountHint));
        binding.etUsername.setHint(new SpannedString(passwordHint));
    }

    private void initViews() {
        TitleBar titleBar = getTitleBar();
        // Gives the title bar a close icon whose tap finishes the activity. The next call hides
        // all four title bar parts while the listener stays attached.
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
        // Puts the cursor in the username field when the screen opens.
        binding.etUsername.requestFocus();
        binding.etUsername.findFocus();
        //隐藏邀请码错误提示和邀请码布局
        binding.tvInviteCodeError.setVisibility(View.GONE);
        binding.layoutInviteCode.setVisibility(View.GONE);
        binding.btnLogin.setText("");
        //是否显示QQ登录
        if (!StringUtils2.isBlank(showQqLogin) && showQqLogin.equals("1")) {
            binding.tvWechatLogin.setVisibility(View.VISIBLE);
        } else {
            binding.tvWechatLogin.setVisibility(View.GONE);
        }


        // The watchers are not attached yet, so phoneValid, the clear icon and the send-code
        // colour are set here by hand for the prefilled number.
        final String mobile = SpUtil.getString(this, "user_mobile");
        // Decrypted with DesUtil and the same fixed key that handleLoginData uses to encrypt. The
        // result is only used in account mode.
        savedPassword = DesUtil.decryptDes("DES_KEY_PLACEHOLDER", SpUtil.getString(this, "userPassWordAccount"));
        if (!StringUtils2.isBlank(mobile)) {
            binding.ivClearUsername.setVisibility(View.VISIBLE);
            binding.etUsername.setText(mobile);
            binding.tvSendCode.setTextColor(ResourceUtil.getColor(R.color.black));
            phoneValid = true;
        } else {
            binding.ivClearUsername.setVisibility(View.GONE);
            binding.tvSendCode.setTextColor(ResourceUtil.getColor(R.color.c_grey_4));
            phoneValid = false;
        }
        // Prefills the saved password in account mode and shows its clear and eye icons.
        if (loginType == 1) {//帐号密码登录时显示保存的密码
            if (!StringUtils2.isBlank(savedPassword)) {
                binding.etPassword.setText(savedPassword);
                binding.ivClearPassword.setVisibility(View.VISIBLE);
                binding.ivDisplayPassword.setVisibility(View.VISIBLE);
            }
            // Enables the login button directly because updateLoginButton has not run yet: no
            // watcher was attached when the text was set.
            if (!StringUtils2.isBlank(savedPassword) && !StringUtils2.isBlank(mobile)) {
                binding.btnLogin.setBackground(ResourceUtil.getDrawable(R.drawable.shape_gradient_blue));
                binding.btnLogin.setTextColor(ResourceUtil.getColor(R.color.shape_text_color));
                binding.btnLogin.setClickable(true);
            }
        }

        // Moves the cursor to the end of any prefilled mobile number.
        binding.etUsername.setSelection(binding.etUsername.getText().length());
        binding.etPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int id, KeyEvent event) {
                // The keyboard's Done action on the password field submits through attemptLogin.
                // Other actions return false and are left to the default handling.
                if (id == EditorInfo.IME_ACTION_DONE) {
                    attemptLogin();
                    return true;
                }
                return false;
            }
        });
        // Slides the content up while the keyboard is open. In account mode, the first keyboard
        // show also wipes a prefilled saved password, so the user types a new one.
        KeyboardUtils2.setKeyboardListener(this, new KeyboardUtils2.KeyboardListener() {
            @Override
            public void onKeyboardShow() {
                animateTranslationY(binding.layoutHeader, true);
                if (loginType == 1) {
                    if (!StringUtils2.isBlank(savedPassword) && passwordCleared) {
                        binding.etPassword.getText().clear();
                        passwordCleared = false;
                    }
                }
            }

            @Override
            public void onKeyboardHide() {
                animateTranslationY(binding.layoutHeader, false);
            }
        });
    }

    private void initListeners() {
        // Every tap goes to onClick, which tells views apart by id. The three watchers are
        // attached last, after the prefill.
        binding.tvForgetPassword.setOnClickListener(this);
        binding.tvWechatLogin.setOnClickListener(this);
        binding.tvSendCode.setOnClickListener(this);
        binding.btnLogin.setOnClickListener(this);
        binding.tvQuickLogin.setOnClickListener(this);
        binding.tvSiginAgreement.setOnClickListener(this);
        binding.tvQqLogin.setOnClickListener(this);
        binding.ivClearUsername.setOnClickListener(this);
        binding.ivClearPassword.setOnClickListener(this);
        binding.ivDisplayPassword.setOnClickListener(this);
        binding.tvForgetPassword.setOnClickListener(this);
        binding.ivClearInviteCode.setOnClickListener(this);
        binding.etUsername.addTextChangedListener(phoneWatcher);
        binding.etPassword.addTextChangedListener(passwordWatcher);
        binding.etInvitationCode.addTextChangedListener(inviteCodeWatcher);
        binding.etUsername.setOnClickListener(this);
        binding.etPassword.setOnClickListener(this);
        binding.etInvitationCode.setOnClickListener(this);
        binding.layoutPassword.setOnClickListener(this);
        binding.tvHuaweiLogin.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // Each branch reports a tracker event named for the current mode before doing its work.
        int viewId = v.getId();
        switch (viewId) {
            case R.id.btn_login:
                // Quick login reads phone, SMS code and invite code, validates them with
                // sendPaySuccessBroadcasts, then calls fastLoginMobile with this activity as the
                // listener.
                if (loginType == 0) {
                    DownloadTracker.reportEvent("bkt_quicklogin_enterthebikaotibutton_click");
                    mobile = binding.etUsername.getText().toString().trim();
                    String smsCode = binding.etPassword.getText().toString().trim();
                    inviteCode = binding.etInvitationCode.getText().toString().trim();

                    if (sendPaySuccessBroadcasts() && loginType == 0) {
                        MobclickAgent.onEvent(activity, "action_regist_commit", "");
                        forgetAndRegisterModel.fastLoginMobile(mobile, smsCode, inviteCode, this);
                    }
                } else {
                    DownloadTracker.reportEvent("bkt_accountpasswordlogin_enterthebikaotibutton_click");
                    // Account mode hands off to attemptLogin, which also checks the network and
                    // builds the request.
                    attemptLogin();
                }
                break;
            case R.id.et_invitation_code://快速登录-邀请码输入框

                DownloadTracker.reportEvent("bkt_quicklogin_Invitingcodeinputbox_click");
                break;
            case R.id.et_password:
                if (loginType == 0) {
                    DownloadTracker.reportEvent("bkt_quicklogin_verifyingcodeinputbox_click");
                } else {
                    DownloadTracker.reportEvent("bkt_accountpasswordlogin_cipherinputbox_click");
                    // The first tap on the password field in account mode wipes the prefilled
                    // saved password and keeps focus there.
                    if (!StringUtils2.isBlank(savedPassword) && passwordCleared) {
                        binding.etPassword.getText().clear();
                        binding.etPassword.requestFocus();
                        passwordCleared = false;
                    }
                }
                break;
            case R.id.et_username:
                if (loginType == 0) {
                    DownloadTracker.reportEvent("bkt_quicklogin_mobilephonenumberinputbox_click");
                } else {
                    DownloadTracker.reportEvent("bkt_accountpasswordlogin_mobilephonenumberinputbox_click");

                }
                break;
            case R.id.iv_clear_invite_code://邀请码清除
                // Clearing the invite code also fires inviteCodeWatcher, which resets
                // inviteCodeChecked.
                binding.etInvitationCode.getText().clear();
                binding.etInvitationCode.requestFocus();
                break;
            case R.id.iv_clear_password://清除密码
                binding.etPassword.getText().clear();
                binding.etPassword.requestFocus();
                // Clearing by hand uses up the one-time wipe, so a password typed next is never
                // wiped automatically.
                passwordCleared = false;
                break;
            case R.id.iv_clear_username://清除账户
                binding.etUsername.getText().clear();
                binding.etUsername.requestFocus();
                break;
            case R.id.iv_display_password://显示密码

                DownloadTracker.reportEvent("bkt_accountpasswordlogin_displayciphericons_click");

                // Swaps between plain and masked display and updates the eye icon to match.
                if (!passwordVisible) {
                    binding.etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    binding.ivDisplayPassword.setBackground(ResourceUtil.getDrawable(R.drawable.login_open_your_eyes));
                    passwordVisible = true;
                } else {
                    binding.etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    binding.ivDisplayPassword.setBackground(ResourceUtil.getDrawable(R.drawable.login_close_your_eyes));
                    passwordVisible = false;
                }
                // If a saved password is still untouched, the first eye tap wipes it too, so the
                // stored password is never shown in plain text.
                if (!StringUtils2.isBlank(savedPassword)) {
                    if (passwordCleared) {
                        binding.etPassword.getText().clear();
                        binding.etPassword.requestFocus();
                        passwordCleared = false;
                    }
                }
                // Puts the cursor at the end after the display change; an EditText's text is
                // Editable, so the cast to Spannable holds.
                CharSequence text = binding.etPassword.getText();
                if (text != null) {
                    Spannable spanText = (Spannable) text;
                    Selection.setSelection(spanText, text.length());
                }
                break;
            case R.id.tv_forget_password://忘记密码
                // In quick-login mode this view expands and collapses the invite code row.
                // Collapsing clears the field so a hidden code is not submitted.
                if (loginType == 0) {
                    DownloadTracker.reportEvent("bkt_quicklogin_Invitationcode_click");
                    if (!inviteCodeVisible) {
                        binding.layoutInviteCode.setVisibility(View.VISIBLE);
                        inviteCodeVisible = true;
                    } else {
                        binding.layoutInviteCode.setVisibility(View.GONE);
                        binding.etInvitationCode.getText().clear();
                        inviteCodeVisible = false;
                    }
                } else {
                    DownloadTracker.reportEvent("bkt_accountpasswordlogin_retrievethepassword_click");
                    // In account mode it opens RetrievePassword with PasswordService 1 and closes
                    // this screen.
                    Intent intent = new Intent(this, RetrievePassword.class);
                    intent.putExtra("PasswordService", 1);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.tv_qq_login://微信登录
                // The tv_qq_login view starts the WeChat authorization request.
                loginWithWechat();


                break;
            case R.id.tv_sigin_agreement:
                if (loginType == 0) {
                    DownloadTracker.reportEvent("bkt_quicklogin_serviceagreement_click");
                } else {
                    DownloadTracker.reportEvent("bkt_accountpasswordlogin_serviceagreement_click");
                }
                // Opens the user agreement URL in the shared web view screen.
                CommonWebViewActivity.start(this, "", "",
                        ApiUrls.userAgreementUrl, true);
                break;
            case R.id.tv_quick_login:
                // Switches mode by starting a new instance with the other logintype and finishing
                // this one, so all fields and flags start from scratch.
                Intent intent = new Intent(this, SigInActivity.class);
                if (loginType == 1) {
                    DownloadTracker.reportEvent("bkt_accountpasswordlogin_quicklogin_click");
                    intent.putExtra("logintype", 0);
                } else {
                    DownloadTracker.reportEvent("bkt_quicklogin_accountpasswordlogin_click");
                    intent.putExtra("logintype", 1);
                }
                startActivity(intent);
                finish();

                break;
            case R.id.tv_send_code:
                sendVerifyCode();
                break;
            case R.id.tv_wechat_login://QQ登录
                // The tv_wechat_login view runs the QQ login flow.
                loginWithQq();
                break;
            case R.id.tv_huawei_login://华为帐号登录
                loginWithHuawei();
                break;
            default:
                break;
        }
    }

    private void sendVerifyCode() {
        // Sends a request only if phoneValid is set. Otherwise it shows the username error in red
        // and does nothing more.
        DownloadTracker.reportEvent("bkt_quicklogin_sendauthenticationcode_click");
        if (phoneValid) {
            binding.layoutUsername.setBackgroundResource(R.drawable.ellplise_login_gray);
            binding.tvUsernameError.setVisibility(View.INVISIBLE);
            mobile = binding.etUsername.getText().toString().trim();
            if (loginType == 0) {
                // Type "4" plus the number and current invite code asks for a verify key; the
                // reply arrives in verifyPhoneBean.
                forgetAndRegisterModel.verifyCode("4", mobile, inviteCode, this);
            }
            MobclickAgent.onEvent(activity, "action_get_smscode", "");
            // The dialog is shown after the request is sent; dismissProgress or verifyPhoneBean
            // dismisses it.
            progressDialog = LoadingDialog.create(this, "");
            progressDialog.show();
        } else {
            binding.tvUsernameError.setVisibility(View.VISIBLE);
            binding.tvUsernameError.setText("");
            binding.layoutUsername.setBackgroundResource(R.drawable.ellplise_login_red);
        }
    }

    //微信登录
    private void loginWithWechat() {
        // Shows the login wait dialog before opening WeChat. The StringValue event handler below
        // either continues with the returned code or hides the dialog when the code is blank.
        waitDialog = LoadingDialog.create(activity, R.string.progress_login);
        waitDialog.show();
        wxApi = WXAPIFactory.createWXAPI(activity,
                "", true);
        wxApi.registerApp("");
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo is the WeChat scope for reading the user's profile.
        req.scope = "snsapi_userinfo";
        req.state = "acmeapp";
        wxApi.sendReq(req);
    }

    //QQ登录
    private void loginWithQq() {
        // Shows the wait dialog and reports the tap, then checks the SDK session. No valid
        // session: login. Valid session with qqLoginPending: logout then login. Valid session
        // otherwise: logout only.
        waitDialog = LoadingDialog.create(activity, R.string.progress_login);
        waitDialog.show();
        if (loginType == 0) {
            DownloadTracker.reportEvent("bkt_quicklogin_qqlogin_click");
        } else {
            DownloadTracker.reportEvent("bkt_accountpasswordlogin_qqlogin_click");
        }
        // The Tencent instance comes from the application object, so QQ session state is shared
        // across screens.
        qqTencent = BaseApplication.getInstance().getTencent();
        qqListener = new QqLoginListener();
        if (!qqTencent.isSessionValid()) {
            qqTencent.login(this, "all", qqListener);
            qqLoginPending = false;
        } else {
            if (qqLoginPending) { //注销后登录
                qqTencent.logout(this);
                qqTencent.login(this, "all", qqListener);
                qqLoginPending = false;
            } else { //注销登出
                qqTencent.logout(this);
            }
        }
    }

    @SuppressLint("MissingPermission")
    private void handleLoginData(final LoginData seaRsp) {
        // Saves the mobile and the password, encrypted with DesUtil, so initViews can prefill them
        // next time.
        SpUtil.putString(this, "user_mobile", mobile);
        SpUtil.putString(this, "userPassWordAccount", DesUtil.encryptDes("DES_KEY_PLACEHOLDER", password));
        //激活统计
        if (PermissionDialogUtils.hasPermissions(activity, new String[]{})) {
            // getImei exists from API 26 (O); older releases use getDeviceId for the same
            // identifier.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
                imei = tm.getImei();
            } else {
                TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
                imei = tm.getDeviceId();

            }
            androidId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
            // Reports activation when the install channel name contains a fixed channel substring.
            if (ChannelUtil.getInstance().getChannel(activity).contains("toutiao")) {
                mActivateModel.sendTtActivateInfo(imei, 2, 1);
            }
            if (ChannelUtil.getInstance().getChannel(activity).contains("")) {
                mActivateModel.sendTtActivateInfo(imei, 1, 1);
            }
            if (ChannelUtil.getInstance().getChannel(activity).contains("")) {
                mActivateModel.sendZHActivateInfo(imei, androidId, 1);
            }
        }
        // saveUserInfo runs first on this thread. bindPushAlias reads the new user id and
        // updateMemberInfo reads the new logged-in user, so reordering would send stale or empty
        // data.
        new Thread(new Runnable() {
            @Override
            public void run() {
                saveUserInfo(seaRsp);
                bindPushAlias();
                saveUsuallyCategories();
                postLoginEvents();
                updateMemberInfo();
            }
        }).start();
        MobclickAgent.onEvent(this, "action_successfully_login", "");
        hideWaitDialog();
        ToastUtil.showCustomToast(activity, "");
        // Finishes right away on the calling thread without waiting for the background work above.
        finishWithResult();
    }

    @Override
    public void getPhoneCodeSuccess(String phoneNbumber, String mKey) {
        // Starts a fresh 60-second countdown with one-second ticks each time an SMS code is sent.
        timer = new CodeCountDownTimer(60000, 1000);
        timer.start();
    }

    @Override
    public void dismissProgress(boolean typeBack) {
        // Only a true flag dismisses the send-code dialog; false leaves it showing.
        if (typeBack) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void resetTimerCount(boolean isInitTimer) {
        // Restarts the existing countdown from the full 60 seconds. Does nothing if no code was
        // ever sent.
        if (isInitTimer) {
            if (timer != null) {
                timer.cancel();//倒计时
                timer.start();
            }
        }
    }

    @Override
    public void verifyPhoneBean(VerifyBean verifyBean) {
        // A null bean is ignored and the send-code dialog stays up. Codes 1 and 10002 go on to
        // request the SMS with the returned key. Codes -1, 0 and 10003 dismiss the dialog and show
        // an error. Any other code does nothing.
        if (verifyBean != null) {
            int vaildStatus = verifyBean.getCode();
            String mCodeKey = verifyBean.getKey();
            switch (vaildStatus) {
                case 1:
                    if (loginType == 0) {
                        // Re-reads the phone from the field instead of using the mobile snapshot;
                        // a blank field sends nothing.
                        String phone = binding.etUsername.getText().toString().trim();
                        if (!StringUtils2.isBlank(phone)) {
                            forgetAndRegisterModel.getPhoneCode(4, phone, "", mCodeKey, this);
                        }
                    }
                    break;
                case 10002:
                    if (loginType == 0) {
                        String phoneNumbers = binding.etUsername.getText().toString().trim();
                        if (!StringUtils2.isBlank(phoneNumbers)) {
                            forgetAndRegisterModel.getPhoneCode(4, phoneNumbers, "", mCodeKey, this);
                        }
                    }
                    break;
                case -1:
                case 0:
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // The failure text goes to the password error view, while the red border goes
                    // on the username layout.
                    binding.tvPasswordError.setVisibility(View.VISIBLE);
                    binding.tvPasswordError.setText("");
                    binding.layoutUsername.setBackgroundResource(R.drawable.ellplise_login_red);
                    break;
                case 10003:
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    binding.tvPasswordError.setVisibility(View.VISIBLE);
                    binding.tvPasswordError.setText("手机号格式错误!");
                    binding.layoutUsername.setBackgroundResource(R.drawable.ellplise_login_red);
                    break;
            }
        }

    }

    /**
     * 登录回调
     */
    @SuppressLint("MissingPermission")
    @Override
    public void response(int type) {
        // Only type 1 is handled. It mirrors handleLoginData without saving the password or user
        // object, and also posts ChangedStateEvent(9001).
        if (type == 1) {
            SpUtil.putString(this, "user_mobile", mobile);
            //激活统计
            if (PermissionDialogUtils.hasPermissions(activity, new String[]{})) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
                    imei = tm.getImei();
                } else {
                    TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
                    imei = tm.getDeviceId();
                }
                androidId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
                if (ChannelUtil.getInstance().getChannel(activity).contains("toutiao")) {
                    mActivateModel.sendTtActivateInfo(imei, 2, 1);
                }
                if (ChannelUtil.getInstance().getChannel(activity).contains("")) {
                    mActivateModel.sendTtActivateInfo(imei, 1, 1);
                }
                if (ChannelUtil.getInstance().getChannel(activity).contains("")) {
                    mActivateModel.sendZHActivateInfo(imei, androidId, 1);
                }
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Same order as the background work in handleLoginData, minus the user save.
                    bindPushAlias();//设置推送
                    saveUsuallyCategories();
                    postLoginEvents();
                    updateMemberInfo();
                }
            }).start();
            MobclickAgent.onEvent(this, "action_successfully_login", "");
            EventBus.getDefault().post(new ChangedStateEvent(9001));
            //如果手机号为空就跳到绑定手机号界面
            if (!UserInfoModel.isBindedMobile()) {
                ActivityNavigator.startAssociatedPhoneActivity(activity);
            }
            hideWaitDialog();
            finishWithResult();
        }
    }

    @Override
    public void loginSuccess(LoginData seaRsp) {
        // Hides the wait dialog for every code. Code 1 continues to handleLoginData. Every other
        // code clears the stored user and shows a toast; 30003 also shows its message inline under
        // the password.
        int stateCode = seaRsp.getCode();
        hideWaitDialog();
        switch (stateCode) {
            case 1:
                handleLoginData(seaRsp);
                break;
            case 30003:
                BaseApplication.getInstance().clearUser();
                ToastUtil.showCustomToast(activity, "用户名或密码错误");
                binding.layoutPassword.setBackgroundResource(R.drawable.ellplise_login_red);
                binding.tvPasswordError.setVisibility(View.VISIBLE);
                binding.tvPasswordError.setText("用户名或密码错误");
                break;
            case 30004:
                BaseApplication.getInstance().clearUser();
                ToastUtil.showCustomToast(activity, "");
                binding.layoutUsername.setBackgroundResource(R.drawable.ellplise_login_red);
                break;
            case 30023:
                BaseApplication.getInstance().clearUser();
                ToastUtil.showCustomToast(activity, "");
                break;
            case 30014:
                BaseApplication.getInstance().clearUser();
                ToastUtil.showCustomToast(activity, "");
                binding.layoutPassword.setBackgroundResource(R.drawable.ellplise_login_red);
                break;
            default:
                BaseApplication.getInstance().clearUser();
                ToastUtil.showCustomToast(activity, "");
                binding.layoutPassword.setBackgroundResource(R.drawable.ellplise_login_red);
                break;
        }
    }


    @Override
    public void loginFailure() {
        hideWaitDialog();
        // Network-level failure: no user is cleared and the form is left as typed.
        ToastUtil.showToastById(activity, R.string.tip_login_error_for_network);
    }

    @Override
    public void bindMobileCallBack(int code) {
        // Any code other than 1 marks the invite code row red and shows its error; 1 resets it to
        // neutral.
        if (code != 1) {
            binding.layoutInviteCode.setBackgroundResource(R.drawable.ellplise_login_red);
            binding.tvInviteCodeError.setVisibility(View.VISIBLE);
        } else {
            binding.layoutInviteCode.setBackgroundResource(R.drawable.ellplise_login_gray);
            binding.tvInviteCodeError.setVisibility(View.GONE);
        }
    }

    @Override
    public void showInviteCodeCallBack(int code) {
        //1显示邀请码入口  0隐藏
        if (code == 1) {
            binding.tvForgetPassword.setVisibility(View.VISIBLE);
        } else if (code == 0) {
            binding.tvForgetPassword.setVisibility(View.GONE);
        }
        // In account mode the same view is the retrieve-password link, so it is always visible
        // whatever code came back.
        if (loginType == 1) {
            binding.tvForgetPassword.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 登录结果回调
     *
     * @param loginData
     */
    @Override
    public void onSuccess(LoginData loginData) {
        // Hides the dialog first. Only code 1 continues; a null result or any other code is
        // dropped without a message.
        hideWaitDialog();
        if (loginData != null) {
            int code = loginData.getCode();
            if (code == 1) {
                handleLoginData(loginData);
            }
        }
    }

    @Override
    public void onFailure() {
        // Hides the dialog and shows a toast.
        hideWaitDialog();
        ToastUtil.showCustomToast(activity, "");
    }

    /**
     * Receives the QQ SDK login result. It stores the openid and token on the shared Tencent
     * instance, then exchanges the access token with the server through WxOAuthModel; a code 1
     * reply goes through handleLoginData like every other login path.
     */
    private class QqLoginListener implements IUiListener {

        @Override
        public void onComplete(Object o) {
            // optString returns an empty string for missing keys, so a response without a token is
            // still sent on to the exchange.
            JSONObject jo = (JSONObject) o;
            String openidString = jo.optString("openid");
            qqTencent.setOpenId(openidString);
            qqTencent.setAccessToken(jo.optString("access_token"), jo.optString("expires_in"));
            qqAccessToken = jo.optString("access_token");
            qqTencent.getQQToken();
            final WxOAuthModel wxOAuthModel = new WxOAuthModel();
            wxOAuthModel.accessWxOAuth(SigInActivity.this, qqAccessToken, new WxOAuthModel.AccessWxOauthListener() {
                @Override
                public void accessWxOAuthSuccess(LoginData loginData) {
                    hideWaitDialog();
                    if (loginData != null) {
                        int code = loginData.getCode();
                        if (code == 1) {
                            handleLoginData(loginData);
                        }

                    }
                }

                @Override
                public void accessWxOAuthFailure() {
                    hideWaitDialog();
                    ToastUtil.showCustomToast(activity, "");
                }
            });

        }

        @Override
        public void onError(UiError uiError) {
            // Errors and cancels both hide the wait dialog so the screen can be used again.
            hideWaitDialog();
            ToastUtil.showCustomToast(activity, "");
        }

        @Override
        public void onCancel() {
            hideWaitDialog();
            ToastUtil.showCustomToast(activity, "");
        }
    }


//------------------------------------------------------------------------------------[QQ，华为登录回调]

    @Override
    @SuppressLint("LongLogTag")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is first given to the Tencent SDK together with qqListener, which
        // stays null until loginWithQq has run.
        Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);

        if (requestCode == 10100) {
            if (resultCode == 11101) {
                Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
            } else if (requestCode == 1002) {
                if (resultCode == RESULT_OK) {
                    Log.i("DataBindingHwBaseActivity", "用户登录 成功");
                    loginWithHuawei();
                } else {
                    Log.i("DataBindingHwBaseActivity", "");
                }
            } else if (requestCode == 1003) {
                if (resultCode == RESULT_OK) {
                    Log.i("DataBindingHwBaseActivity", "用户已经授权");
                    SignInResult result = HuaweiId.HuaweiIdApi.getSignInResultFromIntent(data);
                    if (result.isSuccess()) {
                        Log.i("DataBindingHwBaseActivity", "用户授权成功，直接返回帐号信息");
                        loginWithHuawei();
                    } else {
                        Log.i("DataBindingHwBaseActivity", "" + result.getStatus().toString());
                    }
                } else {
                    Log.i("DataBindingHwBaseActivity", "");
                }
            } else if (requestCode == 1005) {
                if (resultCode == RESULT_OK) {
                    loginWithHuawei();
                }
            } else if (requestCode == 1000) {
                /**
                 * HMSAgent 获取授权
                 */
                resolvingError = false;
                if (resultCode == RESULT_OK) {
                    int success = data.getIntExtra("intent.extra.RESULT", 0);
                    if (success == 0) {
                        Log.i("DataBindingHwBaseActivity", "错误成功解决");
                        if (!apiClient.isConnecting() && !apiClient.isConnected()) {
                            apiClient.connect(this);
                        }
                    } else if (success == 13) {
                        Log.i("DataBindingHwBaseActivity", "解决错误过程被用户取消");
                    } else if (success == 8) {
                        Log.i("DataBindingHwBaseActivity", "发生内部错误，重试可以解决");
                    } else {
                        Log.i("DataBindingHwBaseActivity", "");
                    }
                } else {
                    Log.i("DataBindingHwBaseActivity", "调用解决方案发生错误");
                }
            }
        }
    }
//------------------------------------------------------------------------------------[eventbus]


    @Override
    protected void onDestroy() {
        // Matches the registration in onCreate, so events stop reaching a destroyed activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(SMSErrorEvent event) {
        // Marks the code field red and shows its error view with whatever text it already holds; a
        // null event is ignored.
        if (event != null) {
            binding.layoutPassword.setBackgroundResource(R.drawable.ellplise_login_red);
            binding.tvPasswordError.setVisibility(View.VISIBLE);
        }
    }


//-----------------------------第三方登录------------------------------------

    /**
     * 微信授权回调
     */
    public void onEventMainThread(StringValue event) {
        // A non-blank value continues the WeChat login through a new WeixinLoginHelper, with this
        // activity as callback. A blank value only hides the dialog opened by loginWithWechat.
        if (event != null) {
            if (!StringUtils2.isBlank(event.getValue())) {
                yidianHelper = new WeixinLoginHelper();
                yidianHelper.loginWithWeixin(activity, event.getValue(), this);
            } else {
                hideWaitDialog();
            }
        }
    }


//-----------------------私有方法----------------------------------

    /**
     * 保存用户信息
     */
    private void saveUserInfo(final LoginData loginReturn) {
        // Runs on the background thread from handleLoginData. It sets the logged-in flag and then
        // stores the returned user in the application object.
        User user = loginReturn.getUser();
        BaseApplication.getInstance().setLoggedIn(true);
        BaseApplication.getInstance().updateUser(user);
    }


    private void saveUsuallyCategories() {
        // Uploads the two cached selections, "selectedCategoryList" and "selectedSingleCategory",
        // in separate calls. Each one is skipped when its cache entry is missing.
        SaveUsuallyModel usuallyModel = new SaveUsuallyModel(this);
        ArrayList modelsList = (ArrayList) CacheManager.get(this).getAsObject("selectedCategoryList");
        if (modelsList != null) {
            usuallyModel.saveUsually(modelsList, this);
        }
        ArrayList singleCategories = (ArrayList) CacheManager.get(this).getAsObject("selectedSingleCategory");
        if (singleCategories != null) {
            usuallyModel.saveUsually(singleCategories, this);
        }
    }

    @Override
    public void saveUsuallySuccess() {
        // 不处理
    }

    @Override
    public void saveUsuallyFailure() {
        // 不处理
    }

    /**
     * 更新用户信息
     */
    private void updateMemberInfo() {
        // Builds an update with identity type and sex both set to -1. College and major come from
        // preferences first and fall back to the logged-in user's fields; blank values are left
        // out. Example: an empty "college_name" preference with a user college set sends the
        // user's college.
        MemberInfoModel memberInfoModel = new MemberInfoModel();
        DeliverUpdateUser deliverUpdateUser = new DeliverUpdateUser();
        deliverUpdateUser.setIdentityType(-1);
        deliverUpdateUser.setSex(-1);
        String collegeName = "";
        String majorName = "";
        User user = BaseApplication.getInstance().getLoginUser();
        // With no logged-in user, both names stay blank and only the two fixed fields are sent.
        if (user != null) {
            collegeName = SpUtil.getString(activity, "college_name");
            majorName = SpUtil.getString(activity, "majorName");
            if (StringUtils2.isBlank(collegeName)) {
                collegeName = user.getCollege_name();
            }
            if (StringUtils2.isBlank(majorName)) {
                majorName = user.getMajor_name();
            }
        }
        if (!StringUtils2.isBlank(collegeName)) {
            deliverUpdateUser.setCollegeName(collegeName);
        }
        if (!StringUtils2.isBlank(majorName)) {
            deliverUpdateUser.setMajorName(majorName);
        }
        memberInfoModel.updateUser(deliverUpdateUser, this);
    }

    @Override
    public void updateUserSuccess(Base memberInfoReturn) {
        // 不处理
    }

    @Override
    public void updateUserFailure() {
        // 不处理
    }

    /**
     * 设置推送别名
     */
    private void bindPushAlias() {
        // 友盟推送
        PushAgent mPushAgent = PushAgent.getInstance(activity);
        // The push alias is the user id as a decimal string with type "ALL"; for example, id 1234
        // gives alias "1234".
        int userId = BaseApplication.getInstance().getUserId();
        UMAliasAndTagModel umAliasAndTagModel = new UMAliasAndTagModel(mPushAgent);
        umAliasAndTagModel.addAlias(String.valueOf(userId), "ALL");
    }

    private void finishWithResult() {
        // Every login path ends here: RESULT_OK plus BUNDLE_KEY_REQUEST_CODE 0 for the caller,
        // then the screen closes.
        Intent intent = new Intent();
        intent.putExtra("BUNDLE_KEY_REQUEST_CODE", 0);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * An inner class so it can reach binding. While running it keeps the send-code label disabled
     * and grey; onFinish restores it.
     */
    class CodeCountDownTimer extends CountDownTimer {

        private CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            binding.tvSendCode.setClickable(false);
            binding.tvSendCode.setTextColor(ResourceUtil.getColor(R.color.c_grey_4));
            // Shows whole seconds left, rounded down; for example 42500 ms remaining shows "42".
            binding.tvSendCode.setText((millisUntilFinished / 1000) + "");
        }

        @Override
        public void onFinish() {
            binding.tvSendCode.setTextColor(ResourceUtil.getColor(R.color.black));
            binding.tvSendCode.setText("");
            binding.tvSendCode.setClickable(true);
        }
    }

    /**
     * 发送登录后的刷新事件
     */
    private void postLoginEvents() {
        // Posts the login and refresh events on one shared bus, in a fixed order. When called from
        // the background threads, EventBus still delivers to onEventMainThread subscribers on the
        // main thread.
        EventBus.getDefault().post(new LoginSuccessEvent());
        ExamOverYearsRefreshEvent overYearsRefreshEvent = new ExamOverYearsRefreshEvent();
        overYearsRefreshEvent.setCategoryChangeCode(10);
        EventBus.getDefault().post(overYearsRefreshEvent);
        ExamPointRefreshEvent pointRefreshEvent = new ExamPointRefreshEvent();
        pointRefreshEvent.setLogin(true);
        EventBus.getDefault().post(pointRefreshEvent);
        UpdateExamPointHeaderEvent examPointHeaderEvent = new UpdateExamPointHeaderEvent();
        examPointHeaderEvent.setLogin(true);
        EventBus.getDefault().post(examPointHeaderEvent);
        EventBus.getDefault().post(new ExamPointEven());
        EventBus.getDefault().post(new WebViewRefreshEvent());
    }

    /**
     * 检测提交手机号和密码
     */
    public boolean sendPaySuccessBroadcasts() {
        // Returns false with no message when either field is blank; the login button is disabled
        // in that state anyway. Otherwise it checks the username against the current mode.
        String mobile = binding.etUsername.getText().toString().trim();
        String password = binding.etPassword.getText().toString().trim();
        if (!StringUtils2.isBlank(password) && !StringUtils2.isBlank(mobile)) {
            if (TextUtils.isEmpty(mobile)) {
                binding.tvUsernameError.setVisibility(View.VISIBLE);
                binding.tvUsernameError.setText("手机号不能为空");
                binding.layoutUsername.setBackgroundResource(R.drawable.ellplise_login_red);
                return false;
            } else {
                if (loginType == 1) {//账号密码登录
                    if (TextUtils.isEmpty(password)) {
                        ToastUtil.showCustomToast(activity, "密码不能为空!");
                        binding.layoutPassword.setBackgroundResource(R.drawable.ellplise_login_red);
                        binding.etPassword.requestFocus();
                        return false;
                    }
                } else {
                    if (TextUtils.isEmpty(password)) {  //快速登录
                        ToastUtil.showCustomToast(activity, "验证码不能为空!");
                        binding.layoutPassword.setBackgroundResource(R.drawable.ellplise_login_red);
                        binding.etPassword.requestFocus();
                        return false;
                    }
                }
                if (loginType == 1) {
                    if (!StringUtils2.isBlank(mobile)) {
                        if (RegexUtils.isMobileSimple(mobile)) {
                            return true;
                        } else {
                            if (RegexUtils.isEmail(mobile)) {
                                return true;
                            } else {
                                ToastUtil.showCustomToast(activity, "请输入正确的手机号或邮箱");
                                binding.tvUsernameError.setText("");
                                binding.layoutUsername.setBackgroundResource(R.drawable.ellplise_login_red);
                                return false;
                            }
                        }
                    }
                } else {
                    // Quick login accepts only a phone number, so the same email address fails
                    // here with a toast and a red field.
                    if (!StringUtils2.isBlank(mobile)) {
                        if (RegexUtils.isMobileSimple(mobile)) {
                            return true;
                        } else {
                            ToastUtil.showCustomToast(activity, "请输入正确的手机号");
                            binding.tvUsernameError.setText("");
                            binding.layoutUsername.setBackgroundResource(R.drawable.ellplise_login_red);
                            return false;
                        }
                    }
                }
            }
            return true;
        }
        return false;
    }


    /**
     * Attempts to sign in with the account and password from the login form.
     * If there are form errors, the errors are presented and no actual
     * login attempt is made.
     */
    private void attemptLogin() {
        // Store values at the time of the login attempt.

        mobile = binding.etUsername.getText().toString().trim();
        // The network is checked before validation, so an offline submit only shows a toast and
        // leaves the form styling unchanged.
        password = binding.etPassword.getText().toString().trim();

        if (!NetworkUtils2.isNetworkAvailable()) {
            ToastUtil.showToastById(activity, R.string.tip_no_internet);
            return;
        }
        if (sendPaySuccessBroadcasts()) {
            if (!StringUtils2.isBlank(mobile)) {
                // The blank checks always pass after validation; the keys "account", "password"
                // and "channel" are what the login request sends.
                requestParams.put("account", mobile);
            }
            if (!StringUtils2.isBlank(password)) {
                requestParams.put("password", password);
            }
            requestParams.put("channel", ChannelUtil.getChannel(activity));
            // The wait dialog stays up until the login result callback hides it.
            waitDialog = LoadingDialog.create(this, R.string.progress_login);
            waitDialog.show();
            loginWithParams(requestParams);
            MobclickAgent.onEvent(this, "test_login");

        }
    }

    /**
     * 更新登录按钮
     */
    private void updateLoginButton() {
        // Quick login needs a regex-valid phone and a code of exactly 5 characters; for example,
        // "13800138000" with "1234" stays grey and "12345" turns blue. Account mode needs a phone
        // or email plus any non-blank password.
        String password = binding.etPassword.getText().toString().trim();
        String mobile = binding.etUsername.getText().toString().trim();
        if (loginType == 0) {
            if (StringUtils2.isBlank(mobile) || !RegexUtils.isMobileSimple(mobile)) {//手机号为空或不符合正则
                binding.btnLogin.setBackground(ResourceUtil.getDrawable(R.drawable.ellplise_login_button_gray));
                binding.btnLogin.setTextColor(ResourceUtil.getColor(R.color.black));
                binding.btnLogin.setClickable(false);
            } else {
                if (StringUtils2.isBlank(password) || password.length() != 5) {//验证码长度不等于5
                    binding.btnLogin.setBackground(ResourceUtil.getDrawable(R.drawable.ellplise_login_button_gray));
                    binding.btnLogin.setTextColor(ResourceUtil.getColor(R.color.black));
                    binding.btnLogin.setClickable(false);
                } else {
                    binding.btnLogin.setBackground(ResourceUtil.getDrawable(R.drawable.shape_gradient_blue));
                    binding.btnLogin.setTextColor(ResourceUtil.getColor(R.color.shape_text_color));
                    binding.btnLogin.setClickable(true);
                }
            }
        } else if (loginType == 1) {
            if (StringUtils2.isBlank(mobile)) {
                binding.btnLogin.setBackground(ResourceUtil.getDrawable(R.drawable.ellplise_login_button_gray));
                binding.btnLogin.setClickable(false);
                binding.btnLogin.setTextColor(ResourceUtil.getColor(R.color.black));
            } else {
                if (RegexUtils.isMobileSimple(mobile) || RegexUtils.isEmail(mobile)) {
                    if (StringUtils2.isBlank(password)) {
                        binding.btnLogin.setBackground(ResourceUtil.getDrawable(R.drawable.ellplise_login_button_gray));
                        binding.btnLogin.setClickable(false);
                        binding.btnLogin.setTextColor(ResourceUtil.getColor(R.color.black));
                    } else {
                        binding.btnLogin.setBackground(ResourceUtil.getDrawable(R.drawable.shape_gradient_blue));
                        binding.btnLogin.setTextColor(ResourceUtil.getColor(R.color.shape_text_color));
                        binding.btnLogin.setClickable(true);
                    }
                } else {
                    binding.btnLogin.setBackground(ResourceUtil.getDrawable(R.drawable.ellplise_login_button_gray));
                    binding.btnLogin.setClickable(false);
                    binding.btnLogin.setTextColor(ResourceUtil.getColor(R.color.black));
                }
            }

        }
    }

    /**
     * 账号密码登录请求
     */
    private void loginWithParams(HttpParamsMap params) {
        // A new LoginModel is made per attempt, with this activity passed as its LoginListener.
        LoginModel loginModel = new LoginModel();
        loginModel.login(params, this);
    }

    private void animateTranslationY(View view, boolean isUp) {
        // Moves binding.layoutContent, not the view passed in, by the view's height minus 6 dp.
        // For example, a 300 px header on a 3x screen (6 dp = 18 px) gives -282 px going up and
        // the reverse going down, over 100 ms.
        int addDp = ScreenUtils.dpToPx(6.0F);
        float value = -view.getHeight() + addDp;
        float[] floats = isUp ? new float[]{0, value} : new float[]{value, 0};
        ObjectAnimator animator = ObjectAnimator.ofFloat(binding.layoutContent, "translationY", floats);
        animator.setDuration(100);
        animator.start();
    }

    //------------------------------------------------------------------------------------[华为登录]
    private void loginWithHuawei() {

        // Asks HMSAgent for a Huawei ID sign-in. Only a return code of 0 with a non-null account
        // continues to loginWithOpenId; anything else is only logged.
        HMSAgent.Hwid.signIn(true, new SignInHandler() {

            @Override
            @SuppressLint("LongLogTag")
            public void onResult(int retCode, Object arg1) {
                handleSignInResult(retCode, (SignInHuaweiId) arg1);
            }

            @SuppressLint("LongLogTag")
            public void handleSignInResult(int resultCode, SignInHuaweiId result) {
                String openId = "";
                if (resultCode != 0 || result == null) {
                    Logger.logError("登录---error: " + resultCode);
                } else {
                    openId = result.getOpenId();
                    Log.i("DataBindingHwBaseActivity", "");
                    loginWithOpenId(openId);
                }

            }
        });
    }

    private void loginWithOpenId(String openId) {
        // A blank open id returns before any dialog or request.
        if (StringUtils2.isBlank(openId)) {
            return;
        }
        waitDialog = LoadingDialog.create(this, R.string.progress_login);
        waitDialog.show();
        // The open id is the only parameter added here; the map is reused from earlier attempts.
        loginParams.put("openId", String.valueOf(openId));
        Logger.logError("DataBindingHwBaseActivity", "login");
        RequestManager requestManager = new RequestManager();
        requestManager.request(ApiUrls.hwpayVerificationUrl, loginParams);
        requestManager.setListener(new RequestManager.JsonCallback() {
            private User user;

            @Override
            public void onResponse(JSONObject jo) {
                try {
                    Logger.logError("DataBindingHwBaseActivity", "response code: " + jo.optInt("code"));
                    // Code 1 builds the User from the "user" object and logs in. Known failure
                    // codes and the default all clear the stored user and hide the dialog.
                    int code = jo.optInt("code");
                    switch (code) {
                        case 1:
                            ToastUtil.showCustomToast(activity, "");
                            user = new User();
                            // getJSONObject throws JSONException when "user" is missing; the catch
                            // below logs the stack trace.
                            JSONObject obj = jo.getJSONObject("user");
                            user.setNick_name(obj.optString("nick_name"));
                            user.setId(obj.optInt(""));
                            user.setBirthday(obj.optString("birthday"));
                            user.setPassword(password);
                            user.setMobile(obj.optString("mobile"));
                            // The server sends a relative avatar path, so it is prefixed with
                            // ApiUrls.baseUrl.
                            user.setAvatar(ApiUrls.baseUrl + (obj.optString("avatar")));
                            user.setSex(obj.optInt(""));
                            user.setUserGold(obj.optInt("userGold"));
                            user.setRememberMe(true);
                            user.setLevels(obj.optString("levels"));
                            user.setCybevel_token(obj.optString("cybevel_token"));
                            user.setHw_open_id(obj.optString("hw_open_id"));
                            user.setHw_type(obj.optInt("hw_type"));
                            user.setIs_wechat_or_qq(obj.optInt("is_wechat_or_qq"));
                            BaseApplication.getInstance().setLoggedIn(true);
                            BaseApplication.getInstance().setLoggedIn(true);
                            BaseApplication.getInstance().updateUser(user);
                            MobclickAgent.onProfileSignIn(String.valueOf((obj.optInt(""))));
                            bindPushAlias();
                            hideWaitDialog();
                            // Finishes first, then posts the refresh events; EventBus is global,
                            // so subscribers still get them after this screen closes.
                            finishWithResult();
                            EventBus.getDefault().post(new LoginSuccessEvent());
                            ExamOverYearsRefreshEvent overYearsRefreshEvent = new ExamOverYearsRefreshEvent();
                            overYearsRefreshEvent.setCategoryChangeCode(10);
                            EventBus.getDefault().post(overYearsRefreshEvent);
                            ExamPointRefreshEvent pointRefreshEvent = new ExamPointRefreshEvent();
                            pointRefreshEvent.setLogin(true);
                            EventBus.getDefault().post(pointRefreshEvent);
                            EventBus.getDefault().post(new ExamPointEven());
                            EventBus.getDefault().post(new WebViewRefreshEvent());
                            MobclickAgent.onEvent(activity, "action_successfully_login", "");
                            break;
                        case 30003:
                            BaseApplication.getInstance().clearUser();
                            hideWaitDialog();
                            ToastUtil.showCustomToast(activity, "用户名密码错误");
                            break;
                        case 30004:
                            BaseApplication.getInstance().clearUser();
                            hideWaitDialog();
                            ToastUtil.showCustomToast(activity, "");
                            break;
                        case 30014:
                            BaseApplication.getInstance().clearUser();
                            hideWaitDialog();
                            ToastUtil.showCustomToast(activity, "");
                            break;
                        default:
                            BaseApplication.getInstance().clearUser();
                            hideWaitDialog();
                            ToastUtil.showCustomToast(activity, "");
                            break;
                    }
                } catch (JSONException e) {
                    // The JSON parse error is only printed.
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // A transport error hides the dialog and shows the network error message.
                SigInActivity.this.hideWaitDialog();
                ToastUtil.showToastById(activity, R.string.tip_login_error_for_network);
            }
        });
    }

    @Override
    protected int getActivityName() {
        // Returns the layout resource this activity is built from.
        return R.layout.activity_sigin;
    }
}
