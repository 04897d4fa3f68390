/*
 * Describes one course entry: its id, title, cover image, integral value and buy status. Only the
 * buy status can be changed after the object is filled.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class CoursePageList implements Serializable {
    private int course_id;
    private String courseTitle;
    private String courseImage;
    private int integral;
    private int buyStatus;

    public int getCourse_id() {
        return course_id;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public String getCourseImage() {
        return courseImage;
    }

    public int getIntegral() {
        return integral;
    }

    public int getBuyStatus() {
        return buyStatus;
    }

    /**
     * The only setter in the class, so a caller can change the buy status locally without
     * reloading the entry.
     */
    public void setBuyStatus(int buyStatus) {
        this.buyStatus = buyStatus;
    }
}
