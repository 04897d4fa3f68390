/*
 * Runs the final step of a password reset or a registration: the user types an SMS code and a new
 * password, and the screen submits them for the phone number it was given. onCreate reads the
 * phone number and a category ("forget" or "register") from the Intent, sets the title and hint,
 * then calls initViews, which wires clicks and text watchers and starts a 60-second resend
 * countdown. The two watchers share the smsCode and newPassword fields and enable the commit
 * button only when both are non-blank. The model interfaces it implements deliver results through
 * getPhoneCodeSuccess, resetTimerCount, dismissProgress and response; a response of 1 finishes the
 * flow.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.databinding.ActivityForgetPwdBinding;
import com.cybevel.cloudinstitute.event.ChangedStateEvent;
import com.cybevel.cloudinstitute.event.ForgetPswEvent;
import com.cybevel.cloudinstitute.model.ForgetAndRegistModel;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.Logger;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute.view.TitleBar;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.Set;

public class ForgetPwdActivity3 extends DataBindingBaseActivity<ActivityForgetPwdBinding> implements
		ForgetAndRegistModel.ForgetGetCodeInter, ForgetAndRegistModel.RegistInter {
	private String phoneNumber;
	private String category;
	public String logTag;
	/**
	 * Trimmed copy of the code field, kept current by codeWatcher and read by both watchers.
	 */
	private String smsCode;
	/**
	 * Trimmed copy of the password field, kept current by passwordWatcher and read by both
	 * watchers.
	 */
	private String newPassword;
	private ForgetAndRegistModel forgetModel;
	/**
	 * Starts false, matching the masked password set in initViews; flipped by each tap on the eye
	 * icon.
	 */
	private boolean passwordVisible;
	/**
	 * First created in initViews; getPhoneCodeSuccess assigns a new one, and resetTimerCount
	 * restarts whichever is current.
	 */
	private ResendCodeTimer countDownTimer;
	private final int defaultState = 0;// 初始情况

	@Override
	public void getPhoneCodeSuccess(String successInfo) {
		// 60,000 ms total with 1,000 ms ticks, so the resend label counts down in whole seconds.
		countDownTimer = new ResendCodeTimer(60 * 1000, 1000);
		countDownTimer.start();// 开始计时
	}

	@Override
	public void dismissProgress(boolean b) {
		hideWaitDialog();
	}

	@Override
	public void resetTimerCount(boolean reset) {
		// cancel followed by start restarts the countdown from the full 60 seconds rather than
		// resuming it.
		if (reset) {
			countDownTimer.cancel();
			countDownTimer.start();
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_forgetpwd3;
	}

	/**
	 * Focus goes to the code field first. The commit button starts unclickable and stays so until
	 * both watchers have seen non-blank text.
	 */
	public void initViews() {
		binding.rlForget3Code.setFocusable(true);
		binding.rlForget3Code.setFocusableInTouchMode(true);
		binding.rlForget3Code.requestFocus();
		binding.rlForget3Code.findFocus();
		forgetModel = new ForgetAndRegistModel(this);
		binding.btnForget3Commit.setOnClickListener(this);
		binding.imgForget3Closeeye.setOnClickListener(this);
		binding.tvForget3Reget.setOnClickListener(this);
		binding.relForget3Code.setOnClickListener(this);
		binding.rlForget3Pass.setOnClickListener(this);
		binding.btnForget3Commit.setClickable(false);
		// 为输入框加监听器
		binding.edtForget3Pass.addTextChangedListener(passwordWatcher);
		binding.rlForget3Code.addTextChangedListener(codeWatcher);
		// Masked by default, which is why passwordVisible starts false.
		binding.edtForget3Pass.setTransformationMethod(PasswordTransformationMethod.getInstance());
		countDownTimer = new ResendCodeTimer(60 * 1000, 1000);
		countDownTimer.start();// 开始计时
	}

	// 判断是密码输入框的变化用于点亮和熄灭注册按钮
	TextWatcher passwordWatcher = new TextWatcher() {

		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		public void afterTextChanged(Editable editable) {
			String tmptext = editable.toString();
			// Trimming means a password of only spaces counts as blank and keeps the button grey.
			newPassword = tmptext.trim();
			// Needs both values: with code "1234" and password "" the else branch greys and
			// disables the button.
			if (!StringUtils2.isBlank(smsCode) && !StringUtils2.isBlank(newPassword)) {
				Drawable drawable = getResources().getDrawable(R.drawable.shape_login_background);
				binding.btnForget3Commit.setBackgroundDrawable(drawable);
				binding.btnForget3Commit.setClickable(true);
			} else {
				Drawable drawable = getResources().getDrawable(R.drawable.shape_small_grey);
				binding.btnForget3Commit.setBackgroundDrawable(drawable);
				binding.btnForget3Commit.setClickable(false);
			}
		}
	};
	// 判断是验证码输入框的变化用于点亮和熄灭注册按钮
	TextWatcher codeWatcher = new TextWatcher() {

		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		public void afterTextChanged(Editable editable) {
			String tmptext = editable.toString();
			// Same rule as the password watcher, driven from the code field's side.
			smsCode = tmptext.trim();
			if (!StringUtils2.isBlank(smsCode) && !StringUtils2.isBlank(newPassword)) {
				Drawable drawable = getResources().getDrawable(R.drawable.shape_login_background);
				binding.btnForget3Commit.setBackgroundDrawable(drawable);
				binding.btnForget3Commit.setClickable(true);
			} else {
				Drawable drawable = getResources().getDrawable(R.drawable.shape_small_grey);
				binding.btnForget3Commit.setBackgroundDrawable(drawable);
				binding.btnForget3Commit.setClickable(false);
			}
		}
	};

	/**
	 * Checks run in a fixed order and stop at the first failure: empty password, then empty code,
	 * then password length. Each failure shows its message and returns false.
	 */
	public boolean checkInputs() {
		String codeText = binding.rlForget3Code.getText().toString().trim();
		String passwordText = binding.edtForget3Pass.getText().toString().trim();
		// 是否输入密码,重复密码
		if (TextUtils.isEmpty(passwordText)) {
			binding.tvForget3ErrorInfo.setVisibility(View.VISIBLE);
			binding.tvForget3ErrorInfo.setText("新密码不能为空");
			return false;
		} else if (TextUtils.isEmpty(codeText)) {
			binding.tvForget3ErrorInfo.setVisibility(View.VISIBLE);
			binding.tvForget3ErrorInfo.setText("请填写短信验证码!");
			return false;
		} else if (passwordText != null) {
			// Counted after trimming, so "  abcde " has 5 characters and is rejected.
			if (passwordText.length() < 6) {
				binding.tvForget3ErrorInfo.setVisibility(View.VISIBLE);
				binding.tvForget3ErrorInfo.setText("密码至少需要6位!");
				return false;
			}
		}
		return true;
	}

	// 极光放送标记
	protected void setPushAlias() {
		// The push alias is the current user id as a string; the callback only logs the result
		// code and alias.
		JPushInterface.setAlias(context, String.valueOf(BaseApplication.getInstance().getUserId()), new TagAliasCallback() {
			@Override
			public void gotResult(int arg0, String arg1, Set<String> arg2) {
				Logger.logInfo(logTag, "gotResult---arg0=" + arg0 + "----arg1=" + arg1);
			}
		});
	}

	@Override
	public void response(int state) {
		// Only state 1 is handled; any other state leaves this screen as it is.
		if (state == 1) {
			// Push is resumed before the alias is set. The success screen is started before this
			// activity finishes itself.
			resumePush();
			setPushAlias();
			hideWaitDialog();
			Intent intent = new Intent(context, RegisterSuccess.class);
			startActivity(intent);
			EventBus.getDefault().post(new ForgetPswEvent(1));
			finishWithUserChange();
		}
	}

	/**
	 * Keeps the resend label disabled and showing the seconds left while it runs, then turns it
	 * back into an active button.
	 */
	class ResendCodeTimer extends CountDownTimer {
		public ResendCodeTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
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
			// Integer division drops the fraction: 42,500 ms left shows "重新获取(42s)".
			binding.tvForget3Reget.setText("重新获取" + "(" + millisUntilFinished / 1000 + "s" + ")");
		}
	}

	@Override
	public void onClick(View view) {
		// The base class handles the click first; the switch then acts on the view id.
		super.onClick(view);
		switch (view.getId()) {
			case R.id.rel_forget3_pass:// 密码输入框获得焦点
				binding.edtForget3Pass.setFocusable(true);
				binding.edtForget3Pass.setFocusableInTouchMode(true);
				binding.edtForget3Pass.requestFocus();
				binding.edtForget3Pass.findFocus();
				break;
			case R.id.rel_forget3_code:// 验证码输入框获得焦点
				binding.rlForget3Code.setFocusable(true);
				binding.rlForget3Code.setFocusableInTouchMode(true);
				binding.rlForget3Code.requestFocus();
				binding.rlForget3Code.findFocus();
				break;
			case R.id.img_forget3_closeeye:// 设置密码可见
				if (!passwordVisible) {// 密码可见
					// HideReturnsTransformationMethod shows the password as plain text.
					binding.edtForget3Pass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
					binding.imgForget3Closeeye.setBackgroundDrawable(ResourceUtil.getDrawable(R
						.drawable.login_open_your_eyes));
					passwordVisible = true;
				} else {
					binding.edtForget3Pass.setTransformationMethod(PasswordTransformationMethod.getInstance());
					binding.imgForget3Closeeye.setBackgroundDrawable(ResourceUtil.getDrawable
						(R.drawable.login_close_your_eyes));
					passwordVisible = false;
				}
				// Changing the transformation method can move the caret, so the selection is put
				// back at the end of the text.
				CharSequence text = binding.edtForget3Pass.getText();
				if (text instanceof Spannable) {
					Spannable spanText = (Spannable) text;
					Selection.setSelection(spanText, text.length());
				}
				break;
			case R.id.btn_forget3_commit:// 提交密码修改
				// Reads the fields directly instead of the watcher copies, trimmed the same way.
				String newPass = binding.edtForget3Pass.getText().toString().trim();
				String code = binding.rlForget3Code.getText().toString().trim();
				if (checkInputs()) {
					// The category picks which model call is made; any other value submits
					// nothing.
					if (category.equals("forget")) {
						forgetModel.getPassWordCommit(phoneNumber, newPass, code);
					} else if (category.equals("register")) {
						forgetModel.commitRegist(phoneNumber, newPass, code, this);
					}
				}
				break;
			case R.id.tv_forget3_reget:
				// Resending goes back to the previous step with the same phone number and
				// category, and this screen closes instead of calling the model.
				Intent intent = new Intent(this, ForgetPwdActivity2.class);
				intent.putExtra("phoneNumber", phoneNumber);
				intent.putExtra("category", category);
				startActivity(intent);
				finish();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// TAG comes from the base activity and is the tag used by every log call here.
		logTag = TAG;
		TitleBar titleBar = getTitleBar();
		Intent intent = getIntent();
		// The title and hint are set only for the two known categories; the phone number goes into
		// the notice as received.
		if (intent != null) {
			category = intent.getStringExtra("category");
			phoneNumber = intent.getStringExtra("phoneNumber");
			binding.tvForget3Tel.setText("验证码已发送至手机" + phoneNumber + "，请注意查收");
			if (!StringUtils2.isBlank(category)) {
				if (category.equals("forget")) {
					MobclickAgent.onEvent(this, "action_retrieve_passwor", "找回密码");
					titleBar.setTitle("找回密码");
					binding.edtForget3Pass.setHint("请设置新密码");
				} else if (category.equals("register")) {
					titleBar.setTitle("注册");
					binding.edtForget3Pass.setHint("密码");
				}

			}
		}
		// Runs after super.onCreate, so binding is ready when initViews wires listeners.
		initViews();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Page names must match the ones in onResume so the analytics start and end calls pair up.
		if (!StringUtils2.isBlank(category)) {
			if (category.equals("forget")) {
				// 友盟统计
				MobclickAgent.onPageEnd("找回密码");
				MobclickAgent.onPause(context);
			} else if (category.equals("register")) {
				// 友盟统计
				MobclickAgent.onPageEnd("注册页面");
				MobclickAgent.onPause(context);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Starts analytics tracking under the same page name that onPause ends.
		if (!StringUtils2.isBlank(category)) {
			if (category.equals("forget")) {
				// 友盟统计
				MobclickAgent.onPageStart("找回密码");
				MobclickAgent.onResume(context);
			} else if (category.equals("register")) {
				// 友盟统计
				MobclickAgent.onPageStart("注册页面");
				MobclickAgent.onResume(context);
			}
		}

	}

	private void resumePush() {
		// Uses the application context rather than this activity, which is about to finish.
		JPushInterface.resumePush(getApplicationContext());
	}

	// 注册成功的直接操作
	private void finishWithUserChange() {
		// Posts state 9001, returns RESULT_OK with request code 0 to the caller, sends four
		// action-only broadcasts, then finishes.
		EventBus.getDefault().post(new ChangedStateEvent(9001));
		Intent intent = new Intent();
		Logger.logInfo(logTag, "handleLoginSuccess--JeaCommon.INTENT_ACTION_USER_CHANGE");
		intent.putExtra("BUNDLE_KEY_REQUEST_CODE", 0);
		setResult(Activity.RESULT_OK, intent);
		sendBroadcast(new Intent("USER_CHANGE"));
		sendBroadcast(new Intent("UPDATA_INDEX_PACKAGES"));
		sendBroadcast(new Intent("UPDATA_EXAME_REPLY"));
		sendBroadcast(new Intent("BOOK_CHANGE_GOLD"));
		finish();
	}
}
