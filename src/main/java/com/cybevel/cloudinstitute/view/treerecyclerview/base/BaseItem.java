/*
 * Base for one row of a RecyclerView list: it holds the row's data and supplies the layout id,
 * which the adapter uses both as the view type and as the layout to inflate. Subclasses bind the
 * inflated views, react when the row is attached or clicked, and may override the grid span.
 */
package com.cybevel.cloudinstitute.view.treerecyclerview.base;

import com.cybevel.cloudinstitute.view.treerecyclerview.wapper.ViewHolder;

/**
 * 树形列表的条目：持有数据，给出布局并绑定视图
 */
public abstract class BaseItem<D> {

    protected D data;

    public D getData() {
        return data;
    }

    public void setData(D data) {
        this.data = data;
    }

    /**
     * 布局id，同时作为列表的viewType
     */
    public int getLayoutId() {
        return initLayoutId();
    }

    protected abstract int initLayoutId();

    public abstract void onBindViewHolder(ViewHolder holder);

    public abstract void onViewAttachedToWindow(ViewHolder holder);

    /**
     * 在网格中占的列数：默认占满一行
     */
    public int getSpanSize(int spanCount) {
        // Returning the full span count makes the row fill a whole grid line; for example, with 3
        // columns it returns 3.
        return spanCount;
    }

    /**
     * 条目被点击
     */
    public void onClick() {

    }
}
