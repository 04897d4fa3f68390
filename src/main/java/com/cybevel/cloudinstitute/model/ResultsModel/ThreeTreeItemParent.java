/*
 * Bottom group tier of the results tree: one ErrorChapter, used as a section, is shown as its
 * chapter number and title joined by an enumeration comma. It gets one ThreeItem leaf for each of
 * its error test items.
 */
package com.cybevel.cloudinstitute.model.ResultsModel;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.ErrorChapter;
import com.cybevel.cloudinstitute.view.treerecyclerview.base.BaseItem;
import com.cybevel.cloudinstitute.view.treerecyclerview.factory.ItemFactory;
import com.cybevel.cloudinstitute.view.treerecyclerview.view.TreeItemGroup;
import com.cybevel.cloudinstitute.view.treerecyclerview.wapper.ViewHolder;

import java.util.List;

public class ThreeTreeItemParent extends TreeItemGroup<ErrorChapter> {
    @Override
    protected List<? extends BaseItem> initChildsList(ErrorChapter data) {
        // When the test item list is null or empty, this returns null rather than an empty list,
        // so the caller must accept a null child list.
        if (getData().getErrorTestitemsList() != null && getData().getErrorTestitemsList().size() > 0) {
            return ItemFactory.createItemList(data.getErrorTestitemsList(), ThreeItem.class);
        }
        return null;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.view_result_item3;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder) {
        holder.setText(R.id.tv_one_txt,getData().getChapterNum()+"、"+getData().getTitle());
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {

    }

    @Override
    public boolean canExpandOrCollapse() {
        return false;
    }
}
