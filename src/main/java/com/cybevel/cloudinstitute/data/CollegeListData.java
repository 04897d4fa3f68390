/*
 * Response made of a code and an ArrayList of college rows.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.ArrayList;

public class CollegeListData implements Serializable {
    private int code;
    private ArrayList<CollegesBean> colleges;

    public int getCode() {
        return code;
    }

    public ArrayList<CollegesBean> getColleges() {
        return colleges;
    }

    /**
     * Adds nothing to SearchBaseEntity; it only gives college rows a type of their own.
     */
    public static class CollegesBean extends SearchBaseEntity {
    }
}
