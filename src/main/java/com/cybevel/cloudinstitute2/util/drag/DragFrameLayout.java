/*
 * FrameLayout that lets the user drag its first child up or down. onInterceptTouchEvent records
 * the down point and takes over the gesture once a single finger has moved vertically past the
 * touch slop, and by more vertically than horizontally. From then on onTouchEvent moves the child,
 * and optionally shrinks it, until release. The fields downX, downY and dragging carry the gesture
 * between the two methods, so each gesture must start by passing its down event through the
 * intercept.
 */
package com.cybevel.cloudinstitute2.util.drag;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 上下拖动关闭的容器：单指竖向拖动内容，松手时拖过高度的1/4则返回上一页，否则回弹
 */

public class DragFrameLayout extends FrameLayout {
    /**
     * The platform's minimum movement, in pixels scaled for screen density, before a move counts
     * as a drag.
     */
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean dragging;
    private boolean dragScale;

    public DragFrameLayout(Context context) {
        this(context, null);
    }

    public DragFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 拖动时是否随距离缩小内容
     */
    public void setDragScale(boolean dragScale) {
        this.dragScale = dragScale;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Cleared on every new gesture so a drag never carries over from the previous one.
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // Example with a slop of 24 px: moving 10 px sideways and 30 px down starts a
                // drag; 30 px sideways and 25 px down does not, and neither does any two-finger
                // move.
                if (ev.getPointerCount() == 1 && dy > touchSlop && dy > dx) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        // Returning true takes the rest of the gesture away from the children and sends it to
        // onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getChildAt(0);
        // Without an active drag, or without a child, touches get the normal FrameLayout handling.
        if (!dragging || content == null) {
            return super.onTouchEvent(ev);
        }
        // Signed offset from the down point, positive when the finger has moved down.
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                content.setTranslationY(dy);
                if (dragScale) {
                    // Scale falls linearly with distance and never goes below one half: in an 800
                    // px layout, a 200 px drag gives 0.75, and 400 px or more gives 0.5.
                    float scale = 1f - Math.min(Math.abs(dy) / getHeight(), 0.5f);
                    content.setScaleX(scale);
                    content.setScaleY(scale);
                }
                break;
            case MotionEvent.ACTION_UP:
            // Cancel is handled exactly like release, so an interrupted drag can also close the
            // page.
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // In an 800 px layout, moving more than 200 px up or down closes the page. This
                // works only when the context is an Activity; otherwise the child animates back to
                // its resting position and scale.
                if (Math.abs(dy) > getHeight() / 4f && getContext() instanceof Activity) {
                    ((Activity) getContext()).onBackPressed();
                } else {
                    content.animate().translationY(0).scaleX(1f).scaleY(1f).start();
                }
                break;
            default:
                break;
        }
        return true;
    }
}
