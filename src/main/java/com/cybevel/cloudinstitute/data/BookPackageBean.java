/*
 * Holds a package id and title, a flag for showing the module test, and the list of
 * PackagePageList entries.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.List;

public class BookPackageBean implements Serializable {
    private int id;
    private String title;
    /**
     * A real boolean, unlike the int flags used by most other classes in this package.
     */
    private boolean showModuleTest;
    private List<PackagePageList> packageList;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isShowModuleTest() {
        return showModuleTest;
    }

    public List<PackagePageList> getPackageList() {
        return packageList;
    }
}
