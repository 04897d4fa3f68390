/*
 * Holds the saved state of an examination video: the examination id, the playback progress, a
 * scroll distance and the video duration. The three-argument constructor fills every field except
 * videoDuration, which stays 0 until setVideoDuration is called. The scroll distance is stored and
 * set as an int but read back as a float.
 */
package com.cybevel.cloudinstitute.data.examination;

public class ExaminationVideoSaveBean {
    /**
     * Kept as a long, while the other three values are ints.
     */
    private long videoDuration;
    private int examinationId;  //测验id
    private int examinationProgress; //播放进度
    private int examinationScrollDistance;

    public ExaminationVideoSaveBean() {
    }

    /**
     * Leaves videoDuration at its default of 0.
     */
    public ExaminationVideoSaveBean(int examinationId, int examinationProgress, int examinationScrollDistance) {
        this.examinationId = examinationId;
        this.examinationProgress = examinationProgress;
        this.examinationScrollDistance = examinationScrollDistance;
    }

    public long getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(long videoDuration) {
        this.videoDuration = videoDuration;
    }

    public int getExaminationId() {
        return examinationId;
    }

    public void setExaminationId(int examinationId) {
        this.examinationId = examinationId;
    }

    public int getExaminationProgress() {
        return examinationProgress;
    }

    public void setExaminationProgress(int examinationProgress) {
        this.examinationProgress = examinationProgress;
    }

    /**
     * Widens the stored int to float, so a stored value of 120 is read back as 120.0.
     */
    public float getExaminationScrollDistance() {
        return examinationScrollDistance;
    }

    public void setExaminationScrollDistance(int examinationScrollDistance) {
        this.examinationScrollDistance = examinationScrollDistance;
    }
}
