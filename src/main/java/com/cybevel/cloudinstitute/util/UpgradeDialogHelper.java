/*
 * Shows the upgrade dialog from a Base response that flags an upgrade, turning its gold, discount
 * and experience values into display labels.
 */
package com.cybevel.cloudinstitute.util;

import android.content.Context;
import android.view.View;

import com.cybevel.cloudinstitute.view.dialog.UpgradedDialog;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.util.ContextUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;

/**
 * 升级弹窗帮助类：升级提示逻辑。
 */
public class UpgradeDialogHelper {

    /**
     * 根据业务响应中的升级信息决定是否展示升级/会员权益弹窗。
     * @param context    弹窗宿主 Context（建议传入 Activity）
     * @param baseData   业务基础数据（包含 isUpgrade、code、currentLevel 等）
     */
    public static void showUpgradeDialog(Context context, Base baseData) {
        if (baseData == null) return;
        // 仅当需要升级且业务码为成功时才弹窗
        if (baseData.getIsUpgrade() != 1 || baseData.getCode() != 1) return;
        // A response that arrives after the host context is gone returns here, so no dialog is
        // built for it.
        if (!ContextUtil.isContextAlive(context)) {
            return;
        }
        // Each label is the raw value plus a fixed suffix. The discount is multiplied by 10 and
        // passed through stripTrailingZeros, e.g. 0.5 gives "5.0" before stripping.
        new UpgradedDialog(context)
                .builder()
                .setLevel(baseData.getCurrentLevel())
                .setMsgGold(baseData.getUpgradeGoldValue() + "学金币")
                .setDiscount(StringUtils2.stripTrailingZeros(String.valueOf(baseData.getDiscountGoldValue() * 10.0F)) + "折购买")
                .setExperience(baseData.getAdditionExperienceValue() + "倍经验加成")
                .setConfirmButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .show();
    }
}
