/*
 * Carries a category change code, which can only be set through the setter and reads 0 until then.
 */
package com.cybevel.cloudinstitute.event;

public class ExamOverYearsRefreshEvent {

    private int categoryChangeCode;

    public int getCategoryChangeCode() {
        return categoryChangeCode;
    }

    public void setCategoryChangeCode(int categoryChangeCode) {
        this.categoryChangeCode = categoryChangeCode;
    }
}
