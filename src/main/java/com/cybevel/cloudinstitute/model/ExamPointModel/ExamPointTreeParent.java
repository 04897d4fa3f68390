/*
 * Binds a chapter group of the exam-point tree from a BookPackageBean, showing its title and a
 * switch icon that follows the expand state. A module exam button is shown or hidden according to
 * the data. Its children are the chapter's packages, each bound as an ExamPointSecondItem. Tapping
 * the button opens the module exam screen for this chapter, or the sign-in screen when no user is
 * logged in.
 */
package com.cybevel.cloudinstitute.model.ExamPointModel;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.BookPackageBean;
import com.cybevel.cloudinstitute.ui.activity.ExamPointModuleActivity;
import com.cybevel.cloudinstitute.view.treerecyclerview.base.BaseItem;
import com.cybevel.cloudinstitute.view.treerecyclerview.factory.ItemFactory;
import com.cybevel.cloudinstitute.view.treerecyclerview.view.TreeItemGroup;
import com.cybevel.cloudinstitute.view.treerecyclerview.wapper.ViewHolder;
import com.cybevel.cloudinstitute.util.ActivityNavigator;

import java.util.List;

public class ExamPointTreeParent extends TreeItemGroup<BookPackageBean> {
    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {

    }

    @Override
    public void onBindViewHolder(ViewHolder holder) {
        holder.setText(R.id.parentName, getData().getTitle());
        if (isExpand()) {
            holder.setBackgroundRes(R.id.iv_switch, R.drawable.study_icon_open2);
        } else {
            holder.setBackgroundRes(R.id.iv_switch, R.drawable.study_icon_open1);
        }
        // The module exam button is shown or hidden on every bind, so a recycled view does not
        // keep a button shown from another row.
        holder.setVisible(R.id.tv_module_exam, getData().isShowModuleTest());

        holder.setOnClickListener(R.id.tv_module_exam, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Login is checked at tap time, not bind time, so signing in after the row is
                // drawn takes effect on the next tap.
                if (BaseApplication.getInstance().isLoggedIn()) {
                    Context context = view.getContext();
                    Intent intent = new Intent(context, ExamPointModuleActivity.class);
                    intent.putExtra("chapterId", getData().getId());
                    context.startActivity(intent);
                } else {
                    ActivityNavigator.startSignInActivity(view.getContext());
                }
            }
        });
    }

    @Override
    protected List<? extends BaseItem> initChildsList(BookPackageBean bookPackageBean) {
        // Children come from getData()'s package list; the bookPackageBean argument is not read.
        return ItemFactory.createItemList(getData().getPackageList(), ExamPointSecondItem.class);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.item_tree_layout;
    }

    @Override
    public boolean canExpandOrCollapse() {
        // Returning false lets a tap on the group expand or collapse it.
        return false;
    }
}
