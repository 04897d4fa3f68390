/*
 * Leaf row of the error tree: binds one ErrorTestitem into layout view_result_item3 as its number
 * and name.
 */
package com.cybevel.cloudinstitute.data;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.treerecyclerview.view.TreeItem;
import com.cybevel.cloudinstitute.view.treerecyclerview.wapper.ViewHolder;

public class ThreeItem extends TreeItem<ErrorTestitem> {
    @Override
    protected int initLayoutId() {
        return R.layout.view_result_item3;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder) {
        // Joins number and name with the full-width "、" separator, so item 3 named Foo shows as
        // "3、Foo".
        holder.setText(R.id.tv_one_txt, getData().getTestitemsNum() + "、" + getData().getName());
    }

    /**
     * Left empty, so attaching the row does nothing extra.
     */
    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {

    }
}
