/*
 * Runs the Alipay account authorization flow and reports the outcome to an AuthCodeCallback.
 * authV2 stores the callback and asks the server for a signed auth string. request then runs
 * AuthTask.authV2 on a new thread and posts the result map to mHandler, which checks the status
 * and result code. In native mode a successful auth code is first saved to the server by
 * alipayAuthCode before the callback hears of it; otherwise the code goes straight to
 * onShowAuthCode. The type field, set by setType, changes only how alipayAuthCode reports
 * failures.
 */
package com.alipay.sdk.pay.demo;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.AuthTask;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.callback.AuthCodeCallback;
import com.cybevel.cloudinstitute.data.AuthCodeBean;
import com.cybevel.cloudinstitute.data.Msg;
import com.cybevel.cloudinstitute2.util.SpUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.view.dialog.CustomDialog;
import com.cybevel.cloudinstitute.view.dialog.RedEnvelopDialog;

import java.util.Map;

public class AuthUtils {

    private Activity mActivity;

    /**
     * Read only by alipayAuthCode. With 0, a blank code just shows a toast and a rejected save
     * shows RedEnvelopDialog; any other value calls onFailed for a blank code and shows the
     * already-bound dialog for a rejected save.
     */
    private int type;
    /**
     * When true, a successful authorization is saved to the server through alipayAuthCode instead
     * of going straight to the callback.
     */
    private boolean isNative = false;

    public AuthUtils(Activity activity){
        this.mActivity = activity;
    }
    public AuthUtils(Activity activity,boolean isNative){
        this.mActivity = activity;
        this.isNative = isNative;
    }

    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;


    /**
     * Set only by authV2, so alipayAuthCode called directly before any authV2 runs with no
     * callback.
     */
    private AuthCodeCallback listener;


    private void request(final String authInfo){

        // A blank string, which authV2 passes on server errors or bad replies, stops here with a
        // toast and no callback.
        if(StringUtils2.isBlank(authInfo)){
            ToastUtil.showCustomToast(mActivity,"获取应用授权失败,请稍后重试!");
        }else{
            // AuthTask.authV2 blocks while the Alipay client handles the request, so it runs off
            // the calling thread and its result map comes back through mHandler.
            Runnable authRunnable = new Runnable() {
                @Override
                public void run() {
                    // 构造AuthTask 对象
                    AuthTask authTask = new AuthTask(mActivity);
                    // 调用授权接口，获取授权结果
                    Map<String, String> result = authTask.authV2(authInfo, true);

                    Message msg = new Message();
                    msg.what = SDK_AUTH_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };

            // 异步调用
            Thread authThread = new Thread(authRunnable);
            authThread.start();
        }

    }

    /**
     * Failures also arrive here as an empty code, so in non-native mode the callback sees
     * onShowAuthCode("") rather than onFailed.
     */
    private void requestAuth(String authCode){
        if(listener != null){
            listener.onShowAuthCode(authCode);
        }

    }


    /**
     * Built with the no-argument Handler constructor, so it binds to the Looper of the thread that
     * constructs AuthUtils. That must be a Looper thread, usually the main one, and the toasts and
     * dialogs below then run there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(mActivity, "支付成功",
                                Toast.LENGTH_SHORT).show();

                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        Toast.makeText(mActivity, "支付失败",
                                Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    AuthResult result = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = result.getResultStatus();
                    // Success needs both resultStatus 9000 and resultCode 200; any other pair
                    // falls to the failure branch.
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(result.getResultCode(), "200")) {
                        if(isNative){
                            alipayAuthCode(result.getAuthCode());
                            // Returning skips the toast and requestAuth here; alipayAuthCode
                            // notifies the callback only after the server accepts the code.
                            return;
                        }
                        ToastUtil.showCustomToast(mActivity,"授权成功");
                        requestAuth(result.getAuthCode());
                    } else {
                        // 其他状态值则为授权失败
                        if(TextUtils.equals(resultStatus,"4000")){
                            requestAuth("");
                            ToastUtil.showCustomToast(mActivity,"系统异常");
                        }else if(TextUtils.equals(resultStatus,"6001")){
                            requestAuth("");
                            ToastUtil.showCustomToast(mActivity,"用户取消授权");
                        }else if(TextUtils.equals(resultStatus,"6002")){
                            requestAuth("");
                            ToastUtil.showCustomToast(mActivity,"网络连接出错");
                        }else{
                            requestAuth("");
                            ToastUtil.showCustomToast(mActivity,"授权失败,请稍后重试");
                        }

                    }
                    break;
                }
                default:
                    break;
            }
        };
    };

    public  void  alipayAuthCode(final String code){
        // A blank code is rejected locally and never posted.
        if(StringUtils2.isBlank(code)){
            if(type == 0){
                ToastUtil.showCustomToast(mActivity,"获取应用授权失败,请稍后重试!");
            }else{
                if(listener != null){
                    listener.onFailed();
                }
            }
        }else{
            //如果有参数不为空，表示获取到授权码了,保存授权信息到服务器，
            HttpParamsMap paramsMap = new HttpParamsMap();
            paramsMap.put("uid",String.valueOf(BaseApplication.getInstance().getUid()));
            paramsMap.put("authCode",code);
            HttpClient.request(Request.Method.POST, ApiUrls.couponAlipayAuthCodeUrl, paramsMap, new HttpClient.ResponseListener<Msg>() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    ToastUtil.showCustomToast(mActivity,"获取应用授权失败,请稍后重试!");
                    // The on_the_same_day preference is cleared on a network error and on every
                    // server reply, whether accepted or not.
                    SpUtil.putString(mActivity,"on_the_same_day","");
                    if(listener != null){
                        listener.onFailed();
                    }

                }
                @Override
                public void onResponse(Msg response) {
                    SpUtil.putString(mActivity,"on_the_same_day","");
                    // A null reply or any code other than 1 is treated as a refused binding; the
                    // dialog depends on type, and onFailed follows either way.
                    if(response == null || response.getCode() != 1){

                        if(type == 0){
                            SpUtil.putString(mActivity,"on_the_same_day","");
                            new RedEnvelopDialog(mActivity,"nonSupport").show();
                        }else{
                            CustomDialog.Builder builder = new CustomDialog.Builder(mActivity);
                            builder.setTitle("绑定失败");
                            builder.setMessage("支付宝帐号已被绑定，一个支付宝仅支持绑定一个示例应用帐号。");
                            builder.setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.create().show();
                        }
                        if(listener != null){
                            listener.onFailed();
                        }
                    }else{
                        //保存成功
                        if(listener != null){
                            // Shown only when a listener is set, so an accepted save made without
                            // authV2 is silent.
                            ToastUtil.showCustomToast(mActivity,"授权成功");
                            listener.onShowAuthCode(code);
                        }

                    }
                }
            });
        }
    }

    public void authV2(AuthCodeCallback listener) {

        this.listener = listener;

        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("uid",String.valueOf(BaseApplication.getInstance().getUid()));
        HttpClient.request(Request.Method.POST, ApiUrls.alipayAuthUrl, paramsMap, new HttpClient.ResponseListener<AuthCodeBean>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure ends in request's blank-string toast; the callback set above
                // is not notified.
                request("");
            }

            @Override
            public void onResponse(AuthCodeBean response) {
                if(response != null && response.getCode() == 1){
                    request(response.getSignStr());
                }else{
                    request("");
                }
            }
        });

    }

    /**
     * Read when alipayAuthCode runs and again inside its response listener, so it should be set
     * before authorization starts.
     */
    public void setType(int type){
        this.type =type;
    }

}
