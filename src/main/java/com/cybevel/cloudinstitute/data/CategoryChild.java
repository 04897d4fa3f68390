/*
 * One category node with its id, name and type, the parent's id, name and multiple-choice flag, an
 * app key, a selection marker and its own child categories. Name, type and selected can be
 * changed; every other field is read-only.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.List;

public class CategoryChild implements Serializable {
    private int id;
    private String name;
    private int type;
    private int parent_id;
    private String parentName;
    /**
     * The parent's multiple-choice setting, held as an int on the child itself.
     */
    private int parentIsMultipleChoice;
    private String app_key;
    // 1 when the user has picked this category
    private int selected;
    private List<Category> childList;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getParent_id() {
        return parent_id;
    }

    public String getParentName() {
        return parentName;
    }

    public int getParentIsMultipleChoice() {
        return parentIsMultipleChoice;
    }

    public String getApp_key() {
        return app_key;
    }

    /**
     * Despite the is-prefix it returns an int, so test it against a number rather than as a
     * boolean.
     */
    public int isSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public List<Category> getChildList() {
        return childList;
    }
}
