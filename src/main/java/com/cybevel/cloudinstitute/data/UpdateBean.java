/*
 * Holds a version check response: an int code, an int versionCode beside a String versionNum, a
 * list of note lines, a download path and an int flag isShowQQLogin. All fields are read-only.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.List;

public class UpdateBean implements Serializable {
    private int code;
    private int versionCode;
    private String versionNum;
    private List<String> versionNotes;
    private String downloadPath;
    private int isShowQQLogin;

    public int getCode() {
        return code;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionNum() {
        return versionNum;
    }

    public List<String> getVersionNotes() {
        return versionNotes;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    public int getIsShowQQLogin() {
        return isShowQQLogin;
    }
}
