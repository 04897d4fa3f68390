/*
 * Response made of a code and an ArrayList of CategoryChildList, whose list can be replaced
 * through setCategoryList.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.ArrayList;

public class CategoryData implements Serializable {
    private ArrayList<CategoryChildList> categoryList;
    private int code;

    public ArrayList<CategoryChildList> getCategoryList() {
        return categoryList;
    }

    /**
     * Stores the passed reference as is, so later changes to that list show through this object.
     */
    public void setCategoryList(ArrayList<CategoryChildList> categoryList) {
        this.categoryList = categoryList;
    }

    public int getCode() {
        return code;
    }
}
