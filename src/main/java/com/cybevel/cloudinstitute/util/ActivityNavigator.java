package com.cybevel.cloudinstitute.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cybevel.cloudinstitute.ui.activity.AssociatedPhoneActivity;
import com.cybevel.cloudinstitute.ui.activity.SigInActivity;

/**
 * Activity 导航工具类
 * 统一管理页面跳转逻辑
 */
public class ActivityNavigator {

    /**
     * 启动登录页面（带 NEW_TASK 标志）
     *
     * @param context 上下文
     */
    public static void startSignInActivity(Context context) {
        // NEW_TASK lets this start from a non-Activity Context such as the application context.
        Intent intent = new Intent(context, SigInActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 启动关联手机号页面
     *
     * @param context 上下文
     */
    public static void startAssociatedPhoneActivity(Context context) {
        Intent intent = new Intent(context, AssociatedPhoneActivity.class);
        context.startActivity(intent);
    }

    /**
     * 构建查看他人主页的 Bundle
     *
     * @param context 上下文
     * @param hisId   目标用户 ID
     * @param hisName 目标用户姓名
     */
    public static void buildHisBundle(Context context, int hisId, String hisName) {
        // Returns only when both the id is 0 and the name is null; either one alone is enough to
        // go on.
        if (hisId == 0 && hisName == null) {
            return;
        }
        // The Bundle is built but not returned or passed on, so calling this method has no effect
        // outside it.
        Bundle instituteBundle = new Bundle();
        instituteBundle.putInt("his_id", hisId);
        instituteBundle.putString("his_name", hisName);
    }
}
