/*
 * Shows short, centered toasts with custom layouts. There are three kinds: a plain text toast, a
 * blue toast, and a result toast. The result toast has a success or failure icon, optional rows
 * for coins, experience and points, or a network error line. Every Toast object is created from
 * CommonModule.getContext(). showExperienceToast, showFailToast and showSuccessToast build their
 * content and hand it to showSignToast. showOnUiThread posts showCustomToast to the main thread.
 */
package com.cybevel.cloudinstitute2.util;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cybevel.cloudinstitute2.R;
import com.cybevel.cloudinstitute2.common.CommonModule;
import com.cybevel.cloudinstitute2.data.Base;

/**
 * 吐丝工具类
 */

public class ToastUtil {
    public static void showToastById(Context context, int textId) {
        // The string is looked up through CommonModule.getContext() and converted with toString,
        // which drops any styling in the resource text.
        showCustomToast(CommonModule.getContext(), CommonModule.getContext().getText(textId).toString());
    }

    public static void showCustomToast(Context context, String text) {
        // The layout inflater comes from the context passed in, while the Toast below uses
        // CommonModule.getContext().
        View view = LayoutInflater.from(context).inflate(R.layout.toast_new_common, null);
        TextView tvNewCommonToast = (TextView) view.findViewById(R.id.tvNewCommonToast);
        tvNewCommonToast.setText(text);

        Toast toast = new Toast(CommonModule.getContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }

    /**
     * 可在子线程调用，切到主线程显示
     */
    public static void showOnUiThread(final Activity activity, final String text) {
        // runOnUiThread runs the Runnable at once when already on the main thread and queues it
        // otherwise, so worker threads can call this method.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showCustomToast(activity, text);
            }
        });
    }

    public static void showShortToast(Context context, String text) {
        // Uses the system's default toast look rather than a custom layout.
        Toast.makeText(CommonModule.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showBlueToast(String msg) {
        LinearLayout layout = (LinearLayout) LinearLayout.inflate(CommonModule.getContext(), R.layout.toast_blue, null);
        TextView toast_tv = (TextView) layout.findViewById(R.id.tv_toast);
        toast_tv.setText(msg);
        Toast toast = new Toast(CommonModule.getContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }

    /**
     * Each reward row is shown only when its value passes the StringUtils2.isBlank check and is
     * not exactly "0". The text is trimmed and shown as "+", the value, then the unit; for
     * example, coins "5" shows +5学金币. The comparison with "0" happens before trimming, so " 0"
     * still shows a row.
     */
    public static void showSignToast(Context context, boolean succeed, String text, String coins, String experience, String interration) {
        LinearLayout layout = (LinearLayout) LinearLayout.inflate(CommonModule.getContext(), R.layout.toast_sign, null);
        ImageView toastImg = (ImageView) layout.findViewById(R.id.iv_toast);
        if (succeed) {
            toastImg.setBackground(ResourceUtil.getDrawable(R.drawable.tip_icon_success));
        } else {
            toastImg.setBackground(ResourceUtil.getDrawable(R.drawable.tip_icon_fail));
        }
        TextView tv_toast = (TextView) layout.findViewById(R.id.tv_toast);
        tv_toast.setText(text);
        TextView tv_coins = (TextView) layout.findViewById(R.id.tv_coins);
        if (!StringUtils2.isBlank(coins) && !coins.equals("0")) {
            tv_coins.setVisibility(View.VISIBLE);
            tv_coins.setText("+" + coins.trim() + "学金币");
        } else {
            tv_coins.setVisibility(View.GONE);
        }
        TextView tv_experience = (TextView) layout.findViewById(R.id.tv_experience);
        if (!StringUtils2.isBlank(experience) && !experience.equals("0")) {
            tv_experience.setVisibility(View.VISIBLE);
            tv_experience.setText("+" + experience.trim() + "经验值");
        } else {
            tv_experience.setVisibility(View.GONE);
        }
        TextView tv_integration = (TextView) layout.findViewById(R.id.tv_integration);
        if (!StringUtils2.isBlank(interration) && !interration.equals("0")) {
            tv_integration.setVisibility(View.VISIBLE);
            tv_integration.setText("+" + interration.trim() + "积分");
        } else {
            tv_integration.setVisibility(View.GONE);
        }
        Toast toast = new Toast(CommonModule.getContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }

    /**
     * Overwritten on every showExperienceToast call and read only within it.
     */
    private static String lastExperienceText;   // 上一次toast显示的经验值文本

    /**
     * A null jsonBase shows nothing. The experience text is the integer value plus the float
     * bonus: 10 and 2.5 give "12.5", while a zero bonus keeps "10" with no decimal. A non-zero
     * level appends a suffix taken from CommonModule.getAppArgs()[currentLevel], so the level must
     * be a valid index into that array. Zero experience passes null in place of the experience
     * text.
     */
    public static void showExperienceToast(Context context, String text, Base jsonBase) {
        if (jsonBase == null) {
            return;
        }
        int goldCoins = jsonBase.getAddGoldValue();
        int experience = jsonBase.getAddExperienceValue();
        int integration = jsonBase.getAddIntegralValue();

        int currentLevel = jsonBase.getCurrentLevel();
        float additional = jsonBase.getAddExperienceAdditionalValue();
        if (additional != 0) {
            lastExperienceText = String.valueOf(experience + additional);
        } else {
            lastExperienceText = String.valueOf(experience);
        }

        if (currentLevel != 0) {
            lastExperienceText += "(" + CommonModule.getAppArgs()[currentLevel] + "特权加成)";
        }

        if (experience == 0) {
            // Gold and points are passed as strings, so a value of 0 becomes "0" and its row is
            // hidden.
            showSignToast(CommonModule.getContext(), true, text, String.valueOf(goldCoins), null, String.valueOf(integration));
        } else {
            showSignToast(CommonModule.getContext(), true, text, String.valueOf(goldCoins), String.valueOf(lastExperienceText), String.valueOf(integration));
        }
    }

    /**
     * Passes null for all three reward values, so only the failure icon and the message are filled
     * in.
     */
    public static void showFailToast(Context context, String text) {
        ToastUtil.showSignToast(CommonModule.getContext(), false, text, null, null, null);
    }

    public static void showSuccessToast(Context context, String text) {
        ToastUtil.showSignToast(CommonModule.getContext(), true, text, null, null, null);
    }

    /**
     * Uses the same sign layout with the failure icon and hides all reward rows. It shows the
     * error text in an extra line that showSignToast never touches.
     */
    public static void showNetworkErrorToast(String text, String error) {
        LinearLayout layout = (LinearLayout) LinearLayout.inflate(CommonModule.getContext(), R.layout.toast_sign, null);
        ImageView toastImg = (ImageView) layout.findViewById(R.id.iv_toast);
        toastImg.setBackground(ResourceUtil.getDrawable(R.drawable.tip_icon_fail));
        TextView tv_toast = (TextView) layout.findViewById(R.id.tv_toast);
        tv_toast.setText(text);

        TextView tv_coins = (TextView) layout.findViewById(R.id.tv_coins);
        tv_coins.setVisibility(View.GONE);
        TextView tv_experience = (TextView) layout.findViewById(R.id.tv_experience);
        tv_experience.setVisibility(View.GONE);
        TextView tv_integration = (TextView) layout.findViewById(R.id.tv_integration);
        tv_integration.setVisibility(View.GONE);

        TextView tv_network_error = (TextView) layout.findViewById(R.id.tv_network_error);
        tv_network_error.setVisibility(View.VISIBLE);
        tv_network_error.setText(error);
        Toast toast = new Toast(CommonModule.getContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }

}
