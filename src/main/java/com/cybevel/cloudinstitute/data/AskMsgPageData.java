/*
 * One page of AskCommentData entries with its page size, total row count and a last-page flag.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.List;

public class AskMsgPageData implements Serializable {
    private List<AskCommentData> list;
    private int pageSize;
    private int totalRow;
    private boolean lastPage;

    public List<AskCommentData> getList() {
        return list;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalRow() {
        return totalRow;
    }

    /**
     * Held apart from totalRow; nothing here derives one from the other.
     */
    public boolean isLastPage() {
        return lastPage;
    }
}
