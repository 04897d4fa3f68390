/*
 * Lets the signed-in user change their password. Each of the three EditTexts gets a TextWatcher
 * that shows its clear icon only while the field has text. The new-password and confirm watchers
 * also apply a 6–14 character length rule and write it into the shared passwordValid flag and tip
 * visibility. Tapping save goes ahead only while that flag is true: submit() checks connectivity,
 * copies the fields, runs validateInput() and, if that passes, shows a loading dialog and posts
 * the four values to the update-password endpoint. The server's response code picks the toast, and
 * success also logs out, opens sign-in and finishes this activity.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.base.BaseActivity;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.network.RequestManager;
import com.cybevel.cloudinstitute.data.UserInfo;
import com.cybevel.cloudinstitute.util.ActivityNavigator;
import com.cybevel.cloudinstitute2.gson.GsonUtil;
import com.cybevel.cloudinstitute2.util.NetworkUtils2;
import com.cybevel.cloudinstitute2.util.SimpleTextWatcher;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.Logger;
import com.cybevel.cloudinstitute2.view.dialog.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.json.JSONObject;

public class ModifyPasswordActivity extends BaseActivity {
    private EditText oldPasswordInput;
    private EditText newPasswordInput;
    private EditText confirmPasswordInput;
    private TextView saveButton;
    private ImageView clearOldButton;
    private ImageView clearPasswordButton;
    private ImageView clearConfirmButton;
    private TextView tipText;

    /**
     * Copies of the three fields, taken in submit() just before validation; validateInput() and
     * requestModifyPassword() read these copies, not the EditTexts.
     */
    private String oldPassword;
    private String newPassword;
    private String confirmPassword;
    /**
     * Gate for the save button, written by both the new-password and the confirm watchers, so it
     * reflects whichever of those two fields was edited last. It stays false until one of them
     * changes, so tapping save with untouched fields does nothing.
     */
    private boolean passwordValid;

    /**
     * Only toggles the clear icon for the old-password field; the old password is not
     * length-checked here.
     */
    private final TextWatcher oldPasswordWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            clearOldButton.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
        }
    };

    private final TextWatcher passwordWatcher = new SimpleTextWatcher() {
        private CharSequence previousText;
        private int selectionStart;
        private int selectionEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Kept so afterTextChanged can measure it; afterTextChanged does not use its own
            // argument.
            previousText = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            clearPasswordButton.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
        }

        @Override
        public void afterTextChanged(Editable s) {
            selectionStart = newPasswordInput.getSelectionStart();
            selectionEnd = newPasswordInput.getSelectionEnd();
            int length = previousText.length();
            // Inclusive range: a length of 5 or 15 shows the tip and clears passwordValid, while 6
            // or 14 hides the tip and sets the flag.
            if (length >= 6 && length <= 14) {
                tipText.setVisibility(View.GONE);
                passwordValid = true;
            } else {
                tipText.setVisibility(View.VISIBLE);
                passwordValid = false;
            }
        }
    };

    /**
     * Same clear-icon and length logic as passwordWatcher, applied to the confirm field. It writes
     * the same tipText and passwordValid, so an edit here overrides the result last computed for
     * the new password.
     */
    private final TextWatcher confirmPasswordWatcher = new SimpleTextWatcher() {
        private CharSequence previousText;
        private int selectionStart;
        private int selectionEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            previousText = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            clearConfirmButton.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
        }

        @Override
        public void afterTextChanged(Editable s) {
            selectionStart = newPasswordInput.getSelectionStart();
            selectionEnd = newPasswordInput.getSelectionEnd();
            int length = previousText.length();
            if (length >= 6 && length <= 14) {
                tipText.setVisibility(View.GONE);
                passwordValid = true;
            } else {
                tipText.setVisibility(View.VISIBLE);
                passwordValid = false;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify);

        // Drops the window background and requests translucent status and navigation bars before
        // the views are bound.
        getWindow().setBackgroundDrawable(null);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page-tracking start, paired with onPageEnd in onPause.
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(mContext);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(mContext);
    }

    private void initViews() {
        ImageView backIcon = findViewById(R.id.iv_modify_back);
        saveButton = findViewById(R.id.tv_save);
        tipText = findViewById(R.id.tv_tip);

        clearOldButton = findViewById(R.id.iv_clear_old);
        clearPasswordButton = findViewById(R.id.iv_clear_password);
        clearConfirmButton = findViewById(R.id.iv_confirm_clear_password);

        oldPasswordInput = findViewById(R.id.et_old_pwd);
        newPasswordInput = findViewById(R.id.et_password);
        confirmPasswordInput = findViewById(R.id.et_confirm_password);

        // Every clickable view uses this activity as its listener, and onClick dispatches on the
        // view id.
        backIcon.setOnClickListener(this);
        saveButton.setOnClickListener(this);

        clearOldButton.setOnClickListener(this);
        clearPasswordButton.setOnClickListener(this);
        clearConfirmButton.setOnClickListener(this);

        oldPasswordInput.addTextChangedListener(oldPasswordWatcher);
        newPasswordInput.addTextChangedListener(passwordWatcher);
        confirmPasswordInput.addTextChangedListener(confirmPasswordWatcher);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_modify_back:
                finish();
                break;
            case R.id.tv_save:
                // Taps are ignored silently while the length rule fails; the empty and mismatch
                // checks come later, in validateInput().
                if (passwordValid) {
                    submit();
                }
                break;
            case R.id.iv_clear_old:
                // Clearing the Editable fires the field's watcher, which hides the clear icon
                // again; focus returns to the field for retyping.
                oldPasswordInput.getText().clear();
                oldPasswordInput.requestFocus();
                break;
            case R.id.iv_clear_password:
                newPasswordInput.getText().clear();
                newPasswordInput.requestFocus();
                break;
            case R.id.iv_confirm_clear_password:
                confirmPasswordInput.getText().clear();
                confirmPasswordInput.requestFocus();
                break;
            default:
                break;
        }
    }

    private void submit() {
        // When offline, checkNetwork() has already shown the no-internet toast, so this returns
        // before the fields are read.
        if (!checkNetwork()) {
            Logger.logError(TAG, "prepareForLogin");
            return;
        }

        oldPassword = oldPasswordInput.getText().toString();
        newPassword = newPasswordInput.getText().toString();
        confirmPassword = confirmPasswordInput.getText().toString();

        // The loading dialog is shown only after local validation passes; both callbacks of
        // requestModifyPassword() hide it.
        if (validateInput()) {
            _waitDialog = LoadingDialog.create(this, R.string.progress_modify_pwd);
            _waitDialog.show();

            requestModifyPassword();
        }
    }

    private boolean checkNetwork() {
        if (!NetworkUtils2.isNetworkAvailable()) {
            ToastUtil.showToastById(this, R.string.tip_no_internet);
            return false;
        }

        return true;
    }

    private void requestModifyPassword() {
        String url = ApiUrls.baseUrl + ApiUrls.updatePasswordUrl;
        int userId = BaseApplication.getInstance().getUserId();

        RequestManager requestManager = new RequestManager();
        // Form fields: uid from the application, plus the old password, the new password and its
        // repeat, all taken from the snapshots made in submit().
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(userId));
        params.put("oldpwd", String.valueOf(oldPassword));
        params.put("pwd", String.valueOf(newPassword));
        params.put("rpwd", String.valueOf(confirmPassword));
        requestManager.request(url, params);
        requestManager.setListener(new RequestManager.JsonCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    Logger.logError(TAG, response.toString());
                    // The dialog is hidden before parsing, so it closes even if parsing throws or
                    // yields null.
                    hideWaitDialog();
                    UserInfo userInfo = GsonUtil.getGson().fromJson(response.toString(), UserInfo.class);
                    if (userInfo == null) {
                        return;
                    }

                    // Codes 0 and 30014 both report a wrong password with different texts, and 1
                    // is success; any other code gets a generic "try again later" toast.
                    switch (userInfo.getCode()) {
                        case 0:// 更新失败
                            ToastUtil.showCustomToast(mContext, "您输入的密码有误,请重试!");
                            break;
                        case 1:
                            ToastUtil.showCustomToast(mContext, "修改密码成功!");
                            // Success ends the current session: log out, open the sign-in screen
                            // and finish, so the user has to sign in with the new password.
                            BaseApplication.getInstance().logout();
                            ActivityNavigator.startSignInActivity(ModifyPasswordActivity.this);
                            finish();
                            break;
                        case 30014:
                            ToastUtil.showCustomToast(mContext, "原密码错误!");
                            break;
                        default:
                            ToastUtil.showCustomToast(mContext, "修改密码失败,请稍后重试!");
                            break;

                    }
                } catch (Exception e) {
                    // Any exception here is only printed, so the user sees no toast.
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // Every Volley error, not just a lost connection, is reported with the no-network
                // message.
                hideWaitDialog();
                ToastUtil.showCustomToast(mContext, "当前无可用的网络连接!");
            }
        });
    }

    /**
     * Checks that old, new and confirm are non-empty and that new equals confirm, in that order,
     * stopping at the first failure with its own toast. For example, a new value of "abc123" with
     * a confirm value of "abc124" passes the three emptiness checks and fails on equality.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(oldPassword)) {
            ToastUtil.showCustomToast(mContext, "原密码不能为空!");
            return false;
        }
        if (TextUtils.isEmpty(newPassword)) {
            ToastUtil.showCustomToast(mContext, "密码不能为空!");
            return false;
        }

        if (TextUtils.isEmpty(confirmPassword)) {
            ToastUtil.showCustomToast(mContext, "确认密码不能为空!");
            return false;
        }

        if (!newPassword.equals(confirmPassword)) {
            ToastUtil.showCustomToast(mContext, "两次新密码不一致!");
            return false;
        }

        return true;
    }

}
