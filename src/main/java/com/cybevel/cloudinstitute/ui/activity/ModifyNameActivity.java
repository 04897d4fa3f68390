/*
 * Lets the student change their nickname and send it to the update-user endpoint. A TextWatcher on
 * the input shows the clear button only while there is text and keeps nameValid in step with the 2
 * to 16 character limits, deleting input past 16. Saving runs checkInput (network, blank,
 * unchanged, pattern), rechecks the length and then calls submitName, which posts uid and nickname
 * through HttpClient. On success the new name and the server response go back to the caller with
 * result code 300, while a taken nickname is reported in the hint text.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.base.BaseActivity;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.util.analysis.PaymentTracker;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.util.SimpleTextWatcher;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.NetworkUtils2;
import com.cybevel.cloudinstitute2.view.dialog.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * 学员信息中修改昵称
 */
public class ModifyNameActivity extends BaseActivity {
    /** 清除按钮，点击则清除输入框中填写的内容 */
    private ImageView clearButton;
    /** 现在的名字 */
    private String originalName;
    /** 希望修改成为的名字 */
    private String newName;
    /**
     * Shows the taken-nickname message in red when the server returns code 20003.
     */
    private TextView hintText;
    private EditText nameEdit;
    /**
     * Written only by the watcher; starts false and becomes true once text of a valid length
     * passes through afterTextChanged.
     */
    private boolean nameValid;

    /**
     * Runs on every edit, including programmatic ones such as the prefill in initViews and the
     * clear button.
     */
    private final TextWatcher nameWatcher = new SimpleTextWatcher() {
        // Cursor position captured in afterTextChanged so extra characters can be cut at the
        // cursor.
        private int editStart;
        private int editEnd;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The clear button is made invisible rather than gone, so the layout keeps its space.
            if (TextUtils.isEmpty(s)) {
                clearButton.setVisibility(View.INVISIBLE);
            } else {
                clearButton.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            editStart = nameEdit.getSelectionStart();
            editEnd = nameEdit.getSelectionEnd();
            // 最长16字符，不足2个字符不合理
            if (s.length() < 2) {
                ToastUtil.showCustomToast(mContext, "昵称字数至少为2个！");
                nameValid = false;
                return;
            }

            if (s.length() <= 16 && s.length() >= 2) {
                nameValid = true;
            } else if (s.length() > 16) {
                ToastUtil.showCustomToast(mContext, "昵称字数已经超过了限制！");
                // 删除多余输入的字
                if (editStart - 1 > 0) {
                    s.delete(editStart - 1, editEnd);
                }
                nameValid = true;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_name);
        // 去掉窗口默认背景
        getWindow().setBackgroundDrawable(null);
        // Kept so checkInput can tell an unchanged name from a real edit.
        originalName = getIntent().getStringExtra("name");
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(mContext);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(mContext);
    }

    private void initViews() {// 加载页面控件
        findViewById(R.id.tv_save).setOnClickListener(this);
        hintText = findViewById(R.id.tv_hint_text);
        findViewById(R.id.iv_modify_back).setOnClickListener(this);
        nameEdit = findViewById(R.id.et_modify_name);
        // The watcher is attached before setText below, so the prefilled name already sets
        // nameValid and the clear button state.
        nameEdit.addTextChangedListener(nameWatcher);
        clearButton = findViewById(R.id.iv_clear_name);
        clearButton.setOnClickListener(this);
        if (!StringUtils2.isBlank(originalName)) {
            nameEdit.setText(originalName);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_modify_back:
                finish();
                break;
            case R.id.tv_save:
                //统计
                String from3 = "";
                if ("".equals(from3)){
                    PaymentTracker.reportEvent("xiaoxi_personaldata_nick_save_click");
                }else {
                    PaymentTracker.reportEvent("kb_personaldata_nick_save_click");
                }
                // 检查新名字
                if (checkInput() && nameValid) {
                    _waitDialog = LoadingDialog.create(this, R.string.progress_modify_pwd);
                    _waitDialog.show();
                    // 提交新名字
                    // 不能超过16个字符
                    if (newName.length() > 16 || newName.length() < 2) {
                        ToastUtil.showCustomToast(this, "请检查输入格式是否有误");
                        return;
                    }
                    submitName();
                }
                break;
            case R.id.iv_clear_name:// 点击清除edittext中的内容
                // Clearing runs the watcher with an empty text, which shows the minimum-length
                // toast and sets nameValid to false.
                nameEdit.getText().clear();
                nameEdit.requestFocus();
                break;
            default:

                break;
        }
    }

    /**
     * 检查昵称是否合法
     */
    private boolean checkInput() {
        // The text is taken without trimming, unlike the address screen.
        newName = nameEdit.getText().toString();
        if (!checkNetwork()) {
            return false;
        }

        if (StringUtils2.isBlank(newName)) {
            ToastUtil.showCustomToast(mContext, "");
            return false;
        }

        // An unchanged name closes the screen without a request, and false stops onClick from
        // continuing.
        if (newName.equals(originalName)) {
            finish();
            return false;
        }

        if (!newName.matches("")) {
            ToastUtil.showCustomToast(mContext, "");
            return false;
        }

        return true;
    }

    /**
     * Shows the no-internet message and returns false when no network is available.
     */
    private boolean checkNetwork() {
        if (!NetworkUtils2.isNetworkAvailable()) {
            ToastUtil.showToastById(this, R.string.tip_no_internet);
            return false;
        }

        return true;
    }

    /**
     * 网络请求，改变名字
     */
    private void submitName() {
        String API = ApiUrls.updateUserUrl;
        int userId = BaseApplication.getInstance().getUserId();
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(userId));
        params.put("nickname", newName);
        // HttpClient parses the reply into Base, which is passed back to the caller on success.
        HttpClient.post(API, params, new HttpClient.ResponseListener<Base>() {
            @Override
            public void onResponse(Base response) {
                hideWaitDialog();
                int code = response.getCode();
                switch (code) {
                    case 1:
                        ToastUtil.showExperienceToast(ModifyNameActivity.this, "", response);
                        Intent intent = new Intent();
                        intent.putExtra("Base", response);
                        intent.putExtra("name", newName);
                        // The caller receives result code 300 with the Base response under "Base"
                        // and the new nickname under "name".
                        setResult(300, intent);
                        finish();
                        break;
                    // A taken nickname keeps the screen open and shows the message inline instead
                    // of a toast.
                    case 20003:
                        hintText.setText("昵称已存在，你更适合一个特别的名字");
                        hintText.setTextColor(ResourceUtil.getColor(R.color.liji_material_red_500));


                        break;
                    case 0:
                        ToastUtil.showCustomToast(mContext, "");
                        break;
                    default:
                        ToastUtil.showCustomToast(mContext, "");
                        break;

                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // The wait dialog is hidden before any message so a failed request never leaves it
                // showing.
                hideWaitDialog();
                ToastUtil.showCustomToast(mContext, "当前无可用的网络连接!");
            }
        });
    }

}
