/*
 * A top-level tree row for one ErrorCategory. Its children are TwoTreeItemParent items that
 * ItemFactory builds from the category's chapter list. The row shows the name after a fixed label
 * and reports that it cannot expand or collapse.
 */
package com.cybevel.cloudinstitute.data;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.treerecyclerview.base.BaseItem;
import com.cybevel.cloudinstitute.view.treerecyclerview.factory.ItemFactory;
import com.cybevel.cloudinstitute.view.treerecyclerview.view.TreeItemGroup;
import com.cybevel.cloudinstitute.view.treerecyclerview.wapper.ViewHolder;

import java.util.List;

/**
 * 作用是展示一个科目
 */
public class OneTreeItemParent extends TreeItemGroup<ErrorCategory> {
    /**
     * Passes this group as the parent of every child; data must not be null, since
     * getErrorChapterList is called on it directly.
     */
    @Override
    protected List<? extends BaseItem> initChildsList(ErrorCategory data) {
        return ItemFactory.createTreeItemList(data.getErrorChapterList(),
                TwoTreeItemParent.class, this);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.view_result_item1;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder) {
        // A null name is appended as the text null.
        holder.setText(R.id.tv_tag_txt, "科目:" + getData().getName());
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {

    }

    @Override
    public boolean canExpandOrCollapse() {
        return false;
    }
}
