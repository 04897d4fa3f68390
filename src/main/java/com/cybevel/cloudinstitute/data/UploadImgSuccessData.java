/*
 * Carries the image info and video path from an upload response on top of the fields of
 * BaseCodeMsg.
 */
package com.cybevel.cloudinstitute.data;

public class UploadImgSuccessData extends BaseCodeMsg{
    String video_info;
    String img_info;

    /**
     * The accessor is named for a video path but reads and writes the field video_info.
     */
    public String getVideoPath() {
        return video_info;
    }

    public void setVideoPath(String path) {
        this.video_info = path;
    }
    public String getImgInfo() {
        return img_info;
    }

    public void setImgInfo(String img_info) {
        this.img_info = img_info;
    }
}
