/*
 * Decides whether to show BigPackageDialog and reports the decision through DialogInterface as 1
 * (shown) or 0. A logged-in user is checked, in order, against a per-user SpUtil flag, the user's
 * levels value and the server's isGet answer. A guest sees the guest variant once, tracked by
 * another SpUtil flag. getting and app_open are requests that return at once when no user is
 * logged in.
 */
package com.cybevel.cloudinstitute.model;

import android.content.Context;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.BigPackageIsGetBean;
import com.cybevel.cloudinstitute.data.BigPackageIsGettingBean;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.view.dialog.BigPackageDialog;
import com.cybevel.cloudinstitute2.util.SpUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;

public class BigPackageModel {

    private static final int PACKAGE_CODE_OK = 1;
    private static final int PACKAGE_CODE_ERROR = 0;
    private Context mContext;

    public BigPackageModel(Context context) {
        this.mContext = context;
    }

    public void is_get(final DialogInterface dialogInterface) {
        if (BaseApplication.getInstance().isLoggedIn()) {
            User loginUser = BaseApplication.getInstance().getLoginUser();
            // The flag key ends with the user id, so each account on the device is tracked
            // separately. If the flag is true, 0 is reported without contacting the server.
            boolean isGet = SpUtil.getBoolean(mContext, "BIG_IS_GET" + loginUser.getId());
            if (isGet) {
                dialogInterface.getCode(PACKAGE_CODE_ERROR);
                return;
            }
            // levels is turned into a string, so only a value whose text is exactly "0" passes.
            // For example 0 continues to the request, while 1 or an empty value reports 0.
            String levels = "";
            if (loginUser != null) {
                levels += loginUser.getLevels();
            }
            boolean flag = true;
            if (StringUtils2.isBlank(levels) || !levels.equals("0")) {
                flag = false;
            }
            if (!flag) {
                dialogInterface.getCode(PACKAGE_CODE_ERROR);
                return;
            }
            HttpParamsMap params = new HttpParamsMap();
            params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
            HttpClient.request(ApiUrls.signinIsGetUrl, params, new HttpClient.ResponseListener<BigPackageIsGetBean>() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    dialogInterface.getCode(PACKAGE_CODE_ERROR);
                }

                @Override
                public void onResponse(BigPackageIsGetBean response) {
                    if (response != null) {
                        // The dialog appears only for code 1 with isGet 0. Any other code, a
                        // nonzero isGet or a null body reports 0.
                        if (response.getCode() == 1 && response.getIsGet() == 0) {
                            BigPackageDialog dialog = new BigPackageDialog(mContext);
                            dialog.show();
                            dialogInterface.getCode(PACKAGE_CODE_OK);
                        } else {
                            dialogInterface.getCode(PACKAGE_CODE_ERROR);
                        }
                    } else {
                        dialogInterface.getCode(PACKAGE_CODE_ERROR);
                    }

                }
            });
        }else {
            // For a guest the flag reads as true the first time, so the first call shows the guest
            // dialog and stores false. Every later guest call reports 0.
            boolean isFirstLogin = SpUtil.getBoolean(mContext, "is_first_page", true);
            if (isFirstLogin) {
                new BigPackageDialog(mContext,true).show();
                dialogInterface.getCode(PACKAGE_CODE_OK);
                SpUtil.putBoolean(mContext, "is_first_page", false);
            }else {
                dialogInterface.getCode(PACKAGE_CODE_ERROR);
            }
        }
    }

    public void getting(HttpClient.ResponseListener<BigPackageIsGettingBean> listener) {
        // When no user is logged in this returns without calling the listener, so no callback
        // arrives.
        if (!BaseApplication.getInstance().isLoggedIn()) {
            return;
        }
        HttpParamsMap params = new HttpParamsMap();
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        HttpClient.request(ApiUrls.signinGettingUrl, params, listener);
    }


    public void app_open() {
        if (!BaseApplication.getInstance().isLoggedIn()) {
            return;
        }
        int uid = BaseApplication.getInstance().getUserId();
        HttpParamsMap params = new HttpParamsMap();
        params.put("uid", String.valueOf(uid));
        // terminal is sent as 1, and the request is made with a null listener, so its outcome is
        // not observed here.
        params.put("terminal", String.valueOf(1));

        HttpClient.request(ApiUrls.signinAppOpenUrl, params, null);
    }


    public interface DialogInterface {
        void getCode(int code);
    }
}
