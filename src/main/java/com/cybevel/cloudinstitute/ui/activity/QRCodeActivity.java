/*
 * Scans QR codes from the live camera or from a gallery image and opens each decoded text in
 * CommonWebViewActivity. If camera permission is already held, onCreate embeds a CaptureFragment
 * in fl_my_container with this activity as its decode callback. Otherwise it requests the
 * permission with code 124, and onEasyPermissionGranted then embeds the same fragment. The title
 * bar's right button opens an image picker with request code 112, and onActivityResult decodes the
 * chosen file through CodeUtils.analyzeBitmap.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.databinding.FrameContainerBaseBinding;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.util.analysis.QuizTracker;
import com.cybevel.cloudinstitute.view.TitleBar;
import com.cybevel.cloudinstitute2.permission.PermissionDialogUtils;
import com.cybevel.cloudinstitute2.util.UriUtils;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

/**
 * Desc:二维码
 */
public class QRCodeActivity extends DataBindingBaseActivity<FrameContainerBaseBinding>
        implements TitleBar.OnRightButtonListener, CodeUtils.AnalyzeCallback {
    private TitleBar titleBar9;

    @Override
    protected int getActivityName() {
        return R.layout.activity_qrcode_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar9 = getTitleBar();
        setTitle("扫一扫");
        titleBar9.setVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE);
        titleBar9.setRight("相册");
        titleBar9.setOnRightButtonListener(this);
        // Checking first avoids a prompt when permission is already held; this fragment setup is
        // repeated in onEasyPermissionGranted, so a change to one must be mirrored in the other.
        if (PermissionDialogUtils.hasPermissions(activity, new String[]{Manifest.permission.CAMERA})) {
            CaptureFragment fragment = new CaptureFragment();
            // 设置自定义识别布局
            CodeUtils.setFragmentArgs(fragment, R.layout.my_camera);
            fragment.setAnalyzeCallback(this);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fl_my_container, fragment)
                    .commit();
        } else {
            requestPermission(
                    124,
                    new String[]{Manifest.permission.CAMERA},
                    getString(R.string.camera_contacts),
                    this);
        }
    }

    @Override
    public void onAnalyzeSuccess(Bitmap bitmap, String result) {
        // Camera results pass a trailing true flag to CommonWebViewActivity.start, while gallery
        // results use the four-argument overload.
        CommonWebViewActivity.start(activity, "", "活动", result, true);
    }

    @Override
    public void onAnalyzeFailed() {

    }

    @Override
    public void onClick() {
        QuizTracker.reportEvent("bkt_mine_scan_photo_click");
        Intent getAlbum = new Intent(Intent.ACTION_GET_CONTENT);
        getAlbum.addCategory(Intent.CATEGORY_OPENABLE);
        getAlbum.setType("image/*");
        // onActivityResult compares against this same 112 to recognize the picker's answer.
        startActivityForResult(getAlbum, 112);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 112) {
            // A cancelled pick that returns no data is skipped; resultCode itself is not examined.
            if (data != null) {
                Uri image = data.getData();
                try {
                    // UriUtils.getPath turns the picked content Uri into a file path for
                    // analyzeBitmap; any exception from either is caught and only printed, leaving
                    // the user on the scanner screen.
                    CodeUtils.analyzeBitmap(UriUtils.getPath(this, image), new CodeUtils.AnalyzeCallback() {

                        @Override
                        public void onAnalyzeSuccess(Bitmap bitmap, String result) {
                            CommonWebViewActivity.start(activity, "", "活动", result);
                        }

                        @Override
                        public void onAnalyzeFailed() {

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onEasyPermissionGranted(int requestCode, String... perms) {
        CaptureFragment fragment = new CaptureFragment();
        // 设置自定义识别布局
        CodeUtils.setFragmentArgs(fragment, R.layout.my_camera);
        fragment.setAnalyzeCallback(this);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_my_container, fragment)
                .commit();
    }

    @Override
    public void onEasyPermissionDenied(int requestCode, String... perms) {
        // Runs when the camera request is refused and shows a dialog naming the denied
        // permissions.
        PermissionDialogUtils.showPermissionDeniedDialog(this, "没有权限访问本地文件，请在设置权限页面设置权限", perms);
    }
}
