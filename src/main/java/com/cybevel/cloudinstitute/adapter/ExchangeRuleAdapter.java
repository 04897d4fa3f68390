/*
 * Shows a list of exchange rule strings, one per row, by writing each string into the row's rule
 * text view through CommonListAdapter.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonListAdapter;
import com.cybevel.cloudinstitute.base.adapter.CommonViewHolder;
import com.cybevel.cloudinstitute2.util.StringUtils2;

import java.util.List;

/**
 * 兑换细则列表adapter
 */

public class ExchangeRuleAdapter extends CommonListAdapter<String> {
    public ExchangeRuleAdapter(Context context, List<String> data, int layoutIdItem) {
        super(context, data, layoutIdItem);
    }

    @Override
    public void convert(CommonViewHolder holder, String s) {
        // A blank string skips setText2, so that row's text view is left as it was.
        if (!StringUtils2.isBlank(s)) {
            holder.setText2(R.id.tv_item_exchange_rule, s);
        }
    }
}
