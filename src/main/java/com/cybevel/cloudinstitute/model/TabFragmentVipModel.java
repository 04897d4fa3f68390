/*
 * Wraps the VIP tab's network calls: VIP user info, the user's own question list, everyone's
 * question list, and the call-a-tutor check. Each method reads the current uid and category id
 * from BaseApplication, sends them through HttpClient and maps the reply to a success or failure
 * call on its own listener interface. A null response and a Volley error both go to the failure
 * callback. The two list loaders share the same paging parameters and pass flagDown back, so the
 * caller can tell which kind of request answered.
 */
package com.cybevel.cloudinstitute.model;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.AskIndexData;
import com.cybevel.cloudinstitute.data.CallVipBean;
import com.cybevel.cloudinstitute.data.VipUserInfoData;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;

public class TabFragmentVipModel {
    public interface LoadVipUserInfoListener {
        void loadVipUserInfoSuccess(VipUserInfoData data);

        void loadVipUserInfoFailure();
    }

    /**
     * 请求用户信息
     */
    public void loadVipUserInfo(final LoadVipUserInfoListener loadVipUserInfoListener) {
        HttpParamsMap paramsMap = new HttpParamsMap();
        int categoryId = BaseApplication.getInstance().getCategoryId();
        int uid = BaseApplication.getInstance().getUserId();
        paramsMap.put("categoryId", String.valueOf(categoryId));
        paramsMap.put("uid", String.valueOf(uid));
        String url = ApiUrls.groupBuyingUserVipUrl;
        HttpClient.request(url, paramsMap, new HttpClient.ResponseListener<VipUserInfoData>() {

            @Override
            public void onResponse(VipUserInfoData vipUserInfoData) {
                // Only null counts as failure here; the response code is not checked, unlike in
                // loadCheckVipCall.
                if (vipUserInfoData != null) {
                    loadVipUserInfoListener.loadVipUserInfoSuccess(vipUserInfoData);
                } else {
                    loadVipUserInfoListener.loadVipUserInfoFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError e) {
                loadVipUserInfoListener.loadVipUserInfoFailure();
            }
        });
    }

    public interface LoadOnlyVipUserInfoListener {
        void loadOnlyUserInfoSuccess(VipUserInfoData data);

        void loadOnlyUserInfoFailure();
    }

    /**
     * 只请求用户信息
     */
    public void loadVipUserOnlyInfo(final LoadOnlyVipUserInfoListener mLoadOnlyVipUserInfoListener) {
        HttpParamsMap paramsMap = new HttpParamsMap();
        int categoryId = BaseApplication.getInstance().getCategoryId();
        int uid = BaseApplication.getInstance().getUserId();
        paramsMap.put("categoryId", String.valueOf(categoryId));
        paramsMap.put("uid", String.valueOf(uid));
        String url = ApiUrls.groupBuyingUserVipUrl;
        HttpClient.request(url, paramsMap, new HttpClient.ResponseListener<VipUserInfoData>() {

            @Override
            public void onResponse(VipUserInfoData vipUserInfoData) {
                if (vipUserInfoData != null) {
                    mLoadOnlyVipUserInfoListener.loadOnlyUserInfoSuccess(vipUserInfoData);
                } else {
                    mLoadOnlyVipUserInfoListener.loadOnlyUserInfoFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError e) {
                mLoadOnlyVipUserInfoListener.loadOnlyUserInfoFailure();
            }
        });
    }

    public interface LoadMyMsgListListener {
        void loadMyMsgListSuccess(boolean flagDown, AskIndexData data);

        void loadMyMsgListFailure(boolean flagDown);
    }

    /**
     * 加载用户问题消息列表
     */
    public void loadMyVipMsgList(final boolean flagDown, int currentPage, String beginTime,
                                 final LoadMyMsgListListener loadMyMsgListListener) {
        int uid = BaseApplication.getInstance().getUserId();
        int categoryId = BaseApplication.getInstance().getCategoryId();

        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("page", String.valueOf(currentPage));
        // The page size is fixed at 20 items.
        paramsMap.put("pageSize", String.valueOf(20));
        paramsMap.put("uid", String.valueOf(uid));
        paramsMap.put("categoryId", String.valueOf(categoryId));
        // beginTime is sent only when flagDown is false. Example: flagDown false, page 2 and time
        // t give page=2, pageSize=20, uid, categoryId and beginTime=t. With flagDown true,
        // beginTime is left out.
        if (!flagDown) {
            paramsMap.put("beginTime", beginTime);
        }
        String url = ApiUrls.vipMyMsgListUrl;
        HttpClient.request(url, paramsMap, new HttpClient.ResponseListener<AskIndexData>() {

            @Override
            public void onResponse(AskIndexData askIndexData) {
                if (askIndexData != null) {
                    // flagDown goes back to the listener unchanged on both the success and the
                    // failure path.
                    loadMyMsgListListener.loadMyMsgListSuccess(flagDown, askIndexData);
                } else {
                    loadMyMsgListListener.loadMyMsgListFailure(flagDown);
                }
            }

            @Override
            public void onErrorResponse(VolleyError e) {
                loadMyMsgListListener.loadMyMsgListFailure(flagDown);
            }
        });
    }

    public interface LoadAllMsgListListener {
        void loadAllMsgListSuccess(boolean flagDown, AskIndexData data);

        void loadAllMsgListFailure(boolean flagDown);
    }

    /**
     * 所有的vip 大家学习消息列表
     */
    public void loadAllVipMsgList(final boolean flagDown, int currentPage, String beginTime,
                                  final LoadAllMsgListListener loadAllMsgListListener) {
        int uid = BaseApplication.getInstance().getUserId();
        int categoryId = BaseApplication.getInstance().getCategoryId();

        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("page", String.valueOf(currentPage));
        paramsMap.put("pageSize", String.valueOf(20));
        paramsMap.put("uid", String.valueOf(uid));
        paramsMap.put("categoryId", String.valueOf(categoryId));
        // Follows the same paging rule as loadMyVipMsgList; only the URL and the listener differ.
        if (!flagDown) {
            paramsMap.put("beginTime", beginTime);
        }
        String url = ApiUrls.vipAskIndexUrl;
        HttpClient.request(url, paramsMap, new HttpClient.ResponseListener<AskIndexData>() {

            @Override
            public void onResponse(AskIndexData askIndexData) {
                if (askIndexData != null) {
                    loadAllMsgListListener.loadAllMsgListSuccess(flagDown, askIndexData);
                } else {
                    loadAllMsgListListener.loadAllMsgListFailure(flagDown);
                }
            }

            @Override
            public void onErrorResponse(VolleyError e) {
                loadAllMsgListListener.loadAllMsgListFailure(flagDown);
            }
        });
    }

    public interface LoadCallVipInfoListener {
        void loadCallVipInfoSuccess(CallVipBean.GroupBuingBean groupBuingBean);

        void loadCallVipInfoFailure();
    }

    /**
     * 是否打电话求助导师
     */
    public void loadCheckVipCall(final LoadCallVipInfoListener loadCallVipInfoLis) {
        HttpParamsMap paramsMap = new HttpParamsMap();
        int categoryId = BaseApplication.getInstance().getCategoryId();
        int userId = BaseApplication.getInstance().getUserId();
        paramsMap.put("categoryId", String.valueOf(categoryId));
        paramsMap.put("uid", String.valueOf(userId));
        String url = ApiUrls.groupBuyingCallVipUrl;
        HttpClient.request(url, paramsMap, new HttpClient.ResponseListener<CallVipBean>() {

            @Override
            public void onResponse(CallVipBean callVipBean) {
                // Success needs a non-null reply with code 1 and a group_buying object. A code-1
                // reply without that object still counts as failure.
                if (callVipBean != null && callVipBean.getCode() == 1) {
                    if (callVipBean.getGroup_buying() != null) {
                        loadCallVipInfoLis.loadCallVipInfoSuccess(callVipBean.getGroup_buying());
                    } else {
                        loadCallVipInfoLis.loadCallVipInfoFailure();
                    }
                } else {
                    loadCallVipInfoLis.loadCallVipInfoFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError e) {
                loadCallVipInfoLis.loadCallVipInfoFailure();
            }
        });
    }
}
