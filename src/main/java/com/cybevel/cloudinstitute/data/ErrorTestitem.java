/*
 * Pairs an error test item's number with its name, both read-only.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class ErrorTestitem implements Serializable {
    private int testitemsNum;
    private String name;

    public int getTestitemsNum() {
        return testitemsNum;
    }

    public String getName() {
        return name;
    }
}
