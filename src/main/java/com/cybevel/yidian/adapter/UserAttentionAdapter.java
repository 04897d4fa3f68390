/*
 * Binds a followed question row with its answer count, content and a time label that is filled but
 * then hidden.
 */
package com.cybevel.yidian.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cybevel.cloudinstitute.base.adapter.CommonRecyclerAdapter;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.teacher.R;
import com.cybevel.yidian.data.AskAttentionList;

import java.util.List;

public class UserAttentionAdapter extends CommonRecyclerAdapter {

    public UserAttentionAdapter(Context context, int layout, @Nullable List datas) {
        super(context, layout, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items must be AskAttention instances for the cast to succeed.
        bindAttention(helper, (AskAttentionList.AskAttentionData.AskAttention) item);
    }

    protected void bindAttention(BaseViewHolder holder,
                                 AskAttentionList.AskAttentionData.AskAttention item) {
        super.convert(holder, item);

        // The count is followed by a label, so 5 shows as 5条回答.
        holder.setText(R.id.answer_count, item.getAskMsgCount() + "条回答");

        holder.setText(com.lzy.widget.R.id.content, item.getContent());

        // The time view is filled with StringUtils2.firstWord of createTime and then set to GONE,
        // so the value stays invisible in this list.
        holder.setText(R.id.attention_time, StringUtils2.firstWord(item.getCreateTime()));
        TextView attention_time = (TextView) holder.getView(R.id.attention_time);
        attention_time.setVisibility(View.GONE);
    }
}
