/*
 * Sends a follow or unfollow request for an item and, at most once per calendar day, follows a
 * success with a share dialog instead of the usual toasts. doAttention posts to the add or delete
 * endpoint. On a response with code 1 it stores the returned Base in a static field and compares
 * today with the date saved under "attentionDialogHint". When that date is missing or not today,
 * it saves today's date and calls getShareData. That call fetches share data and opens a
 * SignInDialog built from the stored Base, so the field must be set before the share request goes
 * out.
 */
package com.cybevel.cloudinstitute.model.ResultsModel;

import android.app.Activity;
import android.content.Context;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.SPUtils;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute.util.UpgradeDialogHelper;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.view.dialog.SignInDialog;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.util.ContextUtil;
import com.cybevel.cloudinstitute2.util.DateUtils;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;

import java.util.HashMap;

public class AttentionModel {
    private Context mContext;
    private ShareBean shareBean;
    private ShareModel mShareModel;
    /**
     * Static, so it is shared by every AttentionModel instance. It is written only after a
     * successful response and read later in getShareData, so the dialog shows the Base from the
     * most recent success of any instance.
     */
    private static Base base;

    public interface AttentionOrCancelAttentionListener{
        /**
         * Receives 1 after a follow or after any success that leads to the share dialog, and 0
         * only after an unfollow that shows the plain toast.
         */
        void attentionOrCancelAttentionSuccess(int showDialog);
    }

    /**
     * The context is cast to Activity, so callers must pass one. The shareBean field is still null
     * here; resetShareBean supplies the fetched bean later.
     */
    public AttentionModel(Context context){
        this.mContext=context;
        mShareModel=new ShareModel((Activity)context,shareBean);
    }

    /**
     * A true flag selects ApiUrls.addAttentionUrl and a false flag selects delAttentionUrl. Both
     * requests send the item id as askId together with the current user id.
     */
    public void doAttention(final boolean flag_attention, final int id, final AttentionOrCancelAttentionListener listener) {

        int uid= BaseApplication.getInstance().getUserId();
        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("askId", String.valueOf(id));
        paramsMap.put("uid", String.valueOf(uid));
        String url= ApiUrls.baseUrl;
        if (flag_attention){
            url+=ApiUrls.addAttentionUrl;
        }else {
            url+=ApiUrls.delAttentionUrl;
        }
        HttpClient.post(url, paramsMap, new HttpClient.ResponseListener<Base>() {
            @Override
            public void onResponse(Base base) {
                // Any other code falls through silently, with no toast and no listener call.
                if (base.getCode() == 1) {
                    AttentionModel.base=base;
                    String lastTime= SPUtils.getInstance().getString("attentionDialogHint");
                    // 决定要不要弹出分享框
                    if(!StringUtils2.isBlank(lastTime)){
                        // If the saved date is from yesterday, this branch runs. The first success
                        // today reports 1, saves today's date and requests share data, whether the
                        // call was a follow or an unfollow.
                        if(!DateUtils.isToday(lastTime)){
                            // On this path the success toast and the upgrade check are skipped.
                            listener.attentionOrCancelAttentionSuccess(1);
                            SPUtils.getInstance().put("attentionDialogHint",DateUtils.getTodayDate());
                            getShareData(String.valueOf(id),"2");
                        }else {
                            // This branch runs when the saved date is today, so the dialog has
                            // already been shown today.
                            if (flag_attention) {
                                ToastUtil.showExperienceToast(mContext, "关注成功！", base);
                            } else {
                                ToastUtil.showSuccessToast(mContext, "取消成功！");
                            }
                            if (flag_attention) {
                                //关注成功
                                if (base.getIsUpgrade() == 1) {
                                    //判断是否升级
                                    UpgradeDialogHelper.showUpgradeDialog(mContext, base);

                                }
                                listener.attentionOrCancelAttentionSuccess(1);
                            } else {
                                listener.attentionOrCancelAttentionSuccess(0);
                            }
                        }
                    }else {
                        // There is no saved date yet, which means this is the first success on
                        // this device. It is treated like a new day.
                        SPUtils.getInstance().put("attentionDialogHint",DateUtils.getTodayDate());
                        getShareData(String.valueOf(id),"2");
                        listener.attentionOrCancelAttentionSuccess(1);
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures only show a toast; the listener is never called, so callers get
                // no failure signal.
                ToastUtil.showShortToast(mContext, mContext.getResources().getString(R.string.error_network_request));
            }
        });
    }
    /**
     * Both call sites pass type "2" with the item id as keyId.
     */
    private void getShareData(String keyId, String type) {
        java.util.HashMap<String, String> map = new HashMap<String, String>();
        map.put("type", type);
        map.put("keyId", keyId);
        mShareModel.requestShareData(map, new HttpClient.ResponseListener<ShareBean>() {
            @Override
            public void onResponse(ShareBean bean) {
                if (bean.getCode() == 1) {
                    // The response arrives asynchronously. If the screen has closed in the
                    // meantime, no dialog is shown.
                    if (ContextUtil.isContextAlive(mContext)) {
                        shareBean = bean;
                        mShareModel.resetShareBean(bean);
                        // This reads the static Base set by the last successful follow or unfollow
                        // response.
                        SignInDialog dialog = new SignInDialog(mContext, bean, (Base) AttentionModel.base);
                        dialog.setShareHint("分享即可领取10学金币");
                        dialog.show();
                    }
                }
            }

            // Failures are ignored, so no dialog appears and nothing is reported.
            @Override
            public void onErrorResponse(VolleyError arg0) {
            }
        });
    }
}
