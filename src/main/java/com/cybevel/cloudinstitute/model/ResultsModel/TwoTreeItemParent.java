/*
 * Middle tier of the results tree, created by OneTreeItemParent for each chapter. It shows the
 * chapter title and, like the other tiers, cannot be expanded or collapsed.
 */
package com.cybevel.cloudinstitute.model.ResultsModel;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.ErrorChapter;
import com.cybevel.cloudinstitute.view.treerecyclerview.base.BaseItem;
import com.cybevel.cloudinstitute.view.treerecyclerview.factory.ItemFactory;
import com.cybevel.cloudinstitute.view.treerecyclerview.view.TreeItemGroup;
import com.cybevel.cloudinstitute.view.treerecyclerview.wapper.ViewHolder;

import java.util.List;

public class TwoTreeItemParent extends TreeItemGroup<ErrorChapter> {
    @Override
    public void onBindViewHolder(ViewHolder holder) {
        holder.setText(R.id.tv_two_txt, getData().getTitle());
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {

    }

    @Override
    protected List<? extends BaseItem> initChildsList(ErrorChapter data) {
        // Sections take priority. A chapter with 2 sections and 5 test items gets 2
        // ThreeTreeItemParent children and no item leaves at this level. Items become ThreeItem
        // leaves only when sections are null or empty, and with neither present null is returned.
        if (getData().getErrorSectionList() != null && getData().getErrorSectionList().size() > 0) {
            return ItemFactory.createItemList(data.getErrorSectionList(), ThreeTreeItemParent.class);
        } else if (getData().getErrorTestitemsList() != null && getData().getErrorTestitemsList().size() > 0) {
            return ItemFactory.createItemList(data.getErrorTestitemsList(), ThreeItem.class);
        }
        return null;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.view_result_item2;
    }

    @Override
    public boolean canExpandOrCollapse() {
        return false;
    }
}
