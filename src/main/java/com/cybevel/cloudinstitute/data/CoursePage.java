/*
 * Holds a single list of CoursePageList entries, returned as stored.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.List;

public class CoursePage implements Serializable {
    private List<CoursePageList> list;

    public List<CoursePageList> getList() {
        return list;
    }
}
