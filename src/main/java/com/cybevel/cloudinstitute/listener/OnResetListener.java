/*
 * Adapter that turns the generic onFinish callback into onReset, so callers implement only the
 * reload action.
 */
package com.cybevel.cloudinstitute.listener;

import com.cybevel.cloudinstitute.callback.OnFinishCallback;

/**
 * 空页面点击重新加载; 作为 JeaEmptyLayout 的重新加载回调(OnFinishCallback)传入
 */
public abstract class OnResetListener implements OnFinishCallback {
    public abstract void onReset();

    @Override
    public void onFinish() {
        onReset();
    }
}
