/*
 * Binds ranking entries into list rows by finding the name, avatar, gold and test-count views and
 * passing them, with the entry, to RankingModel.setRandItem; this adapter sets no text itself.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonListAdapter;
import com.cybevel.cloudinstitute.base.adapter.CommonViewHolder;
import com.cybevel.cloudinstitute.data.RankingBean;
import com.cybevel.cloudinstitute.model.RankingModel;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class RankingAdapter extends CommonListAdapter<RankingBean> {
    public RankingAdapter(Context context, List<RankingBean> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void convert(CommonViewHolder holder, RankingBean data) {
        TextView tv_name = (TextView) holder.findView(R.id.tv_ranking_name);
        RoundedImageView iv_header = (RoundedImageView) holder.findView(R.id.iv_ranking);
        TextView tv_gold = (TextView) holder.findView(R.id.tv_ranking);
        TextView tv_textCount = (TextView) holder.findView(R.id.tv_ranking_testing);
        // The first argument is false for every row in this list. The views are passed in the
        // order gold, name, avatar, test count, which differs from the lookup order above.
        RankingModel.setRandItem(false,data,tv_gold,tv_name,iv_header,tv_textCount);


    }
}
