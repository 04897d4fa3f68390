/*
 * Decides whether to show a countdown dialog on the home screen, requesting data only when the
 * date stored under the countDown preference key is missing or not today. In that case init saves
 * today's date and asks ShareModel for share data. A reply with code 1 and a positive exam
 * countdown then opens CountDownDialog on the held activity.
 */
package com.cybevel.cloudinstitute.model;

import android.support.v7.app.AppCompatActivity;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.SPUtils;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.data.ShareBitmapBean;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.view.dialog.CountDownDialog;
import com.cybevel.cloudinstitute2.util.ContextUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.DateUtils;

import java.util.HashMap;

public class HomeCountDownModel {
    private AppCompatActivity mActivity;
    private ShareBitmapBean shareBean;

    public HomeCountDownModel(AppCompatActivity activity) {
        mActivity = activity;
    }

    /**
     * The date is written before the request goes out, so a failed or ignored request is not
     * retried until DateUtils no longer treats the stored date as today.
     */
    public void init() {
        String date = SPUtils.getInstance().getString("countDown");
        if (!StringUtils2.isBlank(date)) {
            boolean isToday = DateUtils.isToday(date);
            if (!isToday) {
                //刷新数据
                SPUtils.getInstance().put("countDown", DateUtils.getTodayDate());
                //访问接口
                getShareData();
            }
        } else {
            SPUtils.getInstance().put("countDown", DateUtils.getTodayDate());
            getShareData();
        }
    }

    private void getShareData() {
        int categoryId = BaseApplication.getInstance().getCategoryId();
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "11");
        params.put("keyId", String.valueOf(categoryId));
        ShareModel shareModel = new ShareModel(mActivity, shareBean);
        shareModel.requestShareData(params, new HttpClient.ResponseListener<ShareBean>() {
            @Override
            public void onResponse(ShareBean response) {
                // The reply is dropped if the activity is no longer alive, which keeps the dialog
                // from being built on a finished activity; errors are ignored entirely.
                if (ContextUtil.isContextAlive(mActivity)) {
                    dealWithGetShareData(response);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

    }

    private void dealWithGetShareData(ShareBean response) {
        if (response == null) {
            return;
        }
        if (response.getCode() == 1) {
            // A new ShareBitmapBean is built from the reply each time and kept in the field. It
            // carries the share id, the countdown and a fixed code of 1 for the dialog.
            shareBean = new ShareBitmapBean();
            String shareId = response.getShareId();
            shareBean.setShareId(shareId);
            shareBean.setCode(1);
            int examCountdown = response.getExamCountdown();
            shareBean.setExamCountdown(examCountdown);
            if (response.getExamCountdown() > 0) {
                //弹出对话框
                CountDownDialog countDownDialog = new CountDownDialog(mActivity, shareBean);
                countDownDialog.show();
            }
        }
    }
}
