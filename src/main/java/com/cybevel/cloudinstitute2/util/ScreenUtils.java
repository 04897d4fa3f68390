/*
 * Static screen helpers that read display metrics and configuration through the context held by
 * CommonModule, convert between dp and px, toggle the soft keyboard after a short delay, and read
 * a process name from /proc. The API-level flags are fixed once, at class load, from SDK_INT.
 * isLargeScreen computes its answer on the first call and caches it in a static Boolean.
 */
package com.cybevel.cloudinstitute2.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.cybevel.cloudinstitute2.common.CommonModule;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class ScreenUtils {
    public static float density;
    public static boolean isApi14Plus = android.os.Build.VERSION.SDK_INT >= 14;
    public static boolean isApi11Plus = android.os.Build.VERSION.SDK_INT >= 11;
    public static boolean isBeforeApi11 = android.os.Build.VERSION.SDK_INT < 11;

    public static int dpToPx(float dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel. For example,
        // 10 dp at density 2.75 gives 27.5 + 0.5, which is 28.
        return (int) ((dp * CommonModule.getApplication().getResources().getDisplayMetrics().density) + 0.5);
    }

    public static float pxToDp(float px) {
        // The result is not rounded, so callers get a fractional dp value.
        return (px / CommonModule.getApplication().getResources().getDisplayMetrics().density);
    }

    public static int getScreenWidth() {
        DisplayMetrics displayMetrics = CommonModule.getContext().getResources().getDisplayMetrics();
        return displayMetrics.widthPixels;
    }

    public static int getScreenHeight() {
        DisplayMetrics displayMetrics = CommonModule.getContext().getResources().getDisplayMetrics();
        return displayMetrics.heightPixels;
    }

    public static void setKeyboardVisible(final Context context, final EditText editText, final boolean visible) {
        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one. The change runs 100 ms later rather than inside the current call.
        new Handler().postDelayed(new Runnable() {
            @Override
            @SuppressLint("NewApi")
            public void run() {
                InputMethodManager imm = (InputMethodManager) context
                        .getSystemService(Context.INPUT_METHOD_SERVICE);

                if (visible) {
                    // /强制显示键盘
                    editText.setFocusable(true);
                    editText.requestFocus();
                    imm.showSoftInput(editText, 0);
                } else {
                    // Hiding uses the view's window token, so it only affects a view attached to a
                    // window.
                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                }
            }
        }, 100);

    }

    private static Boolean isLargeScreen;

    public static boolean isLargeScreen() {
        // The answer is cached for the life of the process, so later configuration changes do not
        // refresh it.
        if (isLargeScreen == null) {
            isLargeScreen = (CommonModule.getContext().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        }
        return isLargeScreen;
    }

    /**
     * 得到进程的名字
     *
     * @param pid
     *            要查询的进程id
     * @return 进程的名字,null if failed
     */
    public static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            // cmdline holds the process arguments separated by NUL characters. trim removes
            // trailing characters at or below a space, including NUL. An empty file or any error
            // returns null, and the reader is closed in every case.
            reader = new BufferedReader(new FileReader("/proc/" + pid
                    + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }
}
