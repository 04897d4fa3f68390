/*
 * Sends the phone-number account requests: SMS code sending, registration checks, quick login,
 * mobile binding, invite and SMS code checks, and password reset. Each method builds a parameter
 * map and issues the request, and the server's integer code comes back later through a small
 * listener interface. Most failures show a toast. Some methods show a wait dialog, which is
 * dismissed only while the Context is still alive. Successful quick login and password reset both
 * go through dealWithRegisterSuccess, which saves the User, marks the application logged in and
 * records analytics before notifying the listener.
 */
package com.cybevel.cloudinstitute.model;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.cybevel.analytics.AnalyticsAgent;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.BaseCodeMsg;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.data.VerifyBean;
import com.cybevel.cloudinstitute.event.SMSErrorEvent;
import com.cybevel.cloudinstitute.network.RequestManager;
import com.cybevel.cloudinstitute.util.ChannelUtil;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute2.util.ContextUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.view.dialog.LoadingDialog;
import com.cybevel.cloudinstitute2.view.dialog.WaitDialog;
import com.cybevel.pay.wxpay.Md5Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import de.greenrobot.event.EventBus;

/**
 * 找回密码model
 *
 */
public class ForgetAndRegisterModel{
    /**
     * Used for toasts, dialogs, the device id, the channel and analytics. Callbacks check that it
     * is still alive before touching dialogs.
     */
    private Context mContext;
    /**
     * Holds the RequestManager of the most recent request. Every method except verifyCode replaces
     * it, so earlier requests are no longer referenced here.
     */
    private RequestManager jsonParser;

    /**
     * Only stores the Context; no request is made until a method is called.
     */
    public ForgetAndRegisterModel(Context context) {
        this.mContext = context;
    }

    /**
     * Receives the server code, or 0 when the request fails.
     */
    public interface ShowInviteCodeListener{
        void showInviteCodeCallBack(int status);
    }

    /**
     * 是否显示填写邀请码Edittext
     * @param showInviteCodeListener
     */
    public void showInviteCode(final ShowInviteCodeListener showInviteCodeListener){
        // A null body means no parameters are sent. The URL comes from the fully qualified ApiUrls
        // of another package, not the imported one.
        HttpClient.request(Request.Method.POST, com.cybevel.yidian.config.ApiUrls.showInviteCodeUrl, null, new HttpClient.ResponseListener<BaseCodeMsg>() {
            @Override
            public void onResponse(BaseCodeMsg data) {
                showInviteCodeListener.showInviteCodeCallBack(data.getCode());
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors report 0, so a caller cannot tell a failed request from a server
                // code of 0.
                showInviteCodeListener.showInviteCodeCallBack(0);
            }
        });
    }

    /**
     * 注册成功接口
     */
    public interface RegistInter {
        /**
         * status is 1 when dealWithRegisterSuccess finishes; checkValidCode passes the raw server
         * code instead.
         */
        void response(int status);

    }

    /**
     * 绑定手机号和验证成功接口
     */
    public interface BindMobileListener {
        /**
         * Gets the raw server code from bindMobile and from checkExtendInviteCode.
         */
        void bindMobileCallBack(int status);
    }

    /**
     * 忘记密码获取验证码
     */
    public interface ForgetGetCodeInter {
        /**
         * Called for server codes 1, 10003 and 10008, with the same phone number and invite code
         * that were sent.
         */
        void getPhoneCodeSuccess(String phoneNumber,String inviteCode);
        /**
         * Called with true only for code 10001.
         */
        void resetTimerCount(boolean reset);
        /**
         * Called with true on every response and every error, before anything else runs.
         */
        void dismissProgress(boolean dismiss);
    }

    /**
     * 验证手机验证码是否正确成功后Interface
     */
    public interface VerifyPhoneListener {
        /**
         * bean is null when the response object is null or the request fails.
         */
        void verifyPhoneBean(VerifyBean bean);
    }

    /**
     * 获取手机验证码
     *
     * @param phoneNumber
     */
    public void getPhoneCode(int type, final String phoneNumber,final String editInviteCode, String key, final ForgetGetCodeInter listener) {
        // The token is the MD5 hex of a fixed query string that carries key.
        String signVar = "cybevel=cybevel&key=" + key + "&privateKey=YOUR_PRIVATE_KEY&type=android";
        // A blank key is replaced by an empty input before hashing, so a blank key never appears
        // in the signed string.
        if (StringUtils2.isBlank(key)) {
            signVar = "";
        }
        signVar = Md5Utils.md5Hex(signVar);
        HashMap<String, String> params = new HttpParamsMap();
        params.put("terminal", "22");
        // type is sent as text; for example, 5 becomes "5".
        params.put("type", type + "");
        params.put("token", signVar);
        params.put("mobile", phoneNumber);
        // The invite code is only sent when it is not blank.
        if(!StringUtils2.isBlank(editInviteCode)){
            params.put("extend_invite_code",editInviteCode);
        }
        // Type 5 also sends the uid of the current user.
        if (type == 5) {
            params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        }
        params.put("deviceId", AnalyticsAgent.getDeviceId(mContext));
        String sendMessageUrl = ApiUrls.sendMessageUrl;
        jsonParser = new RequestManager();
        // getPhoneCode is the only method here that turns on cookie sending.
        jsonParser.setSendCookies(true);
        jsonParser.request(sendMessageUrl, params);
        jsonParser.setListener(new RequestManager.JsonCallback() {
            @Override
            public void onResponse(JSONObject response) {
                // Progress is hidden before parsing, so it also goes away when parsing fails.
                listener.dismissProgress(true);
                String string = response.toString();
                if (string != null && TextUtils.isEmpty(string) == false) {
                    try {
                        // The response is turned back into text and parsed again. optInt gives 0
                        // for a missing code, which falls through to the final else.
                        JSONObject object = new JSONObject(string);
                        int code = object.optInt("code");
                        if (1 == code) {
                            ToastUtil.showCustomToast(mContext, "");
                            listener.getPhoneCodeSuccess(phoneNumber,editInviteCode);
                        } else {
                            // 10001 tells the caller to reset its countdown; only codes 1, 10003
                            // and 10008 count as a sent message.
                            if (10001 == code) {
                                ToastUtil.showCustomToast(mContext, "");
                                listener.resetTimerCount(true);
                            } else if (10002 == code || 10005 == code || 10006 == code) {
                                ToastUtil.showCustomToast(mContext, "发送失败，请联系客服人员！");
                            } else if (10003 == code || 10008 == code) {
                                // The listener runs before the toast.
                                listener.getPhoneCodeSuccess(phoneNumber,editInviteCode);
                                ToastUtil.showCustomToast(mContext, "发送成功，请查收短信！");
                            } else if (10004 == code) {
                                ToastUtil.showCustomToast(mContext, "");
                            }else if(10007 == code){
                                ToastUtil.showCustomToast(mContext, "");
                            }else if(30018 == code){
                                ToastUtil.showCustomToast(mContext, "");
                            }else {
                                ToastUtil.showCustomToast(mContext, "");
                            }
                        }
                    } catch (JSONException e) {
                        // A parse failure only shows a toast; no listener method besides
                        // dismissProgress is called.
                        e.printStackTrace();
                        ToastUtil.showCustomToast(mContext, "");
                    }
                } else {
                    ToastUtil.showCustomToast(mContext, "");
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors hide progress as well, so the caller never keeps a spinner after a failed
                // send.
                listener.dismissProgress(true);
                ToastUtil.showCustomToast(mContext, "");
            }
        });

    }

    /**
     * 注册成功时保存用户信息
     *
     */
    private void dealWithRegisterSuccess(JSONObject jsonObjFast, String password, RegistInter listener) {

        // getJSONObject("user") and getBoolean("newAccount") throw when those keys are missing.
        // Then nothing is saved and the listener is never called.
        try {
            JSONObject jsonObj = jsonObjFast.getJSONObject("user");

            // The avatar is stored as a fixed base address followed by the server's path.
            String photoUrl = "http://bkt.example" + jsonObj.optString("avatar");
            String name = jsonObj.optString("nick_name");
            String phone = jsonObj.optString("mobile");
            String create_time = jsonObj.optString("create_time");
            int sex = jsonObj.optInt("");
            int id = jsonObj.optInt("");
            boolean newAccount = jsonObj.getBoolean("newAccount");

            User user = new User();
            user.setAvatar(photoUrl);
            user.setNick_name(name);
            user.setId(id);
            // The password comes from the caller: fastLoginMobile passes an empty one, and
            // retrievePassword passes the new password.
            user.setPassword(password);
            user.setNewAccount(newAccount);
            user.setMobile(phone);
            user.setSex(sex);
            user.setBirthday(create_time);
            // Remember-me is always set for users saved here.
            user.setRememberMe(true);
            user.setCybevel_token(jsonObj.optString("cybevel_token"));
            user.setLevels(jsonObj.optString("levels"));
            user.setIs_phd(jsonObj.optBoolean(""));
            user.setIs_wechat_or_qq(jsonObj.optInt("is_wechat_or_qq"));

            // The logged-in flag is set before the user is stored.
            BaseApplication.getInstance().setLoggedIn(true);
            BaseApplication.getInstance().updateUser(user);
            HashMap<String, String> map = new HashMap<>();
            map.put("event", "");
            // Two registration events are recorded first, then the profile sign-in.
            MobclickAgent.onEvent(mContext, "event_register_sucess", map);
            MobclickAgent.onEvent(mContext, "action_successfully_register", "");
            MobclickAgent.onProfileSignIn(String.valueOf(jsonObj.optInt("")));
            // Reached only when every step above succeeded, and always with status 1.
            listener.response(1);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * 验证手机号是否已注册
     *
     */
    public void verifyCode(final String type, String mobile, String inviteCode, final VerifyPhoneListener verifyPhoneListener) {
        // type is text here and is compared with "0" and "5". A null type throws at the first
        // equals call.
        HashMap<String, String> params = new HttpParamsMap();
        params.put("mobile", mobile);
        // The invite code is only sent for type "0" when it is not blank.
        if(!StringUtils2.isBlank(inviteCode)){
            if(type.equals("0")){
                params.put("extend_invite_code",inviteCode);
            }
        }
        params.put("terminal", "22");
        params.put("type", type);
        if (type.equals("5")) {
            params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        }
        // Uses a local RequestManager, so jsonParser is not changed by this call.
        RequestManager requestManager = new RequestManager();
        requestManager.request(ApiUrls.registerCheckAccountUrl, params);
        requestManager.setListener(new RequestManager.JsonCallback() {
            @Override
            public void onResponse(JSONObject obj) {
                if (obj != null) {
                    int code = obj.optInt("code");
                    // optString gives "" for a missing key, and a blank key is left unset on the
                    // bean.
                    String key = obj.optString("key");
                    VerifyBean mobileState = new VerifyBean();
                    mobileState.setCode(code);
                    if (StringUtils2.isBlank(key) == false) {
                        mobileState.setKey(key);
                    }
                    // The bean is delivered whatever the code is, including 0 for a missing code.
                    verifyPhoneListener.verifyPhoneBean(mobileState);
                } else {
                    verifyPhoneListener.verifyPhoneBean(null);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                verifyPhoneListener.verifyPhoneBean(null);
            }
        });
    }

    /**
     * 快速注册登录
     *
     * @param mobile
     * @param validCode
     */
    public void fastLoginMobile(String mobile, String validCode,String inviteCode,
                                final RegistInter listener) {

        // Quick login sends a fixed type of 4 and terminal "1", unlike the "22" terminal used by
        // the SMS and check requests.
        Map<String, String> params = new HttpParamsMap();
        params.put("mobile", mobile);
        params.put("validCode", validCode);
        params.put("type", String.valueOf(4));
        params.put("terminal","1");
        params.put("startLevel","0");
        params.put("channel", ChannelUtil.getChannel(mContext));
        params.put("message", "1");
        if(!StringUtils2.isBlank(inviteCode)){
            params.put("extend_invite_code",inviteCode);
        }

        // The dialog is shown before the request. dealWithFastLoginSuccess or the error branch
        // dismisses it.
        final WaitDialog dialog = LoadingDialog.create(mContext, "");
        dialog.show();
        jsonParser = new RequestManager();
        jsonParser.request(ApiUrls.mobileFastLoginUrl, params);
        jsonParser.setListener(new RequestManager.JsonCallback() {
            @Override
            public void onResponse(JSONObject response) {
                // If the Context is gone, the response is dropped: the dialog is not dismissed and
                // the listener is not called.
                if(ContextUtil.isContextAlive(mContext)){
                    dealWithFastLoginSuccess(dialog,response, listener);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if(ContextUtil.isContextAlive(mContext)){
                    dialog.dismiss();
                    ToastUtil.showCustomToast(mContext, "");
                }
            }
        });
    }

    /**
     * 快速注册登录成功时候
     *
     */
    private void dealWithFastLoginSuccess(WaitDialog dialog,JSONObject response, RegistInter listener) {
        // Dismissing first hides the dialog even when parsing or saving fails later.
        try {
            dialog.dismiss();
            String string = response.toString();
            if (TextUtils.isEmpty(string)) {
                ToastUtil.showFailToast(mContext, "");
                return;
            }
            JSONObject jsonObject = new JSONObject(string);
            int code = jsonObject.optInt("code");
            // Code 1 saves the user with an empty password and reports 1 through
            // dealWithRegisterSuccess.
            if (code == 1) {
                String password = "";
                dealWithRegisterSuccess(jsonObject, password, listener);
            } else if (code == 30006) {
                // Code 30006 posts an SMSErrorEvent on the default EventBus for any subscriber,
                // then shows a toast.
                EventBus.getDefault().post(new SMSErrorEvent());
                ToastUtil.showFailToast(mContext, "");
            } else {
                ToastUtil.showFailToast(mContext, "");
            }

        } catch (Exception ex) {
            // Catches every exception, including those thrown by the listener, so failures here
            // show nothing to the user.
            ex.printStackTrace();
        }
    }


    /**
     * 每次app发起绑定手机号时候
     *
     * @param mobile
     * @param validCode
     */
    public void bindMobile(String mobile, String validCode, final BindMobileListener listener) {

        Map<String, String> params = new HttpParamsMap();
        params.put("mobile", mobile);
        // Binds the number to the uid of the current user.
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        params.put("validCode", validCode);
        params.put("channel", ChannelUtil.getChannel(mContext));
        params.put("message", "1");

        final WaitDialog dialog = LoadingDialog.create(mContext, "");
        dialog.show();
        jsonParser = new RequestManager();
        jsonParser.request(ApiUrls.bindMobileUrl, params);
        jsonParser.setListener(new RequestManager.JsonCallback() {
            @Override
            public void onResponse(JSONObject response) {
                // Only the dismissal depends on the Context; parsing and the callback run even
                // when it is gone.
                if(ContextUtil.isContextAlive(mContext)){
                    dialog.dismiss();
                }
                String string = response.toString();
                if (TextUtils.isEmpty(string)) {
                    ToastUtil.showFailToast(mContext, "");
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject(string);
                    int code = jsonObject.optInt("code");
                    // The raw code is passed on; a missing code arrives as 0.
                    listener.bindMobileCallBack(code);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if(ContextUtil.isContextAlive(mContext)){
                    dialog.dismiss();
                }
                // Errors only show a toast, and the listener is not called.
                ToastUtil.showCustomToast(mContext, "");
            }
        });
    }

    /**
     * 检查邀请码
     *
     * @param extend_invite_code
     * @param listener
     */
    public void checkExtendInviteCode(String extend_invite_code, final BindMobileListener listener) {

        Map<String, String> params = new HttpParamsMap();

        // A code that is not digits returns before any request, so the listener is never called.
        if (!StringUtils2.isDigits(extend_invite_code)) {
            return;
        }
        params.put("extend_invite_code", extend_invite_code);
        params.put("channel", ChannelUtil.getChannel(mContext));
        params.put("message", "1");

        jsonParser = new RequestManager();
        jsonParser.request(ApiUrls.signinCheckInviteCodeUrl, params);
        jsonParser.setListener(new RequestManager.JsonCallback() {
            @Override
            public void onResponse(JSONObject response) {
                String string = response.toString();
                if (TextUtils.isEmpty(string)) {
                    ToastUtil.showFailToast(mContext, "");
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject(string);
                    int code = jsonObject.optInt("code");
                    // The result uses the same listener type as bindMobile, carrying the raw code.
                    listener.bindMobileCallBack(code);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.showCustomToast(mContext, "");
            }
        });
    }


    /**
     * 验证短信验证码是否正确
     *
     * @param mobile
     * @param validCode
     */
    public void checkValidCode(String mobile, String validCode, int type, final RegistInter listener) {

        Map<String, String> params = new HttpParamsMap();
        // A non-digit SMS code returns silently without a request or callback.
        if (!StringUtils2.isDigits(validCode)) {
            return;
        }
        params.put("validCode", validCode);
        params.put("mobile", mobile);
        // Type 5 also sends the current user's uid, as in getPhoneCode.
        if (type == 5) {
            params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        }
        params.put("channel", ChannelUtil.getChannel(mContext));
        params.put("message", "1");
        params.put("type", String.valueOf(type));

        jsonParser = new RequestManager();
        jsonParser.request(ApiUrls.retrievePassword1CheckCodeUrl, params);
        jsonParser.setListener(new RequestManager.JsonCallback() {
            @Override
            public void onResponse(JSONObject response) {
                String string = response.toString();
                if (TextUtils.isEmpty(string)) {
                    ToastUtil.showFailToast(mContext, "");
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject(string);
                    int code = jsonObject.optInt("code");
                    // The raw server code goes to the listener unchanged, so callers decide what
                    // each code means.
                    listener.response(code);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.showCustomToast(mContext, "");
            }
        });
    }

    /**
     * 找回密码接口
     *
     * @param mobile
     * @param newPassword
     */
    public void retrievePassword(String mobile, final String newPassword, int type,
                                 final RegistInter listener) {

        Map<String, String> params = new HttpParamsMap();
        params.put("password", newPassword);
        params.put("mobile", mobile);
        // The current user's uid is sent for every type, not only type 5.
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        params.put("channel", ChannelUtil.getChannel(mContext));
        params.put("message", "1");
        params.put("type", String.valueOf(type));

        // The dialog is dismissed on both paths, but only while the Context is alive.
        final WaitDialog dialog = LoadingDialog.create(mContext, "");
        dialog.show();
        jsonParser = new RequestManager();
        jsonParser.request(ApiUrls.retrievePassword1Url, params);
        jsonParser.setListener(new RequestManager.JsonCallback() {
            @Override
            public void onResponse(JSONObject response) {
                if(ContextUtil.isContextAlive(mContext)){
                    dialog.dismiss();
                }
                String string = response.toString();
                if (TextUtils.isEmpty(string)) {
                    ToastUtil.showFailToast(mContext, "");
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject(string);
                    int code = jsonObject.optInt("code");
                    if (code == 1) {
                        // Code 1 reuses the registration save with newPassword, so the stored user
                        // keeps the new password and the listener gets 1.
                        dealWithRegisterSuccess(jsonObject, newPassword, listener);
                    } else if (code == 30002) {
                        ToastUtil.showFailToast(mContext, "");
                    } else if (code == 30004) {
                        ToastUtil.showFailToast(mContext, "");
                    } else {
                        ToastUtil.showFailToast(mContext, "");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if(ContextUtil.isContextAlive(mContext)){
                    dialog.dismiss();
                }
                ToastUtil.showCustomToast(mContext, "");
            }
        });
    }

}
