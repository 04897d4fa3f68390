/*
 * Serializable record of a file's pixel width and height and its index. The md5 string can be set
 * afterwards, and the path has only a getter.
 */
package com.cybevel.cloudinstitute2.data;

import java.io.Serializable;

public class FileWidthHeightData implements Serializable {
    private int width;
    private int height;
    // position of the file among those uploaded together
    private int index;
    private String path;
    private String md5String;

    public FileWidthHeightData(int width, int height, int index) {
        this.width = width;
        this.height = height;
        this.index = index;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getPath() {
        return path;
    }

    public void setMd5String(String md5String) {
        this.md5String = md5String;
    }
}
