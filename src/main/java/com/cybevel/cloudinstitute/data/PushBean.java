/*
 * Holds the fields of one push message, each as a String with a getter only.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class PushBean implements Serializable {
    // push extras arrive as strings
    private String type;
    private String key_id;
    private String isDynamic;
    private String isMessage;
    private String title;
    private String url;

    public String getType() {
        return type;
    }

    public String getKey_id() {
        return key_id;
    }

    public String getIsDynamic() {
        return isDynamic;
    }

    /**
     * Named like a boolean check, but returns the raw String held in isMessage, so callers compare
     * or parse it themselves.
     */
    public String isMessage() {
        return isMessage;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
