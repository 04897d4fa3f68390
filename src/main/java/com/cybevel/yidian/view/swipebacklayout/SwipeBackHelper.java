/*
 * Creating the layout and attaching it are split across two Activity callbacks. Calling
 * onPostCreate before onActivityCreate dereferences a null layout. findViewById and
 * getSwipeBackLayout return null until the layout exists. The transparent window background lets
 * whatever lies beneath show as the content slides away.
 */
package com.cybevel.yidian.view.swipebacklayout;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

/**
 * 滑动返回：为Activity创建SwipeBackLayout，并在onPostCreate时把它套在页面内容外面
 */
public class SwipeBackHelper {

    private Activity mActivity;
    private SwipeBackLayout mSwipeBackLayout;

    public SwipeBackHelper(Activity activity) {
        mActivity = activity;
    }

    public void onActivityCreate() {
        mActivity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mSwipeBackLayout = new SwipeBackLayout(mActivity);
    }

    public void onPostCreate() {
        mSwipeBackLayout.attachToActivity(mActivity);
    }

    public View findViewById(int id) {
        return mSwipeBackLayout != null ? mSwipeBackLayout.findViewById(id) : null;
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return mSwipeBackLayout;
    }
}
