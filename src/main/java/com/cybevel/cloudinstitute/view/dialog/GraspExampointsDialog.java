/*
 * Shows the grasp-exam-points panel of the shared achievements layout, with a share reward entry
 * and share actions. setup() runs from the constructor and returns after wiring the close button
 * when no user is logged in or the bean is null. In that case shareModel stays null, and
 * setShareActivityResult depends on it.
 */
package com.cybevel.cloudinstitute.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.databinding.DialogAchievementsBinding;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute.ui.activity.CommonWebViewActivity;

public class GraspExampointsDialog extends BaseDataBingDialog<DialogAchievementsBinding> {

    private ShareBean mBean;         //分享实体对象
    private ShareModel shareModel;

    public GraspExampointsDialog(@NonNull Context context, ShareBean bean) {
        super(context);
        this.mBean = bean;
        setup();
    }

    public void setup() {

        // Only the grasp panel is shown; every other panel of the shared layout is hidden.
        mBinding.layoutGraspExampoints.getRoot().setVisibility(View.VISIBLE);
        mBinding.layoutFirstAchievement.getRoot().setVisibility(View.GONE);
        mBinding.layoutAchievements.getRoot().setVisibility(View.GONE);
        mBinding.layoutCountDown.getRoot().setVisibility(View.GONE);
        mBinding.layoutMasterClass.getRoot().setVisibility(View.GONE);
        mBinding.includeWeeklyReport.getRoot().setVisibility(View.GONE);
        mBinding.layoutLearnStar.getRoot().setVisibility(View.GONE);
        mBinding.layoutRedEnvelop.getRoot().setVisibility(View.GONE);
        mBinding.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        // Returns early when either the user or the bean is missing.
        if (BaseApplication.getInstance().getLoginUser() == null || mBean == null) {
            return;
        }
        // The reward entry opens a web page with an empty first argument, titled "分享有奖". It passes
        // the user id as uid; for user 42 the URL is baseUrl + inviteShowCodeUrl + "?uid=42".
        mBinding.viewShareReward.setVisibility(View.VISIBLE);
        mBinding.viewShareReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int userId = BaseApplication.getInstance().getUserId();
                String rewardUrl = ApiUrls.baseUrl + ApiUrls.inviteShowCodeUrl + "?uid=" + String.valueOf(userId);
                CommonWebViewActivity.start(mContext, "", "分享有奖", rewardUrl);
            }
        });


        mBinding.tvShareTip.setText("分享即可领取现金红包");
        // The bean goes to ShareModel unchanged, and mContext must be an Activity for the cast.
        shareModel = new ShareModel((Activity) mContext, this, mBean);

        shareModel.setDismiss(false);
        mBinding.setShareModel(shareModel);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_achievements;
    }


    /**
     * shareModel is null if setup() returned early.
     */
    public void setShareActivityResult(int requestCode, int resultCode, Intent data) {
        shareModel.onActivityResult(requestCode, resultCode, data);
    }
}
