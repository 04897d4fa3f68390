/*
 * Post-registration screen with an invitation-code step. Commit goes on to the member-info page
 * with type 1, while back and skip show a login-success toast and close the screen. The activity
 * itself is the click listener for the back image and both buttons, and onClick dispatches on the
 * view id. However the screen closes, onDestroy posts LoginSuccessEvent so EventBus subscribers
 * learn that login has finished.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseActivity;
import com.cybevel.cloudinstitute.event.LoginSuccessEvent;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

/**
 * Description: 注册成功界面
 */
public class RegisterSuccess extends BaseActivity {

    private ImageView backImage;
    private Button commitButton, skipButton;
    private EditText invitationCodeInput;
    private TextView tipText;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_success);
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("注册成功邀请页面");
        MobclickAgent.onResume(mContext);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("注册成功邀请页面");
        MobclickAgent.onPause(mContext);
    }

    @Override
    protected void onDestroy() {
        // Posted before super.onDestroy on every exit path, including the finish() in
        // goToMemberInfo.
        EventBus.getDefault().post(new LoginSuccessEvent());
        super.onDestroy();

    }

    /**
     * 初始化view
     */
    private void initViews() {
        backImage = (ImageView) findViewById(R.id.zhuce1_back);
        // The activity handles its own clicks; each view wired here must have a case in onClick.
        backImage.setOnClickListener(this);

        commitButton = (Button) findViewById(R.id.btn_commit);
        commitButton.setOnClickListener(this);

        skipButton = (Button) findViewById(R.id.btn_skip);
        skipButton.setOnClickListener(this);

        invitationCodeInput = (EditText) findViewById(R.id.et_invitation_code);
        tipText = (TextView) findViewById(R.id.tv_tip);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zhuce1_back:
                // Back shows the same success message twice, as a success toast and as a short
                // toast.
                ToastUtil.showSuccessToast(mContext, "登录成功！");
                ToastUtil.showShortToast(mContext, "登录成功！");
                finish();
                break;
            case R.id.btn_skip:
                ToastUtil.showSuccessToast(mContext, "登录成功！");
                finish();
                // The skip event is logged after finish(), which only asks the activity to close,
                // so the log call still runs.
                MobclickAgent.onEvent(mContext, "action_skips", "跳过");
                break;
            case R.id.btn_commit:
                goToMemberInfo();
                break;
        }
    }

    /**
     * 去完善资料页面
     */
    private void goToMemberInfo() {
        Intent intent = new Intent(this, KBMemberInfoActivity.class);
        // Passes type 1 to the member-info page, then finishes this screen so Back does not return
        // to it.
        intent.putExtra("type", 1);
        startActivity(intent);
        finish();
    }
}
