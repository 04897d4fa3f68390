/*
 * Binds one ErrorTestitem into a tree-list row that uses the view_result_item3 layout.
 */
package com.cybevel.cloudinstitute.model.ResultsModel;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.ErrorTestitem;
import com.cybevel.cloudinstitute.view.treerecyclerview.view.TreeItem;
import com.cybevel.cloudinstitute.view.treerecyclerview.wapper.ViewHolder;

public class ThreeItem extends TreeItem<ErrorTestitem> {
    @Override
    protected int initLayoutId() {
        return R.layout.view_result_item3;
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {

    }
    @Override
    public void onBindViewHolder(ViewHolder holder) {
        // The row text is the item number, a Chinese enumeration comma and the item name, for
        // example "3、Name".
        holder.setText(R.id.tv_one_txt,getData().getTestitemsNum()+"、"+getData().getName());
    }

}
