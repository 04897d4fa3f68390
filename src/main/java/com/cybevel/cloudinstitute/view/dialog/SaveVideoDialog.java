/*
 * Bottom sheet that shows a video's cover and, on save, downloads the video to the gallery through
 * VideoSaveUtil. It reports the outcome with a toast. The path, id and duration setters must run
 * before save is tapped, because onClick only reads the stored values.
 */
package com.cybevel.cloudinstitute.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.util.VideoSaveUtil;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

/**
 * 长按视频弹出：把视频下载保存到相册
 */
public class SaveVideoDialog extends Dialog implements View.OnClickListener {

    /**
     * Set by the setters and read only when save is tapped. The id defaults to 0 and the duration
     * to 0 if never set.
     */
    private String mVideoPath;
    private int mDynamicId;
    private long mDuration;

    public SaveVideoDialog(Context context) {
        super(context, R.style.quick_option_dialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_save_video);
        findViewById(R.id.tv_save).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setVideoPath(String videoPath) {
        mVideoPath = videoPath;
    }

    public void setDynamicId(int dynamicId) {
        mDynamicId = dynamicId;
    }

    public void setCoverPath(String coverPath) {
        // The cover is loaded immediately into the sheet's image view rather than stored.
        ImageLoader.load(getContext(), coverPath, (ImageView) findViewById(R.id.iv_cover));
    }

    public void setDuration(long duration) {
        mDuration = duration;
    }

    @Override
    public void onClick(View v) {
        // The dialog closes before the download starts, so only the toasts report the result.
        dismiss();
        if (v.getId() != R.id.tv_save) {
            return;
        }
        // The context is captured for the callbacks, which report after the dialog is already
        // dismissed.
        final Context context = getContext();
        // 以动态id作为下载请求的标签
        VideoSaveUtil.downloadVideoToGallery(mVideoPath, String.valueOf(mDynamicId), mDuration,
                new VideoSaveUtil.VideoSaveCallback() {
                    @Override
                    public void saveVideoSuccess(Uri videoUri) {
                        ToastUtil.showSuccessToast(context, "视频已保存到相册");
                    }

                    @Override
                    public void saveVideoFailure() {
                        ToastUtil.showFailToast(context, "视频保存失败");
                    }
                });
    }
}
