/*
 * Exchanges a typed amount of points. exchange checks that the field is not blank, posts the user
 * id and amount, and shows a wait dialog that onAfter removes. On a reply with code 1 it clears
 * the field and broadcasts "UPDATA_GOLD" so other screens can refresh the balance. Other replies
 * show the server message or a default failure toast.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.BaseCodeMsg;
import com.cybevel.cloudinstitute.databinding.IntegrationBaseBinding;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;

/**
 * 积分商城: 输入积分数量兑换学金币
 */
public class IntegrationMarketActivity extends DataBindingBaseActivity<IntegrationBaseBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integration_market;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("积分商城");
        binding.countText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_exchange_rihgtnow) {
            exchange();
        }
    }

    private void exchange() {
        // Trimmed, so input of only spaces counts as blank. Only blankness is checked here; the
        // amount itself is left to the server.
        String integral = binding.inputEdit.getText().toString().trim();
        if (StringUtils2.isBlank(integral)) {
            ToastUtil.showCustomToast(this, "请输入要兑换的积分");
            return;
        }
        HttpParamsMap params = new HttpParamsMap();
        // The user id is sent as a decimal string.
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        params.put("integral", integral);
        showWaitDialog(R.string.loading);
        HttpClient.request(ApiUrls.rechargeIntegralUrl, params, new HttpClient.ResponseListener<BaseCodeMsg>() {
            @Override
            public void onResponse(BaseCodeMsg response) {
                // Only code 1 counts as success; a null response falls to the failure branch.
                if (response != null && response.getCode() == 1) {
                    ToastUtil.showCustomToast(activity, "兑换成功");
                    binding.inputEdit.setText("");
                    sendBroadcast(new Intent("UPDATA_GOLD"));
                } else {
                    // Prefers the server's message and falls back to a fixed text when the message
                    // is missing or blank.
                    ToastUtil.showCustomToast(activity, response == null || StringUtils2.isBlank(response.getMsg()) ? "兑换失败" : response.getMsg());
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // The network toast appears only when handleError returns false.
                if (!HttpClient.handleError(error)) {
                    ToastUtil.showCustomToast(activity, "获取信息失败,请检查网络!");
                }
            }

            @Override
            public void onAfter() {
                // The wait dialog shown before the request is removed here rather than in the two
                // result callbacks.
                hideWaitDialog();
            }
        });
    }
}
