/*
 * Shows a tree as a flat list. mDatas holds the top-level rows, and refresh rebuilds mShowDatas by
 * walking them depth-first, adding each group's children right after it when the group is
 * expanded. getItem and getItemCount are overridden to read mShowDatas, so every position the base
 * class uses refers to the flattened list. setType should be called before setDatas, because
 * setDatas applies the initial expansion for that type.
 */
package com.cybevel.cloudinstitute.view.treerecyclerview.wapper;

import com.cybevel.cloudinstitute.view.treerecyclerview.base.BaseItem;
import com.cybevel.cloudinstitute.view.treerecyclerview.view.TreeItemGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 树形列表适配器：setDatas给出第一层条目，显示的是它们和所有已展开节点的子条目；
 * 点击节点展开或折叠，点击其他条目回调OnItemClickLitener
 */
public class TreeRecyclerAdapter<T extends BaseItem> extends BaseRecyclerAdapter<T> {

    private TreeRecyclerViewType type;
    /**
     * The visible rows in display order. For example, top-level rows A (an expanded group with
     * children a1 and a2) and B give [A, a1, a2, B].
     */
    private List<BaseItem> mShowDatas = new ArrayList<>();

    public void setType(TreeRecyclerViewType type) {
        this.type = type;
    }

    @Override
    public void setDatas(List<T> datas) {
        // Assigns mDatas directly rather than calling the base setDatas, so the single notify
        // comes from refresh after expansion is set.
        mDatas = datas;
        if (type == TreeRecyclerViewType.SHOW_ALL) {
            expandAll(datas);
        } else if (type == TreeRecyclerViewType.EXPAND_SHOW_FIRST && datas != null && !datas.isEmpty()
                && datas.get(0) instanceof TreeItemGroup) {
            ((TreeItemGroup) datas.get(0)).setExpand(true);
        }
        refresh();
    }

    private void expandAll(List<? extends BaseItem> items) {
        if (items == null) {
            return;
        }
        for (BaseItem item : items) {
            if (item instanceof TreeItemGroup) {
                ((TreeItemGroup) item).setExpand(true);
                // Recursion expands every nested group, because each group's children are visited
                // after the group itself.
                expandAll(((TreeItemGroup) item).getChilds());
            }
        }
    }

    /**
     * 按当前展开状态重新生成显示的条目并刷新列表
     */
    public void refresh() {
        // Clearing first and rebuilding from mDatas makes the visible rows always match the
        // current expansion flags.
        mShowDatas.clear();
        addShowItems(mDatas);
        notifyDataSetChanged();
    }

    private void addShowItems(List<? extends BaseItem> items) {
        if (items == null) {
            return;
        }
        for (BaseItem item : items) {
            mShowDatas.add(item);
            if (item instanceof TreeItemGroup) {
                TreeItemGroup group = (TreeItemGroup) item;
                // Registering the adapter here lets the group refresh the list when its expanded
                // state later changes.
                group.setAdapter(this);
                if (group.isExpand()) {
                    addShowItems(group.getChilds());
                }
            }
        }
    }

    @Override
    public BaseItem getItem(int position) {
        return mShowDatas.get(position);
    }

    @Override
    public int getItemCount() {
        return mShowDatas.size();
    }

    @Override
    protected void onItemClick(ViewHolder holder, BaseItem item, int position) {
        if (item instanceof TreeItemGroup) {
            TreeItemGroup group = (TreeItemGroup) item;
            group.onClick();
            // A group toggles only if the type is not SHOW_ALL and canExpandOrCollapse returns
            // false; groups never reach the click listener.
            if (type != TreeRecyclerViewType.SHOW_ALL && !group.canExpandOrCollapse()) {
                group.setExpand(!group.isExpand());
            }
        } else {
            // Rows that are not groups use the base behaviour: item onClick, then the listener.
            super.onItemClick(holder, item, position);
        }
    }
}
