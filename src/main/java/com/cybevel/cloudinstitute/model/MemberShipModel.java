/*
 * Runs the membership screen's four requests: level info, daily check-in, mission list and
 * claiming a mission's reward. Each call shows a loading dialog in the shared mWaitDialog field
 * and dismisses it in both the response and the error callback. A successful check-in or reward
 * claim also shows an upgrade dialog when the server flags one. It then posts
 * MemberShipSignInEvent and GetGoldEvent on the default EventBus so that other screens refresh.
 */
package com.cybevel.cloudinstitute.model;

import android.app.Activity;
import android.content.Context;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.CheckInData;
import com.cybevel.cloudinstitute.data.GetGoldData;
import com.cybevel.cloudinstitute.data.MissionListData;
import com.cybevel.cloudinstitute.data.UserLevelData;
import com.cybevel.cloudinstitute.event.GetGoldEvent;
import com.cybevel.cloudinstitute.event.MemberShipSignInEvent;
import com.cybevel.cloudinstitute.util.UpgradeDialogHelper;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.view.dialog.LoadingDialog;
import com.cybevel.cloudinstitute2.view.dialog.WaitDialog;

import de.greenrobot.event.EventBus;

public class MemberShipModel {
    /**
     * Used for dialogs, toasts and resources; getLevelInfo also casts it to Activity, so callers
     * of that method must pass an Activity.
     */
    private Context mContext;
    /**
     * Holds the dialog of the latest request; each method replaces it before sending, and its
     * callbacks dismiss whatever this field refers to when they run.
     */
    private WaitDialog mWaitDialog;

    public MemberShipModel(Context context) {
        this.mContext = context;
    }

    public void getLevelInfo(final GetUserLevelInfoListener listener) {
        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        int category_id = BaseApplication.getInstance().getCategoryId();
        // A negative category id is left out; 0 and above are sent.
        if (category_id >= 0) {
            paramsMap.put("", String.valueOf(category_id));
        }
        paramsMap.put("", "");

        String levelInfoUrl = ApiUrls.baseUrl+ ApiUrls.levelInfo2Url;

        mWaitDialog = LoadingDialog.show(mContext, "");
        HttpClient.request(levelInfoUrl, paramsMap, new HttpClient.ResponseListener<UserLevelData>() {
            @Override
            public void onResponse(UserLevelData levelData) {
                mWaitDialog.dismiss();
                if (levelData != null) {
                    listener.getUserLevelInfoSuccess(levelData);
                } else {
                    listener.getUserLevelInfoFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                mWaitDialog.dismiss();
                // An invalid token closes the hosting Activity instead of calling the listener, so
                // getUserLevelInfoFailure is not called in that case; the cast requires mContext
                // to be an Activity.
                if (HttpClient.isTokenInvalid(volleyError)) {
                    ((Activity) mContext).finish();
                } else {
                    listener.getUserLevelInfoFailure();
                }
            }
        });
    }

    /**
     * 签到
     * @param listener 签到成功监听
     */
    public void signIn(final SignInListener listener) {
        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));

        String levelInfoUrl = ApiUrls.baseUrl + ApiUrls.checkInUrl;

        mWaitDialog = LoadingDialog.show(mContext, "");
        HttpClient.request(levelInfoUrl, paramsMap, new HttpClient.ResponseListener<CheckInData>() {
            @Override
            public void onResponse(CheckInData checkInData) {
                mWaitDialog.dismiss();
                // Success needs a parsed body with code 1. The listener runs first, then the
                // optional upgrade dialog, then both events. Any other outcome shows a fail toast
                // and does not call the listener, since SignInListener has no failure method.
                if (checkInData != null && checkInData.getCode() == 1) {
                    listener.signInSuccess(checkInData);

                    int isUpgrade = checkInData.getIsUpgrade();
                    // Only the value 1 shows the dialog; 0 or any other value skips it.
                    if (isUpgrade == 1) {//升级显示的信息
                        UpgradeDialogHelper.showUpgradeDialog(mContext, checkInData);
                    }
                    //更新升级等级
                    EventBus.getDefault().post(new MemberShipSignInEvent(checkInData));
                    EventBus.getDefault().post(new GetGoldEvent());
                } else {
                    ToastUtil.showFailToast(mContext, "");
                }
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                mWaitDialog.dismiss();
                ToastUtil.showFailToast(mContext, "");
            }
        });
    }

    public void loadTaskList(final GetTaskListListener listListener) {
        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));

        paramsMap.put("", "");

        String levelInfoUrl = ApiUrls.missionListV3Url;

        mWaitDialog = LoadingDialog.show(mContext, "");
        HttpClient.request(levelInfoUrl, paramsMap, new HttpClient.ResponseListener<MissionListData>() {
            @Override
            public void onResponse(MissionListData missionListData) {
                mWaitDialog.dismiss();
                if (missionListData != null && missionListData.getCode() == 1) {
                    listListener.getTaskListSuccess(missionListData);
                } else {
                    // Failure here both calls the listener and shows the network-error toast, for
                    // example for a parsed body with code 0.
                    listListener.getTaskListFailure();
                    ToastUtil.showCustomToast(mContext, mContext.getResources().getString(R.string.error_network_request));
                }
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                mWaitDialog.dismiss();
                // An invalid token skips the toast, but the listener still gets
                // getTaskListFailure, unlike getLevelInfo, which finishes the Activity instead.
                if (!HttpClient.isTokenInvalid(volleyError)) {
                    ToastUtil.showCustomToast(mContext, mContext.getResources().getString(R.string.error_network_request));
                }
                listListener.getTaskListFailure();
            }
        });
    }

    public void getGold(final int mission_id, final GetGoldListener listener) {
        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        paramsMap.put("", String.valueOf(mission_id));

        String getGoldUrl = ApiUrls.baseUrl + ApiUrls.missionGoldGetUrl;

        mWaitDialog = LoadingDialog.show(mContext, "");
        HttpClient.request(getGoldUrl, paramsMap, new HttpClient.ResponseListener<GetGoldData>() {
            @Override
            public void onResponse(GetGoldData getGoldData) {
                mWaitDialog.dismiss();
                if (getGoldData != null && getGoldData.getCode() == 1) {
                    // The listener gets the mission id back with true; after that the experience
                    // toast and, when isUpgrade is 1, the upgrade dialog are shown.
                    listener.getGoldLoadSuccess(mission_id, true);

                    int isUpgrade = getGoldData.getIsUpgrade();
                    ToastUtil.showExperienceToast(mContext, "", getGoldData);
                    if (isUpgrade == 1) {//升级显示的信息
                        UpgradeDialogHelper.showUpgradeDialog(mContext, getGoldData);
                    }
                    // Uses the no-argument event, unlike signIn, which passes its response.
                    EventBus.getDefault().post(new MemberShipSignInEvent());
                    EventBus.getDefault().post(new GetGoldEvent());
                } else {
                    // As in signIn, failure only toasts, because GetGoldListener has no failure
                    // method.
                    ToastUtil.showFailToast(mContext, "");
                }
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                mWaitDialog.dismiss();
                ToastUtil.showFailToast(mContext, "");
            }
        });
    }

    /**
     * 获取用户等级信息列表
     */
    public interface GetUserLevelInfoListener {
        void getUserLevelInfoSuccess(UserLevelData levelData);
        void getUserLevelInfoFailure();
    }

    /**
     * 签到
     */
    public interface SignInListener {
        void signInSuccess(CheckInData data);
    }


    /**
     * 获取任务列表
     */
    public interface GetTaskListListener {
        void getTaskListSuccess(MissionListData missionListData);
        void getTaskListFailure();
    }

    /**
     * 完成任务，领取经验
     */
    public interface GetGoldListener {
        /**
         * getGold in this class always passes true for hasShowDialog.
         */
        void getGoldLoadSuccess(int missionId, boolean hasShowDialog);
    }

}
