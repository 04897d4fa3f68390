/*
 * Bottom-anchored, full-width dialog offering camera, gallery or cancel. Each choice dismisses the
 * dialog; camera and gallery then open PictureSelector for one compressed image, cropped when
 * requested. The selection returns to the activity given in initCameraAndPhoto, so that method
 * must be called before the dialog is shown.
 */
package com.cybevel.cloudinstitute.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.cybevel.cloudinstitute.R;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

/**
 * 底部选项对话框：拍照或从相册选择一张图片（可裁剪），结果在onActivityResult的PictureConfig.CHOOSE_REQUEST中返回
 */
public class QuickOptionDialog1 extends Dialog implements View.OnClickListener {

    /**
     * Null until initCameraAndPhoto runs; PictureSelector is created from it on each camera or
     * gallery tap.
     */
    private Activity mActivity;
    private boolean mCrop;

    public QuickOptionDialog1(Context context) {
        super(context, R.style.quick_option_dialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_quick_option);
        findViewById(R.id.tv_camera).setOnClickListener(this);
        findViewById(R.id.tv_photo).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        Window window = getWindow();
        // Gravity and layout are set on the window after the content so the sheet sits at the
        // bottom at full width.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 选择的结果回到activity；crop为true时选中后裁剪
     */
    public void initCameraAndPhoto(Activity activity, boolean crop) {
        mActivity = activity;
        mCrop = crop;
    }

    /**
     * 选中后裁剪（如头像）
     */
    public void initCameraAndPhotoCrop(Activity activity) {
        initCameraAndPhoto(activity, true);
    }

    @Override
    public void onClick(View v) {
        // Dismissed first, so every button, cancel included, closes the dialog.
        dismiss();
        PictureSelectionModel model;
        if (v.getId() == R.id.tv_camera) {
            model = PictureSelector.create(mActivity).openCamera(PictureMimeType.ofImage());
        } else if (v.getId() == R.id.tv_photo) {
            // The gallery is capped at one image.
            model = PictureSelector.create(mActivity).openGallery(PictureMimeType.ofImage()).maxSelectNum(1);
        } else {
            // Cancel, or any other view using this listener, only closes the dialog.
            return;
        }
        // Both paths share the crop flag, always compress, and deliver the result under
        // PictureConfig.CHOOSE_REQUEST.
        model.enableCrop(mCrop).compress(true).forResult(PictureConfig.CHOOSE_REQUEST);
    }
}
