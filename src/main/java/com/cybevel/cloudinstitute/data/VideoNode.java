/*
 * Describes one video node with a status, a title and a video path; it is Serializable so it can
 * be passed whole through Java serialization.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class VideoNode implements Serializable{

    /**
     * Raw int status with no values interpreted in this class; it reads 0 until set.
     */
    private int nodeStatus;
    private String nodeTitle;
    private String videoPath;

    public int getNodeStatus() {
        return nodeStatus;
    }

    public void setNodeStatus(int nodeStatus) {
        this.nodeStatus = nodeStatus;
    }

    public String getNodeTitle() {
        return nodeTitle;
    }

    public void setNodeTitle(String nodeTitle) {
        this.nodeTitle = nodeTitle;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

}
