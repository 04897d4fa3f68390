/*
 * Pairs a result code and a new-version flag with one page of courses, exposed through plain
 * accessors.
 */
package com.cybevel.cloudinstitute.data;

public class VideoIndexData {
    private CoursePage coursePage;
    private int code;
    /**
     * Kept as a raw int; no meaning is assigned to its values here.
     */
    private int isNewVersion;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getIsNewVersion() {
        return isNewVersion;
    }

    public void setIsNewVersion(int isNewVersion) {
        this.isNewVersion = isNewVersion;
    }

    public CoursePage getCoursePage() {
        return coursePage;
    }

    public void setCoursePage(CoursePage coursePage) {
        this.coursePage = coursePage;
    }

}
