/*
 * Wraps a list of PageTest entries; getList hands back the stored list itself.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.List;

public class PageTestpaper implements Serializable {
    private List<PageTest> list;

    public List<PageTest> getList() {
        return list;
    }
}
