/*
 * Wraps a list of CommentData with a page size and a total row count. The values are read-only and
 * are held exactly as they were filled in.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.List;

public class CommentListData implements Serializable {
    private List<CommentData> list;
    private int pageSize;
    private int totalRow;

    /**
     * Returns the stored list itself, not a copy, and returns null if the field was never filled.
     */
    public List<CommentData> getList() {
        return list;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalRow() {
        return totalRow;
    }
}
