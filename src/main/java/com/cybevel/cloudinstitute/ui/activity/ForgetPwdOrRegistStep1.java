/*
 * Runs the first step of password recovery or registration: the user enters a phone number, and
 * this screen checks it with the server before sending them on to step two. The entry mode comes
 * from the "category" intent extra ("forget" or "register") and can switch from forget to register
 * at runtime through setupMode. A tap on the code button validates the number and calls
 * model.verifyCode, which answers through verifyPhoneBean. Depending on the result code and mode,
 * that callback shows an error, shows a dialog, or asks for an SMS code with getPhoneCode, whose
 * success callback opens ForgetPwdOrRegistStep2. The fields category, phoneNumber and waitDialog
 * are shared by all these steps, and a ForgetPswEvent with code 1 closes the screen.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;

import com.blankj.utilcode.util.RegexUtils;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.databinding.ActivityForgetPwd2Binding;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.VerifyBean;
import com.cybevel.cloudinstitute.event.ForgetPswEvent;
import com.cybevel.cloudinstitute.model.ForgetAndRegistModel;
import com.cybevel.cloudinstitute2.util.ScreenUtils;
import com.cybevel.cloudinstitute2.util.KeyboardUtils2;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute.view.dialog.CustomDialog;
import com.cybevel.cloudinstitute.view.dialog.DialogHelper;
import com.cybevel.cloudinstitute2.view.dialog.WaitDialog;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

/**
 * 说明：忘记密码和注册电话认证页面
 */
public class ForgetPwdOrRegistStep1 extends DataBindingBaseActivity<ActivityForgetPwd2Binding> implements ForgetAndRegistModel.ForgetGetCodeInter, ForgetAndRegistModel.VerifyPhoneListener {

    /**
     * Trimmed text of the phone field, written on every edit by phoneTextWatcher, which checks it
     * for blank to enable the button.
     */
    private String phone;
    /**
     * Created in initModel before readIntent and initView run; this activity passes itself as the
     * listener for both verifyCode and getPhoneCode results.
     */
    private ForgetAndRegistModel model;
    /**
     * category==“forget”→忘记密码；
     * category==“register”→注册时遇到的情况
     */
    private String category;
    /**
     * Starts as the "phoneNumber" intent extra and is replaced with the trimmed input each time
     * requestCode passes validation. The result dialogs and the switch into register mode read it.
     */
    private String phoneNumber;
    /**
     * Replaced by a new builder each time a result dialog is shown.
     */
    private CustomDialog.Builder builder;
    /**
     * Created only once requestCode passes validation, so every dismissal checks it for null and
     * for whether it is showing.
     */
    private WaitDialog waitDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forgetpwd2;
    }

    @Override
    protected boolean isSwipeBack() {
        return true;
    }

    /**
     * Order matters: the model must exist before any request, and readIntent runs setupMode before
     * initView, so the mode's texts and visibility are set before the field is prefilled and the
     * listeners are bound.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        initModel();
        readIntent();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the bus no longer holds this finished
        // activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread under the EventBus naming convention; code 1 closes this screen, and
     * any other code is ignored.
     */
    public void onEventMainThread(ForgetPswEvent event) {
        if (event.getCode() == 1) {
            finish();
        }
    }

    /**
     * Only afterTextChanged does work; the other two callbacks are required by the interface.
     */
    TextWatcher phoneTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String phone = s.toString();
            ForgetPwdOrRegistStep1.this.phone = phone.trim();
            // The field is checked only for blank here; the number's format is checked later by
            // validatePhone when the button is tapped.
            if (!StringUtils2.isBlank(ForgetPwdOrRegistStep1.this.phone)) {
                Drawable connectableBg = getResources().getDrawable(R.drawable.shape_login_background);
                binding.btnForgetGetcode.setBackgroundDrawable(connectableBg);
                binding.btnForgetGetcode.setClickable(true);
            } else {
                Drawable unconnectableBg = getResources().getDrawable(R.drawable.shape_small_grey);
                binding.btnForgetGetcode.setBackgroundDrawable(unconnectableBg);
                binding.btnForgetGetcode.setClickable(false);
            }
        }
    };

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Dispatches the three views registered in bindListeners; any other id is ignored.
        switch (v.getId()) {
            case R.id.zhuce1_back:
                finish();
                break;
            case R.id.btn_forget_getcode:
                requestCode();
                break;
            case R.id.tv_regist_login:
                goToLogin();
                break;
            default:
                break;
        }
    }

    /**
     * The offset is measured from the view passed in but applied to binding.slideLayout. For
     * example, with a height of 300 px and dpToPx(6) giving 18, offSet is -282, so showing
     * animates 0 to -282 and hiding animates -282 back to 0 over 100 ms.
     */
    private void slideView(View view, boolean b) {
        int top = -view.getHeight();
        // 向上偏移视图高度，再留出6dp
        int offSet = top + ScreenUtils.dpToPx(6.0F);
        // b为true时上移，否则回正
        float[] floats = new float[]{0, offSet};
        if (!b) {
            floats = new float[]{offSet, 0};
        }
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(binding.slideLayout,
                "translationY", floats);
        objectAnimator.setDuration(100);
        objectAnimator.start();
    }

    /**
     * A blank number opens nothing. The category extra is passed on only for the two known values.
     */
    private void navigateToStep2(String phoneNumber) {
        if (!StringUtils2.isBlank(phoneNumber)) {
            Intent intent = new Intent(this, ForgetPwdOrRegistStep2.class);
            intent.putExtra("phoneNumber", phoneNumber);
            if (!StringUtils2.isBlank(category)) {
                if (category.equals("forget")) {
                    intent.putExtra("category", "forget");
                } else if (category.equals("register")) {
                    intent.putExtra("category", "register");
                }
                intent.putExtra("phoneNumber", phoneNumber);

            }
            startActivity(intent);
        }
    }

    public void initView() {
        binding.etPhone.setFocusable(true);
        binding.etPhone.setFocusableInTouchMode(true);
        // Focus goes to the phone field so that typing can start at once.
        binding.etPhone.requestFocus();
        binding.etPhone.findFocus();
        if (!StringUtils2.isBlank(phoneNumber)) {
            binding.etPhone.setText(phoneNumber);
        }
        // The button starts disabled. Because the text watcher is attached last in bindListeners,
        // a number prefilled just above does not enable it; the button becomes clickable on the
        // first edit.
        binding.btnForgetGetcode.setClickable(false);

        // 监听键盘弹出隐藏
        KeyboardUtils2.setKeyboardListener(this, new KeyboardUtils2.KeyboardListener() {
            @Override
            public void onKeyboardShow() {
                // 服务底部向上偏移
                slideView(binding.slideReferenceView, true);
            }

            @Override
            public void onKeyboardHide() {
                // 服务向下回正
                slideView(binding.slideReferenceView, false);
            }
        });
        bindListeners();
    }

    private void initModel() {
        model = new ForgetAndRegistModel(this);
    }

    private void readIntent() {
        Intent intent = getIntent();
        // setupMode runs only when an intent is present; with blank extras it leaves the mode
        // unset and changes no views.
        if (intent != null) {
            category = intent.getStringExtra("category");
            phoneNumber = intent.getStringExtra("phoneNumber");
            setupMode(category, phoneNumber);

        }
    }

    private void bindListeners() {
        binding.zhuce1Back.setOnClickListener(this);
        binding.tvRegistLogin.setOnClickListener(this);
        binding.btnForgetGetcode.setOnClickListener(this);
        binding.etPhone.addTextChangedListener(phoneTextWatcher);
    }

    /**
     * 注册时，直接跳转到登录页面
     */
    private void goToLogin() {
        // Acts only while the login link is visible, which setupMode allows only in register mode.
        // It finishes this screen so that going back skips it.
        if (binding.tvRegistLogin.getVisibility() == View.VISIBLE) {
            if (!StringUtils2.isBlank(category)) {
                if (category.equals("register")) {
                    Intent intent = new Intent(this, SigInActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        }
    }

    private void requestCode() {
        boolean v = validatePhone();
        if (v) {
            // The trimmed number is stored so that the result dialogs and later requests use the
            // same value that was checked.
            phoneNumber = binding.etPhone.getText().toString().trim();
            if (category.equals("forget")) {
                // The first argument selects the check: "1" asks whether the number is registered
                // (for recovery), and "0" asks whether it can be registered.
                model.verifyCode("1", phoneNumber, this);// 忘记密码→验证手机号是否注册
            } else if (category.equals("register")) {
                model.verifyCode("0", phoneNumber, this);// 注册时，验证手机号是否可注册
            }

            MobclickAgent.onEvent(context, "action_get_smscode", "获取短信验证码");
            // The wait dialog is shown after the request has been issued. It stays open until a
            // branch of verifyPhoneBean or dismissProgress closes it.
            waitDialog = DialogHelper.getWaitDialog(this, "正在加载中...");
            waitDialog.show();
        }

    }

    public void setupMode(String category, String phoneNumber) {
        // Blank arguments keep the current values, so a result dialog can call
        // setupMode("register", phoneNumber) to switch modes without losing the number.
        if (!StringUtils2.isBlank(category)) {
            this.category = category;
        }
        if (!StringUtils2.isBlank(phoneNumber)) {
            this.phoneNumber = phoneNumber;
        }

        if (!StringUtils2.isBlank(this.category)) {
            if (this.category.equals("register")) {
                binding.tvTitle.setText("注册");
                binding.tvRegistLogin.setVisibility(View.VISIBLE);
                binding.registerOnlyView.setVisibility(View.VISIBLE);
                String str = binding.tvRegistLogin.getText().toString().trim();

                // Two colour spans split the link text at index 5: for a 9-character text,
                // characters 0 to 4 get the first colour and 5 to 8 get the second.
                if (!StringUtils2.isBlank(str)) {
                    SpannableStringBuilder style = new SpannableStringBuilder(str);
                    int textColor1 = getResources().getColor(R.color.tab_main_text2);
                    int textColor2 = getResources().getColor(R.color.c_vallue_integration);
                    style.setSpan(new ForegroundColorSpan(textColor1), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    style.setSpan(new ForegroundColorSpan(textColor2), 5, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    binding.tvRegistLogin.setText(style);
                }
                binding.btnForgetGetcode.setText("下一步");
            } else if (this.category.equals("forget")) {
                binding.tvTitle.setText("忘记密码");
                binding.tvRegistLogin.setVisibility(View.INVISIBLE);
                binding.registerOnlyView.setVisibility(View.GONE);
            }
            binding.unfocusableView.setFocusable(false);
            // Keeps the soft keyboard shown for either mode.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    @Override
    public void getPhoneCodeSuccess(String phoneNumber) {
        navigateToStep2(phoneNumber);
    }

    @Override
    public void resetTimerCount(boolean flag) {

    }

    @Override
    public void dismissProgress(boolean flag) {
        // A false flag leaves the wait dialog open.
        if (flag) {
            if (waitDialog != null && waitDialog.isShowing()) {
                waitDialog.dismiss();
            }
        }
    }

    @Override
    public void verifyPhoneBean(VerifyBean verifyBean) {
        if (verifyBean != null) {
            int code = verifyBean.getCode();
            String key = verifyBean.getKey();
            switch (code) {
                case 0:// 请求错误
                case -1:// 请求错误
                    if (waitDialog != null && waitDialog.isShowing()) {
                        waitDialog.dismiss();
                    }
                    binding.tvError.setVisibility(View.VISIBLE);
                    binding.tvError.setText("请求错误!");
                    break;
                case 1:
                    if (category.equals("forget")) {// 找回密码
                        if (waitDialog != null && waitDialog.isShowing()) {
                            waitDialog.dismiss();
                        }

                        if (!StringUtils2.isBlank(phoneNumber)) {
                            builder = new CustomDialog.Builder(this);
                            builder.setTitle("未注册");
                            builder.setMessage("手机号 " + phoneNumber + " 未注册");
                            builder.setPositiveButton("立即注册", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // Switches this same screen into register mode while keeping
                                    // the number, so the user can tap "下一步" again to restart the
                                    // check.
                                    setupMode("register", phoneNumber);
                                }
                            });
                            builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // Clearing the field runs the text watcher, which greys out
                                    // and disables the button again.
                                    binding.etPhone.setText("");
                                    binding.etPhone.setFocusable(true);
                                    binding.etPhone.setFocusableInTouchMode(true);
                                    binding.etPhone.requestFocus();
                                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                                }
                            });
                            builder.create().show();
                        }
                    } else if (category.equals("register")) {// 注册
                        // The field is checked again because it may have changed since the request
                        // was sent.
                        boolean v = validatePhone();
                        if (v) {
                            String phoneNumber = binding.etPhone.getText().toString().trim();
                            // 调用获取手机验证码接口
                            if (!StringUtils2.isBlank(key)) {
                                // The key returned by the check is required for the code request;
                                // the wait dialog stays open while getPhoneCode runs.
                                model.getPhoneCode(0, phoneNumber, key, this);
                            }
                        } else {
                            if (waitDialog != null && waitDialog.isShowing()) {
                                waitDialog.dismiss();
                            }
                        }

                    }
                    break;
                case 10001:
                    if (waitDialog != null && waitDialog.isShowing()) {
                        waitDialog.dismiss();
                    }
                    ToastUtil.showCustomToast(context, "参数为空!");
                    break;
                case 10002:
                    if (!StringUtils2.isBlank(category)) {
                        if (category.equals("register")) {
                            if (waitDialog != null && waitDialog.isShowing()) {
                                waitDialog.dismiss();
                            }
                            builder = new CustomDialog.Builder(this);
                            // The title shows the number stored by requestCode, not the live field
                            // text.
                            builder.setTitle("手机" + phoneNumber + "已注册");
                            builder.setMessage("您可直接登录");
                            builder.setPositiveButton("立即登录", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    Intent intent = new Intent(ForgetPwdOrRegistStep1.this, SigInActivity.class);
                                    if (!StringUtils2.isBlank(phoneNumber)) {
                                        // Passes the number on so the login screen can receive it.
                                        intent.putExtra("phoneNumber", phoneNumber);
                                    }
                                    startActivity(intent);
                                    finish();
                                }
                            });
                            builder.setNegativeButton("换个手机号", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    binding.etPhone.setText("");
                                    binding.etPhone.setFocusable(true);
                                    binding.etPhone.setFocusableInTouchMode(true);
                                    binding.etPhone.requestFocus();
                                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                                }
                            });
                            builder.create().show();
                        } else if (category.equals("forget")) {
                            // In recovery mode this code leads straight to an SMS code request of
                            // type 1 using the key from the check.
                            phoneNumber = binding.etPhone.getText().toString().trim();
                            if (!StringUtils2.isBlank(key)) {
                                model.getPhoneCode(1, phoneNumber, key, this);
                            }
                        } else {
                            if (waitDialog != null && waitDialog.isShowing()) {
                                waitDialog.dismiss();
                            }
                        }
                    }
                    break;
            }
        } else {
            if (waitDialog != null && waitDialog.isShowing()) {
                waitDialog.dismiss();
            }
        }
    }

    /**
     * An empty number and one rejected by RegexUtils.isMobileExact show the same message. A valid
     * number leaves tvError as it was and returns true.
     */
    public boolean validatePhone() {
        String phoneNumber = binding.etPhone.getText().toString().trim();
        boolean valid = true;
        if (TextUtils.isEmpty(phoneNumber)) {
            binding.tvError.setVisibility(View.VISIBLE);
            binding.tvError.setText("请输入正确手机号！");
            valid = false;
        } else {
            if (!RegexUtils.isMobileExact(phoneNumber)) {
                binding.tvError.setVisibility(View.VISIBLE);
                binding.tvError.setText("请输入正确手机号！");
                valid = false;
            }
        }
        return valid;
    }
}
