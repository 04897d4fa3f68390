/*
 * Builds adapter rows from a data list by creating one item per data element through reflection
 * and calling setData on each. The tree variant also links every created item to a given parent
 * group.
 */
package com.cybevel.cloudinstitute.view.treerecyclerview.factory;

import com.cybevel.cloudinstitute.view.treerecyclerview.base.BaseItem;
import com.cybevel.cloudinstitute.view.treerecyclerview.view.TreeItem;
import com.cybevel.cloudinstitute.view.treerecyclerview.view.TreeItemGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 由数据列表创建条目：每个数据一个itemClass实例
 */
public class ItemFactory {

    @SuppressWarnings("unchecked")
    public static <D, T extends BaseItem> List<T> createItemList(List<D> list, Class<? extends T> itemClass) {
        List<T> items = new ArrayList<>();
        // A null list gives an empty, modifiable list, so callers can add to the result without a
        // null check.
        if (list == null) {
            return items;
        }
        for (D data : list) {
            try {
                // newInstance needs an accessible no-argument constructor; if it fails, the
                // checked exception is rethrown as a RuntimeException and the whole list fails.
                T item = itemClass.newInstance();
                item.setData(data);
                items.add(item);
            } catch (InstantiationException | IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return items;
    }

    /**
     * 创建子条目并指定父节点
     */
    public static <D, T extends TreeItem> List<T> createTreeItemList(List<D> list, Class<? extends T> itemClass, TreeItemGroup parent) {
        // Data is set before the parent is assigned, so a group's setData runs while its own
        // parent is still unset.
        List<T> items = createItemList(list, itemClass);
        for (T item : items) {
            item.setParentItem(parent);
        }
        return items;
    }
}
