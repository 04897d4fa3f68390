package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Holds one page of InformationData items together with the page size, total row count and total
 * page count.
 */
public class InformationListData implements Serializable {
    private ArrayList<InformationData> list;
    private int pageSize;
    /**
     * totalRow and totalPage are separate ints. Nothing here derives one from the other or from
     * the list size.
     */
    private int totalRow;
    private int totalPage;

    public ArrayList<InformationData> getList() {
        return list;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalRow() {
        return totalRow;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
