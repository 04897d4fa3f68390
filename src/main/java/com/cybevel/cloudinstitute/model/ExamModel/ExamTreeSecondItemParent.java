/*
 * Shows a book package in the exam tree. With a chapter list, it is an expandable group whose
 * children are ExamSecondItem rows; without one, it is a single row using the child layout. The
 * layout choice, the binding and the child creation all branch on the same null check of the
 * chapter list. Every tap on a group or a leaf runs the base click handling first and then posts
 * an ErrorExamEvent with the package's id and title on the default EventBus.
 */
package com.cybevel.cloudinstitute.model.ExamModel;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.BookPackageList;
import com.cybevel.cloudinstitute.event.ErrorExamEvent;
import com.cybevel.cloudinstitute.view.treerecyclerview.base.BaseItem;
import com.cybevel.cloudinstitute.view.treerecyclerview.factory.ItemFactory;
import com.cybevel.cloudinstitute.view.treerecyclerview.view.TreeItemGroup;
import com.cybevel.cloudinstitute.view.treerecyclerview.wapper.ViewHolder;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ExamTreeSecondItemParent extends TreeItemGroup<BookPackageList> {
    @Override
    protected int initLayoutId() {
        return data.getChapterList() != null ? R.layout.item_secondgroup_layout : R.layout.item_child_layout;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder) {

        if (data.getChapterList() != null) {
            holder.setText(R.id.parentTitle, getData().getTitle());
            // The bottom line stays visible in both states; only the arrow icon changes with
            // expansion.
            if (isExpand()) {
                holder.setVisible(R.id.tvBottomLine, true);
                holder.setBackgroundRes(R.id.iv_switch, R.drawable.icon_pull2_hig);
            } else {
                holder.setVisible(R.id.tvBottomLine, true);
                holder.setBackgroundRes(R.id.iv_switch, R.drawable.icon_pull2_nor);
            }
        } else {
            holder.setText(R.id.child_name, getData().getTitle());
        }
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {

    }

    @Override
    public boolean canExpandOrCollapse() {
        return false;
    }

    @Override
    public void onClick() {
        super.onClick();
        EventBus.getDefault().post(new ErrorExamEvent(data.getId(),data.getTitle()));
    }

    @Override
    protected List<? extends BaseItem> initChildsList(BookPackageList data) {
        return data.getChapterList() != null ? ItemFactory.createTreeItemList(data.getChapterList(), ExamSecondItem.class, this) : null;
    }

}
