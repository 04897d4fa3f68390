/*
 * Pairs a TestItems object with an int rightIf value, both read and written through plain
 * accessors.
 */
package com.cybevel.cloudinstitute.data;

public class TestItemData {
    private int rightIf;
    private TestItems testitems;

    public int getRightIf() {
        return rightIf;
    }

    public void setRightIf(int rightIf) {
        this.rightIf = rightIf;
    }

    public TestItems getTestitems() {
        return testitems;
    }

    public void setTestitems(TestItems testitems) {
        this.testitems = testitems;
    }
}
