/*
 * Fades a view from fully opaque to transparent over 300 ms with the NineOldAndroids
 * ObjectAnimator; the caller's listener receives the end callback.
 */
package com.cybevel.cloudinstitute2.util.drag;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * 拖拽关闭页面的退出动画
 */

public class DragDismissHelper {

    /**
     * 300ms内把view淡出，结束时回调listener
     */
    public static void animateExit(View view, Animator.AnimatorListener listener) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        animator.setDuration(300);
        animator.addListener(listener);
        animator.start();
    }
}
