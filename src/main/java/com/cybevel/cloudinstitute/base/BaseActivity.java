/*
 * Base activity for the app's screens, extending the swipe-back activity. On create it stores
 * itself as mContext and, unless the subclass asks for full screen, colors the status bar with the
 * resource that setTranslucentColor returns. It keeps at most one wait dialog in _waitDialog,
 * replacing any dialog already shown. Runtime permission results go through PermissionDialogUtils
 * to the callback given in the latest requestPermission call. Its click and permission callbacks
 * are empty, so subclasses override only what they use.
 */
package com.cybevel.cloudinstitute.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute2.permission.PermissionDialogUtils;
import com.cybevel.cloudinstitute2.view.dialog.LoadingDialog;
import com.cybevel.yidian.view.swipebacklayout.SwipeBackActivity;

/**
 * Activity基类：上下文、等待对话框、状态栏颜色和运行时权限
 */
public class BaseActivity extends SwipeBackActivity implements View.OnClickListener, PermissionDialogUtils.PermissionCallback {

    /**
     * getClass is evaluated for each instance, so this holds the simple name of the concrete
     * subclass.
     */
    protected String TAG = getClass().getSimpleName();

    public Context mContext;

    /**
     * 等待对话框；子类也直接赋值LoadingDialog或DialogHelper创建的对话框
     */
    protected Dialog _waitDialog;

    /**
     * 权限回调
     */
    private PermissionDialogUtils.PermissionCallback permissionCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Full-screen pages draw under the status bar themselves; the others get its color here.
        if (!needFullScreen() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setStatusBarColor exists only from Lollipop on; on older versions the call is
            // skipped.
            getWindow().setStatusBarColor(ContextCompat.getColor(this, setTranslucentColor()));
        }
    }

    /**
     * 是否全屏显示（不设置状态栏颜色）
     */
    protected boolean needFullScreen() {
        return false;
    }

    /**
     * 返回状态栏颜色资源，子类可在此设置状态栏字体模式
     */
    protected int setTranslucentColor() {
        // Subclasses override this to change the color; it is read only once, in onCreate.
        return R.color.white;
    }

    @Override
    public void onClick(View v) {

    }

    public void showWaitDialog() {
        showWaitDialog(getString(R.string.loading));
    }

    public void showWaitDialog(String message) {
        // Any dialog already showing is dismissed first, so repeated calls leave one dialog rather
        // than a stack.
        hideWaitDialog();
        _waitDialog = LoadingDialog.create(this, message);
        _waitDialog.show();
    }

    public void hideWaitDialog() {
        if (_waitDialog != null) {
            try {
                _waitDialog.dismiss();
                // The field is cleared only after a successful dismiss; if dismiss throws, the
                // exception is printed and the reference stays.
                _waitDialog = null;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * 设置窗口背景透明度 0.0-1.0
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // 1.0 is opaque and 0.0 fully transparent; the value is applied as given, without
        // clamping.
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * 申请权限，结果回调给callback
     */
    public void requestPermission(int requestCode, String[] permissions, String rationale,
                                  PermissionDialogUtils.PermissionCallback callback) {
        // Only one callback is kept, so a second request made before the first result arrives
        // redirects that first result to the new callback.
        permissionCallback = callback;
        PermissionDialogUtils.requestPermissions(this, rationale, requestCode, permissions, callback);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result goes to the callback saved by requestPermission, which is null if none was
        // ever requested.
        PermissionDialogUtils.dispatchPermissionResult(permissionCallback, requestCode, permissions, grantResults);
    }

    @Override
    public void onEasyPermissionGranted(int requestCode, String... perms) {

    }

    @Override
    public void onEasyPermissionDenied(int requestCode, String... perms) {

    }
}
