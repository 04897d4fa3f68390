/*
 * Base for pages that host fragments: it exposes the page itself through public fields, supplies
 * default layout and title-bar hooks, and keeps one wait dialog that showWaitDialog creates and
 * hideWaitDialog dismisses and discards.
 */
package com.cybevel.cloudinstitute.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.cybevel.cloudinstitute2.view.dialog.LoadingDialog;
import com.cybevel.cloudinstitute2.view.dialog.WaitDialog;

/**
 * 带Fragment页面的Activity基类；activity、context和mContext都指向本页面
 */
public class BaseFragmentActivity extends BaseActivity {

    public Activity activity;
    public Context context;

    /**
     * Loading 对话框(菊花)
     */
    public WaitDialog waitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These public fields are null until onCreate runs.
        activity = this;
        context = this;
    }

    /**
     * 布局资源id
     */
    protected int getLayoutId() {
        // Defaults to 0; subclasses override it to supply their layout id.
        return 0;
    }

    /**
     * 是否显示标题栏
     */
    protected boolean isTitleBarEnabled() {
        return true;
    }

    public void showWaitDialog(int resId) {
        showWaitDialog(getString(resId));
    }

    /**
     * One dialog instance is reused and only its message is updated.
     */
    @Override
    public void showWaitDialog(String message) {
        // A dialog is created only when none is held; a repeated call just swaps the message and
        // shows the same dialog again.
        if (waitDialog == null) {
            waitDialog = LoadingDialog.create(this, message);
        }
        waitDialog.setMessage(message);
        waitDialog.show();
    }

    @Override
    public void hideWaitDialog() {
        if (waitDialog != null) {
            try {
                waitDialog.dismiss();
                // Cleared only after a successful dismiss, so the next showWaitDialog builds a new
                // dialog; if dismiss throws, the old instance is kept and reused.
                waitDialog = null;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
