/*
 * Builds the top group of the favorites tree from a CategoryListData, titled "parent > name", with
 * an arrow and a bottom line that follow the expand state. When the data has book packages, the
 * children are ExamTreeSecondItemParent nodes. Any chapters are first copied into that same
 * package list, so they appear alongside the packages. With no packages, chapters become
 * ExamSecondItem leaves, and with neither the group has no children.
 */
package com.cybevel.cloudinstitute.model.FavoritePointModel;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.BookPackageList;
import com.cybevel.cloudinstitute.data.CategoryListData;
import com.cybevel.cloudinstitute.data.Chapter;
import com.cybevel.cloudinstitute.view.treerecyclerview.base.BaseItem;
import com.cybevel.cloudinstitute.view.treerecyclerview.factory.ItemFactory;
import com.cybevel.cloudinstitute.view.treerecyclerview.view.TreeItemGroup;
import com.cybevel.cloudinstitute.view.treerecyclerview.wapper.ViewHolder;

import java.util.List;

public class ExamTreeItemParent extends TreeItemGroup<CategoryListData> {
    @Override
    protected int initLayoutId() {
        return R.layout.item_group_layout;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder) {
        holder.setText(R.id.parentName, getData().getParentName() + " > " + getData().getName());
        // When expanded, the bottom line and the highlighted arrow show; when collapsed, the line
        // is hidden.
        if (isExpand()) {
            holder.setVisible(R.id.tvBottomLine, true);
            holder.setBackgroundRes(R.id.iv_switch, R.drawable.icon_pull_hig);
        } else {
            holder.setVisible(R.id.tvBottomLine, false);
            holder.setBackgroundRes(R.id.iv_switch, R.drawable.icon_pull_nor);
        }
    }

    @Override
    protected List<? extends BaseItem> initChildsList(CategoryListData categoryListData) {
        if (categoryListData.getRlBookPackageList() != null && categoryListData.getRlBookPackageList().size() > 0) {
            if (categoryListData.getChapterList() != null && categoryListData.getChapterList().size() > 0) {
                setBookPackage();
            }
            // Each child node is created with this group as its parent.
            return ItemFactory.createTreeItemList(categoryListData.getRlBookPackageList(), ExamTreeSecondItemParent.class, this);
        } else if (categoryListData.getChapterList() != null && categoryListData.getChapterList().size() > 0) {
            return ItemFactory.createTreeItemList(categoryListData.getChapterList(), ExamSecondItem.class, this);
        } else {
            // A missing list and an empty one are treated alike: the group gets null for its
            // children.
            return null;
        }
    }

    @Override
    public boolean canExpandOrCollapse() {
        // Returning false lets a tap on this group expand or collapse it.
        return false;
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {

    }

    /**
     * 把一级条目chapterList转为rlbookpackageList
     */
    private void setBookPackage() {
        // Each chapter becomes a BookPackageList carrying only its id, title and collected count,
        // with no chapter list set. It is appended to the data's own package list.
        for (int i = 0; i < data.getChapterList().size(); i++) {
            BookPackageList bookPackageList = new BookPackageList();
            Chapter chapter = data.getChapterList().get(i);
            bookPackageList.setId(chapter.getId());
            bookPackageList.setTitle(chapter.getTitle());
            bookPackageList.setCountCollect(chapter.getCountCollect());
            data.getRlBookPackageList().add(bookPackageList);
        }
    }

}
