/*
 * Holds eighteen final view references for an upload image box and has no binding logic of its
 * own. A subclass fills them once through the protected constructor, which passes the first three
 * arguments to ViewDataBinding and copies the rest into the fields.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Fields of the upload image box. The screens name its views in several ways; each name points at
 * the same view.
 */
public abstract class IncludeUploadImgBinding extends ViewDataBinding {
    /**
     * In IncludeUploadImgBinding2 this and five other TextView fields all hold the upload_hint
     * view, so a change made through one name shows through the others.
     */
    @NonNull
    public final TextView addHint;
    @NonNull
    public final TextView addIcon;
    /**
     * Five ImageView fields (this one, deleteImage, deleteImageView, deleteView and imgDelete)
     * receive the del_img view in IncludeUploadImgBinding2.
     */
    @NonNull
    public final ImageView delImg;
    @NonNull
    public final ImageView deleteImage;
    @NonNull
    public final ImageView deleteImageView;
    @NonNull
    public final ImageView deleteView;
    /**
     * imageView, imgDynamicUpload, imgUpload, uploadImage and uploadImageView all receive the
     * img_dynamic_upload view in that subclass.
     */
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ImageView imgDelete;
    @NonNull
    public final ImageView imgDynamicUpload;
    @NonNull
    public final ImageView imgUpload;
    @NonNull
    public final TextView placeholderView;
    /**
     * Together with uploadImageContainer, this holds the RelativeLayout root in
     * IncludeUploadImgBinding2.
     */
    @NonNull
    public final RelativeLayout uploadContainer;
    @NonNull
    public final TextView uploadHint;
    @NonNull
    public final ImageView uploadImage;
    @NonNull
    public final RelativeLayout uploadImageContainer;
    @NonNull
    public final TextView uploadImageHint;
    @NonNull
    public final ImageView uploadImageView;
    @NonNull
    public final TextView uploadView;

    /**
     * Arguments after localFieldCount map to fields by position, so subclasses must keep this
     * order; swapping two same-typed ones, such as delImg and deleteImage, still compiles.
     */
    protected IncludeUploadImgBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            TextView addHint,
            TextView addIcon,
            ImageView delImg,
            ImageView deleteImage,
            ImageView deleteImageView,
            ImageView deleteView,
            ImageView imageView,
            ImageView imgDelete,
            ImageView imgDynamicUpload,
            ImageView imgUpload,
            TextView placeholderView,
            RelativeLayout uploadContainer,
            TextView uploadHint,
            ImageView uploadImage,
            RelativeLayout uploadImageContainer,
            TextView uploadImageHint,
            ImageView uploadImageView,
            TextView uploadView) {
        super(bindingComponent, root, localFieldCount);
        this.addHint = addHint;
        this.addIcon = addIcon;
        this.delImg = delImg;
        this.deleteImage = deleteImage;
        this.deleteImageView = deleteImageView;
        this.deleteView = deleteView;
        this.imageView = imageView;
        this.imgDelete = imgDelete;
        this.imgDynamicUpload = imgDynamicUpload;
        this.imgUpload = imgUpload;
        this.placeholderView = placeholderView;
        this.uploadContainer = uploadContainer;
        this.uploadHint = uploadHint;
        this.uploadImage = uploadImage;
        this.uploadImageContainer = uploadImageContainer;
        this.uploadImageHint = uploadImageHint;
        this.uploadImageView = uploadImageView;
        this.uploadView = uploadView;
    }
}
