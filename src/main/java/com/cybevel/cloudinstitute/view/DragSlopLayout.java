/*
 * Splits the layout's height between a top pane and a bottom pane, resized by dragging a handle
 * between them. The three children must be inflated in the order top pane, handle, bottom pane. A
 * ViewDragHelper, fed from the touch overrides, captures only the handle and clamps its vertical
 * position. On each move it grows the top pane by the move delta, gives the bottom pane the
 * remaining height, and posts a DoExameDragEvent, so setDoExameBean must be called before the
 * first drag.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.data.DoExameDragEvent;
import com.cybevel.cloudinstitute.util.analysis.ExamTracker;

import de.greenrobot.event.EventBus;

public class DragSlopLayout extends RelativeLayout {

    View topView;
    View dragBtn;
    View bottomView;
    int dragBtnHeight;
    ViewDragHelper dragHelper;
    /**
     * Zero, so the margin terms in the clamp and the drag range below add or remove nothing.
     */
    final int MIN_TOP = 0;

    private int mMobType = -1;

    public int getMobType() {
        return mMobType;
    }

    public void setMobType(int mobType) {
        this.mMobType = mobType;
    }

    /**
     * Set on the first drag and never cleared here, so the tracking report fires only once per
     * instance unless setIsSlided(false) is called.
     */
    private boolean mIsSlided = false;

    public boolean isIsSlided() {
        return mIsSlided;
    }

    public void setIsSlided(boolean isSlided) {
        mIsSlided = isSlided;
    }

    public DragSlopLayout(Context context) {
        this(context, null);
    }

    public DragSlopLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragSlopLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private DoExameBean mDoExameBean;

    public void setDoExameBean(DoExameBean doExameBean) {
        this.mDoExameBean = doExameBean;
    }

    private int mTopHeight;

    void init() {
        dragHelper = ViewDragHelper.create(this, 1f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View view, int i) {
                // Only the handle can be dragged; touches on the panes are never captured.
                return view == dragBtn;
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                // Keeps the handle fully inside the layout: with a 1000 px layout and a 60 px
                // handle, a proposed top of 980 becomes 940 and -15 becomes 0.
                if (top > getHeight() - dragBtnHeight - MIN_TOP) {
                    top = getHeight() - dragBtnHeight + MIN_TOP;
                } else if (top < 0) {
                    top = 0;
                }
                return top;
            }

            @Override
            public int getViewVerticalDragRange(View child) {
                // A positive range lets the helper treat this child as vertically draggable so it
                // can claim the gesture; the horizontal range is 0 below.
                return getMeasuredHeight() - child.getMeasuredHeight() + MIN_TOP;
            }

            @Override
            public void onViewPositionChanged(View changedView, int left,
                                              int top, int dx, int dy) {
                super.onViewPositionChanged(changedView, left, top, dx, dy);
                RelativeLayout.LayoutParams params = (LayoutParams) topView.getLayoutParams();
                // The top pane's new height is its current height plus this step's delta, so it
                // follows the handle step by step rather than from the handle's absolute top.
                mTopHeight = params.height + dy;
                setOffset(mTopHeight);
                // Reported only on the first move, and only while the mob type is 1.
                if (!mIsSlided && mMobType == 1) {
                    ExamTracker.reportEvent("bkt_study_practisetestingcentre_drag_click");
                }
                mIsSlided = true;
                DoExameDragEvent event = new DoExameDragEvent();
                // Needs the bean from setDoExameBean; subscribers receive this question's ids and
                // the new top height.
                event.testPaperId = mDoExameBean.getTestpaper_id();
                event.questionId = mDoExameBean.getId();
                event.topHeight = mTopHeight;
                EventBus.getDefault().post(event);

            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return 0;
            }
        });
    }

    public void setOffset(int top) {
        RelativeLayout.LayoutParams params = (LayoutParams) topView.getLayoutParams();
        params.height = top;
        topView.setLayoutParams(params);
        RelativeLayout.LayoutParams params2 = (LayoutParams) bottomView.getLayoutParams();
        // The bottom pane takes what is left: in a 1000 px layout, a top of 400 leaves 600.
        params2.height = getHeight() - params.height;
        bottomView.setLayoutParams(params2);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        dragHelper.processTouchEvent(e);
        // Returning true keeps the rest of the gesture coming here so the helper can finish the
        // drag.
        return true;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // 一定是有序的
        topView = getChildAt(0);
        dragBtn = getChildAt(1);
        bottomView = getChildAt(2);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 后初始化
        dragBtnHeight = dragBtn.getMeasuredHeight();
    }

}
