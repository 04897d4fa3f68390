/*
 * Builds the top level of the exam tree: each row shows a category's parent name, its name and its
 * chapter count, and its children come from the category's book packages, its chapters or both.
 * When both exist, the chapters are copied into the package list as extra BookPackageList entries,
 * so every child becomes an ExamTreeSecondItemParent. With chapters only, the children are plain
 * ExamSecondItem leaves. The expand state sets the divider line and the arrow icon each time the
 * row is bound.
 */
package com.cybevel.cloudinstitute.model.ExamModel;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.BookPackageList;
import com.cybevel.cloudinstitute.data.CategoryListData;
import com.cybevel.cloudinstitute.data.Chapter;
import com.cybevel.cloudinstitute.view.treerecyclerview.base.BaseItem;
import com.cybevel.cloudinstitute.view.treerecyclerview.factory.ItemFactory;
import com.cybevel.cloudinstitute.view.treerecyclerview.view.TreeItemGroup;
import com.cybevel.cloudinstitute.view.treerecyclerview.wapper.ViewHolder;

import java.util.List;

public class ExamTreeItemParent extends TreeItemGroup<CategoryListData>{
    @Override
    public void onBindViewHolder(ViewHolder holder) {
        holder.setText(R.id.parentName, getData().getParentName()+ " > "+getData().getName());
        holder.setText(R.id.group_count, getData().getCountChapter()+"章节");
        // Expanded rows show the bottom line and the highlighted arrow, while collapsed rows hide
        // the line and use the normal arrow.
        if (isExpand()) {
            holder.setVisible(R.id.tvBottomLine, true);
            holder.setBackgroundRes(R.id.iv_switch, R.drawable.icon_pull_hig);
        } else {
            holder.setVisible(R.id.tvBottomLine, false);
            holder.setBackgroundRes(R.id.iv_switch, R.drawable.icon_pull_nor);
        }
    }

    @Override
    protected List<? extends BaseItem> initChildsList(CategoryListData data) {
        // Packages take priority over chapters. With 2 packages and 3 chapters, the package list
        // ends up holding 5 entries, the 2 packages followed by the 3 chapters in order, and all
        // of them are shown as second-level items.
        if (data.getRlBookPackageList() != null && data.getRlBookPackageList().size() > 0) {
            if (data.getChapterList() != null && data.getChapterList().size() > 0) {
                setBookPackage();
            }
            return ItemFactory.createTreeItemList(data.getRlBookPackageList(), ExamTreeSecondItemParent.class, this);
        } else if (data.getChapterList() != null && data.getChapterList().size() > 0) {
            return ItemFactory.createTreeItemList(data.getChapterList(), ExamSecondItem.class, this);
        } else {
            // A category with neither list gets no child list.
            return null;
        }
    }

    /**
     * Appends to the category's own package list, so the data object is changed in place. Each
     * copied entry carries only the id, title and count and sets no chapter list, which makes
     * ExamTreeSecondItemParent pick its leaf layout for it.
     */
    private void setBookPackage() {
        for (int i = 0; i < data.getChapterList().size(); i++) {
            BookPackageList bookPackageList = new BookPackageList();
            Chapter chapter = data.getChapterList().get(i);
            bookPackageList.setId(chapter.getId());
            bookPackageList.setTitle(chapter.getTitle());
            bookPackageList.setCountCollect(chapter.getCountCollect());
            data.getRlBookPackageList().add(bookPackageList);
        }
    }

    @Override
    protected int initLayoutId() {
        return R.layout.item_group_layout;
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {

    }

    /**
     * Returns false, so a tap on this row expands or collapses it.
     */
    @Override
    public boolean canExpandOrCollapse() {
        return false;
    }

}
