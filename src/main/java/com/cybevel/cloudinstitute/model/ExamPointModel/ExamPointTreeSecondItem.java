/*
 * Binds one exam-point package row from a PackagePageList. The purchase flag picks an arrow or
 * lock icon, and locked rows get a share hint. A marker shows when continue-test data has a
 * positive package id. A tag and a title are cut from the title text, followed by the
 * grasped-count line and a weight rating. Attaching the view blanks both text lines and zeroes the
 * rating, and a null data object leaves the row unchanged on bind.
 */
package com.cybevel.cloudinstitute.model.ExamPointModel;

import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.PackagePageList;
import com.cybevel.cloudinstitute.data.PageTestItemBean;
import com.cybevel.cloudinstitute.view.treerecyclerview.view.TreeItem;
import com.cybevel.cloudinstitute.view.treerecyclerview.wapper.ViewHolder;
import com.cybevel.cloudinstitute2.util.ResourceUtil;

/**
 * 考点的item
 */
public class ExamPointTreeSecondItem extends TreeItem<PackagePageList> {
    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
        // Sets the title and count lines to empty and the rating to zero whenever the view is
        // attached.
        holder.setText(R.id.tv_menu1, "");
        holder.setText(R.id.tv_menu2, "");
        holder.setRating(R.id.rgb_menu, 0.0F);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder) {
        if (data != null) {
            // Only a flag of 1 counts as bought; for any other value the share hint shows when the
            // package is share-locked.
            if (data.getPackageBuyed() == 1) {
                holder.setImageResource(R.id.iv_menu_arrow, R.drawable.icon_next);
            } else {
                holder.setImageResource(R.id.iv_menu_arrow, R.drawable.study_icon_suo_black);
                if (data.isShareLock()) {
                    holder.getView(R.id.tv_share_text).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.tv_share_text).setVisibility(View.GONE);
                }
            }
            PageTestItemBean.ContinueTestitems continueTestitems = data.getContinueTestitems();
            if (continueTestitems != null) {
                // Continue-test data alone is not enough: the marker shows only for a package id
                // above zero.
                if (continueTestitems.getPackage_id() > 0) {
                    holder.getView(R.id.tv_lately).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.tv_lately).setVisibility(View.GONE);
                }
            } else {
                holder.getView(R.id.tv_lately).setVisibility(View.GONE);
            }

            if (data.getTitle().contains("精华")) {
                holder.setText(R.id.tv_tap, "精华");
                // In this branch the tag text is drawn in black.
                holder.setTextColor(R.id.tv_tap, ResourceUtil.getColor(R.color.black));
                holder.setBackgroundRes(R.id.tv_tap, R.drawable.shape_gradient_blue_circle);
                // Example: "【精华】函数" gives startPos 4 and title "函数". With no "】", startPos is 0
                // and the whole title is trimmed. Titles of three characters or fewer, or ending
                // in "】", are shown whole.
                int startPos = data.getTitle().indexOf("】") + 1;
                int endPos = data.getTitle().length();
                holder.setText(R.id.tv_menu1, (data.getTitle().length() <= 3 || endPos <= startPos)
                        ? data.getTitle() : data.getTitle().substring(startPos, endPos).trim());
            } else if (data.getTitle().contains("第") && data.getTitle().indexOf("章", data.getTitle().indexOf("第")) > 0) {
                // "章" is looked up only after "第", so substring always gets an end after its
                // start.
                int startPos = data.getTitle().indexOf("第");
                int endPos = data.getTitle().indexOf("章", startPos);
                // Example: "第三章 函数" gives tag "三" and title "函数"; a title of four characters or
                // fewer is shown whole.
                holder.setText(R.id.tv_tap, data.getTitle().substring(startPos + 1, endPos));
                holder.setBackgroundRes(R.id.tv_tap, R.drawable.shape_gradient_blue_circle);
                int end = data.getTitle().length();
                holder.setText(R.id.tv_menu1, (data.getTitle().length() <= 3 || end - 1 <= 3) ? data.getTitle() : data.getTitle().substring(endPos + 1, end).trim());
            } else if (data.getTitle().contains("、")) {
                int startPos = data.getTitle().indexOf("、");
                // Example: "1、集合" gives tag "1" and title "集合"; titles of three characters or
                // fewer are shown whole.
                holder.setText(R.id.tv_tap, data.getTitle().substring(0, startPos));
                holder.setBackgroundRes(R.id.tv_tap, R.drawable.shape_gradient_blue_circle);
                int end = data.getTitle().length();
                holder.setText(R.id.tv_menu1, (data.getTitle().length() <= 2 || end - 1 <= 2) ? data.getTitle() : data.getTitle().substring(startPos + 1, end).trim());
            } else {
                // With no marker found, the first character is the tag and the title is shown
                // unchanged.
                holder.setText(R.id.tv_tap, data.getTitle().substring(0, 1));
                holder.setBackgroundRes(R.id.tv_tap, R.drawable.shape_gradient_blue_circle);
                holder.setText(R.id.tv_menu1, data.getTitle());
            }

            holder.setText(R.id.tv_menu2, "掌握考点" + data.getGraspTestitemsCount() + "/" + data.getPackageTestitemsCount());
            holder.setRating(R.id.rgb_menu, data.getWeight());
        }
    }

    @Override
    protected int initLayoutId() {
        return R.layout.view_exampoint_treelayout;
    }
}
