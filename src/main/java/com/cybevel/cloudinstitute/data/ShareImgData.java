/*
 * Response holding a code and one ShareImg with a title, a url and a path, all as strings.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class ShareImgData implements Serializable {
    private int code;
    private ShareImg shareImg;

    public int getCode() {
        return code;
    }

    public ShareImg getShareImg() {
        return shareImg;
    }

    /**
     * url and path are separate strings with no link between them in this class, and each getter
     * returns null when its field is unset.
     */
    public static class ShareImg implements Serializable {
        private String title;
        private String url;
        private String path;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getPath() {
            return path;
        }
    }
}
