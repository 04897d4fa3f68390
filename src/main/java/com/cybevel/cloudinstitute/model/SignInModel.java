/*
 * Drives the daily check-in with two chained requests: a check-in call to the main API, then a
 * picture call to dayCheckUrl, made only after the check-in reply is accepted. Results go either
 * to the FlipSignInDialog built in the constructor or to subscribers as an EventBus
 * SignInRefreshEvent. The signInSimple and getPunch path stores the check-in payloads, plus a
 * dated SignInDateObject under "checkDayDate", in CacheManager, so the dialog does not come up
 * twice on the same day. Every error callback here is empty, and a null response ends its flow
 * without any notice.
 */
package com.cybevel.cloudinstitute.model;

import android.content.Context;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.TimeUtils;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.CheckInData;
import com.cybevel.cloudinstitute.data.SignInPictureData;
import com.cybevel.cloudinstitute.util.cache.CacheManager;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.view.flipview.FlipSignInDialog;
import com.cybevel.yidian.data.SignInDateObject;
import com.cybevel.yidian.event.SignInRefreshEvent;
import com.cybevel.yidian.util.DateUtil;

import de.greenrobot.event.EventBus;

import java.util.Date;

public class SignInModel {
    private Context mContext;
    private FlipSignInDialog mFlipDialog;
    /**
     * Handed to the dialog just before it is shown, so setShareFrom must run before signInSimple
     * for the value to take effect.
     */
    private String mSendShareFrom;

    public interface NotLoginSignInListener {
        void notLoginGetPic(SignInPictureData signInPictureData);
    }

    public SignInModel(Context context) {
        mContext = context;

        mFlipDialog = new FlipSignInDialog(mContext);
    }

    public FlipSignInDialog getFlipDialog() {
        return mFlipDialog;
    }

    public void setShareFrom(String sendShareFrom) {
        mSendShareFrom = sendShareFrom;
    }

    /**
     * 只是获取打卡天数数据
     */
    public void onlyGetDayData() {
        // This method does not check the user id, unlike onlySignInRequest; whatever id is present
        // is sent.
        int mUid = BaseApplication.getInstance().getUserId();
        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("uid", String.valueOf(mUid));
        String url = ApiUrls.baseUrl + ApiUrls.checkInUrl;
        HttpClient.request(url, paramsMap, new HttpClient.ResponseListener<CheckInData>() {
            @Override
            public void onResponse(CheckInData checkInData) {
                if (checkInData == null) {
                    return;
                }
                int code = checkInData.getCode();
                // Codes 1 and 20003 both count as accepted. Any other code stops the chain without
                // a picture request.
                if (1 == code || 20003 == code) {
                    onlyGetPicData(checkInData);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

    }

    /**
     * 只获取打卡的图片数据
     */
    private void onlyGetPicData(final CheckInData checkInData) {
        String dayCheckUrl = com.cybevel.yidian.config.ApiUrls.dayCheckUrl;
        HttpParamsMap paramsMap = new HttpParamsMap();
        int uid = BaseApplication.getInstance().getUserId();
        paramsMap.put("userId", String.valueOf(uid));
        HttpClient.request(dayCheckUrl, paramsMap, new HttpClient.ResponseListener<SignInPictureData>() {

            @Override
            public void onResponse(SignInPictureData signInPictureData) {
                if (signInPictureData == null) {
                    return;
                }
                int code = signInPictureData.getCode();
                // This check also accepts 20003, while onlyPunchRequest and getPunch accept only 1
                // and 20002.
                if (1 == code || 20003 == code || 20002 == code) {
                    EventBus.getDefault().post(new SignInRefreshEvent(checkInData, signInPictureData));
                }
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
    }

    /**
     * 只是请求打卡
     */
    public void onlySignInRequest() {
        int mUid = BaseApplication.getInstance().getUserId();
        // Zero or negative ids send nothing. The reply below is never read.
        if (mUid <= 0) {
            return;
        }

        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("uid", String.valueOf(mUid));
        String url = ApiUrls.baseUrl + ApiUrls.checkInUrl;
        HttpClient.request(url, paramsMap, new HttpClient.ResponseListener<CheckInData>() {
            @Override
            public void onResponse(CheckInData checkInData) {

            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    /**
     * 非登录下点击签到请求打卡获得图片数据
     */
    public void onlyPunchRequest(final NotLoginSignInListener mNotLoginSignInListener) {
        String dayCheckUrl = com.cybevel.yidian.config.ApiUrls.dayCheckUrl;
        HttpParamsMap paramsMap = new HttpParamsMap();
        int userId = BaseApplication.getInstance().getUserId();
        paramsMap.put("userId", String.valueOf(userId));
        HttpClient.request(dayCheckUrl, paramsMap, new HttpClient.ResponseListener<SignInPictureData>() {

            @Override
            public void onResponse(SignInPictureData signInPictureData) {
                if (signInPictureData == null) {
                    return;
                }
                int code = signInPictureData.getCode();
                if (1 == code || 20002 == code) {
                    // Writes under the same "dayCheckPicData" key that getPunch uses, so the cache
                    // holds whichever picture arrived last.
                    CacheManager.get(mContext).put("dayCheckPicData", signInPictureData);
                    mNotLoginSignInListener.notLoginGetPic(signInPictureData);
                }
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
    }

    /**
     * 签到简单方式
     */
    public void signInSimple(final boolean fromCenter) {
        int userId = BaseApplication.getInstance().getUserId();
        // A negative id skips the check-in call and goes straight to getPunch with an empty
        // CheckInData. An id of 0 continues to the check-in request.
        if (userId < 0) {
            getPunch(fromCenter, new CheckInData());
            return;
        }

        // Calls from the centre skip the same-day guard, so the check-in always runs.
        if (!fromCenter) {
            CacheManager cacheManager = CacheManager.get(mContext);
            Date nowDate = TimeUtils.getNowDate();
            // 避免在一天内 打开多次问题
            SignInDateObject cacheDate = (SignInDateObject) cacheManager.getAsObject("checkDayDate");
            // A same-day entry blocks only when the cached uid matches the current user.
            if (cacheDate != null) {
                int forUid = cacheDate.getUid();
                int uid = BaseApplication.getInstance().getUserId();
                Date chDate = cacheDate.getDate();
                //非同一天
                if (!DateUtil.isSameDay(nowDate, chDate) || forUid != uid) {
                    cacheManager.remove("checkDayDate");
                } else {
                    return;
                }
            }
        }

        HttpParamsMap paramsMap = new HttpParamsMap();
        int mUid = BaseApplication.getInstance().getUserId();
        paramsMap.put("uid", String.valueOf(mUid));
        String url = ApiUrls.baseUrl + ApiUrls.checkInUrl;
        HttpClient.request(url, paramsMap, new HttpClient.ResponseListener<CheckInData>() {
            @Override
            public void onResponse(CheckInData checkInData) {
                if (checkInData == null) {
                    return;
                }
                int code = checkInData.getCode();
                if (1 == code || 20003 == code) {
                    getPunch(fromCenter, checkInData);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    /**
     * Fetches the day's picture. On code 1 or 20002 it shows the dialog or posts an event, then
     * writes the day's cache entries. checkInData may be the empty object passed in from the
     * logged-out branch of signInSimple.
     */
    private void getPunch(final boolean fromCenter, final CheckInData checkInData) {
        HttpParamsMap paramsMap = new HttpParamsMap();
        String dayCheckUrl = com.cybevel.yidian.config.ApiUrls.dayCheckUrl;
        final int uid = BaseApplication.getInstance().getUserId();
        // Logged-out calls get their own same-day guard here, which compares only the date and
        // ignores the cached uid.
        if (uid < 0) {
            // 未登录情况处理方式
            CacheManager cacheManager = CacheManager.get(mContext);
            Date nowDate = TimeUtils.getNowDate();
            // 避免在一天内 打开多次问题
            SignInDateObject cacheDate = (SignInDateObject) cacheManager.getAsObject("checkDayDate");
            if (cacheDate != null) {
                int forUid = cacheDate.getUid();
                Date chDate = cacheDate.getDate();
                //非同一天
                if (!DateUtil.isSameDay(nowDate, chDate)) {
                    cacheManager.remove("checkDayDate");
                } else {
                    return;
                }
            }
        }

        paramsMap.put("userId", String.valueOf(uid));
        HttpClient.request(dayCheckUrl, paramsMap, new HttpClient.ResponseListener<SignInPictureData>() {

            @Override
            public void onResponse(SignInPictureData signInPictureData) {
                if (signInPictureData == null) {
                    return;
                }
                int code = signInPictureData.getCode();
                if (1 == code || 20002 == code) {

                    // Outside the centre the dialog is shown directly; from the centre a refresh
                    // event marked showDialog is posted instead.
                    if (!fromCenter) {
                        mFlipDialog.setPicData(signInPictureData);
                        mFlipDialog.setSignInDayData(checkInData);
                        mFlipDialog.setSendShareFrom(mSendShareFrom);
                        mFlipDialog.show();
                    } else {
                        SignInRefreshEvent refreshEvent = new SignInRefreshEvent(checkInData, signInPictureData);
                        refreshEvent.setShowDialog(true);
                        EventBus.getDefault().post(refreshEvent);
                    }
                    // These entries are written only after an accepted reply, so a failed or
                    // rejected request leaves no same-day marker and the next call tries again.
                    CacheManager.get(mContext).put("checkInData", checkInData);
                    CacheManager.get(mContext).put("dayCheckPicData", signInPictureData);
                    Date nowDate = TimeUtils.getNowDate();
                    // Stores the uid with today's date. signInSimple compares both values, while
                    // the logged-out branch above compares only the date.
                    SignInDateObject object = new SignInDateObject(uid, nowDate);
                    CacheManager.get(mContext).put("checkDayDate", object);
                }
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });


    }
}
