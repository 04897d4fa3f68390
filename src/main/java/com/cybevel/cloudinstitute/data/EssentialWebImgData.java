/*
 * Holds a single image String, read-only.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class EssentialWebImgData implements Serializable {
    private String img;

    public String getImg() {
        return img;
    }
}
