/*
 * FrameLayout that takes over an Activity's content view and hands touches to a ViewDragHelper
 * whenever gestures are enabled and content is attached. On release the content settles either
 * back to 0 or off to the right edge. computeScroll drives that settle frame by frame and finishes
 * the Activity, with no transition, once a finishing settle leaves the content at or past the
 * right edge. mFinishing links the release decision, or scrollToFinishActivity, to that final
 * check.
 */
package com.cybevel.yidian.view.swipebacklayout;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 从屏幕左边缘向右拖动页面内容，拖过一半宽度（或快速滑动）松手后页面滑出并关闭Activity
 */
public class SwipeBackLayout extends FrameLayout {

    private ViewDragHelper mDragHelper;
    private View mContentView;
    private Activity mActivity;
    /**
     * When false, every touch passes straight through to the content.
     */
    private boolean mEnable = true;
    /**
     * Set on release or by scrollToFinishActivity; computeScroll closes the Activity only while
     * this is true.
     */
    private boolean mFinishing;

    public SwipeBackLayout(Context context) {
        super(context);
        mDragHelper = ViewDragHelper.create(this, new DragCallback());
        // Only the left edge is tracked, so a drag can begin only through onEdgeDragStarted.
        mDragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    public void setEnableGesture(boolean enable) {
        mEnable = enable;
    }

    /**
     * 把Activity的内容视图移入本布局，再把本布局放回DecorView
     */
    public void attachToActivity(Activity activity) {
        mActivity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The decor's first child is moved under this layout, giving the order decor, this layout,
        // old content. It is removed first because a view can have only one parent.
        View content = decor.getChildAt(0);
        decor.removeView(content);
        addView(content);
        mContentView = content;
        decor.addView(this);
    }

    /**
     * 内容滑出屏幕后关闭Activity
     */
    public void scrollToFinishActivity() {
        mFinishing = true;
        // smoothSlideViewTo returns false when there is nothing to move, for example when the
        // content is already at the right edge, or when width is 0 and left is 0 before layout; in
        // that case the Activity closes at once.
        if (mContentView == null || !mDragHelper.smoothSlideViewTo(mContentView, getWidth(), 0)) {
            finishActivity();
            return;
        }
        // Starts the frame loop that computeScroll then keeps going.
        ViewCompat.postInvalidateOnAnimation(this);
    }

    private void finishActivity() {
        if (mActivity != null && !mActivity.isFinishing()) {
            mActivity.finish();
            // No exit animation, because the content has already slid off screen.
            mActivity.overridePendingTransition(0, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!mEnable || mContentView == null) {
            return false;
        }
        // The helper decides whether to take over, which here only happens for a drag that starts
        // at the left edge.
        return mDragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEnable || mContentView == null) {
            return super.onTouchEvent(event);
        }
        mDragHelper.processTouchEvent(event);
        // Every event is consumed so that the drag helper sees the whole gesture.
        return true;
    }

    @Override
    public void computeScroll() {
        // continueSettling moves the view one step and returns true while it is still settling;
        // posting another frame keeps computeScroll running.
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else if (mFinishing && mContentView != null && mContentView.getLeft() >= getWidth()) {
            finishActivity();
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Ordinary touches never capture the view; only edge drags do, through
            // onEdgeDragStarted.
            return false;
        }

        @Override
        public void onEdgeDragStarted(int edgeFlags, int pointerId) {
            if (mContentView != null) {
                mDragHelper.captureChildView(mContentView, pointerId);
            }
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A non-zero range lets the helper treat horizontal motion as a drag and size its
            // settle durations.
            return getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Content can move only to the right, up to the full width: on a 1080 px layout, -30
            // becomes 0 and 1200 becomes 1080.
            return Math.max(0, Math.min(left, getWidth()));
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // On a 1080 px layout, releasing at left 600 finishes the page; releasing at 500
            // returns the content to 0 unless the rightward fling is faster than the helper's
            // minimum velocity.
            boolean finish = xvel > mDragHelper.getMinVelocity() || releasedChild.getLeft() > getWidth() / 2;
            mFinishing = finish;
            // ViewDragHelper accepts settleCapturedViewAt only during onViewReleased; invalidate
            // then brings computeScroll in to run the settle.
            mDragHelper.settleCapturedViewAt(finish ? getWidth() : 0, 0);
            invalidate();
        }
    }
}
