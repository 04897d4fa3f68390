/*
 * A row that can sit under an expandable group; it keeps a reference to that group, which
 * ItemFactory or the group's own setData assigns.
 */
package com.cybevel.cloudinstitute.view.treerecyclerview.view;

import com.cybevel.cloudinstitute.view.treerecyclerview.base.BaseItem;

/**
 * 树中的条目，知道自己的父节点
 */
public abstract class TreeItem<D> extends BaseItem<D> {

    /**
     * Stays null for top-level rows and for rows created without a parent.
     */
    private TreeItemGroup parentItem;

    public TreeItemGroup getParentItem() {
        return parentItem;
    }

    public void setParentItem(TreeItemGroup parentItem) {
        this.parentItem = parentItem;
    }
}
