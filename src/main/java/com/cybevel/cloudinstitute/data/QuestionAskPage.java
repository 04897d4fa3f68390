/*
 * One page of AskPage items together with totalRow, the overall row count that a pager can compare
 * with the list size.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.List;

public class QuestionAskPage implements Serializable {
    private List<AskPage> list;
    private int totalRow;

    public List<AskPage> getList() {
        return list;
    }

    public int getTotalRow() {
        return totalRow;
    }
}
