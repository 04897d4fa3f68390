/*
 * Backs the registration and forgotten-password screens with network calls: loading an image
 * captcha, requesting an SMS code, checking the account, submitting a registration and resetting a
 * password. Each call builds a parameter map and sends it through Volley, either directly or via
 * RequestManager. Results go back through the small callback interfaces at the bottom, or are
 * handled here with toasts, dialogs and activity switches. The constructor's Context is used for
 * all of that, and the already-registered dialog and the reset success path cast it to
 * ForgetPwdOrRegistStep2, so those two methods expect to run from that activity.
 */
package com.cybevel.cloudinstitute.model;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.cybevel.cloudinstitute.R;
import com.google.gson.Gson;
import com.cybevel.analytics.AnalyticsAgent;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.network.RequestManager;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.data.UserInfo;
import com.cybevel.cloudinstitute.data.VerifyBean;
import com.cybevel.cloudinstitute.event.ForgetPswEvent;
import com.cybevel.cloudinstitute.ui.activity.ForgetPwdOrRegistStep1;
import com.cybevel.cloudinstitute.ui.activity.ForgetPwdOrRegistStep2;
import com.cybevel.cloudinstitute.ui.activity.SigInActivity;
import com.cybevel.cloudinstitute.util.ChannelUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.view.dialog.AlreadyRegistDialog;
import com.cybevel.cloudinstitute.view.dialog.DialogHelper;
import com.cybevel.cloudinstitute2.view.dialog.WaitDialog;
import com.umeng.analytics.MobclickAgent;

import net.sourceforge.simcpux.SignUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码与注册的获取密码共用
 */
public class ForgetAndRegistModel {
    /**
     * Used for toasts, dialogs, analytics, the device id, the channel and starting activities.
     */
    private Context mContext;
    /**
     * Replaced on every phone-code, register and reset call and never read by the callbacks, so it
     * only refers to the most recent RequestManager.
     */
    private RequestManager jsonParser;

    public ForgetAndRegistModel(Context con) {
        this.mContext = con;
    }

    //获取图片验证码
    public void getPicCode(final ForgetPwdImgInter listener) {
        // Passing 0 and 0 as maximum width and height asks Volley for the image at full decoded
        // size; RGB_565 uses two bytes per pixel and no alpha.
        ImageRequest request = new ImageRequest(ApiUrls.registerPicCodeUrl, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap bitmap) {
                listener.forgetSuccess(bitmap);
            }
        }, 0, 0, Bitmap.Config.RGB_565, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On any failure the listener gets a drawable resource id in place of a bitmap, so
                // it can show that placeholder in the captcha slot.
                listener.forgetError(R.drawable.shape_small_grey);
            }
        });
        // Nothing is sent until the request is added to the application-wide queue.
        BaseApplication.getRequestQueue().add(request);
    }

    //从服务器获取验证码
    public void getPhoneCode(int type, final String mobile, String key, final ForgetGetCodeInter listener) {
        // A blank key signs an empty string; otherwise the key is embedded in a fixed query-style
        // string before signing.
        String token = StringUtils2.isBlank(key) ? SignUtils.sign("")
                : SignUtils.sign("cybevel=sampleorg&key=" + key + "&privateKey=YOUR_PRIVATE_KEY&type=android");

        HttpParamsMap map = new HttpParamsMap();
        // terminal is always 22, and type is sent as decimal text, e.g. type 2 becomes "2".
        map.put("terminal", "22");
        map.put("type", type + "");
        map.put("token", token);
        map.put("mobile", mobile);
        map.put("deviceId", AnalyticsAgent.getDeviceId(mContext));
        String url = ApiUrls.sendMessageUrl;
        jsonParser = new RequestManager();
        jsonParser.request(url, map);
        jsonParser.setListener(new RequestManager.JsonCallback() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The progress indicator is dismissed on every outcome, before any code is
                // inspected.
                listener.dismissProgress(true);
                ToastUtil.showCustomToast(mContext, "短信验证码获取失败,请重试!");
            }

            @Override
            public void onResponse(JSONObject json) {
                listener.dismissProgress(true);
                String jsonString = json.toString();
                if (jsonString == null || TextUtils.isEmpty(jsonString)) {
                    ToastUtil.showCustomToast(mContext, "短信验证码获取失败,请重试!");
                } else {
                    try {
                        JSONObject jo = new JSONObject(jsonString);
                        // optInt gives 0 when code is missing or not numeric, so an empty object
                        // such as "{}" falls through to the final else.
                        int code = jo.optInt("code");
                        // Only codes 1, 10003 and 10008 call getPhoneCodeSuccess; 10001 asks the
                        // listener to reset its countdown, and every other code only shows a
                        // toast.
                        if (1 == code) {
                            ToastUtil.showCustomToast(mContext, "短信验证码获取成功!");
                            listener.getPhoneCodeSuccess(mobile);
                        } else if (10001 == code) {
                            ToastUtil.showCustomToast(mContext, "系统错误，请重新获取！");
                            listener.resetTimerCount(true);
                        } else if (10002 == code || 10005 == code
                                || 10006 == code) {
                            ToastUtil.showCustomToast(mContext, "发送失败，请联系客服人员！");
                        } else if (10004 == code) {
                            ToastUtil.showCustomToast(mContext, "系统繁忙，请稍后再试！");
                        } else if (10003 == code
                                || 10008 == code) {
                            // Here the listener is told before the toast, the reverse of the order
                            // for code 1.
                            listener.getPhoneCodeSuccess(mobile);
                            ToastUtil.showCustomToast(mContext, "发送成功，请查收短信！");
                        } else if (10007 == code) {
                            ToastUtil.showCustomToast(mContext, "请求太频繁，请稍后再试！");
                        } else if (30018 == code) {
                            ToastUtil.showCustomToast(mContext, "验证码错误!");
                        } else {
                            ToastUtil.showCustomToast(mContext, "短信验证码获取失败,请重试!");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtil.showCustomToast(mContext, "短信验证码获取失败,请重试!");
                    }
                }
            }
        });
    }

    //注册界面注册
    public void commitRegist(String mobile, final String password, String regCode, final RegistInter registInter) {

        // Registration always sends type 4, startLevel 0, message 1 and the install channel along
        // with the user's mobile, password and SMS code.
        HttpParamsMap map = new HttpParamsMap();
        map.put("mobile", mobile);
        map.put("password", password);
        map.put("regCode", regCode);
        map.put("type", String.valueOf(4));
        map.put("startLevel", "0");
        map.put("channel", ChannelUtil.getChannel(mContext));
        map.put("message", "1");
        // The wait dialog opens before the request, and both callbacks dismiss it first.
        final WaitDialog wd = DialogHelper.getWaitDialog(mContext, "正在注册中......");
        wd.show();

        jsonParser = new RequestManager();
        jsonParser.request(ApiUrls.baseUrl + ApiUrls.registerMobileUrl, map);
        jsonParser.setListener(new RequestManager.JsonCallback() {
            @Override
            public void onErrorResponse(VolleyError error) {
                wd.dismiss();
                ToastUtil.showCustomToast(mContext, "注册失败,请检查网络!");
            }

            @Override
            public void onResponse(JSONObject json) {
                wd.dismiss();
                String str = json.toString();
                // An object always prints at least "{}", so an empty reply reaches the switch with
                // code 0 and takes the default branch.
                if (!TextUtils.isEmpty(str)) {
                    try {
                        // Filled only on success, where it carries the analytics event attributes.
                        HashMap<String, String> club_count_map = null;
                        JSONObject jobj = new JSONObject(str);
                        int code = jobj.optInt("code");
                        switch (code) {
                            case 30006:
                                ToastUtil.showFailToast(mContext, "短信验证码错误,请重新填写!");
                                break;
                            case 30011:
                                // Code 30011 opens a dialog whose two buttons lead either back to
                                // step 1 with category "register" or to sign-in; both finish the
                                // current screen, which must be a ForgetPwdOrRegistStep2.
                                final AlreadyRegistDialog registDialog = new AlreadyRegistDialog(mContext, mobile);
                                registDialog.show();
                                registDialog.setChangePhoneListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        registDialog.dismiss();
                                        Intent changePhone = new Intent(mContext, ForgetPwdOrRegistStep1.class);
                                        changePhone.putExtra("category", "register");
                                        mContext.startActivity(changePhone);
                                        ((ForgetPwdOrRegistStep2) mContext).finish();
                                    }
                                });
                                registDialog.setLoginListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        registDialog.dismiss();
                                        //回到登录界面
                                        Intent intent = new Intent(mContext, SigInActivity.class);
                                        mContext.startActivity(intent);
                                        ((ForgetPwdOrRegistStep2) mContext).finish();
                                    }
                                });
                                break;
                            case 1:
                                // If any user field read with get is missing, JSONException is
                                // thrown before anything is saved, so nothing is stored and
                                // registInter is never called; the exception is only logged.
                                JSONObject obj = jobj.getJSONObject("user");
                                User user = new User();
                                // The reply's avatar value is treated as a path and prefixed with
                                // a fixed host to form the full address.
                                String avatar = "http://bkt.sampleorg.example" + obj.getString("avatar");
                                user.setAvatar(avatar);
                                user.setNick_name(obj.getString("nick_name"));
                                user.setId(obj.getInt("id"));
                                // The password is taken from the caller's argument, not from the
                                // reply.
                                user.setPassword(password);
                                user.setMobile(obj.getString("mobile"));
                                user.setSex(obj.getInt("sex"));
                                // The birthday field is filled from create_time.
                                user.setBirthday(obj.getString("create_time"));
                                user.setRememberMe(true);
                                user.setCybevel_token(obj.getString("cybevel_token"));
                                // Unlike the get calls above, optString does not throw when levels
                                // is absent.
                                String levels = obj.optString("levels");
                                user.setLevels(levels);

                                // The just-registered flag, the saved user and the logged-in flag
                                // are all set before registInter is told, so the caller already
                                // sees a logged-in state when response(1) arrives.
                                BaseApplication.getInstance().setJustRegistered(true);
                                //保存用户
                                BaseApplication.getInstance().updateUser(user);
                                BaseApplication.getInstance().setLoggedIn(true);

                                //友盟统计数量注册的
                                club_count_map = new HashMap<String, String>();
                                club_count_map.put("event", "注册成功");
                                // Two analytics events record the registration, and the analytics
                                // profile is then bound to the new user id.
                                MobclickAgent.onEvent(mContext, "event_register_sucess", club_count_map);
                                MobclickAgent.onEvent(mContext, "action_successfully_register", "注册成功");
                                MobclickAgent.onProfileSignIn(String.valueOf(obj.getInt("id")));

                                // response is only ever called with 1; failures end in toasts here
                                // and never reach registInter.
                                registInter.response(1);

                                break;
                            default:
                                ToastUtil.showFailToast(mContext, "网络繁忙，请稍后重试！");
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.showFailToast(mContext, "注册失败，请检查网络！");
                }
            }
        });
    }

    //验证手机号
    public void verifyCode(String type, String extraValue, final VerifyPhoneListener verifyPhoneListener) {
        // Unlike the SMS request, no token or device id is sent; mobile comes from extraValue and
        // type is passed through unchanged.
        HashMap<String, String> map = new HttpParamsMap();
        map.put("mobile", extraValue);
        map.put("terminal", "22");
        map.put("type", type);

        RequestManager httpPost = new RequestManager();
        final String url = ApiUrls.registerCheckAccountUrl;
        httpPost.request(url, map);
        httpPost.setListener(new RequestManager.JsonCallback() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error and a null reply are both reported as a null bean, so listeners
                // must treat null as failure.
                verifyPhoneListener.verifyPhoneBean(null);
            }

            @Override
            public void onResponse(JSONObject json) {
                if (null != json) {
                    // A missing code becomes 0; the bean always gets the code, and the key only
                    // when it is non-blank.
                    int code = json.optInt("code");
                    String key = json.optString("key");
                    VerifyBean verifyBean = new VerifyBean();
                    verifyBean.setCode(code);
                    if (!StringUtils2.isBlank(key))
                        verifyBean.setKey(key);

                    verifyPhoneListener.verifyPhoneBean(verifyBean);

                } else {
                    verifyPhoneListener.verifyPhoneBean(null);
                }
            }
        });
    }

    //忘记密码获取密码提交
    public void getPassWordCommit(String mobile, String password, String messageCode) {

        // The SMS code goes out as validCode here, not regCode; there is no callback, so every
        // outcome is handled with toasts and navigation.
        HttpParamsMap map = new HttpParamsMap();
        map.put("mobile", mobile);
        map.put("password", password);
        map.put("validCode", messageCode);
        map.put("message", "1");
        final WaitDialog wd = DialogHelper.getWaitDialog(mContext, "正在修改中......");
        wd.show();

        jsonParser = new RequestManager();
        jsonParser.request(ApiUrls.baseUrl + ApiUrls.retrievePasswordUrl, map);
        jsonParser.setListener(new RequestManager.JsonCallback() {
            @Override
            public void onErrorResponse(VolleyError error) {
                wd.dismiss();
                ToastUtil.showCustomToast(mContext, "修改密码失败,请检查网络!");
            }

            @Override
            public void onResponse(JSONObject json) {
                wd.dismiss();
                String str = json.toString();
                if (TextUtils.isEmpty(str)) {
                    ToastUtil.showCustomToast(mContext, "修改密码失败,请检查网络!");
                } else {
                    Gson gson = new Gson();
                    // Gson maps the whole reply onto UserInfo, and only its code is used.
                    com.cybevel.cloudinstitute.data.UserInfo userInfo = gson.fromJson(str, com.cybevel.cloudinstitute.data.UserInfo.class);
                    // If Gson yields null, nothing is shown, and the dialog is already closed.
                    if (userInfo != null) {
                        int code = userInfo.getCode();

                        switch (code) {
                            case 30006:
                                ToastUtil.showCustomToast(mContext, "短信验证码错误,请重新填写!");
                                break;
                            case 1:
                                ToastUtil.showCustomToast(mContext, "恭喜你,修改密码成功!");

                                //友盟统计注册用户成功找回密码
                                MobclickAgent.onEvent(mContext, "action_successfully_retrieve_passwor", "成功找回密码");
                                // On success the sign-in screen opens and the current
                                // ForgetPwdOrRegistStep2 is finished; a ForgetPswEvent(1) is
                                // posted to the default EventBus after the finish call.
                                Intent intent = new Intent(mContext, SigInActivity.class);
                                mContext.startActivity(intent);
                                ((ForgetPwdOrRegistStep2) mContext).finish();

                                //发送修改成功的事件
                                de.greenrobot.event.EventBus.getDefault().post(new ForgetPswEvent(1));
                                break;
                            case 30011:
                                ToastUtil.showCustomToast(mContext, "该用户名已存在，请重新注册!");
                                break;
                            default:
                                ToastUtil.showCustomToast(mContext, "网络繁忙，请稍后重试!");
                                break;
                        }
                    }
                }
            }
        });
    }

    //获取验证码回调
    public interface ForgetGetCodeInter {

        /**
         * Called for codes 1, 10003 and 10008 with the number the code was requested for.
         */
        void getPhoneCodeSuccess(String mobile);

        /**
         * Called with true on both network error and response.
         */
        void dismissProgress(boolean b);

        /**
         * Called, with true, only for code 10001.
         */
        void resetTimerCount(boolean b);
    }

    //图片验证码回调
    public interface ForgetPwdImgInter {

        void forgetSuccess(Bitmap bitmap);

        /**
         * stateId is a drawable resource id to show in place of the captcha.
         */
        void forgetError(int stateId);
    }

    public interface RegistInter {
        /**
         * Receives 1 only after a successful registration has been saved.
         */
        void response(int code);
    }

    public interface VerifyPhoneListener {
        /**
         * Receives null on network error or a null reply, otherwise a bean holding the reply's
         * code and non-blank key.
         */
        void verifyPhoneBean(VerifyBean verifyBean);
    }

}
