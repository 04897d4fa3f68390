/*
 * A tree-list group node for one ErrorChapter that inflates view_result_item2, shows the chapter
 * title and builds its children from the chapter. Children are ThreeTreeItemParent groups for
 * sections or ThreeItem leaves for test items, both created through ItemFactory.
 */
package com.cybevel.cloudinstitute.data;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.treerecyclerview.base.BaseItem;
import com.cybevel.cloudinstitute.view.treerecyclerview.factory.ItemFactory;
import com.cybevel.cloudinstitute.view.treerecyclerview.view.TreeItemGroup;
import com.cybevel.cloudinstitute.view.treerecyclerview.wapper.ViewHolder;

import java.util.List;

public class TwoTreeItemParent extends TreeItemGroup<ErrorChapter> {
    @Override
    protected int initLayoutId() {
        return R.layout.view_result_item2;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder) {
        // Shows the chapter title in tv_two_txt; getData() must already hold an ErrorChapter here
        // or the call fails.
        holder.setText(R.id.tv_two_txt, getData().getTitle());
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {

    }

    @Override
    public boolean canExpandOrCollapse() {
        // Returning false reports that this group cannot be expanded or collapsed by the user.
        return false;
    }

    @Override
    protected List<? extends BaseItem> initChildsList(ErrorChapter data) {
        // Sections win over test items: a chapter with both gets only ThreeTreeItemParent
        // children, one with only test items gets ThreeItem leaves, and one with neither (null or
        // empty lists) gets a null child list.
        if (getData().getErrorSectionList() != null && getData().getErrorSectionList().size() > 0) {
            return ItemFactory.createItemList(data.getErrorSectionList(), ThreeTreeItemParent.class);
        } else if (getData().getErrorTestitemsList() != null && getData().getErrorTestitemsList().size() > 0) {
            return ItemFactory.createItemList(data.getErrorTestitemsList(), ThreeItem.class);
        }
        return null;
    }
}
