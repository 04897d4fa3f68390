/*
 * Fetches the current user's profile from the user-info endpoint and reports it through
 * GetUserInfoListener, and also tells whether the logged-in user has a mobile number bound. On a
 * response with code 1, it first stores in SharedPreferences whether the user's shop entry status
 * is 1, keyed by user id, and then calls the success callback. Null responses, other codes and
 * network errors call getUserInfoFailure.
 */
package com.cybevel.cloudinstitute.model;

import android.content.Context;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.data.UserInfo;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute2.util.SpUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;

public class UserInfoModel {

    private Context mContext;
    /**
     * A fixed value sent as "changeVersion" with every profile request.
     */
    private static final int CHANGEVERSION = 1;

    public UserInfoModel(Context context){
        mContext = context;
    }

    /**
     * 判断用户是否已绑定手机号
     * @return boolean true-已绑定手机号 false-未绑定手机号
     */
    public static boolean isBindedMobile(){
        // Needs a login user to be present, since getMobile() is called on it directly. A blank
        // mobile number counts as not bound.
        return !StringUtils2.isBlank(BaseApplication.getInstance().getLoginUser().getMobile());
    }

    public void getUserInfo(final int taskNum, final GetUserInfoListener listener){
        // Delegates with an empty userInfo string.
        getUserInfo(taskNum, "", listener);
    }

    public void getUserInfo(final int taskNum, final String userInfo, final GetUserInfoListener listener){
        HttpParamsMap params = new HttpParamsMap();
        final int uid = BaseApplication.getInstance().getUserId();
        int categoryId = BaseApplication.getInstance().getCategoryId();
        // With no valid user id, no request is sent and neither callback runs, so callers waiting
        // on the listener get nothing.
        if (uid <= 0){
            return;
        }
        params.put("uid",String.valueOf(uid));
        params.put("categoryId", String.valueOf(categoryId));
        // taskNum is sent as "taskRewards".
        params.put("taskRewards", String.valueOf(taskNum));
        params.put("changeVersion", String.valueOf(CHANGEVERSION));

        HttpClient.post(ApiUrls.userInfoUrl, params, new HttpClient.ResponseListener<UserInfo>() {
            @Override
            public void onResponse(UserInfo response) {
                if(response != null) {
                    if (response.getCode() == 1) {
                        setShopStatus(response);
                        listener.getUserInfoSuccess(response);
                    } else {
                        listener.getUserInfoFailure();
                    }
                }else{
                    listener.getUserInfoFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.getUserInfoFailure();
            }
        });
    }

    /**
     * Takes categoryId from the caller instead of the app's current category. Unlike the overload
     * above, it sends the request even when the user id is zero or negative.
     */
    public void getUserInfo(int categoryId, final int taskNum, final GetUserInfoListener listener){
        HttpParamsMap params = new HttpParamsMap();
        int uid = BaseApplication.getInstance().getUserId();
        params.put("uid",String.valueOf(uid));
        params.put("categoryId", String.valueOf(categoryId));
        params.put("taskRewards", String.valueOf(taskNum));
        params.put("changeVersion", String.valueOf(CHANGEVERSION));

        HttpClient.post(ApiUrls.userInfoUrl, params, new HttpClient.ResponseListener<UserInfo>() {
            @Override
            public void onResponse(UserInfo response) {
                if(response != null) {
                    if (response.getCode() == 1) {
                        setShopStatus(response);
                        listener.getUserInfoSuccess(response);
                    } else {
                        listener.getUserInfoFailure();
                    }
                }else{
                    listener.getUserInfoFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.getUserInfoFailure();
            }
        });
    }

    /**
     * The key is the user id followed by "auth_status", so user 42 writes "42auth_status". The
     * value is true only when shop_enter_status is 1. With no User object, the stored value is
     * left unchanged.
     */
    private void setShopStatus(UserInfo userInfo){
        User user = userInfo.getUser();
        if (user != null){
            int status = user.getShop_enter_status();
            String key = String.valueOf(BaseApplication.getInstance().getUserId()) + "auth_status";//开通自己的店铺key
            SpUtil.putBoolean(mContext, key, status == 1);
        }
    }

    public interface GetUserInfoListener{
        void getUserInfoSuccess(UserInfo userInfo);
        void getUserInfoFailure();
    }
}
