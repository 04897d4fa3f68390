package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.List;

/**
 * A page of PackagePageList entries. The list is null until it is set.
 */
public class PackagePageBean implements Serializable {
    private List<PackagePageList> list;

    public List<PackagePageList> getList() {
        return list;
    }
}
