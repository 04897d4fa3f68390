/*
 * Binds parent categories into rows, showing each one's name, its first child's name and an icon
 * loaded from the server.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonListAdapter;
import com.cybevel.cloudinstitute.base.adapter.CommonViewHolder;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.CategoryChildList;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

import java.util.List;

public class CategoryListAdapter extends CommonListAdapter<CategoryChildList> {


    public CategoryListAdapter(Context context, List<CategoryChildList> list, int itemLayoutResId) {
        super(context, list, itemLayoutResId);
    }

    @Override
    public void convert(CommonViewHolder holder, CategoryChildList data) {
        holder.setText2(R.id.tv_tab1_lsv1, data.getName());

        // A null or empty child list clears the second line so a recycled row shows no stale name.
        if (data.getChildList() != null && data.getChildList().size() > 0) {
            holder.setText2(R.id.tv_tab1_lsv2, data.getChildList().get(0).getName());
        } else {
            holder.setText2(R.id.tv_tab1_lsv2, "");
        }

        ImageView imageView = (ImageView) holder.findView(R.id.iv_tab1_lsv);

        // The icon path is always prefixed with ApiUrls.baseUrl.
        ImageLoader.load(mContext, ApiUrls.baseUrl + data.getIcon(), imageView, R.drawable.interest_classes);


    }


}
