/*
 * Helpers for runtime permissions. They check grants, ask only for the permissions still denied
 * (first showing a rationale dialog if the system says one is needed), and turn the system result
 * into a granted or denied callback. A separate dialog sends the user to this app's system
 * settings page. The result of requestPermissions arrives through the activity's
 * onRequestPermissionsResult, which should pass it to dispatchPermissionResult with the same
 * callback.
 */
package com.cybevel.cloudinstitute2.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请：先说明理由，再向系统申请，结果回调给PermissionCallback；
 * 被拒绝时可提示用户去设置页面开启
 */
public class PermissionDialogUtils {

    /**
     * 从设置页面返回时的requestCode
     */
    private static final int SETTINGS_REQUEST_CODE = 16061;

    public interface PermissionCallback {

        void onEasyPermissionGranted(int requestCode, String... perms);

        void onEasyPermissionDenied(int requestCode, String... perms);
    }

    /**
     * Below API 23 every permission counts as granted.
     */
    public static boolean hasPermissions(Context context, String[] perms) {
        // PermissionUtil decides the API level here; when isOverMarshmallow is false, nothing is
        // checked.
        if (!PermissionUtil.isOverMarshmallow()) {
            return true;
        }
        for (String perm : perms) {
            // Stops at the first permission not granted; an empty array counts as all granted.
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 申请权限；已全部授权时直接回调onEasyPermissionGranted。需要说明时先弹出rationale，取消则回调onEasyPermissionDenied
     */
    public static void requestPermissions(final Activity activity, String rationale, final int requestCode,
                                          final String[] perms, final PermissionCallback callback) {
        List<String> deniedList = PermissionUtil.findDeniedPermissions(activity, perms);
        if (PermissionUtil.isListEmpty(deniedList)) {
            callback.onEasyPermissionGranted(requestCode, perms);
            return;
        }
        // Only the permissions still denied are requested, so the later result lists only those.
        final String[] denied = deniedList.toArray(new String[0]);
        boolean showRationale = false;
        for (String perm : denied) {
            // The rationale is shown if at least one denied permission needs it; for example, with
            // two denied permissions of which only one needs a rationale, the dialog is shown.
            showRationale = showRationale || PermissionUtil.shouldShowRationale(activity, perm);
        }
        if (!showRationale) {
            ActivityCompat.requestPermissions(activity, denied, requestCode);
            return;
        }
        // The dialog cannot be cancelled, so the user must pick a button and either the request or
        // the denied callback always follows.
        new AlertDialog.Builder(activity)
                .setMessage(rationale)
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(activity, denied, requestCode);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onEasyPermissionDenied(requestCode, denied);
                    }
                })
                .show();
    }

    /**
     * 由onRequestPermissionsResult调用。An interrupted request (empty results) counts as denied.
     */
    public static void dispatchPermissionResult(PermissionCallback callback, int requestCode,
                                                String[] permissions, int[] grantResults) {
        if (callback == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        // Results are matched to permissions by index; for example, {CAMERA, RECORD_AUDIO} with
        // {granted, denied} gives denied = {RECORD_AUDIO}.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (grantResults.length > 0 && denied.isEmpty()) {
            // On success the full permissions array is passed back; on failure only the denied
            // subset is passed, which is empty for an interrupted request.
            callback.onEasyPermissionGranted(requestCode, permissions);
        } else {
            callback.onEasyPermissionDenied(requestCode, denied.toArray(new String[0]));
        }
    }

    /**
     * 权限被拒绝后提示，确定则打开本应用的设置页面
     */
    public static void showPermissionDeniedDialog(final Activity activity, String message, String[] perms) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The package URI opens the details page of this app rather than the
                        // general settings list.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivityForResult(intent, SETTINGS_REQUEST_CODE);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
