/*
 * One page of BookListDetails entries with the page size and the total row count.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.List;

public class BookListData implements Serializable {
    private List<BookListDetails> list;
    private int pageSize;
    /**
     * Held apart from list; nothing here keeps the two in step.
     */
    private int totalRow;

    public List<BookListDetails> getList() {
        return list;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalRow() {
        return totalRow;
    }
}
