/*
 * An expandable tree node. setData builds its child rows from the data, and the expanded flag
 * decides whether TreeRecyclerAdapter lists those children after it. Changing the flag asks the
 * registered adapter to rebuild the visible rows.
 */
package com.cybevel.cloudinstitute.view.treerecyclerview.view;

import com.cybevel.cloudinstitute.view.treerecyclerview.base.BaseItem;
import com.cybevel.cloudinstitute.view.treerecyclerview.wapper.TreeRecyclerAdapter;

import java.util.List;

/**
 * 可展开的树节点：设置数据时由initChildsList生成子条目，展开时子条目显示在它下面
 */
public abstract class TreeItemGroup<D> extends TreeItem<D> {

    private boolean isExpand;
    private List<? extends BaseItem> childs;
    private TreeRecyclerAdapter adapter;

    @Override
    public void setData(D data) {
        super.setData(data);
        // Children are rebuilt on every setData call, which replaces any earlier children and
        // their expanded state.
        childs = initChildsList(data);
        if (childs != null) {
            for (BaseItem child : childs) {
                if (child instanceof TreeItem) {
                    ((TreeItem) child).setParentItem(this);
                }
            }
        }
    }

    protected abstract List<? extends BaseItem> initChildsList(D data);

    /**
     * 返回true时点击只交给条目自己处理（onClick），不展开或折叠；返回false时点击切换展开状态
     */
    public abstract boolean canExpandOrCollapse();

    public List<? extends BaseItem> getChilds() {
        return childs;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        // Returning on an unchanged value avoids a full list refresh when the state is already
        // correct.
        if (isExpand == expand) {
            return;
        }
        isExpand = expand;
        // The adapter is registered by TreeRecyclerAdapter while it builds the visible rows, so
        // before the first refresh only the flag changes.
        if (adapter != null) {
            adapter.refresh();
        }
    }

    /**
     * 展开本节点
     */
    public void onExpand() {
        setExpand(true);
    }

    /**
     * 显示本节点的适配器，展开状态变化后由它刷新列表
     */
    public void setAdapter(TreeRecyclerAdapter adapter) {
        this.adapter = adapter;
    }
}
