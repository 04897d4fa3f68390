/*
 * Serializable response holder pairing an integer code with a nested DataBean of three strings: an
 * access key id, its secret and a security token. Both classes declare only getters, with no
 * setters or constructors, so outside code can read these values but not assign them.
 */
package com.cybevel.cloudinstitute.data.examination;

import java.io.Serializable;

public class VidStsData implements Serializable {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Static nested, so a DataBean can exist without an enclosing VidStsData instance.
     */
    public static class DataBean implements Serializable {
        private String accessKeyId;
        private String accessKeySecret;
        private String securityToken;

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public String getAccessKeySecret() {
            return accessKeySecret;
        }

        public String getSecurityToken() {
            return securityToken;
        }
    }
}
