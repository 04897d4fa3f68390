/*
 * Binds a mobile number to the current account through SMS verification, with every step run from
 * this one screen. Two text watchers enable or grey out the send-code and associate buttons as the
 * phone and code fields change. Sending a code takes two model calls in order: a verification step
 * whose callback supplies a key, then the SMS request that uses that key and, on success, starts a
 * 60-second resend countdown. Binding submits the phone and code to the model. Its callback either
 * shows an error line or, on success, saves the number, notifies listeners by broadcast and
 * event-bus events, and closes the screen.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.RegexUtils;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.databinding.ActivityAssociatedPhoneBinding;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.VerifyBean;
import com.cybevel.cloudinstitute.event.AssociatedPhoneEvent;
import com.cybevel.cloudinstitute.event.WebViewRefreshEvent;
import com.cybevel.cloudinstitute.model.ForgetAndRegisterModel;
import com.cybevel.cloudinstitute.util.analysis.ExposureTracker;
import com.cybevel.cloudinstitute2.util.SimpleTextWatcher;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ScreenUtils;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.KeyboardUtils2;
import com.cybevel.cloudinstitute2.util.SpUtil;
import com.cybevel.cloudinstitute2.view.dialog.LoadingDialog;
import com.cybevel.cloudinstitute2.view.dialog.WaitDialog;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

/**
 * The activity passes itself to the model for all three callback interfaces, so every network
 * result comes back to this class's methods.
 */
public class AssociatedPhoneActivity extends DataBindingBaseActivity<ActivityAssociatedPhoneBinding> implements ForgetAndRegisterModel.BindMobileListener, ForgetAndRegisterModel.ForgetGetCodeInter, ForgetAndRegisterModel.VerifyPhoneListener {

    /**
     * Set only in sendVerifyCode, so it holds the number used for the last code request, which is
     * not necessarily what the phone field shows later.
     */
    private String phone;
    private ForgetAndRegisterModel model;
    /**
     * Created anew on each accepted send-code press and left showing while the verification and
     * SMS requests run.
     */
    private WaitDialog loadingDialog;
    /**
     * Reassigned on each successful SMS request so that onFinish can reach the running timer.
     */
    private CountDownTimer countDownTimer;
    /**
     * Read from the launching intent and -1 when the extra is absent; only the value 5 changes the
     * event posted after a successful bind.
     */
    private int type;

    /**
     * Recomputes the phone row and both buttons after every edit. For example, typing "138" shows
     * no error but leaves send-code disabled because the length is 3, while typing "238" turns the
     * row red at once.
     */
    private SimpleTextWatcher phoneWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            String phone = s.toString();
            if (StringUtils2.isBlank(phone)) {
                binding.layoutPhone.setBackgroundResource(R.drawable.ellplise_login_gray);
                binding.ivClearPhone.setVisibility(View.GONE);
                binding.tvSendCode.setClickable(false);
                binding.tvSendCode.setTextColor(ResourceUtil.getColor(R.color.c_grey_4));
                binding.tvCodeError.setVisibility(View.INVISIBLE);
                binding.tvPhoneError.setVisibility(View.INVISIBLE);
                binding.btnAssociate.setClickable(false);
                binding.btnAssociate.setBackgroundResource(R.drawable.ellplise_login_button_gray);
                binding.btnAssociate.setTextColor(ResourceUtil.getColor(R.color.black));
            } else {
                binding.ivClearPhone.setVisibility(View.VISIBLE);
                // Any non-empty value that does not start with "1" marks the row red. Length is
                // not checked here, so a partial number starting with "1" shows no error.
                if (!isValidPhone(phone)) {
                    binding.layoutPhone.setBackgroundResource(R.drawable.ellplise_login_red);
                    binding.tvPhoneError.setVisibility(View.VISIBLE);
                } else {
                    binding.layoutPhone.setBackgroundResource(R.drawable.ellplise_login_gray);
                    binding.tvPhoneError.setVisibility(View.INVISIBLE);
                }
                // Send-code is enabled only for exactly 11 characters with a leading "1". The
                // associate button also needs the code field to hold exactly 5 trimmed characters.
                if (phone.length() == 11 && isValidPhone(phone)) {
                    binding.tvSendCode.setTextColor(ResourceUtil.getColor(R.color.black));
                    binding.tvSendCode.setClickable(true);
                    String code = binding.etCode.getText().toString().trim();
                    if (!StringUtils2.isBlank(code) && code.length() == 5) {
                        binding.btnAssociate.setTextColor(ResourceUtil.getColor(R.color.white));
                        binding.btnAssociate.setBackgroundResource(R.drawable.shape_gradient_blue);
                        binding.btnAssociate.setClickable(true);
                    } else {
                        binding.btnAssociate.setTextColor(ResourceUtil.getColor(R.color.black));
                        binding.btnAssociate.setBackgroundResource(R.drawable.ellplise_login_button_gray);
                        binding.btnAssociate.setClickable(false);
                    }
                } else {
                    binding.tvSendCode.setTextColor(ResourceUtil.getColor(R.color.c_grey_4));
                    binding.btnAssociate.setClickable(false);
                    binding.btnAssociate.setBackgroundResource(R.drawable.ellplise_login_button_gray);
                    binding.tvSendCode.setClickable(false);
                }
            }
        }
    };
    /**
     * Does the same work as the phone watcher from the code side, so the associate button reflects
     * both fields whichever one changed last.
     */
    private SimpleTextWatcher codeWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            String code = s.toString();
            if (StringUtils2.isBlank(code)) {
                binding.ivClearCode.setVisibility(View.GONE);
                binding.layoutCode.setBackgroundResource(R.drawable.ellplise_login_gray);
                binding.btnAssociate.setTextColor(ResourceUtil.getColor(R.color.black));
                binding.btnAssociate.setBackgroundResource(R.drawable.ellplise_login_button_gray);
                binding.btnAssociate.setClickable(false);
            } else {
                binding.ivClearCode.setVisibility(View.VISIBLE);
                if (code.length() == 5) {
                    String phone = binding.etPhone.getText().toString().trim();
                    // Here the phone is checked only for being non-blank and 11 characters long.
                    // The leading-"1" test used by the phone watcher is not applied.
                    if (!StringUtils2.isBlank(phone) && phone.length() == 11) {
                        binding.btnAssociate.setBackgroundResource(R.drawable.shape_gradient_blue);
                        binding.btnAssociate.setTextColor(ResourceUtil.getColor(R.color.white));
                        binding.btnAssociate.setClickable(true);
                    } else {
                        binding.btnAssociate.setBackgroundResource(R.drawable.ellplise_login_button_gray);
                        binding.btnAssociate.setClickable(false);
                        binding.btnAssociate.setTextColor(ResourceUtil.getColor(R.color.black));
                    }
                } else {
                    binding.btnAssociate.setTextColor(ResourceUtil.getColor(R.color.black));
                    binding.btnAssociate.setBackgroundResource(R.drawable.ellplise_login_button_gray);
                    binding.btnAssociate.setClickable(false);
                }
            }
        }
    };

    /**
     * Runs for 60 s with one tick per second, keeping send-code disabled and showing the seconds
     * left. A tick with 45300 ms remaining shows "45" by integer division.
     */
    public void startCountDown() {
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.tvSendCode.setText(millisUntilFinished / 1000 + "");
                binding.tvSendCode.setTextColor(ResourceUtil.getColor(R.color.c_grey_4));
                binding.tvSendCode.setClickable(false);
            }

            @Override
            public void onFinish() {
                // Clears the label and re-enables send-code so that a new code can be requested.
                binding.tvSendCode.setText("");
                binding.tvSendCode.setTextColor(ResourceUtil.getColor(R.color.black));
                binding.tvSendCode.setClickable(true);
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
            }
        };
        countDownTimer.start();
    }

    /**
     * Checks only for blankness and a leading "1", so "1" alone passes. Format and length are
     * checked by the watchers and by checkInput.
     */
    public boolean isValidPhone(String phone) {
        if (StringUtils2.isBlank(phone)) {
            return false;
        }
        return phone.startsWith("1");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntent();
        bindListeners();
        initModel();
        setClickListeners();
    }

    private void readIntent() {
        Intent data = getIntent();
        if (data != null) {
            type = data.getIntExtra("type", -1);
        }
    }

    private void bindListeners() {
        binding.etCode.addTextChangedListener(codeWatcher);
        // A click on the phone field is used only to report an analytics event in onClick.
        binding.etPhone.setOnClickListener(this);
        binding.etPhone.addTextChangedListener(phoneWatcher);
        binding.ivClearPhone.setOnClickListener(this);
        binding.ivClearCode.setOnClickListener(this);
        // Showing and hiding the soft keyboard slides the content up and back through
        // animateTranslation.
        KeyboardUtils2.setKeyboardListener(this, new KeyboardUtils2.KeyboardListener() {
            @Override
            public void onKeyboardShow() {
                animateTranslation(binding.layoutHeader, true);
            }

            @Override
            public void onKeyboardHide() {
                animateTranslation(binding.layoutHeader,false);
            }
        });
    }

    /**
     * The distance comes from the given view's height, but binding.layoutContent is always the
     * view that moves. With in true it slides from 0 to the negative offset, otherwise from the
     * offset back to 0, over 100 ms.
     */
    private void animateTranslation(View view, boolean in) {
        int startY;
        int endY;
        // The offset is minus the header height plus 6 dp. For a 180 px header at 3x density (6 dp
        // = 18 px) this gives -162.
        int height = -view.getHeight() + ScreenUtils.dpToPx(6.0F);
        if (in) {
            startY = 0;
            endY = height;
        } else {
            startY = height;
            endY = 0;
        }
        ObjectAnimator animator5 = ObjectAnimator.ofFloat(binding.layoutContent, "translationY", startY, endY).setDuration(100);
        animator5.start();
    }

    private void initModel() {
        model = new ForgetAndRegisterModel(this);
    }

    private void setClickListeners() {
        binding.tvSendCode.setOnClickListener(this);
        binding.btnAssociate.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Base-class handling runs first. The switch then covers the ids registered in
        // bindListeners and setClickListeners, and any other id falls to the empty default.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.et_phone:
                ExposureTracker.reportEvent("bkt_thirdpartyloginandbindingcellphone_mobilephonenumberinputbox_click");
                break;
            case R.id.iv_clear_phone:
                // Clearing the text also fires phoneWatcher's blank branch; the resets below set
                // the same state directly.
                binding.etPhone.setText("");
                binding.layoutPhone.setBackgroundResource(R.drawable.ellplise_login_gray);
                binding.tvSendCode.setTextColor(ResourceUtil.getColor(R.color.c_grey_4));
                binding.tvSendCode.setClickable(false);
                binding.btnAssociate.setBackgroundResource(R.drawable.ellplise_login_button_gray);
                binding.btnAssociate.setTextColor(ResourceUtil.getColor(R.color.black));
                binding.btnAssociate.setClickable(false);
                break;
            case R.id.iv_clear_code:
                binding.etCode.setText("");
                binding.layoutCode.setBackgroundResource(R.drawable.ellplise_login_gray);
                binding.btnAssociate.setBackgroundResource(R.drawable.ellplise_login_button_gray);
                binding.btnAssociate.setTextColor(ResourceUtil.getColor(R.color.black));
                binding.btnAssociate.setClickable(false);
                binding.tvCodeError.setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_send_code:
                sendVerifyCode();
                break;
            case R.id.btn_associate:
                bindMobile();
                break;
            default:
        }
    }

    private void bindMobile() {
        // The analytics event is reported on every press, even when checkInput rejects the input
        // and no request is sent.
        ExposureTracker.reportEvent("bkt_thirdpartyloginandbindingcellphone_bindingbutton_click");
        String phone = binding.etPhone.getText().toString().trim();
        String code = binding.etCode.getText().toString().trim();
        // The trimmed values read above are what the model receives, and the result comes back
        // through bindMobileCallBack.
        if (checkInput(false)) {
            model.bindMobile(phone, code, this);
        }
    }

    private void sendVerifyCode() {
        ExposureTracker.reportEvent("bkt_thirdpartyloginandbindingcellphone_sendauthenticationcode_click");
        // With isSendCode true, only the phone field is validated.
        if (checkInput(true)) {
            String phone = binding.etPhone.getText().toString().trim();
            this.phone = phone;
            // First of the two requests. verifyPhoneBean receives its result and, on success,
            // makes the SMS request with the returned key.
            model.verifyCode("3", phone, "", this);
            MobclickAgent.onEvent(activity, "action_get_smscode", "");
            // The dialog is shown after the request starts and is closed in the callbacks through
            // dismissLoadingDialog or dismissProgress.
            loadingDialog = LoadingDialog.create(this,"");
            loadingDialog.show();
        }
    }

    /**
     * Returns true only when the phone matches the library's simple mobile pattern and, when
     * binding, the code is non-blank and exactly 5 characters. A code of 4 or 6 characters returns
     * false without showing any error line.
     */
    public boolean checkInput(boolean isSendCode) {
        String phone = binding.etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            //手机号不能为空
            binding.tvPhoneError.setVisibility(View.VISIBLE);
            binding.tvPhoneError.setText("");
            return false;
        } else if (!RegexUtils.isMobileSimple(phone)) {
            binding.tvPhoneError.setVisibility(View.VISIBLE);
            binding.tvPhoneError.setText("");
            return false;
        }

        if (!isSendCode) {
            String code = binding.etCode.getText().toString().trim();
            if (StringUtils2.isBlank(code)) {
                binding.tvCodeError.setVisibility(View.VISIBLE);
                binding.tvCodeError.setText("");//验证码不能为空
                return false;
            } else {
                return code.length() == 5;
            }
        }
        return true;
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void verifyPhoneBean(VerifyBean verifyBean) {
        if (verifyBean == null) {
            return;
        }
        int code = verifyBean.getCode();
        String key = verifyBean.getKey();
        // Each failure case closes the dialog, shows the code error line, turns the phone row red
        // and disables send-code. Case 1 leaves the dialog open while the SMS request runs.
        switch (code) {
            case -1:
            case 0:
                //获取验证码失败
                dismissLoadingDialog();
                binding.tvCodeError.setVisibility(View.VISIBLE);
                binding.tvCodeError.setText("");
                binding.layoutPhone.setBackgroundResource(R.drawable.ellplise_login_red);
                binding.tvSendCode.setTextColor(ResourceUtil.getColor(R.color.c_grey_4));
                binding.tvSendCode.setClickable(false);
                break;
            case 1:
                // The phone is read again from the field rather than taken from the saved field. A
                // blank value ends the chain by only closing the dialog.
                String phone = binding.etPhone.getText().toString().trim();
                if (!StringUtils2.isBlank(phone)) {
                    // The key from the verification result is passed on, and getPhoneCodeSuccess
                    // follows once the SMS request succeeds.
                    model.getPhoneCode(3, phone, "", key, this);
                } else {
                    dismissLoadingDialog();
                }
                break;
            case 10002:
                //该手机号已经被绑定
                dismissLoadingDialog();
                binding.tvCodeError.setVisibility(View.VISIBLE);
                binding.tvCodeError.setText("该手机号码已被绑定!");
                binding.layoutPhone.setBackgroundResource(R.drawable.ellplise_login_red);
                binding.tvSendCode.setTextColor(ResourceUtil.getColor(R.color.c_grey_4));
                binding.tvSendCode.setClickable(false);
                break;
            case 10003:
                dismissLoadingDialog();
                binding.tvCodeError.setVisibility(View.VISIBLE);
                binding.tvCodeError.setText("请输入正确的手机号!");
                binding.layoutPhone.setBackgroundResource(R.drawable.ellplise_login_red);
                binding.tvSendCode.setTextColor(ResourceUtil.getColor(R.color.c_grey_4));
                binding.tvSendCode.setClickable(false);
                break;
            // Any code not listed above just closes the dialog and shows no message.
            default:
                dismissLoadingDialog();
                break;
        }
    }

    @Override
    public void getPhoneCodeSuccess(String codeType, String msg) {
        // Only starts the resend countdown; this callback does not touch the loading dialog.
        startCountDown();
    }

    @Override
    public void dismissProgress(boolean isDismiss) {
        if (isDismiss) {
            loadingDialog.dismiss();
            dismissLoadingDialog();
        }
    }

    @Override
    public void resetTimerCount(boolean isTimeOut) {

    }

    @Override
    public void bindMobileCallBack(int code) {
        // Called before the switch, so it runs for every result, including unlisted codes that
        // fall to the empty default.
        hideWaitDialog();
        switch (code) {
            case 0:
                //绑定手机失败
                ToastUtil.showCustomToast(activity, "");
                break;
            case 1:
                //绑定手机成功
                onBindSuccess();
                break;
            case 30004:
                //第三方账号不存在
                binding.tvCodeError.setVisibility(View.VISIBLE);
                binding.tvCodeError.setText("没有该用户！");
                break;
            case 30002:
                binding.tvCodeError.setVisibility(View.VISIBLE);
                binding.tvCodeError.setText("");
                break;
            case 30006:
                //验证码错误
                binding.tvCodeError.setVisibility(View.VISIBLE);
                binding.tvCodeError.setText("");
                binding.layoutCode.setBackgroundResource(R.drawable.ellplise_login_red);
                break;
            default:
                break;
        }
    }

    /**
     * Saves the number under "user_mobile", sends a broadcast with the action "ERROETEXT_CHANGED",
     * posts a WebViewRefreshEvent and an AssociatedPhoneEvent, and then finishes the activity.
     */
    private void onBindSuccess() {
        // This saves the field stored in sendVerifyCode, so if the phone text was edited after the
        // code was sent, the saved value differs from the number just submitted for binding.
        SpUtil.putString(this, "user_mobile", phone);
        sendBroadcast(new Intent("ERROETEXT_CHANGED"));
        EventBus.getDefault().post(new WebViewRefreshEvent());
        // type 5 sends the event carrying its type
        if (type == 5) {
            EventBus.getDefault().post(new AssociatedPhoneEvent(type));
        } else {
            EventBus.getDefault().post(new AssociatedPhoneEvent());
        }
        finish();
    }

    @Override
    protected int getActivityName() {
        return R.layout.activity_associated_phone;
    }
}
