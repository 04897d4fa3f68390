/*
 * Renders a flat category list that mixes three row kinds, chosen by CategoryChild.getType().
 * Values 1 and 2 are selectable items and sub-items, which share one layout, and 3 is a section
 * title with its own layout. getView inflates or reuses a view holder for the row's kind, then
 * styles it. The selected item is the one whose id matches the category id held by
 * BaseApplication.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.CategoryChild;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;

import java.util.ArrayList;

public class CategoryChildAdapter extends BaseAdapter {

    /**
     * Used only to get a LayoutInflater for new rows.
     */
    private Context context;
    private ArrayList<CategoryChild> children;

    /**
     * These values must match what CategoryChild.getType() returns. They are used directly as
     * view-type indices.
     */
    private final int typeItem = 1;
    private final int typeSubItem = 2;
    private final int typeTitle = 3;

    public CategoryChildAdapter(Context context, ArrayList<CategoryChild> children) {
        this.context = context;
        this.children = children;
    }

    @Override
    public int getCount() {
        return children.size();
    }

    @Override
    public Object getItem(int position) {
        // Always returns null, so click handlers must look entries up by position in the list
        // passed to the constructor.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        return super.isEnabled(position);
    }

    @Override
    public int getViewTypeCount() {
        // Returns 4 so that type 3 is still a valid index, since ListView needs every view type to
        // be below this count; index 0 is never used.
        return typeTitle + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry falls back to the item type.
        int type = typeItem;
        CategoryChild categoryChild = children.get(position);
        if (categoryChild != null) {
            type = categoryChild.getType();
        }
        return type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryViewHolder categoryViewHolder = null;
        TitleViewHolder titleViewHolder = null;
        int type = getItemViewType(position);
        View view = null;
        // Items and sub-items share one layout and holder, while titles get a separate layout and
        // holder.
        if (convertView == null) {
            switch (type) {
                case typeItem:
                case typeSubItem:
                    categoryViewHolder = new CategoryViewHolder();
                    view = LayoutInflater.from(context).inflate(R.layout.activity_parent_category_item2, null);
                    categoryViewHolder.nameView = (TextView) view.findViewById(R.id.tv_parent_category_name);
                    categoryViewHolder.iconView = (ImageView) view.findViewById(R.id.iv_parent_category);
                    categoryViewHolder.markView = (TextView) view.findViewById(R.id.tv_parent_category_name_mark);
                    view.setTag(categoryViewHolder);
                    break;
                case typeTitle:
                    titleViewHolder = new TitleViewHolder();
                    view = LayoutInflater.from(context).inflate(R.layout.activity_parent_category_item3, null);
                    titleViewHolder.nameView = (TextView) view.findViewById(R.id.tv_parent_category_name);
                    view.setTag(titleViewHolder);
                    break;
            }
        } else {
            // ListView only hands back a convertView of the same view type, so the tag cast
            // matches the type being bound.
            view = convertView;
            switch (type) {
                case typeItem:
                case typeSubItem:
                    categoryViewHolder = (CategoryViewHolder) view.getTag();
                    break;
                case typeTitle:
                    titleViewHolder = (TitleViewHolder) view.getTag();
                    break;
            }
        }
        // Guards against a position past the end of the list before reading the entry.
        if (children != null && children.size() > position) {
            CategoryChild categoryChild = children.get(position);
            String name = "";
            if (categoryChild != null) {
                name = categoryChild.getName();
            }
            switch (type) {
                case typeItem:
                    // The name is only set when it is not blank.
                    if (!StringUtils2.isBlank(name)) {
                        categoryViewHolder.nameView.setText(name);
                    }
                    // A null entry is typed as an item and is never shown as selected.
                    int categoryId = BaseApplication.getInstance().getCategoryId();
                    // The row matching the app's current category is drawn blue and bold with its
                    // mark shown; every other item is reset to normal weight and colour with the
                    // mark hidden.
                    if (categoryChild != null && categoryId == categoryChild.getId()) {
                        categoryViewHolder.nameView.setTextColor(ResourceUtil.getColor(R.color.y_bg_main_blue));
                        categoryViewHolder.nameView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        categoryViewHolder.markView.setVisibility(View.VISIBLE);
                    } else {
                        categoryViewHolder.nameView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        categoryViewHolder.nameView.setTextColor(ResourceUtil.getColor(R.color.text_0));
                        categoryViewHolder.markView.setVisibility(View.GONE);
                    }
                    categoryViewHolder.nameView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    categoryViewHolder.iconView.setVisibility(View.GONE);
                    break;
                // Sub-items never show selection: grey text, icon visible, mark hidden.
                case typeSubItem:
                    if (!StringUtils2.isBlank(name)) {
                        categoryViewHolder.nameView.setText(name);
                    }
                    categoryViewHolder.nameView.setTextColor(ResourceUtil.getColor(R.color.c_grey_4));
                    categoryViewHolder.nameView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    categoryViewHolder.iconView.setVisibility(View.VISIBLE);
                    categoryViewHolder.markView.setVisibility(View.GONE);
                    break;
                case typeTitle:
                    if (!StringUtils2.isBlank(name)) {
                        titleViewHolder.nameView.setText(name);
                    }
                    break;
            }
        }
        return view;
    }

    /**
     * Cached views for the shared item and sub-item layout.
     */
    private class CategoryViewHolder {

        private TextView nameView;
        private ImageView iconView;
        private TextView markView;

    }

    /**
     * Cached view for the title layout.
     */
    private class TitleViewHolder {

        private TextView nameView;
    }

}
