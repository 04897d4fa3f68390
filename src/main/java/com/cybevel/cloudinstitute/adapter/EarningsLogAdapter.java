/*
 * Fills earnings history rows with a title built from the earning's name and gold amount, the
 * payment time, and a fee in yuan that is shown only when it is non-zero.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonListAdapter;
import com.cybevel.cloudinstitute.base.adapter.CommonViewHolder;
import com.cybevel.cloudinstitute.data.EarningsLogPage;

import java.util.List;

/**
 * 收益记录adapter
 */

public class EarningsLogAdapter extends CommonListAdapter<EarningsLogPage.EarningsLogPageBean.ListBean> {

    private int type;

    public EarningsLogAdapter(Context context, List<EarningsLogPage.EarningsLogPageBean.ListBean> listBeans, int layoutId, int type) {
        super(context, listBeans, layoutId);
        this.type = type;
    }

    @Override
    public void convert(CommonViewHolder holder, EarningsLogPage.EarningsLogPageBean.ListBean page) {
        // The title is a single string made of the name, a colon, the gold amount and the
        // gold-coin unit.
        holder.setText2(R.id.tv_menu1, page.getEarningsName() + ":" + page.getGetGold() + "学金币");//标题
        holder.setText2(R.id.tv_menu2, page.getPayTime());
        // A zero fee sets empty text rather than leaving the view untouched, so a recycled row
        // doesn't keep an earlier row's amount.
        if (page.getFee() == 0) {
            holder.setText2(R.id.tv_icons, "");
        } else {
            holder.setText2(R.id.tv_icons, String.valueOf(page.getFee() + "元"));
        }

    }
}
