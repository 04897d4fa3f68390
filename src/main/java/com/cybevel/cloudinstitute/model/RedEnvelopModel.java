/*
 * Decides whether to show a red-packet dialog, and wraps the related coupon and app-open requests.
 * is_get branches on login state and on the type given to the constructor. For the register type
 * it checks SharedPreferences flags and the user's level before asking the server. For the
 * exercise type it shows a dialog at once, and for a logged-out user it shows an introduction a
 * single time. Results arrive through DialogInterface.getCode as PACKAGE_CODE_OK or
 * PACKAGE_CODE_ERROR, though some paths return without calling it. getting and app_open do nothing
 * unless a user is logged in.
 */
package com.cybevel.cloudinstitute.model;

import android.app.Activity;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.BigPackageIsGetBean;
import com.cybevel.cloudinstitute.data.RedPackageIsGettingBean;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.view.dialog.RedEnvelopDialog;
import com.cybevel.cloudinstitute2.util.DateUtils;
import com.cybevel.cloudinstitute2.util.SpUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;

import java.util.HashMap;

public class RedEnvelopModel {

    public interface DialogInterface {
        public void getCode(int code);
    }

    /**
     * getting sends these values as the type parameter and is_get compares against them; is_get
     * has branches only for REGISTER and DOEXERCISE.
     */
    public static final class Type {
        public static final int SHARE = 0;
        public static final int REGISTER = 1;
        public static final int DOUBLE_11 = 2;
        public static final int DOUBLE_22 = 3;
        public static final int DOEXERCISE = 4;
    }

    private static final int PACKAGE_CODE_OK = 1;
    private static final int PACKAGE_CODE_ERROR = 0;

    private Activity mActivity;
    /**
     * Stays REGISTER when the single-argument constructor is used.
     */
    private int mType = Type.REGISTER;
    /**
     * Read only on the DOEXERCISE path, where it chooses between the authorized and unauthorized
     * answer dialogs.
     */
    private boolean mhasAuthorizationBinding;

    public RedEnvelopModel(Activity activity) {
        mActivity = activity;
    }

    public RedEnvelopModel(Activity activity, int type) {
        mActivity = activity;
        mType = type;
    }

    public RedEnvelopModel(Activity activity, int type, boolean hasAuthorizationBinding) {
        mActivity = activity;
        mType = type;
        mhasAuthorizationBinding = hasAuthorizationBinding;
    }


    /**
     * 前台是否可以领取
     */
    public void is_get(final DialogInterface dialogInterface) {
        BaseApplication baseApp = BaseApplication.getInstance();
        if (baseApp.isLoggedIn()) {
            final User user = baseApp.getLoginUser();
            if (mType == Type.REGISTER) {//授权红包
                // on_the_same_mobile is stored per user id, but on_the_same_day is one key for all
                // users. When both show the check already ran today, is_get returns without
                // calling the listener.
                boolean on_the_same_mobile = SpUtil.getBoolean(mActivity, "on_the_same_mobile" + user.getId());
                String on_the_same_day = SpUtil.getString(mActivity, "on_the_same_day");
                boolean on_the_same_day_flag;
                // A blank date or a date other than today leaves the flag false, so a new day
                // allows another server check.
                if (!StringUtils2.isBlank(on_the_same_day) && DateUtils.isToday(on_the_same_day)) {
                    on_the_same_day_flag = true;
                } else {
                    on_the_same_day_flag = false;
                }

                if (on_the_same_day_flag && on_the_same_mobile) {
                    return;
                }

                // If this per-user flag is stored as true, the check ends with PACKAGE_CODE_ERROR
                // before any request is made.
                boolean hasReceived = SpUtil.getBoolean(mActivity, "BIG_IS_GET" + user.getId());
                if (hasReceived) {//已领取
                    dialogInterface.getCode(PACKAGE_CODE_ERROR);
                    return;
                }

                String levels = "";
                if (user != null) {
                    levels = user.getLevels() + "";
                }
                // Only a level of exactly "0" goes on; for example, level 2 becomes "2" and ends
                // with PACKAGE_CODE_ERROR.
                boolean haFlag = !StringUtils2.isBlank(levels) && levels.equals("0");
                if (!haFlag) {
                    dialogInterface.getCode(PACKAGE_CODE_ERROR);
                    return;
                }

                HttpParamsMap map = new HttpParamsMap();
                map.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
                HttpClient.post(ApiUrls.couponRegisterUrl, map, new HttpClient.ResponseListener<BigPackageIsGetBean>() {
                    @Override
                    public void onResponse(BigPackageIsGetBean response) {
//                        记录是否允许领取
                        SpUtil.putString(mActivity, "on_the_same_day", DateUtils.getTodayDate());
                        // The date and device flags are written on every parsed response, success
                        // or not, so a second call the same day returns early.
                        SpUtil.putBoolean(mActivity, "on_the_same_mobile" + user.getId(), true);
                        // Codes 1 and 10005 both report OK to the caller but open different
                        // dialogs; any other code or a null response reports an error.
                        if (response != null && response.getCode() == PACKAGE_CODE_OK) {
                            new RedEnvelopDialog(mActivity, "authorized").show();
                            dialogInterface.getCode(PACKAGE_CODE_OK);
                        } else if (response != null && response.getCode() == 10005) {
                            new RedEnvelopDialog(mActivity, "unauthorized").show();
                            dialogInterface.getCode(PACKAGE_CODE_OK);
                        } else {
                            dialogInterface.getCode(PACKAGE_CODE_ERROR);
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dialogInterface.getCode(PACKAGE_CODE_ERROR);
                        // Clearing the stored date after a network error means the next call is
                        // not cut short by the same-day check.
                        SpUtil.putString(mActivity, "on_the_same_day", "");
                    }
                });
            } else if (mType == Type.DOEXERCISE) {//答题红包
                if (mhasAuthorizationBinding) {
                    RedEnvelopDialog introductDialog = new RedEnvelopDialog(mActivity, "answer_authorized", mType);
                    introductDialog.show();
                } else {
                    RedEnvelopDialog introductDialog = new RedEnvelopDialog(mActivity, "answer_unauthorized");
                    introductDialog.show();
                }
            }
        } else {
            // Reads true when the key was never written. The first logged-out call therefore shows
            // the introduction and reports OK, and later calls report PACKAGE_CODE_ERROR.
            boolean is_first = SpUtil.getBoolean(mActivity, "is_first_page", true);
            if (is_first) {
                RedEnvelopDialog introductDialog = new RedEnvelopDialog(mActivity, true);
                introductDialog.show();
                dialogInterface.getCode(PACKAGE_CODE_OK);
                // Written after the dialog opens, so the introduction appears only once per stored
                // preferences.
                SpUtil.putBoolean(mActivity, "is_first_page", false);
            } else {
                dialogInterface.getCode(PACKAGE_CODE_ERROR);
            }
        }
    }

    //按当前类型查询红包
    public void getting(HttpClient.ResponseListener<RedPackageIsGettingBean> listener) {
        BaseApplication baseApp = BaseApplication.getInstance();
        if (!baseApp.isLoggedIn()) {
            return;
        }
        HashMap<String, String> paramsMap = new HttpParamsMap();
        paramsMap.put("uid", String.valueOf(baseApp.getUserId()));
        paramsMap.put("type", String.valueOf(mType));
        // Unlike the other requests here this one uses GET; a logged-out caller's listener is
        // never called.
        HttpClient.get(ApiUrls.couponAlipayGetUrl, paramsMap, listener);
    }

    public void app_open() {
        BaseApplication baseApp = BaseApplication.getInstance();
        if (!baseApp.isLoggedIn()) {
            return;
        }
        int userId = BaseApplication.getInstance().getUserId();
        HashMap<String, String> paramsMap = new HttpParamsMap();
        paramsMap.put("uid", String.valueOf(userId));
        paramsMap.put("terminal", "1");
        // With a null listener, the result of this request is not handled here.
        HttpClient.post(ApiUrls.signinAppOpenUrl, paramsMap, null);
    }
}
