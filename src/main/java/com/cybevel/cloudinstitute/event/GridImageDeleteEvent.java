/*
 * Mutable payload holding the path of the image to remove; null until setPath is called.
 */
package com.cybevel.cloudinstitute.event;

/**
 * 删除已选图片
 */
public class GridImageDeleteEvent {
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
