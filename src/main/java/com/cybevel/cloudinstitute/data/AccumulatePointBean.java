/*
 * Holds one app entry: a name, a category, a download link and an icon resource id, all set only
 * by the constructor.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class AccumulatePointBean implements Serializable {
    private String app_name;
    private String category_name;
    private String download_url;
    /**
     * Local drawable resource id rather than text, unlike the other three fields.
     */
    private int icon_resId;

    public AccumulatePointBean(String app_name, String category_name, String download_url, int icon_resId) {
        this.app_name = app_name;
        this.category_name = category_name;
        this.download_url = download_url;
        this.icon_resId = icon_resId;
    }

    public String getApp_name() {
        return app_name;
    }

    public String getCategory_name() {
        return category_name;
    }

    public int getIcon_resId() {
        return icon_resId;
    }
}
