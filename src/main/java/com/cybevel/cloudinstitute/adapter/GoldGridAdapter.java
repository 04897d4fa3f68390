/*
 * Grid adapter for gold top-up options. Each cell shows the gold amount, the bonus prefixed with
 * 送, and the fee passed through StringUtils2.stripTrailingZeros. The cell at selectedPosition is
 * marked as selected.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonListAdapter;
import com.cybevel.cloudinstitute.base.adapter.CommonViewHolder;
import com.cybevel.cloudinstitute.data.PageGold;
import com.cybevel.cloudinstitute2.util.StringUtils2;

import java.util.List;

/**
 * 充值金币格子adapter, 选中的格子高亮
 */
public class GoldGridAdapter extends CommonListAdapter<PageGold> {
    /**
     * -1 means no cell is selected; setSelectedPosition only stores the index, so the caller must
     * refresh the grid for the highlight to move.
     */
    private int selectedPosition = -1;

    public GoldGridAdapter(Context context, List<PageGold> list, int layoutId) {
        super(context, list, layoutId);
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    public void convert(CommonViewHolder holder, PageGold item) {
        holder.setText2(R.id.tv_item_card, String.valueOf(item.getGold()));
        holder.setText2(R.id.tv_item_present, "送" + String.valueOf(item.getGive_gold()));
        holder.setText2(R.id.tv_rmb, StringUtils2.stripTrailingZeros(String.valueOf(item.getFee())));
        // The selected state is set both ways on every bind, so a recycled cell never keeps an old
        // highlight.
        holder.getConvertView().setSelected(holder.getPosition() == selectedPosition);
    }
}
