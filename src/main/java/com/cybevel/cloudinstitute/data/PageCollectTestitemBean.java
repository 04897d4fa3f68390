/*
 * Holds one page of PageCollectTestitem rows with its pageSize and totalRow; no method here writes
 * a field, so each keeps its default (null or 0) unless deserialization or reflection fills it.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.List;

public class PageCollectTestitemBean implements Serializable {
    private List<PageCollectTestitem> list;
    private int pageSize;
    private int totalRow;

    public List<PageCollectTestitem> getList() {
        return list;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalRow() {
        return totalRow;
    }
}
