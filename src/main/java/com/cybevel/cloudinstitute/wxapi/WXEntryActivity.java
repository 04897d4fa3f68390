/*
 * Receives WeChat OpenSDK callbacks after a share or login request, turns each result into an app
 * outcome and then closes itself. Every creation or new intent rebuilds the API object and passes
 * the current intent to handleIntent, which calls back onReq or onResp. onResp reads the pending
 * share stored in ShareModel.SaveShareWXInfo: a shareId there means a share just ended; otherwise
 * a successful result is treated as login and its auth code is posted on EventBus.
 */
package com.cybevel.cloudinstitute.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.Logger;
import com.cybevel.yidian.event.StringValue;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI iwxapi;
    private String shareId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Logger.logInfo("------------------>", baseReq.toString());
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Logger.logInfo("------------------>", baseResp.toString());
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                // With no pending share, the cancel is taken as a login cancel and an empty
                // StringValue is posted so listeners see an empty code.
                shareId = ShareModel.SaveShareWXInfo.shareId;
                if (!StringUtils2.isBlank(shareId)) {
                    ToastUtil.showFailToast(WXEntryActivity.this, "分享取消!");
                } else {
                    EventBus.getDefault().post(new StringValue(""));
                }
                // Cleared on both cancel and success so a later response is not matched to this
                // share.
                ShareModel.SaveShareWXInfo.clear();
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                shareId = ShareModel.SaveShareWXInfo.shareId;
                String shareType = ShareModel.SaveShareWXInfo.shareType;
                if (!TextUtils.isEmpty(shareId)) {
                    ShareModel.setSuccess(this, shareId, shareType);
                } else {
                    // 登录
                    String code = baseResp instanceof SendAuth.Resp ? ((SendAuth.Resp) baseResp).code : "";
                    if (!StringUtils2.isBlank(code)) {
                        EventBus.getDefault().post(new StringValue(code));
                    } else {
                        ToastUtil.showSignToast(WXEntryActivity.this, true, "分享成功!",null, null, null);
                    }
                }
                ShareModel.SaveShareWXInfo.clear();
                finish();
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                finish();
                break;
            // Any other error code only closes the activity.
            default:
                finish();
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, initData's getIntent() would still return the intent the activity was
        // first started with.
        setIntent(intent);
        initData();
    }

    private void initData() {
        iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
        iwxapi.handleIntent(getIntent(), this);
    }
}
