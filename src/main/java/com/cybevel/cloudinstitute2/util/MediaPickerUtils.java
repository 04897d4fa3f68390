/*
 * Opens the gallery picker with compression on and previously chosen items preselected, for mixed
 * media or images only, with an optional maximum count. The result comes back under
 * PictureConfig.CHOOSE_REQUEST.
 */
package com.cybevel.cloudinstitute2.util;

import android.app.Activity;

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * 打开相册选择图片/视频，结果在onActivityResult的PictureConfig.CHOOSE_REQUEST中返回
 */

public class MediaPickerUtils {

    /**
     * 图片和视频都可选，不限制数量（使用选择器默认上限）
     */
    public static void pickMedia(Activity activity, List<LocalMedia> selected) {
        // Uses the same request code as the other overloads, so one onActivityResult branch
        // handles all of them.
        open(activity, PictureMimeType.ofAll(), selected).forResult(PictureConfig.CHOOSE_REQUEST);
    }

    public static void pickMedia(Activity activity, int maxSelectNum, List<LocalMedia> selected) {
        open(activity, PictureMimeType.ofAll(), selected).maxSelectNum(maxSelectNum)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    public static void pickImages(Activity activity, int maxSelectNum, List<LocalMedia> selected) {
        // Limits the picker to images, so videos cannot be chosen with this overload.
        open(activity, PictureMimeType.ofImage(), selected).maxSelectNum(maxSelectNum)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    // 已选中的媒体带入选择器，选中的图片压缩后返回
    private static PictureSelectionModel open(Activity activity, int mimeType, List<LocalMedia> selected) {
        // The builder is returned unstarted, so callers can add options such as maxSelectNum
        // before forResult.
        return PictureSelector.create(activity).openGallery(mimeType).compress(true).selectionMedia(selected);
    }
}
