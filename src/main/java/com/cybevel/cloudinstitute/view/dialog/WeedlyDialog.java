/*
 * Shows only the weekly report panel of the shared achievements layout in a dialog and wires its
 * close, share-reward and share actions. The constructor taking a ShareBean stores the bean and
 * calls setup, which hides the other panels, then binds a ShareModel built from the dialog's
 * context, the dialog and the bean. Results from the share flow go through setShareActivityResult
 * to that model. The theme constructor does not call setup.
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
 * 周总结
 */
public class WeedlyDialog extends BaseDataBingDialog<DialogAchievementsBinding> {
    private ShareBean mBean;
    private ShareModel shareModel;
    private int[] defatemageRes = {R.drawable.master3_img, R.drawable.master5_img, R.drawable.master10_img};


    public WeedlyDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public WeedlyDialog(@NonNull Context context, ShareBean bean) {
        super(context);
        this.mBean = bean;
        // mBean is assigned first because setup reads it for the early-return check and hands it
        // to ShareModel.
        setup();
    }

    public void setup() {
        mBinding.includeWeeklyReport.getRoot().setVisibility(View.VISIBLE);
        mBinding.layoutAchievements.getRoot().setVisibility(View.GONE);
        mBinding.layoutMasterClass.getRoot().setVisibility(View.GONE);
        mBinding.layoutCountDown.getRoot().setVisibility(View.GONE);
        mBinding.layoutFirstAchievement.getRoot().setVisibility(View.GONE);
        mBinding.layoutGraspExampoints.getRoot().setVisibility(View.GONE);
        mBinding.layoutLearnStar.getRoot().setVisibility(View.GONE);
        mBinding.layoutRedEnvelop.getRoot().setVisibility(View.GONE);
        mBinding.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Returns only when there is neither a logged-in user nor a bean; the close button still
        // works, but the tip, reward button and ShareModel stay unset.
        if (BaseApplication.getInstance().getLoginUser() == null && mBean == null) {
            return;
        }
        mBinding.tvShareTip.setText("分享即可领取现金红包");
        mBinding.btnShareReward.setVisibility(View.VISIBLE);
        mBinding.btnShareReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int userId = BaseApplication.getInstance().getUserId();
                // Example: with user id 42 the URL is baseUrl + inviteShowCodeUrl + "?uid=42".
                String urlString = ApiUrls.baseUrl + ApiUrls.inviteShowCodeUrl + "?uid=" + String.valueOf(userId);
                CommonWebViewActivity.start(mContext, "", "分享有奖", urlString);
            }
        });
        // mContext must be an Activity here, or the cast throws ClassCastException.
        shareModel = new ShareModel((Activity) mContext, this, mBean);
        shareModel.setDismiss(false);
        // Binding the model lets the layout's data-binding expressions reach it.
        mBinding.setShareModel(shareModel);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_achievements;
    }

    public void setShareActivityResult(int requestCode, int resultCode, Intent data) {
        // Needs setup to have created shareModel first.
        shareModel.onActivityResult(requestCode, resultCode, data);
    }

}
