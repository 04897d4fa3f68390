/*
 * Binds each question row in a recycler list: convert casts the item and hands it to
 * bindAskManage, which fills the title and creation time and registers the row root for child
 * clicks.
 */
package com.cybevel.yidian.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.zxing.R;
import com.cybevel.cloudinstitute.base.adapter.CommonRecyclerAdapter;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.yidian.data.AskManageBean;

import java.util.List;

public class AskManageAdapter extends CommonRecyclerAdapter {

    public AskManageAdapter(Context context, int layout, @Nullable List datas) {
        super(context, layout, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The cast requires the list to hold only AskManage items; any other element throws
        // ClassCastException.
        bindAskManage(helper, (AskManageBean.AskManageData.AskManage) item);
    }

    protected void bindAskManage(BaseViewHolder holder,
                                 AskManageBean.AskManageData.AskManage item) {
        super.convert(holder, item);

        if (item == null) {
            return;
        }
        if (holder == null) {
            return;
        }

        //审核状态
        item.getAuditStatus();
        String title = item.getContent();
        String time = item.getCreateTime();

        // Blank values write an empty string so a recycled row never keeps the previous item's
        // text; the time below follows the same rule.
        if (!StringUtils2.isBlank(title)) {
            holder.setText(R.id.tv_title, item.getContent());
        } else {
            holder.setText(R.id.tv_title, "");
        }

        if (!StringUtils2.isBlank(time)) {
            holder.setText(com.cybevel.teacher.R.id.tv_time, item.getCreateTime());
        } else {
            holder.setText(com.cybevel.teacher.R.id.tv_time, "");
        }

        // Clicks on the row root arrive through the adapter's child-click listener rather than the
        // plain item click.
        holder.addOnClickListener(com.cybevel.teacher.R.id.linearAskRoot);
    }
}
