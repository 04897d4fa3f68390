/*
 * List adapter for recommended apps, built on CommonListAdapter. For each row it looks up the app
 * name, category name and icon views in the holder, and
 * AccumulatePointModel.setAccumulatePointItem fills them from the bean.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonListAdapter;
import com.cybevel.cloudinstitute.base.adapter.CommonViewHolder;
import com.cybevel.cloudinstitute.data.AccumulatePointBean;
import com.cybevel.cloudinstitute.model.AccumulatePointModel;

import java.util.List;

/**
 * 应用推荐列表adapter
 */
public class AccumulatePointsAdapter extends CommonListAdapter<AccumulatePointBean> {

    public AccumulatePointsAdapter(Context context, List<AccumulatePointBean> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void convert(CommonViewHolder holder, AccumulatePointBean item) {
        // The three view ids must belong to the row layout passed as layoutId.
        AccumulatePointModel.setAccumulatePointItem(item, holder.findView(R.id.tv_app_name),
                holder.findView(R.id.tv_category_name), holder.findView(R.id.img_icon));
    }
}
