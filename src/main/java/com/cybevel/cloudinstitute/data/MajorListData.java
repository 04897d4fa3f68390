package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A result code with an ArrayList of SearchBaseEntity majors. The list stays null until it is
 * filled.
 */
public class MajorListData implements Serializable {
    private int code;
    private ArrayList<SearchBaseEntity> majors;

    public int getCode() {
        return code;
    }

    public ArrayList<SearchBaseEntity> getMajors() {
        return majors;
    }
}
