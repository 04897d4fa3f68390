/*
 * Fades a whole activity window in and out. Entering sets the decor view fully transparent and
 * animates it to opaque over 300 ms. Exiting runs DragDismissHelper's exit animation on the decor
 * view and calls the finish callback only after that animation ends.
 */
package com.cybevel.cloudinstitute.util.transition;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cybevel.cloudinstitute.callback.OnFinishCallback;
import com.cybevel.cloudinstitute2.util.drag.DragDismissHelper;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * 图片预览页的进入/退出动画
 */
public class ActivityTransitionHelper {

    /**
     * 页面内容300ms淡入
     */
    public static void runEnterAnimation(Activity activity, Intent intent) {
        View decorView = activity.getWindow().getDecorView();
        // Alpha is zeroed first so that the fade starts from invisible.
        decorView.setAlpha(0f);
        decorView.animate().alpha(1f).setDuration(300).start();
    }

    /**
     * 页面内容淡出后回调callback，由它真正关闭页面
     */
    public static void runExitAnimation(Activity activity, final OnFinishCallback callback) {
        DragDismissHelper.animateExit(activity.getWindow().getDecorView(), new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Finishing waits for the animation end, since closing earlier would cut the
                // animation off.
                callback.onFinish();
            }
        });
    }
}
