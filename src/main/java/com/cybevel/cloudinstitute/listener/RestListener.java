/*
 * Same adapter pattern as the reset listener: onFinish forwards straight to OnRest, the one method
 * subclasses supply.
 */
package com.cybevel.cloudinstitute.listener;

import com.cybevel.cloudinstitute.callback.OnFinishCallback;

/**
 * 错误页点击重新加载; 作为 JeaEmptyLayout 的重新加载回调(OnFinishCallback)传入
 */
public abstract class RestListener implements OnFinishCallback {
    public abstract void OnRest();

    @Override
    public void onFinish() {
        OnRest();
    }
}
