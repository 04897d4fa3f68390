/*
 * Renders one chapter as a leaf row of the exam tree, filling the child layout with the chapter's
 * title and its question count; both tree group classes build these rows from chapter lists.
 */
package com.cybevel.cloudinstitute.model.ExamModel;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.Chapter;
import com.cybevel.cloudinstitute.view.treerecyclerview.view.TreeItem;
import com.cybevel.cloudinstitute.view.treerecyclerview.wapper.ViewHolder;

public class ExamSecondItem extends TreeItem<Chapter> {
    @Override
    protected int initLayoutId() {
        return R.layout.item_child_layout;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder) {
        holder.setText(R.id.child_name, getData().getTitle());
        // The count is wrapped in fixed text, so a count of 12 shows as 共12题.
        holder.setText(R.id.child_count, "共" + String.valueOf(getData().getCountCollect()) + "题");
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {

    }

}
