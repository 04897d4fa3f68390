/*
 * Expandable list adapter in which each CategoryListData is a group and its chapter list supplies
 * the children. Group and child rows share one layout through bindRow, which sets a name and a
 * count. A group shows its category's chapter count, and a child shows its chapter's collect
 * count, with the name indented by four spaces. The list is held by reference, so later changes to
 * it appear only after the adapter is notified.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.CategoryListData;
import com.cybevel.cloudinstitute.data.Chapter;

import java.util.ArrayList;

/**
 * 收藏考点: 分类为组, 章节为子项
 */
public class CategoryExpandAdapter extends BaseExpandableListAdapter {
    private Context context;
    private ArrayList<CategoryListData> list;

    public CategoryExpandAdapter(Context context, ArrayList<CategoryListData> list) {
        this.context = context;
        this.list = list;
    }

    public Chapter getChildItem(int groupPosition, int childPosition) {
        // Assumes valid positions and a non-null chapter list; getChildrenCount reads the same
        // list.
        return list.get(groupPosition).getChapterList().get(childPosition);
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return list.get(groupPosition).getChapterList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildItem(groupPosition, childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are only positions and hasStableIds is false, so an id does not follow its item when
        // the list changes.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        CategoryListData data = list.get(groupPosition);
        // Example: a category with 12 chapters shows its name and "12".
        return bindRow(convertView, parent, data.getName(), String.valueOf(data.getCountChapter()));
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        Chapter chapter = getChildItem(groupPosition, childPosition);
        return bindRow(convertView, parent, "    " + chapter.getTitle(), String.valueOf(chapter.getCountCollect()));
    }

    private View bindRow(View convertView, ViewGroup parent, String name, String count) {
        // A recycled view can come from either kind of row because both use item_category_expand,
        // so both text views are set on every bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_category_expand, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(name);
        ((TextView) convertView.findViewById(R.id.tv_count)).setText(count);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children must be selectable for child clicks to reach the list's listener.
        return true;
    }
}
