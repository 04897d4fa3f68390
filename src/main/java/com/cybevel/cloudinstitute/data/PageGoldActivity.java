/*
 * Wraps a list of PageGold entries; getList returns null when no list was set.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.List;

public class PageGoldActivity implements Serializable {
    private List<PageGold> list;

    public List<PageGold> getList() {
        return list;
    }
}
