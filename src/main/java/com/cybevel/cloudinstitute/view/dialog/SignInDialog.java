/*
 * Sign-in success dialog built on the shared achievements layout. It shows only the weekly report
 * section, with the gold, experience and points gained, and binds a ShareModel to the layout. The
 * host must forward its activity results through setShareActivityResult so sharing can finish.
 */
package com.cybevel.cloudinstitute.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.databinding.DialogAchievementsBinding;
import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute2.data.Base;

/**
 * 签到成功：显示本次获得的学金币、经验和积分，分享可再领取奖励
 */
public class SignInDialog extends BaseDataBingDialog<DialogAchievementsBinding> {

    private ShareModel shareModel;

    public SignInDialog(@NonNull Context context, ShareBean bean, Base base) {
        super(context);
        // Reuses the shared achievements layout, showing only the value section.
        mBinding.includeWeeklyReport.getRoot().setVisibility(View.VISIBLE);
        // Every other section of the shared layout is hidden so only the value text shows.
        mBinding.layoutAchievements.getRoot().setVisibility(View.GONE);
        mBinding.layoutMasterClass.getRoot().setVisibility(View.GONE);
        mBinding.layoutCountDown.getRoot().setVisibility(View.GONE);
        mBinding.layoutFirstAchievement.getRoot().setVisibility(View.GONE);
        mBinding.layoutGraspExampoints.getRoot().setVisibility(View.GONE);
        mBinding.layoutLearnStar.getRoot().setVisibility(View.GONE);
        mBinding.layoutRedEnvelop.getRoot().setVisibility(View.GONE);
        // When base is null, the value text keeps whatever the layout defines.
        if (base != null) {
            // Example: gold 5, experience 10, points 2 give "签到成功 学金币+5 经验+10 积分+2".
            mBinding.includeWeeklyReport.tvEmpiricalValue.setText("签到成功 学金币+" + base.getAddGoldValue()
                    + " 经验+" + base.getAddExperienceValue() + " 积分+" + base.getAddIntegralValue());
        }
        mBinding.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The context is cast to Activity, so the dialog must be created with an Activity, or this
        // throws ClassCastException.
        shareModel = new ShareModel((Activity) mContext, this, bean);
        shareModel.setDismiss(false);
        // Exposes shareModel to the layout's binding expressions.
        mBinding.setShareModel(shareModel);
    }

    public void setShareHint(String hint) {
        mBinding.tvShareTip.setText(hint);
    }

    /**
     * The host activity must call this from its onActivityResult; otherwise shareModel never sees
     * the share result.
     */
    public void setShareActivityResult(int requestCode, int resultCode, Intent data) {
        shareModel.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Read by the base constructor to inflate the binding.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.dialog_achievements;
    }
}
