/*
 * Renders category children as check rows, styled as squares or circles depending on the flag
 * given at construction. Selection lives in each item's isSelected value, where 1 means selected.
 * convert only reflects that value, and getSelectedChildren collects the items marked 1.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonListAdapter;
import com.cybevel.cloudinstitute.base.adapter.CommonViewHolder;
import com.cybevel.cloudinstitute.data.CategoryChild;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * <p/>
 * 分类 适配器
 */
public class CategoryChildAdapter2 extends CommonListAdapter<CategoryChild> {

    /**
     * Picks the square drawables when true and the round ones when false, for both checked and
     * unchecked states.
     */
    private boolean squareStyle = false;

    public CategoryChildAdapter2(Context context, boolean squareStyle, List<CategoryChild> list, int itemLayoutResId) {
        super(context, list, itemLayoutResId);
        this.squareStyle = squareStyle;
    }

    /**
     * 获取选中的子项
     *
     * @return 选中的子项
     */
    public ArrayList<CategoryChild> getSelectedChildren() {
        // Walks mList in order, skipping null items; a null mList yields an empty list.
        ArrayList<CategoryChild> selectedArr = new ArrayList<>();
        if (this.mList != null) {
            int len = mList.size();
            for (int i = 0; i < len; i++) {
                CategoryChild item = mList.get(i);
                if (item != null && item.isSelected() == 1) {
                    selectedArr.add(item);
                }
            }
        }
        return selectedArr;
    }


    @Override
    public void convert(CommonViewHolder holder, CategoryChild data) {
        TextView tvName = (TextView) holder.findView(R.id.tv_category_name);

        CheckBox cb = (CheckBox) holder.findView(R.id.ch_category);
        // A null item returns after the lookups and leaves the row's views as they were.
        if (data == null) {
            return;
        }

        // 设置名称
        String name = data.getName();
        // A null or blank name leaves whatever text the view already had.
        if (!StringUtils2.isBlank(name)) {
            tvName.setText(name);
        }

        // 设置选中样式
        if (data.isSelected() == 1) {
            tvName.setTextColor(ResourceUtil.getColor(R.color.text_color_main));
            cb.setChecked(true);
            if (squareStyle) {
                cb.setBackgroundResource(R.drawable.btn_choice_square_pre);
            } else {
                cb.setBackgroundResource(R.drawable.btn_choice_round_pre);
            }
        } else {
            tvName.setTextColor(ResourceUtil.getColor(R.color.text_0));
            cb.setChecked(false);
            if (squareStyle) {
                cb.setBackgroundResource(R.drawable.btn_choice_square_nor);
            } else {
                cb.setBackgroundResource(R.drawable.btn_choice_round_nor);
            }
        }
    }
}
