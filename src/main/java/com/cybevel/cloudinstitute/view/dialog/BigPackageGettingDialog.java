/*
 * Shows the rewards granted by a claim. Each of the experience, gold and integral rows is made
 * visible with its amount only when that value is positive, and the close button dismisses the
 * dialog. The static show builds and displays it in one call, as BigPackageDialog does after a
 * successful claim.
 */
package com.cybevel.cloudinstitute.view.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.databinding.DialogLearnStarBigPackageBinding;
import com.cybevel.cloudinstitute2.data.Base;

public class BigPackageGettingDialog extends BaseDataBingDialog<DialogLearnStarBigPackageBinding> {
    public static void show(Context context, Base bigData){
        new BigPackageGettingDialog(context,bigData).show();
    }

    public BigPackageGettingDialog(@NonNull final Context context, Base bigData) {
        super(context);
        // A null result leaves every row as the layout defines it, and only the close button is
        // wired.
        if(bigData != null){
            int experience = bigData.getAddExperienceValue();
            int gold = bigData.getAddGoldValue();
            int integral = bigData.getAddIntegralValue();
            // Zero or negative amounts leave their row untouched; for example, 20 gold and 0
            // experience shows only "20金币".
            if(experience > 0){
                mBinding.layoutExperience.setVisibility(View.VISIBLE);
                mBinding.tvExperience.setText(experience+"经验");
            }
            if(gold > 0){
                mBinding.layoutGold.setVisibility(View.VISIBLE);
                mBinding.tvGold.setText(gold+"金币");
            }
            if(integral > 0){
                mBinding.layoutIntegral.setVisibility(View.VISIBLE);
                mBinding.tvIntegral.setText(integral+"积分");
            }
        }
        mBinding.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Sets no reward text and no close listener.
     */
    public BigPackageGettingDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_learn_star_big_package;
    }
}
