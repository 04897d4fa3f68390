/*
 * Receives WeChat SDK callbacks: on creation and on every new intent it builds an IWXAPI and lets
 * it dispatch the intent to onReq or onResp. onResp uses the pending share recorded in
 * ShareModel.SaveShareWXInfo to tell share results from login results. It reports the outcome
 * through a toast, ShareModel or an EventBus StringValue, clears that record and closes the
 * activity.
 */
package com.cybevel.teacher.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute2.util.Logger;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.yidian.event.StringValue;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    private String shareId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent inside initWxApi is what routes the result carried by the launching intent
        // to onResp.
        initWxApi();
    }

    // 微信发送的请求将回调到onReq方法
    @Override
    public void onReq(BaseReq req) {
        Logger.logInfo("------------------>", req.toString());
    }

    // 发送到微信请求的响应结果
    @Override
    public void onResp(BaseResp resp) {
        Logger.logInfo("------------------>", resp.toString());
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // A non-empty shareId means a share was pending, so the response counts as a
                // share; otherwise it is taken as a login or as a share with no recorded id.
                shareId = ShareModel.SaveShareWXInfo.shareId;
                String shareType = ShareModel.SaveShareWXInfo.shareType;

                if (!TextUtils.isEmpty(shareId)) {
                    ShareModel.setSuccess(this, shareId, shareType);
                } else {
                    // 只有授权登录的响应带有code，分享的响应按空code处理
                    String code = resp instanceof SendAuth.Resp ? ((SendAuth.Resp) resp).code : "";
                    // A non-blank code goes to EventBus subscribers as a StringValue; a blank one
                    // falls back to the generic success toast.
                    if (!StringUtils2.isBlank(code)) {
                        EventBus.getDefault().post(new StringValue(code));
                    } else {
                        ToastUtil.showSignToast(this, true, "分享成功!", null, null, null);
                    }
                }
                // Clearing before finish keeps a stale shareId from turning a later login response
                // into a share result.
                ShareModel.SaveShareWXInfo.clear();
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                shareId = ShareModel.SaveShareWXInfo.shareId;
                if (!StringUtils2.isBlank(shareId)) {
                    ToastUtil.showFailToast(this, "分享取消!");
                } else {
                    // With no pending share, the cancel is treated as a cancelled login, and an
                    // empty StringValue tells subscribers that no code is coming.
                    EventBus.getDefault().post(new StringValue(""));
                }
                ShareModel.SaveShareWXInfo.clear();
                finish();
                break;
            // Denied, unsupported and all other codes just close, without clearing
            // SaveShareWXInfo.
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                finish();
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                finish();
                break;
            default:
                finish();
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // initWxApi reads getIntent(), so without setIntent the old intent would be handled again.
        setIntent(intent);
        initWxApi();
    }

    private void initWxApi() {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

}
