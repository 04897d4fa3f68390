/*
 * Drives the second step of both password reset and registration, picking the mode from the
 * "category" extra ("forget" or "register") and the target phone from "phoneNumber", both read in
 * onCreate before the model and views are set up. A 60-second countdown locks the resend link, and
 * two text watchers keep the commit button enabled only while both the code field and the password
 * field hold non-blank text. Resending calls the model's verifyCode, whose result arrives in
 * verifyPhoneBean and, for the expected result code, chains into getPhoneCode. Commit runs
 * validateInput and then submits either a reset or a registration; a response of 1 re-enables
 * push, binds the alias, opens the success screen, broadcasts the change and finishes.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.databinding.ActivityForgetPwdBinding;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.VerifyBean;
import com.cybevel.cloudinstitute.event.ChangedStateEvent;
import com.cybevel.cloudinstitute.event.ForgetPswEvent;
import com.cybevel.cloudinstitute.model.ForgetAndRegistModel;
import com.cybevel.cloudinstitute2.util.ScreenUtils;
import com.cybevel.cloudinstitute2.util.KeyboardUtils2;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute.view.dialog.DialogHelper;
import com.cybevel.cloudinstitute2.view.dialog.WaitDialog;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.Set;

/**
 * The activity is its own callback for the model's code request, registration and phone
 * verification results, which is why it passes itself to the model calls below.
 */
public class ForgetPwdOrRegistStep2 extends DataBindingBaseActivity<ActivityForgetPwdBinding> implements
        ForgetAndRegistModel.ForgetGetCodeInter, ForgetAndRegistModel.RegistInter, ForgetAndRegistModel
        .VerifyPhoneListener {

    public String pageName;
    private final int defaultCode = 0;
    private ForgetAndRegistModel model;
    /**
     * Created only when the resend link is tapped; dismissProgress and most verifyPhoneBean
     * branches close it, each checking first that it exists and is showing.
     */
    private WaitDialog waitDialog;
    private String category;// 区分来自忘记密码还是注册两个页面
    private String phoneNumber;
    private ResendTimer resendTimer;
    /**
     * Tracks which transformation the password field uses; it starts false to match the masked
     * style that initView sets.
     */
    private boolean passwordVisible;
    /**
     * Trimmed copies of the two fields, kept by the watchers; each watcher checks the other
     * field's copy, which stays null until that field is first edited.
     */
    private String verifyCode;
    private String password;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forgetpwd3;
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    /**
     * @param show:键盘状态
     */
    private void slideView(View view, boolean show) {
        // The offset is negative: the measured view's height less 6dp. For a 200px header at 3x
        // density (6dp = 18px), this gives -182, animated from 0 to -182 when the keyboard shows
        // and from -182 back to 0 when it hides.
        int viewHeight = -view.getHeight() + ScreenUtils.dpToPx(6);
        float[] offset = show ? new float[]{0, viewHeight} : new float[]{viewHeight, 0};
        // 动画向上移动一个高度
        ObjectAnimator animator = ObjectAnimator.ofFloat(binding.contentLayout, "translationY", offset);
        // 动画时长设置为100毫秒
        animator.setDuration(100);
        animator.start();
    }

    public void initView() {
        binding.etForget3Code.setFocusable(true);
        binding.etForget3Code.setFocusableInTouchMode(true);
        binding.etForget3Code.requestFocus();
        binding.etForget3Code.findFocus();
        // Commit starts unclickable; only the watchers enable it, once both fields have text.
        binding.btnForget3Commit.setClickable(false);
        //将密码显示方式设置为隐藏样式
        binding.etForget3Password.setTransformationMethod(PasswordTransformationMethod.getInstance());
        //开启发送验证码的计时器
        resendTimer = new ResendTimer(60000, 1000);
        resendTimer.start();
        // 监听键盘
        KeyboardUtils2.setKeyboardListener(this, new KeyboardUtils2.KeyboardListener() {
            @Override
            public void onKeyboardShow() {
                slideView(binding.headerLayout, true);
            }

            @Override
            public void onKeyboardHide() {
                slideView(binding.headerLayout, false);
            }
        });
        setListeners();
    }

    private void initModel() {
        model = new ForgetAndRegistModel(this);
    }

    /**
     * 监听事件
     */
    private void setListeners() {
        binding.zhuce3Back.setOnClickListener(this);
        binding.tvIndicateLaw.setOnClickListener(this);
        binding.btnForget3Commit.setOnClickListener(this);
        binding.imgForget3Closeeye.setOnClickListener(this);
        binding.tvForget3Reget.setOnClickListener(this);
        binding.relForget3Code.setOnClickListener(this);
        binding.etForget3Password.addTextChangedListener(passwordWatcher);
        binding.etForget3Code.addTextChangedListener(codeWatcher);
    }

    @Override
    public void dismissProgress(boolean handleError) {
        // Closes the wait dialog if it is showing, whatever handleError is.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.zhuce3_back://返回键
                finish();
                break;
            case R.id.img_forget3_closeeye:// 显示/隐藏密码

                // HideReturnsTransformationMethod shows plain text; the icon and passwordVisible
                // change together, so the next tap reverses the state.
                if (!passwordVisible) {
                    binding.etForget3Password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    binding.imgForget3Closeeye.setBackgroundDrawable(ResourceUtil.getDrawable(R.drawable.login_open_your_eyes));
                    passwordVisible = true;
                } else {
                    binding.etForget3Password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    binding.imgForget3Closeeye.setBackgroundDrawable(ResourceUtil.getDrawable(R.drawable.login_close_your_eyes));
                    passwordVisible = false;
                }
                // 密码隐藏显示时候，焦点重新定位到文字的末尾
                CharSequence charSequence = binding.etForget3Password.getText().toString().trim();
                if (charSequence instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequence;
                    Selection.setSelection(spanText, charSequence.length());
                }
                break;
            case R.id.tv_forget3_reget:// 不同注册页面，不同发送短信界面
                // The model's verifyCode takes "1" for a password reset and "0" for registration;
                // verifyPhoneBean later passes the matching 1 or 0 to getPhoneCode.
                if (category.equals("forget")) {
                    model.verifyCode("1", phoneNumber, ForgetPwdOrRegistStep2.this);
                } else if (category.equals("register")) {
                    model.verifyCode("0", phoneNumber, ForgetPwdOrRegistStep2.this);
                }
                // The countdown restarts here, before the request result is known, locking the
                // link for another 60 seconds.
                resendTimer.start();
                MobclickAgent.onEvent(context, "action_regist_reget_sms", "重新获取验证码");
                // This dialog stays up until verifyPhoneBean or dismissProgress closes it.
                waitDialog = DialogHelper.getWaitDialog(this, "正在加载中...");
                waitDialog.show();
                break;
            case R.id.tv_indicate_law://同意隐私条款
                CommonWebViewActivity.start(this, "", "同意隐私条款", "http://privacy.example/private.html");
                break;
            case R.id.btn_forget3_commit:// 提交注册或者修改密码
                // Both values are trimmed before submit, while validateInput also checks the
                // untrimmed password for spaces, so a password with spaces at its edges is
                // rejected rather than trimmed.
                String newPassword = binding.etForget3Password.getText().toString().trim();
                String verify = binding.etForget3Code.getText().toString().trim();
                // On failure, validateInput has already written the reason into tvErrorIndication,
                // so nothing more happens here.
                if (validateInput()) {
                    if (category.equals("forget")) {
                        // Only the registration call passes this activity as a listener; the reset
                        // call takes no callback argument.
                        model.getPassWordCommit(phoneNumber, newPassword, verify);
                    } else if (category.equals("register")) {
                        // 统计：注册-提交
                        MobclickAgent.onEvent(context, "action_regist_commit", "注册");
                        // 调用注册
                        model.commitRegist(phoneNumber, newPassword, verify, ForgetPwdOrRegistStep2.this);
                    }
                }
                break;
            case R.id.rel_forget3_code:// 验证码输入框
                // Tapping the container around the code field moves focus into the field itself.
                binding.etForget3Code.setFocusable(true);
                binding.etForget3Code.setFocusableInTouchMode(true);
                binding.etForget3Code.requestFocus();
                binding.etForget3Code.findFocus();
                break;
        }
    }

    @Override
    public void getPhoneCodeSuccess(String phoneCode) {

    }

    @Override
    public void response(int commitCode) {
        // Any other commit code is ignored, leaving this screen open.
        if (commitCode == 1) {
            // Push has to be resumed before the alias is bound to the new user id, and the loading
            // dialog is closed before the success screen opens.
            resumePush();
            setPushAlias();
            hideWaitDialog();
            startActivity(new Intent(context, RegisterSuccess.class));
            // The event is posted after the success screen starts, and the screen then finishes,
            // which removes it from the back stack.
            EventBus.getDefault().post(new ForgetPswEvent(1));
            finishWithResult();
        }
    }

    @Override
    public void verifyPhoneBean(VerifyBean verifyBean) {
        if (verifyBean != null) {
            int errorCode = verifyBean.getCode();
            String key = verifyBean.getKey();
            switch (errorCode) {
                // Codes -1 and 0 are both handled as a failed request: the dialog closes and an
                // error line appears under the form.
                case -1:
                case 0:
                    if (waitDialog != null && waitDialog.isShowing()) {
                        waitDialog.dismiss();
                    }
                    binding.tvErrorIndication.setVisibility(View.VISIBLE);
                    binding.tvErrorIndication.setText("请求错误!");
                    break;
                case 1:
                    // For registration, code 1 continues to the SMS request and carries the bean's
                    // key along; for a reset, code 1 only closes the dialog.
                    if (category.equals("register")) {// 来自注册界面时继续获取验证码
                        if (!StringUtils2.isBlank(phoneNumber)) {
                            model.getPhoneCode(0, phoneNumber, key, this);
                        }
                    } else {
                        if (waitDialog != null && waitDialog.isShowing()) {
                            waitDialog.dismiss();
                        }
                    }
                    break;
                case 10001:// 参数为空
                    if (waitDialog != null && waitDialog.isShowing()) {
                        waitDialog.dismiss();
                    }
                    ToastUtil.showCustomToast(context, "参数为空!");
                    break;
                // For a password reset, the continuing result is 10002 instead, with getPhoneCode
                // type 1, while registration only closes the dialog here. Codes outside these
                // cases match no branch and leave the dialog showing.
                case 10002:
                    if (!StringUtils2.isBlank(category)) {
                        if (category.equals("forget")) {// 来自忘记密码界面时继续获取验证码
                            if (!StringUtils2.isBlank(phoneNumber)) {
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
            // A null bean only closes the dialog and shows no error text.
            if (waitDialog != null && waitDialog.isShowing()) {
                waitDialog.dismiss();
            }
        }
    }

    /**
     * 重置计时器时间
     *
     * @param reset:刷新时间间隔按钮，重新启动
     */
    @Override
    public void resetTimerCount(boolean reset) {
        if (reset) {
            // Cancelling first makes the restart run a full 60 seconds, however much time was
            // left.
            resendTimer.cancel();
            resendTimer.start();
        }
    }

    /**
     * 输入验证
     *
     * @return 是否验证通过
     */
    public boolean validateInput() {
        // Checks run in order and stop at the first failure, each writing its message into
        // tvErrorIndication; validate becomes true only when every check passes.
        boolean validate = false;
        String verify = binding.etForget3Code.getText().toString().trim();
        String pwd = binding.etForget3Password.getText().toString();
        String pwd2 = pwd.trim();
        //密码为空的情况
        if (TextUtils.isEmpty(pwd2)) {
            binding.tvErrorIndication.setVisibility(View.VISIBLE);
            binding.tvErrorIndication.setText(R.string.password_error_indication);
        } else if (pwd2.length() > 14 || pwd2.length() < 6) {
            binding.tvErrorIndication.setVisibility(View.VISIBLE);
            binding.tvErrorIndication.setText(R.string.password_error_indication);
        }//判断是否有空格
        else if (pwd.contains(" ")) {
            binding.tvErrorIndication.setVisibility(View.VISIBLE);
            binding.tvErrorIndication.setText(R.string.password_error_indication);
        } else {
            // A password that fails this check shows the error text and leaves validate false.
            if (StringUtils2.isInvalidPassword(pwd2)) {
                binding.tvErrorIndication.setVisibility(View.VISIBLE);
                binding.tvErrorIndication.setText(R.string.password_error_indication);
            } else if (TextUtils.isEmpty(verify)) {
                binding.tvErrorIndication.setVisibility(View.VISIBLE);
                binding.tvErrorIndication.setText(R.string.verification_code_error_indication);
            } else {
                validate = true;
            }
        }
        return validate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageName = TAG;
        // category and phoneNumber are read here, before any click handler or model callback
        // branches on them.
        Intent intent = getIntent();
        if (intent != null) {
            category = intent.getStringExtra("category");
            phoneNumber = intent.getStringExtra("phoneNumber");
            binding.tvCodeSentTip.setText("验证码已发送至手机" + phoneNumber + "，请注意查收");
            // A blank or unknown category leaves the layout's default title, hint and label
            // visibility.
            if (!StringUtils2.isBlank(category)) {
                if (category.equals("forget")) {
                    MobclickAgent.onEvent(this, "action_retrieve_passwor", "找回密码");
                    binding.tvTitle.setText("找回密码");
                    binding.etForget3Password.setHint("请设置新密码");
                    binding.llIndicateLaw.setVisibility(View.GONE);
                    binding.tvIndicateLaw.setVisibility(View.GONE);
                } else if (category.equals("register")) {
                    binding.tvTitle.setText("注册");
                    binding.etForget3Password.setHint("密码");
                    binding.llIndicateLaw.setVisibility(View.VISIBLE);
                    binding.tvIndicateLaw.setVisibility(View.VISIBLE);
                    // The label is colored in two parts split at index 11: characters 0 to 10 in
                    // tab_main_text2 and the rest in c_vallue_integration.
                    String content = binding.tvIndicateLaw.getText().toString().trim();
                    SpannableStringBuilder builder = new SpannableStringBuilder(content);
                    ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(getResources().getColor(R
                            .color.tab_main_text2));
                    ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(getResources().getColor(R
                            .color.c_vallue_integration));
                    builder.setSpan(foregroundColorSpan1, 0, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(foregroundColorSpan2, 11, content.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    binding.tvIndicateLaw.setText(builder);
                    binding.btnForget3Commit.setText("注册");
                }
            }
        }
        // The model is built before initView, so it exists by the time listeners and the timer are
        // running.
        initModel();
        initView();
    }

    /**
     * Both watchers apply the same rule after each edit: the commit button is grey and unclickable
     * while either stored value is blank, and it gets the login background and becomes clickable
     * once both are set.
     */
    TextWatcher codeWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Because the text is trimmed, a field holding only spaces counts as blank.
            String Verify = s.toString();
            verifyCode = Verify.trim();
            //照成设置两个参数都不为空时，改变登陆按钮状态
            if (StringUtils2.isBlank(verifyCode) || StringUtils2.isBlank(password)) {
                // 将shape定义成图像对象
                Drawable drawableChecked = getResources().getDrawable(R
                        .drawable.shape_small_grey);
                binding.btnForget3Commit.setBackgroundDrawable(drawableChecked);
                binding.btnForget3Commit.setClickable(false);
            } else {
                // 将shape定义成图像对象
                Drawable drawableChecked = getResources().getDrawable(R
                        .drawable.shape_login_background);
                binding.btnForget3Commit.setBackgroundDrawable(drawableChecked);
                binding.btnForget3Commit.setClickable(true);
            }
        }
    };

    /**
     * This mirrors codeWatcher: it updates password and then applies the same two-field rule.
     */
    TextWatcher passwordWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String pwd = s.toString();
            password = pwd.trim();
            //照成设置两个参数都不为空时，改变登陆按钮状态
            if (StringUtils2.isBlank(verifyCode) || StringUtils2.isBlank(password)) {
                // 将shape定义成图像对象
                Drawable drawableChecked = getResources().getDrawable(R
                        .drawable.shape_small_grey);
                binding.btnForget3Commit.setBackgroundDrawable(drawableChecked);
                binding.btnForget3Commit.setClickable(false);
            } else {
                // 将shape定义成图像对象
                Drawable drawableChecked = getResources().getDrawable(R
                        .drawable.shape_login_background);
                binding.btnForget3Commit.setBackgroundDrawable(drawableChecked);
                binding.btnForget3Commit.setClickable(true);
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart and onResume here pair with onPageEnd and onPause in onPause under the same
        // page name; a blank category records no page.
        if (!StringUtils2.isBlank(category)) {
            if (category.equals("forget")) {
                MobclickAgent.onPageStart("找回密码");
                MobclickAgent.onResume(context);
            } else if (category.equals("register")) {
                MobclickAgent.onPageStart("注册页面");
                MobclickAgent.onResume(context);
            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (!StringUtils2.isBlank(category)) {
            if (category.equals("forget")) {
                MobclickAgent.onPageEnd("找回密码");
                MobclickAgent.onPause(context);
            } else if (category.equals("register")) {
                MobclickAgent.onPageEnd("注册页面");
                MobclickAgent.onPause(context);
            }
        }
    }

    /**
     * 恢复推送功能
     */
    private void resumePush() {
        JPushInterface.resumePush(getApplicationContext());
    }

    protected void setPushAlias() {
        // The alias is the application's current user id as text; the callback ignores the result.
        JPushInterface.setAlias(context, String.valueOf(BaseApplication.getInstance().getUserId()), new TagAliasCallback() {
            @Override
            public void gotResult(int arg0, String arg1, Set<String> arg2) {
            }
        });
    }


    /**
     * 通知登录状态变化，发送广播后关闭页面
     */
    private void finishWithResult() {
        //status by login or not
        EventBus.getDefault().post(new ChangedStateEvent(9001));
        // The result carries RESULT_OK with request-code extra 0; the four broadcasts that follow
        // carry only an action name and no extras.
        Intent it = new Intent();
        it.putExtra("BUNDLE_KEY_REQUEST_CODE", 0);
        setResult(RESULT_OK, it);
        sendBroadcast(new Intent("USER_CHANGE"));
        sendBroadcast(new Intent("UPDATA_INDEX_PACKAGES"));
        sendBroadcast(new Intent("UPDATA_EXAME_REPLY"));
        sendBroadcast(new Intent("BOOK_CHANGE_GOLD"));
        finish();
    }

    /***
     * 重新获取短信验证码的倒计时
     */
    class ResendTimer extends CountDownTimer {
        /**
         * Counts down from the 60000 ms set in initView in 1000 ms steps; onTick keeps the link
         * locked and shows the seconds left, and onFinish unlocks it.
         */
        public ResendTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the active style and makes the resend link clickable again.
            binding.tvForget3Reget.setBackgroundDrawable(ResourceUtil.getDrawable(R.drawable.shape_login_background));
            binding.tvForget3Reget.setTextColor(ResourceUtil.getColor(R.color.white));
            binding.tvForget3Reget.setText("重新获取");
            binding.tvForget3Reget.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            binding.tvForget3Reget.setClickable(false);
            binding.tvForget3Reget.setBackgroundDrawable(ResourceUtil.getDrawable(R.drawable.shape_small_white_grey));
            binding.tvForget3Reget.setTextColor(ResourceUtil.getColor(R.color.tab_main_text2));
            // Integer division truncates, so 59,400 ms remaining shows as 59s.
            binding.tvForget3Reget.setText("重新获取(" + (millisUntilFinished / 1000) + "s)");
        }
    }

}
