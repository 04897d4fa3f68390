package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A result code with an ArrayList of MyMemberShipItemData entries under data. The list is null
 * until it is filled.
 */
public class MissionListData implements Serializable {
    private int code;
    private ArrayList<MyMemberShipItemData> data;

    public int getCode() {
        return code;
    }

    public ArrayList<MyMemberShipItemData> getData() {
        return data;
    }
}
