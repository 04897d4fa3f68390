/*
 * Watches the decor view's global layouts to tell when the soft keyboard opens or closes, and
 * calls the listener once per change.
 */
package com.cybevel.cloudinstitute2.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 软键盘弹出/收起监听
 */

public class KeyboardUtils2 {

    public interface KeyboardListener {
        void onKeyboardShow();

        void onKeyboardHide();
    }

    /**
     * 可见区域比窗口矮出屏幕高度的1/4以上时视为键盘弹出，状态变化时回调一次
     */
    public static void setKeyboardListener(Activity activity, final KeyboardListener listener) {
        final View decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Starts false, so a layout with the keyboard closed reports nothing until it has
            // first been reported open.
            private boolean shown;

            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int height = decorView.getRootView().getHeight();
                // For example, a root height of 1920 and a visible bottom of 1100 leave 820, which
                // is more than 480, so the keyboard counts as shown.
                boolean visible = height - rect.bottom > height / 4;
                if (visible != shown) {
                    shown = visible;
                    if (visible) {
                        listener.onKeyboardShow();
                    } else {
                        listener.onKeyboardHide();
                    }
                }
            }
        });
    }
}
