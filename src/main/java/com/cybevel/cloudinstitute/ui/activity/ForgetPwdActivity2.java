/*
 * Second step of the forgot-password or registration flow: the user enters a phone number and an
 * image captcha, then requests an SMS code. onCreate reads the "category" and "phoneNumber"
 * extras, sets the title, registers on EventBus, builds the views and asks ForgetAndRegistModel
 * for a captcha image, which arrives through the callbacks below. Two text watchers enable the
 * button only when both fields are non-blank; a click validates the input and asks the model for
 * an SMS code. On success, ForgetPwdActivity3 opens with the phone and category, and a
 * ForgetPswEvent with code 1 closes this screen.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.databinding.ActivityForgetPwd2Binding;
import com.cybevel.cloudinstitute.event.ForgetPswEvent;
import com.cybevel.cloudinstitute.model.ForgetAndRegistModel;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute.view.TitleBar;

import de.greenrobot.event.EventBus;

/**
 * 忘记密码第二步，获取验证码
 */
public class ForgetPwdActivity2 extends DataBindingBaseActivity<ActivityForgetPwd2Binding> implements
        ForgetAndRegistModel.ForgetGetCodeInter, ForgetAndRegistModel.ForgetPwdImgInter {
    /**
     * Latest trimmed phone and captcha values, rewritten by both watchers on every edit.
     */
    private String phone;
    private String code;
    private String phoneNumber;//从上一页传入的手机号
    /**
     * Either "forget" or "register"; any other value leaves the title unchanged, and a button
     * click then sends no request.
     */
    private String category;
    private ForgetAndRegistModel model;

    /**
     * Reads both fields on each edit, because the button depends on both; while either is blank
     * the button is grey and not clickable.
     */
    TextWatcher codeWatcher = new TextWatcher() {

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        public void afterTextChanged(Editable s) {

            code = s.toString().trim();
            phone = binding.phoneEdit.getText().toString().trim();//输入的手机号
            if (StringUtils2.isBlank(code) || StringUtils2.isBlank(phone)) {
                Drawable loginBtnBg = getResources().getDrawable(R.drawable.shape_small_grey);
                binding.btnForgetGetcode.setBackgroundDrawable(loginBtnBg);
                binding.btnForgetGetcode.setClickable(false);
            } else {
                Drawable loginBtnBg = getResources().getDrawable(R.drawable.shape_login_background);
                binding.btnForgetGetcode.setBackgroundDrawable(loginBtnBg);
                binding.btnForgetGetcode.setClickable(true);
            }
        }
    };
    /**
     * Mirrors codeWatcher, with the edited field and the field that is read swapped.
     */
    TextWatcher phoneWatcher = new TextWatcher() {

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        public void afterTextChanged(Editable s) {
            phone = s.toString().trim();//输入的手机号
            code = binding.codeEdit.getText().toString().trim();
            if (StringUtils2.isBlank(code) || StringUtils2.isBlank(phone)) {
                Drawable loginBtnBg = getResources().getDrawable(R.drawable.shape_small_grey);
                binding.btnForgetGetcode.setBackgroundDrawable(loginBtnBg);
                binding.btnForgetGetcode.setClickable(false);
            } else {
                Drawable loginBtnBg = getResources().getDrawable(R.drawable.shape_login_background);
                binding.btnForgetGetcode.setBackgroundDrawable(loginBtnBg);
                binding.btnForgetGetcode.setClickable(true);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forgetpwd2;
    }

    @Override
    public void forgetError(int stateId) {
        //图片验证码获取失败
        binding.codeImage.setImageResource(stateId);
    }

    @Override
    public void forgetSuccess(Bitmap bitmap) {//获取图片验证码成功
        binding.codeImage.setImageBitmap(bitmap);
    }

    @Override
    public void getPhoneCodeSuccess(String mobile) {//获取短信验证码成功，跳转到下一页
        // A blank mobile value is ignored and the screen stays put.
        if (!StringUtils2.isBlank(mobile)) {
            Intent intent = new Intent(this, ForgetPwdActivity3.class);
            intent.putExtra("phoneNumber", mobile);
            // Category is forwarded only for the two known values, so the next step knows which
            // flow it serves.
            if (!StringUtils2.isBlank(category)) {
                if (category.equals("forget")) {
                    intent.putExtra("category", "forget");
                } else if (category.equals("register")) {
                    intent.putExtra("category", "register");
                }
                intent.putExtra("phoneNumber", mobile);
            }
            startActivity(intent);
            // Clearing the captcha field fires codeWatcher, which greys the button again when the
            // user comes back.
            binding.codeEdit.setText("");

        }
    }


    @Override
    public void dismissProgress(boolean b) {
        // 这一步请求短信验证码时不显示进度框
    }

    @Override
    public void resetTimerCount(boolean b) {
        // 这一步没有倒计时, 短信验证码在下一步填写
    }

    /**
     * Must run before requestPicCode, because the model is created here.
     */
    public void initView() {
        binding.phoneEdit.setFocusable(true);
        binding.phoneEdit.setFocusableInTouchMode(true);
        binding.phoneEdit.requestFocus();
        binding.phoneEdit.findFocus();
        if (!StringUtils2.isBlank(phoneNumber)) {
            // This text is set before the watchers are attached, so it does not enable the button.
            binding.phoneEdit.setText(phoneNumber);
        }
        model = new ForgetAndRegistModel(this);
        binding.btnForgetGetcode.setOnClickListener(this);
        binding.codeImage.setOnClickListener(this);
        // The button starts disabled until both watchers see non-blank input.
        binding.btnForgetGetcode.setClickable(false);
        binding.phoneEdit.addTextChangedListener(phoneWatcher);
        binding.codeEdit.addTextChangedListener(codeWatcher);
    }

    public void requestPicCode() {
        model.getPicCode(this);
    }

    /**
     * Checks run in order and only the first failing message is shown; for example, "1380000000"
     * (10 digits) passes the empty checks but fails the 11-digit pattern.
     */
    public boolean checkInput() {
        String phone = binding.phoneEdit.getText().toString().trim();

        String code = binding.codeEdit.getText().toString().trim();

        boolean isFlag = false;
        if (TextUtils.isEmpty(phone)) {
            binding.errorText.setVisibility(View.VISIBLE);
            binding.errorText.setText("手机号不能为空!");
        } else if (TextUtils.isEmpty(code)) {
            binding.errorText.setVisibility(View.VISIBLE);
            binding.errorText.setText("请填写验证码!");
        } else if (!phone.matches("^\\d{11}$")) {//判断手机号是否正确
            binding.errorText.setVisibility(View.VISIBLE);
            binding.errorText.setText("请填写正确的手机号码!");
        } else {
            isFlag = true;
        }

        return isFlag;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_code:
                //重新获取图片验证码
                requestPicCode();
                break;
            case R.id.btn_forget_getcode:
                // 校验输入后，获取短信验证码
                if (checkInput()) {
                    String phone = binding.phoneEdit.getText().toString().trim();
                    String code = binding.codeEdit.getText().toString().trim();
                    // Type 1 requests a reset code and type 0 a registration code; the typed phone
                    // and captcha go to the model, which reports back through getPhoneCodeSuccess.
                    if (category.equals("forget")) {
                        model.getPhoneCode(1, phone, code, ForgetPwdActivity2.this);
                    } else if (category.equals("register")) {
                        model.getPhoneCode(0, phone, code, ForgetPwdActivity2.this);//0是注册时验证码

                    }

                }
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleBar titleBar = getTitleBar();
        // Registered here and unregistered in onDestroy, so events are received only while the
        // activity exists.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        if (intent != null) {
            category = intent.getStringExtra("category");
            phoneNumber = intent.getStringExtra("phoneNumber");
            if (!StringUtils2.isBlank(category)) {
                if (category.equals("register")) {
                    titleBar.setTitle("注册");
                } else if (category.equals("forget")) {
                    titleBar.setTitle("忘记密码");
                }
            }
        }
        initView();
        // Fetches the first captcha as soon as the views are ready; tapping the image fetches a
        // new one.
        requestPicCode();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers this on the main thread, and only code 1 closes the step.
     */
    public void onEventMainThread(ForgetPswEvent Pwdevent) {
        int code = Pwdevent.getCode();
        if (code == 1) {
            finish();
        }
    }
}
