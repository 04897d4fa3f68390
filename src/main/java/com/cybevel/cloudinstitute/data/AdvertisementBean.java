/*
 * Read-only holder for a response made of a status code and a list of ad images, each with an
 * image path, a target URL, a title and several int fields.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.List;

public class AdvertisementBean implements Serializable {
    private List<ImageBean> adImgList;
    private int code;

    public List<ImageBean> getAdImgList() {
        return adImgList;
    }

    public int getCode() {
        return code;
    }

    /**
     * One ad entry with getters only; its int fields stay 0 unless filled, and its String fields
     * stay null.
     */
    public static class ImageBean implements Serializable {
        private String path;
        private String url;
        private int version_value;
        private String title;
        private int id;
        private int hasCommentList;

        public String getPath() {
            return path;
        }

        public String getUrl() {
            return url;
        }

        public int getVersion_value() {
            return version_value;
        }

        public String getTitle() {
            return title;
        }

        public int getId() {
            return id;
        }

        public int getHasCommentList() {
            return hasCommentList;
        }
    }
}
