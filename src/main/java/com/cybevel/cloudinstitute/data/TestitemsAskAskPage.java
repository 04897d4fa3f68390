/*
 * One page of AskPage items with its pageSize, totalRow and a lastPage flag that a loader can
 * check before asking for more.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.List;

public class TestitemsAskAskPage implements Serializable {
    private List<AskPage> list;
    private int pageSize;
    private int totalRow;
    private boolean lastPage;

    public List<AskPage> getList() {
        return list;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalRow() {
        return totalRow;
    }

    public boolean isLastPage() {
        return lastPage;
    }
}
