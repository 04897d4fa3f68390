/*
 * Runs the second verification step: the user authorizes through the Alipay SDK, then the app asks
 * the server for a Zhima result and opens AuthenticationStatusActivity with it. A wait dialog is
 * shown when authorization starts and is hidden on cancel, failure, error replies and in onAfter.
 * On a reply with code 1 it posts a FinishEvent of type 2, which closes AuthenticationActivity,
 * and then finishes itself.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.callback.AuthCodeCallback;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.FinishEvent;
import com.cybevel.cloudinstitute.data.ZhimaBean;
import com.cybevel.cloudinstitute.databinding.AuthPreBinding;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.alipay.sdk.pay.demo.AuthUtils;

import de.greenrobot.event.EventBus;

public class AuthenticationNextActivity extends DataBindingBaseActivity<AuthPreBinding> {

    @Override
    protected int getActivityName() {
        return R.layout.activity_authorized;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding.btnAuth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAlipayAuth();
            }
        });

        // Only this screen finishes; AuthenticationActivity stays open beneath it, so the user
        // returns to the filled form.
        binding.btnPre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void startAlipayAuth(){
        showWaitDialog("");
        AuthUtils helper = new AuthUtils(activity, true);
        helper.setType(1);
        helper.authV2(new AuthCodeCallback() {
            @Override
            public void onShowAuthCode(String authCode) {
                // An empty auth code is treated as a cancelled authorization: the dialog closes
                // and no request is sent.
                if(!TextUtils.isEmpty(authCode)){
                    //授权成功，获取认证结果
                    loadZhimaResult();

                }else{
                    hideWaitDialog();
                }
            }

            @Override
            public void onFailed() {
                hideWaitDialog();

            }
        });
    }

    private void loadZhimaResult(){
        int uid = BaseApplication.getInstance().getUserId();
        HttpParamsMap paramsmap = new HttpParamsMap();
        // Only the user id is sent with this request.
        paramsmap.put("uid", String.valueOf(uid));

        HttpClient.post(ApiUrls.goodsZhimaScoreUrl, paramsmap, new HttpClient
                .ResponseListener<ZhimaBean>() {
            @Override
            public void onResponse(ZhimaBean response) {
                handleZhima(response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.showShortToast(activity, "请求失败,请检查网络!");
                hideWaitDialog();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                hideWaitDialog();
            }

            public void handleZhima(ZhimaBean response){
                // Any reply without code 1, including null, is reported as a request failure and
                // keeps the user on this screen.
                if(response != null && response.getCode() == 1){
                    //认证状态页面
                    Intent intent = new Intent(AuthenticationNextActivity.this, AuthenticationStatusActivity.class);
                    // Status 1 makes the status screen show success at once; any other result
                    // sends 0, which makes that screen load the real state from the server
                    // instead.
                    if(response.getResult() == 1){
                        intent.putExtra("status", 1);
                    }else{
                        intent.putExtra("status", 0);
                    }
                    startActivity(intent);

                    // The event closes AuthenticationActivity and finish closes this screen, so
                    // going back from the status screen leaves the whole flow.
                    FinishEvent event = new FinishEvent();
                    event.type = 2;
                    EventBus.getDefault().post(event);
                    finish();

                }else{
                    ToastUtil.showShortToast(activity, "请求失败,请检查网络!");
                    hideWaitDialog();
                }
            }
        });
    }

}
