/*
 * Binds one package row of the exam-point tree from a PackagePageList. The purchase flag picks an
 * arrow or lock icon, and locked rows get a share hint. A marker shows for the package last
 * practiced, and a short tag and a title are cut from the title text. A grasped-count line and a
 * weight rating follow. Binding a row that has continue-test data also expands its parent group.
 */
package com.cybevel.cloudinstitute.model.ExamPointModel;

import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.PackagePageList;
import com.cybevel.cloudinstitute.data.PageTestItemBean;
import com.cybevel.cloudinstitute.view.treerecyclerview.view.TreeItem;
import com.cybevel.cloudinstitute.view.treerecyclerview.wapper.ViewHolder;
import com.cybevel.cloudinstitute2.util.ResourceUtil;

public class ExamPointSecondItem extends TreeItem<PackagePageList> {
    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {

    }

    @Override
    public void onBindViewHolder(ViewHolder holder) {
        // Only a purchase flag of exactly 1 shows the forward arrow; any other value shows the
        // lock and then decides the share hint.
        if (getData().getPackageBuyed() == 1) {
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
            // The parent expands even when the package id below is not positive, so an opened
            // group may still hide the marker.
            if (getParentItem() != null) {
                getParentItem().onExpand();
            }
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
            holder.setTextColor(R.id.tv_tap, ResourceUtil.getColor(R.color.white));
            holder.setBackgroundRes(R.id.tv_tap, R.drawable.shape_gradient_blue_circle);
            // Text after the first "】" becomes the title, so "【精华】函数" gives startPos 4, end 6 and
            // title "函数". With no "】", startPos is 0 and the whole title is trimmed. Titles of
            // three characters or fewer, or ending in "】", are shown whole.
            int startPos = data.getTitle().indexOf("】") + 1;
            int endPos = data.getTitle().length();
            holder.setText(R.id.tv_menu1, (data.getTitle().length() <= 3 || endPos <= startPos)
                    ? data.getTitle() : data.getTitle().substring(startPos, endPos).trim());
        } else if (data.getTitle().contains("第")
                && data.getTitle().indexOf("章", data.getTitle().indexOf("第")) >= 0) {
            // The tag is the text between the first "第" and the first "章" after it; titles with no
            // "章" after "第" fall through to the branches below.
            int startPos = data.getTitle().indexOf("第");
            // Example: "第三章 函数" gives startPos 0 and endPos 2, so the tag is "三" and the title is
            // the trimmed rest, "函数". A title of four characters or fewer is shown whole.
            int endPos = data.getTitle().indexOf("章", startPos);
            holder.setText(R.id.tv_tap, data.getTitle().substring(startPos + 1, endPos));
            holder.setBackgroundRes(R.id.tv_tap, R.drawable.shape_gradient_blue_circle);
            int end = data.getTitle().length();
            holder.setText(R.id.tv_menu1, (data.getTitle().length() <= 3 || end - 1 <= 3) ?
                    data.getTitle() : data.getTitle().substring(endPos + 1, end).trim());
        } else if (data.getTitle().contains("、")) {
            // The text before the first "、" is the tag: "1、集合" gives tag "1" and title "集合".
            // Titles of three characters or fewer are shown whole.
            int startPos = data.getTitle().indexOf("、");
            holder.setText(R.id.tv_tap, data.getTitle().substring(0, startPos));
            holder.setBackgroundRes(R.id.tv_tap, R.drawable.shape_gradient_blue_circle);
            int end = data.getTitle().length();
            holder.setText(R.id.tv_menu1, (data.getTitle().length() <= 2 || end - 1 <= 2) ?
                    data.getTitle() : data.getTitle().substring(startPos + 1, end).trim());
        } else {
            // With no marker found, the first character is the tag and the title is shown
            // unchanged.
            holder.setText(R.id.tv_tap, data.getTitle().substring(0, 1));
            holder.setBackgroundRes(R.id.tv_tap, R.drawable.shape_gradient_blue_circle);
            holder.setText(R.id.tv_menu1, data.getTitle());
        }
        // Shows grasped over total points; 3 of 10 reads "掌握考点3/10".
        holder.setText(R.id.tv_menu2, "掌握考点" + getData().getGraspTestitemsCount() + "/" + getData().getPackageTestitemsCount());
        holder.setRating(R.id.rgb_menu, getData().getWeight());
    }

    @Override
    protected int initLayoutId() {
        return R.layout.view_exampoint_treelayout;
    }
}
