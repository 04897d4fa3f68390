/*
 * Top tier of a three-level results tree: each instance binds one ErrorCategory, shows its name
 * after a fixed label, and builds one TwoTreeItemParent child for each entry in the category's
 * error chapter list. It reports that it cannot be expanded or collapsed.
 */
package com.cybevel.cloudinstitute.model.ResultsModel;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.ErrorCategory;
import com.cybevel.cloudinstitute.view.treerecyclerview.base.BaseItem;
import com.cybevel.cloudinstitute.view.treerecyclerview.factory.ItemFactory;
import com.cybevel.cloudinstitute.view.treerecyclerview.view.TreeItemGroup;
import com.cybevel.cloudinstitute.view.treerecyclerview.wapper.ViewHolder;

import java.util.List;

public class OneTreeItemParent extends TreeItemGroup<ErrorCategory> {
    @Override
    public void onBindViewHolder(ViewHolder holder) {
        holder.setText(R.id.tv_tag_txt,"科目:"+getData().getName());
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {

    }

    @Override
    protected List<? extends BaseItem> initChildsList(ErrorCategory data) {
        // Chapters are wrapped through createTreeItemList with this group passed as parent. The
        // lower tiers use createItemList, which takes no parent.
        return ItemFactory.createTreeItemList(data.getErrorChapterList(),TwoTreeItemParent.class,this);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.view_result_item1;
    }

    @Override
    public boolean canExpandOrCollapse() {
        return false;
    }
}
