/*
 * Shows the outcome of identity verification and routes the user onward. With a positive "status"
 * extra the page is drawn at once. Otherwise the record is fetched from the server, and when it is
 * found, a second request decides whether to show the status page or reopen AuthenticationActivity
 * in modify mode with that record. The status field set on either path drives both the page
 * contents in showStatusPage and the button action in onClick. Loading and error states go through
 * loadingLayout, whose reset listener retries the fetch.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.callback.OnFinishCallback;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.BaseCodeMsg;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.data.UserAuthInfoBean;
import com.cybevel.cloudinstitute.databinding.EmptyStatusBinding;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.cybevel.cloudinstitute2.util.SpUtil;

public class AuthenticationStatusActivity extends DataBindingBaseActivity<EmptyStatusBinding> {

    /**
     * Record from the server; null on the direct path from the extra, and sent as the "modify"
     * extra whenever the form is reopened.
     */
    private UserAuthInfoBean.UserAuthInfoDataBean authInfo;
    /**
     * 0, 1 and 2 are the only values showStatusPage and onClick act on; any other value leaves the
     * page unchanged and the button without effect.
     */
    private int status = 0;

    @Override
    protected int getActivityName() {
        return R.layout.activity_authentication_status;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        status = getIntent().getIntExtra("status", 0);

        // AuthenticationNextActivity passes either 1 or 0 here, so 0 means the real state is still
        // unknown and must be loaded.
        if(status > 0){
            showStatusPage();
            binding.loadingLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
        }else{
            loadAuthStatus();
        }

        // The activity itself is the click listener; see onClick.
        binding.btnJumb.setOnClickListener(this);
        binding.loadingLayout.setOnResetListener(new OnFinishCallback() {
            @Override
            public void onFinish() {
                loadAuthStatus();
            }
        });
    }

    private void loadAuthStatus(){
        binding.loadingLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
        int uid = BaseApplication.getInstance().getUserId();
        HttpParamsMap paramsmap = new HttpParamsMap();
        paramsmap.put("uid", String.valueOf(uid));
        HttpClient.post(ApiUrls.goodsIdentityInfoUrl, paramsmap, new HttpClient
                .ResponseListener<UserAuthInfoBean>() {
            @Override
            public void onResponse(UserAuthInfoBean response) {
                handleAuthInfo(response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // The error state stays until the user triggers the reset listener, which calls
                // this method again.
                binding.loadingLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            public void handleAuthInfo(UserAuthInfoBean response){
                if(response != null){
                    int code = response.getCode();
                    // authInfo is kept before the code check so that checkModifiable and onClick
                    // can later pass it on to the form.
                    authInfo = response.getUserAuthInfo();
                    if(code == 1){
                        // On code 1 the server status replaces the value that came from the
                        // intent.
                        status = authInfo.getStatus();
                        checkModifiable();
                    }else{
                        // No record, or code 20002, opens a blank form; the transition animation
                        // is disabled and this screen finished, so the redirect replaces it
                        // without a visible step.
                        if(authInfo == null || code == 20002){
                            //如果未认证则直接跳转到认证页面
                            Intent intent = new Intent(AuthenticationStatusActivity.this, AuthenticationActivity.class);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                            finish();
                        }else{
                            binding.loadingLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
                        }
                    }
                }else{
                    binding.loadingLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
                }
            }
        });
    }

    /**
     * 判断是否显示状态页面，否则进入修改页面
     */
    private void checkModifiable(){
        int uid = BaseApplication.getInstance().getUserId();
        HttpParamsMap paramsmap = new HttpParamsMap();
        paramsmap.put("uid", String.valueOf(uid));
        HttpClient.post(ApiUrls.goodsAlipayAuthorizeUrl, paramsmap, new HttpClient.ResponseListener<BaseCodeMsg>() {
            @Override
            public void onResponse(BaseCodeMsg response) {
                handleCodeMsg(response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                binding.loadingLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
            }

            // Code 1 keeps the user on the status page; any other code sends them to the form
            // pre-filled with authInfo, replacing this screen. A null reply shows the retryable
            // error state.
            public void handleCodeMsg(BaseCodeMsg codeMsg){
                if (codeMsg != null) {
                    if (codeMsg.getCode() == 1) {
                        showStatusPage();
                        binding.loadingLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
                    } else {
                        //否则进入修改页面
                        Intent intent = new Intent(activity, AuthenticationActivity.class);
                        intent.putExtra("modify", authInfo);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finish();
                    }
                } else {
                    binding.loadingLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
                }
            }
        });
    }

    private void showStatusPage(){
        switch (status){
            case 0:
                binding.ivStatus.setImageResource(R.drawable.pay_sucess);
                binding.btnJumb.setText("我知道了");
                binding.tvReason.setText("我们将会在5个工作日内审核完成，请留意消息");
                binding.tvStatus.setText("提交成功");
                setTitle("提交成功");
                break;
            case 1:
                binding.ivStatus.setImageResource(R.drawable.pay_sucess);
                binding.btnJumb.setText("发布商品");
                binding.tvReason.setText("赶紧去发布商品吧");
                binding.tvStatus.setText("认证成功");
                setTitle("认证成功");
                // The flag is stored per user; for example, user 42 gets the key "42auth_status".
                // The cached login user is also marked with shop_enter_status 1 and saved through
                // updateUser.
                String key = BaseApplication.getInstance().getUserId() + "auth_status";
                SpUtil.putBoolean(activity, key, true);
                User user = BaseApplication.getInstance().getLoginUser();
                if(user != null){
                    user.setShop_enter_status(1);
                    BaseApplication.getInstance().updateUser(user);
                }
                break;
            case 2:
                binding.ivStatus.setImageResource(R.drawable.pay_error);
                binding.btnJumb.setText("修改资料");
                // The server remark is shown as the reason for rejection, or empty text when there
                // is no record.
                binding.tvReason.setText(authInfo != null ? authInfo.getRemark() : "");
                binding.tvStatus.setText("审核失败");
                setTitle("审核失败");
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Every handled branch finishes this screen so it is not left behind the page it opens;
        // with status 2 the stored record goes along so the form is pre-filled for another try.
        switch (status){
            case 0:
                finish();
                break;
            case 1:
                Intent intent = new Intent(this, PostTradeActivity.class);
                startActivity(intent);
                finish();
                break;
            case 2:
                //重新提交
                Intent intent2 = new Intent(this, AuthenticationActivity.class);
                intent2.putExtra("modify", authInfo);
                startActivity(intent2);
                finish();
                break;
        }
    }

}
