package com.cybevel.yidian.view.swipebacklayout;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * 滑动返回
 */

public class SwipeBackActivity extends AppCompatActivity {

    private SwipeBackHelper mHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper is created only on API 23 and above. On older devices mHelper stays null, so
        // getSwipeBackLayout returns null and the methods that use it skip the swipe layout.
        if (Build.VERSION.SDK_INT >= 23) {
            mHelper = new SwipeBackHelper(this);
            mHelper.onActivityCreate();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // isSwipeBack is checked only here, so a subclass returning false still gets the helper
        // from onCreate; only the post-create step is skipped.
        if (Build.VERSION.SDK_INT >= 23 && isSwipeBack()) {
            mHelper.onPostCreate();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T findViewById(int id) {
        T v = super.findViewById(id);
        // Views not found in the activity's own layout are looked up through the helper's layout,
        // which is only done when the helper exists.
        if (Build.VERSION.SDK_INT >= 23 && v == null && mHelper != null) {
            return (T) mHelper.findViewById(id);
        }
        return v;
    }

    /**
     * @return the SwipeBackLayout associated with this activity.
     */
    public SwipeBackLayout getSwipeBackLayout() {
        if (mHelper == null) {
            return null;
        }
        return mHelper.getSwipeBackLayout();
    }

    public void setSwipeBackEnable(boolean enable) {
        SwipeBackLayout layout = getSwipeBackLayout();
        if (layout != null) {
            layout.setEnableGesture(enable);
        }
    }

    /**
     * Scroll out contentView and finish the activity
     */
    public void scrollToFinishActivity() {
        if (getSwipeBackLayout() == null) {
            finish();
            return;
        }
        // prepareActivity runs before the scroll-out starts.
        SwipeBackUtils.prepareActivity(this);
        getSwipeBackLayout().scrollToFinishActivity();
    }

    /**
     * If you want to disable the drag mode, override this method and return false
     */
    protected boolean isSwipeBack() {
        return true;
    }

}
