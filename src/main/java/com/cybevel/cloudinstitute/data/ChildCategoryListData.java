/*
 * Response listing child categories: a code, int flags for an existing selection and for multiple
 * choice, and the ListBean rows.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.List;

public class ChildCategoryListData implements Serializable {
    private int code;
    /**
     * hasSelected and isMultipleChoice are int flags that stay 0 unless filled.
     */
    private int hasSelected;
    private int isMultipleChoice;
    private List<ListBean> childCategoryList;

    public int getCode() {
        return code;
    }

    public int getHasSelected() {
        return hasSelected;
    }

    public int getIsMultipleChoice() {
        return isMultipleChoice;
    }

    public List<ListBean> getChildCategoryList() {
        return childCategoryList;
    }

    /**
     * Nested type, separate from any other class named ListBean; each row has an id, a name and an
     * int isUsuallyCategory flag.
     */
    public static class ListBean implements Serializable {
        private int id;
        private String name;
        private int isUsuallyCategory;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getIsUsuallyCategory() {
            return isUsuallyCategory;
        }
    }
}
