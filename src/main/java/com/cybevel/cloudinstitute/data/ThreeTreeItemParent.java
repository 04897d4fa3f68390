/*
 * Group row of the error tree for one ErrorChapter, using the same layout as its children. It
 * shows the chapter as number and title, and builds one ThreeItem child per error test item
 * through ItemFactory. It reports that it cannot expand or collapse.
 */
package com.cybevel.cloudinstitute.data;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.treerecyclerview.base.BaseItem;
import com.cybevel.cloudinstitute.view.treerecyclerview.factory.ItemFactory;
import com.cybevel.cloudinstitute.view.treerecyclerview.view.TreeItemGroup;
import com.cybevel.cloudinstitute.view.treerecyclerview.wapper.ViewHolder;

import java.util.List;

public class ThreeTreeItemParent extends TreeItemGroup<ErrorChapter> {
    @Override
    protected int initLayoutId() {
        return R.layout.view_result_item3;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder) {
        // Uses the same "、" format as ThreeItem, so chapter 2 titled Bar shows as "2、Bar".
        holder.setText(R.id.tv_one_txt, getData().getChapterNum() + "、" + getData().getTitle());
    }

    @Override
    protected List<? extends BaseItem> initChildsList(ErrorChapter errorChapter) {
        // A null or empty test item list yields null rather than an empty list, so this group then
        // has no children.
        if (getData().getErrorTestitemsList() != null
                && getData().getErrorTestitemsList().size() > 0) {
            return ItemFactory.createItemList(errorChapter.getErrorTestitemsList(), ThreeItem.class);
        } else {
            return null;
        }
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {

    }

    @Override
    public boolean canExpandOrCollapse() {
        return false;
    }
}
