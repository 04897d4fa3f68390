/*
 * Binds earnings records into rows showing the earning's name, its creation time and the amount.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonListAdapter;
import com.cybevel.cloudinstitute.base.adapter.CommonViewHolder;
import com.cybevel.cloudinstitute.data.ListBean;

import java.util.List;

/**
 * <p/>
 * 收益
 */
public class EarningsAdapter extends CommonListAdapter<ListBean> {

    private int displayMode;


    /**
     * The display mode is kept in displayMode, which convert does not read.
     */
    public EarningsAdapter(Context context, List<ListBean> list, int itemLayoutResId, int displayMode) {
        super(context, list, itemLayoutResId);
        this.displayMode = displayMode;
    }

    @Override
    public void convert(CommonViewHolder holder, ListBean data) {
        holder.setText2(R.id.tv_menu1, data.getEarnings_name());
        holder.setText2(R.id.tv_menu2, data.getCreate_time());
        // The amount gets a "+" in front and "元" after it, e.g. money 5 shows "+5元".
        holder.setText2(R.id.tv_icons, String.valueOf("+" + data.getMoney() + "元"));
    }

}
