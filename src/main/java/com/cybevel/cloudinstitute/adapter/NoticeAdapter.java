/*
 * Lists notices with a title and a read or unread dot. Read state is kept in shared preferences
 * under "read_ids" as one string of ids, each followed by a comma. Binding picks the dot from that
 * string. A click adds the id if it is not already there, switches the dot to normal, opens
 * CybevelNoticeActivity with the notice's id, type, url and comment count, and sends a tracking
 * event.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonListAdapter;
import com.cybevel.cloudinstitute.base.adapter.CommonViewHolder;
import com.cybevel.cloudinstitute.data.NoticeListData.NoticeListBean;
import com.cybevel.cloudinstitute.ui.activity.CybevelNoticeActivity;
import com.cybevel.cloudinstitute.util.StudyEventTracker;
import com.cybevel.cloudinstitute2.util.SpUtil;

import java.util.List;

public class NoticeAdapter extends CommonListAdapter<NoticeListBean> {
    private Context context;
    private List items;

    /**
     * The context and list are also kept in fields here, and the base class keeps its own copies
     * as mContext and mList.
     */
    public NoticeAdapter(Context context, List list, int layoutId) {
        super(context, list, layoutId);
        this.context = context;
        items = list;
    }

    @Override
    public void convert(final CommonViewHolder holder, final NoticeListBean bean) {
        bindItemView(holder,bean);
        bindClickListener(holder,bean);

    }

    private void bindClickListener(final CommonViewHolder holder, final NoticeListBean bean) {
        LinearLayout linearLayout = holder.findView(R.id.ll_item_content);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String readIds = SpUtil.getString(context,"read_ids","");
                if(!readIds.contains(String.valueOf(bean.getId()))){
                    // The id is appended with a trailing comma. For example, an empty string
                    // becomes "7," after notice 7 is clicked, and "7,9," after notice 9.
                    String ids = readIds+bean.getId()+",";
                    SpUtil.putString(context,"read_ids",ids);
                    // The dot is updated in place, so the row shows as read without a rebind.
                    holder.setImageResource2(R.id.iv_dot,R.drawable.mainnotice_dot_normal);
                }
                Intent intent = new Intent(mContext, CybevelNoticeActivity.class);
                intent.putExtra("announ_id", bean.getId());
                intent.putExtra("type", bean.getType());
                intent.putExtra("url", bean.getUrl());
                intent.putExtra("count",bean.getComment_sum());
                mContext.startActivity(intent);
                StudyEventTracker.sendPlainEvent(mContext, "bkt_homepaget_leadheadline_click");
            }
        });

    }

    private void bindItemView(CommonViewHolder holder, NoticeListBean bean) {
        //设置标题
        holder.setText2(R.id.item_tv_notice_title,bean.getTitle());
        // The preference string is read again on every bind, so a change made by a click shows on
        // the next bind of any row.
        String readIds = SpUtil.getString(context,"read_ids","");
        if(!readIds.contains(String.valueOf(bean.getId()))){
            holder.setImageResource2(R.id.iv_dot,R.drawable.mainnotice_dot_red);
        }else{
            holder.setImageResource2(R.id.iv_dot,R.drawable.mainnotice_dot_normal);
        }
        LinearLayout linearLayout = holder.findView(R.id.linearLine);
        // The separator line is hidden only on the row whose position equals the last index of the
        // base-class list.
        if(holder.getPosition() == mList.size()-1){
            linearLayout.setVisibility(View.GONE);
        }else{
            linearLayout.setVisibility(View.VISIBLE);
        }
    }


}
