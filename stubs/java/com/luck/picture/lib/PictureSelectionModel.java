/*
 * Stand-in for PictureSelector 2.x's PictureSelectionModel (com.luck.picture.lib; the registry
 * serves only AndroidX builds): the settings of a pick. Picking is the device's gallery or camera,
 * which are not here, so forResult(..) opens nothing and no result comes back.
 */
package com.luck.picture.lib;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class PictureSelectionModel {

    /**
     * Unlike PictureSelector, these settings are not kept.
     */
    public PictureSelectionModel enableCrop(boolean enableCrop) {
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        return this;
    }

    public PictureSelectionModel selectionMedia(List<LocalMedia> selectionMedia) {
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        return this;
    }

    public void forResult(int requestCode) {
    }
}
