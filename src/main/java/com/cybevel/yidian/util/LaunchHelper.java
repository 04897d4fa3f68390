package com.cybevel.yidian.util;

import android.content.Context;
import android.content.Intent;

import com.cybevel.cloudinstitute.ui.activity.GuideActivity;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.ui.activity.SelectedCategory;
import com.cybevel.cloudinstitute2.util.SharedPrefUtils;
import com.cybevel.cloudinstitute2.util.SpUtil;

/**
 * 启动后进入的界面：已选择类目进入主界面；首次安装先看引导页；否则进入类目选择
 */
public class LaunchHelper {

    /**
     * "CATEGORY_SELECTED" is set once a category is saved, "first_install" is cleared when the
     * category screen saves a choice.
     *
     * @param back passed on to the category screen: whether it shows its back button
     */
    public static void startAppropriateScreen(Context context, boolean back) {
        Intent intent;
        // This flag is checked first, so a saved category skips the guide even if first_install is
        // still true.
        if (SpUtil.getBoolean(context, "CATEGORY_SELECTED", false)) {
            intent = new Intent(context, MainActivity.class);
        } else if (SharedPrefUtils.getBoolean(context, "first_install", "first_install", true)) {
            intent = new Intent(context, GuideActivity.class);
        } else {
            intent = new Intent(context, SelectedCategory.class);
            // Only the category screen receives the back extra.
            intent.putExtra("back", back);
        }
        // No new-task flag is added, so callers pass an Activity context.
        context.startActivity(intent);
    }
}
