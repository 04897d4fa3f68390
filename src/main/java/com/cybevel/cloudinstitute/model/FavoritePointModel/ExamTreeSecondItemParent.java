/*
 * Binds a second-level node of the favorites tree from a BookPackageList; whether its chapter list
 * is null decides which of two kinds it is. With a chapter list, it is an expandable group using
 * the second-group layout, with ExamSecondItem children. Without one, it uses the leaf layout and
 * shows its title and collected count. A tap on such a leaf posts a FavoritePointEvent with its id
 * and title on the default EventBus.
 */
package com.cybevel.cloudinstitute.model.FavoritePointModel;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.BookPackageList;
import com.cybevel.cloudinstitute.event.FavoritePointEvent;
import com.cybevel.cloudinstitute.view.treerecyclerview.base.BaseItem;
import com.cybevel.cloudinstitute.view.treerecyclerview.factory.ItemFactory;
import com.cybevel.cloudinstitute.view.treerecyclerview.view.TreeItemGroup;
import com.cybevel.cloudinstitute.view.treerecyclerview.wapper.ViewHolder;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ExamTreeSecondItemParent extends TreeItemGroup<BookPackageList> {
    @Override
    protected int initLayoutId() {
        // Layout choice and bind branch on the same null check, so the view ids each bind branch
        // sets exist in the layout picked here.
        if (data.getChapterList() != null) {
            return R.layout.item_secondgroup_layout;
        } else {
            return R.layout.item_child_layout;
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder) {
        if (data.getChapterList() != null) {
            holder.setText(R.id.parentTitle, getData().getTitle());
            // Both lines show in either state; only the arrow icon changes with expansion.
            if (isExpand()) {
                holder.setVisible(R.id.tvTopLine, true);
                holder.setVisible(R.id.tvBottomLine, true);
                holder.setBackgroundRes(R.id.iv_switch, R.drawable.icon_pull2_hig);
            } else {
                holder.setVisible(R.id.tvTopLine, true);
                holder.setVisible(R.id.tvBottomLine, true);
                holder.setBackgroundRes(R.id.iv_switch, R.drawable.icon_pull2_nor);
            }
        } else {
            holder.setText(R.id.child_name, getData().getTitle());
            holder.setText(R.id.child_count, "共" + getData().getCountCollect() + "考点");
        }
    }

    @Override
    public void onClick() {
        // The base click handling runs before the event is posted.
        super.onClick();
        if (data.getChapterList() == null) {
            EventBus.getDefault().post(new FavoritePointEvent(data.getId(), data.getTitle()));
        }
    }

    @Override
    protected List<? extends BaseItem> initChildsList(BookPackageList bookPackageList) {
        if (bookPackageList.getChapterList() != null) {
            return ItemFactory.createTreeItemList(bookPackageList.getChapterList(), ExamSecondItem.class, this);
        } else {
            // A leaf node returns null, so it has no children.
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

}
