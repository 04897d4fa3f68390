/*
 * Reuses the achievements dialog layout to show only the master-class section, hiding every other
 * section and the master-class detail view. It then offers a share-reward link and a ShareModel
 * built from the given ShareBean. Only the bean constructor runs setup, and setShareActivityResult
 * depends on the ShareModel that setup creates.
 */
package com.cybevel.cloudinstitute.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.databinding.DialogAchievementsBinding;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute.ui.activity.CommonWebViewActivity;

/**
 * 分享大师课给好友
 */
public class PaySuccessDialog extends BaseDataBingDialog<DialogAchievementsBinding> {
    private ShareBean mBean;
    private ShareModel shareModel;
    private int[] defatemageRes = {R.drawable.master3_img, R.drawable.master5_img, R.drawable.master10_img};


    public PaySuccessDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public PaySuccessDialog(@NonNull Context context, ShareBean bean) {
        super(context);
        this.mBean = bean;
        setup();
    }

    public void setup() {
        mBinding.layoutRedEnvelop.getRoot().setVisibility(View.GONE);
        mBinding.layoutGraspExampoints.getRoot().setVisibility(View.GONE);
        mBinding.layoutFirstAchievement.getRoot().setVisibility(View.GONE);
        mBinding.includeWeeklyReport.getRoot().setVisibility(View.GONE);
        mBinding.layoutAchievements.getRoot().setVisibility(View.GONE);
        mBinding.layoutCountDown.getRoot().setVisibility(View.GONE);
        //大师课
        mBinding.layoutMasterClass.getRoot().setVisibility(View.VISIBLE);
        mBinding.layoutMasterClass.detailView.setVisibility(View.GONE);
        mBinding.layoutLearnStar.getRoot().setVisibility(View.GONE);

        // The close button is wired before the early return, so it works even when sharing is not
        // set up.
        mBinding.btnClose.setOnClickListener(v -> dismiss());

        // Setup stops only when there is both no logged-in user and no bean; either one alone lets
        // it continue, so mBean may still be null below.
        if (BaseApplication.getInstance().getLoginUser() == null && mBean == null) {
            return;
        }
        mBinding.tvShareReward.setVisibility(View.VISIBLE);
        mBinding.tvShareReward.setOnClickListener(view -> {
            int mUserId = BaseApplication.getInstance().getUserId();
            // The user id is read at click time, so a user id of 42 opens baseUrl +
            // inviteShowCodeUrl + "?uid=42" in the in-app web page titled 分享有奖.
            String url = ApiUrls.baseUrl + ApiUrls.inviteShowCodeUrl + "?uid=" + String.valueOf(mUserId);
            CommonWebViewActivity.start(mContext, "", "分享有奖", url);
        });
        // The context is cast to Activity, so this dialog must be created with an Activity
        // context.
        shareModel = new ShareModel((Activity) mContext, PaySuccessDialog.this, mBean);
        shareModel.setDismiss(false);
        mBinding.setShareModel(shareModel);
    }

    public void setShareActivityResult(int requestCode, int resultCode, Intent data) {
        // Valid only after setup has passed its early return, since that is where shareModel is
        // assigned.
        shareModel.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_achievements;
    }
}
