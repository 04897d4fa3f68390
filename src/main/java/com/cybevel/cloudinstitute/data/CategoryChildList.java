/*
 * Top-level category with id, name, icon, app key, an int multiple-choice flag and its
 * CategoryChild list; id and name are mutable.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.List;

public class CategoryChildList implements Serializable {
    private int id;
    private String name;
    private String icon;
    private String app_key;
    /**
     * Each CategoryChild exposes the same kind of setting as parentIsMultipleChoice; the two are
     * separate fields, and nothing here keeps them in step.
     */
    private int is_multiple_choice;
    private List<CategoryChild> childList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public String getApp_key() {
        return app_key;
    }

    public int getIs_multiple_choice() {
        return is_multiple_choice;
    }

    public List<CategoryChild> getChildList() {
        return childList;
    }
}
