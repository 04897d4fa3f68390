/*
 * Wraps one ArrayList of AskContentData entries; getList returns null if the list was never
 * filled.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.ArrayList;

public class AskPageData implements Serializable {
    private ArrayList<AskContentData> list;

    public ArrayList<AskContentData> getList() {
        return list;
    }
}
