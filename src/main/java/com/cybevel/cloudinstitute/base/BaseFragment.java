/*
 * Base fragment that keeps its Context from onAttach, shows and hides one reusable loading dialog,
 * reports analytics events, and passes permission results to PermissionDialogUtils.
 * onRequestPermissionsResult saves the request code and permission names in fields. A later
 * onActivityResult with code 16061 then checks those permissions again and calls the granted or
 * denied hook. Most lifecycle and listener methods only call super or are empty, so subclasses can
 * override them.
 */
package com.cybevel.cloudinstitute.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.util.analysis.AnalyticsReporter;
import com.cybevel.cloudinstitute2.permission.PermissionDialogUtils;
import com.cybevel.cloudinstitute2.view.dialog.LoadingDialog;
import com.cybevel.cloudinstitute2.view.dialog.WaitDialog;

public class BaseFragment extends Fragment implements View.OnClickListener, PermissionDialogUtils.PermissionCallback, com.lzy.widget.HeaderScrollHelper.ScrollableContainer {

    /**
     * Loading 对话框(菊花)
     */
    public WaitDialog loadingDialog;
    /**
     * Set in onAttach. onActivityResult uses it for the permission check.
     */
    public Context context;

    /**
     * 权限回调
     */
    private PermissionDialogUtils.PermissionCallback permissionCallback;

    protected static final String TAG = "a";
    /**
     * Set to true in onCreate. Until then showDialog returns null and dismissDialog does nothing.
     */
    private boolean attached;

    /**
     * 权限申请相关变量
     */
    private int requestCode;
    /**
     * Saved from the last onRequestPermissionsResult and reused by onActivityResult. It is null
     * until that callback has run.
     */
    private String[] permissions;

    private boolean autoShow = true;

    @Override
    public View getScrollableView() {
        // By default there is no scrollable view. Subclasses placed inside a header-scroll
        // container override this.
        return null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.v(TAG, "onCreate");
        attached = true;
        setRetainInstance(false);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public void onResume() {
        super.onResume();
    }

    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {

    }

    public WaitDialog showLoadingDialog() {
        return showDialogRes(R.string.loading);
    }

    public WaitDialog showDialogRes(int resId) {
        return showDialog(getString(resId));
    }

    public WaitDialog showDialog(String message) {
        if (!attached) {
            return null;
        } else {
            // The dialog is created once and then reused. Later calls only replace its message and
            // show it again, so showDialog("x") followed by showLoadingDialog() reuses the same
            // dialog with the new text.
            if (loadingDialog == null) {
                loadingDialog = LoadingDialog.create(getActivity(), message);
            }
            if (loadingDialog != null) {
                loadingDialog.setMessage(message);
                loadingDialog.show();
            }
            return loadingDialog;
        }
    }

    public void dismissDialog() {
        if (attached && loadingDialog != null) {
            try {
                loadingDialog.dismiss();
                // Cleared after dismissal so the next showDialog builds a new dialog for the
                // current activity.
                loadingDialog = null;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public void logEvent(String eventId) {
        AnalyticsReporter.reportEvent(eventId);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Kept for onActivityResult, which runs later and does not receive these values itself.
        this.requestCode = requestCode;
        this.permissions = permissions;
        PermissionDialogUtils.dispatchPermissionResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result for request code 16061 is handled here. The saved permissions are
        // checked again, and the saved request code, not this one, is passed to the hooks.
        if (requestCode == 16061) {
            if (PermissionDialogUtils.hasPermissions(context, permissions)) {
                onEasyPermissionGranted(this.requestCode, permissions);
            } else {
                //权限申请失败
                onEasyPermissionDenied(this.requestCode, permissions);
            }
        }
    }

    @Override
    public void onEasyPermissionGranted(int requestCode, String... perms) {
        // Forwards only when a callback has been set. Otherwise the grant stops here.
        if (permissionCallback != null) {
            permissionCallback.onEasyPermissionGranted(requestCode, perms);
        }
    }

    @Override
    public void onEasyPermissionDenied(int requestCode, String... perms) {

    }
}
