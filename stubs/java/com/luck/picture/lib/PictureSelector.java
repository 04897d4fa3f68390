/*
 * Stand-in for PictureSelector 2.x (com.luck.picture.lib; the registry serves only AndroidX
 * builds, which cannot run beside the support library). Picking is the device's gallery, which is
 * not here: no picker or preview opens, and obtainMultipleResult(..) gives only the media that a
 * result Intent carries under PictureConfig.EXTRA_RESULT_SELECTION.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelector {

    public static PictureSelector create(Activity activity) {
        return new PictureSelector();
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel();
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel();
    }

    public void externalPicturePreview(int position, List<LocalMedia> medias) {
    }

    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        Object medias = data == null ? null : data.getSerializableExtra(PictureConfig.EXTRA_RESULT_SELECTION);
        return medias instanceof List ? new ArrayList<>((List<LocalMedia>) medias) : new ArrayList<LocalMedia>();
    }
}
